/*
 * Fills the add-customer sheet's router dropdown from the API and stores the user's pick in a
 * shared holder; a failed call or an empty list leaves the dropdown untouched.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getRouters
import com.calvatra.client.databinding.DialogAddCustomerBinding
import kotlin.jvm.internal.Ref

class RouterLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity,
    private val sheetBinding: DialogAddCustomerBinding,
    private val selectedRouterId: Ref.ObjectRef<Long?>
) {
    suspend fun loadRouters() {
        api.getRouters().onSuccess { routers ->
            if (routers.isNotEmpty()) {
                // A default entry occupies index 0, so router i sits at position i+1; a router
                // with a null IP shows "-".
                val labelList = listOf("-- Otomatis (Default NAS) --") + routers.map { "${it.name} (${it.ip_address ?: "-"})" }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, labelList)
                sheetBinding.spinnerRouterNas.setAdapter(adapter)
                sheetBinding.spinnerRouterNas.setText(labelList.first(), false)
                // Position 0 stores null; other positions subtract one to skip the default entry,
                // e.g. pos 2 selects routers[1].
                sheetBinding.spinnerRouterNas.setOnItemClickListener { _, _, pos, _ ->
                    selectedRouterId.element = if (pos == 0) null else routers[pos - 1].id
                }
            }
        }
    }
}

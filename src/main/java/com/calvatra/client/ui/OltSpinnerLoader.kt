/*
 * Fills the add-customer dialog's OLT dropdown from the API under a placeholder entry; this class
 * sets no click listener, so it records no selection.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.databinding.DialogAddCustomerBinding

class OltSpinnerLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity,
    private val binding: DialogAddCustomerBinding
) {
    suspend fun load() {
        api.getOlts().onSuccess { olts ->
            if (olts.isNotEmpty()) {
                // An OLT with a null name is listed by its ip_address.
                val names = listOf("-- Pilih OLT --") + olts.map { it.name ?: it.ip_address }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, names)
                binding.spinnerOlt.setAdapter(adapter)
                binding.spinnerOlt.setText(names.first(), false)
            }
        }
    }
}

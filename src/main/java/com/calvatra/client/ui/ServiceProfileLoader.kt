/*
 * Fills the service-package dropdown from the API, preselects the first profile and keeps the
 * chosen profile id in a shared holder; a failed call or an empty list changes nothing.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getServiceProfiles
import com.calvatra.client.databinding.DialogAddCustomerBinding
import kotlin.jvm.internal.Ref
import java.util.Locale

class ServiceProfileLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity,
    private val sheetBinding: DialogAddCustomerBinding,
    private val selectedProfileId: Ref.LongRef
) {
    suspend fun loadServiceProfiles() {
        api.getServiceProfiles().onSuccess { profiles ->
            if (profiles.isNotEmpty()) {
                // A price of 150000 formats as "150,000" in the US locale, then becomes "Rp
                // 150.000"; zero or negative prices read "Gratis", and a null or blank speed limit
                // shows the fixed text.
                val labels = profiles.map { p ->
                    val price = if (p.price > 0) "Rp ${String.format(Locale.US, "%,.0f", p.price).replace(',', '.')}" else "Gratis"
                    "${p.name} (${p.speed_limit?.takeIf { it.isNotBlank() } ?: "Up to 50M"}) - $price"
                }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, labels)
                sheetBinding.spinnerServicePackage.setAdapter(adapter)
                sheetBinding.spinnerServicePackage.setText(labels.first(), false)
                // Set here because no click event fires for the preselected first label.
                selectedProfileId.element = profiles.first().id
                // Labels map one-to-one onto profiles, so the clicked index is used directly.
                sheetBinding.spinnerServicePackage.setOnItemClickListener { _, _, idx, _ ->
                    selectedProfileId.element = profiles[idx].id
                }
            }
        }
    }
}

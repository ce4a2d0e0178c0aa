/*
 * Fills the edit-customer dialog's package dropdown with fetched service profiles and keeps the
 * chosen profile id in a shared reference. load() labels each profile and preselects the
 * customer's current one by id or by name. It then attaches a listener that overwrites the
 * reference on each pick.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingServiceProfileItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getServiceProfiles
import com.calvatra.client.databinding.DialogEditCustomerBinding
import kotlin.jvm.internal.Ref
import java.util.Locale

class ServiceProfileSpinnerLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity,
    private val binding: DialogEditCustomerBinding,
    private val selectedProfileId: Ref.ObjectRef<Long?>,
    private val item: DsBillingCustomerItem
) {
    suspend fun load() {
        api.getServiceProfiles().onSuccess { profiles ->
            if (profiles.isNotEmpty()) {
                // Labels read name (speed) - price; a price of 150000 becomes Rp 150.000 because
                // the US grouping comma is swapped for a dot, and a price of zero or less shows
                // Gratis.
                val options = profiles.map { profile ->
                    val priceStr = if (profile.price > 0) {
                        "Rp " + String.format(Locale.US, "%,.0f", profile.price).replace(',', '.')
                    } else {
                        "Gratis"
                    }
                    // A null or blank speed_limit gets a fixed default label.
                    val speed = if (profile.speed_limit.isNullOrBlank()) "Up to 50M" else profile.speed_limit
                    "${profile.name} ($speed) - $priceStr"
                }

                val currentAdapter = ArrayAdapter(
                    activity,
                    android.R.layout.simple_dropdown_item_1line,
                    options
                )
                binding.spinnerEditPackage.setAdapter(currentAdapter)

                val selectedId = selectedProfileId.element
                val profileName = item.service?.profile_name
                // The first profile that matches the stored id, or the current profile name
                // ignoring case, wins; with no match nothing is preselected and the reference
                // stays unchanged.
                val currentIndex = profiles.indexOfFirst { profile ->
                    (selectedId != null && profile.id == selectedId) ||
                    (!profileName.isNullOrBlank() && profile.name.equals(profileName, ignoreCase = true))
                }

                if (currentIndex >= 0) {
                    binding.spinnerEditPackage.setText(options[currentIndex], false)
                    // Writing the id back makes a match found only by name the selection before
                    // any click.
                    selectedProfileId.element = profiles[currentIndex].id
                }

                binding.spinnerEditPackage.setOnItemClickListener { _, _, pos, _ ->
                    onServiceProfileItemSelected(selectedProfileId, profiles, pos)
                }
            }
        }
    }

    private fun onServiceProfileItemSelected(
        ref: Ref.ObjectRef<Long?>,
        list: List<DsBillingServiceProfileItem>,
        position: Int
    ) {
        // There is no placeholder here, so the position indexes the list directly.
        ref.element = list[position].id
    }
}

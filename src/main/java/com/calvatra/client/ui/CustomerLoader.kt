/*
 * Fetches customers through the given API and writes the outcome into the owning activity,
 * replacing its stored list, badge, reseller cards and filtered view on success, or showing a
 * toast on failure.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getCustomers

class CustomerLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity
) {
    suspend fun loadCustomers() {
        val result = api.getCustomers()
        // Cleared before either branch so the refresh spinner stops whether the call succeeded or
        // failed.
        activity.binding.swipeRefresh.isRefreshing = false

        result.onSuccess { data ->
            activity.allCustomers = data
            activity.binding.tvTotalBadge.text = "${data.size} Total"
            activity.updateResellerKpiCards(data)
            activity.applyFilters()
        }
        result.onFailure { e ->
            Toast.makeText(activity, "Gagal memuat pelanggan: ${e.message}", Toast.LENGTH_SHORT).show()
            // The list is not cleared on failure, so the empty state shows only when no earlier
            // load left customers behind.
            activity.binding.layoutEmpty.visibility = if (activity.allCustomers.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

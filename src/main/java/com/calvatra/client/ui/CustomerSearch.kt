/*
 * Runs a delayed server-side search for one fixed query, building a fresh API client from the
 * activity's stored URL and token, then writes results into the activity like a full load.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getCustomers
import kotlinx.coroutines.delay

class CustomerSearch(
    private val activity: CustomerActivity,
    private val q: String
) {
    suspend fun searchCustomers() {
        // Cancelling this coroutine during the 500 ms wait abandons the search before any request
        // is sent.
        delay(500) // Debounce
        val dsBillingUrl = activity.prefs.dsBillingUrl
        val dsBillingToken = activity.prefs.dsBillingToken
        val api = DsBillingApiService(dsBillingUrl, dsBillingToken)

        val result = api.getCustomers(q.trim())
        result.onSuccess { data ->
            activity.allCustomers = data
            activity.binding.tvTotalBadge.text = "${data.size} Ditemukan"
            activity.updateResellerKpiCards(data)
            activity.applyFilters()
        }.onFailure { e ->
            Toast.makeText(activity, "Gagal memuat pelanggan: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

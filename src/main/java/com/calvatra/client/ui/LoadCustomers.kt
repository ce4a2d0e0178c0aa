/*
 * Loads customers into allCustomers, reapplies the current search text as a filter, and fills the
 * header counts. A failed fetch only shows a toast and leaves the previous list in place. The
 * refresh spinner stops on both paths.
 */
package com.calvatra.client.ui

import android.widget.Toast

import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getCustomers

suspend fun MainActivity.loadCustomers(api: DsBillingApiService) {
    val result = api.getCustomers()
    binding.swipeRefreshCustomers.isRefreshing = false
    if (result.isSuccess) {
        allCustomers = result.getOrNull() ?: emptyList()
        filterCustomers(binding.etCustomerSearch.text?.toString() ?: "")
        
        // Update header active and total customer counts
        val list = result.getOrNull() ?: emptyList()
        // A customer counts as active for either "active" or "aktif", ignoring case.
        val activeCount = list.count { it.status.equals("active", ignoreCase = true) || it.status.equals("aktif", ignoreCase = true) }
        binding.includeHeader.tvCustomerCountMain.text = activeCount.toString()
        binding.includeHeader.tvCustomerGrowth.text = "↑ ${list.size} total terdaftar"
    } else {
        Toast.makeText(this, "Gagal memuat pelanggan: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
    }
}

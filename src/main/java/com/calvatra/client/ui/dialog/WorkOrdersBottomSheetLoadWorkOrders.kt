/*
 * Fetches work orders from the API and, on success, replaces the whole order list and reapplies
 * the current filter. On failure it falls back to orders cached by OfflineSyncManager, read in a
 * separate coroutine on the lifecycle scope. Both branches stop the progress bar and the
 * swipe-refresh spinner first.
 */
package com.calvatra.client.ui.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.offline.OfflineSyncManager
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getWorkOrders

private suspend fun WorkOrdersBottomSheet.loadWorkOrders(apiService: DsBillingApiService) {
        apiService.getWorkOrders()
            .onSuccess { orders ->
                binding.pbLoadingOrders.visibility = View.GONE
                binding.swipeRefreshOrders.isRefreshing = false
                allOrders = orders
                applyOrderFilter()
            }
            .onFailure { e ->
                binding.pbLoadingOrders.visibility = View.GONE
                binding.swipeRefreshOrders.isRefreshing = false
                val ctx = requireContext()
                val syncManager = OfflineSyncManager(ctx)
                // Fall back to cached work orders when the server is unreachable
                lifecycleScope.launch {
                    // The cache read runs in its own launched coroutine, so the failure branch
                    // returns before the cached list arrives.
                    val cachedOrders = syncManager.getCachedWorkOrders()
                    if (cachedOrders.isNotEmpty()) {
                        allOrders = cachedOrders
                        applyOrderFilter()
                        android.widget.Toast.makeText(requireContext(), "Mode Offline: Memuat ${cachedOrders.size} SPK dari cache lokal.", android.widget.Toast.LENGTH_LONG).show()
                    } else {
                        android.widget.Toast.makeText(requireContext(), "Gagal memuat SPK: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
                        // If an earlier load filled allOrders, that list stays on screen and only
                        // the toast reports the failure; the empty state appears only when nothing
                        // was loaded before.
                        if (allOrders.isEmpty()) {
                            binding.layoutEmptyOrders.visibility = View.VISIBLE
                            binding.tvEmptyOrdersMessage.text = "Gagal memuat SPK.\nPeriksa koneksi ke ${prefs.dsBillingUrl}"
                        }
                    }
                }
            }
    }

/*
 * Asks the API to start one work order, then toasts either the new status or the error message.
 */
package com.calvatra.client.ui.dialog

import android.widget.Toast
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.startWorkOrder

private suspend fun WorkOrdersBottomSheet.confirmStartOrder(
        apiService: DsBillingApiService,
        order: DsBillingWorkOrder,
    ) {
        apiService.startWorkOrder(order.id)
            .onSuccess {
                Toast.makeText(requireContext(), "Status SPK #${order.id} diperbarui: Dikerjakan", Toast.LENGTH_SHORT).show()
                // Reloading only after success lets the list show the server's updated status
                // instead of the stale copy.
                loadWorkOrders()
            }
            .onFailure { e ->
                Toast.makeText(requireContext(), "Gagal: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

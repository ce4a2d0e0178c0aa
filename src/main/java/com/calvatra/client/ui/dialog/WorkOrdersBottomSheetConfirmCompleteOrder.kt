/*
 * Sends a status change with notes for one work order, toasts the outcome on the given context and
 * reloads the list only on success.
 */
package com.calvatra.client.ui.dialog

import android.content.Context
import android.widget.Toast
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.updateWorkOrderStatus

private suspend fun WorkOrdersBottomSheet.confirmCompleteOrder(
        apiService: DsBillingApiService,
        order: DsBillingWorkOrder,
        targetStatus: String,
        notes: String,
        isManager: Boolean,
        ctx: Context,
    ) {
        apiService.updateWorkOrderStatus(order.id, targetStatus, notes)
            .onSuccess {
                // The manager flag only picks the success wording: for order 42 a manager sees
                // "SPK #42 berhasil diselesaikan!", and anyone else gets the approval text.
                val successMsg = if (isManager) {
                    "SPK #${order.id} berhasil diselesaikan!"
                } else {
                    "SPK #${order.id} telah diajukan untuk approval!"
                }
                Toast.makeText(ctx, successMsg, Toast.LENGTH_SHORT).show()
                loadWorkOrders()
            }
            .onFailure { e ->
                Toast.makeText(ctx, "Gagal: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

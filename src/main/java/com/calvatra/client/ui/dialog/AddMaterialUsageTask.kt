/*
 * Records material usage against a work order through the billing API. It shows a toast with the
 * outcome and, on success, asks the owning bottom sheet to reload its work orders.
 */
package com.calvatra.client.ui.dialog

import android.content.Context
import android.widget.Toast

import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.addMaterialUsage

class AddMaterialUsageTask(private val apiService: DsBillingApiService, private val order: DsBillingWorkOrder, private val matName: String, private val qty: Int, private val sn: String, private val ctx: Context, private val sheet: WorkOrdersBottomSheet) {
    suspend fun execute() {
        // Material code is built from the last four digits of the current time in milliseconds
        val result = apiService.addMaterialUsage(order.id, "MAT-${System.currentTimeMillis() % 10000}", matName, qty, sn)
        if (result.isSuccess) {
            Toast.makeText(ctx, "Material berhasil dicatat ke SPK #${order.id}", Toast.LENGTH_SHORT).show()
            sheet.loadWorkOrders()
        }
        result.onFailure { Toast.makeText(ctx, "Gagal mencatat material: ${it.message}", Toast.LENGTH_SHORT).show() }
    }
}

/*
 * Fetches the active technicians, lets the user pick one in a single-choice dialog, and assigns
 * the work order to that technician through the API. The fetch runs in the caller's coroutine,
 * while the assignment runs later in a coroutine on the sheet's lifecycle scope.
 */
package com.calvatra.client.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService

import kotlinx.coroutines.launch
import com.calvatra.client.data.network.assignWorkOrder
import com.calvatra.client.data.network.getTechnicians

class AssignTechnicianTask(private val ctx: Context, private val apiService: DsBillingApiService, private val order: DsBillingWorkOrder, private val sheet: WorkOrdersBottomSheet) {
    suspend fun execute() {
        Toast.makeText(ctx, "Memuat daftar teknisi...", Toast.LENGTH_SHORT).show()
        val result = apiService.getTechnicians()
        if (result.isSuccess) {
            // A successful but null result counts as an empty list, so it ends at the toast below
            // without opening the dialog.
            val techs = result.getOrNull() ?: emptyList()
            if (techs.isEmpty()) {
                Toast.makeText(ctx, "Tidak ada teknisi aktif di cabang ini", Toast.LENGTH_SHORT).show()
                return
            }
            val names = techs.map { "${it.name} (${it.job_title ?: "Teknisi"})" }.toTypedArray()
            // Starts at 0 to match the item preselected by setSingleChoiceItems, so pressing the
            // positive button without tapping assigns the first technician.
            var selected = 0
            AlertDialog.Builder(ctx).setTitle("Pilih Teknisi untuk SPK #${order.id}").setSingleChoiceItems(names, 0) { _, which -> selected = which }.setPositiveButton("Tugaskan") { _, _ ->
                val tech = techs[selected]
                // The button callback is not a suspend context, so the API call gets its own
                // coroutine, and execute has already returned by then.
                sheet.lifecycleScope.launch {
                    val assignResult = apiService.assignWorkOrder(order.id, tech.id)
                    if (assignResult.isSuccess) {
                        Toast.makeText(ctx, "SPK #${order.id} berhasil ditugaskan ke ${tech.name}", Toast.LENGTH_SHORT).show()
                        sheet.loadWorkOrders()
                    }
                    assignResult.onFailure { Toast.makeText(ctx, "Gagal menugaskan: ${it.message}", Toast.LENGTH_SHORT).show() }
                }
            }.setNegativeButton("Batal", null).show()
        }
        result.onFailure { Toast.makeText(ctx, "Gagal memuat teknisi: ${it.message}", Toast.LENGTH_SHORT).show() }
    }
}

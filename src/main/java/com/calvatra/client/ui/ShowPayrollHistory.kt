/*
 * Fetches the payroll history and shows it to the user. A failure shows a toast with the error
 * message, and an empty list shows a short toast. Otherwise a list dialog opens, and tapping a row
 * opens a detail dialog for that period. Nothing is cached, so each call fetches again.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getPayrollHistory
import com.google.android.material.dialog.MaterialAlertDialogBuilder

suspend fun showPayrollHistory(api: DsBillingApiService, activity: MainActivity) {
    // The call suspends until the result arrives, and then either onSuccess or onFailure runs.
    api.getPayrollHistory()
        .onSuccess { history ->
            if (history.isEmpty()) {
                Toast.makeText(activity, "Belum ada riwayat slip gaji tercatat.", Toast.LENGTH_SHORT).show()
            } else {
                // Rows are built in the same order as history, so a tapped row's index points
                // straight at its entry.
                val items = history.map { "${it.period_label}: ${it.net_salary_formatted} [${it.status.uppercase()}] (${it.present_days} hr kerja)" }
                MaterialAlertDialogBuilder(activity)
                    .setTitle("💵 Riwayat Slip Gaji (Payroll)")
                    .setItems(items.toTypedArray()) { _, index ->
                        val item = history[index]
                        // Amounts use "%,.0f", which groups digits and drops decimals, so
                        // 4500000.0 shows as 4,500,000 under a locale that uses commas. Take-home
                        // pay arrives already formatted.
                        MaterialAlertDialogBuilder(activity)
                            .setTitle("Slip Gaji: ${item.period_label}")
                            .setMessage(
                                "Gaji Pokok: Rp ${"%,.0f".format(item.base_salary)}\n" +
                                "Tunjangan: Rp ${"%,.0f".format(item.allowances)}\n" +
                                "Potongan: Rp ${"%,.0f".format(item.deductions)}\n\n" +
                                "Take Home Pay: ${item.net_salary_formatted}\n" +
                                "Status: ${item.status.uppercase()}\n" +
                                "Hari Kerja: ${item.present_days} hari"
                            )
                            .setPositiveButton("Tutup", null)
                            .show()
                    }
                    .setNegativeButton("Tutup", null)
                    .show()
            }
        }
        .onFailure { e ->
            Toast.makeText(activity, "Gagal memuat slip gaji: ${e.message}", Toast.LENGTH_SHORT).show()
        }
}

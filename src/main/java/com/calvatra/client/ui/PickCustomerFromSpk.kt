/*
 * Fetches work orders and lets the user pick one of their customer names from a dialog, passing
 * the chosen name to onPicked. A failed fetch shows the error in a toast instead.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getWorkOrders

suspend fun DeviceDetailActivity.pickCustomerFromSpk(
    apiService: DsBillingApiService,
    onPicked: (String) -> Unit
) {
    val result = apiService.getWorkOrders()
    // The progress bar is hidden before the result is checked, so it goes away on success and on
    // failure alike.
    binding.progressBarDetail.visibility = View.GONE
    result.onSuccess { list ->
        val names = list.mapNotNull { it.customer?.name }.distinct().filter { it.isNotBlank() }
        // Names have already been deduplicated and blanks removed, so this toast appears when no
        // order carries a usable name.
        if (names.isEmpty()) {
            Toast.makeText(this, "Tidak ada data nama pelanggan di daftar SPK aktif", Toast.LENGTH_SHORT).show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("Pilih Pelanggan dari SPK DSBilling")
                .setItems(names.toTypedArray()) { _, which ->
                    onPicked(names[which])
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }.onFailure { error ->
        Toast.makeText(this, "Gagal mengambil SPK: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Marks a work order as completed from a bottom sheet and attaches the device's last known
 * location when one is available. The status update is sent first, and the sheet is then closed
 * whatever the outcome. Success shows a toast and reloads the details, while failure shows an
 * error dialog.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.utils.LocationHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvatra.client.data.network.updateWorkOrderStatus

private suspend fun WorkOrderDetailActivity.completeWorkOrder(woId: Long, notes: String, bottomSheet: BottomSheetDialog) {
    val location = LocationHelper.getLastKnownLocation(this)
    val lat = location?.latitude
    val lng = location?.longitude
    val acc = location?.accuracy

    // With no known location, latitude, longitude and accuracy are all sent as null.
    val result = api.updateWorkOrderStatus(woId, "completed", notes, lat, lng, acc)
    bottomSheet.dismiss()

    if (result.isSuccess) {
        Toast.makeText(this, "🎉 SPK #$woId Berhasil Diselesaikan!", Toast.LENGTH_LONG).show()
        loadWorkOrderDetail()
    } else {
        MaterialAlertDialogBuilder(this)
            .setTitle("Gagal Menyelesaikan SPK")
            .setMessage(result.exceptionOrNull()?.message ?: "Terjadi kesalahan saat memvalidasi penyelesaian SPK.")
            .setPositiveButton("OK", null)
            .show()
    }
}

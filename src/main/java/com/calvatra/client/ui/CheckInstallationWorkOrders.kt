/*
 * Gates the installation wizard on the technician's active work orders. It fetches orders in
 * assigned, in_progress or pending state, keeps only new-installation ones, and branches on how
 * many remain. With none, a dialog blocks access and offers WorkOrderActivity; with one, the
 * wizard opens directly; with several, the user picks one. A failed fetch offers a retry through
 * checkAndLaunchInstallation.
 */
package com.calvatra.client.ui

import android.app.ProgressDialog
import android.content.Intent

import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getWorkOrders
import com.calvatra.client.utils.CustomerFieldSanitizer
import com.google.android.material.dialog.MaterialAlertDialogBuilder

suspend fun MainActivity.checkInstallationWorkOrders(api: DsBillingApiService, progressDialog: ProgressDialog) {
    val result = api.getWorkOrders("assigned,in_progress,pending")
    // Dismissed before the result is inspected, so the caller's progress dialog closes on both the
    // success and failure paths.
    progressDialog.dismiss()
    result.onSuccess { workOrders ->
        val orders = workOrders.filter { wo ->
            val type = wo.type?.lowercase() ?: ""
            val title = wo.title?.lowercase() ?: ""
            // This is a case-insensitive substring match on either field, and a null field counts
            // as empty. For example, a null type with the title "Pasang Baru Rumah" still passes.
            type.contains("psb") || type.contains("instal") || title.contains("psb") || title.contains("pasang baru") || title.contains("instalasi")
        }
        if (orders.isEmpty()) {
            MaterialAlertDialogBuilder(this)
                .setTitle("🛡️ Akses Instalasi Ditutup")
                .setMessage("Tidak ditemukan Surat Perintah Kerja (SPK) atau Tiket Tugas Pemasangan Baru (PSB) aktif yang ditugaskan kepada Anda saat ini.\n\nSesuai kebijakan keamanan jaringan dsBilling, teknisi lapangan hanya dapat mengaktivasi ONT jika terdapat penugasan resmi dari Admin / Dispatcher.")
                .setPositiveButton("Lihat Semua SPK") { _, _ ->
                    startActivity(Intent(this@checkInstallationWorkOrders, WorkOrderActivity::class.java))
                }
                .setNegativeButton("Tutup", null)
                .show()
        } else if (orders.size == 1) {
            startProvisionWizard(orders[0])
        } else {
            showSelectPsbWorkOrderDialog(orders)
        }
    }.onFailure { e ->
        MaterialAlertDialogBuilder(this)
            .setTitle("Gagal Memuat SPK")
            .setMessage("Gagal memverifikasi tiket tugas PSB: ${e.message}")
            .setPositiveButton("Coba Lagi") { _, _ ->
                checkAndLaunchInstallation()
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}

/** Opens the installation wizard for [wo], with its customer's contact as extras. */
internal fun MainActivity.startProvisionWizard(wo: DsBillingWorkOrder) {
    // The name, phone, address and coordinates are taken from the sanitized contact rather than
    // straight from wo.
    val sanitizedContact = CustomerFieldSanitizer.sanitize(wo)
    val intent = Intent(this, ProvisionOntActivity::class.java).apply {
        putExtra("extra_wo_id", wo.id)
        // -1 marks a work order without a customer id.
        putExtra("extra_customer_id", wo.customer_id ?: -1L)
        putExtra("extra_wo_title", wo.title ?: "SPK PSB #${wo.id}")
        putExtra("extra_customer_name", sanitizedContact.name)
        putExtra("extra_customer_phone", sanitizedContact.phone ?: "")
        putExtra("extra_customer_address", sanitizedContact.address ?: "")

        // Coordinates are put only when present, so the wizard finds the key absent rather than a
        // default value.
        sanitizedContact.latitude?.let { putExtra("extra_customer_latitude", it) }
        sanitizedContact.longitude?.let { putExtra("extra_customer_longitude", it) }
    }
    startActivity(intent)
}

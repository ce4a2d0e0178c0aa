/*
 * Updates an existing map node, identified by type and id, by compressing any captured photo on
 * the IO dispatcher and then sending the edited fields through updateNetworkNode. Coordinates and
 * port count may be null, while IP address and model are always sent as null. On success a toast
 * confirms, the dialog closes and the device list reloads, with no direct WebView update. On
 * failure only a toast appears and the dialog remains open.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.updateNetworkNode
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EditNodeSave(
        private val activity: NetworkMapActivity,
        private val type: String,
        private val id: Int,
        private val code: String,
        private val name: String,
        private val nodeLat: Double?,
        private val nodeLng: Double?,
        private val address: String,
        private val portCount: Int?,
        private val closureType: String?,
        private val capturedFile: Ref.ObjectRef<File?>,
        private val dialog: androidx.appcompat.app.AlertDialog
    ) {
        suspend fun run() {
            // Null when nothing was captured, in which case no new photo file is sent.
            val compressedFile = withContext(Dispatchers.IO) {
                EditNodeFinalPhoto(capturedFile, activity).compute()
            }

            val dsService = DsBillingApiService(activity.prefs.dsBillingUrl, activity.prefs.dsBillingToken)
            val response = dsService.updateNetworkNode(
                type = type, id = id, code = code, name = name, latitude = nodeLat, longitude = nodeLng,
                address = address, portCount = portCount, closureType = closureType,
                ipAddress = null, model = null, photoFile = compressedFile
            )
            // Cleared before either result branch runs, so it never stays visible after the
            // request ends.
            activity.binding.progressBar.visibility = View.GONE

            response.onSuccess {
                Toast.makeText(activity, "Titik ${type.uppercase()} berhasil diperbarui!", Toast.LENGTH_LONG).show()
                dialog.dismiss()
                activity.loadDevices()
            }
            response.onFailure { Toast.makeText(activity, "Gagal: ${it.message}", Toast.LENGTH_LONG).show() }
        }
    }

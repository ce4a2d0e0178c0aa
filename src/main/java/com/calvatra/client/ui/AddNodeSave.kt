/*
 * Saves a new map node by compressing the captured photo on the IO dispatcher and sending it, with
 * the node fields, through storeNetworkNode. The photo holder is a Ref shared with the caller, so
 * whatever file it holds when run executes is the one used. On success a toast confirms, the
 * dialog closes, the returned node is drawn on the WebView map through addSingleNodeToMap, and the
 * device list reloads. On failure only a toast is shown and the dialog stays open.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.storeNetworkNode
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddNodeSave(
        private val activity: NetworkMapActivity,
        private val type: String,
        private val code: String,
        private val name: String,
        private val nodeLat: Double,
        private val nodeLng: Double,
        private val address: String,
        private val portCount: Int,
        private val closureType: String?,
        private val capturedFile: Ref.ObjectRef<File?>,
        private val dialog: androidx.appcompat.app.AlertDialog
    ) {
        suspend fun run() {
            // Compression is kept off the calling thread; with no captured file this yields null
            // and null is passed as photoFile.
            val compressedFile = withContext(Dispatchers.IO) {
                AddNodeFinalPhoto(capturedFile, activity).compute()
            }

            // The service is built on each save from the current prefs, so a changed URL or token
            // takes effect on the next call.
            val dsService = DsBillingApiService(activity.prefs.dsBillingUrl, activity.prefs.dsBillingToken)
            val response = dsService.storeNetworkNode(
                type = type,
                code = code,
                name = name,
                latitude = nodeLat,
                longitude = nodeLng,
                address = address,
                portCount = portCount,
                closureType = closureType,
                photoFile = compressedFile
            )
            // Hidden before either outcome is handled, so it clears on success and failure alike.
            activity.binding.progressBar.visibility = View.GONE

            response.onSuccess { json ->
                Toast.makeText(activity, "Titik ${type.uppercase()} berhasil disimpan!", Toast.LENGTH_LONG).show()
                dialog.dismiss()
                // The server may wrap the stored node in a "data" object
                val nodeData = if (json.has("data") && json.get("data").isJsonObject) json.getAsJsonObject("data") else json
                // The script is queued through post, and nodeData is interpolated as its JSON
                // text, so the JavaScript function receives an object literal.
                activity.binding.webViewMap.post {
                    activity.binding.webViewMap.evaluateJavascript("javascript:addSingleNodeToMap($nodeData);", null)
                }
                // Reloads the device list after the single node has been queued for drawing on the
                // map.
                activity.loadDevices()
            }
            response.onFailure { Toast.makeText(activity, "Gagal: ${it.message}", Toast.LENGTH_LONG).show() }
        }
    }

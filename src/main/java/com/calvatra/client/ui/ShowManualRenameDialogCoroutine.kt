/*
 * Renames one ONU through the api, toasts the server's response or the error, and reloads devices
 * only after success.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.updateOnuName

class ShowManualRenameDialogCoroutine(
    private val deviceActivity: DeviceActivity,
    private val targetIdentifier: String,
    private val newName: String
) {
    suspend fun execute() {
        // targetIdentifier and newName are sent as given, with no blank check here.
        val result = deviceActivity.api.updateOnuName(targetIdentifier, newName)
        result.onSuccess { response ->
            Toast.makeText(deviceActivity, "✅ $response", Toast.LENGTH_SHORT).show()
            deviceActivity.loadDevices()
        }.onFailure { err ->
            Toast.makeText(deviceActivity, "❌ Gagal: ${err.message}", Toast.LENGTH_LONG).show()
        }
    }
}

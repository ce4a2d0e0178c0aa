/*
 * Resets an ONU's name through the api's rename call, then toasts the outcome and reloads devices
 * only on success.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.updateOnuName

class UnlinkCustomerFromOnuCoroutine(
    private val deviceActivity: DeviceActivity,
    private val targetIdentifier: String
) {
    suspend fun execute() {
        // Passes a fixed name and a third argument of 0L, unlike the two-argument rename call.
        deviceActivity.api.updateOnuName(targetIdentifier, "Belum Terikat", 0L)
        .onSuccess {
            Toast.makeText(deviceActivity, "✅ Tautan pelanggan dilepas.", Toast.LENGTH_SHORT).show()
            deviceActivity.loadDevices()
        }.onFailure { err ->
            Toast.makeText(deviceActivity, "❌ Gagal: ${err.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

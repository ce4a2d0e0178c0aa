/*
 * Purges offline ACS devices through the api, then toasts the outcome and reloads the device list
 * only on success.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.purgeOfflineAcsDevices

class ConfirmPurgeOfflineDevicesCoroutine(
    private val deviceActivity: DeviceActivity
) {
    suspend fun execute() {
        val purgeResult = deviceActivity.api.purgeOfflineAcsDevices()
        // Cleared before branching, so the spinner stops whether the purge succeeds or fails.
        deviceActivity.binding.swipeRefreshOnu.isRefreshing = false
        purgeResult.onSuccess { deletedCount ->
            Toast.makeText(deviceActivity, "✅ Berhasil menghapus $deletedCount modem offline.", Toast.LENGTH_LONG).show()
            deviceActivity.loadDevices()
        }.onFailure { err ->
            Toast.makeText(deviceActivity, "❌ Gagal: ${err.message}", Toast.LENGTH_LONG).show()
        }
    }
}

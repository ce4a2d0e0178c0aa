package com.calvatra.client.ui

import android.widget.Toast

class UnlinkCustomerFromOnuCoroutine(
    private val deviceActivity: DeviceActivity,
    private val targetIdentifier: String
) {
    suspend fun execute() {
        // Unlinking reuses the rename call with a fixed placeholder name and 0L as its third
        // argument.
        deviceActivity.api.updateOnuName_BWLJW6A_2(targetIdentifier, "Belum Terikat", 0L)
        .onSuccess {
            Toast.makeText(deviceActivity, "✅ Tautan pelanggan dilepas.", Toast.LENGTH_SHORT).show()
            deviceActivity.loadDevices()
        }.onFailure { err ->
            Toast.makeText(deviceActivity, "❌ Gagal: ${err.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.deleteAcsDevice
import com.calvatra.client.data.network.deleteOnu

class ConfirmDeleteDeviceCoroutine(
    private val dev: DeviceItem,
    private val deviceActivity: DeviceActivity,
    private val targetIdentifier: String
) {
    suspend fun execute() {
        // calvatra devices are deleted on the ACS by id, or by serial number when the id is blank.
        // Devices with no ONU id and no serial are deleted on the ACS by id. All others are
        // deleted as an ONU via targetIdentifier.
        val result = if (dev.dataSource == "calvatra") {
            deviceActivity.api.deleteAcsDevice(dev.id.ifBlank { dev.serialNumber })
        } else if (dev.onuId == null && dev.serialNumber.isBlank()) {
            deviceActivity.api.deleteAcsDevice(dev.id)
        } else {
            deviceActivity.api.deleteOnu(targetIdentifier)
        }
        // The spinner is stopped before the result is checked, so it also stops on failure.
        deviceActivity.binding.swipeRefreshOnu.isRefreshing = false
        
        result.onSuccess { response ->
            Toast.makeText(deviceActivity, "✅ $response", Toast.LENGTH_SHORT).show()
            // Drop the deleted device from both lists, matched by id or by a non-blank serial number
            deviceActivity.allAcsDevices = deviceActivity.allAcsDevices.filterNot {
                it.id == dev.id || (dev.serialNumber.isNotBlank() && it.serialNumber == dev.serialNumber)
            }
            deviceActivity.allOltOnuDevices = deviceActivity.allOltOnuDevices.filterNot {
                it.id == dev.id || (dev.serialNumber.isNotBlank() && it.serialNumber == dev.serialNumber)
            }
            deviceActivity.updateTabCounts()
            deviceActivity.filterOnus(deviceActivity.binding.etOnuSearch.text?.toString().orEmpty())
            deviceActivity.loadDevices()
        }.onFailure { err ->
            Toast.makeText(deviceActivity, "❌ Gagal: ${err.message}", Toast.LENGTH_LONG).show()
        }
    }
}

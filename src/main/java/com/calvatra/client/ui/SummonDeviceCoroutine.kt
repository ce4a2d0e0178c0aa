/*
 * Asks the NBI service to summon one device, then shows toasts for the result. Both results wait
 * briefly and then force a reload of the device list. Afterwards the button is re-enabled and its
 * label restored.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.model.DeviceItem
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay

internal class SummonDeviceCoroutine(
    private val activity: MainActivity,
    private val device: DeviceItem,
    private val button: MaterialButton,
) {
    suspend fun run() {
        activity.nbiService.summonDevice(device.id)
            .onSuccess {
                Toast.makeText(activity, "⚡ Mengirim Summon ke ${device.serialNumber}...", Toast.LENGTH_SHORT).show()
                // Waits two seconds before the forced reload; the failure path below waits one
                // second.
                delay(2000)
                activity.loadDevices(forceRefresh = true)
                Toast.makeText(activity, "Data ${device.serialNumber} berhasil diperbarui!", Toast.LENGTH_SHORT).show()
            }
            .onFailure { err ->
                val message = err.localizedMessage ?: "Gagal mengirim summon ke ${device.serialNumber}"
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                delay(1000)
                activity.loadDevices(forceRefresh = true)
            }
        // This runs after either branch, so the button becomes usable again whatever the result.
        button.isEnabled = true
        button.text = "⚡ Summon"
    }
}

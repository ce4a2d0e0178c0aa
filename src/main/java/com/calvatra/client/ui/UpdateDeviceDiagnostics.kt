package com.calvatra.client.ui

import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getDeviceDiagnostics

// Last list submitted here and the committed list it was built on, so updates that arrive
// before that submission is committed build on it rather than on the older committed list.
private var pendingDiagnosticsBase: List<DeviceItem>? = null
private var pendingDiagnosticsList: List<DeviceItem>? = null

/**
 * Any exception from the request or list update is swallowed, so this can run for each device
 * without aborting the caller.
 */
suspend fun MainActivity.updateDeviceDiagnostics(api: DsBillingApiService, item: DeviceItem) {
    try {
        val result = api.getDeviceDiagnostics(item.serialNumber)
        // Blank, "-" or "dsBilling_WiFi" values keep the existing username or SSID; a null
        // customer name keeps the old one.
        result.onSuccess { diag ->
            val updated = item.copy(
                pppoeUsername = diag.pppoe_username?.takeIf { it.isNotBlank() && it != "-" } ?: item.pppoeUsername,
                customerName = diag.customer_name ?: item.customerName,
                ssid = diag.wifi_ssid?.takeIf { it.isNotBlank() && it != "dsBilling_WiFi" } ?: item.ssid
            )
            val current = adapter.currentList
            val list = (pendingDiagnosticsList?.takeIf { current === pendingDiagnosticsBase } ?: current).toMutableList()
            // If the device has left the list since loading, nothing is submitted.
            val index = list.indexOfFirst { it.serialNumber == item.serialNumber }
            if (index != -1) {
                list[index] = updated
                pendingDiagnosticsBase = current
                pendingDiagnosticsList = list
                adapter.submitList(list)
            }
        }
    } catch (e: Exception) {
        // Diagnostics enrichment is optional; failures leave the item unchanged
    }
}

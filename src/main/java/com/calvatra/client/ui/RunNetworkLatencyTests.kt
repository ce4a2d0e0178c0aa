/*
 * Starts concurrent latency probes for the Google, gateway and server targets, and each probe
 * updates its own text view as it finishes.
 */
package com.calvatra.client.ui

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SpeedtestActivity.runNetworkLatencyTests(serverUrl: String, serverIp: String) {
    val targets = listOf(
        Triple("Google", "8.8.8.8", binding.tvLatencyGoogle),
        Triple("Gateway", detectedGatewayIp ?: "gateway", binding.tvLatencyGateway),
        Triple("Server", extractHostFromUrl(serverUrl), binding.tvLatencyServer)
    )

    // Each target is measured in its own child coroutine
    withContext(Dispatchers.IO) {
        targets.forEach { (name, host, view) ->
            launch { measureAndShowLatency(name, host, view) }
        }
    }
}

/*
 * Picks a probe chain by target name, takes the first non-null latency in that chain, and shows it
 * on the main thread; only the else branch reads the host argument.
 */
package com.calvatra.client.ui

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

internal suspend fun SpeedtestActivity.measureAndShowLatency(name: String, host: String, targetTextView: TextView) {
    val ms = when (name) {
        "Google" -> measureSocketPing("8.8.8.8", 53, 2000) ?: measureSocketPing("google.com", 443, 2000)
        "Gateway" -> {
            val gatewayHost = detectedGatewayIp ?: getGatewayIpAddress()
            // Skips probing when no address is known or only the placeholder "gateway" is left, so
            // the view then shows "--".
            if (!gatewayHost.isNullOrBlank() && gatewayHost != "gateway") {
                measureSocketPing(gatewayHost, 80, 1500) 
                    ?: measureSocketPing(gatewayHost, 53, 1500) 
                    ?: measureSocketPing(gatewayHost, 443, 1500)
            } else {
                null
            }
        }
        "Server" -> {
            val url = "${prefs.dsBillingUrl.trimEnd('/')}/speedtest/ping"
            // A URL without a scheme, such as "billing.example", parses with a null host, so the
            // raw preference string is probed instead.
            val targetHost = try { URI(prefs.dsBillingUrl).host ?: prefs.dsBillingUrl } catch (e: Exception) { prefs.dsBillingUrl }
            
            measureHttpPing(url) 
                ?: measureSocketPing(targetHost, 443, 2000)
                ?: measureSocketPing(targetHost, 80, 2000)
        }
        else -> measureSocketPing(host, 443, 2000) ?: measureSocketPing(host, 80, 2000)
    }
    withContext(Dispatchers.Main) {
        showLatency(ms, targetTextView)
    }
}

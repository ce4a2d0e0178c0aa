/*
 * Holds one Wi-Fi scan result for display by WifiScanAdapter.
 */
package com.calvatra.client.ui.adapter

data class WifiScanItem(
    val ssid: String,
    val bssid: String,
    val rssi: Int,
    val frequency: Int,
    val capabilities: String
)

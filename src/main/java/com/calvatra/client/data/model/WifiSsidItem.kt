/*
 * Describes one Wi-Fi network's name, band, security and visibility.
 */
package com.calvatra.client.data.model

/**
 * With no arguments, it is enabled, visible, 2.4GHz WPA2-PSK at index 1.
 */
data class WifiSsidItem(
    val index: Int = 1,
    val ssid: String = "",
    val band: String = "2.4GHz",
    val security: String = "WPA2-PSK",
    val isEnabled: Boolean = true,
    val isHidden: Boolean = false
)

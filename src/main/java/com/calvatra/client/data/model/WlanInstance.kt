/*
 * Holds one WLAN's settings: a fixed index and label, plus an editable SSID, password, security
 * type and visibility.
 */
package com.calvatra.client.data.model

data class WlanInstance(
    val index: Int,
    val label: String,
    var ssid: String,
    var password: String,
    var isEnabled: Boolean,
    var beaconType: String = "WPA/WPA2",
    var isHidden: Boolean = false
)

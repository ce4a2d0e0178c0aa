/*
 * Holds the settings for creating or editing one WAN connection as a single immutable value, so
 * callers pass only the fields that differ from the defaults.
 */
package com.calvatra.client.data.model

/**
 * By default, VLAN is off and the connection type is PPPoE_Routed, bound to all four LAN ports and
 * only the first WLAN.
 */
data class WanConfigParams(
    val isNewInstance: Boolean,
    val wanSlot: String = "PPP",
    val wanIndex: Int = 1,
    val connectionType: String = "PPPoE_Routed",
    val username: String = "",
    val password: String = "",
    val vlanEnabled: Boolean = false,
    val vlanId: Int = 0,
    val serviceList: String = "INTERNET",

    // Gelişmiş Port Seçimleri
    val bindLan1: Boolean = true,
    val bindLan2: Boolean = true,
    val bindLan3: Boolean = true,
    val bindLan4: Boolean = true,
    val bindWlan1: Boolean = true,
    val bindWlan2: Boolean = false,
    val bindWlan3: Boolean = false,
    val bindWlan4: Boolean = false,

    val manufacturer: String = "ZTE",
    val deviceModel: String = ""
)

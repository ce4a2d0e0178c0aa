package com.calvatra.client.data.model

/**
 * ONU device payload for the DS-Billing app.
 */
data class DsBillingOnuDevice(
    val id: Long,

    // Core ONU
    val serial_number: String,
    val mac_address: String? = null,
    val ip_address: String? = null,
    val vendor: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val product_class: String? = null,
    val name: String? = null,
    val code: String? = null,
    val status: String? = null,
    val status_label: String? = null,
    val is_online: Boolean? = null,

    // CalvaTra / TR-069
    val pon_status: String? = null,
    val tr069_status: String? = null,
    val management_status: String? = null,
    val provision_status: String? = null,
    val pppoe_username: String? = null,

    // Optical
    val rx_power: Double? = null,
    val rx_power_dbm: Double? = null,
    val rx_power_source: String? = null,
    val tx_power: Double? = null,
    val tx_power_dbm: Double? = null,
    val tx_power_status: String? = null,
    val rx_tx_power: String? = null,
    val optical_quality: String? = null,

    // WiFi / SSIDs
    val wifi_ssid: String? = null,
    val primary_ssid: String? = null,
    val ssids: List<WifiSsidItem>? = null,

    // ODP
    val odp_id: Long? = null,
    val odp_code: String? = null,
    val odp_name: String? = null,

    // OLT
    val olt_id: Long? = null,
    val olt_name: String? = null,
    val olt_code: String? = null,

    // PON
    val pon_port_id: Long? = null,
    val pon_port_number: Int? = null,
    val olt_pon: String? = null,

    // Other
    val branch_name: String? = null,
    val customer_name: String? = null,
    val customer_code: String? = null,
    val last_seen_at: String? = null,
    val data_source: String? = null,
)

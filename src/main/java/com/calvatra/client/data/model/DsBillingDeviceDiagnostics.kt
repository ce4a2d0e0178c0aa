package com.calvatra.client.data.model

/**
 * DsBillingDeviceDiagnostics
 * Data model for the full device optical diagnostics.
 *
 * Includes OLT data and, when available, ODP data.
 */
data class DsBillingDeviceDiagnostics(
  val serial_number: String,
  val mac_address: String? = null,
  val model: String? = null,
  val vendor: String? = null,
  val manufacturer: String? = null,
  val is_online: Boolean = false,

  // CONNECTIVITY
  val status: String = "unknown",
  val rx_power_dbm: Double? = null,
  val tx_power_dbm: Double? = null,
  val optical_quality: String = "Belum Diukur",
  val last_seen_at: String? = null,
  val uptime: String? = null,
  val wifi_ssid: String? = null,

  // OLT data
  val olt: DsBillingOltInfo? = null,
  val pon_port: DsBillingPonPortInfo? = null,
  val pon_port_name: String? = null,

  // ODP data
  val odp: DsBillingOdpInfo? = null,

  // Связанный Customer
  val customer: DsBillingCustomerDetailInfo? = null,
  val customer_name: String? = null,

  // PPPoE
  val pppoe_username: String? = null,
  val pppoe_ip: String? = null,
  val tr069_ip: String? = null,
  val wan_ip: String? = null,
  val service_profile_name: String? = null,

  // HARDWARE
  val cpu_usage: String? = null,
  val ram_usage: String? = null,
  val temperature: String? = null,
  val connected_clients: List<DsBillingConnectedClient>? = emptyList(),
  val connected_devices_count: Int = 0
)

/*
 * Describes one connected device with optional addresses and host name; active defaults to false,
 * and interface_type defaults to Wi-Fi unless given.
 */
package com.calvatra.client.data.model

data class DsBillingConnectedClient(
    val mac_address: String? = null,
    val ip_address: String? = null,
    val host_name: String? = null,
    val active: Boolean = false,
    val interface_type: String? = "Wi-Fi",
    val signal_strength: String? = null,
    val connection_duration: String? = null
)

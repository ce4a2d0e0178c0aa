/*
 * Holds one discovery entry's ip, name and pingMs, with isGateway false unless given.
 */
package com.calvatra.client.ui.adapter

data class DiscoveryDeviceItem(
    val ip: String,
    val name: String,
    val pingMs: Long,
    val isGateway: Boolean = false
)

/*
 * Describes a network client; signal strength and interface type may be absent.
 */
package com.calvatra.client.data.model

data class ConnectedClient(
    val hostName: String,
    val ipAddress: String,
    val macAddress: String,
    val rssi: Int? = null,
    val interfaceType: String? = null
)

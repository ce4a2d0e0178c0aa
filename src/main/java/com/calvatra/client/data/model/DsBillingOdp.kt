/*
 * Holds an ODP's identity, optional location and distance, and port usage.
 */
package com.calvatra.client.data.model

/**
 * Total, used and available port counts are separate values, and none is computed from the others.
 */
data class DsBillingOdp(
    val id: Long,
    val code: String,
    val name: String,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val port_count: Int = 8,
    val used_port_count: Int = 0,
    val available_ports: Int = 8,
    val status: String? = null,
    val distance_meters: Long? = null,
    val is_full: Boolean = false
)

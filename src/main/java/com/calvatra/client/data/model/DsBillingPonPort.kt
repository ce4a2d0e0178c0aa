/*
 * Describes one PON port and its onu counts; both counts default to zero, and max_onus defaults to
 * 128.
 */
package com.calvatra.client.data.model

data class DsBillingPonPort(
    val id: Long,
    val olt_id: Long? = null,
    val port_number: Int,
    val port_index: String? = null,
    val name: String? = null,
    val status: String? = null,
    val total_onus: Int = 0,
    val online_onus: Int = 0,
    val max_onus: Int = 128
)

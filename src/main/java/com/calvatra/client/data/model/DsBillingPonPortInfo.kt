/*
 * Carries only a PON port's id, number and optional name, a subset of DsBillingPonPort.
 */
package com.calvatra.client.data.model

data class DsBillingPonPortInfo(
    val id: Long,
    val port_number: Int,
    val name: String? = null
)

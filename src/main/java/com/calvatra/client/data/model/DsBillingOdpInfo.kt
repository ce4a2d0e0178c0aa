/*
 * Holds a short ODP reference: id, code, optional name and optional port.
 */
package com.calvatra.client.data.model

data class DsBillingOdpInfo(
    val id: Long,
    val code: String,
    val name: String?,
    val port: Int? = null
)

/*
 * Immutable record of one billing ticket in which only id is required and every other field may be
 * null.
 */
package com.calvatra.client.data.model

/**
 * Photos default to an empty list when omitted, though an explicit null is still accepted.
 */
data class DsBillingTicket(
    val id: Long,
    val ticket_number: String?,
    val ticket_code: String? = null,
    val subject: String?,
    val status: String?,
    val priority: String?,
    val reseller_id: Long? = null,
    val reseller_name: String? = null,
    val object_name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val photos: List<String>? = emptyList()
)

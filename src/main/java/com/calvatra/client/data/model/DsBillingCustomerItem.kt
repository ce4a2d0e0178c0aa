/*
 * Holds one billing customer record: contact details, map coordinates, reseller link and primary
 * service summary.
 */
package com.calvatra.client.data.model

/**
 * Only id has no default; status falls back to "active", and every other field to null.
 */
data class DsBillingCustomerItem(
    val id: Long,
    val code: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val status: String = "active",
    val reseller_id: Long? = null,
    val service: DsBillingCustomerPrimaryService? = null,
    val created_at: String? = null,
)

/*
 * Immutable data for one voucher code with its profile, pricing, status and timestamps.
 */
package com.calvatra.client.data.model

/**
 * Only id and code are required; status defaults to "unused" and validity to 1 day.
 */
data class DsBillingVoucherItem(
    val id: Long,
    val code: String,
    val service_profile_id: Long? = null,
    val service_profile_name: String = "Paket Voucher",
    val price: Double = 0.0,
    val fee_seller: Double = 0.0,
    val status: String = "unused",
    val validity_days: Int = 1,
    val activated_at: String? = null,
    val expires_at: String? = null,
    val created_at: String? = null,
    val notes: String? = null
)

/*
 * Holds one revenue payment entry; every field has a default, so any subset may be supplied.
 */
package com.calvatra.client.data.model

/**
 * Amounts default to 0.0, and type defaults to "income" but, like every text field, may be null.
 */
data class DsBillingRevenuePayment(
    val id: String? = null,
    val reference_number: String? = null,
    val customer_id: String? = null,
    val customer_name: String? = null,
    val service_type: String? = null,
    val package_name: String? = null,
    val amount: Double = 0.0,
    val harga_ppn: Double = 0.0,
    val fee_seller: Double = 0.0,
    val profit: Double = 0.0,
    val method: String? = null,
    val paid_at: String? = null,
    val type: String? = "income",
    val title: String? = null,
    val subtitle: String? = null
)

/*
 * Immutable customer summary whose name must be passed, though it may be null.
 */
package com.calvatra.client.data.model

data class DsBillingCustomerDetailInfo(
    val name: String?,
    val code: String? = null,
    val phone: String? = null,
    val address: String? = null
)

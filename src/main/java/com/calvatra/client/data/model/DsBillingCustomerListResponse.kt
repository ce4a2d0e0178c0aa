/*
 * Pairs a success flag with a customer list that defaults to empty when absent.
 */
package com.calvatra.client.data.model

data class DsBillingCustomerListResponse(
    val success: Boolean,
    val data: List<DsBillingCustomerItem> = emptyList(),
)

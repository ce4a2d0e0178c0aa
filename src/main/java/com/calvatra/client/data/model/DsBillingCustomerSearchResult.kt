package com.calvatra.client.data.model

/** Customers found by a server-side search. */
data class DsBillingCustomerSearchResult(
    val items: List<DsBillingCustomerItem>? = null
)

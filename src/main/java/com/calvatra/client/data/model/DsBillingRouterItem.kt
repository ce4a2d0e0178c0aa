package com.calvatra.client.data.model

/**
 * Data router.
 */
data class DsBillingRouterItem(
    val id: Long,
    val name: String,
    val ip_address: String? = null,
    val status: String? = "online"
)

/*
 * Pairs a work order's required id with nullable title and status.
 */
package com.calvatra.client.data.model

data class DsBillingWorkOrderInfo(
    val id: Long,
    val title: String?,
    val status: String?
)

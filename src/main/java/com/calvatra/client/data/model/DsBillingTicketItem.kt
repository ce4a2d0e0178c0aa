/*
 * Immutable ticket item record that needs only id and title, with status defaulting to "open" and
 * priority to "medium".
 */
package com.calvatra.client.data.model

/**
 * Unlike DsBillingTicket, photos defaults to null here rather than an empty list.
 */
data class DsBillingTicketItem(
    val id: Long,
    val title: String,
    val description: String? = null,
    val status: String = "open",
    val priority: String = "medium",
    val category: String? = null,
    val customer_id: Long? = null,
    val customer_name: String? = null,
    val assigned_to: Long? = null,
    val created_at: String? = null,
    val work_order_id: Long? = null,
    val photos: List<String>? = null
)

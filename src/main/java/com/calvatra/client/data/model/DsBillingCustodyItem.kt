/*
 * Immutable record of one custodied item, holding its identity, quantities, optional serial
 * details and status, with value equality from the data class.
 */
package com.calvatra.client.data.model

/**
 * available_quantity is passed in, not computed from quantity, used_quantity or returned_quantity.
 */
data class DsBillingCustodyItem(
    val id: Long,
    val uuid: String?,
    val item_id: Long,
    val item_name: String,
    val sku: String,
    val category: String,
    val unit: String,
    val quantity: Double,
    val used_quantity: Double,
    val returned_quantity: Double,
    val available_quantity: Double,
    val is_serialized: Boolean = false,
    val serial_number: String? = null,
    val status: String,
    val notes: String? = null,
    val created_at: String? = null
)

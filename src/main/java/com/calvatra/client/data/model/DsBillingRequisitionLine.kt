/*
 * Holds one requisition line: an item with its requested and approved quantities.
 */
package com.calvatra.client.data.model

data class DsBillingRequisitionLine(
    val id: Long,
    val item_id: Long,
    val item_name: String?,
    val quantity_requested: Double,
    val quantity_approved: Double
)

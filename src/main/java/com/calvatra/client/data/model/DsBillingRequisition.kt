/*
 * Holds one requisition's header fields together with an optional list of its line entries.
 */
package com.calvatra.client.data.model

/**
 * Only id, uuid, requisition_number and status lack defaults; items defaults to an empty list but
 * may still be null.
 */
data class DsBillingRequisition(
    val id: Long,
    val uuid: String?,
    val requisition_number: String,
    val requisition_type: String = "dispatch_request",
    val requisition_type_label: String? = null,
    val urgency: String = "normal",
    val status: String,
    val requester_name: String? = null,
    val approver_name: String? = null,
    val items_count: Int = 0,
    val notes: String? = null,
    val created_at: String? = null,
    val approved_at: String? = null,
    val items: List<DsBillingRequisitionLine>? = emptyList()
)

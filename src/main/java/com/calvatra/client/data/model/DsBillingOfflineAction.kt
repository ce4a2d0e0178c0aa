package com.calvatra.client.data.model

/**
 * Describes one action by uuid and type, with an optional work order id and an untyped payload
 * map.
 */
data class DsBillingOfflineAction(
    val uuid: String,
    val action_type: String,
    val work_order_id: Long? = null,
    val payload: Map<String, Any?> = emptyMap(),
    val client_timestamp: String = ""
)

/*
 * Holds eight work-order action flags, from starting to rejecting; each defaults to false when
 * omitted.
 */
package com.calvatra.client.data.model

data class DsBillingWorkOrderPermissions(
    val can_start: Boolean = false,
    val can_request_approval: Boolean = false,
    val can_complete: Boolean = false,
    val can_approve: Boolean = false,
    val can_assign: Boolean = false,
    val can_cancel: Boolean = false,
    val can_accept: Boolean = false,
    val can_reject: Boolean = false
)

package com.calvatra.client.data.model

// ─── Work Order summary ────────────────────────────────────────────────────────

data class DsBillingWorkOrderSummary(
    val total: Int = 0,
    val pending: Int = 0,
    val assigned: Int = 0,
    val in_progress: Int = 0,
    val pending_approval: Int = 0,
    val completed: Int = 0
)

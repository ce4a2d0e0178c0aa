package com.calvatra.client.data.model

// ─── Voucher summary ───────────────────────────────────────────────────────────

data class DsBillingVoucherSummary(
    val total_vouchers: Int = 0,
    val total_revenue: Double = 0.0,
    val active_count: Int = 0,
    val used_count: Int = 0,
    val unused_count: Int = 0,
    val expired_count: Int = 0
)

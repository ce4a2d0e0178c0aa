/*
 * Pairs a voucher summary with a voucher item list; omitted fields take default values.
 */
package com.calvatra.client.data.model

data class DsBillingVoucherResponse(
    val success: Boolean = true,
    val message: String? = null,
    val summary: DsBillingVoucherSummary = DsBillingVoucherSummary(),
    val count: Int = 0,
    val data: List<DsBillingVoucherItem> = emptyList(),
)

/*
 * Wraps voucher request items; count is a separate field, not derived from data.
 */
package com.calvatra.client.data.model

data class DsBillingVoucherRequestsResponse(
    val success: Boolean = true,
    val message: String? = null,
    val count: Int = 0,
    val data: List<DsBillingVoucherRequestItem> = emptyList(),
)

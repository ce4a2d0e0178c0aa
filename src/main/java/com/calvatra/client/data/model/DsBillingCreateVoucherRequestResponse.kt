/*
 * Wraps one voucher-request item; success defaults to true, message and data to null.
 */
package com.calvatra.client.data.model

data class DsBillingCreateVoucherRequestResponse(
    val success: Boolean = true,
    val message: String? = null,
    val data: DsBillingVoucherRequestItem? = null
)

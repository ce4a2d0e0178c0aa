/*
 * Wraps voucher package items with a status; the defaults give a successful empty list.
 */
package com.calvatra.client.data.model

data class DsBillingVoucherPackagesResponse(
    val success: Boolean = true,
    val message: String? = null,
    val data: List<DsBillingVoucherPackageItem> = emptyList(),
)

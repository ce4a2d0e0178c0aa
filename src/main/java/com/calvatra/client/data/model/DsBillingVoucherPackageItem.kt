/*
 * Holds one voucher package's pricing, validity, quota and speeds; only id and name have no
 * defaults, so every caller must supply them.
 */
package com.calvatra.client.data.model

data class DsBillingVoucherPackageItem(
    val id: Long,
    val name: String,
    val code: String? = null,
    val service_type: String = "Hotspot",
    val unit_price: Double = 0.0,
    val cost_price: Double = 0.0,
    val margin: Double = 0.0,
    val validity_days: Int = 1,
    val validity_hours: Int = 0,
    val quota_value: Double = 0.0,
    val quota_unit: String = "MB",
    val download_speed: Int = 0,
    val upload_speed: Int = 0,
    val description: String? = null,
)

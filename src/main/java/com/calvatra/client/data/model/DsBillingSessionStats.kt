/*
 * Session counts by type plus a stored, not summed, total, each defaulting to zero.
 */
package com.calvatra.client.data.model

data class DsBillingSessionStats(
    val total: Int = 0,
    val pppoe: Int = 0,
    val hotspot: Int = 0,
    val voucher: Int = 0
)

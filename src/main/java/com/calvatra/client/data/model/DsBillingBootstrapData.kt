/*
 * Carries the server time plus lists of work orders, custody items and ODPs, each with its own
 * count field; every field but server_time defaults to zero or empty.
 */
package com.calvatra.client.data.model

data class DsBillingBootstrapData(
    val server_time: String,
    val unread_notifications: Int = 0,
    val work_orders_count: Int = 0,
    val work_orders: List<DsBillingWorkOrder> = emptyList(),
    val custody_count: Int = 0,
    val custody_items: List<DsBillingCustodyItem> = emptyList(),
    val odps_count: Int = 0,
    val odps: List<DsBillingOdp> = emptyList()
)

/*
 * Inventory totals for billing; units is a Double, all default zero.
 */
package com.calvatra.client.data.model

data class DsBillingInventorySummary(
    val total_items: Int = 0,
    val total_units: Double = 0.0,
    val serialized_items: Int = 0
)

/*
 * Per-material usage totals, where quantity and count default to zero when not supplied.
 */
package com.calvatra.client.data.model

data class DsBillingTopMaterial(
    val material_name: String,
    val total_quantity: Double = 0.0,
    val usage_count: Int = 0
)

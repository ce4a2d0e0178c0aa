package com.calvatra.client.data.model

// ─── Warehouse items ───────────────────────────────────────────────────────────

data class DsBillingWarehouseItem(
    val id: Long,
    val uuid: String?,
    val name: String,
    val sku: String,
    val category: String,
    val unit: String,
    val brand: String? = null,
    val model: String? = null,
    val is_serialized: Boolean = false,
    val cost_price: Double = 0.0,
    val available_stock: Double = 0.0,
    val is_available: Boolean = false
)

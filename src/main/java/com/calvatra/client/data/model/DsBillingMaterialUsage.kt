/*
 * Records one used material entry: its name, quantity and an optional serial number.
 */
package com.calvatra.client.data.model

data class DsBillingMaterialUsage(
    val id: Long,
    val material_name: String,
    val quantity: Int,
    val serial_number: String?
)

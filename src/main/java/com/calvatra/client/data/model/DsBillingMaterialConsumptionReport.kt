/*
 * Summarizes material use over one period; the counts default to zero and the top-materials list
 * defaults to empty.
 */
package com.calvatra.client.data.model

data class DsBillingMaterialConsumptionReport(
    val period: String,
    val period_label: String,
    val total_materials_used: Int = 0,
    val total_ont_installed: Int = 0,
    val total_dropcore_meters: Int = 0,
    val top_materials: List<DsBillingTopMaterial> = emptyList()
)

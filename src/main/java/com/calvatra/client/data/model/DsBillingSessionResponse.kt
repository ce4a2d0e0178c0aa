/*
 * Bundles session rows with their counts; omitted stats and data default to empty.
 */
package com.calvatra.client.data.model

data class DsBillingSessionResponse(
    val success: Boolean,
    val tab: String = "all",
    val stats: DsBillingSessionStats = DsBillingSessionStats(),
    val data: List<DsBillingSessionItem> = emptyList()
)

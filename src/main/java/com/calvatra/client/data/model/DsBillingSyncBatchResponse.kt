/*
 * Carries a batch sync reply with a flag and message; the counts default to zero and the results
 * to an empty list.
 */
package com.calvatra.client.data.model

data class DsBillingSyncBatchResponse(
    val success: Boolean,
    val message: String,
    val processed_count: Int = 0,
    val success_count: Int = 0,
    val failed_count: Int = 0,
    val results: List<DsBillingSyncActionResult> = emptyList(),
)

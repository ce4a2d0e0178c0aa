/*
 * Holds one ping diagnostic's outcome: success and failure counts, plus nullable response times.
 */
package com.calvatra.client.data.model

data class PingDiagResult(
    val state: String,
    val host: String,
    val successCount: Int,
    val failureCount: Int,
    val avgResponseTime: Int?,
    val minResponseTime: Int?,
    val maxResponseTime: Int?,
)

/*
 * Holds one technician's performance figures for a period; the counts, rate and average minutes
 * default to zero, the two text labels to a dash, and the breakdown to an empty map.
 */
package com.calvatra.client.data.model

data class DsBillingTechnicianPerformance(
    val technician_id: Long,
    val technician_name: String,
    val period: String,
    val period_label: String,
    val total_assigned: Int = 0,
    val total_completed: Int = 0,
    val in_progress: Int = 0,
    val pending_approval: Int = 0,
    val pending: Int = 0,
    val completion_rate_percent: Double = 0.0,
    val avg_duration_minutes: Int = 0,
    val avg_duration_formatted: String = "-",
    val score_label: String = "-",
    val breakdown_by_type: Map<String, Int> = emptyMap(),
)

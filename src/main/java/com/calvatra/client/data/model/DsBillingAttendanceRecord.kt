/*
 * Describes one attendance entry: status, check-in and check-out values, check-in coordinates and
 * notes, each nullable and null by default.
 */
package com.calvatra.client.data.model

data class DsBillingAttendanceRecord(
    val id: String? = null,
    val status: String? = null,
    val checked_in_at: String? = null,
    val checked_in_time: String? = null,
    val checked_out_at: String? = null,
    val checked_out_time: String? = null,
    val check_in_latitude: Double? = null,
    val check_in_longitude: Double? = null,
    val notes: String? = null,
)

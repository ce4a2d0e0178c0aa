/*
 * Reports today's attendance as three flags that default to false, plus an optional date and an
 * optional record.
 */
package com.calvatra.client.data.model

data class DsBillingAttendanceTodayData(
    val has_checked_in: Boolean = false,
    val has_checked_out: Boolean = false,
    val is_active_shift: Boolean = false,
    val date: String? = null,
    val attendance: DsBillingAttendanceRecord? = null,
)

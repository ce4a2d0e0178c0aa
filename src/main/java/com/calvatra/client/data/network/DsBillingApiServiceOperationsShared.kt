package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingActivityLogItem
import com.calvatra.client.data.model.DsBillingAttendanceTodayData
import com.calvatra.client.data.model.DsBillingPayrollItem
import com.calvatra.client.data.model.DsBillingRevenueSummary
import com.calvatra.client.data.model.DsBillingTechnician
import com.google.gson.reflect.TypeToken

// ── Calls the main screen shares with the operations screens (attendance, reports, payroll) ──

suspend fun DsBillingApiService.getTodayAttendance(): Result<DsBillingAttendanceTodayData> =
    call("/api/mobile/workforce/attendance/today") { root -> data(root, DsBillingAttendanceTodayData::class.java) }

suspend fun DsBillingApiService.getActivityLogs(limit: Int): Result<List<DsBillingActivityLogItem>> =
    call("/api/mobile/activity-logs?limit=$limit") { root ->
        data(root, object : TypeToken<List<DsBillingActivityLogItem>>() {}.type)
    }

suspend fun DsBillingApiService.getRevenueSummary(
    period: String,
    filterType: String = "all",
    startDate: String? = null,
    endDate: String? = null
): Result<DsBillingRevenueSummary> = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    fetchRevenueSummary(period, filterType, startDate, endDate)
}

suspend fun DsBillingApiService.getPayrollHistory(): Result<List<DsBillingPayrollItem>> =
    call("/api/mobile/workforce/payroll") { root ->
        data(root, object : TypeToken<List<DsBillingPayrollItem>>() {}.type)
    }

/** The technicians of the user's branch. */
suspend fun DsBillingApiService.getTechnicians(): Result<List<DsBillingTechnician>> =
    call("/api/mobile/workforce/technicians") { root -> data(root, TechnicianListTypeToken().type) }

/*
 * Adds the dashboard and payroll calls to DsBillingApiService. Each one except the revenue summary
 * is a GET through call that decodes the envelope's "data" into a model, and the revenue summary
 * is built by fetchRevenueSummary on IO.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingActivityLogItem
import com.calvatra.client.data.model.DsBillingAttendanceTodayData
import com.calvatra.client.data.model.DsBillingPayrollItem
import com.calvatra.client.data.model.DsBillingRevenueSummary
import com.calvatra.client.data.model.DsBillingUser
import com.google.gson.reflect.TypeToken

// ── The main screen's calls: dashboard and payroll (getServiceProfiles and createCustomer are in DsBillingApiServiceCustomers.kt, getDeviceDiagnostics in DsBillingApiServiceDevices.kt) ──

suspend fun DsBillingApiService.getTodayAttendance(): Result<DsBillingAttendanceTodayData> =
    call("/api/mobile/workforce/attendance/today") { root -> data(root, DsBillingAttendanceTodayData::class.java) }

suspend fun DsBillingApiService.getProfile(): Result<DsBillingUser> =
    call("/api/mobile/profile") { root -> data(root, DsBillingUser::class.java) }

/**
 * [limit] is appended as a number, with no range check here.
 */
suspend fun DsBillingApiService.getActivityLogs(limit: Int): Result<List<DsBillingActivityLogItem>> =
    call("/api/mobile/activity-logs?limit=$limit") { root ->
        data(root, object : TypeToken<List<DsBillingActivityLogItem>>() {}.type)
    }

/**
 * The date bounds default to null and the filter to "all", and all four values are handed on to
 * fetchRevenueSummary.
 */
suspend fun DsBillingApiService.getRevenueSummary(
    period: String,
    filterType: String = "all",
    startDate: String? = null,
    endDate: String? = null
): Result<DsBillingRevenueSummary> = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    fetchRevenueSummary(period, filterType, startDate, endDate)
}

/**
 * A missing "data" fails the call rather than giving an empty history.
 */
suspend fun DsBillingApiService.getPayrollHistory(): Result<List<DsBillingPayrollItem>> =
    call("/api/mobile/workforce/payroll") { root ->
        data(root, object : TypeToken<List<DsBillingPayrollItem>>() {}.type)
    }

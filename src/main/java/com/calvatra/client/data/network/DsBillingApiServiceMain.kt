package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingActivityLogItem
import com.calvatra.client.data.model.DsBillingAttendanceTodayData
import com.calvatra.client.data.model.DsBillingDeviceDiagnostics
import com.calvatra.client.data.model.DsBillingPayrollItem
import com.calvatra.client.data.model.DsBillingRevenueSummary
import com.calvatra.client.data.model.DsBillingUser
import com.google.gson.reflect.TypeToken

// ── The main screen's calls: dashboard, device diagnostics, payroll (getServiceProfiles and createCustomer are in DsBillingApiServiceCustomers.kt) ──

suspend fun DsBillingApiService.getTodayAttendance(): Result<DsBillingAttendanceTodayData> =
    call("/api/mobile/workforce/attendance/today") { root -> data(root, DsBillingAttendanceTodayData::class.java) }

suspend fun DsBillingApiService.getProfile(): Result<DsBillingUser> =
    call("/api/mobile/profile") { root -> data(root, DsBillingUser::class.java) }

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

suspend fun DsBillingApiService.getDeviceDiagnostics(serialNumber: String): Result<DsBillingDeviceDiagnostics> =
    call("/api/mobile/network/devices/${enc(serialNumber)}/diagnostics") { root ->
        data(root, DsBillingDeviceDiagnostics::class.java)
    }

suspend fun DsBillingApiService.getPayrollHistory(): Result<List<DsBillingPayrollItem>> =
    call("/api/mobile/workforce/payroll") { root ->
        data(root, object : TypeToken<List<DsBillingPayrollItem>>() {}.type)
    }

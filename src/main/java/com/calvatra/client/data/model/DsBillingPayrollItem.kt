/*
 * Holds one payroll record for a period, with its pay components, attendance counts and optional
 * technician and branch names.
 */
package com.calvatra.client.data.model

/**
 * Every amount defaults to zero and status to "paid". net_salary_formatted falls back to "-"
 * separately from the numeric net_salary.
 */
data class DsBillingPayrollItem(
    val id: Long,
    val period: String,
    val period_label: String,
    val base_salary: Double = 0.0,
    val allowances: Double = 0.0,
    val incentive_installation: Double = 0.0,
    val incentive_repair: Double = 0.0,
    val performance_bonus: Double = 0.0,
    val deductions: Double = 0.0,
    val net_salary: Double = 0.0,
    val net_salary_formatted: String = "-",
    val status: String = "paid",
    val payment_date: String? = null,
    val work_days: Int = 0,
    val present_days: Int = 0,
    val technician_name: String? = null,
    val branch_name: String? = null
)

package com.calvatra.client.data.model

/**
 * Ringkasan pendapatan.
 */
data class DsBillingRevenueSummary(
    val period: String? = null,
    val period_label: String? = null,
    val paid_total: Double = 0.0,
    val paid_count: Int = 0,
    val today_income: Double = 0.0,
    val month_income: Double = 0.0,
    val balance: Double = 0.0,
    val growth_percentage: Double = 0.0,
    val gross_revenue: Double = 0.0,
    val net_margin: Double = 0.0,
    val reseller_commission: Double = 0.0,
    val total_cost: Double = 0.0,
    val setor_pusat: Double = 0.0,
    val margin_percentage: Double = 0.0,
    val pelanggan_revenue: Double = 0.0,
    val voucher_revenue: Double = 0.0,
    val pelanggan_commission: Double = 0.0,
    val voucher_commission: Double = 0.0,
    val pending_count: Int = 0,
    val failed_count: Int = 0,
    val unpaid_total: Double = 0.0,
    val unpaid_count: Int = 0,
    val suspended_count: Int = 0,
    val online_count: Int = 0,
    val pppoe_income: Double = 0.0,
    val hotspot_income: Double = 0.0,
    val pppoe_hotspot_total: Double = 0.0,
    val voucher_income: Double = 0.0,
    val recent_payments: List<DsBillingRevenuePayment> = emptyList(),
    val transactions: List<DsBillingRevenuePayment> = emptyList()
)

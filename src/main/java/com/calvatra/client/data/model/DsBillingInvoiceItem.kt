/*
 * Describes one invoice line with customer and service details, and derives a paid flag and an
 * "Rp"-prefixed display amount.
 */
package com.calvatra.client.data.model

import java.util.Locale

data class DsBillingInvoiceItem(
    val id: Long,
    val invoice_number: String? = null,
    val customer_id: Long? = null,
    val customer_name: String? = null,
    val customer_code: String? = null,
    val pppoe_username: String? = null,
    val service_profile_name: String? = null,
    val period: String? = null,
    val amount: Double = 0.0,
    val total_amount: Double? = null,
    val status: String = "unpaid",
    val due_date: String? = null,
    val paid_at: String? = null,
    val description: String? = null,
    val notes: String? = null
) {
    /**
     * The match ignores case and accepts either "paid" or "lunas"; any other status, including the
     * default "unpaid", counts as not paid.
     */
    val isPaid: Boolean get() = status.equals("paid", ignoreCase = true) || status.equals("lunas", ignoreCase = true)
    /**
     * Uses amount only when positive, otherwise total_amount, otherwise zero; Locale.US gives
     * comma grouping with no decimals, so 1500000.4 becomes "Rp 1,500,000".
     */
    val amountFormatted: String get() = "Rp ${String.format(Locale.US, "%,.0f", if (amount > 0) amount else (total_amount ?: 0.0))}"
}

package com.calvatra.client.data.model

/** One voucher request (permohonan) with its pricing, delivery and review status. */
data class DsBillingVoucherRequestItem(
    val id: Long,
    val request_no: String,
    val service_profile_id: Long,
    val service_profile_name: String = "Paket",
    val quantity: Int = 0,
    val unit_price: Double = 0.0,
    val cost_price: Double = 0.0,
    val total_amount: Double = 0.0,
    val estimated_profit: Double = 0.0,
    val delivery_type: String = "physical_print",
    val delivery_type_label: String = "Cetak Fisik",
    val payment_method: String = "deposit",
    val payment_status: String = "unpaid",
    val status: String = "pending",
    val status_label: String = "Menunggu Review",
    val status_color: String = "amber",
    val rejection_reason: String? = null,
    val notes: String? = null,
    val created_at: String? = null,
    val approved_at: String? = null,
    val completed_at: String? = null,
    val has_generated_vouchers: Boolean = false,
    val voucher_count: Int = 0,
)

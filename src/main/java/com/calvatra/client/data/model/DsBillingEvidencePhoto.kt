/*
 * Holds one evidence photo record with optional GPS position and accuracy, capture and upload
 * details, and links to a ticket or work order; every field has a default.
 */
package com.calvatra.client.data.model

data class DsBillingEvidencePhoto(
    val uuid: String? = null,
    val type: String = "evidence",
    val caption: String? = null,
    val url: String = "",
    val uploaded_at: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracy: Float? = null,
    val captured_at: String? = null,
    val uploaded_by: Long? = null,
    val technician_name: String? = null,
    val ticket_id: Long? = null,
    val work_order_id: Long? = null
) {
    /**
     * category just mirrors type, so it reads "evidence" unless another type was set.
     */
    val category: String get() = type
}

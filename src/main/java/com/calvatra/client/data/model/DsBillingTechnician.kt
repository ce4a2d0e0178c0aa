/*
 * Holds one technician's identity and contact details; only id and name are required, and every
 * other field defaults to null.
 */
package com.calvatra.client.data.model

data class DsBillingTechnician(
    val id: Long,
    val name: String,
    val email: String? = null,
    val phone: String? = null,
    val whatsapp: String? = null,
    val job_title: String? = null,
    val branch_id: Long? = null,
)

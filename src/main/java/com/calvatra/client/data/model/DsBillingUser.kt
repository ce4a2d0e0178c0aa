/*
 * Immutable data holding one billing user's identity, role, organisational links and branding.
 */
package com.calvatra.client.data.model

/**
 * Only id, name and email are required; other fields default to null, role "STAFF" or an empty
 * permission list.
 */
data class DsBillingUser(
    val id: Long,
    val name: String,
    val username: String? = null,
    val email: String,
    val role: String = "STAFF",
    val job_title: String? = null,
    val branch_id: Long? = null,
    val reseller_id: Long? = null,
    val wilayah: String? = null,
    val branch_name: String? = null,
    val brand_name: String? = null,
    val logo_url: String? = null,
    val company_id: Long? = null,
    val permissions: List<String> = emptyList()
)

/*
 * Carries partner profile details from the network layer and serves as the data payload of a
 * partner info response.
 */
package com.calvatra.client.data.network

/**
 * Only partner_name must be given; every other field defaults to null when omitted.
 */
data class PartnerInfoData(
    val partner_name: String,
    val partner_legal_name: String? = null,
    val partner_logo_url: String? = null,
    val partner_service_type: String? = null,
    val partner_license_no: String? = null,
    val partner_description: String? = null,
    val partner_website: String? = null,
    val partner_phone: String? = null,
    val partner_email: String? = null,
    val partner_backup: String? = null,
    val company_name: String? = null,
    val server_cluster: String? = null
)

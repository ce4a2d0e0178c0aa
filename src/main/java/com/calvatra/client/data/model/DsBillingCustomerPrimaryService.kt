package com.calvatra.client.data.model

/** Ringkasan layanan utama pelanggan. */
data class DsBillingCustomerPrimaryService(
    val id: Long? = null,
    val username: String? = null,
    val password: String? = null,
    val status: String? = null,
    val profile_id: Long? = null,
    val profile_name: String? = null,
    val onu_serial: String? = null,
    val ip_address: String? = null,
    val mac_address: String? = null,
    val olt_name: String? = null,
    val service_type: String? = "pppoe",
)

/*
 * Holds the fields needed to create a billing customer. Only name, phone, username, password and
 * service_profile_id must be given, and every other field has a default.
 */
package com.calvatra.client.data.model

/**
 * login_method, billing_cycle and status default to fixed strings rather than null, though callers
 * may still pass null explicitly.
 */
data class DsBillingCreateCustomerRequest(
    val name: String,
    val phone: String,
    val email: String? = null,
    val address: String? = null,
    val username: String,
    val password: String,
    val login_method: String? = "username_and_password",
    val service_profile_id: Long,
    val router_id: Long? = null,
    val odp_id: Long? = null,
    val port_number: Int? = null,
    val onu_serial: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val billing_cycle: String? = "monthly",
    val setup_fee: Double? = null,
    val static_ip: String? = null,
    val mac_address: String? = null,
    val notes: String? = null,
    val activation_date: String? = null,
    val status: String? = "active"
)

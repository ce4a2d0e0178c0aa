/*
 * Immutable customer record in which every field is nullable and defaults to null, so any subset
 * can be supplied.
 */
package com.calvatra.client.data.model

/**
 * latitude and longitude are separate optional Doubles, so either can be absent.
 */
data class DsBillingCustomer(
    val id: Long? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val whatsapp: String? = null,
    val address: String? = null,
    val customer_code: String? = null,
    val pppoe_username: String? = null,
    val onu_sn: String? = null,
    val reseller_id: Long? = null,
    val reseller_name: String? = null,
    val package_name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

/*
 * Holds one connection session record; defaults such as "-" addresses, "0s" uptime, zero byte
 * counts and "Router" fill any fields left out at construction.
 */
package com.calvatra.client.data.model

data class DsBillingSessionItem(
    val id: Long,
    val type: String = "pppoe",
    val username: String? = null,
    val ip_address: String = "-",
    val mac_address: String = "-",
    val uptime: String = "0s",
    val bytes_in: Long = 0,
    val bytes_out: Long = 0,
    val router_id: Long? = null,
    val router_name: String = "Router",
    val customer_name: String? = null,
    val customer_code: String? = null,
    val service_profile: String? = null,
    val session_started_at: String? = null
)

/*
 * Carries a login reply: a token whose type defaults to Bearer, the user, and optional
 * configuration and server details.
 */
package com.calvatra.client.data.model

data class DsBillingLoginResponse(
    val success: Boolean,
    val message: String? = null,
    val token: String,
    val token_type: String? = "Bearer",
    val user: DsBillingUser,
    val acs_config: DsBillingAcsConfig? = null,
    val server_time: String? = null,
    val server_url: String? = null
)

/*
 * Holds an ACS URL and username, either of which may be null.
 */
package com.calvatra.client.data.model

data class DsBillingAcsConfig(
    val url: String?,
    val username: String?
)

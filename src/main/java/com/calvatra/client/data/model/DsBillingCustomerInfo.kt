/*
 * Minimal customer reference with a required non-null id, while name and code may be null.
 */
package com.calvatra.client.data.model

data class DsBillingCustomerInfo(
    val id: Long,
    val name: String?,
    val code: String? = null
)

/*
 * Pairs a numeric id with a name; neither may be null.
 */
package com.calvatra.client.data.model

data class DsBillingApprover(
    val id: Long,
    val name: String,
)

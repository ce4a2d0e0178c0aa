/*
 * Holds a short OLT reference: id, name and optional code.
 */
package com.calvatra.client.data.model

data class DsBillingOltInfo(
    val id: Long,
    val name: String,
    val code: String? = null
)

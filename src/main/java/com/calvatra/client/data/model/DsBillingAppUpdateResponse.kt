/*
 * Wraps one update-check result with a success flag and an optional message.
 */
package com.calvatra.client.data.model

data class DsBillingAppUpdateResponse(
    val success: Boolean,
    val message: String? = null,
    val data: DsBillingAppUpdateInfo,
)

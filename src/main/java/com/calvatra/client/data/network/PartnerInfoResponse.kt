/*
 * Wraps a success flag with partner details, which may be null.
 */
package com.calvatra.client.data.network

data class PartnerInfoResponse(
    val success: Boolean,
    val data: PartnerInfoData? = null
)

/*
 * Fetches voucher requests, optionally filtered by status, and lets the service's Gson map the
 * body onto DsBillingVoucherRequestsResponse. Error responses and exceptions become
 * Result.failure.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingVoucherRequestsResponse
import java.net.URLEncoder

internal suspend fun fetchVoucherRequests(
    status: String?,
    service: DsBillingApiService,
): Result<DsBillingVoucherRequestsResponse> {
    return try {
        val params = mutableListOf<String>()
        // A null, blank or "all" status sends no filter. Any other status is URL-encoded, so
        // "pending review" becomes status=pending+review.
        if (!status.isNullOrBlank() && status != "all") params.add("status=${URLEncoder.encode(status, "UTF-8")}")
        val query = if (params.isEmpty()) "" else "?${params.joinToString("&")}"

        val req = service.newRequestBuilder("/api/mobile/vouchers/requests$query").get().build()

        service.client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) return Result.failure(Exception(service.extractErrorMessage(body, resp.code)))
            val obj = service.gson.fromJson(body, DsBillingVoucherRequestsResponse::class.java)
            Result.success(obj)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/*
 * Fetches vouchers with an optional status filter and an optional free-text search, and
 * deserializes the body into DsBillingVoucherResponse. It follows the same request and error path
 * as the voucher-request fetch.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingVoucherResponse
import java.net.URLEncoder

internal suspend fun fetchVouchers(
    status: String?,
    search: String?,
    service: DsBillingApiService,
): Result<DsBillingVoucherResponse> {
    return try {
        val params = mutableListOf<String>()
        if (!status.isNullOrBlank() && status != "all") params.add("status=${URLEncoder.encode(status, "UTF-8")}")
        if (!search.isNullOrBlank()) params.add("q=${URLEncoder.encode(search, "UTF-8")}")
        // With status "used" and search "ab" the query is ?status=used&q=ab, and with neither set
        // the path has no query.
        val query = if (params.isEmpty()) "" else "?${params.joinToString("&")}"

        val req = service.newRequestBuilder("/api/mobile/vouchers$query").get().build()

        service.client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) return Result.failure(Exception(service.extractErrorMessage(body, resp.code)))
            val obj = service.gson.fromJson(body, DsBillingVoucherResponse::class.java)
            Result.success(obj)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

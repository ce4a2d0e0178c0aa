/*
 * Lists customers: optional filters become a query string, a GET runs on the IO dispatcher, and
 * each element of the response's "data" array is mapped to DsBillingCustomerItem with gson. Only
 * one request is made, with per_page=100, and no later pages are fetched. Non-2xx statuses and
 * thrown exceptions both come back as failures.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingCustomerItem
import com.google.gson.JsonParser
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── GET /api/mobile/customers ────────────────────────────────────────────────

internal suspend fun DsBillingApiService.getCustomers(
    search: String? = null,
    status: String? = null,
    serviceType: String? = null
): Result<List<DsBillingCustomerItem>> = withContext(Dispatchers.IO) {
    return@withContext try {
        val params = mutableListOf<String>()
        // Null or blank filters are skipped, and values are form-encoded, so a search of "ana b"
        // becomes q=ana+b.
        if (!search.isNullOrBlank()) params += "q=${URLEncoder.encode(search, "UTF-8")}"
        if (!status.isNullOrBlank()) params += "status=${URLEncoder.encode(status, "UTF-8")}"
        // "all" means no service-type filter and is not sent.
        if (!serviceType.isNullOrBlank() && serviceType != "all")
            params += "service_type=${URLEncoder.encode(serviceType, "UTF-8")}"
        params += "per_page=100"
        val qs = "?" + params.joinToString("&")
        val request = newRequestBuilder("/api/mobile/customers$qs").get().build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (response.isSuccessful) {
                val root = JsonParser.parseString(body).asJsonObject
                val dataArr = root.getAsJsonArray("data")
                val list = dataArr.map { elem ->
                    gson.fromJson(elem, DsBillingCustomerItem::class.java)
                }
                Result.success(list)
            } else {
                Result.failure(Exception(extractErrorMessage(body, response.code)))
            }
        }
    } catch (e: Exception) { Result.failure(e) }
}

/*
 * Fetches one page of invoices from the mobile invoices endpoint on the IO dispatcher, builds the
 * query string from optional filters and paging, and decodes the response's data array into
 * invoice items. Every outcome, including network and parse exceptions, is returned as a Result
 * rather than thrown.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingInvoiceItem
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun DsBillingApiService.getInvoices(
    status: String? = null,
    search: String? = null,
    page: Int = 1,
    perPage: Int = 100,
): Result<List<DsBillingInvoiceItem>> =
    withContext(Dispatchers.IO) {
        try {
            val query = mutableListOf<String>()
            // A blank status, or "all" in any letter case, adds no status filter.
            if (!status.isNullOrBlank() && !status.equals("all", ignoreCase = true)) {
                query.add("status=${URLEncoder.encode(status, "UTF-8")}")
            }
            if (!search.isNullOrBlank()) {
                query.add("search=${URLEncoder.encode(search, "UTF-8")}")
            }
            // Paging is always sent. With status "Paid", search "a b" and the defaults, the query
            // becomes ?status=Paid&search=a+b&page=1&per_page=100.
            query.add("page=$page")
            query.add("per_page=$perPage")
            val queryStr = if (query.isNotEmpty()) "?${query.joinToString("&")}" else ""

            val request =
                newRequestBuilder("/api/mobile/invoices$queryStr")
                    .get().build()
            val response = client.newCall(request).execute()
            response.use { resp ->
                val body = resp.body?.string() ?: ""
                if (resp.isSuccessful) {
                    val root = JsonParser.parseString(body).asJsonObject
                    // A response without a data key yields an empty list rather than an error.
                    val arr = root.getAsJsonArray("data") ?: JsonArray()
                    Result.success(
                        arr.map { gson.fromJson(it, DsBillingInvoiceItem::class.java) },
                    )
                } else {
                    Result.failure(Exception(extractErrorMessage(body, resp.code)))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

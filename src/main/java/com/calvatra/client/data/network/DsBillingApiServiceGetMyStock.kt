/*
 * Retrieves custody items from the my-stock inventory endpoint on the IO dispatcher, optionally
 * filtered by a URL-encoded search term. It decodes the data array through a TypeToken list type.
 * Failures come back as Result values, with HTTP 401 told apart from other errors.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingCustodyItem
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun DsBillingApiService.getMyStock(search: String? = null): Result<List<DsBillingCustodyItem>> =
    withContext(Dispatchers.IO) {
        try {
            // Only a non-blank search adds a query, so otherwise the path is requested bare.
            val query = if (!search.isNullOrBlank()) {
                "?search=${URLEncoder.encode(search, "UTF-8")}"
            } else {
                ""
            }
            val request = newRequestBuilder("/api/mobile/inventory/my-stock$query").get().build()
            val response = client.newCall(request).execute()
            response.use { resp ->
                val body = resp.body?.string() ?: ""
                if (resp.isSuccessful) {
                    val root = JsonParser.parseString(body).asJsonObject
                    val dataArray = root.getAsJsonArray("data")
                    val list: List<DsBillingCustodyItem> =
                        gson.fromJson(dataArray, DsBillingApiServiceGetMyStockType().type)
                    Result.success(list)
                } else if (resp.code == 401) {
                    Result.failure(SessionExpiredException())
                } else {
                    Result.failure(Exception(extractErrorMessage(body, resp.code)))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

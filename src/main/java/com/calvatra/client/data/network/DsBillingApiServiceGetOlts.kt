/*
 * Lists OLT network entries on the IO dispatcher, optionally filtered by an encoded text query,
 * and converts each element of the data array into an OLT object. Non-success responses and
 * exceptions become failed Results.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingOlt
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun DsBillingApiService.getOlts(query: String? = null): Result<List<DsBillingOlt>> =
    withContext(Dispatchers.IO) {
        try {
            val sb = StringBuilder("/api/mobile/network/olts?")
            // A null or blank query adds no q parameter.
            if (!query.isNullOrBlank()) sb.append("q=${URLEncoder.encode(query, "UTF-8")}&")
            val response = client.newCall(newRequestBuilder(sb.toString().trimEnd(*charArrayOf())).get().build()).execute()
            response.use { resp ->
                val body = resp.body?.string() ?: ""
                if (resp.isSuccessful) {
                    // A response without a data key yields an empty list rather than a failure.
                    val arr = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data") ?: JsonArray()
                    Result.success(arr.map { gson.fromJson(it, DsBillingOlt::class.java) })
                } else {
                    Result.failure(Exception(extractErrorMessage(body, resp.code)))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

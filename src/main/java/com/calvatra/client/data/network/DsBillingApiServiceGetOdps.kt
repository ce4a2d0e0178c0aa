/*
 * Lists ODP network entries on the IO dispatcher. It appends each optional filter (text query,
 * latitude, longitude) as its own parameter, then maps each element of the response's data array
 * to an ODP object. Errors and exceptions are returned as failed Results.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingOdp
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun DsBillingApiService.getOdps(
    query: String? = null,
    latitude: Double? = null,
    longitude: Double? = null,
): Result<List<DsBillingOdp>> =
    withContext(Dispatchers.IO) {
        try {
            // Each filter appends "name=value&", so any subset of the three can be combined.
            // Coordinates use Double's default string form, for example latitude=1.5.
            val sb = StringBuilder("/api/mobile/network/odps?")
            if (!query.isNullOrBlank()) sb.append("q=${URLEncoder.encode(query, "UTF-8")}&")
            if (latitude != null) sb.append("latitude=$latitude&")
            if (longitude != null) sb.append("longitude=$longitude&")
            val response = client.newCall(newRequestBuilder(sb.toString().trimEnd(*charArrayOf())).get().build()).execute()
            response.use { resp ->
                val body = resp.body?.string() ?: ""
                if (resp.isSuccessful) {
                    val arr = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data")
                    Result.success(arr.map { gson.fromJson(it, DsBillingOdp::class.java) })
                } else {
                    Result.failure(Exception(extractErrorMessage(body, resp.code)))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

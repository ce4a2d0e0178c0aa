/*
 * Runs a text search over network devices with a fixed limit of 5000 and an optional source
 * filter. The response is parsed the same way as the filtered device search, so errors and
 * exceptions come back as failures.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingOnuDevice
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DsBillingApiService.searchNetworkDevices(query: String, source: String? = null): Result<List<DsBillingOnuDevice>> = withContext(Dispatchers.IO) { try {
    val encoded = URLEncoder.encode(query, "UTF-8")
    // A null or blank source adds nothing, so the URL ends right after the encoded query.
    val sourceParam = if (!source.isNullOrBlank()) "&source=${URLEncoder.encode(source, "UTF-8")}" else ""
    val request = newRequestBuilder("/api/mobile/network/devices?limit=5000&q=$encoded$sourceParam").get().build()
    val response = client.newCall(request).execute()
    response.use { resp ->
        val body = resp.body?.string() ?: ""
        // A missing "data" key gives an empty list rather than a failure.
        if (resp.isSuccessful) { val array = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data") ?: JsonArray(); val list = mutableListOf<DsBillingOnuDevice>(); array.forEach { list.add(gson.fromJson(it, DsBillingOnuDevice::class.java)) }; Result.success(list) }
        else Result.failure(Exception(extractErrorMessage(body, resp.code)))
    }
} catch (e: Exception) { Result.failure(e) } }

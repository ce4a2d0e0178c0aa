/*
 * Builds a device-list GET query from optional filters and runs it on the IO dispatcher. The
 * "data" array of a successful response is mapped one element at a time to DsBillingOnuDevice. A
 * failing status becomes a failure with extractErrorMessage's text, and any thrown exception is
 * returned as a failure.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingOnuDevice
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DsBillingApiService.searchDevices(limit: Int, query: String?, status: String?, oltId: Long?, ponPortId: Long?, source: String?): Result<List<DsBillingOnuDevice>> = withContext(Dispatchers.IO) { try {
    // Each parameter ends with "&" so the next can be appended without checking whether it is
    // first; with limit=20 and only oltId=7 the string ends "limit=20&olt_id=7&".
    val params = StringBuilder("/api/mobile/network/devices?limit=$limit&")
    // Null or blank text filters are left out of the URL entirely.
    if (!query.isNullOrBlank()) params.append("q=${URLEncoder.encode(query, "UTF-8")}&")
    if (!status.isNullOrBlank()) params.append("status=$status&")
    if (oltId != null) params.append("olt_id=$oltId&")
    if (ponPortId != null) params.append("pon_port_id=$ponPortId&")
    if (!source.isNullOrBlank()) params.append("source=${URLEncoder.encode(source, "UTF-8")}&")
    // Drop the separator left after the last parameter
    val request = newRequestBuilder(params.toString().trimEnd('&', '?')).get().build(); val response = client.newCall(request).execute()
    response.use { resp -> val body = resp.body?.string() ?: ""
        // A missing "data" key yields an empty list, while a body that is not a JSON object throws
        // and is caught as a failure.
        if (resp.isSuccessful) { val array = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data") ?: JsonArray(); val list = mutableListOf<DsBillingOnuDevice>(); array.forEach { list.add(gson.fromJson(it, DsBillingOnuDevice::class.java)) }; Result.success(list) }
        else Result.failure(Exception(extractErrorMessage(body, resp.code)))
    }
} catch (e: Exception) { Result.failure(e) } }

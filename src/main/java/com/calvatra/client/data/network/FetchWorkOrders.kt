/*
 * Fetches the work-order list from the mobile workforce endpoint, with optional filters, and wraps
 * every outcome in a Result. The blocking OkHttp call runs on the IO dispatcher. Filters become
 * URL-encoded query parameters. The list is then pulled out of whichever of several JSON shapes
 * the response takes. Each element is mapped to DsBillingWorkOrder separately, so one malformed
 * entry drops only itself. A 401 becomes SessionExpiredException, and any thrown exception is
 * returned as a failure instead of propagating.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingWorkOrder
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

// ── Work Orders ──
internal suspend fun DsBillingApiService.getWorkOrders(status: String? = null, priority: String? = null, search: String? = null): Result<List<DsBillingWorkOrder>> = withContext(Dispatchers.IO) {
    try {
        val params = mutableListOf<String>()
        // "ALL" in any letter case means no filter, so "all" sends no status parameter while
        // "open" sends status=open.
        if (!status.isNullOrBlank() && !status.equals("ALL", true)) params.add("status=${URLEncoder.encode(status, "UTF-8")}")
        if (!priority.isNullOrBlank()) params.add("priority=${URLEncoder.encode(priority, "UTF-8")}")
        if (!search.isNullOrBlank()) params.add("search=${URLEncoder.encode(search, "UTF-8")}")
        // For example, status "OPEN" with search "a b" gives "?status=OPEN&search=a+b", because
        // URLEncoder encodes a space as "+".
        val queryString = if (params.isEmpty()) "" else "?" + params.joinToString("&")
        val request = newRequestBuilder("/api/mobile/workforce/work-orders$queryString").get().build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (response.isSuccessful) {
                val json = JsonParser.parseString(body)
                // The list may be the root array, "data", "data.data", or the object values of "data"
                val dataArray = when {
                    json.isJsonObject && json.asJsonObject.has("data") -> {
                        val dataElement = json.asJsonObject.get("data")
                        when {
                            dataElement.isJsonArray -> dataElement.asJsonArray
                            dataElement.isJsonObject -> {
                                val inner = dataElement.asJsonObject
                                if (inner.has("data") && inner.get("data").isJsonArray) {
                                    inner.getAsJsonArray("data")
                                } else {
                                    // When "data" is an object without an inner array, it is
                                    // treated as a map and only its object values are kept, so
                                    // {"data":{"7":{...},"total":3}} yields one item.
                                    JsonArray().also { arr ->
                                        inner.entrySet().forEach { (_, v) ->
                                            if (v.isJsonObject) arr.add(v)
                                        }
                                    }
                                }
                            }
                            else -> null
                        }
                    }
                    // This matches a bare top-level array.
                    json.isJsonArray -> json.asJsonArray
                    else -> null
                }
                if (dataArray != null) {
                    val list = mutableListOf<DsBillingWorkOrder>()
                    for (item in dataArray) {
                        if (item != null && item.isJsonObject) {
                            // The per-item catch skips entries Gson cannot map, and null results
                            // are dropped as well.
                            try {
                                val parsed = gson.fromJson(item, DsBillingWorkOrder::class.java)
                                if (parsed != null) list.add(parsed)
                            } catch (e: Exception) {}
                        }
                    }
                    Result.success(list)
                } else {
                    // An unrecognised shape gives an empty success, not a failure.
                    Result.success(emptyList())
                }
            } else if (response.code == 401) Result.failure(SessionExpiredException())
            else {
                // Statuses other than 2xx and 401 fail with the message extractErrorMessage builds
                // from the body and status code.
                val msg = extractErrorMessage(body, response.code)
                Result.failure(Exception(msg))
            }
        }
    } catch (e: Exception) { Result.failure(e) }
}

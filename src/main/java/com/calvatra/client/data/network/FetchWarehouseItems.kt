/*
 * Loads warehouse inventory items in one request, with optional search and category filters. It
 * reads only the response's "data" array into DsBillingWarehouseItem objects, and it reports an
 * expired session separately from other errors.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingWarehouseItem
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.net.URLEncoder

internal suspend fun fetchWarehouseItems(
    search: String?,
    category: String?,
    service: DsBillingApiService,
): Result<List<DsBillingWarehouseItem>> {
    return try {
        val params = mutableListOf<String>()
        // The request asks for per_page=all on every call, so the filters are added after it.
        params.add("per_page=all")
        if (!search.isNullOrBlank()) params.add("search=${URLEncoder.encode(search, "UTF-8")}")
        if (!category.isNullOrBlank()) params.add("category=${URLEncoder.encode(category, "UTF-8")}")
        val query = if (params.isEmpty()) "" else "?${params.joinToString("&")}"

        val req = service.newRequestBuilder("/api/mobile/inventory/items$query").get().build()

        service.client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                // A 401 becomes a SessionExpiredException, while any other error code carries the
                // message that the service extracts from the body.
                if (resp.code == 401) return Result.failure(SessionExpiredException())
                return Result.failure(Exception(service.extractErrorMessage(body, resp.code)))
            }
            val dataArray = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data")
            // A TypeToken keeps the generic element type, so Gson builds DsBillingWarehouseItem
            // objects and not plain maps.
            val type = object : TypeToken<List<DsBillingWarehouseItem>>() {}.type
            val items: List<DsBillingWarehouseItem> = service.gson.fromJson(dataArray, type)
            Result.success(items)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

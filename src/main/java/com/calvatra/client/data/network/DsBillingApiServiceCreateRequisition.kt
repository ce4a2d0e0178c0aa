/*
 * Builds a JSON requisition from item pairs, type, urgency and optional notes, and POSTs it on the
 * IO dispatcher. Any 2xx status gives success(true); other statuses and thrown exceptions, such as
 * network errors, both come back as failures and are never thrown to the caller.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

// ── POST /api/mobile/inventory/requisitions ────────────────────────────────────

internal suspend fun DsBillingApiService.createRequisition(
    items: List<Pair<Long, Double>>,
    requestType: String,
    urgency: String = "normal",
    notes: String?
): Result<Boolean> = withContext(Dispatchers.IO) {
    return@withContext try {
        val body = JsonObject().apply {
            // Each (id, qty) pair becomes one object; e.g. 5L to 2.5 gives
            // {"item_id":5,"quantity":2.5}, and an empty list still sends "items": [].
            add("items", items.map { (id, qty) ->
                JsonObject().apply { addProperty("item_id", id); addProperty("quantity", qty) }
            }.let { JsonArray().apply { it.forEach { i -> add(i) } } })
            addProperty("requisition_type", requestType)
            addProperty("urgency", urgency)
            // Null, empty or whitespace-only notes leave the "notes" key out entirely.
            if (!notes.isNullOrBlank()) addProperty("notes", notes)
        }
        val request = newRequestBuilder("/api/mobile/inventory/requisitions")
            .post(body.toString().toRequestBody(jsonMediaType))
            .build()
        client.newCall(request).execute().use { resp ->
            if (resp.isSuccessful) Result.success(true)
            else Result.failure(Exception(extractErrorMessage(resp.body?.string() ?: "", resp.code)))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

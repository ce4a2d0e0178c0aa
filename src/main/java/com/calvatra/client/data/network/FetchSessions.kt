/*
 * Builds the sessions URL from an optional tab and search term, both URL-encoded. It then maps the
 * whole body to a session response with Gson; any error code, 401 included, fails with the
 * extracted message.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingSessionResponse
import java.net.URLEncoder
import java.util.Locale

internal suspend fun DsBillingApiService.fetchSessions(
    tab: String?,
    search: String?
): Result<DsBillingSessionResponse> {
    return try {
        val qp = mutableListOf<String>()
        // "all" means no tab filter
        if (!tab.isNullOrBlank() && !tab.equals("all", ignoreCase = true)) {
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            qp.add("tab=" + URLEncoder.encode(tab.lowercase(Locale.ROOT), "UTF-8"))
        }
        if (!search.isNullOrBlank()) qp.add("q=" + URLEncoder.encode(search, "UTF-8"))
        // For example, tab "Open" and search "a b" give "?tab=open&q=a+b", because URLEncoder
        // writes a space as "+".
        val qs = if (qp.isEmpty()) "" else "?" + qp.joinToString("&")
        val req = newRequestBuilder("/api/mobile/sessions$qs").get().build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (resp.isSuccessful) {
                Result.success(gson.fromJson(body, DsBillingSessionResponse::class.java))
            } else {
                Result.failure(Exception(extractErrorMessage(body, resp.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

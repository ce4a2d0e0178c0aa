/*
 * Fetches tickets, adding an optional status and search term to the query only when they are
 * non-blank, each URL-encoded. The "data" array of a success reply is read through
 * TicketListTypeToken, so Gson yields a typed list of ticket items. Error codes become failures
 * carrying the extracted message.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingTicketItem
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.URLEncoder

internal suspend fun DsBillingApiService.fetchTickets(
    status: String?,
    search: String?
): Result<List<DsBillingTicketItem>> {
    return try {
        val qp = mutableListOf<String>()
        if (!status.isNullOrBlank()) qp.add("status=" + URLEncoder.encode(status, "UTF-8"))
        if (!search.isNullOrBlank()) qp.add("q=" + URLEncoder.encode(search, "UTF-8"))
        val qs = if (qp.isEmpty()) "" else "?" + qp.joinToString("&")
        val req = newRequestBuilder("/api/mobile/tickets$qs").get().build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (resp.isSuccessful) {
                val root = JsonParser.parseString(body).asJsonObject
                // A missing "data" key gives an empty array, and a null from Gson gives an empty
                // list, so a success always holds a list.
                val dataArr = root.getAsJsonArray("data") ?: JsonArray()
                val listType = TicketListTypeToken().type
                val tickets: List<DsBillingTicketItem> =
                    gson.fromJson(dataArr, listType) ?: emptyList()
                Result.success(tickets)
            } else {
                Result.failure(Exception(extractErrorMessage(body, resp.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

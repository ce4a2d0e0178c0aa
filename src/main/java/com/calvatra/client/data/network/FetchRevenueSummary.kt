/*
 * Builds a GET for the revenue summary report, runs it synchronously on the service's client and
 * turns the reply into a Result. A success reply must hold a "data" object, which Gson maps into
 * the summary. A 401 becomes SessionExpiredException, and other error codes carry the message from
 * extractErrorMessage.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingRevenueSummary
import com.google.gson.JsonParser

internal suspend fun DsBillingApiService.fetchRevenueSummary(
    period: String,
    filterType: String,
    startDate: String?,
    endDate: String?
): Result<DsBillingRevenueSummary> {
    return try {
        var path = "/api/mobile/reports/revenue-summary?period=$period&filter_type=$filterType"
        // A custom range is only sent when both ends are given
        if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            path += "&start_date=$startDate&end_date=$endDate"
        }
        val req = newRequestBuilder(path).get().build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (resp.isSuccessful) {
                val root = JsonParser.parseString(body).asJsonObject
                // getAsJsonObject returns null when the key is absent, so the elvis turns that
                // into an exception that the catch below reports as a failure.
                val dataEl = root.getAsJsonObject("data")
                    ?: throw IllegalStateException("Missing data object in response")
                val summary = gson.fromJson(dataEl, DsBillingRevenueSummary::class.java)
                Result.success(summary)
            } else {
                if (resp.code == 401) Result.failure(SessionExpiredException())
                else Result.failure(Exception(extractErrorMessage(body, resp.code)))
            }
        }
    } catch (e: Exception) {
        // Parse errors, I/O errors and the missing-data exception all end here, so callers get a
        // failed Result instead of an exception for these.
        Result.failure(e)
    }
}

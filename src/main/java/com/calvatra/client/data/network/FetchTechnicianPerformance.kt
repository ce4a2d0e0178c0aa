/*
 * Requests the technician performance report for a period and unwraps the "data" object of a
 * success reply into the performance model. Call, parse and missing-data errors come back as
 * Result.failure, and a 401 gets no special exception here.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingTechnicianPerformance
import com.google.gson.JsonParser

internal suspend fun DsBillingApiService.fetchTechnicianPerformance(
    period: String,
    technicianId: Long?
): Result<DsBillingTechnicianPerformance> {
    return try {
        var path = "/api/mobile/reports/technician-performance?period=$period"
        // A null id leaves the parameter out of the query entirely.
        if (technicianId != null) path += "&technician_id=$technicianId"
        val req = newRequestBuilder(path).get().build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (resp.isSuccessful) {
                val root = JsonParser.parseString(body).asJsonObject
                val dataEl = root.getAsJsonObject("data")
                    ?: throw IllegalStateException("Missing data object in response")
                val tech = gson.fromJson(dataEl, DsBillingTechnicianPerformance::class.java)
                Result.success(tech)
            } else {
                Result.failure(Exception(extractErrorMessage(body, resp.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

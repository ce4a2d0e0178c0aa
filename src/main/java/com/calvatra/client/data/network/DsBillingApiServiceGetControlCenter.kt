/*
 * Fetches the workforce control-center JSON on the IO dispatcher, optionally for one branch. A
 * success returns the "data" object, or the whole root when "data" is absent; a body that is not a
 * JSON object throws and, like any other exception, becomes a failure.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DsBillingApiService.getControlCenter(branchId: Long?): Result<JsonObject> =
    withContext(Dispatchers.IO) {
        return@withContext try {
            // A null branchId sends no query; a branchId of 7 gives ?branch_id=7.
            val url = if (branchId != null) "/api/mobile/workforce/control-center?branch_id=$branchId"
                      else "/api/mobile/workforce/control-center"
            val request = newRequestBuilder(url).get().build()
            client.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                if (response.isSuccessful) {
                    val root = JsonParser.parseString(body).asJsonObject
                    Result.success(root.getAsJsonObject("data") ?: root)
                } else {
                    Result.failure(parseException(body, response.code))
                }
            }
        } catch (e: Exception) { Result.failure(e) }
    }

/*
 * Deletes an ONU by identifier in the same way as the ACS device delete: a trimmed, URL-encoded
 * path segment, a blocking DELETE on the IO dispatcher, the server's "message" or a fixed text on
 * success, and a failure for a non-2xx status or a thrown exception.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonParser
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── DELETE /api/mobile/network/devices/{identifier} ───────────────────────────

internal suspend fun DsBillingApiService.deleteOnu(identifier: String): Result<String> =
    withContext(Dispatchers.IO) {
        return@withContext try {
            // Encoding is form-style, so a space inside the identifier becomes "+" in the path
            // rather than "%20".
            val encodedId = URLEncoder.encode(identifier.trim(), "UTF-8")
            val request = newRequestBuilder("/api/mobile/network/devices/$encodedId")
                .delete()
                .build()
            client.newCall(request).execute().use { response ->
                val bodyStr = response.body?.string() ?: ""
                // A success body that is not valid JSON still counts as deleted, because a parse
                // error only drops the server's message.
                if (response.isSuccessful) {
                    // A missing "message", or a body that isn't a JSON object, falls back to the
                    // fixed text.
                    val msg = runCatching { JsonParser.parseString(bodyStr) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
                        ?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "ONU berhasil dihapus."
                    Result.success(msg)
                } else {
                    Result.failure(Exception(extractErrorMessage(bodyStr, response.code)))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

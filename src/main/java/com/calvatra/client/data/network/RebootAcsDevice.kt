/*
 * Asks the server to restart an ACS device by POSTing an empty body to that device's reboot path.
 * It returns the server's message on success, or a fixed fallback message, and wraps errors in
 * Result.failure.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun DsBillingApiService.rebootAcsDevice(deviceId: String): Result<String> = withContext(Dispatchers.IO) {
    try {
        // The id is encoded for use as a path segment. URLEncoder form-encodes, so a space becomes
        // "+".
        val encodedId = URLEncoder.encode(deviceId, "UTF-8")
        // OkHttp's post needs a body, so an empty one with no media type is supplied.
        val body = ByteArray(0).toRequestBody(null)
        val request = newRequestBuilder("/api/mobile/acs/devices/$encodedId/reboot").post(body).build()
        client.newCall(request).execute().use { response ->
            val resBody = response.body?.string() ?: ""
            if (response.isSuccessful) {
                // Success does not require valid JSON. An unparsable or non-object body falls
                // through to the default message.
                val json = runCatching { JsonParser.parseString(resBody) }.getOrNull()
                    ?.takeIf { it.isJsonObject }?.asJsonObject
                // "message" is used only when it is a primitive; otherwise the fixed text is
                // returned.
                Result.success(json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "Perintah restart berhasil dikirim.")
            } else {
                Result.failure(Exception(extractErrorMessage(resBody, response.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

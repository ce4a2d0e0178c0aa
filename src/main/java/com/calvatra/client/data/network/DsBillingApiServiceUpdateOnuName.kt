/*
 * Renames an ONU or device with a JSON PUT. The body holds the trimmed name and, when given, the
 * customer id. The path is keyed by the URL-encoded identifier. On success it returns the server's
 * message, or a fixed fallback text when the response has no message field.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// --- Update ONU/device name ---
suspend fun DsBillingApiService.updateOnuName(identifier: String, name: String, customerId: Long? = null): Result<String> = withContext(Dispatchers.IO) {
    try {
        val json = com.google.gson.JsonObject()
        json.addProperty("name", name.trim())
        // The customer_id key is left out entirely when null; otherwise it is sent as a JSON
        // number.
        if (customerId != null) json.addProperty("customer_id", customerId)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        // URLEncoder does form encoding, so a space becomes "+" and a slash becomes "%2F". For
        // example, "ONU 1/2" becomes "ONU+1%2F2", which keeps the identifier within one path
        // segment.
        val encoded = java.net.URLEncoder.encode(identifier.trim(), "UTF-8")
        val request = newRequestBuilder("/api/mobile/network/devices/$encoded/name")
            .put(body).build()
        client.newCall(request).execute().use { response ->
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val message = JsonParser.parseString(responseBody).asJsonObject["message"]?.asString
                Result.success(message ?: "Nama ONU berhasil diperbarui.")
            } else {
                // The error text from extractErrorMessage is wrapped in a plain Exception, unlike
                // the node calls, which use parseException.
                Result.failure(Exception(extractErrorMessage(responseBody, response.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

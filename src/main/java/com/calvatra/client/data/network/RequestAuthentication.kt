/*
 * Logs a staff user in with a blocking POST of trimmed email, password and fixed device info to
 * the mobile login endpoint. Success needs both a 2xx status and a "success" field the service
 * reads as true. Otherwise the server's "message", or a fallback naming the HTTP code, becomes the
 * failure.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal fun requestAuthentication(
    user: String,
    pass: String,
    service: CalvaTraNbiService
): Result<Boolean> {
    if (user.isBlank()) return Result.failure(Exception("Username / Email staf tidak boleh kosong"))
    if (pass.isBlank()) return Result.failure(Exception("Password staf tidak boleh kosong"))

    return try {
        val payload = JsonObject().apply {
            addProperty("email", user.trim())
            addProperty("password", pass)
            addProperty("device_info", "Android Configuration Test")
        }

        val body = payload.toString().toRequestBody(service.jsonMediaType)
        // Trimming trailing slashes keeps a base URL that ends in "/" from producing a double
        // slash before the path.
        val url = service.baseUrl.trimEnd('/') + "/api/mobile/login"

        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "application/json")
            .post(body)
            .build()

        service.client.newCall(request).execute().use { response ->
            val responseStr = response.body?.string() ?: ""
            // A body that is not a JSON object gives null here, so the call counts as failed and
            // the error falls back to the HTTP-code message.
            val json = try { JsonParser.parseString(responseStr).asJsonObject } catch (e: Exception) { null }
            
            val isSuccess = response.isSuccessful && (json?.get("success")?.let { service.asSafeBoolean(it) } == true)
            
            if (isSuccess) {
                Result.success(true)
            } else {
                val msg = json?.get("message")?.let { service.asSafeString(it) }
                    ?: "Autentikasi gagal (HTTP ${response.code})"
                Result.failure(Exception(msg))
            }
        }
    } catch (e: Exception) {
        // Every thrown exception, whether from the network or from building the request, is
        // reported as a connection failure.
        Result.failure(Exception("Tidak dapat terhubung ke server dsBilling: ${e.localizedMessage}"))
    }
}

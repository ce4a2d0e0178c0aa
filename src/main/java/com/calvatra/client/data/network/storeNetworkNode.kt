/*
 * Sends a new network node as a multipart form POST. Type, code, name, coordinates and port count
 * are always sent as text parts. Address, closure type and photo are added only when present. A
 * successful response is returned as its parsed JSON object; error bodies become failures through
 * parseException, and thrown exceptions are caught as failures.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun DsBillingApiService.storeNetworkNode(type: String, code: String, name: String, latitude: Double, longitude: Double, portCount: Int, address: String?, closureType: String?, photoFile: File?): Result<JsonObject> = withContext(Dispatchers.IO) { try {
    // Numeric fields are sent through toString, so a latitude of -6.2 becomes the part value
    // "-6.2".
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("type", type)
        .addFormDataPart("code", code)
        .addFormDataPart("name", name)
        .addFormDataPart("latitude", latitude.toString())
        .addFormDataPart("longitude", longitude.toString())
        .addFormDataPart("port_count", portCount.toString())
    if (!address.isNullOrBlank()) builder.addFormDataPart("address", address)
    if (!closureType.isNullOrBlank()) builder.addFormDataPart("closure_type", closureType)
    // A photo whose file does not exist is skipped and the node is still sent. Any photo that is
    // sent is labelled image/jpeg whatever its real format.
    if (photoFile != null && photoFile.exists()) {
        val mediaType = "image/jpeg".toMediaType()
        val requestBody = photoFile.asRequestBody(mediaType)
        builder.addFormDataPart("photo", photoFile.name, requestBody)
    }
    val request = newRequestBuilder("/api/mobile/network/nodes/store").post(builder.build()).build()
    val response = client.newCall(request).execute()
    response.use { resp -> val body = resp.body?.string() ?: ""
        if (resp.isSuccessful) Result.success(JsonParser.parseString(body).asJsonObject)
        else Result.failure(parseException(body, resp.code))
    }
} catch (e: Exception) { Result.failure(e) } }

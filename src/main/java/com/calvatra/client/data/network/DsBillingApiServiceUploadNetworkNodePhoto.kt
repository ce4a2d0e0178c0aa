/*
 * Posts one photo file for a network node, identified by type and id, as a single-part multipart
 * form. Unlike updateNetworkNode, it does not check that the file exists; reading a missing file
 * fails during execute and is returned through the catch as a failure.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Upload photo for network node.
 * POST /api/mobile/network/nodes/{type}/{id}/photo
 */
suspend fun DsBillingApiService.uploadNetworkNodePhoto(photoFile: File, type: String, id: Int): Result<JsonObject> = withContext(Dispatchers.IO) {
    try {
        val mediaType = "image/jpeg".toMediaType()
        // The file is streamed from disk when the request is written, and always labelled
        // image/jpeg.
        val requestBody = RequestBody.create(mediaType, photoFile)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("photo", photoFile.name, requestBody)
            .build()

        val request = newRequestBuilder("/api/mobile/network/nodes/${type}/${id}/photo")
                .post(body).build()
        client.newCall(request).execute().use { response ->
            val s = response.body?.string().orEmpty()
            // A 2xx body must be a JSON object, or asJsonObject throws into the catch. Other
            // statuses become parseException failures.
            if (response.isSuccessful) Result.success(JsonParser.parseString(s).asJsonObject)
            else Result.failure(parseException(s, response.code))
        }
    } catch (e: Exception) { Result.failure(e) }
}

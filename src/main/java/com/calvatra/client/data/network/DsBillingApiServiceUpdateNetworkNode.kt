/*
 * Sends a partial update of one network node as a multipart form POST, run on the IO dispatcher.
 * Only the fields that are present go into the form: strings are skipped when null or blank,
 * numbers only when null, and the photo only when its file exists. A 2xx body is parsed into a
 * JsonObject. Other statuses go through parseException with the status code, and any exception
 * thrown along the way is returned as Result.failure instead of propagating.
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
 * Update network node field data.
 * POST /api/mobile/network/nodes/{type}/{id}/update
 * Sends multipart/form-data with optional fields and photo.
 */
suspend fun DsBillingApiService.updateNetworkNode(
    code: String?,
    name: String?,
    latitude: Double?,
    longitude: Double?,
    address: String?,
    portCount: Int?,
    closureType: String?,
    ipAddress: String?,
    model: String?,
    photoFile: File?,
    type: String,
    id: Int,
): Result<JsonObject> = withContext(Dispatchers.IO) {
    try {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Blank strings are dropped like nulls, so this call cannot clear a text field by sending
        // an empty value.
        code?.let { if (it.isNotBlank()) builder.addFormDataPart("code", it) }
        name?.let { if (it.isNotBlank()) builder.addFormDataPart("name", it) }
        // Zero still counts as present: 0.0 is sent as "0.0", and -6.2 as "-6.2".
        latitude?.let { builder.addFormDataPart("latitude", it.toString()) }
        longitude?.let { builder.addFormDataPart("longitude", it.toString()) }
        address?.let { if (it.isNotBlank()) builder.addFormDataPart("address", it) }
        portCount?.let { builder.addFormDataPart("port_count", it.toString()) }
        closureType?.let { if (it.isNotBlank()) builder.addFormDataPart("closure_type", it) }
        ipAddress?.let { if (it.isNotBlank()) builder.addFormDataPart("ip_address", it) }
        model?.let { if (it.isNotBlank()) builder.addFormDataPart("model", it) }
        // A photo path that does not exist is skipped without error, and the rest of the update is
        // still sent.
        photoFile?.takeIf { it.exists() }?.let { file ->
            val mediaType = "image/jpeg".toMediaType()
            // The part is always labelled image/jpeg, whatever the file's extension.
            val requestBody = RequestBody.create(mediaType, file)
            builder.addFormDataPart("photo", file.name, requestBody)
        }

        val request = newRequestBuilder("/api/mobile/network/nodes/$type/$id/update")
            .post(builder.build())
            .build()

        // use closes the response after the body has been read once as a string, and a null body
        // becomes an empty string.
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                // A success body that is not a JSON object makes asJsonObject throw, and the catch
                // below turns that into a failure.
                Result.success(JsonParser.parseString(body).asJsonObject)
            } else {
                Result.failure(parseException(body, response.code))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

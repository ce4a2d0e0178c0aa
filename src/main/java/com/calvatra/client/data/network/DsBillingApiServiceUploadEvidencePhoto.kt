/*
 * Uploads in-memory image bytes as evidence for one work order through a multipart POST. The photo
 * and type parts are always sent. Caption and uuid are added only when non-blank, and latitude,
 * longitude and accuracy only when non-null, each independently. On success the response body is
 * read but not parsed, and a fixed message is returned. On an error status, the extracted error
 * text becomes the failure.
 */
package com.calvatra.client.data.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Upload an evidence photo for a work order.
 * Uses multipart/form-data with a JPEG file.
 * POST /api/mobile/workforce/work-orders/{id}/evidence
 */
suspend fun DsBillingApiService.uploadEvidencePhoto(
    imageBytes: ByteArray,
    filename: String,
    photoType: String,
    caption: String?,
    latitude: Double?,
    longitude: Double?,
    accuracy: Float?,
    uuid: String?,
    workOrderId: Long,
): Result<String> = withContext(Dispatchers.IO) {
    try {
        val mediaType = "image/jpeg".toMediaType()
        // The whole image is held in memory and labelled image/jpeg regardless of the filename
        // given.
        val requestBody = imageBytes.toRequestBody(mediaType)

        // The required parts come first. The optional ones are appended to the same builder before
        // build() is called below.
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("photo", filename, requestBody)
            .addFormDataPart("type", photoType)
        caption?.let { if (it.isNotBlank()) multipartBody.addFormDataPart("caption", it) }
        // Latitude and longitude are checked separately, so one can be sent without the other.
        latitude?.let { multipartBody.addFormDataPart("latitude", it.toString()) }
        longitude?.let { multipartBody.addFormDataPart("longitude", it.toString()) }
        // Float.toString gives, for example, "12.5" for 12.5f.
        accuracy?.let { multipartBody.addFormDataPart("accuracy", it.toString()) }
        uuid?.let { if (it.isNotBlank()) multipartBody.addFormDataPart("uuid", it) }

        val request = newRequestBuilder("/api/mobile/workforce/work-orders/$workOrderId/evidence")
            .post(multipartBody.build())
            .build()

        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                // Because the success body is never parsed, a malformed success response still
                // counts as an upload success.
                Result.success("Foto berhasil diunggah")
            } else {
                Result.failure(Exception(extractErrorMessage(body, response.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

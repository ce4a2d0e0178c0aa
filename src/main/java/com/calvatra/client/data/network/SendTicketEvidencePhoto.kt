/*
 * Uploads a ticket's evidence photo as a multipart form to that ticket's evidence endpoint with a
 * blocking call. The photo and its type are always sent, while caption, coordinates, accuracy and
 * uuid are added only when present. The service builds the request and turns error bodies into
 * messages.
 */
package com.calvatra.client.data.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal fun sendTicketEvidencePhoto(
    service: DsBillingApiService,
    imageBytes: ByteArray,
    filename: String,
    photoType: String,
    caption: String?,
    latitude: Double?,
    longitude: Double?,
    accuracy: Float?,
    uuid: String?,
    ticketId: Long
): Result<String> {
    return try {
        // The part is labelled JPEG whatever extension the filename has.
        val mediaType = "image/jpeg".toMediaType()
        val imageRequestBody = imageBytes.toRequestBody(mediaType)
        
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("photo", filename, imageRequestBody)
            .addFormDataPart("type", photoType)
        
        // A blank caption is left out, just as a null one is.
        if (!caption.isNullOrBlank()) {
            multipartBuilder.addFormDataPart("caption", caption)
        }
        // Numbers are sent as Kotlin's default text, so a latitude of -6.2 is sent as "-6.2".
        if (latitude != null) multipartBuilder.addFormDataPart("latitude", latitude.toString())
        if (longitude != null) multipartBuilder.addFormDataPart("longitude", longitude.toString())
        if (accuracy != null) multipartBuilder.addFormDataPart("accuracy", accuracy.toString())
        if (!uuid.isNullOrBlank()) multipartBuilder.addFormDataPart("uuid", uuid)
        
        val requestBuilder = service.newRequestBuilder("/api/mobile/tickets/$ticketId/evidence")
        val request = requestBuilder.post(multipartBuilder.build()).build()

        service.client.newCall(request).execute().use { response ->
            val responseBodyStr = response.body?.string() ?: ""
            if (response.isSuccessful) {
                Result.success("Foto kendala tiket berhasil diunggah")
            } else {
                val errorMsg = service.extractErrorMessage(responseBodyStr, response.code)
                Result.failure(Exception(errorMsg))
            }
        }
    } catch (e: Exception) {
        // Exceptions are returned as they are, without the connection wrapper the login uses.
        Result.failure(e)
    }
}

/*
 * Posts a voucher request as a JSON body that gson builds from a map, and decodes a successful
 * reply into DsBillingCreateVoucherRequestResponse. Error statuses and thrown exceptions are
 * returned as failures.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingCreateVoucherRequestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun DsBillingApiService.submitVoucherRequest(serviceProfileId: Long, quantity: Int, deliveryType: String, paymentMethod: String, notes: String?): Result<DsBillingCreateVoucherRequestResponse> = withContext(Dispatchers.IO) {
    try {
        // The map is mutable so the optional notes entry can be added afterwards.
        val payload = mutableMapOf<String, Any>("service_profile_id" to serviceProfileId, "quantity" to quantity, "delivery_type" to deliveryType, "payment_method" to paymentMethod)
        // A null or blank note leaves the key out instead of sending an empty value.
        if (!notes.isNullOrBlank()) payload["notes"] = notes
        val body = gson.toJson(payload).toRequestBody(jsonMediaType)
        val request = newRequestBuilder("/api/mobile/vouchers/requests").post(body).build()
        val response = client.newCall(request).execute()
        response.use { resp -> val rb = resp.body?.string() ?: ""; if (resp.isSuccessful) Result.success(gson.fromJson(rb, DsBillingCreateVoucherRequestResponse::class.java)) else Result.failure(Exception(extractErrorMessage(rb, resp.code))) }
    } catch (e: Exception) { Result.failure(e) }
}

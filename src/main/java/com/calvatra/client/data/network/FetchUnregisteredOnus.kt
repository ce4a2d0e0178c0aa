/*
 * Asks the billing API for the ONUs that an OLT reports as unregistered, optionally limited to one
 * PON port, and maps the JSON "data" array into UnregisteredOnuItem objects field by field. The
 * request comes from the service's builder and runs on its client. A non-2xx response or any
 * thrown exception comes back as Result.failure.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.UnregisteredOnuItem
import com.google.gson.JsonParser

internal suspend fun fetchUnregisteredOnus(
    ponPort: Int?,
    oltId: Long,
    service: DsBillingApiService,
): Result<List<UnregisteredOnuItem>> {
    return try {
        // With oltId 7 and ponPort 3 the path is
        // /api/mobile/network/olts/7/unregistered-onus?pon_port=3, and a null port leaves the
        // query off.
        val path = buildString {
            append("/api/mobile/network/olts/")
            append(oltId)
            append("/unregistered-onus")
            if (ponPort != null) append("?pon_port=").append(ponPort)
        }
        val req = service.newRequestBuilder(path).get().build()
        service.client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            // This return exits the whole function, and use still closes the response.
            if (!resp.isSuccessful) return Result.failure(Exception(service.extractErrorMessage(body, resp.code)))
            val root = JsonParser.parseString(body).asJsonObject
            val arr = root.getAsJsonArray("data")
            val list = mutableListOf<UnregisteredOnuItem>()
            // A missing "data" array gives an empty list, not a failure.
            if (arr != null) {
                for (el in arr) {
                    val o = el.asJsonObject
                    // An absent or JSON-null field falls back to a default: port and id become
                    // null, serial becomes an empty string and source becomes "olt".
                    list.add(
                        UnregisteredOnuItem(
                            ponPort = if (o.has("pon_port") && !o.get("pon_port").isJsonNull) o.get("pon_port").asInt else null,
                            onuId = if (o.has("onu_id") && !o.get("onu_id").isJsonNull) o.get("onu_id").asInt else null,
                            serialNumber = (if (o.has("serial_number") && !o.get("serial_number").isJsonNull) o.get("serial_number").asString else ""),
                            vendorOui = if (o.has("vendor_oui") && !o.get("vendor_oui").isJsonNull) o.get("vendor_oui").asString else null,
                            source = (if (o.has("source") && !o.get("source").isJsonNull) o.get("source").asString else "olt"),
                        )
                    )
                }
            }
            Result.success(list)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

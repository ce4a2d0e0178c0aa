/*
 * Provisions an ONT by building a JSON body from the arguments and POSTing it to the provision-ont
 * endpoint on the IO dispatcher. The "data" object of a successful response is mapped to
 * DsBillingProvisionResult. Only serial_number is always sent. Every other field is added only
 * when it has a value, so null or blank means omitted rather than cleared. Phone and address go
 * through CustomerFieldSanitizer before their presence check. Errors are returned as
 * Result.failure instead of thrown.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingProvisionResult
import com.calvatra.client.utils.CustomerFieldSanitizer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun DsBillingApiService.provisionOnt(
    customerPhone: String?,
    customerAddress: String?,
    serialNumber: String,
    macAddress: String?,
    model: String?,
    workOrderId: Long?,
    customerId: Long?,
    customerName: String?,
    latitude: Double?,
    longitude: Double?,
    serviceProfileId: Long?,
    odpId: Long?,
    odpPort: Int?,
    oltId: Long?,
    ponPort: Int?,
    wifiSecurityMode: String?,
    wifiSsid: String?,
    wifiPassword: String?,
    pppoeUsername: String?,
    pppoePassword: String?,
    opticalPower: Double?,
    dropcoreMeters: Int?,
    fastConnectorQty: Int?,
    enableTr069IpHost: Boolean?,
    tr069Mode: String?,
    tr069Vlan: Int?,
    tr069StaticIp: String?,
    tr069Netmask: String?,
    tr069Gateway: String?,
): Result<DsBillingProvisionResult> = withContext(Dispatchers.IO) {
    try {
        // Cleaning happens before the blank checks below, so a phone or address that cleans down
        // to blank is omitted exactly like a missing one.
        val cleanPhone = CustomerFieldSanitizer.cleanPhone(customerPhone)
        val cleanAddress = CustomerFieldSanitizer.cleanAddress(customerAddress)
        val obj = JsonObject().apply {
            // This is added unconditionally, so even an empty serial number is sent as "".
            addProperty("serial_number", serialNumber)
            // String fields are skipped when null, empty or whitespace-only. Numeric and boolean
            // fields further down are skipped only when null, so 0 or 0.0 is still sent.
            if (!macAddress.isNullOrBlank()) addProperty("mac_address", macAddress)
            if (!model.isNullOrBlank()) addProperty("model", model)
            if (workOrderId != null) addProperty("work_order_id", workOrderId)
            if (customerId != null) addProperty("customer_id", customerId)
            if (!customerName.isNullOrBlank()) addProperty("customer_name", customerName)
            if (!cleanPhone.isNullOrBlank()) addProperty("customer_phone", cleanPhone)
            if (!cleanAddress.isNullOrBlank()) addProperty("customer_address", cleanAddress)
            if (latitude != null) addProperty("latitude", latitude)
            if (longitude != null) addProperty("longitude", longitude)
            if (serviceProfileId != null) addProperty("service_profile_id", serviceProfileId)
            if (odpId != null) addProperty("odp_id", odpId)
            if (odpPort != null) addProperty("odp_port", odpPort)
            if (oltId != null) addProperty("olt_id", oltId)
            if (ponPort != null) addProperty("pon_port", ponPort)
            if (!wifiSecurityMode.isNullOrBlank()) addProperty("wifi_security_mode", wifiSecurityMode)
            if (!wifiSsid.isNullOrBlank()) addProperty("wifi_ssid", wifiSsid)
            if (!wifiPassword.isNullOrBlank()) addProperty("wifi_password", wifiPassword)
            if (!pppoeUsername.isNullOrBlank()) addProperty("pppoe_username", pppoeUsername)
            if (!pppoePassword.isNullOrBlank()) addProperty("pppoe_password", pppoePassword)
            if (opticalPower != null) addProperty("optical_power", opticalPower)
            if (dropcoreMeters != null) addProperty("dropcore_meters", dropcoreMeters)
            if (fastConnectorQty != null) addProperty("fast_connector_qty", fastConnectorQty)
            // False is sent explicitly as false, which the server can tell apart from the key
            // being absent.
            if (enableTr069IpHost != null) addProperty("enable_tr069_iphost", enableTr069IpHost)
            if (!tr069Mode.isNullOrBlank()) addProperty("tr069_mode", tr069Mode)
            if (tr069Vlan != null) addProperty("tr069_vlan", tr069Vlan)
            if (!tr069StaticIp.isNullOrBlank()) addProperty("tr069_static_ip", tr069StaticIp)
            if (!tr069Netmask.isNullOrBlank()) addProperty("tr069_netmask", tr069Netmask)
            if (!tr069Gateway.isNullOrBlank()) addProperty("tr069_gateway", tr069Gateway)
        }
        // The body is encoded with the service's jsonMediaType so the server receives it as JSON.
        val reqBody = obj.toString().toRequestBody(jsonMediaType)
        val request = newRequestBuilder("/api/mobile/network/devices/provision-ont").post(reqBody).build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (response.isSuccessful) {
                // A root that is not a JSON object makes asJsonObject throw. The outer catch turns
                // that into a failure.
                val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
                Result.success(gson.fromJson(data, DsBillingProvisionResult::class.java))
            } else {
                // Every non-2xx status, including 401, becomes a plain Exception carrying the
                // extracted error message.
                Result.failure(Exception(extractErrorMessage(body, response.code)))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

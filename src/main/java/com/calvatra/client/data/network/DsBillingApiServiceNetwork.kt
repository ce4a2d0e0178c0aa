package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingSessionResponse
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Speed test, online sessions and the network map ─────────────────────────

/** The client's address and ISP as the server sees them: (ip, isp). */
suspend fun DsBillingApiService.getSpeedtestConfig(): Result<Pair<String, String>> =
    call("/api/mobile/speedtest/config") { root ->
        val d: JsonObject = data(root, JsonObject::class.java)
        Pair(d.get("client_ip")?.takeIf { !it.isJsonNull }?.asString ?: "", d.get("client_isp")?.takeIf { !it.isJsonNull }?.asString ?: "")
    }

/** fetchSessions blocks, so it runs on IO here. */
suspend fun DsBillingApiService.getSessions(tab: String?, search: String?): Result<DsBillingSessionResponse> =
    withContext(Dispatchers.IO) { fetchSessions(tab, search) }

/** Disconnects one session on its router; true when the server reports it gone. */
suspend fun DsBillingApiService.kickSession(type: String, id: Long): Result<Boolean> =
    call("/api/mobile/sessions/${enc(type)}/$id/kick", "POST") { root -> root.get("success")?.asBoolean ?: false }

/** OLTs, ODCs, ODPs and closures with their links, as the map page draws them. */
suspend fun DsBillingApiService.getNetworkTopology(): Result<JsonObject> =
    call("/api/mobile/network/topology") { root -> data(root, JsonObject::class.java) }

/** The raw root; callers unwrap "data". */
suspend fun DsBillingApiService.getNode(type: String, id: Int): Result<JsonObject> =
    call("/api/mobile/network/nodes/${enc(type)}/$id") { root -> root }

suspend fun DsBillingApiService.createNode(
    type: String, code: String, name: String, latitude: Double, longitude: Double,
    address: String?, portCount: Int, closureType: String?, photo: File?
): Result<JsonObject> = storeNetworkNode(type, code, name, latitude, longitude, portCount, address, closureType, photo)

suspend fun DsBillingApiService.updateNode(
    type: String, id: Int, code: String, name: String, latitude: Double?, longitude: Double?,
    address: String?, portCount: Int?, closureType: String?, photo: File?
): Result<JsonObject> =
    updateNetworkNode(code, name, latitude, longitude, address, portCount, closureType, null, null, photo, type, id)

suspend fun DsBillingApiService.uploadNodePhoto(type: String, id: Int, photo: File): Result<JsonObject> =
    uploadNetworkNodePhoto(photo, type, id)

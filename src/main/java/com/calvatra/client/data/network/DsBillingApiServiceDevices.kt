package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingDeviceDiagnostics
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingPonPort
import com.google.gson.reflect.TypeToken

// ── Devices, OLTs and the assistant: /api/mobile/network/..., /api/mobile/acs/..., /api/mobile/ai/... ──

/** Deletes every offline device from the ACS; the value is how many were deleted. */
suspend fun DsBillingApiService.purgeOfflineAcsDevices(): Result<Int> =
    call("/api/mobile/acs/devices/purge-offline", "POST") { root -> data<Int>(root, Int::class.java) }

suspend fun DsBillingApiService.getDeviceDiagnostics(serialNumber: String): Result<DsBillingDeviceDiagnostics> =
    call("/api/mobile/network/devices/${enc(serialNumber)}/diagnostics") { root ->
        data(root, DsBillingDeviceDiagnostics::class.java)
    }

suspend fun DsBillingApiService.getPonPorts(oltId: Long): Result<List<DsBillingPonPort>> =
    call("/api/mobile/network/olts/$oltId/pon-ports") { root ->
        data(root, object : TypeToken<List<DsBillingPonPort>>() {}.type)
    }

/** Registers the ONUs the OLT has discovered: the server's message and the new devices. */
suspend fun DsBillingApiService.syncOlt(oltId: Long): Result<Pair<String, List<DsBillingOnuDevice>>> =
    call("/api/mobile/network/olts/$oltId/sync", "POST") { root ->
        Pair(message(root, "Sinkronisasi OLT selesai."), data<List<DsBillingOnuDevice>>(root, object : TypeToken<List<DsBillingOnuDevice>>() {}.type))
    }

/** The assistant's answer to [prompt], given a summary of the network. */
suspend fun DsBillingApiService.askAi(prompt: String, networkContext: String): Result<String> =
    call("/api/mobile/ai/ask", "POST", mapOf("prompt" to prompt, "network_context" to networkContext)) { root ->
        root.getAsJsonObject("data").get("answer").asString
    }

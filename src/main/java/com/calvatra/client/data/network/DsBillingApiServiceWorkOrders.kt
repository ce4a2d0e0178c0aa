/*
 * Extension functions on DsBillingApiService for the mobile workforce endpoints: work-order
 * detail, status changes, checklists, measurements, signature, materials, the technician list, the
 * GPS log and offline bootstrap and sync. Each builds a path, usually under the WORK_ORDERS
 * prefix, an optional HTTP method and a map body, and passes them to call with a lambda that turns
 * the response root into the Result's value. Reads hand the root to data with a model class or a
 * Type, and writes mostly hand it to message with an Indonesian default text. A few functions only
 * forward to others under a second name, and none keeps state of its own.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingBootstrapData
import com.calvatra.client.data.model.DsBillingChecklist
import com.calvatra.client.data.model.DsBillingOfflineAction
import com.calvatra.client.data.model.DsBillingSyncBatchResponse
import com.calvatra.client.data.model.DsBillingTechnician
import com.calvatra.client.data.model.DsBillingWorkOrder

// ── Work orders (/api/mobile/workforce/work-orders/{id}/...), GPS log and offline sync ──────────

private const val WORK_ORDERS = "/api/mobile/workforce/work-orders"

/**
 * No method argument is given here or in getTechnicians and getBootstrapData, only a path, unlike
 * every write below, which names POST or PUT.
 */
suspend fun DsBillingApiService.getWorkOrderDetail(workOrderId: Long): Result<DsBillingWorkOrder> =
    call("$WORK_ORDERS/$workOrderId") { root -> data(root, DsBillingWorkOrder::class.java) }

/** The location, when known, is where the technician stood when starting. */
suspend fun DsBillingApiService.startWorkOrder(
    workOrderId: Long,
    latitude: Double? = null,
    longitude: Double? = null,
    accuracy: Float? = null
): Result<String> = call(
    "$WORK_ORDERS/$workOrderId/start", "POST",
    mapOf("latitude" to latitude, "longitude" to longitude, "accuracy" to accuracy)
) { root -> message(root, "SPK dimulai.") }

/**
 * Sends the status string as given, together with the optional notes and location, in one body;
 * entries that are not supplied go into the map as nulls.
 */
suspend fun DsBillingApiService.updateWorkOrderStatus(
    workOrderId: Long,
    status: String,
    notes: String?,
    latitude: Double? = null,
    longitude: Double? = null,
    accuracy: Float? = null
): Result<String> = call(
    "$WORK_ORDERS/$workOrderId/status", "POST",
    mapOf("status" to status, "notes" to notes, "latitude" to latitude, "longitude" to longitude, "accuracy" to accuracy)
) { root -> message(root, "Status SPK diperbarui.") }

suspend fun DsBillingApiService.completeWorkOrder(workOrderId: Long, notes: String?): Result<String> =
    call("$WORK_ORDERS/$workOrderId/complete", "POST", mapOf("notes" to notes)) { root ->
        message(root, "SPK diselesaikan.")
    }

suspend fun DsBillingApiService.assignWorkOrder(workOrderId: Long, technicianId: Long): Result<String> =
    call("$WORK_ORDERS/$workOrderId/assign", "POST", mapOf("technician_id" to technicianId)) { root ->
        message(root, "SPK ditugaskan.")
    }

/**
 * The technician list is read through a Type from TechnicianListTypeToken rather than a Class, so
 * the parser still knows the list's element type despite generic erasure.
 */
suspend fun DsBillingApiService.getTechnicians(): Result<List<DsBillingTechnician>> =
    call("/api/mobile/workforce/technicians") { root -> data(root, TechnicianListTypeToken().type) }

suspend fun DsBillingApiService.addChecklist(workOrderId: Long, item: String): Result<DsBillingChecklist> =
    call("$WORK_ORDERS/$workOrderId/checklists", "POST", mapOf("item" to item)) { root ->
        data(root, DsBillingChecklist::class.java)
    }

/**
 * Alias of addChecklist: the title is sent as the item field.
 */
suspend fun DsBillingApiService.addChecklistItem(workOrderId: Long, title: String): Result<DsBillingChecklist> =
    addChecklist(workOrderId, title)

suspend fun DsBillingApiService.toggleChecklist(
    workOrderId: Long,
    checklistId: Long,
    completed: Boolean
): Result<DsBillingChecklist> =
    call("$WORK_ORDERS/$workOrderId/checklists/$checklistId", "PUT", mapOf("completed" to completed)) { root ->
        data(root, DsBillingChecklist::class.java)
    }

/**
 * Alias of toggleChecklist; the completed flag is sent with PUT to the checklist's own path.
 */
suspend fun DsBillingApiService.updateChecklistItem(
    workOrderId: Long,
    checklistId: Long,
    completed: Boolean
): Result<DsBillingChecklist> = toggleChecklist(workOrderId, checklistId, completed)

/** The server's quality label for the RX power ("" when it sends none). */
suspend fun DsBillingApiService.saveMeasurements(workOrderId: Long, rxPower: Double, txPower: Double?): Result<String> =
    call(
        "$WORK_ORDERS/$workOrderId/measurements", "POST",
        mapOf("optical_rx_power" to rxPower, "optical_tx_power" to txPower)
    ) { root ->
        root.getAsJsonObject("data")?.get("optical_quality")?.takeIf { !it.isJsonNull }?.asString ?: ""
    }

suspend fun DsBillingApiService.saveSignature(workOrderId: Long, signatureBase64: String): Result<String> =
    call("$WORK_ORDERS/$workOrderId/signature", "POST", mapOf("signature" to signatureBase64)) { root ->
        message(root, "Tanda tangan tersimpan.")
    }

suspend fun DsBillingApiService.logGPS(latitude: Double, longitude: Double): Result<String> =
    call("/api/mobile/workforce/gps-log", "POST", mapOf("latitude" to latitude, "longitude" to longitude)) { root ->
        message(root, "Lokasi tercatat.")
    }

/**
 * Same request as addMaterialUsage with material_code null, for a material recorded by name only.
 */
suspend fun DsBillingApiService.addWorkOrderMaterial(
    workOrderId: Long,
    materialName: String,
    quantity: Int,
    serialNumber: String?
): Result<String> = addMaterialUsage(workOrderId, null, materialName, quantity, serialNumber)

/**
 * Material code and serial number may be null, and the quantity is sent as given with no check
 * here.
 */
suspend fun DsBillingApiService.addMaterialUsage(
    workOrderId: Long,
    materialCode: String?,
    materialName: String,
    quantity: Int,
    serialNumber: String?
): Result<String> = call(
    "$WORK_ORDERS/$workOrderId/materials", "POST",
    mapOf(
        "material_code" to materialCode, "material_name" to materialName,
        "quantity" to quantity, "serial_number" to serialNumber
    )
) { root -> message(root, "Material tercatat.") }

/**
 * Returns the bootstrap model read through data, unlike syncOfflineBatch, which parses the whole
 * root.
 */
suspend fun DsBillingApiService.getBootstrapData(): Result<DsBillingBootstrapData> =
    call("/api/mobile/offline/bootstrap") { root -> data(root, DsBillingBootstrapData::class.java) }

/** The whole envelope is the batch response (success, message, counts, results). */
suspend fun DsBillingApiService.syncOfflineBatch(actions: List<DsBillingOfflineAction>): Result<DsBillingSyncBatchResponse> =
    call("/api/mobile/offline/sync", "POST", mapOf("actions" to actions)) { root ->
        gson.fromJson(root, DsBillingSyncBatchResponse::class.java)
    }

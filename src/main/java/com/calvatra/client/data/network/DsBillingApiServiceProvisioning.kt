package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingProvisionResult
import com.calvatra.client.data.model.UnregisteredOnuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── ONT provisioning, swap, dismantle and census (/api/mobile/network/...) ──────────────────────

/** The ONTs an OLT sees on its PON ports (or on one port) that are not registered yet. */
suspend fun DsBillingApiService.getUnregisteredOnus(oltId: Long, ponPort: Int?): Result<List<UnregisteredOnuItem>> =
    withContext(Dispatchers.IO) { fetchUnregisteredOnus(ponPort, oltId, this@getUnregisteredOnus) }

/** The quick provisioning sheet's form of provisionOnt (ProvisionOnt.kt): the fields it has. */
internal suspend fun DsBillingApiService.provisionOnt(
    serialNumber: String, macAddress: String?, model: String?, workOrderId: Long?, customerId: Long?,
    odpId: Long?, odpPortNumber: Int?, wifiSsid: String?, wifiPassword: String?
): Result<DsBillingProvisionResult> = provisionOnt(
    null, null, serialNumber, macAddress, model, workOrderId, customerId, null, null, null, null, odpId, odpPortNumber,
    null, null, null, wifiSsid, wifiPassword, null, null, null, null, null, null, null, null, null, null, null
)

suspend fun DsBillingApiService.getDeviceBySn(serialNumber: String): Result<DsBillingOnuDevice> =
    call("/api/mobile/network/devices/by-sn/${enc(serialNumber)}") { root -> data(root, DsBillingOnuDevice::class.java) }

/**
 * Moves the customer of the old serial to the new one. The swap screen names the note remarks
 * and the id transactionId, the swap sheet notes and swapTransactionId.
 */
suspend fun DsBillingApiService.swapOnt(
    oldSerialNumber: String,
    newSerialNumber: String,
    remarks: String? = null,
    transactionId: String? = null,
    notes: String? = null,
    swapTransactionId: String? = null
): Result<String> = call(
    "/api/mobile/network/devices/swap-ont", "POST",
    mapOf(
        "old_serial_number" to oldSerialNumber, "new_serial_number" to newSerialNumber,
        "notes" to (remarks ?: notes), "transaction_id" to (transactionId ?: swapTransactionId)
    )
) { root -> message(root, "ONT berhasil diganti.") }

/** An accessory (adaptor, patch cord, ...) replaced on the customer's ONT. */
suspend fun DsBillingApiService.recordCustomerMaterialUsage(
    deviceId: String,
    materialType: String,
    qty: Double,
    notes: String?
): Result<String> = call(
    "/api/mobile/network/devices/material-usage", "POST",
    mapOf("serial_number" to deviceId, "material_type" to materialType, "qty" to qty, "notes" to notes)
) { root -> message(root, "Pemakaian material tercatat.") }

/** Withdraws the ONT from its customer; condition is "good" or "damaged". */
suspend fun DsBillingApiService.dismantle(
    sn: String,
    condition: String,
    reason: String?,
    transactionId: String
): Result<String> = call(
    "/api/mobile/network/devices/dismantle", "POST",
    mapOf("serial_number" to sn, "condition" to condition, "reason" to reason, "transaction_id" to transactionId)
) { root -> message(root, "ONT berhasil ditarik.") }

/** Records an online ONT that has no subscription (odpplnId 0 = no ODP). */
suspend fun DsBillingApiService.sensusOnt(
    serialNumber: String,
    oltId: Long,
    ponPort: Int,
    odpplnId: Long,
    customerId: Long?,
    isNewCustomer: Boolean,
    customerName: String?,
    latitude: Double?,
    longitude: Double?,
    transactionId: String
): Result<String> = call(
    "/api/mobile/network/devices/census", "POST",
    mapOf(
        "serial_number" to serialNumber, "olt_id" to oltId, "pon_port" to ponPort,
        "odp_id" to odpplnId.takeIf { it != 0L }, "customer_id" to customerId, "is_new_customer" to isNewCustomer,
        "customer_name" to customerName, "latitude" to latitude, "longitude" to longitude,
        "transaction_id" to transactionId
    )
) { root -> message(root, "Sensus ONT tersimpan.") }

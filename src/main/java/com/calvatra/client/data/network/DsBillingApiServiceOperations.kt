/*
 * Adds the inventory custody, attendance, report and ticket calls to DsBillingApiService. Writes
 * POST a Gson-encoded map and return the server's "message" or a fixed fallback, while the
 * material report is a GET that decodes "data". Warehouse items, technician performance and
 * tickets are handed to fetchWarehouseItems, fetchTechnicianPerformance and fetchTickets, each run
 * on IO. The members built on call report HTTP errors and exceptions as failed Results, and a 401
 * becomes SessionExpiredException when a token is set.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingMaterialConsumptionReport
import com.calvatra.client.data.model.DsBillingTechnicianPerformance
import com.calvatra.client.data.model.DsBillingTicketItem
import com.calvatra.client.data.model.DsBillingWarehouseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Inventory, attendance, reports and tickets (InventoryActivity, AttendanceActivity,
//    OperationalReportsActivity, TicketsActivity and their sheets) ─────────────────────────────

suspend fun DsBillingApiService.getWarehouseItems(): Result<List<DsBillingWarehouseItem>> =
    withContext(Dispatchers.IO) { fetchWarehouseItems(null, null, this@getWarehouseItems) }

/** Hands [quantity] of the custody item to another technician. */
suspend fun DsBillingApiService.transferCustody(
    custodyId: Long,
    targetUserId: Long,
    quantity: Double,
    notes: String
): Result<String> = call(
    "/api/mobile/inventory/custody/$custodyId/transfer", "POST",
    mapOf("target_user_id" to targetUserId, "quantity" to quantity, "notes" to notes)
) { root -> message(root, "Material berhasil diserahkan.") }

/** Gives [quantity] of the custody item back to the warehouse. */
suspend fun DsBillingApiService.returnMaterial(
    custodyId: Long,
    quantity: Double,
    condition: String,
    notes: String
): Result<String> = call(
    "/api/mobile/inventory/custody/$custodyId/return", "POST",
    mapOf("quantity" to quantity, "condition" to condition, "notes" to notes)
) { root -> message(root, "Retur material berhasil diajukan.") }

/**
 * Coordinates are sent as given, and nothing here checks their range.
 */
suspend fun DsBillingApiService.checkInAttendance(
    latitude: Double,
    longitude: Double,
    notes: String,
    isFieldAssignment: Boolean
): Result<String> = call(
    "/api/mobile/workforce/attendance/check-in", "POST",
    mapOf("latitude" to latitude, "longitude" to longitude, "notes" to notes, "is_field_assignment" to isFieldAssignment)
) { root -> message(root, "Absen masuk tercatat.") }

/**
 * Sends the same body as check-in, minus the field-assignment flag.
 */
suspend fun DsBillingApiService.checkOutAttendance(
    latitude: Double,
    longitude: Double,
    notes: String
): Result<String> = call(
    "/api/mobile/workforce/attendance/check-out", "POST",
    mapOf("latitude" to latitude, "longitude" to longitude, "notes" to notes)
) { root -> message(root, "Absen pulang tercatat.") }

/**
 * The second argument given to fetchTechnicianPerformance is null.
 */
suspend fun DsBillingApiService.getTechnicianPerformance(period: String): Result<DsBillingTechnicianPerformance> =
    withContext(Dispatchers.IO) { fetchTechnicianPerformance(period, null) }

/**
 * The period is form-encoded into the query string, so a space in it becomes "+".
 */
suspend fun DsBillingApiService.getMaterialConsumption(period: String): Result<DsBillingMaterialConsumptionReport> =
    call("/api/mobile/reports/material-consumption?period=${enc(period)}") { root ->
        data(root, DsBillingMaterialConsumptionReport::class.java)
    }

suspend fun DsBillingApiService.getTickets(status: String?, search: String?): Result<List<DsBillingTicketItem>> =
    withContext(Dispatchers.IO) { fetchTickets(status, search) }

/**
 * This Gson does not serialize nulls, so a null [customerId] is dropped from the JSON and the
 * ticket is sent without a customer.
 */
suspend fun DsBillingApiService.createTicket(
    title: String,
    description: String,
    customerId: Long?,
    priority: String
): Result<String> = call(
    "/api/mobile/tickets", "POST",
    mapOf("title" to title, "description" to description, "customer_id" to customerId, "priority" to priority)
) { root -> message(root, "Tiket berhasil dibuat.") }

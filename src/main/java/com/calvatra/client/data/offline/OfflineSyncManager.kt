/*
 * Keeps an offline store in the app's private files directory. Bootstrap lists are written with
 * Gson into separate JSON files and read back as empty lists when a file is missing or unreadable.
 * User actions are added to a JSON queue, each with a random UUID and a UTC timestamp, under a
 * lock shared by every instance. flushQueueToServer sends the whole queue in one batch. On success
 * it drops only the actions the server reports as "success", re-reading the file under the same
 * lock so that actions queued during the request are kept.
 */
package com.calvatra.client.data.offline

import android.content.Context
import com.calvatra.client.data.model.DsBillingBootstrapData
import com.calvatra.client.data.model.DsBillingCustodyItem
import com.calvatra.client.data.model.DsBillingOdp
import com.calvatra.client.data.model.DsBillingOfflineAction
import com.calvatra.client.data.model.DsBillingSyncBatchResponse
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.calvatra.client.data.network.syncOfflineBatch

/**
 * OfflineSyncManager — Local JSON cache of bootstrap data plus a queue of offline actions
 * that is flushed to the server when a connection is available.
 */
class OfflineSyncManager(private val context: Context) {

    private val gson     = DsBillingApiService.createGson()
    private val filesDir = context.filesDir

    private val fileWorkOrders  = File(filesDir, "offline_work_orders.json")
    private val fileCustody     = File(filesDir, "offline_custody.json")
    private val fileOdps        = File(filesDir, "offline_odps.json")
    private val fileQueue       = File(filesDir, "offline_action_queue.json")
    private val fileMeta        = File(filesDir, "offline_sync_meta.json")
    // Each caller makes its own manager over the same files, so the queue lock is shared.
    private companion object { val queueMutex = Mutex() }

    // ---- Bootstrap cache ----

    suspend fun saveBootstrapCache(data: DsBillingBootstrapData) =
        withContext(Dispatchers.IO) {
            // Files are written one after another. An exception stops the remaining writes and is
            // swallowed, so some files can be new and others old, and the caller gets no signal.
            try {
                fileWorkOrders.writeText(gson.toJson(data.work_orders))
                fileCustody.writeText(gson.toJson(data.custody_items))
                fileOdps.writeText(gson.toJson(data.odps))
                // Every value is stored as a string, which is why the count goes through toString:
                // getLastSyncTime parses this file as Map<String, String>. last_bootstrap uses the
                // device locale and local time, unlike the UTC queue timestamps.
                fileMeta.writeText(gson.toJson(mapOf(
                    "last_bootstrap"   to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date()),
                    "server_time"      to data.server_time,
                    "work_orders_count" to data.work_orders_count.toString()
                )))
            } catch (_: Exception) {}
        }

    suspend fun getCachedWorkOrders(): List<DsBillingWorkOrder> = withContext(Dispatchers.IO) {
        if (!fileWorkOrders.exists()) return@withContext emptyList()
        return@withContext try {
            // The anonymous TypeToken keeps the generic element type that erasure would lose. Gson
            // returns null for empty text, hence the elvis fallback.
            gson.fromJson(fileWorkOrders.readText(), object : TypeToken<List<DsBillingWorkOrder>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getCachedCustodyItems(): List<DsBillingCustodyItem> = withContext(Dispatchers.IO) {
        if (!fileCustody.exists()) return@withContext emptyList()
        return@withContext try {
            gson.fromJson(fileCustody.readText(), object : TypeToken<List<DsBillingCustodyItem>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getCachedOdps(): List<DsBillingOdp> = withContext(Dispatchers.IO) {
        if (!fileOdps.exists()) return@withContext emptyList()
        return@withContext try {
            gson.fromJson(fileOdps.readText(), object : TypeToken<List<DsBillingOdp>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    // ---- Offline action queue ----

    suspend fun queueAction(
        actionType: String,
        workOrderId: Long? = null,
        payload: Map<String, Any> = emptyMap()
    ) = queueMutex.withLock { withContext(Dispatchers.IO) {
        // The queue is re-read inside the lock so that concurrent calls append to each other's
        // results instead of overwriting them. If the file cannot be parsed, this starts from an
        // empty list and the write below replaces the file.
        val queue = getPendingActions().toMutableList()
        queue.add(
            DsBillingOfflineAction(
                uuid = UUID.randomUUID().toString(),
                action_type = actionType,
                work_order_id = workOrderId,
                payload = payload,
                client_timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            )
        )
        // Rewrites the whole file. Write errors are not caught here, so they reach the caller.
        saveQueue(queue)
    } }

    /**
     * Takes no lock itself. It is called both inside and outside queueMutex.
     */
    suspend fun getPendingActions(): List<DsBillingOfflineAction> = withContext(Dispatchers.IO) {
        if (!fileQueue.exists()) return@withContext emptyList()
        return@withContext try {
            gson.fromJson(fileQueue.readText(), object : TypeToken<List<DsBillingOfflineAction>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getPendingCount(): Int = getPendingActions().size

    private fun saveQueue(actions: List<DsBillingOfflineAction>) {
        fileQueue.writeText(gson.toJson(actions))
    }

    suspend fun flushQueueToServer(apiService: DsBillingApiService): Result<DsBillingSyncBatchResponse> =
        withContext(Dispatchers.IO) {
            // This snapshot is read outside the lock, so actions queued after this point wait for
            // the next flush.
            val queue = getPendingActions()
            // An empty queue gets a locally built success response and makes no network call.
            if (queue.isEmpty()) return@withContext Result.success(
                DsBillingSyncBatchResponse(
                    success = true, message = "Tidak ada antrean aksi offline.",
                    processed_count = 0, success_count = 0, failed_count = 0
                )
            )
            val result = apiService.syncOfflineBatch(queue)
            // On failure the result is returned as is and the file is untouched, so every action
            // is retried later.
            if (result.isSuccess) {
                // Keep only the actions the server did not confirm as successful
                val processedUuids = result.getOrThrow().results
                    .filter { it.status == "success" }
                    .map { it.uuid }
                    .toSet()
                // Re-reads the file so actions queued meanwhile are kept, then overwrites the file
                // with what is left.
                queueMutex.withLock {
                    // Example: A, B and C are sent, A comes back "success" and B "failed", and D
                    // is queued meanwhile. The file then keeps B, C and D, because actions missing
                    // from the results also stay.
                    val remaining = getPendingActions().filter { it.uuid !in processedUuids }
                    saveQueue(remaining)
                }
            }
            result
        }

    /**
     * Not suspending, so the file is read on the caller's thread. Returns null when the file is
     * missing, unparsable or lacks the key.
     */
    fun getLastSyncTime(): String? {
        if (!fileMeta.exists()) return null
        return try {
            gson.fromJson<Map<String, String>>(fileMeta.readText(), object : TypeToken<Map<String, String>>() {}.type)?.get("last_bootstrap")
        } catch (_: Exception) { null }
    }
}

/*
 * Receives Firebase Cloud Messaging token changes and push messages. onNewToken saves the token in
 * AppPreferences. When the user is logged in, it also reports the token to the backend on a
 * background coroutine, calling refresh when a different earlier token exists and register
 * otherwise. onMessageReceived drops messages while notifications are disabled in preferences.
 * Otherwise it reads text and routing fields from the data payload, falling back to the
 * notification block, picks the screen to open through resolveTargetIntent, and passes everything
 * to NotificationHelper.
 */
package com.calvatra.client.notification

import android.content.Intent
import android.os.Build
import android.util.Log
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.refreshDeviceToken
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.TicketsActivity
import com.calvatra.client.ui.WorkOrderActivity
import com.calvatra.client.ui.WorkOrderDetailActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DsBillingFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * IO dispatcher for backend sync. The SupervisorJob keeps one failed launch from cancelling
     * later ones.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        private const val TAG = "DsBillingFCM"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i(TAG, "FCM token baru atau rotasi diterima: ${token.take(15)}...")

        val prefs = AppPreferences(applicationContext)
        // Read before the overwrite below, or oldToken would always equal token and the refresh
        // branch could never run.
        val oldToken = prefs.fcmToken
        
        // 1. Cache the new token locally
        prefs.fcmToken = token

        // 2. Synchronize token with dsBilling backend if logged in
        if (prefs.isLoggedIn) {
            serviceScope.launch {
                try {
                    val api = DsBillingApiService(
                        dsBillingUrl = prefs.dsBillingUrl,
                        dsBillingToken = prefs.dsBillingToken
                    )
                    // Example: no stored token, or the same token arriving again, goes to
                    // register; a stored "A" with a new "B" calls refresh with both.
                    val result = if (oldToken.isNotBlank() && oldToken != token) {
                        // Trigger token refresh endpoint
                        api.refreshDeviceToken(
                            deviceId = prefs.deviceId,
                            newFcmToken = token,
                            oldFcmToken = oldToken
                        )
                    } else {
                        // Trigger regular registration/sync endpoint
                        api.registerDeviceToken(
                            deviceId = prefs.deviceId,
                            fcmToken = token,
                            deviceModel = "Android ${Build.MODEL}",
                            appVersion = "1.1.26"
                        )
                    }

                    // A failure is only logged and nothing here retries, though the new token is
                    // already cached locally.
                    if (result.isSuccess) {
                        Log.i(TAG, "Token FCM berhasil disinkronisasikan ke backend dsBilling")
                    } else {
                        Log.w(TAG, "Gagal sinkronisasi token FCM: ${result.exceptionOrNull()?.message}")
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "Exception sinkronisasi token FCM: ${e.message}")
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Reject if user disabled local notification
        val prefs = AppPreferences(applicationContext)
        if (!prefs.isNotificationsEnabled) {
            Log.d(TAG, "FCM notification ignored: user disabled notifications in settings")
            return
        }

        val dataPayload = remoteMessage.data
        // Data payload keys take priority over the notification block, so data-only messages still
        // show text. title falls back to a fixed string and body to an empty one.
        val title = dataPayload["title"] ?: remoteMessage.notification?.title ?: "Notifikasi dsBilling"
        val body = dataPayload["body"] ?: remoteMessage.notification?.body ?: ""
        val type = dataPayload["type"] ?: "general"
        // May remain null and is passed unchanged as channelIdOverride.
        val channelId = dataPayload["channel_id"] ?: remoteMessage.notification?.channelId
        
        val entityType = dataPayload["entity_type"] ?: ""
        val entityId = dataPayload["entity_id"] ?: ""
        val workOrderId = dataPayload["work_order_id"] ?: ""

        Log.i(TAG, "Menerima pesan FCM [type=$type, entity=$entityType:$entityId, channel=$channelId]")

        // Resolve target deep-link Intent
        val targetIntent = resolveTargetIntent(type, entityType, entityId, workOrderId)

        // Derive notification ID from timestamp plus numeric entity ID
        val notificationId = ((System.currentTimeMillis() + (entityId.toIntOrNull() ?: 0)) % 100000).toInt()

        NotificationHelper.showNotification(
            context = applicationContext,
            notificationId = notificationId,
            title = title,
            message = body,
            type = type,
            customIntent = targetIntent,
            channelIdOverride = channelId
        )
    }

    /**
     * Builds the deep-link Intent by checking in order. A positive work order id opens its detail
     * screen; otherwise substring matches on type pick the work order list or the ticket list;
     * otherwise MainActivity opens. Example: work_order_id empty, entity_type "work_order" and
     * entity_id "57" open the detail for 57, while a zero or negative id falls through to the type
     * checks.
     */
    private fun resolveTargetIntent(type: String, entityType: String, entityId: String, workOrderId: String): Intent {
        val ctx = applicationContext
        
        // Prioritize resolving specific work order ID if present
        val workOrderIdLong = workOrderId.toLongOrNull() ?: if (entityType == "work_order") entityId.toLongOrNull() else null
        if (workOrderIdLong != null && workOrderIdLong > 0) {
            return Intent(ctx, WorkOrderDetailActivity::class.java).apply {
                putExtra("extra_work_order_id", workOrderIdLong)
                putExtra("extra_from_fcm", true)
                // NEW_TASK is needed to start an activity from the service's application context.
                // CLEAR_TOP brings an existing instance forward by closing activities above it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        // Based on notification types targeting modules
        return when {
            // These are plain substring tests, so any type containing "wo", "installation" or "qc"
            // anywhere matches. This branch also wins over the ticket check when both apply.
            type.contains("wo") || type.contains("installation") || type.contains("qc") -> {
                Intent(ctx, WorkOrderActivity::class.java).apply {
                    putExtra("extra_from_fcm", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            entityType == "ticket" || type.contains("ticket") -> {
                Intent(ctx, TicketsActivity::class.java).apply {
                    // The ticket id travels as a String extra, unlike the Long work order id, and
                    // is left out when blank.
                    if (entityId.isNotBlank()) putExtra("extra_ticket_id", entityId)
                    putExtra("extra_from_fcm", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            else -> {
                // General fallback to main launch screen
                Intent(ctx, MainActivity::class.java).apply {
                    putExtra("extra_from_fcm", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
        }
    }
}

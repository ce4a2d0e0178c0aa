package com.calvatra.client.notification

import android.content.Context
import android.util.Log
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Background notification poller running as a coroutine loop while the app process is alive.
 */
object NotificationPoller {
    private const val TAG = "NotificationPoller"
    private const val POLL_INTERVAL_MS = 25_000L // 25 Seconds interval
    
    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so stop() followed by
     * start() can launch again.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var pollerJob: Job? = null
    private var isInitialized = false
    private val checkMutex = Mutex()

    /**
     * Starts running the periodic background polling loop if the user is logged in
     * and notifications are enabled.
     */
    @Synchronized
    fun start(context: Context) {
        // The application context is held because the loop outlives any single screen.
        val appContext = context.applicationContext
        val prefs = AppPreferences(appContext)
        
        // Ensure notification channels are initialized
        NotificationHelper.createNotificationChannels(appContext)
        
        if (!prefs.isLoggedIn || !prefs.isNotificationsEnabled) {
            Log.d(TAG, "Poller deferred: user not logged in or notifications disabled")
            return
        }
        
        // Together with @Synchronized, this keeps repeated start() calls from running two loops.
        if (pollerJob?.isActive == true) {
            return // Already running
        }
        
        Log.i(TAG, "Starting NotificationPoller service (interval: ${POLL_INTERVAL_MS}ms)")
        pollerJob = scope.launch {
            // 1. Initial load of baseline
            checkNewNotifications(appContext)
            
            // 2. Continuous loop
            while (isActive) {
                delay(POLL_INTERVAL_MS)
                // Login and the notifications setting can change while the loop runs, so they are
                // checked again on every tick; the loop keeps running but skips the fetch.
                if (prefs.isLoggedIn && prefs.isNotificationsEnabled) {
                    checkNewNotifications(appContext)
                }
            }
        }
    }

    @Synchronized
    fun stop() {
        pollerJob?.cancel()
        pollerJob = null
        Log.i(TAG, "NotificationPoller stopped")
    }

    /**
     * Triggers an on-demand immediate notification check.
     */
    fun triggerImmediateCheck(context: Context) {
        val appContext = context.applicationContext
        // This job is separate from pollerJob, so stop() does not cancel it, and it checks login
        // only.
        scope.launch {
            checkNewNotifications(appContext)
        }
    }

    suspend fun checkNewNotifications(context: Context) {
        checkMutex.withLock {
            val prefs = AppPreferences(context)
            if (!prefs.isLoggedIn) return
        
            try {
                val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                val result = apiService.getNotifications()
            
                if (result.isSuccess) {
                    val (_, allNotifications) = result.getOrThrow()
                    if (allNotifications.isNotEmpty()) {
                        val lastSeenId = prefs.lastSeenNotifId
                    
                        // Zero means no baseline is stored yet, so only the three newest unread items
                        // are shown instead of the whole backlog, and the mark is then set to the
                        // highest id.
                        if (lastSeenId == 0L) {
                            // Initial baseline setup
                            val maxId = allNotifications.maxOfOrNull { it.id } ?: 0L
                        
                            // Surface up to the three most recent unread notifications.
                            val unreadNotifs = allNotifications.filter { !it.isRead }.sortedBy { it.id }.takeLast(3)
                            for (notif in unreadNotifs) {
                                val categoryId = resolveNotificationCategory(notif.title, notif.message, notif.type)
                                NotificationHelper.showNotification(
                                    context,
                                    notif.id.toInt(),
                                    notif.title,
                                    notif.message,
                                    categoryId,
                                    null
                                )
                            }
                        
                            prefs.lastSeenNotifId = maxId
                            Log.d(TAG, "Baseline established at notification ID $maxId (surfaced ${unreadNotifs.size} unread)")
                        } else {
                            // Find newer notifications
                            val newNotifs = allNotifications
                                .filter { it.id > lastSeenId && !it.isRead }
                                .sortedBy { it.id }
                        
                            for (notif in newNotifs) {
                                val categoryId = resolveNotificationCategory(notif.title, notif.message, notif.type)
                            
                                NotificationHelper.showNotification(
                                    context,
                                    notif.id.toInt(),
                                    notif.title,
                                    notif.message,
                                    categoryId,
                                    null
                                )
                            
                                Log.i(TAG, "Dispatched system notification: #${notif.id} [$categoryId] ${notif.title}")
                            }
                        
                            // Update high water mark
                            val maxId = allNotifications.maxOfOrNull { it.id } ?: lastSeenId
                            // The mark only moves forward, so a response missing the newest items
                            // never lowers it and causes re-alerts.
                            if (maxId > lastSeenId) {
                                prefs.lastSeenNotifId = maxId
                            }
                        }
                    }
                } else {
                    val error = result.exceptionOrNull()
                    Log.w(TAG, "Polling check failed: ${error?.message}")
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed so one bad poll does not end the loop.
                Log.e(TAG, "Polling error: ${e.message}", e)
            }
        }
    }

    private fun resolveNotificationCategory(title: String, message: String, rawType: String?): String {
        // Keywords are searched across title, message and type together, so a match in any of them
        // counts.
        val typeLower = listOf(title, message, rawType ?: "").joinToString(" ").lowercase()
        // Checks run in this order, so text matching several groups takes the first; "ticket down"
        // becomes "outage".
        return when {
            typeLower.contains("outage") || typeLower.contains("alarm") || typeLower.contains("down") || 
            typeLower.contains("putus") || typeLower.contains("redaman") || typeLower.contains("offline") || 
            typeLower.contains("kritis") || typeLower.contains("aktivasi gagal") -> "outage"
            
            typeLower.contains("tiket") || typeLower.contains("ticket") || typeLower.contains("gangguan") || 
            typeLower.contains("troubleshoot") || typeLower.contains("resolusi") -> "ticket"
            
            typeLower.contains("instalasi") || typeLower.contains("pasang baru") || typeLower.contains("psb") || 
            typeLower.contains("spk") || typeLower.contains("work order") || typeLower.contains("maintenance") -> "installation"
            
            else -> rawType ?: "general"
        }
    }
}

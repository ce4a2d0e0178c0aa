/*
 * Checks notifications through the sheet, the poller and the push service, then logout, the
 * installation gate and the crash page, all backed by the test server. System notifications are
 * inspected on the shadow NotificationManager: posted() lists them, and targetOf() gives the
 * activity each tap would open. Poller runs are driven with runBlocking and checked right after,
 * while changes triggered from activities are polled with waitFor. The crash test refuses process
 * exit with a temporary SecurityManager so it can inspect what the handler started.
 */
package com.calvatra.client

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.notification.DsBillingFirebaseMessagingService
import com.calvatra.client.notification.NotificationPoller
import com.calvatra.client.ui.CrashActivity
import com.calvatra.client.ui.LoginActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.ProvisionOntActivity
import com.calvatra.client.ui.SettingsActivity
import com.calvatra.client.ui.TicketsActivity
import com.calvatra.client.ui.WorkOrderActivity
import com.calvatra.client.ui.adapter.NotificationAdapter
import com.calvatra.client.ui.dialog.SelectPsbWorkOrderDialog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import java.security.Permission
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Notifications (sheet, poller, push), the profile sheet's logout, the installation gate and the crash page. */
class NotificationsAndAppTest : StubServerTest() {

    private fun launchMain(userId: Long): MainActivity {
        signIn(userId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * A getter, so the service is looked up on every use.
     */
    private val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private fun posted() = shadowOf(notificationManager).allNotifications
    /**
     * savedIntent is the intent the PendingIntent was built from; its component names the screen a
     * tap opens.
     */
    private fun targetOf(n: android.app.Notification) = shadowOf(n.contentIntent).savedIntent.component!!.className
    /**
     * Fails if the server has no notification row with that id.
     */
    private fun status(id: Long) = server.find("notifications", id)!!.get("status").asString
    /**
     * Null when the latest dialog is not an AlertDialog or has no message view.
     */
    private fun alertMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun notificationsSheetMarksReadAndOpensTheLinkedScreen() {
        val main = launchMain(3)
        // User 3 starts with two unread notifications, so the badge is awaited at 2 before the
        // sheet is opened.
        waitFor { main.binding.tvNotificationBadge.text == "2" }
        main.binding.btnNotificationContainer.performClick()
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("NotificationsBottomSheet")!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.rvNotifications)
        val adapter = list.adapter as NotificationAdapter
        // The list holds three entries while the header counts two as unread.
        waitFor { adapter.currentList.size == 3 }
        assertEquals("2 notifikasi baru belum dibaca", sheet.findViewById<TextView>(R.id.tvNotifHeaderSubtitle).text.toString())

        // Tapping the SPK notification marks it read and opens the work orders.
        val index = adapter.currentList.indexOfFirst { it.id == 400L }
        // The row is bound by hand, so the click listener set during binding is on the view.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, index)
        holder.itemView.performClick()
        assertEquals(WorkOrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The tap marks 400 read on the server and drops the badge from 2 to 1.
        waitFor { status(400) == "read" }
        waitFor { main.binding.tvNotificationBadge.text == "1" }

        sheet.findViewById<View>(R.id.btnMarkAllRead).performClick()
        waitFor { status(401) == "read" }
        waitFor { sheet.findViewById<TextView>(R.id.tvNotifHeaderSubtitle).text == "Semua notifikasi sudah dibaca" }
        // Row 403 stays pending after mark-all, so mark-all does not reach it.
        assertEquals("pending", status(403))
        // With nothing unread left, the badge is hidden rather than showing 0.
        waitFor { main.binding.tvNotificationBadge.visibility == View.GONE }
    }

    @Test
    fun pollerAndPushShowSystemNotificationsThatOpenTheirScreens() {
        signIn(3)
        // A baseline of 0 makes this a first run.
        prefs.lastSeenNotifId = 0
        runBlocking { NotificationPoller.checkNewNotifications(context) }
        // First run: the unread ones (400 SPK, 401 ticket), then the baseline is the newest id.
        assertEquals(2, posted().size)
        val byTitle = posted().associateBy { shadowOf(it).contentTitle.toString() }
        assertEquals(WorkOrderActivity::class.java.name, targetOf(byTitle["SPK PSB baru ditugaskan"]!!))
        assertEquals(TicketsActivity::class.java.name, targetOf(byTitle["Tiket gangguan"]!!))
        // 402 is newer than both posted ids, so the baseline takes the newest id even when that
        // notification is not posted.
        assertEquals(402L, prefs.lastSeenNotifId)

        server.insert("notifications", JsonObject().apply {
            addProperty("id", 410); addProperty("user_id", 3); addProperty("title", "ODP-KTA-09 offline")
            addProperty("message", "2 modem offline"); addProperty("type", "alarm"); addProperty("status", "pending")
        })
        // Row 410 is above the baseline, so the second run posts it and the count goes from 2 to
        // 3.
        runBlocking { NotificationPoller.checkNewNotifications(context) }
        assertEquals(3, posted().size)
        // An alarm notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, targetOf(posted().first { shadowOf(it).contentTitle == "ODP-KTA-09 offline" }))

        // A push about a ticket opens the tickets; one about a work order its detail.
        val service = Robolectric.buildService(DsBillingFirebaseMessagingService::class.java).create().get()
        // The message is built from a Bundle holding only data keys; type ticket routes to
        // TicketsActivity.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Tiket baru #77"); putString("body", "Internet mati"); putString("type", "ticket")
        }))
        assertEquals(TicketsActivity::class.java.name, targetOf(posted().first { shadowOf(it).contentTitle == "Tiket baru #77" }))

        // A new push token replaces the old one on the stand-in.
        prefs.fcmToken = "token-lama"
        // The new token is registered on the server asynchronously and also stored in prefs.
        service.onNewToken("token-baru")
        // Some rows may lack fcm_token, hence the safe call.
        waitFor { server.rows("device_tokens").any { it.get("fcm_token")?.asString == "token-baru" } }
        assertEquals("token-baru", prefs.fcmToken)
    }

    @Test
    fun notificationsOffShowNothing() {
        val main = launchMain(3)
        main.binding.bottomNavigation.selectedItemId = R.id.nav_settings
        // Settings is built from the intent the bottom bar started.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The first click turns notifications off, and a push then posts nothing.
        settings.binding.btnSettingNotifications.performClick()
        assertFalse(prefs.isNotificationsEnabled)
        val before = posted().size
        Robolectric.buildService(DsBillingFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Tes"); putString("body", "x") }))
        assertEquals(before, posted().size)

        // Turning them back on makes the same push post exactly one notification.
        settings.binding.btnSettingNotifications.performClick()
        assertTrue(prefs.isNotificationsEnabled)
        Robolectric.buildService(DsBillingFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Tes"); putString("body", "x") }))
        assertEquals(before + 1, posted().size)
    }

    @Test
    fun logoutThroughTheProfileSheet() {
        val main = launchMain(3)
        main.binding.ivHeaderProfileAvatar.performClick()
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ProfileAndSettingsBottomSheet")!!.requireView()
        assertEquals("Budi Teknisi", sheet.findViewById<TextView>(R.id.tvProfileName).text.toString())
        sheet.findViewById<View>(R.id.btnLogoutProfile).performClick()
        // Logout asks for confirmation in a custom dialog; its confirm button ends the session.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirmAction).performClick()
        idle()
        assertFalse(prefs.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun installationGateNoneOneOrSeveral() {
        // One assigned installation order (601) opens the wizard for it.
        val tech = launchMain(3)
        // With exactly one assigned installation order, the wizard starts directly for that order;
        // the start is polled because the lookup is asynchronous.
        tech.binding.btnActionProvision.performClick()
        waitFor { shadowOf(tech).peekNextStartedActivity() != null }
        val wizard = shadowOf(tech).nextStartedActivity
        assertEquals(ProvisionOntActivity::class.java.name, wizard.component!!.className)
        assertEquals(601L, wizard.getLongExtra("extra_wo_id", 0))

        // Several: the picker, then the picked order.
        server.insert("work_orders", JsonObject().apply {
            addProperty("id", 410); addProperty("title", "PSB Dewi Lestari"); addProperty("type", "installation")
            addProperty("status", "pending"); addProperty("assigned_to", 3); addProperty("branch_id", 1); addProperty("customer_id", 400)
        })
        // A second installation order assigned to user 3 makes the quick PSB action show the
        // picker instead.
        tech.binding.btnQuickActionPsb.performClick()
        waitFor { tech.supportFragmentManager.findFragmentByTag(SelectPsbWorkOrderDialog.TAG) != null }

        // None: the gate is closed and offers the work-order list.
        val warehouse = launchMain(6)
        warehouse.binding.btnActionProvision.performClick()
        waitFor { alertMessage()?.contains("Tidak ditemukan Surat Perintah Kerja") == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(WorkOrderActivity::class.java.name, shadowOf(warehouse).nextStartedActivity.component!!.className)
    }

    @Test
    fun crashHandlerOpensTheCrashPageWhichCopiesSharesAndResets() {
        // The cast fails unless the application is CalvaTraApp.
        val app = context as CalvaTraApp
        val handler = appCrashHandler
        // The handler ends the process; here the exit is refused so the test can look at what it started.
        System.setSecurityManager(object : SecurityManager() {
            // checkExit throws, so an exit call is refused; checkPermission does nothing, so no
            // other check is refused while this manager is installed.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) = Unit
        })
        try {
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("Data rusak"))
        } finally {
            // The finally removes the manager even if the handler throws, so later tests can exit
            // normally.
            System.setSecurityManager(null)
        }
        // The crash page is started from the application context, so its start is read from the
        // app's shadow.
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, crash.component!!.className)
        assertEquals("java.lang.IllegalStateException: Data rusak", crash.getStringExtra("extra_crash_cause"))
        // The info extra holds the stack trace, which names this test method because the exception
        // was created here.
        assertTrue(crash.getStringExtra("extra_crash_info")!!.contains("crashHandlerOpensTheCrashPage"))

        // Signing in first lets the reset be seen clearing the session.
        signIn(3)
        val page = Robolectric.buildActivity(CrashActivity::class.java, crash).setup().get()
        assertEquals("java.lang.IllegalStateException: Data rusak", page.findViewById<TextView>(R.id.tvCrashCause).text.toString())
        page.findViewById<View>(R.id.btnCopyError).performClick()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        // The copied text begins with the crash cause.
        assertTrue(clip.getItemAt(0).text.startsWith("java.lang.IllegalStateException: Data rusak"))
        page.findViewById<View>(R.id.btnShareLog).performClick()
        val share = shadowOf(page).nextStartedActivity
        // Sharing goes through a chooser intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.action)
        // The reset clears the session and opens the login screen.
        page.findViewById<View>(R.id.btnResetAndRestart).performClick()
        assertFalse(prefs.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}

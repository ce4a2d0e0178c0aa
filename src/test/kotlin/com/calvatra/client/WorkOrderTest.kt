/*
 * Covers field work on orders: the offline queue and download, evidence capture with GPS, photo,
 * checklist, optical power and signature, and the quick work-order sheet's login, status changes,
 * offline fallback, approval and assignment. Most tests sign in as user 3 or user 2, open the main
 * activity, reach a bottom sheet by its fragment tag and click its views through v. Results are
 * checked in three places: the stub server's tables, OfflineSyncManager's stored queue and cache,
 * and the latest toast. Waits allow 60 seconds because many steps cross network calls and
 * background threads.
 */
package com.calvatra.client

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.calvatra.client.data.offline.OfflineSyncManager
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.dialog.OfflineSyncBottomSheet
import com.calvatra.client.ui.dialog.WorkEvidenceBottomSheet
import com.calvatra.client.ui.view.SignatureView
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.adapter.WorkOrderAdapter
import com.calvatra.client.ui.dialog.WorkOrdersBottomSheet

class WorkOrderTest : FieldScreenTest() {

    private fun main(): MainActivity = open(MainActivity::class.java)

    private fun wo(id: Long) = server.find("work_orders", id)!!

    /**
     * Returns the latest toast's text as a String, or null when no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Looks inside the fragment's dialog, which must already exist, so it only works once the
     * sheet is showing.
     */
    private fun <T : View> DialogFragment.v(id: Int): T = dialog!!.findViewById(id)

    /** The evidence sheet of order [id], opened from its row in the quick work-order sheet. */
    private fun showEvidence(activity: MainActivity, id: Long): WorkEvidenceBottomSheet {
        val quick = openQuickSheet(activity)
        // Waits for the order to be listed before clicking its evidence button, then idles so the
        // evidence sheet is added under its tag.
        waitFor(60_000) { id in quick.orderIds() }
        quick.row(id).findViewById<View>(R.id.btnEvidence).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag(WorkEvidenceBottomSheet.TAG) as WorkEvidenceBottomSheet
    }

    @Test
    fun offlineDataIsDownloadedAndTheQueueUploaded() {
        signIn(3)
        val sync = OfflineSyncManager(context)
        runBlocking {
            // Two status changes are queued before the screen opens: order 602 belongs to user 3,
            // while 604 does not.
            sync.queueAction("update_status", 602, mapOf("status" to "pending_approval", "notes" to "Selesai offline"))
            sync.queueAction("update_status", 604, mapOf("status" to "in_progress"))
        }
        val activity = main()
        activity.findViewById<View>(R.id.btnActionSync).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(OfflineSyncBottomSheet.TAG) as OfflineSyncBottomSheet

        sheet.v<View>(R.id.btnDownloadOfflineData).performClick()
        waitFor(60_000) { toast()?.startsWith("Berhasil unduh") == true }
        // The download toast reports its counts, and the cache then holds orders 601, 602 and 603
        // in that order.
        assertTrue(toast()!!.startsWith("Berhasil unduh: 3 SPK, 1 Material,"))
        assertEquals(listOf(601L, 602L, 603L), runBlocking { sync.getCachedWorkOrders() }.map { it.id })
        // The ODP list is cached by the same download.
        assertTrue(runBlocking { sync.getCachedOdps() }.any { it.code == "ODP-KTA-60" })

        sheet.v<View>(R.id.btnUploadPendingQueue).performClick()
        waitFor(60_000) { toast()?.startsWith("Sinkronisasi") == true }
        // 604 is not Budi's order: it stays queued.
        assertEquals("Sinkronisasi selesai: 1 berhasil, 1 gagal.", toast())
        // The accepted action changed the status and appended the note, prefixed with the user's
        // display name.
        assertEquals("pending_approval", wo(602).get("status").asString)
        assertTrue(wo(602).get("notes").asString.endsWith("Budi Teknisi: Selesai offline"))
        // Only the rejected action stays in the queue.
        assertEquals(listOf(604L), runBlocking { sync.getPendingActions() }.map { it.work_order_id })
    }

    /** Actions queued at the same moment are all kept, stamped in UTC whatever the phone's zone. */
    @Test
    fun actionsQueuedTogetherAreAllKeptInUtc() {
        val zone = TimeZone.getDefault()
        // Switches the default zone to one 7 hours ahead of UTC and restores it in finally, so a
        // timestamp written in local time would be 7 hours off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        try {
            // Twenty queueAction calls run at once on IO threads, each through its own manager, so
            // a lost write would show up as a missing id.
            runBlocking {
                (1L..20L).map { id -> async(Dispatchers.IO) { OfflineSyncManager(context).queueAction("update_status", id) } }.awaitAll()
            }
        } finally {
            TimeZone.setDefault(zone)
        }
        val pending = runBlocking { OfflineSyncManager(context).getPendingActions() }
        // The ids are compared as sets because concurrent queueing fixes no order.
        assertEquals((1L..20L).toSet(), pending.map { it.work_order_id }.toSet())
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The pattern needs a literal Z and is parsed as UTC, so a stamp within 60 seconds of now
        // was written in UTC; a local stamp would be about 7 hours away.
        assertTrue(Math.abs(utc.parse(pending[0].client_timestamp)!!.time - System.currentTimeMillis()) < 60_000)
    }

    /** Closing the evidence sheet while it still waits for a GPS fix leaves the app running. */
    @Test
    fun evidenceSheetClosedBeforeTheFix() {
        signIn(3)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Dismisses the sheet right after opening it, then runs 7 seconds of looper time so that
        // work delayed while waiting for a fix runs after the sheet is gone.
        showEvidence(main(), 602).dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
    }

    @Test
    fun evidencePhotoIsUploadedWithTheGpsFix() {
        signIn(3)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // time and elapsedRealtimeNanos are set to now, so the fix is current when the sheet
            // reads it.
            latitude = -6.2022; longitude = 106.8182; accuracy = 8f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled and given this last known location before the sheet opens.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val activity = main()
        val sheet = showEvidence(activity, 602)
        waitFor(60_000) { sheet.v<TextView>(R.id.tvEvidenceGpsCoords).text.startsWith("Titik GPS") }
        assertTrue(sheet.v<TextView>(R.id.tvEvidenceGpsDistance).text.endsWith("meter dari pelanggan"))
        // Once the fix is shown, a GPS log row must also reach the server.
        waitFor(60_000) { server.rows("gps_logs").isNotEmpty() }

        // A 40 by 30 JPEG written to the cache directory is the file that the picker result points
        // at.
        val photo = File(context.cacheDir, "pick.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        sheet.v<View>(R.id.btnUploadBefore).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Chooser item 1 starts an ACTION_PICK intent for a result; the result handed back carries
        // the photo's file URI.
        shadowOf(chooser.listView).performItemClick(1)
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor(60_000) { toast() == "Foto berhasil diunggah dengan GPS!" }
        val stored = server.rows("work_order_evidence").single { it.get("work_order_id").asLong == 602L }
        assertEquals("before", stored.get("type").asString)
        // The evidence row stores the before type and the fix's latitude.
        assertEquals(-6.2022, stored.get("latitude").asDouble, 1e-9)
        assertEquals("✅ 1 Foto", sheet.v<TextView>(R.id.tvStatusBefore).text.toString())
    }

    @Test
    fun checklistOpticalPowerAndSignatureAreSaved() {
        signIn(3)
        val sheet = showEvidence(main(), 602)

        // Checklist: a blank name is refused, a new item and a tick reach the server.
        sheet.v<View>(R.id.btnAddChecklistItem).performClick()
        // Adding an item with an empty name only shows the toast.
        assertEquals("Nama item checklist tidak boleh kosong", toast())
        sheet.v<EditText>(R.id.etNewChecklistItem).setText("Ganti konektor")
        sheet.v<View>(R.id.btnAddChecklistItem).performClick()
        // The new item makes 3 items in all, with 1 already done.
        waitFor(60_000) { sheet.v<TextView>(R.id.tvChecklistSummary).text == "Selesai: 1 dari 3 item" }
        assertTrue(server.rows("work_order_checklists").any { it.get("item").asString == "Ganti konektor" && it.get("work_order_id").asLong == 602L })
        // Child 1 of the container is a CheckBox; ticking it raises the done count to 2 and sets
        // completed on the row server.find returns for 602.
        val box = sheet.v<LinearLayout>(R.id.llChecklistContainer).getChildAt(1) as CheckBox
        box.performClick()
        waitFor(60_000) { sheet.v<TextView>(R.id.tvChecklistSummary).text == "Selesai: 2 dari 3 item" }
        assertTrue(server.find("work_order_checklists", 602)!!.get("completed").asBoolean)

        // Optical power: RX is required; the server grades it.
        sheet.v<View>(R.id.btnSaveMeasurements).performClick()
        assertEquals("Nilai RX Optical Power (dBm) wajib diisi", toast())
        // An RX value of -27.5 dBm is graded critical by the server, and the sheet shows the grade
        // next to the value.
        sheet.v<EditText>(R.id.etOpticalRx).setText("-27.5")
        sheet.v<EditText>(R.id.etOpticalTx).setText("2.1")
        sheet.v<View>(R.id.btnSaveMeasurements).performClick()
        waitFor(60_000) { toast() == "Pengukuran redaman tersimpan: Kritis!" }
        assertEquals(-27.5, wo(602).get("optical_rx_power").asDouble, 1e-9)
        assertEquals("Kualitas Redaman: Kritis (-27.5 dBm)", sheet.v<TextView>(R.id.tvOpticalQualityStatus).text.toString())

        // Signature: an empty pad is refused; a drawn one is stored as a PNG.
        sheet.v<View>(R.id.btnSaveSignature).performClick()
        assertEquals("Silakan goreskan tanda tangan terlebih dahulu", toast())
        val pad = sheet.v<SignatureView>(R.id.signatureView)
        // The pad gets a 300 by 200 size so the touch points fall inside it; one down, move and up
        // sequence draws a single stroke.
        pad.layout(0, 0, 300, 200)
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120f, 90f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120f, 90f, 0))
        sheet.v<View>(R.id.btnSaveSignature).performClick()
        waitFor(60_000) { toast() == "Tanda tangan digital berhasil disimpan!" }
        assertTrue(wo(602).get("has_signature").asBoolean)
        // Flag 0 is Base64.DEFAULT; a first decoded byte of 0x89 matches the first byte of the PNG
        // signature.
        val png = android.util.Base64.decode(wo(602).get("customer_signature").asString, 0)
        assertEquals(0x89.toByte(), png[0])
        // After signing, the status line shows the order's customer name.
        assertEquals("✅ Sudah Ditandatangani (Joko Gangguan)", sheet.v<TextView>(R.id.tvSignatureStatus).text.toString())
    }

    // ── The quick work-order sheet, opened from the main screen ──

    private fun openQuickSheet(activity: MainActivity): WorkOrdersBottomSheet {
        activity.findViewById<View>(R.id.btnActionWorkOrders).performClick()
        // Idles so the sheet is committed before it is looked up by its tag.
        idle()
        return activity.supportFragmentManager.findFragmentByTag(WorkOrdersBottomSheet.TAG) as WorkOrdersBottomSheet
    }

    private fun WorkOrdersBottomSheet.orderIds(): List<Long> =
        (v<RecyclerView>(R.id.rvWorkOrders).adapter as WorkOrderAdapter).currentList.map { it.id }

    /** The row view of order [id]. */
    private fun WorkOrdersBottomSheet.row(id: Long): View = v<RecyclerView>(R.id.rvWorkOrders).rowAt(orderIds().indexOf(id))

    /**
     * The quick sheet's alerts are framework android.app.AlertDialog instances, not AppCompat
     * ones, so this cast would fail on an AppCompat dialog.
     */
    private fun appAlert(): android.app.AlertDialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog

    private fun clickButton(which: Int) {
        // Idles after each click so that the next dialog in a chain becomes the latest one.
        appAlert().getButton(which).performClick()
        idle()
    }

    @Test
    fun quickSheetLogsInByItself() {
        val sheet = openQuickSheet(main())
        // Without a session, the sheet shows its disconnected layout with the login form.
        assertEquals(View.VISIBLE, sheet.v<View>(R.id.layoutDisconnected).visibility)
        sheet.v<EditText>(R.id.etDsBillingUrl).setText("")
        sheet.v<View>(R.id.btnLoginDsBilling).performClick()
        // An empty URL is refused with a toast before any request is sent.
        assertEquals("URL Server DSBilling harus diisi", toast())

        sheet.v<EditText>(R.id.etDsBillingUrl).setText(server.url)
        sheet.v<EditText>(R.id.etDsBillingEmail).setText("budi")
        sheet.v<EditText>(R.id.etDsBillingPassword).setText("budi123")
        sheet.v<View>(R.id.btnLoginDsBilling).performClick()
        waitFor(60_000) { sheet.orderIds().isNotEmpty() }
        // After login, the status line names the user, the role and the URL, four orders are
        // listed, and prefs record the connection.
        assertEquals("Terhubung: Budi Teknisi [TECHNICIAN] (${server.url})", sheet.v<TextView>(R.id.tvDsBillingStatus).text.toString())
        assertEquals(listOf(601L, 602L, 603L, 605L), sheet.orderIds())
        assertTrue(prefs.isDsBillingConnected)
    }

    @Test
    fun technicianStartsSendsForApprovalAndRecordsMaterial() {
        signIn(3)
        val sheet = openQuickSheet(main())
        waitFor(60_000) { sheet.orderIds().size == 4 }
        sheet.v<View>(R.id.chipFilterInProgress).performClick()
        // The in-progress chip leaves only order 602.
        waitFor(60_000) { sheet.orderIds() == listOf(602L) }
        sheet.v<View>(R.id.chipFilterAll).performClick()
        waitFor(60_000) { sheet.orderIds().size == 4 }

        // Start
        sheet.row(601).findViewById<View>(R.id.btnStartOrder).performClick()
        // Confirming start moves order 601 to in_progress on the server.
        clickButton(DialogInterface.BUTTON_POSITIVE)
        waitFor(60_000) { wo(601).get("status").asString == "in_progress" }

        // Material: a blank name is refused.
        sheet.row(602).findViewById<View>(R.id.btnAddMaterial).performClick()
        // Confirming the material dialog with an empty name is refused with a toast.
        clickButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Nama material harus diisi", toast())
        sheet.row(602).findViewById<View>(R.id.btnAddMaterial).performClick()
        // The material dialog's custom view is a LinearLayout whose children 0 and 1 are the name
        // and quantity fields.
        val fields = shadowOf(appAlert()).view as LinearLayout
        (fields.getChildAt(0) as EditText).setText("Dropcore 50m")
        (fields.getChildAt(1) as EditText).setText("2")
        clickButton(DialogInterface.BUTTON_POSITIVE)
        waitFor(60_000) { server.rows("work_order_materials").isNotEmpty() }
        val used = server.rows("work_order_materials").single()
        assertEquals("Dropcore 50m", used.get("material_name").asString)
        assertEquals(2, used.get("quantity").asInt)

        // Send for approval: the detail dialog offers it for Budi's running order.
        waitFor(60_000) { toast() == "Material berhasil dicatat" }
        // Clicking the row opens its detail; the first positive click sends for approval and the
        // second confirms it.
        sheet.row(602).performClick()
        assertEquals("Kirim Approval", appAlert().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        clickButton(DialogInterface.BUTTON_POSITIVE)
        clickButton(DialogInterface.BUTTON_POSITIVE)
        waitFor(60_000) { wo(602).get("status").asString == "pending_approval" }
    }

    @Test
    fun actionsWithoutAConnectionAreQueuedAndUploadedOnce() {
        signIn(3)
        val activity = main()
        val sheet = openQuickSheet(activity)
        waitFor(60_000) { sheet.orderIds().size == 4 }
        // Binding port 0 and then closing the socket gives a port that nothing listens on, so
        // requests to it fail to connect.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        prefs.dsBillingUrl = "http://127.0.0.1:$closed"
        sheet.row(601).findViewById<View>(R.id.btnStartOrder).performClick()
        clickButton(DialogInterface.BUTTON_POSITIVE)
        // The failed start is queued behind a no-connection toast; the material added next is
        // queued too, making 2 pending actions.
        waitFor(60_000) { toast()?.startsWith("Tidak ada koneksi") == true }
        sheet.row(602).findViewById<View>(R.id.btnAddMaterial).performClick()
        ((shadowOf(appAlert()).view as LinearLayout).getChildAt(0) as EditText).setText("Dropcore 50m")
        clickButton(DialogInterface.BUTTON_POSITIVE)
        val sync = OfflineSyncManager(context)
        waitFor(60_000) { runBlocking { sync.getPendingCount() } == 2 }

        // With the URL restored, the upload sends both actions; the queue empties and only one
        // material row exists, so nothing was sent twice.
        prefs.dsBillingUrl = server.url
        activity.findViewById<View>(R.id.btnActionSync).performClick()
        idle()
        val syncSheet = activity.supportFragmentManager.findFragmentByTag(OfflineSyncBottomSheet.TAG) as OfflineSyncBottomSheet
        syncSheet.v<View>(R.id.btnUploadPendingQueue).performClick()
        waitFor(60_000) { toast()?.startsWith("Sinkronisasi") == true }
        assertEquals("Sinkronisasi selesai: 2 berhasil, 0 gagal.", toast())
        assertEquals("in_progress", wo(601).get("status").asString)
        assertEquals("Dropcore 50m", server.rows("work_order_materials").single().get("material_name").asString)
        assertEquals(0, runBlocking { sync.getPendingCount() })
    }

    @Test
    fun managerApprovesAndAssigns() {
        signIn(2)
        val sheet = openQuickSheet(main())
        // The manager sees five orders, one more than the technician.
        waitFor(60_000) { sheet.orderIds().size == 5 }

        // Approve
        sheet.row(603).performClick()
        // For order 603 the positive button approves; the confirming positive click ends with the
        // order completed.
        assertEquals("Setujui SPK", appAlert().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        clickButton(DialogInterface.BUTTON_POSITIVE)
        clickButton(DialogInterface.BUTTON_POSITIVE)
        waitFor(60_000) { wo(603).get("status").asString == "completed" }

        // Assign: only the branch's technicians are offered.
        sheet.row(604).performClick()
        // The negative button of order 604's detail opens the assignment list, which offers only
        // the branch's two technicians.
        clickButton(DialogInterface.BUTTON_NEGATIVE)
        waitFor(60_000) { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.listView != null }
        val list = appAlert().listView
        assertEquals(listOf("Budi Teknisi", "Andi Teknisi"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Picking item 1 sets the order's assigned_to to 601 and its status to assigned.
        shadowOf(list).performItemClick(1)
        waitFor(60_000) { wo(604).get("assigned_to")?.takeIf { !it.isJsonNull }?.asLong == 601L }
        assertEquals("assigned", wo(604).get("status").asString)
    }
}

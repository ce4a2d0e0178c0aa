package com.calvatra.client

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getWorkOrderDetail
import com.calvatra.client.data.offline.OfflineSyncManager
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.dialog.OfflineSyncBottomSheet
import com.calvatra.client.ui.dialog.WorkEvidenceBottomSheet
import com.calvatra.client.ui.view.SignatureView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WorkOrderTest : StubServerTest() {

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun order(id: Long): DsBillingWorkOrder =
        runBlocking { DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken).getWorkOrderDetail(id).getOrThrow() }

    private fun wo(id: Long) = server.find("work_orders", id)!!

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun <T : View> DialogFragment.v(id: Int): T = dialog!!.findViewById(id)

    private fun showEvidence(activity: MainActivity, id: Long): WorkEvidenceBottomSheet =
        WorkEvidenceBottomSheet(order(id)).also {
            it.show(activity.supportFragmentManager, WorkEvidenceBottomSheet.TAG)
            idle()
        }

    @Test
    fun offlineDataIsDownloadedAndTheQueueUploaded() {
        signIn(3)
        val sync = OfflineSyncManager(context)
        runBlocking {
            sync.queueAction("update_status", 602, mapOf("status" to "pending_approval", "notes" to "Selesai offline"))
            sync.queueAction("update_status", 604, mapOf("status" to "in_progress"))
        }
        val activity = main()
        val sheet = OfflineSyncBottomSheet().also { it.show(activity.supportFragmentManager, OfflineSyncBottomSheet.TAG); idle() }

        sheet.v<View>(R.id.btnDownloadOfflineData).performClick()
        waitFor(60_000) { toast()?.startsWith("Berhasil unduh") == true }
        assertEquals("Berhasil unduh: 3 SPK, 1 Material, 1 ODP. Siap kerja offline!", toast())
        assertEquals(listOf(601L, 602L, 603L), runBlocking { sync.getCachedWorkOrders() }.map { it.id })

        sheet.v<View>(R.id.btnUploadPendingQueue).performClick()
        waitFor(60_000) { toast()?.startsWith("Sinkronisasi") == true }
        // 604 is not Budi's order: it stays queued.
        assertEquals("Sinkronisasi selesai: 1 berhasil, 1 gagal.", toast())
        assertEquals("pending_approval", wo(602).get("status").asString)
        assertTrue(wo(602).get("notes").asString.endsWith("Budi Teknisi: Selesai offline"))
        assertEquals(listOf(604L), runBlocking { sync.getPendingActions() }.map { it.work_order_id })
    }

    @Test
    fun evidencePhotoIsUploadedWithTheGpsFix() {
        signIn(3)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.2022; longitude = 106.8182; accuracy = 8f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val activity = main()
        val sheet = showEvidence(activity, 602)
        waitFor(60_000) { sheet.v<TextView>(R.id.tvEvidenceGpsCoords).text.startsWith("Titik GPS") }
        assertTrue(sheet.v<TextView>(R.id.tvEvidenceGpsDistance).text.endsWith("meter dari pelanggan"))
        waitFor(60_000) { server.rows("gps_logs").isNotEmpty() }

        val photo = File(context.cacheDir, "pick.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        sheet.v<View>(R.id.btnUploadBefore).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(chooser.listView).performItemClick(1)
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor(60_000) { toast() == "Foto berhasil diunggah dengan GPS!" }
        val stored = server.rows("work_order_evidence").single { it.get("work_order_id").asLong == 602L }
        assertEquals("before", stored.get("type").asString)
        assertEquals(-6.2022, stored.get("latitude").asDouble, 1e-9)
        assertEquals("✅ 1 Foto", sheet.v<TextView>(R.id.tvStatusBefore).text.toString())
    }

    @Test
    fun checklistOpticalPowerAndSignatureAreSaved() {
        signIn(3)
        val sheet = showEvidence(main(), 602)

        // Checklist: a blank name is refused, a new item and a tick reach the server.
        sheet.v<View>(R.id.btnAddChecklistItem).performClick()
        assertEquals("Nama item checklist tidak boleh kosong", toast())
        sheet.v<EditText>(R.id.etNewChecklistItem).setText("Ganti konektor")
        sheet.v<View>(R.id.btnAddChecklistItem).performClick()
        waitFor(60_000) { sheet.v<TextView>(R.id.tvChecklistSummary).text == "Selesai: 1 dari 3 item" }
        assertTrue(server.rows("work_order_checklists").any { it.get("item").asString == "Ganti konektor" && it.get("work_order_id").asLong == 602L })
        val box = sheet.v<LinearLayout>(R.id.llChecklistContainer).getChildAt(1) as CheckBox
        box.performClick()
        waitFor(60_000) { sheet.v<TextView>(R.id.tvChecklistSummary).text == "Selesai: 2 dari 3 item" }
        assertTrue(server.find("work_order_checklists", 602)!!.get("completed").asBoolean)

        // Optical power: RX is required; the server grades it.
        sheet.v<View>(R.id.btnSaveMeasurements).performClick()
        assertEquals("Nilai RX Optical Power (dBm) wajib diisi", toast())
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
        pad.layout(0, 0, 300, 200)
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120f, 90f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120f, 90f, 0))
        sheet.v<View>(R.id.btnSaveSignature).performClick()
        waitFor(60_000) { toast() == "Tanda tangan digital berhasil disimpan!" }
        assertTrue(wo(602).get("has_signature").asBoolean)
        val png = android.util.Base64.decode(wo(602).get("customer_signature").asString, 0)
        assertEquals(0x89.toByte(), png[0])
        assertEquals("✅ Sudah Ditandatangani (Joko Gangguan)", sheet.v<TextView>(R.id.tvSignatureStatus).text.toString())
    }
}

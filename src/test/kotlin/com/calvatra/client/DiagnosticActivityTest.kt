/*
 * Tests the diagnostic screen: finding a device by part of its serial, opening it directly by
 * serial, syncing an OLT, and the reboot and Wi-Fi actions on the found device. The open helper
 * passes a serial extra only when one is given, then waits until the OLT list has loaded. Action
 * sheets are dialogs, so sheetView reads views from the latest dialog by default or from a dialog
 * the test has kept. Results are checked both on screen and in the stub server's rows.
 */
package com.calvatra.client

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.DeviceActivity
import com.calvatra.client.ui.DiagnosticActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DiagnosticActivityTest : StubServerTest() {

    /**
     * Every test here runs signed in as account 3.
     */
    @Before
    fun technician() = signIn(3)

    private fun open(sn: String? = null): DiagnosticActivity {
        val intent = Intent(context, DiagnosticActivity::class.java)
        // Without a serial extra the screen opens empty, waiting for a search.
        if (sn != null) intent.putExtra(DiagnosticActivity.EXTRA_SERIAL_NUMBER, sn)
        val a = Robolectric.buildActivity(DiagnosticActivity::class.java, intent).setup().get()
        // The OLT list has to be loaded before the spinner can be used or a sync attempted.
        waitFor { a.oltsList.isNotEmpty() }
        return a
    }

    /**
     * The default argument is evaluated at each call, so later calls follow whichever dialog is
     * newest; passing a dialog pins it.
     */
    private fun sheetView(id: Int, dialog: android.app.Dialog = ShadowDialog.getLatestDialog()): View = dialog.findViewById(id)

    /** Search by part of a serial, pick a hit, see its diagnostics; the device list's Diagnosa opens it with the serial. */
    @Test
    fun lookupDiagnostics() {
        val list = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        // The device list's Diagnosa tab only starts the diagnostic screen; the check reads the
        // class of the next started activity.
        list.binding.tabDiagnosa.performClick()
        assertEquals(DiagnosticActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        val a = open()
        // A partial serial matches two devices, and the results list waits until both appear.
        a.view<EditText>(R.id.etSearchOnt).setText("ZTEGC8A1030")
        val rv = a.view<RecyclerView>(R.id.rvSearchResults)
        waitFor { rv.adapter!!.itemCount == 2 }
        rv.row(0).performClick()
        waitFor { a.view<TextView>(R.id.tvTargetCustomerName).text == "Andi Wijaya" }
        assertEquals("ONLINE", a.view<TextView>(R.id.tvTargetStatusBadge).text)

        // A screen opened with a serial extra lands on its target without a search.
        val direct = open("fhtt0f0a0304")
        waitFor { direct.view<TextView>(R.id.tvTargetCustomerName).text == "Rina Putri" }
    }

    /** An OLT must be picked; syncing it registers its discovered ONUs and shows them as chips. */
    @Test
    fun syncAnOlt() {
        val a = open()
        a.view<View>(R.id.btnSyncOlt).performClick()
        // With no OLT chosen, sync is refused with a toast and nothing is sent.
        assertEquals("Silakan pilih OLT wilayah terlebih dahulu.", latestToast())

        a.view<Spinner>(R.id.spinnerOlt).setSelection(1)
        // Lets the spinner's selection callback run so selectedOlt is set.
        idle()
        assertEquals("OLT Kota Utama", a.selectedOlt?.name)
        a.view<View>(R.id.btnSyncOlt).performClick()
        waitFor { a.view<ChipGroup>(R.id.chipGroupNewlySynced).childCount == 1 }
        // Each newly registered ONU becomes a chip showing its serial and received power.
        assertEquals("ZTEGC8A10331 (-20.8 dBm)", (a.view<ChipGroup>(R.id.chipGroupNewlySynced).getChildAt(0) as Chip).text)
        assertEquals("Sinkronisasi OLT Kota Utama selesai: 1 ONU baru ditemukan.", latestToast())
        // The discovered ONU is now a stored network device, row 331.
        assertTrue(server.find("network_devices", 331) != null)
    }

    /** Reboot queues a task; the Wi-Fi sheet refuses a one-letter SSID and writes a new one. */
    @Test
    fun rebootAndWifi() {
        val a = open("ZTEGC8A10301")
        waitFor { a.view<TextView>(R.id.tvTargetCustomerName).text == "Andi Wijaya" }
        a.view<View>(R.id.btnActionRebootOnt).performClick()
        // The reboot waits for confirmation in the action sheet.
        sheetView(R.id.btnConfirmAction).performClick()
        waitFor { server.rows("acs_tasks").any { it.get("deviceId").asLong == 301L && it.get("name").asString == "reboot" } }
        // A result dialog follows the reboot; waiting for it keeps the next click from meeting a
        // dialog still on its way.
        waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }

        a.view<View>(R.id.btnActionWifiConfig).performClick()
        // Kept so later lookups stay on the Wi-Fi sheet even if another dialog opens.
        val wifi = ShadowDialog.getLatestDialog()
        // The sheet fills its SSID line once the TR-069 values arrive.
        waitFor { (sheetView(R.id.tvWifiOntSn, wifi) as TextView).text.contains("SSID TR-069 Active") }
        (sheetView(R.id.etWifiSsid, wifi) as EditText).setText("A")
        sheetView(R.id.btnSaveWifiConfig, wifi).performClick()
        assertEquals("Nama SSID minimal 2 karakter.", latestToast())
        (sheetView(R.id.etWifiSsid, wifi) as EditText).setText("Andi-Diagnosa")
        (sheetView(R.id.etWifiPass, wifi) as EditText).setText("")
        // The password field is left empty, and the save still writes the new SSID, as the poll
        // below confirms.
        sheetView(R.id.btnSaveWifiConfig, wifi).performClick()
        waitFor {
            server.find("acs_devices", 301)!!.getAsJsonArray("wlanList").any { it.asJsonObject.get("ssid").asString == "Andi-Diagnosa" }
        }
    }
}

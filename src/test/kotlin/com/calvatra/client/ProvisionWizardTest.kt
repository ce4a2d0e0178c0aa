/*
 * Exercises the ONT provisioning wizard reached from the main screen's provision button. One case
 * checks that a user without an assigned installation gets a closed-access dialog whose positive
 * button starts the work order screen. The other case walks all seven steps, first provoking each
 * step's validation toast and then giving valid input. It ends by checking what activation wrote
 * on the test server: the network device row, the customer's serial, the ODP's free ports and the
 * ACS device.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.ProvisionOntActivity
import com.calvatra.client.ui.WorkOrderActivity
import com.calvatra.client.ui.dialog.SelectUnregisteredOnuDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProvisionWizardTest : FieldScreenTest() {

    /**
     * Returns the latest toast text as a String, so assertEquals compares it with the String
     * literals below rather than with a CharSequence.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun gateIsClosedWithoutAnAssignedInstallation() {
        signIn(601)
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.btnActionProvision).performClick()
        // The gate answers asynchronously, so the check polls until an AppCompat AlertDialog is
        // showing; the safe cast yields null while no dialog, or another dialog type, is the
        // latest.
        waitFor(60_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val closed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("🛡️ Akses Instalasi Ditutup", closed.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        closed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(WorkOrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun provisionsThroughAllSevenSteps() {
        signIn(3)
        addKenangaOlt()
        // The installation gate finds Budi's one assigned PSB order and opens the wizard with it.
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.btnActionProvision).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with nextStartedActivity.
        waitFor(60_000) { shadowOf(main).peekNextStartedActivity() != null }
        val a = open(ProvisionOntActivity::class.java, shadowOf(main).nextStartedActivity)
        fun <T : View> v(id: Int): T = a.findViewById(id)
        // next() runs idle after each click, so the step change and any toast are applied before
        // the following assertion reads them.
        fun next() { v<View>(R.id.btnNextStep).performClick(); idle() }
        fun shown(id: Int) = v<View>(id).visibility == View.VISIBLE

        assertEquals("SPK #601 • PSB Sari Pelanggan Baru", v<TextView>(R.id.tvStep1WoNumber).text.toString())
        next()
        assertTrue(shown(R.id.layoutStep2))

        // 2: package and PPPoE
        val profiles = v<RecyclerView>(R.id.rvServiceProfiles)
        // The profile list fills asynchronously; the wait makes sure row 0 exists. The first
        // next() below comes before any card is tapped, so it must be refused with a toast.
        waitFor(60_000) { (profiles.adapter?.itemCount ?: 0) > 0 }
        next()
        assertEquals("Pilih paket layanan terlebih dahulu", toast())
        profiles.rowAt(0).findViewById<View>(R.id.cardProfile).performClick()
        v<EditText>(R.id.etStep2PppoeUsername).setText("sari601")
        v<EditText>(R.id.etStep2PppoePassword).setText("sari601pw")
        next()
        assertTrue(shown(R.id.layoutStep3))

        // 3: ODP and port
        next()
        assertEquals("Pilih ODP terlebih dahulu", toast())
        // The picker button is clicked again on every poll until an AlertDialog is showing, so the
        // check does not depend on when the ODP data arrives.
        waitFor(60_000) {
            v<View>(R.id.btnOpenOdpPicker).performClick()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
        }
        val odps = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val odpIndex = (0 until odps.adapter.count).first { odps.adapter.getItem(it).toString().startsWith("ODP-KTA-60") }
        // Only the technician's branch, with the distance from the customer.
        assertEquals(1, odps.adapter.count)
        assertTrue(odps.adapter.getItem(odpIndex).toString().endsWith(" (~31m)"))
        shadowOf(odps).performItemClick(odpIndex)
        // Port 9 is refused and 5 then accepted, which checks the upper bound of the port range.
        v<EditText>(R.id.etStep3OdpPort).setText("9")
        next()
        assertEquals("Port ODP harus 1 sampai 8", toast())
        v<EditText>(R.id.etStep3OdpPort).setText("5")
        next()
        assertTrue(shown(R.id.layoutStep4))

        // 4: OLT, PON port, and the serial picked from the ONUs the OLT sees unregistered
        val olts = v<Spinner>(R.id.spinnerStep4Olt)
        waitFor(60_000) { (olts.adapter?.count ?: 0) > 0 }
        olts.setSelection((0 until olts.adapter.count).first { olts.adapter.getItem(it) == "OLT Kenanga" })
        idle()
        v<EditText>(R.id.etStep4PonPort).setText("1")
        // Next is pressed while the serial is still empty, so the serial rule is hit before
        // detection fills the field.
        next()
        assertEquals("Serial Number (SN) ONT wajib diisi minimal 4 karakter", toast())
        v<View>(R.id.btnStep4DetectOlt).performClick()
        idle()
        // single fails the test if the detect button opened no picker or more than one.
        val picker = a.supportFragmentManager.fragments.filterIsInstance<SelectUnregisteredOnuDialog>().single()
        val onus = picker.dialog!!.findViewById<RecyclerView>(R.id.rvUnregisteredOnus)
        // Exactly one unregistered ONU is expected, and selecting it copies its serial into etSn.
        waitFor(60_000) { onus.adapter?.itemCount == 1 }
        onus.rowAt(0).findViewById<View>(R.id.btnSelectThisOnu).performClick()
        idle()
        assertEquals("ZTEGC8A60611", v<EditText>(R.id.etSn).text.toString())
        next()
        assertTrue(shown(R.id.layoutStep5))

        // 5: Wi-Fi and TR-069
        v<EditText>(R.id.etSsid).setText("Sari-Home")
        // A three-character password is refused; "rahasia123" has ten characters and passes.
        v<EditText>(R.id.etWifiPassword).setText("123")
        next()
        assertEquals("Password WiFi minimal 8 karakter", toast())
        v<EditText>(R.id.etWifiPassword).setText("rahasia123")
        next()

        // 6: material and review, then activate
        assertTrue(shown(R.id.layoutStep6))
        // The review line joins the ODP name and port from step 3 with the OLT name and PON port
        // from step 4.
        assertEquals("ODP-KTA-60 port 5 • OLT Kenanga PON 1", v<TextView>(R.id.tvReviewOdpOlt).text.toString())
        v<EditText>(R.id.etOpticalPower).setText("-19.5")
        v<EditText>(R.id.etDropcoreMeters).setText("60")
        v<View>(R.id.btnFinalActivate).performClick()

        // 7: the result, and the ONT registered and linked on the stand-in
        waitFor(60_000) { shown(R.id.layoutStep7) }
        assertEquals("Aktivasi Berhasil", v<TextView>(R.id.tvResultTitle).text.toString())
        assertEquals("SPK #601 • assigned", v<TextView>(R.id.tvResultWorkOrder).text.toString())
        val ont = server.rows("network_devices").single { it.get("serial_number").asString == "ZTEGC8A60611" }
        // The order, customer and OLT in the seeded data all carry id 601, so each link is checked
        // against 601.
        assertEquals(601L, ont.get("customer_id").asLong)
        assertEquals(601L, ont.get("work_order_id").asLong)
        assertEquals(601L, ont.get("olt_id").asLong)
        assertEquals(5, ont.get("odp_port").asInt)
        assertEquals("sari601", ont.get("pppoe_username").asString)
        assertEquals("ZTEGC8A60611", server.find("customers", 601)!!.get("onu_sn").asString)
        assertEquals(1, server.find("odps", 601)!!.get("available_ports").asInt)
        assertTrue(server.rows("acs_devices").any { it.get("serialNumber").asString == "ZTEGC8A60611" })
    }
}

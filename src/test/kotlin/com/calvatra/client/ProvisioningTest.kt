/*
 * Covers the ONT field flows against the test server: swapping an ONT, recording a replaced
 * accessory, dismantling from the full screen and from the quick sheet, quick provisioning from
 * the work-order sheet, and opening the swap sheet from diagnostics. Each case fills the form,
 * first provoking a validation error where there is one. It then confirms through dialogs or waits
 * for a toast, and reads the rows written on the server to check the outcome. The private helpers
 * read the newest matching device row and the latest dialog or toast.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.DiagnosticActivity
import com.calvatra.client.ui.DismantleActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.SwapOntActivity
import com.calvatra.client.ui.dialog.DismantleBottomSheet
import com.calvatra.client.ui.dialog.OntProvisioningBottomSheet
import com.calvatra.client.ui.dialog.SwapOntBottomSheet
import com.calvatra.client.ui.dialog.WorkOrdersBottomSheet
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProvisioningTest : FieldScreenTest() {

    /**
     * Takes the last matching row, so when a flow adds a row for a serial the newest one is read;
     * it throws if no row has that serial.
     */
    private fun device(sn: String) = server.rows("network_devices").last { it.get("serial_number").asString == sn }

    private fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Waits for the next dialog after [before] and returns it. */
    private fun nextAlert(before: android.app.Dialog?): AlertDialog {
        // The identity check skips the confirm dialog, which remains the latest dialog until the
        // result dialog replaces it; isShowing skips any dialog already dismissed.
        waitFor(60_000) { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return alert()
    }

    @Test
    fun swapMovesTheCustomerToTheNewSerial() {
        signIn(3)
        val activity = open(SwapOntActivity::class.java, Intent().putExtra(SwapOntActivity.EXTRA_OLD_SN, "ZTEGC8A60602"))
        val newSn = activity.findViewById<EditText>(R.id.etNewSn)
        // The lower-case copy of the old serial is refused with a field error, so the
        // old-versus-new comparison ignores case.
        newSn.setText("ztegc8a60602")
        activity.findViewById<View>(R.id.btnSubmitSwap).performClick()
        assertEquals("SN Baru tidak boleh sama dengan SN Lama", activity.findViewById<TextInputLayout>(R.id.tilNewSn).error)

        newSn.setText("HWTC60600699")
        activity.findViewById<View>(R.id.btnSubmitSwap).performClick()
        val confirm = alert()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val done = nextAlert(confirm)
        assertEquals("ONT Joko Gangguan berhasil diganti: ZTEGC8A60602 → HWTC60600699.",
            done.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // After the swap the old device row is dismantled and the new one carries customer 602,
        // whose onu_sn now names the new serial.
        assertEquals("dismantled", device("ZTEGC8A60602").get("status").asString)
        assertEquals(602L, device("HWTC60600699").get("customer_id").asLong)
        assertEquals("HWTC60600699", server.find("customers", 602)!!.get("onu_sn").asString)
        assertTrue(server.rows("acs_devices").any { it.get("serialNumber").asString == "HWTC60600699" })
    }

    @Test
    fun accessoryReplacementIsRecorded() {
        signIn(3)
        val activity = open(SwapOntActivity::class.java)
        activity.findViewById<View>(R.id.btnSubmitSwap).performClick()
        assertEquals("SN Modem Pelanggan wajib diisi", activity.findViewById<TextInputLayout>(R.id.tilOldSn).error)

        activity.findViewById<EditText>(R.id.etOldSn).setText("ZTEGC8A60603")
        // Material-only with a patchcord and quantity 2 records one usage row; only the old serial
        // was typed, and the row still gets customer 603.
        activity.findViewById<RadioButton>(R.id.rbActionMaterialOnly).performClick()
        activity.findViewById<RadioButton>(R.id.rbMatPatchcord).performClick()
        activity.findViewById<EditText>(R.id.etMaterialQty).setText("2")
        activity.findViewById<View>(R.id.btnSubmitSwap).performClick()
        val confirm = alert()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        nextAlert(confirm)
        val usage = server.rows("customer_material_usages").single()
        assertEquals("patchcord", usage.get("material_type").asString)
        assertEquals(2.0, usage.get("qty").asDouble, 0.0)
        assertEquals(603L, usage.get("customer_id").asLong)
    }

    @Test
    fun dismantleWithdrawsTheOnt() {
        signIn(3)
        val activity = open(DismantleActivity::class.java)
        activity.findViewById<View>(R.id.btnSubmitDismantle).performClick()
        assertEquals("Serial Number ONT wajib diisi", activity.findViewById<TextInputLayout>(R.id.tilSn).error)

        // This second activity gets the serial as an extra. The helper text is set only once the
        // lookup of that serial answers, which is why the test waits for it.
        val withSn = open(DismantleActivity::class.java, Intent().putExtra(DismantleActivity.EXTRA_SN, "ZTEGC8A60604"))
        val til = withSn.findViewById<TextInputLayout>(R.id.tilSn)
        waitFor(60_000) { til.helperText != null }
        assertEquals("Terverifikasi: Toko Maju Jaya • ODP: ODP Kenanga", til.helperText.toString())
        withSn.findViewById<View>(R.id.btnSubmitDismantle).performClick()
        val confirm = alert()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        nextAlert(confirm)
        val ont = device("ZTEGC8A60604")
        assertEquals("dismantled", ont.get("status").asString)
        // No condition was chosen on this screen, yet the row is saved as damaged.
        assertEquals("damaged", ont.get("condition").asString)
        // Gson's get returns null for an absent member, so this asserts that the customer no
        // longer has an onu_sn member at all.
        assertNull(server.find("customers", 604)!!.get("onu_sn"))
    }

    @Test
    fun dismantleSheetSendsTheDefaultNoteAndReportsServerErrors() {
        signIn(3)
        val activity = open(MainActivity::class.java)
        activity.findViewById<View>(R.id.btnQuickActionDismantleOnt).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("DismantleBottomSheet") as DismantleBottomSheet
        // An unknown serial is answered with an error, shown as a failure toast; the sheet stays
        // open, which is why the same dialog is reused for the retry below.
        sheet.dialog!!.findViewById<EditText>(R.id.etSn).setText("TIDAKADA01")
        sheet.dialog!!.findViewById<View>(R.id.btnSubmitDismantle).performClick()
        waitFor(60_000) { toast()?.startsWith("Dismantle Gagal") == true }
        assertEquals("Dismantle Gagal: ONT TIDAKADA01 tidak ditemukan.", toast())

        sheet.dialog!!.findViewById<EditText>(R.id.etSn).setText("ZTEGC8A60603")
        // Checking rbGood marks the ONT as still good, which the success toast reports.
        sheet.dialog!!.findViewById<RadioButton>(R.id.rbGood).isChecked = true
        sheet.dialog!!.findViewById<View>(R.id.btnSubmitDismantle).performClick()
        leave(activity)
        waitFor(60_000) { toast()!!.startsWith("✅") }
        assertEquals("✅ ONT ZTEGC8A60603 ditarik (masih baik).", toast())
        waitFor { !sheet.isAdded }
        // No note was typed in the sheet, so dismantle_reason holds the sheet's default note.
        assertEquals("Penarikan ONT via dsBilling Mobile", device("ZTEGC8A60603").get("dismantle_reason").asString)
    }

    @Test
    fun quickProvisioningRegistersAndLinksTheOnt() {
        signIn(3)
        addKenangaOlt()
        val activity = open(MainActivity::class.java)
        // The ONT menu of order 601 in the quick work-order sheet.
        activity.findViewById<View>(R.id.btnActionWorkOrders).performClick()
        idle()
        val quick = activity.supportFragmentManager.findFragmentByTag(WorkOrdersBottomSheet.TAG) as WorkOrdersBottomSheet
        val rv = quick.dialog!!.findViewById<RecyclerView>(R.id.rvWorkOrders)
        // Four work orders are expected for user 3; row 0 is order 601, whose menu item 0 opens
        // the provisioning sheet.
        waitFor(60_000) { (rv.adapter?.itemCount ?: 0) == 4 }
        rv.rowAt(0).findViewById<View>(R.id.btnFindInCalvaTra).performClick()
        // This menu is a framework AlertDialog rather than the AppCompat one used elsewhere, so
        // the cast names android.app.AlertDialog.
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        shadowOf(menu.listView).performItemClick(0)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(OntProvisioningBottomSheet.TAG) as OntProvisioningBottomSheet
        val sn = sheet.dialog!!.findViewById<EditText>(R.id.etProvisionSn)
        // "ab1" has three characters, one short of the four the rule requires.
        sn.setText("ab1")
        sheet.dialog!!.findViewById<View>(R.id.btnSubmitProvision).performClick()
        assertEquals("Serial Number (SN) ONT wajib diisi minimal 4 karakter", toast())

        // The ODP picked at first is one of the technician's own branch.
        waitFor(60_000) { sheet.dialog!!.findViewById<TextView>(R.id.btnSelectOdp).text.contains("ODP-KTA-60") }
        // The serial is typed with spaces and in lower case; the toast and the rows show it
        // trimmed and upper-cased as ZTEGC8A60611.
        sn.setText(" ztegc8a60611 ")
        sheet.dialog!!.findViewById<EditText>(R.id.etProvisionSsid).setText("Sari-Home")
        sheet.dialog!!.findViewById<View>(R.id.btnSubmitProvision).performClick()
        waitFor(60_000) { toast()!!.startsWith("ONT SN") }
        assertEquals("ONT SN ZTEGC8A60611 berhasil dipasangkan & siap digunakan!", toast())
        val ont = device("ZTEGC8A60611")
        assertEquals(601L, ont.get("customer_id").asLong)
        assertEquals(601L, ont.get("work_order_id").asLong)
        assertEquals("ZTEGC8A60611", server.find("customers", 601)!!.get("onu_sn").asString)
        // Once linked, the serial no longer appears among the ONUs the OLT reported as discovered.
        assertTrue(server.rows("olt_discovered_onus").none { it.get("serial_number").asString == "ZTEGC8A60611" })
    }

    @Test
    fun diagnosticSwapButtonOpensTheQuickSwapSheet() {
        signIn(3)
        val diag = open(DiagnosticActivity::class.java, Intent().putExtra(DiagnosticActivity.EXTRA_SERIAL_NUMBER, "ZTEGC8A60603"))
        // Each poll clicks the swap button and idles, until the sheet exists with the diagnosed
        // serial prefilled in etOldSn. The safe calls keep the check false while the sheet or its
        // dialog is not there yet.
        waitFor(60_000) {
            diag.findViewById<View>(R.id.btnActionSwapOnt).performClick()
            idle()
            (diag.supportFragmentManager.findFragmentByTag("SwapOntBottomSheet")?.let { it as SwapOntBottomSheet })
                ?.dialog?.findViewById<EditText>(R.id.etOldSn)?.text?.toString() == "ZTEGC8A60603"
        }
        val sheet = diag.supportFragmentManager.findFragmentByTag("SwapOntBottomSheet") as SwapOntBottomSheet
        sheet.dialog!!.findViewById<EditText>(R.id.etNewSn).setText("ZTEGC8A60699")
        sheet.dialog!!.findViewById<View>(R.id.btnSubmitSwap).performClick()
        leave(diag)
        waitFor(60_000) { toast()?.startsWith("✅") == true }
        assertEquals("✅ ONT Rina Approval berhasil diganti: ZTEGC8A60603 → ZTEGC8A60699.", toast())
        waitFor { !sheet.isAdded }
        // No note was typed in the sheet, so the new device's notes hold the sheet's default note,
        // and the device takes over customer 603.
        assertEquals("Swap ONT via dsBilling Mobile", device("ZTEGC8A60699").get("notes").asString)
        assertEquals(603L, device("ZTEGC8A60699").get("customer_id").asLong)
    }
}

/*
 * Drives the ONU census form from the main screen's quick action to a stored census row. The test
 * adds an OLT through the base class, opens CensusActivity from the intent the main screen
 * started, and waits for both spinners to fill. It checks the no-OLT toast before filling in the
 * form. Submission passes a confirmation dialog and ends in a second dialog whose title reports
 * success, after which the stored row and its linked customer are checked.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvatra.client.ui.CensusActivity
import com.calvatra.client.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CensusTest : FieldScreenTest() {

    private fun Spinner.pick(label: String) {
        // Selects the first entry whose text starts with the label, so "OLT Kenanga" matches a
        // longer display name. If nothing matches, first throws and the test fails at this point.
        // idle() then lets selection listeners run.
        setSelection((0 until adapter.count).first { adapter.getItem(it).toString().startsWith(label) })
        idle()
    }

    @Test
    fun censusRecordsAnOnlineOntWithoutSubscription() {
        signIn(3)
        addKenangaOlt()
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.btnQuickActionOdp).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(CensusActivity::class.java.name, opened.component!!.className)
        val a = open(CensusActivity::class.java, opened)
        val olt = a.findViewById<Spinner>(R.id.spinnerOlt)
        val odp = a.findViewById<Spinner>(R.id.spinnerOdp)
        // Waits up to 60 s until the OLT list has at least three entries and the ODP list at least
        // two, so the picks below have rows to match.
        waitFor(60_000) { (olt.adapter?.count ?: 0) > 2 && (odp.adapter?.count ?: 0) > 1 }

        a.findViewById<View>(R.id.btnSubmitCensus).performClick()
        assertEquals("Silakan pilih OLT wilayah terlebih dahulu.", ShadowToast.getTextOfLatestToast())

        olt.pick("OLT Kenanga")
        odp.pick("ODP Kenanga")
        a.findViewById<EditText>(R.id.etPonPort).setText("2")
        a.findViewById<EditText>(R.id.etCensusSn).setText("hwtc60600612")
        a.findViewById<AutoCompleteTextView>(R.id.autoCustomer).setText("Pak Darto")
        a.findViewById<View>(R.id.btnSubmitCensus).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The identity check (!==) skips the confirmation dialog itself and waits for a different
        // dialog that is showing.
        waitFor(60_000) { ShadowDialog.getLatestDialog().let { it !== confirm && it.isShowing } }
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Pendataan Sensus Berhasil", done.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val row = server.rows("onu_census").single()
        // The serial typed in lower case is stored upper-cased: hwtc60600612 becomes HWTC60600612.
        assertEquals("HWTC60600612", row.get("serial_number").asString)
        assertEquals(601L, row.get("olt_id").asLong)
        assertEquals(2, row.get("pon_port").asInt)
        // The census also creates a customer named from the typed name with a prefix, so "Pak
        // Darto" becomes "Titip ONU - Pak Darto".
        assertEquals("Titip ONU - Pak Darto", server.find("customers", row.get("customer_id").asLong)!!.get("name").asString)
    }
}

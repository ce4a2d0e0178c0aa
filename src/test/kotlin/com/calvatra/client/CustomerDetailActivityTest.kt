/*
 * Tests CustomerDetailActivity, which is started with a customer serialized as JSON in an extra.
 * It covers the header, contact edits, isolation and reactivation, the dial and WhatsApp intents,
 * and menu actions that only change the screen. openDetail builds that JSON by passing a stub
 * server row through the app's DsBillingCustomerItem model, so the extra holds only what the model
 * maps. Edit dialogs are filled by finding their EditText fields in view order. positive()
 * confirms the latest alert and runs the main looper so its handlers execute. Server rows are read
 * again after each action to show what was or was not written.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.ui.CustomerDetailActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CustomerDetailActivityTest : StubServerTest() {

    /** The detail screen as CustomerActivity.openCustomerDetailActivity starts it: the customer as JSON. */
    private fun openDetail(name: String): CustomerDetailActivity {
        val row = server.rows("customers").single { it.get("name").asString == name }
        // Gson drops every row field that DsBillingCustomerItem does not declare, so the extra
        // carries only the model's fields.
        val json = Gson().toJson(Gson().fromJson(row, DsBillingCustomerItem::class.java))
        return Robolectric.buildActivity(CustomerDetailActivity::class.java,
            Intent(context, CustomerDetailActivity::class.java).putExtra("extra_customer_json", json)).setup().get()
    }

    private fun alertTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Walks the latest dialog's view tree depth first, in child order, and returns the i-th
     * EditText. In the edit dialog, 0, 1 and 2 are the name, phone and address. An index out of
     * range throws.
     */
    private fun alertInput(i: Int): EditText {
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        fun find(v: View): List<EditText> = when (v) {
            is EditText -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        return find(form)[i]
    }

    private fun positive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun detailScreenShowsTheCustomerAndSavesContactEdits() {
        signIn(1)
        val d = openDetail("Andi Saputra")
        assertEquals("PLG-00500 • andi@kota", d.view<TextView>(R.id.tvDetailCustomerCode).text.toString())
        assertEquals("081234500500", d.view<TextView>(R.id.tvInfoPhone).text.toString())
        d.view<View>(R.id.btnActionEdit).performClick()
        // A single space is refused like an empty name, so the name is trimmed before it is
        // checked.
        alertInput(0).setText(" ")
        positive()
        assertTrue(toasted("Nama tidak boleh kosong."))

        d.view<View>(R.id.btnActionEdit).performClick()
        alertInput(0).setText("Andi S. Putra")
        alertInput(1).setText("081299990000")
        alertInput(2).setText("Jl. Merdeka 12")
        positive()
        waitFor { d.view<TextView>(R.id.tvInfoName).text.toString() == "Andi S. Putra" }
        val row = server.find("customers", 500)!!
        assertEquals("Andi S. Putra", row.get("name").asString)
        assertEquals("Jl. Merdeka 12", row.get("address").asString)
        // Editing contact fields leaves the status as it was.
        assertEquals("active", row.get("status").asString)
        // The saved values are the screen's from now on: the call and a later isolation use them.
        d.view<View>(R.id.layoutInfoPhone).performClick()
        assertEquals("tel:081299990000", shadowOf(d).nextStartedActivity.dataString)
        d.view<View>(R.id.btnActionIsolate).performClick()
        positive()
        waitFor { server.find("customers", 500)!!.get("status").asString == "isolated" }
        assertEquals("Andi S. Putra", server.find("customers", 500)!!.get("name").asString)
        assertEquals("081299990000", server.find("customers", 500)!!.get("phone").asString)

        d.view<View>(R.id.tabInvoices).performClick()
        // The invoices tab passes the customer's id 500 in the started intent.
        assertEquals(500L, shadowOf(d).nextStartedActivity.getLongExtra("customer_id", -1))
    }

    @Test
    fun isolatesAndReactivatesACustomer() {
        signIn(1)
        val d = openDetail("Andi Saputra")
        d.view<View>(R.id.btnActionIsolate).performClick()
        // For an active customer the button offers isolation. Afterwards its label flips to the
        // lifting action.
        assertEquals("Isolir Pelanggan", alertTitle())
        positive()
        waitFor { d.view<TextView>(R.id.tvDetailCustomerStatus).text.toString() == "● Isolir" }
        assertEquals("Buka Isolir", d.view<TextView>(R.id.tvIsolateLabel).text.toString())
        assertEquals("isolated", server.find("customers", 500)!!.get("status").asString)
        // "Buka Isolir" on the same screen lifts it again.
        d.view<View>(R.id.btnActionIsolate).performClick()
        assertEquals("Buka Isolir (Aktifkan)", alertTitle())
        positive()
        waitFor { server.find("customers", 500)!!.get("status").asString == "active" }

        // An inactive customer gets its own Nonaktif label instead of an active or isolated one.
        assertEquals("● Nonaktif", openDetail("Joko Susilo").view<TextView>(R.id.tvDetailCustomerStatus).text.toString())

        val siti = openDetail("Siti Aminah")
        // Siti starts out isolated, so the same button opens the reactivation dialog straight
        // away.
        siti.view<View>(R.id.btnActionIsolate).performClick()
        assertEquals("Buka Isolir (Aktifkan)", alertTitle())
        positive()
        waitFor { toasted("Isolir pelanggan Siti Aminah berhasil dibuka.") }
        assertEquals("● Aktif", siti.view<TextView>(R.id.tvDetailCustomerStatus).text.toString())
        assertEquals("active", server.find("customers", 501)!!.get("status").asString)
    }

    @Test
    fun callsAndWhatsAppsTheCustomer() {
        signIn(1)
        val d = openDetail("Siti Aminah")
        d.view<View>(R.id.layoutInfoPhone).performClick()
        val dial = shadowOf(d).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:081234500501", dial.dataString)
        d.view<View>(R.id.btnTopMore).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(menu.listView.adapter.getView(0, null, menu.listView), 0, 0)
        idle()
        // Menu item 0 builds the WhatsApp link in international form: 081234500501 drops its
        // leading 0 and gains 62, giving 6281234500501.
        assertEquals("https://api.whatsapp.com/send?phone=6281234500501", shadowOf(d).nextStartedActivity.dataString)

        val noPhone = Robolectric.buildActivity(CustomerDetailActivity::class.java,
            Intent(context, CustomerDetailActivity::class.java).putExtra("extra_customer_json", """{"id":599,"name":"Tanpa Nomor","status":"active"}""")).setup().get()
        noPhone.view<View>(R.id.layoutInfoPhone).performClick()
        assertTrue(toasted("Nomor telepon belum diisi."))
    }

    @Test
    fun uiOnlyActionsSendNothing() {
        signIn(1)
        // A snapshot of the whole row as a string. It is compared at the end to show that none of
        // the menu actions changed the row.
        val before = server.find("customers", 500)!!.toString()
        val d = openDetail("Andi Saputra")
        d.view<View>(R.id.btnActionChangePackage).performClick()
        var menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(menu.listView.adapter.getView(2, null, menu.listView), 2, 2)
        idle()
        // Choosing package entry 2 only relabels the screen and shows a toast, and the final
        // snapshot check confirms the row is untouched.
        assertEquals("Home Gold (100 Mbps)", d.view<TextView>(R.id.tvServicePackage).text.toString())
        assertTrue(toasted("Permintaan ganti paket berhasil diajukan."))

        d.view<View>(R.id.btnActionMore).performClick()
        menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(menu.listView.adapter.getView(1, null, menu.listView), 1, 1)
        idle()
        assertEquals("com.calvatra.client.ui.DiagnosticActivity", shadowOf(d).nextStartedActivity.component!!.className)

        d.view<View>(R.id.btnActionMore).performClick()
        menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 3 followed by confirmation shows a deletion toast and closes the screen, while the
        // server row stays the same.
        menu.listView.performItemClick(menu.listView.adapter.getView(3, null, menu.listView), 3, 3)
        idle()
        positive()
        assertTrue(toasted("Permintaan penghapusan pelanggan dikirim ke server."))
        assertTrue(d.isFinishing)
        assertEquals(before, server.find("customers", 500)!!.toString())

        signIn(3)
        // Role 3 is turned away here even without a customer extra, and the screen finishes during
        // setup.
        val refused = Robolectric.buildActivity(CustomerDetailActivity::class.java).setup().get()
        assertTrue(refused.isFinishing)
    }
}

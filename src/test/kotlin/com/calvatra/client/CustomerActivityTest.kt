/*
 * Tests the customer list screen against the stub server, covering counters, filter cards, the
 * hotspot tab, the sort dialog, search, role checks, the quick-detail sheet, the add and edit
 * forms, and navigation to the detail, invoice and map screens. Most tests open the screen through
 * the main screen's button and wait until the RecyclerView has rows. row() forces a measure and
 * layout so that a view holder exists before a row is read. Dialogs and sheets are reached as
 * ShadowDialog's latest dialog, and dropdown choices are made by calling the item click listener
 * directly. Expected values are computed from the server's rows rather than written as fixed
 * lists.
 */
package com.calvatra.client

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.CustomerActivity
import com.calvatra.client.ui.CustomerDetailActivity
import com.calvatra.client.ui.InvoicesActivity
import com.calvatra.client.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CustomerActivityTest : StubServerTest() {

    /** Opens the customer screen the way the main screen does (btnActionCustomers). */
    private fun openFromMain(): CustomerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<View>(R.id.btnActionCustomers).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CustomerActivity::class.java.name, intent.component!!.className)
        // The activity is built from the very intent the main screen started, so its extras and
        // flags match a real launch.
        return Robolectric.buildActivity(CustomerActivity::class.java, intent).setup().get()
    }

    private fun RecyclerView.row(i: Int): View {
        // Measuring, then laying out at 1080 by 6000 pixels, gives the list room to bind its rows.
        // For a position outside the laid-out area, findViewHolderForAdapterPosition would return
        // null and the !! would throw.
        measure(0, 0); layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.names(): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tvCustomerName).text.toString() }

    private fun loaded(a: CustomerActivity): RecyclerView {
        val rv = a.view<RecyclerView>(R.id.rvCustomers)
        // Returns as soon as the adapter reports any row. Checks that need the complete list
        // compare against server counts afterwards.
        waitFor { rv.adapter!!.itemCount > 0 }
        return rv
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun <T : View> Dialog.v(id: Int): T = findViewById(id)
    /**
     * Calls the dropdown's item listener with a null parent and id 0, as if entry pos had been
     * tapped, without opening the popup.
     */
    private fun AutoCompleteTextView.pick(pos: Int) = onItemClickListener.onItemClick(null, this, pos, 0L)
    /**
     * Returns null unless the latest dialog is an AlertDialog that is still showing, so an
     * earlier, dismissed alert never matches.
     */
    private fun alertTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun listsSearchesFiltersAndSortsCustomers() {
        signIn(1)
        val a = openFromMain()
        val rv = loaded(a)
        val all = server.rows("customers")
        assertEquals(all.size, rv.adapter!!.itemCount)
        assertEquals(all.size.toString(), a.view<TextView>(R.id.tvCountTotal).text.toString())
        // The counters are compared as text with the server's total count and its count of rows
        // whose status is isolated.
        assertEquals(all.count { it.get("status").asString == "isolated" }.toString(), a.view<TextView>(R.id.tvCountIsolated).text.toString())

        a.view<View>(R.id.cardFilterIsolated).performClick()
        assertEquals(all.filter { it.get("status").asString == "isolated" }.map { it.get("name").asString }.sorted(), rv.names().sorted())
        assertTrue("Siti Aminah" in rv.names())
        a.view<View>(R.id.cardFilterAll).performClick()
        a.view<View>(R.id.tabHotspotCustomers).performClick()
        // A customer counts as hotspot when its service's service_type, or profile_name if
        // service_type is absent, contains "hotspot" in any case. Customers without a service
        // object are left out.
        val hotspot = all.filter { c -> c.getAsJsonObject("service")?.let { (it.get("service_type") ?: it.get("profile_name"))?.asString }
            ?.contains("hotspot", true) == true }.map { it.get("name").asString }
        assertEquals(hotspot.sorted(), rv.names().sorted())
        assertTrue("Bayu Hotspot" in hotspot)
        // Resetting both the filter card and the tab makes the sort and search below act on the
        // whole list.
        a.view<View>(R.id.tabAllCustomers).performClick()

        a.view<View>(R.id.btnFilterSort).performClick()
        val sort = ShadowDialog.getLatestDialog() as AlertDialog
        // Taps the entry at index 1 of the sort dialog, and the check below shows that it orders
        // names in descending order.
        sort.listView.performItemClick(sort.listView.adapter.getView(1, null, sort.listView), 1, 1)
        idle()
        val names = rv.names()
        assertEquals(names.sortedDescending(), names)

        a.view<EditText>(R.id.etCustomerSearch).setText("susilo")
        // The lower-case query "susilo" finds "Joko Susilo", so the local filter ignores case.
        assertEquals(listOf("Joko Susilo"), rv.names())
        // "inactive" holds "active": the row still says Nonaktif.
        assertEquals("● Nonaktif", rv.row(0).findViewById<TextView>(R.id.tvCustomerStatus).text.toString())
        waitFor { a.allCustomers.size == 1 } // the server search replaced the working list
        a.view<View>(R.id.btnClearSearch).performClick()
        // Clearing the search brings back every server row.
        waitFor { rv.adapter!!.itemCount == all.size }
    }

    @Test
    fun technicianIsRefusedAndResellerSeesOnlyOwnCustomers() {
        signIn(3)
        val refused = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        // Signed in as role 3, the screen finishes during setup and explains why in a toast.
        assertTrue(refused.isFinishing)
        assertTrue(toasted("Akses Dibatasi: Menu Data Pelanggan hanya untuk Reseller & Administrator. Gunakan menu SPK Lapangan."))

        signIn(5)
        val rv = loaded(Robolectric.buildActivity(CustomerActivity::class.java).setup().get())
        // Account 5 sees exactly the rows with reseller_id 1. The next check makes sure the
        // fixture holds customers on both sides of that filter.
        val own = server.rows("customers").filter { it.get("reseller_id")?.asLong == 1L }.map { it.get("name").asString }
        assertEquals(own.sorted(), rv.names().sorted())
        assertTrue("Wulan Sari" in own && "Andi Saputra" !in own)
    }

    @Test
    fun quickDetailSheetRevealsPasswordAndOpensInvoicesAndMap() {
        signIn(1)
        val a = openFromMain()
        val rv = loaded(a)
        // The row index is looked up by name, so the test does not depend on list order.
        rv.row(rv.names().indexOf("Andi Saputra")).performClick()
        val sheet = dialog()
        assertEquals("Andi Saputra", sheet.v<TextView>(R.id.tvDetailName).text.toString())
        assertEquals("● Aktif", sheet.v<TextView>(R.id.tvDetailStatusBadge).text.toString())
        // The password is masked as eight bullets until the toggle reveals the stored value.
        assertEquals("••••••••", sheet.v<TextView>(R.id.tvDetailPassword).text.toString())
        sheet.v<View>(R.id.btnToggleDetailPassword).performClick()
        assertEquals("andi500", sheet.v<TextView>(R.id.tvDetailPassword).text.toString())
        sheet.v<View>(R.id.btnDetailViewInvoices).performClick()
        val invoices = shadowOf(a).nextStartedActivity
        assertEquals(InvoicesActivity::class.java.name, invoices.component!!.className)
        // The customer's id reaches the invoices screen as a long extra. The default of -1 would
        // show that the extra is missing.
        assertEquals(500L, invoices.getLongExtra("customer_id", -1))

        rv.row(rv.names().indexOf("Andi Saputra")).performClick()
        dialog().v<View>(R.id.btnDetailViewLocation).performClick()
        val map = shadowOf(a).nextStartedActivity
        // The map screen is matched by class name, and its focus extra carries the device id
        // ZTEG50000500.
        assertEquals("com.calvatra.client.ui.NetworkMapActivity", map.component!!.className)
        assertEquals("ZTEG50000500", map.getStringExtra("extra_focus_device_id"))
    }

    @Test
    fun addsACustomerWithTheFullForm() {
        signIn(1)
        val a = openFromMain()
        val rv = loaded(a)
        val before = rv.adapter!!.itemCount
        a.view<View>(R.id.btnAddCustomer).performClick()
        val sheet = dialog()
        sheet.v<View>(R.id.btnSubmitCustomer).performClick()
        // Submitting the empty form is refused with the toast that lists the required fields.
        assertTrue(toasted("Nama, No HP, Alamat, Username, dan Password wajib diisi."))

        val pkg = sheet.v<AutoCompleteTextView>(R.id.spinnerServicePackage)
        val router = sheet.v<AutoCompleteTextView>(R.id.spinnerRouterNas)
        val odp = sheet.v<AutoCompleteTextView>(R.id.spinnerOdp)
        val olt = sheet.v<AutoCompleteTextView>(R.id.spinnerOlt)
        // Waits until each of the four dropdowns shows a starting entry. The package starts on a
        // real plan, while the OLT starts on its placeholder.
        waitFor { pkg.text.isNotEmpty() && router.text.isNotEmpty() && odp.text.isNotEmpty() && olt.text.isNotEmpty() }
        assertEquals("Home Lite (20M) - Rp 100.000", pkg.text.toString())
        assertEquals("-- Pilih OLT --", olt.text.toString())
        pkg.pick(1)
        router.pick(1)
        odp.pick(1)
        // Picking ODP entry 1 fills in the coordinates from that ODP with six decimals, as
        // -6.200100, 106.816700. The value is later stored as -6.2001.
        assertEquals("-6.200100, 106.816700", sheet.v<EditText>(R.id.etCoordinates).text.toString())
        // The port entry at position 3 is stored as port_number 4, and the ODP's used_port_count
        // then reads 4.
        sheet.v<AutoCompleteTextView>(R.id.spinnerOdpPort).pick(3)
        sheet.v<AutoCompleteTextView>(R.id.spinnerLoginMethod).pick(1)
        sheet.v<EditText>(R.id.etPppoeUsername).setText("rina@kota")
        // Typing the PPPoE username copies it into the password field, so the password sent is
        // "rina@kota".
        assertEquals("rina@kota", sheet.v<EditText>(R.id.etPppoePassword).text.toString())
        sheet.v<EditText>(R.id.etCustomerName).setText("Rina Wati")
        sheet.v<EditText>(R.id.etCustomerPhone).setText("081299900001")
        sheet.v<EditText>(R.id.etCustomerAddress).setText("Jl. Anggrek 5")
        sheet.v<View>(R.id.btnSubmitCustomer).performClick()

        waitFor { rv.adapter!!.itemCount == before + 1 }
        val row = server.rows("customers").single { it.get("name").asString == "Rina Wati" }
        val svc = row.getAsJsonObject("service")
        // The service ids follow the picked entries: package 501, router 500 and ODP 500.
        assertEquals(501L, svc.get("profile_id").asLong)
        assertEquals(500L, svc.get("router_id").asLong)
        assertEquals(500L, svc.get("odp_id").asLong)
        assertEquals(4, svc.get("port_number").asInt)
        assertEquals("rina@kota", svc.get("password").asString)
        assertEquals(-6.2001, row.get("latitude").asDouble, 0.0)
        assertEquals(4, server.find("odps", 500)!!.get("used_port_count").asInt)
        // The success toast quotes the code the server gave the new row, read back from that row.
        assertTrue(toasted("Pelanggan Rina Wati berhasil ditambahkan (${row.get("code").asString})."))
    }

    @Test
    fun aTakenUsernameIsRefusedWithTheServerMessage() {
        signIn(1)
        val a = openFromMain()
        loaded(a)
        val count = server.rows("customers").size
        // The bottom add button is a second way into the same form.
        a.view<View>(R.id.btnBottomAddCustomer).performClick()
        val sheet = dialog()
        waitFor { sheet.v<AutoCompleteTextView>(R.id.spinnerServicePackage).text.isNotEmpty() }
        sheet.v<EditText>(R.id.etCustomerName).setText("Andi Kembar")
        sheet.v<EditText>(R.id.etCustomerPhone).setText("0812")
        sheet.v<EditText>(R.id.etCustomerAddress).setText("Kota")
        sheet.v<EditText>(R.id.etPppoeUsername).setText("andi@kota")
        sheet.v<EditText>(R.id.etPppoePassword).setText("rahasia")
        sheet.v<View>(R.id.btnSubmitCustomer).performClick()
        waitFor { alertTitle() == "Gagal Menambah Pelanggan" }
        val msg = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The server's refusal appears as an alert whose message is the server's text, and the
        // customer table keeps its size.
        assertEquals("Username andi@kota sudah digunakan pelanggan lain.", msg)
        assertEquals(count, server.rows("customers").size)
    }

    @Test
    fun editsContactStatusProfileAndCredentials() {
        signIn(2)
        val a = openFromMain()
        val rv = loaded(a)
        rv.row(rv.names().indexOf("Andi Saputra")).performClick()
        dialog().v<View>(R.id.btnDetailEditCustomer).performClick()
        val edit = dialog()
        val pkg = edit.v<AutoCompleteTextView>(R.id.spinnerEditPackage)
        waitFor { pkg.text.isNotEmpty() }
        assertEquals("Home Broadband (50M) - Rp 150.000", pkg.text.toString())
        edit.v<EditText>(R.id.etEditCustomerPhone).setText("")
        edit.v<View>(R.id.btnSaveEditCustomer).performClick()
        // An emptied phone field is refused with a toast before the save goes ahead.
        assertTrue(toasted("Nama dan No HP wajib diisi."))

        edit.v<EditText>(R.id.etEditCustomerPhone).setText("081200000500")
        // Status entry 1 isolates the customer, which both the toast and the server status
        // confirm.
        edit.v<AutoCompleteTextView>(R.id.spinnerEditStatus).pick(1)
        // Entry 0 replaces the prefilled 50M plan, and the server then holds profile_id 500.
        pkg.pick(0)
        edit.v<EditText>(R.id.etEditPassword).setText("baru500")
        edit.v<View>(R.id.btnSaveEditCustomer).performClick()
        waitFor { toasted("Pelanggan Andi Saputra berhasil diisolir.") }
        val row = server.find("customers", 500)!!
        assertEquals("081200000500", row.get("phone").asString)
        assertEquals("isolated", row.get("status").asString)
        assertEquals(500L, row.getAsJsonObject("service").get("profile_id").asLong)
        assertEquals("baru500", row.getAsJsonObject("service").get("password").asString)
    }

    @Test
    fun moreButtonOpensTheDetailScreenWithTheCustomer() {
        signIn(1)
        val a = openFromMain()
        val rv = loaded(a)
        // The row's more button, not a tap on the row, opens the full detail screen for that
        // customer.
        rv.row(rv.names().indexOf("Siti Aminah")).findViewById<View>(R.id.btnMoreActions).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(CustomerDetailActivity::class.java.name, intent.component!!.className)
        val d = Robolectric.buildActivity(CustomerDetailActivity::class.java, intent).setup().get()
        assertEquals("Siti Aminah", d.view<TextView>(R.id.tvDetailCustomerName).text.toString())
        assertEquals("● Isolir", d.view<TextView>(R.id.tvDetailCustomerStatus).text.toString())
    }
}

/*
 * Drives the customer picker, and the other pickers and sheets, inside a Robolectric
 * VoucherActivity, with data built from the stub server's seeded rows. The first test builds a
 * customer list and forces a RecyclerView layout so it can read the rendered rows. It then narrows
 * the list through the search box and confirms a pick through the callback. The second test shows
 * six fragments, recreates the activity and checks which fragment classes come back.
 */
package com.calvatra.client

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingVoucherPackageItem
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.ui.VoucherActivity
import com.calvatra.client.ui.dialog.CreateVoucherRequestBottomSheet
import com.calvatra.client.ui.dialog.DeviceDiagnosticsBottomSheet
import com.calvatra.client.ui.dialog.SelectCustomerDialog
import com.calvatra.client.ui.dialog.SelectPsbWorkOrderDialog
import com.calvatra.client.ui.dialog.SelectUnregisteredOnuDialog
import com.calvatra.client.ui.dialog.WorkEvidenceBottomSheet
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SelectCustomerDialogTest : StubServerTest() {

    @Test
    fun dropsGuestAccountsSearchesAndReturnsThePickedCustomer() {
        signIn(1)
        val host = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
        // Two extra entries are appended to the seeded customers, one plain and one carrying a
        // code; the assertion below expects neither of them to be listed.
        val customers = server.rows("customers").map { Gson().fromJson(it, DsBillingCustomerItem::class.java) } +
            DsBillingCustomerItem(id = 598, name = "Tamu Hotspot") + DsBillingCustomerItem(id = 599, name = "Warung", code = "VCR-001")
        var picked: DsBillingCustomerItem? = null
        // The callback only stores the picked item, so the end of the test can check what the
        // dialog delivered.
        SelectCustomerDialog.show(host.supportFragmentManager, customers) { picked = it }
        // Idling first lets the show transaction commit, so the tag lookup finds the dialog and
        // requireView has a view to return.
        idle()
        val root = (host.supportFragmentManager.findFragmentByTag("SelectCustomerDialog") as SelectCustomerDialog).requireView()
        val rv = root.findViewById<RecyclerView>(R.id.rvCustomerList)
        // measure(0, 0) passes UNSPECIFIED specs, and the 20000-pixel-tall layout gives every
        // adapter position a bound view holder, so findViewHolderForAdapterPosition below is
        // non-null for all rows.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val shown = (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvCustomerName).text.toString()
        }
        assertTrue("Joko Susilo" in shown && "Tamu Hotspot" !in shown && "Warung" !in shown)
        // Confirm stays disabled until a row has been selected.
        assertFalse(root.findViewById<View>(R.id.btnConfirm).isEnabled)

        root.findViewById<EditText>(R.id.etSearchQuery).setText("susilo")
        // The count is checked right after setText with no idle, so the search filters the adapter
        // synchronously on the text change, here down to a single seeded match.
        assertEquals(1, rv.adapter!!.itemCount)
        // The filtered data needs a fresh layout pass before its row has a view holder.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Joko Susilo", row.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        // Clicking the card selects the row, and that selection is what enables Confirm.
        row.findViewById<View>(R.id.cardCustomerSelect).performClick()
        assertTrue(root.findViewById<View>(R.id.btnConfirm).isEnabled)
        root.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        // 502 is the id of the seeded row that matched the query; after confirming, the dialog is
        // also gone from the fragment manager.
        assertEquals(502L, picked!!.id)
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("SelectCustomerDialog"))
    }

    /** A rotation while a picker or a sheet handed its data is open rebuilds it instead of crashing. */
    @Test
    fun pickersAndSheetsComeBackAfterARotation() {
        signIn(1)
        val host = Robolectric.buildActivity(VoucherActivity::class.java).setup()
        val fm = host.get().supportFragmentManager
        val order = Gson().fromJson(server.find("work_orders", 602), DsBillingWorkOrder::class.java)
        // Each picker and sheet gets its data through show or a constructor; some lists are empty
        // because only the restore is under test.
        SelectCustomerDialog.show(fm, emptyList()) {}
        SelectPsbWorkOrderDialog.show(fm, listOf(order)) {}
        SelectUnregisteredOnuDialog.show(fm, "OLT Kenanga", 1, emptyList(), {}) {}
        val packages = server.rows("voucher_packages").map { Gson().fromJson(it, DsBillingVoucherPackageItem::class.java) }
        CreateVoucherRequestBottomSheet(packages).show(fm, "CreateVoucherRequestBottomSheet")
        DeviceDiagnosticsBottomSheet("ZTEGC8A10301").show(fm, "DeviceDiagnosticsBottomSheet")
        WorkEvidenceBottomSheet(order).show(fm, WorkEvidenceBottomSheet.TAG)
        // Idling commits all six show transactions, so they are part of the state saved when the
        // activity is recreated.
        idle()
        // On recreate the fragment manager creates the restored fragments itself rather than
        // through these calls, so each class must come back without the arguments passed here.
        host.recreate()
        // Only simple class names are compared, as a set, so fragment order and any duplicate
        // instance do not affect the result.
        val shown = host.get().supportFragmentManager.fragments.map { it.javaClass.simpleName }.toSet()
        assertEquals(setOf("SelectCustomerDialog", "SelectPsbWorkOrderDialog", "SelectUnregisteredOnuDialog",
            "CreateVoucherRequestBottomSheet", "DeviceDiagnosticsBottomSheet", "WorkEvidenceBottomSheet"), shown)
        // Tears the recreated activity down so it does not outlive the test.
        host.pause().stop().destroy()
    }
}

package com.calvatra.client

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.ui.VoucherActivity
import com.calvatra.client.ui.dialog.SelectCustomerDialog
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
        val customers = server.rows("customers").map { Gson().fromJson(it, DsBillingCustomerItem::class.java) } +
            DsBillingCustomerItem(id = 598, name = "Tamu Hotspot") + DsBillingCustomerItem(id = 599, name = "Warung", code = "VCR-001")
        var picked: DsBillingCustomerItem? = null
        SelectCustomerDialog.show(host.supportFragmentManager, customers) { picked = it }
        idle()
        val root = (host.supportFragmentManager.findFragmentByTag("SelectCustomerDialog") as SelectCustomerDialog).requireView()
        val rv = root.findViewById<RecyclerView>(R.id.rvCustomerList)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val shown = (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvCustomerName).text.toString()
        }
        assertTrue("Joko Susilo" in shown && "Tamu Hotspot" !in shown && "Warung" !in shown)
        assertFalse(root.findViewById<View>(R.id.btnConfirm).isEnabled)

        root.findViewById<EditText>(R.id.etSearchQuery).setText("susilo")
        assertEquals(1, rv.adapter!!.itemCount)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Joko Susilo", row.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        row.findViewById<View>(R.id.cardCustomerSelect).performClick()
        assertTrue(root.findViewById<View>(R.id.btnConfirm).isEnabled)
        root.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        assertEquals(502L, picked!!.id)
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("SelectCustomerDialog"))
    }
}

/*
 * Tests the voucher screen, opened through the main screen's first quick action, against the stub
 * server. The tests differ mainly in the signed-in user: user 1 sees the seeded vouchers and
 * request history, and user 5 files a new request through the bottom sheet. Alerts are read from
 * Robolectric's latest dialog, and rows are found after a forced measure and a tall layout. The
 * controller field lets a test stop the activity while a request is still being sent.
 */
package com.calvatra.client

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.VoucherActivity
import com.calvatra.client.ui.dialog.CreateVoucherRequestBottomSheet
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class VoucherActivityTest : StubServerTest() {

    private lateinit var controller: ActivityController<VoucherActivity>

    /** Opens the voucher screen the way the main screen does (first quick-action slot). */
    private fun launch(): VoucherActivity {
        // launch does not sign in; each test signs in first, so the main activity is built with a
        // session already saved.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Voucher", main.view<TextView>(R.id.tvQuickAction1).text.toString())
        main.view<android.view.View>(R.id.btnQuickAction1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VoucherActivity::class.java.name, intent.component!!.className)
        // The controller is kept so that a test can later pause and stop the voucher activity.
        return Robolectric.buildActivity(VoucherActivity::class.java, intent).also { controller = it }.setup().get()
    }

    private fun alert(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog
    /**
     * Returns null unless the latest dialog is an AlertDialog that is still showing, so a wait on
     * a title never matches a dismissed alert.
     */
    private fun alertTitle(): String? = alert()?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    private fun alertMessage(): String = alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun RecyclerView.row(i: Int): android.view.View {
        // A measure spec of 0 means UNSPECIFIED, and a layout of 1080 by 4000 pixels leaves room
        // to bind the rows, so findViewHolderForAdapterPosition can return a holder for position
        // i.
        measure(0, 0); layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun listsVouchersWithSummaryAndFilters() {
        signIn(1)
        val a = launch()
        val rv = a.view<RecyclerView>(R.id.rvVouchers)
        waitFor { rv.adapter!!.itemCount == 4 }
        // The revenue and the three counters come from the four seeded vouchers: 2 active and 2
        // unused.
        assertEquals("Rp 25.000", a.view<TextView>(R.id.tvTotalVoucherRevenue).text.toString())
        assertEquals("4", a.view<TextView>(R.id.tvStatTotalCount).text.toString())
        assertEquals("2", a.view<TextView>(R.id.tvStatActiveCount).text.toString())
        assertEquals("2", a.view<TextView>(R.id.tvStatUnusedCount).text.toString())

        a.view<Chip>(R.id.chipFilterUsed).performClick()
        waitFor { rv.adapter!!.itemCount == 1 }
        // The used filter leaves one voucher, whose code is shown in row 0.
        assertEquals("WM3T8Z", rv.row(0).findViewById<TextView>(R.id.tvVoucherCode).text.toString())

        a.view<Chip>(R.id.chipFilterAll).performClick()
        waitFor { rv.adapter!!.itemCount == 4 }
        // The lower-case term matches one voucher whose status reads as active, so the search
        // matches regardless of case.
        a.view<EditText>(R.id.etSearchVoucher).setText("hq9")
        waitFor { rv.adapter!!.itemCount == 1 }
        assertEquals("Aktif", rv.row(0).findViewById<TextView>(R.id.tvVoucherStatus).text.toString())
    }

    @Test
    fun voucherDetailCopiesTheCode() {
        signIn(1)
        val a = launch()
        val rv = a.view<RecyclerView>(R.id.rvVouchers)
        waitFor { rv.adapter!!.itemCount == 4 }
        // Row 3 is the voucher with code HX7K2M; clicking it opens its detail alert.
        rv.row(3).performClick()
        idle()
        assertEquals("Rincian Voucher", alertTitle())
        assertTrue(alertMessage().contains("• Kode Voucher: HX7K2M"))
        // The positive button copies the code; the check reads the first item of the clipboard's
        // primary clip.
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("HX7K2M", clip.getItemAt(0).text.toString())
    }

    @Test
    fun createsAVoucherRequestFromTheSheet() {
        signIn(5)
        val a = launch()
        a.view<android.view.View>(R.id.btnRequestVoucherPill).performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag("CreateVoucherRequestBottomSheet") != null }
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("CreateVoucherRequestBottomSheet") as CreateVoucherRequestBottomSheet
        val root = sheet.requireView()
        // Submitting before any quantity is chosen sets the quantity error and sends nothing.
        root.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        assertEquals("Minimal 1", root.findViewById<TextInputLayout>(R.id.tilQuantity).error.toString())

        root.findViewById<Chip>(R.id.chipQty100).performClick()
        // Choosing 100 shows a total of 350,000, which is 3,500 per voucher, and an estimated
        // profit of 150,000, which is 1,500 per voucher.
        assertEquals("Rp 350.000", root.findViewById<TextView>(R.id.tvTotalAmount).text.toString())
        assertEquals("+ Rp 150.000", root.findViewById<TextView>(R.id.tvEstimatedProfit).text.toString())
        root.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        controller.pause().stop() // the app is left while the request is sent
        waitFor { alertTitle() == "Permintaan Terkirim! 🎉" }
        // The new request is the last row in the table; its user, quantity, total and notes match
        // the sheet, and the success alert quotes its request number.
        val row = server.rows("voucher_requests").last()
        assertEquals(5L, row.get("user_id").asLong)
        assertEquals(100, row.get("quantity").asInt)
        assertEquals(350000.0, row.get("total_amount").asDouble, 0.0)
        assertEquals("Diajukan via dsBilling Mobile App", row.get("notes").asString)
        assertTrue(alertMessage().contains("No. Permintaan: ${row.get("request_no").asString}"))
    }

    @Test
    fun noVoucherPackageShowsItsMessage() {
        signIn(5)
        // Empties the package table in place, one row at a time, so the request button finds no
        // package.
        server.table("voucher_packages").apply { while (size() > 0) remove(0) }
        val a = launch()
        a.view<android.view.View>(R.id.btnRequestVoucherPill).performClick()
        waitFor { alertTitle() == "Paket Tidak Tersedia" }
        // With no package available, no request sheet is added at all.
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("CreateVoucherRequestBottomSheet"))
    }

    @Test
    fun requestHistoryShowsOnlyMyRequestsAndTheirDetail() {
        signIn(1)
        val a = launch()
        a.view<android.view.View>(R.id.btnRequestHistoryPill).performClick()
        // User 1's history title shows a count of 1, so only the signed-in user's requests are
        // listed.
        waitFor { alertTitle() == "Riwayat Permintaan (1)" }
        val list = alert()!!.listView
        // The ListView needs a row view for performItemClick, so one is built from its adapter for
        // position 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals("Rincian Permintaan", alertTitle())
        assertTrue(alertMessage().contains("No. Request: VR-00501"))
        assertTrue(alertMessage().contains("Alasan Tolak: Bukti transfer belum dilampirkan"))
    }

    @Test
    fun expiredSessionEmptiesTheList() { // error path
        signIn(1)
        // The stub server rejects this token, so the load fails and the total counter stays at 0
        // instead of 4.
        prefs.dsBillingToken = "kedaluwarsa"
        val a = launch()
        waitFor { toasted("Gagal memuat voucher: Unauthenticated.") }
        assertEquals("0", a.view<TextView>(R.id.tvStatTotalCount).text.toString())
    }
}

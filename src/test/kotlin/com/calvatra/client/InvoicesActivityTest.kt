/*
 * Tests the invoice screen, its way in from the main screen's unpaid-invoice card, the cash
 * payment API called directly, and access refusal. The screen tests open InvoicesActivity with a
 * default or a captured intent and wait for the swipe refresh to end before reading the list.
 * alertTitle returns the title only of an AlertDialog that is showing, so it is null otherwise.
 * The payment test calls payInvoiceCash four times against one store to check idempotency, an
 * already-paid invoice and an amount that is too small.
 */
package com.calvatra.client

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.payInvoiceCash
import com.calvatra.client.ui.InvoicesActivity
import com.calvatra.client.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InvoicesActivityTest : StubServerTest() {

    private fun launch(intent: Intent = Intent(context, InvoicesActivity::class.java)): InvoicesActivity =
        Robolectric.buildActivity(InvoicesActivity::class.java, intent).setup().get()

    /**
     * Returns null if the latest dialog is not an AlertDialog or is no longer showing.
     */
    private fun alertTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun invoiceListIsLoadedButTheGuestFilterHidesEveryInvoice() { // from the main screen's unpaid-invoice KPI card
        signIn(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.view<TextView>(R.id.tvKpi4Label).text.toString() == "Tagihan Belum Lunas" }
        main.view<android.view.View>(R.id.cardKpi4).performClick()
        // The KPI card only starts the invoice screen; the captured intent carries the UNPAID
        // filter.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("UNPAID", intent.getStringExtra("filter"))
        // Launching with the captured intent checks the filter arriving as the card sends it.
        val a = launch(intent)
        val refresh = a.view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
        waitFor { !refresh.isRefreshing }
        // The UNPAID extra preselects the unpaid chip.
        assertTrue(a.view<com.google.android.material.chip.Chip>(R.id.chipUnpaid).isChecked)
        // isGuestVoucherInvoice tests startsWith(""), which every invoice passes (hidden literal kept as given).
        assertEquals(0, a.view<RecyclerView>(R.id.rvInvoices).adapter!!.itemCount)
        assertEquals(android.view.View.VISIBLE, a.view<android.view.View>(R.id.layoutEmpty).visibility)
        // With every row hidden, the billing total shows zero.
        assertEquals("0", a.view<TextView>(R.id.tvCurrentBillingAmount).text.toString())
    }

    @Test
    fun payNowFindsNothingUnpaidAndTheStoreIsUnchanged() { // the only path the screen leaves open
        signIn(2)
        val a = launch()
        waitFor { !a.view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        a.view<android.view.View>(R.id.btnBottomPayNow).performClick()
        idle()
        // With nothing listed as unpaid, pay now shows the all-paid dialog instead of starting a
        // payment.
        assertEquals("Semua Tagihan Lunas", alertTitle())
        // Invoice 500 stays unpaid and no payment row is written.
        assertEquals("unpaid", server.find("invoices", 500)!!.get("status").asString)
        assertTrue(server.rows("payments").isEmpty())
    }

    @Test
    fun cashPaymentIsRecordedOncePerIdempotencyKey() {
        signIn(1)
        // Built from the signed-in prefs URL and token, so calls go to the stub server.
        val api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        val first = runBlocking { api.payInvoiceCash(invoiceId = 500, paymentAmount = 150000.0, idempotencyKey = "500-a") }
        // Repeats the first call with the same key.
        val again = runBlocking { api.payInvoiceCash(invoiceId = 500, paymentAmount = 150000.0, idempotencyKey = "500-a") }
        // A new key on the now-paid invoice is refused.
        val other = runBlocking { api.payInvoiceCash(invoiceId = 500, paymentAmount = 150000.0, idempotencyKey = "500-b") }
        // 1,000 is below the 100,000 total of invoice 503.
        val short = runBlocking { api.payInvoiceCash(invoiceId = 503, paymentAmount = 1000.0, idempotencyKey = "503-a") }
        // The amount is formatted with a dot as the thousands separator: 150000.0 becomes Rp
        // 150.000.
        assertEquals("Pembayaran tunai INV-2026-0500 sebesar Rp 150.000 berhasil dicatat.", first.getOrThrow())
        assertTrue(again.isSuccess)
        // Two successful calls with one key record a single payment.
        assertEquals(1, server.rows("payments").size)
        assertEquals("paid", server.find("invoices", 500)!!.get("status").asString)
        assertEquals("Tagihan INV-2026-0500 sudah lunas.", other.exceptionOrNull()!!.message)
        assertEquals("Nominal Rp 1.000 kurang dari total tagihan Rp 100.000.", short.exceptionOrNull()!!.message)
    }

    @Test
    fun technicianIsRefusedAndALostSessionIsReported() {
        signIn(3)
        val refused = launch()
        // Account 3 is refused: the screen finishes at once and shows the access toast.
        assertTrue(refused.isFinishing)
        assertTrue(toasted("Akses Dibatasi: Teknisi tidak memiliki akses data tagihan."))

        signIn(1)
        // A replaced token makes the load fail, and the server's Unauthenticated message is shown
        // in a toast.
        prefs.dsBillingToken = "kedaluwarsa"
        launch()
        waitFor { toasted("Gagal memuat tagihan: Unauthenticated.") }
    }
}

/*
 * Tests the tickets screen against the stub server. Each test signs in, opens the screen by
 * tapping the main screen's second KPI card, and waits until the list holds the three tickets that
 * setup leaves in the store. The tests then click chips, type searches or open dialogs, and use
 * waitFor before each check because loads finish off the main thread. The setup step runs after
 * the base class's @Before methods, since JUnit 4 runs superclass @Before methods first, so the
 * server already exists when its ticket table is rewritten.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.TicketsActivity
import com.calvatra.client.ui.WorkOrderActivity
import com.calvatra.client.ui.WorkOrderDetailActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TicketsTest : OperationsTestBase() {

    /** Only the three seeded tickets: 701 open, 702 in progress (SPK #701), 703 resolved. */
    @Before
    fun onlySeededTickets() {
        // Replaces the whole tickets table with a new array that keeps only ids 701 to 703. A row
        // with id 704, for example, is dropped, so no other seeded ticket can shift the counts
        // asserted below.
        server.store["tickets"] = JsonArray().apply {
            server.rows("tickets").filter { it.get("id").asLong in 701L..703L }.forEach { add(it) }
        }
    }

    /**
     * Defaults to user 3. The screen is built from the intent the main activity actually started,
     * so what the tickets screen receives is what the main screen sends.
     */
    private fun launch(userId: Long = 3): TicketsActivity {
        signIn(userId)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.cardKpi2.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TicketsActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        // Returns only after the first load has put all three tickets in the adapter, so every
        // test starts from the full, unfiltered list.
        waitFor { activity.list().adapter!!.itemCount == 3 }
        return activity
    }

    private fun TicketsActivity.list() = view<RecyclerView>(R.id.rvTickets)
    private fun TicketsActivity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun listCountsFilterAndSearch() {
        val activity = launch()
        // With one ticket in each status, every counter reads 1 before any filter is applied.
        assertEquals("1", activity.text(R.id.tvCountOpenTickets))
        assertEquals("1", activity.text(R.id.tvCountProcessTickets))
        assertEquals("1", activity.text(R.id.tvCountResolvedTickets))

        activity.view<View>(R.id.chipTicketOpen).performClick()
        // The open chip leaves one row and drops the resolved counter to 0, so the counters follow
        // the filtered list rather than the whole table.
        waitFor { activity.list().adapter!!.itemCount == 1 && activity.text(R.id.tvCountResolvedTickets) == "0" }

        activity.view<View>(R.id.chipTicketAll).performClick()
        waitFor { activity.list().adapter!!.itemCount == 3 }
        // The search applies on top of the All chip; the wait expects one match, counted as in
        // progress, with the open counter at 0.
        activity.view<EditText>(R.id.etSearchTicket).setText("lambat")
        waitFor { activity.list().adapter!!.itemCount == 1 && activity.text(R.id.tvCountProcessTickets) == "1" && activity.text(R.id.tvCountOpenTickets) == "0" }

        activity.view<EditText>(R.id.etSearchTicket).setText("tidak ada yang cocok")
        // A term that matches nothing must bring up the empty-state layout.
        waitFor { activity.view<View>(R.id.layoutEmptyTickets).visibility == View.VISIBLE }
    }

    @Test
    fun createTicketChecksTheTitleAndSendsIt() {
        val activity = launch()
        activity.view<View>(R.id.fabCreateTicket).performClick()
        idle()
        // Submitting with an empty title must set the field error and send nothing; the table
        // still holding 3 rows confirms that nothing was sent.
        dialogView<View>(R.id.btnSubmitTicket).performClick()
        assertEquals("Judul kendala wajib diisi", latestDialog().findViewById<TextInputLayout>(R.id.tilTicketTitle).error.toString())
        assertEquals(3, server.rows("tickets").size)

        latestDialog().findViewById<EditText>(R.id.etTicketTitle).setText("ODP penuh di Jl. Melati")
        latestDialog().findViewById<EditText>(R.id.etTicketDesc).setText("Tidak ada port kosong untuk PSB")
        // The high chip is picked so that the stored priority can be checked as high.
        latestDialog().findViewById<View>(R.id.chipPriorityHigh).performClick()
        latestDialog().findViewById<View>(R.id.btnSubmitTicket).performClick()
        waitFor { toast() == "Tiket gangguan berhasil dikirim ke NOC!" }
        // single fails if the title was stored zero times or more than once.
        val created = server.rows("tickets").single { it.get("title").asString == "ODP penuh di Jl. Melati" }
        assertEquals("high", created.get("priority").asString)
        assertEquals("open", created.get("status").asString)
        // The list reloads after creation: four rows, and the open count rises from 1 to 2 because
        // a new ticket is stored as open.
        waitFor { activity.list().adapter!!.itemCount == 4 && activity.text(R.id.tvCountOpenTickets) == "2" }
    }

    @Test
    fun technicianOpensTheTicketsWorkOrder() {
        val activity = launch()
        // Newest first: 703 resolved, 702 with SPK #701, 701 without one.
        activity.list().clickRow(1)
        // Row 1 is ticket 702, which is linked to order 701; its neutral button names that order
        // and opens the detail screen with id 701 as the extra.
        var dialog = latestDialog() as AlertDialog
        assertEquals("Buka SPK #WO-701", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkOrderDetailActivity::class.java.name, started.component!!.className)
        assertEquals(701L, started.getLongExtra("extra_work_order_id", 0))

        // Row 2 is ticket 701, which has no order, so the neutral button opens the work-order list
        // with the initial_tab extra instead.
        activity.list().clickRow(2)
        dialog = latestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkOrderActivity::class.java.name, started.component!!.className)
        assertEquals("GANGGUAN", started.getStringExtra("initial_tab"))

        // A resolved ticket offers no jump.
        activity.list().clickRow(0)
        assertEquals(View.GONE, (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
    }
}

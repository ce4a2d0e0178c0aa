/*
 * Checks the work-order list screen and the detail screen, both built with open. The list test
 * follows user 2 through tabs, search, the filter dialog and a row click. It then points the URL
 * at a closed port, so the next list screen must show what the last load cached. The detail test
 * records exceptions thrown on the main thread with a temporary handler and asserts on what the
 * screen had already bound when each one was thrown.
 */
package com.calvatra.client

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.WorkOrderActivity
import com.calvatra.client.ui.WorkOrderDetailActivity
import com.calvatra.client.ui.adapter.WorkOrderM3Adapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WorkOrderScreenTest : FieldScreenTest() {

    /**
     * Reads ids from the adapter's current list rather than from laid-out rows, so orders scrolled
     * off screen still count.
     */
    private fun WorkOrderActivity.ids(): List<Long> =
        (findViewById<RecyclerView>(R.id.rvWorkOrders).adapter as WorkOrderM3Adapter).currentList.map { it.id }

    @Test
    fun listTabsSearchFilterAndTheCache() {
        signIn(2)
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.cardTechMenuWo).performClick()
        val activity = open(WorkOrderActivity::class.java, shadowOf(main).nextStartedActivity)
        // The active tab lists 601, 602 and 604; every wait in this file allows up to 60 seconds.
        waitFor(60_000) { activity.ids() == listOf(601L, 602L, 604L) }
        activity.findViewById<View>(R.id.tabPsb).performClick()
        waitFor(60_000) { activity.ids() == listOf(601L) }
        assertEquals("Instalasi PSB (1)", activity.findViewById<TextView>(R.id.tabPsb).text.toString())
        assertEquals("Semua Tugas (3)", activity.findViewById<TextView>(R.id.tabAktif).text.toString())

        activity.findViewById<View>(R.id.tabAktif).performClick()
        waitFor(60_000) { activity.ids() == listOf(601L, 602L, 604L) }
        activity.findViewById<EditText>(R.id.etSearchQuery).setText("joko")
        waitFor(60_000) { activity.ids() == listOf(602L) }
        activity.findViewById<EditText>(R.id.etSearchQuery).setText("")
        activity.findViewById<View>(R.id.btnFilterToggle).performClick()
        // Filter option 3 leaves only order 604; option 0 is chosen next, before the finished tab
        // is checked.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(3)
        waitFor(60_000) { activity.ids() == listOf(604L) }
        activity.findViewById<View>(R.id.btnFilterToggle).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)

        activity.findViewById<View>(R.id.tabSelesai).performClick()
        waitFor(60_000) { activity.ids() == listOf(603L, 605L) }
        // Row 1 of the finished tab is order 605, whose id travels as the detail extra.
        activity.findViewById<RecyclerView>(R.id.rvWorkOrders).rowAt(1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WorkOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(605L, detail.getLongExtra(WorkOrderDetailActivity.EXTRA_WORK_ORDER_ID, 0))

        // The server is gone: the list written by the last load is shown from the cache.
        prefs.dsBillingUrl = "http://127.0.0.1:9"
        // This screen loads from the cache: the toast reports 5 cached orders, while the active
        // tab still shows only 601, 602 and 604.
        val offline = open(WorkOrderActivity::class.java)
        waitFor(60_000) { ShadowToast.getTextOfLatestToast()?.startsWith("Server Error") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Memuat 5 SPK dari cache lokal."))
        assertEquals(listOf(601L, 602L, 604L), offline.ids())
    }

    @Test
    fun detailScreenStopsOnItsBlankColour() {
        signIn(3)
        val errors = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The test thread runs the main looper, so errors from the screen land in this list
        // instead of failing the test; the previous handler is restored in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors.add(e) }
        // Order 602 gets an ISO schedule and 601 loses its schedule, so the two detail screens
        // take both scheduling paths.
        server.find("work_orders", 602)!!.addProperty("scheduled_at", "2026-12-10T09:00:00")
        server.find("work_orders", 601)!!.remove("scheduled_at")
        try {
            val activity = open(WorkOrderDetailActivity::class.java, Intent().putExtra(WorkOrderDetailActivity.EXTRA_WORK_ORDER_ID, 602L))
            waitFor(60_000) { errors.isNotEmpty() }
            // The order arrived and binding began, then Color.parseColor("") (a blanked literal) threw.
            assertEquals("602", activity.findViewById<TextView>(R.id.tvBadgeWoNumber).text.toString())
            // An ISO schedule keeps its date; the time's pattern is a blanked literal.
            assertEquals("10 Dec, ", activity.findViewById<TextView>(R.id.tvDetailJadwal).text.toString())
            val unscheduled = open(WorkOrderDetailActivity::class.java, Intent().putExtra(WorkOrderDetailActivity.EXTRA_WORK_ORDER_ID, 601L))
            // The second screen, for unscheduled order 601, needs its own recorded error before
            // its schedule field is read; that field shows a dash.
            waitFor(60_000) { errors.size > 1 }
            assertEquals("-", unscheduled.findViewById<TextView>(R.id.tvDetailJadwal).text.toString())
            assertTrue(errors.first() is StringIndexOutOfBoundsException)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}

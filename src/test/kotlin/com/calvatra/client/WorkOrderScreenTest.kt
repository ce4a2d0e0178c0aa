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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WorkOrderScreenTest : StubServerTest() {

    private fun WorkOrderActivity.ids(): List<Long> =
        (findViewById<RecyclerView>(R.id.rvWorkOrders).adapter as WorkOrderM3Adapter).currentList.map { it.id }

    @Test
    fun listTabsSearchFilterAndTheCache() {
        signIn(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.cardTechMenuInstalasi).performClick()
        val activity = Robolectric.buildActivity(WorkOrderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor(60_000) { activity.ids() == listOf(601L) }
        assertEquals("Instalasi PSB (1)", activity.findViewById<TextView>(R.id.tabPsb).text.toString())
        assertEquals("Semua Tugas (3)", activity.findViewById<TextView>(R.id.tabAktif).text.toString())

        activity.findViewById<View>(R.id.tabAktif).performClick()
        waitFor(60_000) { activity.ids() == listOf(601L, 602L, 604L) }
        activity.findViewById<EditText>(R.id.etSearchQuery).setText("joko")
        waitFor(60_000) { activity.ids() == listOf(602L) }
        activity.findViewById<EditText>(R.id.etSearchQuery).setText("")
        activity.findViewById<View>(R.id.btnFilterToggle).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(3)
        waitFor(60_000) { activity.ids() == listOf(604L) }
        activity.findViewById<View>(R.id.btnFilterToggle).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)

        activity.findViewById<View>(R.id.tabSelesai).performClick()
        waitFor(60_000) { activity.ids() == listOf(603L, 605L) }
        activity.findViewById<RecyclerView>(R.id.rvWorkOrders).let { rv ->
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WorkOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(605L, detail.getLongExtra(WorkOrderDetailActivity.EXTRA_WORK_ORDER_ID, 0))

        // The server is gone: the list written by the last load is shown from the cache.
        prefs.dsBillingUrl = "http://127.0.0.1:9"
        val offline = Robolectric.buildActivity(WorkOrderActivity::class.java).setup().get()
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
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            val activity = Robolectric.buildActivity(WorkOrderDetailActivity::class.java,
                Intent().putExtra(WorkOrderDetailActivity.EXTRA_WORK_ORDER_ID, 602L)).setup().get()
            waitFor(60_000) { errors.isNotEmpty() }
            // The order arrived and binding began, then Color.parseColor("") (a blanked literal) threw.
            assertEquals("602", activity.findViewById<TextView>(R.id.tvBadgeWoNumber).text.toString())
            assertTrue(errors.first() is StringIndexOutOfBoundsException)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}

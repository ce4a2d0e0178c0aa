/*
 * Checks the operational, control-center and reseller revenue reports against rows seeded on the
 * test server. Work orders are built with a fixed 90-minute span from start to completion.
 * launchMain signs in and empties the work order and material tables, so only each test's own rows
 * are counted. Each case opens its report from the main screen and waits for the asynchronous
 * figures, which the assertions trace back to the seeded numbers across period chips and category
 * filters.
 */
package com.calvatra.client

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.OperationalReportsActivity
import com.calvatra.client.ui.RevenueReportActivity
import com.calvatra.client.ui.dialog.OperationalReportsBottomSheet
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReportsTest : OperationsTestBase() {

    /**
     * Timestamps are written as zone-less local date-time text.
     */
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private fun at(t: LocalDateTime) = t.format(stamp)

    /**
     * Every order is assigned to user 3 in branch 1 and starts at its scheduled time. A done order
     * completes 90 minutes later, which gives the "1j 30m" average below. extra lets a caller add
     * fields such as sla_due_at.
     */
    private fun order(id: Long, type: String, status: String, scheduled: LocalDateTime, done: Boolean, extra: JsonObject.() -> Unit = {}) =
        server.insert("work_orders", JsonObject().apply {
            addProperty("id", id); addProperty("type", type); addProperty("status", status); addProperty("title", "SPK $id")
            addProperty("assigned_to", 3); addProperty("branch_id", 1); addProperty("scheduled_at", at(scheduled))
            addProperty("started_at", at(scheduled))
            if (done) addProperty("completed_at", at(scheduled.plusMinutes(90)))
            extra()
        })

    private fun material(orderId: Long, name: String, qty: Int) = server.insert("work_order_materials", JsonObject().apply {
        addProperty("work_order_id", orderId); addProperty("material_name", name); addProperty("quantity", qty)
    })

    private fun launchMain(userId: Long): MainActivity {
        signIn(userId)
        // The two tables are replaced after signIn and before the main screen is built, so any
        // rows already in them stay out of the counts. Customers, invoices and vouchers are left
        // as they are.
        server.store["work_orders"] = JsonArray()
        server.store["work_order_materials"] = JsonArray()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun operationalReportsFollowThePeriodChips() {
        val main = launchMain(3)
        val today = LocalDate.now().atTime(8, 0)
        // Both of today's orders fall in this month. One completed out of two gives 50.0%, and
        // only order 790's 120 m of dropcore and one ONT are counted.
        order(790, "installation", "completed", today, done = true)
        order(791, "repair", "in_progress", today, done = false)
        // A year earlier falls outside this month but inside all time, where dropcore becomes 120
        // + 80 = 200 and completed orders 2.
        order(792, "installation", "completed", today.minusYears(1), done = true)
        material(790, "ONT ZTE F670L", 1)
        material(790, "Kabel Dropcore 1 Core", 120)
        material(792, "Kabel Dropcore 1 Core", 80)

        main.binding.btnActionReports.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OperationalReportsActivity::class.java.name, intent.component!!.className)
        val reports = Robolectric.buildActivity(OperationalReportsActivity::class.java, intent).setup().get()
        // This month (the first period): last year's order and its 80 m are left out.
        waitFor { reports.view<TextView>(R.id.tvMatDropcoreMeters).text == "Dropcore: 120 Meter" }
        waitFor { reports.view<TextView>(R.id.tvKpiRatePercent).text == "50.0%" }
        assertEquals("1", reports.view<TextView>(R.id.tvKpiTotalCompleted).text.toString())
        assertEquals("1j 30m", reports.view<TextView>(R.id.tvKpiAvgDuration).text.toString())
        assertEquals("Rincian SPK: 1 Pasang Baru • 1 Gangguan • 0 Maintenance • 0 Upgrade", reports.view<TextView>(R.id.tvKpiBreakdown).text.toString())
        assertEquals("ONT: 1 Unit", reports.view<TextView>(R.id.tvMatOntInstalled).text.toString())
        waitFor { (reports.view<RecyclerView>(R.id.rvActivityLogs).adapter?.itemCount ?: 0) > 0 }

        reports.view<View>(R.id.chipPeriodAllTime).performClick()
        waitFor { reports.view<TextView>(R.id.tvMatDropcoreMeters).text == "Dropcore: 200 Meter" }
        waitFor { reports.view<TextView>(R.id.tvKpiTotalCompleted).text == "2" }

        // The technician menu opens the same reports as a sheet.
        main.binding.includeQuickActions.cardTechMenuLaporan.performClick()
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(OperationalReportsBottomSheet.TAG)!!
        waitFor { sheet.requireView().findViewById<TextView>(R.id.tvKpiTotalCompleted).text == "1" } // this month
    }

    @Test
    fun controlCenterSummarisesTheBranch() {
        val main = launchMain(1)
        val now = LocalDateTime.now()
        // Order 790 is still open and its due time passed an hour ago, making it the breached one.
        // Order 791 awaits approval and is due in 30 minutes, making it the warning and the
        // pending-QC count.
        order(790, "repair", "in_progress", now.minusHours(5), done = false) { addProperty("sla_due_at", at(now.minusHours(1))) }
        order(791, "installation", "pending_approval", now.minusHours(3), done = false) { addProperty("sla_due_at", at(now.plusMinutes(30))) }
        order(792, "installation", "completed", now.minusDays(1), done = true) { addProperty("sla_due_at", at(now.minusDays(1).plusHours(1))) }
        order(793, "repair", "completed", now.minusDays(1), done = true) { addProperty("sla_due_at", at(now.minusDays(1).plusHours(2))) }
        // This attendance row, checked in today, gives the one technician on duty.
        server.insert("attendance", JsonObject().apply {
            addProperty("user_id", 3); addProperty("date", LocalDate.now().toString())
            addProperty("checked_in_at", at(now.minusHours(6))); addProperty("checked_in_time", "07:30")
        })

        main.binding.cardKpi1.performClick()
        idle()
        val root = main.supportFragmentManager.findFragmentByTag("ControlCenterBottomSheet")!!.requireView()
        waitFor { root.findViewById<TextView>(R.id.tvCountSlaBreached).text == "1" }
        assertEquals("1", root.findViewById<TextView>(R.id.tvCountActiveJobs).text.toString())
        assertEquals("1", root.findViewById<TextView>(R.id.tvCountPendingQc).text.toString())
        assertEquals("1", root.findViewById<TextView>(R.id.tvCountSlaWarning).text.toString())
        assertEquals("1", root.findViewById<TextView>(R.id.tvCountTechsOnDuty).text.toString())
        // One of the two finished orders met its SLA (90 minutes against 60 and 120).
        assertEquals("50%", root.findViewById<TextView>(R.id.tvCountComplianceRate).text.toString())
        assertEquals(2, root.findViewById<LinearLayout>(R.id.layoutUrgentJobsList).childCount)
    }

    @Test
    fun resellerRevenueByPeriodAndCategory() {
        // The invoice and the first voucher are stamped now and the second voucher a day earlier,
        // so "today" sees only two transactions.
        val today = at(LocalDateTime.now())
        server.insert("customers", JsonObject().apply {
            addProperty("id", 790); addProperty("name", "Rina Wulandari"); addProperty("status", "active"); addProperty("reseller_id", 1)
        })
        server.insert("invoices", JsonObject().apply {
            addProperty("id", 790); addProperty("invoice_number", "INV-2026-0790"); addProperty("customer_id", 790)
            addProperty("amount", 200000); addProperty("status", "paid"); addProperty("paid_at", today); addProperty("reseller_commission", 30000)
        })
        server.insert("vouchers", JsonObject().apply {
            addProperty("id", 790); addProperty("code", "VC790"); addProperty("price", 5000); addProperty("fee_seller", 1500)
            addProperty("status", "active"); addProperty("reseller_id", 1); addProperty("sold_at", today)
        })
        server.insert("vouchers", JsonObject().apply {
            addProperty("id", 791); addProperty("code", "VC791"); addProperty("price", 2500); addProperty("fee_seller", 500)
            addProperty("status", "active"); addProperty("reseller_id", 1); addProperty("sold_at", at(LocalDateTime.now().minusDays(1)))
        })
        // launchMain runs after these inserts, but it clears only work orders and materials, so
        // the customer, invoice and vouchers remain.
        val main = launchMain(5)
        main.binding.includeHeader.layoutResellerIncomeSummary.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RevenueReportActivity::class.java.name, intent.component!!.className)
        val report = Robolectric.buildActivity(RevenueReportActivity::class.java, intent).setup().get()
        val refreshing = report.view<SwipeRefreshLayout>(R.id.swipeRefresh)
        // reload waits out any refresh in progress before clicking the chip, then waits for the
        // reload that click starts, so assertions never read figures from the previous selection.
        fun reload(chip: Int) {
            waitFor { !refreshing.isRefreshing }
            report.view<View>(chip).performClick()
            waitFor { !refreshing.isRefreshing }
        }
        fun text(id: Int) = report.view<TextView>(id).text.toString()

        reload(R.id.chipToday)
        // Gross is 200000 from the invoice plus 5000 from today's voucher; commission is 30000
        // plus 1500.
        assertEquals("Rp 205.000", text(R.id.tvGrossRevenueAmount))
        assertEquals("Rp 31.500", text(R.id.tvNetCommissionAmount))
        assertEquals("2 Transaksi", text(R.id.tvTransactionCountBadge))

        reload(R.id.chipFilterVoucher)
        // The voucher filter drops the invoice, leaving Rp 5.000 and one row.
        assertEquals("Rp 5.000", text(R.id.tvGrossRevenueAmount))
        val list = report.view<RecyclerView>(R.id.rvTransactions)
        assertEquals(1, list.adapter!!.itemCount)
        list.clickRow(0)
        assertEquals("VC790", latestDialog().findViewById<TextView>(R.id.tvDetailReferenceNo).text.toString())
        // The deposit is the price less the commission.
        assertTrue(latestDialog().findViewById<TextView>(R.id.tvDetailInfoNotice).text.endsWith("Setor ke Pusat: Rp 3.500"))
        latestDialog().dismiss()

        report.view<View>(R.id.cardGrossRevenue).performClick()
        val detail = latestDialog() as AlertDialog
        assertTrue(detail.findViewById<TextView>(android.R.id.message)!!.text.contains("Penjualan Voucher : Rp 5.000"))
        detail.dismiss()
        // Against yesterday's Rp 2.500 of vouchers.
        report.view<View>(R.id.cardMarginRatio).performClick()
        // Growth compares today's 5000 with yesterday's 2500: (5000 − 2500) / 2500 = 100.0%.
        assertTrue((latestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.contains("Pertumbuhan Periode   : 100.0%"))
    }
}

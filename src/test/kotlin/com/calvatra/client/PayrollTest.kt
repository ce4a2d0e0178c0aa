/*
 * Drives the payroll screen end to end against the test server. Slips are seeded into
 * payroll_slips, and the screen is opened from the intent the main screen starts. The assertions
 * then walk the list, the detail and print dialogs, and the period filter. A second case opens the
 * screen for a user with no slips and checks the empty state.
 */
package com.calvatra.client

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.PayrollActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PayrollTest : OperationsTestBase() {

    /**
     * Seeds one paid slip for user 2, with the formatted net built the way the screen shows it:
     * 5200000.0 formats to "5,200,000", the commas become dots, and the result is "Rp 5.200.000".
     */
    private fun slip(id: Long, period: String, label: String, net: Double) = server.insert("payroll_slips", JsonObject().apply {
        addProperty("id", id); addProperty("user_id", 2); addProperty("period", period); addProperty("period_label", label)
        addProperty("base_salary", 5000000); addProperty("incentive_installation", 250000); addProperty("deductions", 100000)
        addProperty("net_salary", net); addProperty("net_salary_formatted", "Rp " + "%,.0f".format(net).replace(',', '.'))
        addProperty("status", "paid"); addProperty("work_days", 25); addProperty("present_days", 24)
    })

    /**
     * Signs in first, since the main screen is built for the signed-in user. The intent the main
     * screen started is then reused, so PayrollActivity receives the same extras.
     */
    private fun launch(userId: Long): PayrollActivity {
        signIn(userId)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnActionPayroll.performLongClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PayrollActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PayrollActivity::class.java, intent).setup().get()
    }

    @Test
    fun slipsDetailReceiptAndPeriodFilter() {
        slip(790, "2026-10", "Oktober 2026", 5150000.0)
        slip(791, "2026-11", "November 2026", 5200000.0)
        val activity = launch(2)
        val list = activity.view<RecyclerView>(R.id.rvPayroll)
        waitFor { list.adapter!!.itemCount == 2 }
        // Newest period first; its take-home pay is the highlight.
        assertEquals("Rp 5.200.000", activity.view<TextView>(R.id.tvTotalLatestPay).text.toString())

        // Measuring and laying out at fixed sizes makes the RecyclerView bind its rows; without
        // this, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnItemDetail).performClick()
        assertEquals("November 2026", dialogView<TextView>(R.id.tvDialogPeriod).text.toString())
        latestDialog().dismiss()

        // Row 0 is still the later period here, so the print toast names that slip's period.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnItemPrint).performClick()
        dialogView<View>(R.id.btnThermalPrint).performClick()
        assertEquals("Slip gaji periode 2026-11 terkirim ke Printer Bluetooth 58mm!", toast())

        activity.view<View>(R.id.tvPeriodFilter).performClick()
        val periods = latestDialog() as AlertDialog
        // After the pick only the earlier slip matches, so the wait below expects the count to
        // fall from 2 to 1.
        shadowOf(periods.listView).performItemClick(2) // "Oktober 2026"
        waitFor { list.adapter!!.itemCount == 1 } // the list diffs off the main thread
        assertEquals("📅 Oktober 2026 ∨", activity.view<TextView>(R.id.tvPeriodFilter).text.toString())
    }

    @Test
    fun withoutSlipsThereIsNoPeriodToPick() {
        // User 4 has no seeded slips, so the empty layout shows and the filter has no period to
        // offer.
        val activity = launch(4)
        waitFor { activity.view<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        activity.view<View>(R.id.tvPeriodFilter).performClick()
        assertEquals("Belum ada periode penggajian tersedia.", toast())
    }
}

/*
 * Exercises MainActivity for several seeded users: a technician (3), an administrator (1), a
 * reseller (5) and others chosen by id. The tests cover dashboard figures, the device list's
 * search, filters, sort and summon, quick customer creation, payroll slips, returning home through
 * new intents, and the theme toggle. launch() signs the user in before the activity is built, so
 * onCreate sees that session. Figures that depend on seed data are compared with what the server
 * or the API returns, and every asynchronous result is polled with waitFor. List rows are bound by
 * hand through the adapter so their click listeners can be driven.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.calvatra.client.data.network.getMyStock
import com.calvatra.client.ui.DeviceDetailActivity
import com.calvatra.client.ui.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : StubServerTest() {

    /**
     * signIn must come before buildActivity, because setup() runs onCreate with whatever session
     * prefs hold at that moment.
     */
    private fun launch(userId: Long): MainActivity {
        signIn(userId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** A theme change recreates every live AppCompat activity; those left over by earlier tests are taken off that list. */
    private fun onlyThisActivityFollowsTheTheme(activity: androidx.appcompat.app.AppCompatActivity) {
        // sActivityDelegates is a private static field of AppCompatDelegate, read by reflection;
        // it holds weak references to the delegates.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val delegates = field.get(null) as MutableCollection<java.lang.ref.WeakReference<AppCompatDelegate>>
        // Keeps only the reference to this activity's delegate; cleared references return null
        // from get(), which is never this delegate, so they are removed as well.
        delegates.removeAll { it.get() !== activity.delegate }
    }

    @Test
    fun technicianDashboardShowsShiftStockAndActivity() {
        // The attendance row is dated today, so the header reports the user as checked in and
        // renders the 07:58 time with the WIB suffix.
        server.insert("attendance", JsonObject().apply {
            addProperty("user_id", 3); addProperty("date", LocalDate.now().toString())
            addProperty("checked_in_at", LocalDate.now().toString() + " 07:58:00"); addProperty("checked_in_time", "07:58")
        })
        val activity = launch(3)
        val header = activity.binding.includeHeader
        waitFor { header.tvShiftStatusBadge.text == "Sudah Absen" }
        assertEquals("Hari ini, 07:58 WIB", header.tvShiftTime.text.toString())
        assertTrue(activity.isShiftActive)
        waitFor { activity.text(R.id.tvActivity1Title).isNotBlank() }
        // Branch 1 only, newest first.
        assertEquals("ODP-KTA-09 offline", activity.text(R.id.tvActivity1Title))
        // The expected stock count comes from the activity's own API client, so the KPI is checked
        // against live data rather than a fixed number; runBlocking waits for the suspend call.
        val stock = kotlinx.coroutines.runBlocking { activity.api.getMyStock().getOrThrow() }
        assertEquals("${stock.size} Item", activity.text(R.id.tvKpi4Count))
        assertEquals("Budi Teknisi", header.tvGreetingName.text.toString())
        assertEquals(View.VISIBLE, activity.binding.includeQuickActions.layoutTechnicianHome.visibility)
        assertEquals(View.GONE, activity.binding.btnAddNewCustomerTop.visibility)
        // Two unread notifications of user 3.
        waitFor { activity.text(R.id.tvNotificationBadge) == "2" }
        assertEquals(View.VISIBLE, activity.binding.tvNotificationBadge.visibility)
        // The hero card keeps the technician's work-order figures once every load is done.
        waitFor { header.tvCustomerGrowth.text.endsWith(" Selesai") }
        // Twenty rounds of idle plus a 50 ms sleep give the remaining loads time to finish; the
        // recheck shows none of them overwrote the hero card.
        repeat(20) { idle(); Thread.sleep(50) }
        assertTrue(header.tvCustomerGrowth.text.endsWith(" Selesai"))
    }

    @Test
    fun administratorAndResellerDashboards() {
        val admin = launch(1)
        // The first wait accepts either the admin KPI label or a filled activity list; the next
        // one requires the list in any case.
        waitFor { admin.text(R.id.tvKpi1Label) == "Tugas Lapangan" || admin.text(R.id.tvActivity1Title).isNotBlank() }
        waitFor { admin.text(R.id.tvActivity1Title).isNotBlank() }
        // Administrators get no shift card.
        assertEquals(View.GONE, admin.binding.includeHeader.cardShiftStatus.visibility)
        // Administrators see every branch's log.
        assertEquals("ODP-KTA-09 offline", admin.text(R.id.tvActivity1Title))
        assertEquals(View.GONE, admin.binding.includeQuickActions.layoutTechnicianHome.visibility)
        // The customer KPI must equal the server's customer row count, so adding seed customers
        // does not break the test.
        waitFor { admin.text(R.id.tvKpi2Count) == server.rows("customers").size.toString() }
        assertEquals("Pelanggan Terdaftar", admin.text(R.id.tvKpi2Sub))

        val reseller = launch(5)
        waitFor { reseller.text(R.id.tvKpi3Label) == "Komisi Reseller" }
        // December's paid invoices of the reseller's customers: Rp 100.000 gross, Rp 15.000 commission.
        if (LocalDate.now().toString().startsWith("2026-12")) {
            // Rp 15.000 of Rp 100.000 is a 15% commission; amounts are shortened to thousands with
            // the rb suffix.
            assertEquals("Rp 100 rb", reseller.text(R.id.tvKpi2Count))
            assertEquals("Rp 15 rb", reseller.text(R.id.tvKpi3Count))
        }
        assertEquals(View.GONE, reseller.binding.includeHeader.cardShiftStatus.visibility)
        assertEquals(View.VISIBLE, reseller.binding.includeHeader.layoutResellerIncomeSummary.visibility)
        // The reseller's activity list starts with a voucher sale.
        waitFor { reseller.text(R.id.tvActivity1Title) == "Voucher terjual" }
    }

    @Test
    fun deviceListSearchFiltersSortAndOutage() {
        val activity = launch(4)
        // Setting selectedItemId runs the same listener as a tap and switches the visible layout
        // synchronously, as the immediate assertions show.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_devices
        assertEquals(View.VISIBLE, activity.binding.layoutDevices.visibility)
        assertEquals(View.GONE, activity.binding.layoutDashboard.visibility)
        // Loaded and every row enriched with its diagnostics.
        waitFor { activity.allDevices.isNotEmpty() && activity.binding.progressBar.visibility == View.GONE }
        val total = activity.allDevices.size
        assertEquals(total.toString(), activity.text(R.id.tvTotalCount))

        // Two offline modems on ODP-KTA-09 make an outage.
        assertEquals(View.VISIBLE, activity.binding.cardOdpOutageAlert.visibility)
        assertTrue(activity.text(R.id.tvOutageTitle).contains("ODP-KTA-09"))
        // The outage filter keeps only the two offline modems on that ODP.
        activity.binding.btnFilterOutage.performClick()
        // Serial numbers of the rows the adapter currently shows; every check on this list is
        // polled with waitFor.
        fun shown() = activity.adapter.currentList.map { it.serialNumber }
        waitFor { shown().toSet() == setOf("ZTEGC8A10401", "ZTEGC8A10402") }

        // The total card clears the status filter and shows every device again.
        activity.binding.cardTotal.performClick()
        waitFor { shown().size == total }
        activity.binding.cardOffline.performClick()
        // The offline card must show exactly the devices in allDevices that are not online.
        waitFor { shown().size == activity.allDevices.count { !it.isOnline } }
        assertTrue(activity.adapter.currentList.all { !it.isOnline })
        activity.binding.cardTotal.performClick()

        // The query matches this device by something other than its serial number, since the
        // serial does not contain it; the search is cleared before the tag check.
        activity.view<EditText>(R.id.etSearch).setText("hadi")
        waitFor { shown() == listOf("ZTEGC8A10401") }
        activity.view<EditText>(R.id.etSearch).setText("")

        // Tag chip "VIP" keeps only the tagged device.
        val chips = activity.binding.chipGroupTags
        // first() throws if no chip reads VIP; the wait after it confirms the cleared search
        // restored the full list.
        val vip = (0 until chips.childCount).map { chips.getChildAt(it) as com.google.android.material.chip.Chip }.first { it.text == "VIP" }
        waitFor { shown().size == total }
        vip.performClick()
        waitFor { shown() == listOf("ZTEGC8A10401") }
        // A second click unchecks the chip and brings back every device.
        vip.performClick()
        waitFor { shown().size == total }

        // Sort by RX power: devices without a reading (-999) come first.
        activity.binding.btnSortFilter.performClick()
        // Position 1 in the sort dialog's list is the RX power sort; the clicked view is passed as
        // null.
        latestAlert().listView.performItemClick(null, 1, 1)
        // Missing readings map to -999.0, and the list passes when it equals its own ascending
        // sort, e.g. -999.0, -24.1, -19.5.
        waitFor { activity.adapter.currentList.map { it.rxPower ?: -999.0 }.let { it == it.sorted() } }

        // A row tap opens the device's detail.
        val holder = activity.adapter.createViewHolder(activity.binding.rvDevices, 0)
        val first = activity.adapter.currentList[0]
        activity.adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the device id as a string extra.
        assertEquals(first.id, detail.getStringExtra(DeviceDetailActivity.EXTRA_DEVICE_ID))
    }

    @Test
    fun summonFromTheListMovesLastInform() {
        val activity = launch(4)
        // Waiting for device 301 and for loading to finish guarantees that the row is in
        // currentList.
        waitFor { activity.allDevices.any { it.id == "301" } && activity.binding.progressBar.visibility == View.GONE }
        // lastInform is read before the summon so its change can be proved afterwards.
        val before = server.find("acs_devices", 301)!!.get("lastInform").asString
        // The row's summon button, as the list binds it.
        fun summonButton(id: String): MaterialButton {
            // indexOfFirst returns -1 for an unknown id; both ids used here exist in the list.
            val index = activity.adapter.currentList.indexOfFirst { it.id == id }
            val holder = activity.adapter.createViewHolder(activity.binding.rvDevices, 0)
            activity.adapter.bindViewHolder(holder, index)
            return holder.itemView.findViewById(R.id.btnQuickSummon)
        }
        val button = summonButton("301")
        button.performClick()
        // The button is disabled while the request runs, then re-enabled with its label restored.
        assertTrue(!button.isEnabled)
        waitFor { button.isEnabled }
        assertEquals("⚡ Summon", button.text.toString())
        assertTrue(server.find("acs_devices", 301)!!.get("lastInform").asString != before)

        // An offline device answers with the server's message.
        val offline = summonButton("303")
        offline.performClick()
        waitFor { offline.isEnabled }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tidak merespons"))
    }

    /**
     * Collects every EditText in the dialog, depth first and in child order, so indexes follow the
     * layout order.
     */
    private fun edits(dialog: AlertDialog): List<EditText> {
        val out = mutableListOf<EditText>()
        fun walk(v: View) {
            if (v is EditText) out.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(dialog.window!!.decorView)
        return out
    }

    @Test
    fun quickAddCustomerCreatesItAndReloadsTheList() {
        val activity = launch(1)
        waitFor { activity.allCustomers.isNotEmpty() }
        fun openForm(): List<EditText> {
            activity.binding.btnAddNewCustomerTop.performClick()
            // The form counts as open once the latest AlertDialog holds five EditTexts; the values
            // below are typed by index in that order.
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { edits(it).size == 5 } == true }
            return edits(latestAlert())
        }
        var form = openForm()
        form[0].setText("Fajar Nugroho")
        // With only the name filled, saving is refused with the required-fields toast.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Harap lengkapi semua kolom bertanda *", ShadowToast.getTextOfLatestToast())
        // The count is taken after the refused attempt, so the later +1 comes from the complete
        // form alone.
        val before = server.rows("customers").size

        form = openForm()
        listOf("Fajar Nugroho", "081299990000", "Jl. Kenanga 2", "fajar@kota", "fajar123").forEachIndexed { i, v -> form[i].setText(v) }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The list reload is awaited before the server rows are checked.
        waitFor { activity.allCustomers.any { it.name == "Fajar Nugroho" } }
        assertEquals(before + 1, server.rows("customers").size)
        val stored = server.rows("customers").last()
        assertEquals("081299990000", stored.get("phone").asString)
        // The fourth field is stored as the service username, nested under service rather than at
        // the top level.
        assertEquals("fajar@kota", stored.getAsJsonObject("service").get("username").asString)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("berhasil ditambahkan"))
    }

    @Test
    fun payrollHistoryDialogAndSlip() {
        val activity = launch(3)
        activity.binding.btnActionPayroll.performClick()
        // The history dialog is ready once its list adapter holds this user's two entries.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 2 }
        val list = latestAlert().listView
        // Each entry starts with the month and the take-home amount; tapping one opens the slip in
        // a new dialog.
        assertTrue((list.adapter.getItem(0) as String).startsWith("November 2026: Rp 4.200.000"))
        list.performItemClick(null, 0, 0)
        idle()
        val slip = latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(slip.contains("Take Home Pay: Rp 4.200.000"))

        // A user without slips gets the toast.
        val admin = launch(1)
        admin.binding.btnActionPayroll.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Belum ada riwayat slip gaji tercatat." }
    }

    @Test
    fun serverConfigOpenerAndReturnHome() {
        signIn(4)
        // The controller is kept so newIntent can deliver intents to the running instance.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.binding.btnServerConfig.performClick()
        idle()
        // The server config opens as a fragment dialog, found by its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ServerConfigDialog") != null)

        activity.binding.bottomNavigation.selectedItemId = R.id.nav_devices
        assertEquals(View.VISIBLE, activity.binding.layoutDevices.visibility)
        // NetworkMapActivity's nav_home brings this screen back (CLEAR_TOP | SINGLE_TOP) on the home page.
        controller.newIntent(android.content.Intent(context, MainActivity::class.java))
        // newIntent reaches the same instance, and the bottom bar is reset to the home item.
        assertEquals(R.id.nav_home, activity.binding.bottomNavigation.selectedItemId)
        assertEquals(View.VISIBLE, activity.binding.layoutDashboard.visibility)

        // The customers page from the stat card, and home again.
        activity.binding.cardStatCustomers.performClick()
        assertEquals(View.VISIBLE, activity.binding.layoutCustomers.visibility)
        // From the customers page as well, a new intent shows the dashboard again and hides the
        // customers layout.
        controller.newIntent(android.content.Intent(context, MainActivity::class.java))
        assertEquals(View.VISIBLE, activity.binding.layoutDashboard.visibility)
        assertEquals(View.GONE, activity.binding.layoutCustomers.visibility)
    }

    @Test
    fun themeToggleSwitchesAndRemembers() {
        val activity = launch(3)
        // Must run before the toggle, or the night-mode change would also recreate activities left
        // over from earlier tests.
        onlyThisActivityFollowsTheTheme(activity)
        // The first click turns night mode on, both in prefs and as the default mode; the second
        // turns it off.
        activity.binding.btnThemeToggle.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.themeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        activity.binding.btnThemeToggle.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, prefs.themeMode)
    }
}

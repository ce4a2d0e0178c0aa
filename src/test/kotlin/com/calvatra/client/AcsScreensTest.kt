/*
 * Drives the ACS screens end to end under Robolectric against the stub server. Each test signs in
 * a seeded user, builds an activity, clicks views and then polls with waitFor until the reply
 * shows in the views or in the server's tables, because network calls finish off the main thread.
 * Expected counts are read from the server's rows where possible rather than written as fixed
 * numbers. Robolectric only records started activities, so each test checks the recorded intent
 * and builds the next screen itself. Bottom sheets are looked up by fragment tag after idle(),
 * since a sheet's fragment is committed only when the main looper runs.
 */
package com.calvatra.client

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.CalvaTraActivity
import com.calvatra.client.ui.DeviceActivity
import com.calvatra.client.ui.DeviceDetailActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.ManageOnuActivity
import com.calvatra.client.ui.adapter.DeviceAdapter
import com.calvatra.client.ui.dialog.DeviceDiagnosticsBottomSheet
import com.calvatra.client.ui.dialog.WorkOrdersBottomSheet
import com.calvatra.client.ui.adapter.WorkOrderAdapter
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AcsScreensTest : StubServerTest() {

    /** The ACS CPE list from the main screen, with counts and search; a row opens the detail. */
    @Test
    fun cpeList() {
        signIn(4)
        // setup() runs create, start and resume, so the quick-action views exist before they are
        // clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnQuickActionCalvaTra).performClick()
        assertEquals(CalvaTraActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val a = Robolectric.buildActivity(CalvaTraActivity::class.java).setup().get()
        val devices = server.rows("acs_devices")
        // Counts come from acs_devices itself, so seeding more devices does not break the test;
        // the first counter is polled because the list arrives asynchronously.
        waitFor { a.view<TextView>(R.id.tvTotalCpeCount).text == devices.size.toString() }
        assertEquals(devices.count { it.get("isOnline").asBoolean }.toString(), a.view<TextView>(R.id.tvOnlineCpeCount).text)
        assertEquals(devices.count { !it.get("isOnline").asBoolean }.toString(), a.view<TextView>(R.id.tvOfflineCpeCount).text)

        a.view<android.widget.EditText>(R.id.etSearchCpe).setText("sari")
        val rv = a.view<RecyclerView>(R.id.rvCpeList)
        // The filtered list reaches the adapter's currentList later than setText, so it is polled;
        // only the device with serial HWTC3C0A0302 matches "sari".
        waitFor { (rv.adapter as DeviceAdapter).currentList.map { it.serialNumber } == listOf("HWTC3C0A0302") }
        rv.row(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, next.component!!.className)
        // The row was matched by serial, but the detail screen receives the ACS id.
        assertEquals("302", next.getStringExtra("extra_device_id"))
    }

    /** The other openers: the main screen's device menu and ManageOnu's redirect to the detail. */
    @Test
    fun openers() {
        signIn(3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.includeQuickActions.cardTechMenuPerangkat.performClick()
        assertEquals(DeviceActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // ManageOnuActivity gets both extras but forwards only the device id, then finishes
        // itself, as the last two asserts check.
        val intent = Intent(context, ManageOnuActivity::class.java).putExtra("extra_device_id", "304").putExtra("extra_device_model", "HG6243C")
        val manage = Robolectric.buildActivity(ManageOnuActivity::class.java, intent).setup().get()
        val next = shadowOf(manage).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, next.component!!.className)
        assertEquals("304", next.getStringExtra("extra_device_id"))
        assertTrue(manage.isFinishing)
    }

    /** The work-order sheet's ONT menu opens the diagnostics of the customer's ONT; reboot and summon act on its ACS record. */
    @Test
    fun diagnosticsSheet() {
        signIn(3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnActionWorkOrders).performClick()
        // Runs the looper so the work-order sheet's fragment is committed and findFragmentByTag
        // finds it.
        idle()
        val orders = main.supportFragmentManager.findFragmentByTag(WorkOrdersBottomSheet.TAG)!!.requireView()
            .findViewById<RecyclerView>(R.id.rvWorkOrders)
        waitFor { (orders.adapter as WorkOrderAdapter).currentList.any { it.id == 602L } }
        // The row is located by order id rather than by a fixed position, since the adapter
        // decides the order.
        orders.row((orders.adapter as WorkOrderAdapter).currentList.indexOfFirst { it.id == 602L })
            .findViewById<View>(R.id.btnFindInCalvaTra).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("DeviceDiagnosticsBottomSheet")!!.requireView()
        waitFor { sheet.findViewById<TextView>(R.id.tvDiagRxPower).text == "-28.10 dBm" }
        assertEquals("Kritis", sheet.findViewById<TextView>(R.id.tvDiagQualityBadge).text)
        assertEquals("ODP-KTA-60 port 2", sheet.findViewById<TextView>(R.id.tvDiagOdpInfo).text)
        // This ONT is known to the OLT only, so the ACS refuses the reboot.
        sheet.findViewById<View>(R.id.btnDiagReboot).performClick()
        // Order 602's ONT, ZTEGC8A60602, has no acs_devices row, so the server's not-found message
        // reaches the toast.
        waitFor { latestToast() == "❌ Gagal reboot: Perangkat ZTEGC8A60602 tidak ditemukan di CalvaTra." }

        val host = Robolectric.buildActivity(CalvaTraActivity::class.java).setup().get()
        // The sheet is built from a serial number, which resolves to ACS device 301.
        DeviceDiagnosticsBottomSheet("ZTEGC8A10301").show(host.supportFragmentManager, "acs")
        idle()
        val managed = host.supportFragmentManager.findFragmentByTag("acs")!!.requireView()
        waitFor { managed.findViewById<TextView>(R.id.tvDiagOnlineStatus).text == "ONLINE" }
        managed.findViewById<View>(R.id.btnDiagReboot).performClick()
        // The reboot shows up only as a task row on the server, so the test polls acs_tasks
        // instead of the screen.
        waitFor { server.rows("acs_tasks").any { it.get("deviceId").asLong == 301L && it.get("name").asString == "reboot" } }
        // Summon is confirmed by a change in lastInform, so the old value is read before the
        // click.
        val before = server.find("acs_devices", 301)!!.get("lastInform").asString
        managed.findViewById<View>(R.id.btnDiagSummon).performClick()
        waitFor { server.find("acs_devices", 301)!!.get("lastInform").asString != before }
    }

    /** The reseller network browser, OLT → PON → ONU, and the ONU menu's diagnostics and reboot. */
    @Test
    fun resellerNetwork() {
        signIn(5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnQuickActionOdp).performClick()
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ResellerNetworkBottomSheet")!!.requireView()
        val rv = sheet.findViewById<RecyclerView>(R.id.rvNetworkItems)
        waitFor { rv.adapter?.itemCount == server.rows("olts").size }
        // A brand given as a name object reads as that name.
        assertEquals("Model: ZTE C320", rv.row(0).findViewById<TextView>(R.id.tvItemSubtitle).text.toString())
        assertEquals("Model: Huawei MA5608T", rv.row(1).findViewById<TextView>(R.id.tvItemSubtitle).text.toString())
        rv.row(0).performClick()
        // Both the item count and the first title are checked, because the OLT list could also
        // hold two rows before the PON ports replace it.
        waitFor { rv.adapter?.itemCount == 2 && rv.row(0).findViewById<TextView>(R.id.tvItemTitle).text == "PON 1" }
        assertEquals("Kapasitas: 2 / 128 ONU (Online: 2)", rv.row(0).findViewById<TextView>(R.id.tvItemExtra).text)
        rv.row(0).performClick()
        waitFor { rv.adapter?.itemCount == 2 && rv.row(0).findViewById<TextView>(R.id.tvItemTitle).text.startsWith("ZTEGC8A10301") }

        rv.row(0).performClick()
        // The ONU row opens a list dialog; item 1 shows the diagnostics and item 2 asks to confirm
        // a reboot.
        latestAlert().pick(1)
        // The message view is null-checked because the newest dialog is still the list dialog
        // until the diagnostics reply arrives.
        waitFor { latestAlert().findViewById<TextView>(android.R.id.message)?.text?.contains("Rx Power: -19.4 dBm") == true }
        rv.row(0).performClick()
        latestAlert().pick(2)
        latestAlert().press(BUTTON_POSITIVE)
        waitFor { server.rows("acs_tasks").any { it.get("deviceId").asLong == 301L && it.get("name").asString == "reboot" } }
    }
}

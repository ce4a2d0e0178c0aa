/*
 * Tests DeviceActivity's three tabs, for ACS devices, OLT-side ONUs and OLTs, signed in as account
 * 4 before each test. open() builds the activity, keeps its controller for later lifecycle calls,
 * and waits until both device lists are loaded and the swipe refresh has stopped. Rows are read
 * from the DeviceAdapter's currentList and found by serial number, which keeps the tests
 * independent of order. Actions go through alert dialogs and a bulk bottom sheet, and their
 * effects are checked in the stub server's tables as well as in the activity's lists.
 */
package com.calvatra.client

import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.DeviceActivity
import com.calvatra.client.ui.adapter.DeviceAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class DeviceActivityTest : StubServerTest() {

    @Before
    fun noc() = signIn(4)

    /**
     * Set only by open(). bulkAdminAccount uses it to pause and stop the activity, so open() has
     * to run first.
     */
    private lateinit var controller: ActivityController<DeviceActivity>

    private fun open(): DeviceActivity {
        val a = Robolectric.buildActivity(DeviceActivity::class.java).also { controller = it }.setup().get()
        waitFor { a.allAcsDevices.isNotEmpty() && a.allOltOnuDevices.isNotEmpty() && !a.binding.swipeRefreshOnu.isRefreshing }
        return a
    }

    private fun DeviceActivity.list() = (binding.rvOnus.adapter as DeviceAdapter).currentList
    private fun DeviceActivity.rowOf(serial: String): View {
        // Waits until the serial appears in the adapter's list before looking up its index,
        // because lists load and filter asynchronously.
        waitFor { list().any { it.serialNumber == serial } }
        return binding.rvOnus.row(list().indexOfFirst { it.serialNumber == serial })
    }
    private fun onu(id: Long) = server.find("network_devices", id)

    /** The ACS, ONU and OLT lists with their counts; sync all registers what the OLTs discovered. */
    @Test
    fun listsAndSyncAll() {
        val a = open()
        // Each tab title carries a count equal to the number of rows in the matching server table.
        assertEquals("ONU ACS (${server.rows("acs_devices").size})", a.binding.tabOnu.text.toString())
        val onus = server.rows("network_devices").size
        val discovered = server.rows("olt_discovered_onus").size
        assertEquals("ONU OLT ($onus)", a.binding.tabOnuOlt.text.toString())
        assertEquals("OLT (${server.rows("olts").size})", a.binding.tabOlt.text.toString())
        waitFor { a.list().size == server.rows("acs_devices").size }

        a.binding.tabOnuOlt.performClick()
        waitFor { a.list().size == onus }
        a.binding.etOnuSearch.setText("makmur")
        waitFor { a.list().map { it.serialNumber } == listOf("ZTEGC8A10325") }
        a.binding.etOnuSearch.setText("")

        a.binding.btnSyncAllOnus.performClick()
        // Sync all registers every discovered ONU: the OLT-side list grows by the discovered count
        // and the discovered table empties. ONU 332 then carries the Belum Terikat name.
        waitFor { a.allOltOnuDevices.size == onus + discovered }
        assertTrue(server.rows("olt_discovered_onus").isEmpty())
        assertEquals("Belum Terikat", onu(332)!!.get("name").asString)
    }

    /** Syncing the filtered OLT needs an OLT; a picked OLT syncs only itself. */
    @Test
    fun syncTheFilteredOlt() {
        val a = open()
        a.binding.btnSyncFilteredOlt.performClick()
        // With no OLT picked, the filtered sync is refused with a toast.
        assertEquals("Silakan pilih OLT wilayah terlebih dahulu.", latestToast())

        a.binding.tabOlt.performClick()
        assertEquals(View.VISIBLE, a.binding.layoutOltView.visibility)
        a.binding.rvOlts.row(0).performClick()
        // Tapping the first OLT sets the filter to OLT Kota Utama, the OLT with id 301 counted
        // below.
        assertEquals("Filter OLT: OLT Kota Utama", a.binding.tvActiveOltFilter.text.toString())
        val onOlt = server.rows("network_devices").count { it.get("olt_id").asLong == 301L }
        waitFor { a.list().size == onOlt }
        a.binding.btnSyncFilteredOlt.performClick()
        waitFor { a.list().size == onOlt + 1 }
        assertTrue(server.rows("olt_discovered_onus").none { it.get("olt_id").asLong == 301L })
        // The filtered sync adds one ONU and clears the discovered rows for OLT 301 only. Row 332
        // belongs to another OLT, so it stays pending.
        assertTrue(server.rows("olt_discovered_onus").any { it.get("id").asLong == 332L })
    }

    /** Rename an ONU's customer label, then unlink the customer. */
    @Test
    fun renameAndUnlink() {
        val a = open()
        a.binding.tabOnuOlt.performClick()
        a.rowOf("ZTEGC8A10325").findViewById<View>(R.id.btnActionEditName).performClick()
        latestAlert().edit().setText("Toko Makmur Jaya")
        latestAlert().press(BUTTON_POSITIVE)
        // The positive button saves the typed label as customer_name on ONU 325, both on the
        // server and in the list.
        waitFor { onu(325)!!.get("customer_name").asString == "Toko Makmur Jaya" }
        waitFor { a.list().any { it.customerName == "Toko Makmur Jaya" } }

        a.rowOf("ZTEGC8A10325").findViewById<View>(R.id.btnActionEditName).performClick()
        // The neutral button of the same dialog unlinks the customer: customer_id becomes JSON
        // null and the name falls back to Belum Terikat.
        latestAlert().press(BUTTON_NEUTRAL)
        waitFor { onu(325)!!.get("customer_id").isJsonNull }
        assertEquals("Belum Terikat", onu(325)!!.get("name").asString)
    }

    /** An offline ONU is deleted on the OLT side, an offline CPE on the ACS. */
    @Test
    fun deleteOfflineDevices() {
        val a = open()
        a.rowOf("ZTEGC8A10303").findViewById<View>(R.id.btnActionDelete).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        // Deleting from the ACS tab removes only acs_devices row 303, and the OLT-side record 323
        // stays.
        waitFor { server.find("acs_devices", 303) == null }
        assertTrue(onu(323) != null)

        a.binding.tabOnuOlt.performClick()
        // Not every OLT-side row offers deletion: the delete button of ZTEGC8A10301 is gone.
        assertEquals(View.GONE, a.rowOf("ZTEGC8A10301").findViewById<View>(R.id.btnActionDelete).visibility)
        a.rowOf("ZTEGC8A10326").findViewById<View>(R.id.btnActionDelete).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        // The ONU has to disappear from the server and from the activity's own list.
        waitFor { onu(326) == null && a.allOltOnuDevices.none { it.serialNumber == "ZTEGC8A10326" } }
    }

    /** Purge every offline CPE from the ACS. */
    @Test
    fun purgeOffline() {
        val a = open()
        // Counted before the purge so the toast can be checked against it. For example, with 3
        // offline rows the toast would say 3 modems were removed.
        val offline = server.rows("acs_devices").count { !it.get("isOnline").asBoolean }
        a.binding.btnFilterDevices.performClick()
        // Entry 4 of the filter menu leads to a confirmation whose positive button purges the
        // offline devices.
        latestAlert().pick(4)
        latestAlert().press(BUTTON_POSITIVE)
        waitFor { latestToast() == "✅ Berhasil menghapus $offline modem offline." }
        assertTrue(server.rows("acs_devices").all { it.get("isOnline").asBoolean })
        waitFor { a.allAcsDevices.all { it.isOnline } }
    }

    /** The admin account on every selected CPE; a blank username is refused. */
    @Test
    fun bulkAdminAccount() {
        val a = open()
        a.binding.btnFilterDevices.performClick()
        latestAlert().pick(5)
        idle()
        // Entry 5 opens the bulk sheet, found by its tag once the main looper has run.
        val sheet = a.supportFragmentManager.findFragmentByTag("BulkAdminBottomSheet")!!.requireView()
        sheet.findViewById<View>(R.id.btnApplyBulk).performClick()
        // A blank username is refused before any confirmation dialog appears.
        assertEquals("Username admin tidak boleh kosong", latestToast())

        sheet.findViewById<EditText>(R.id.etBulkAdminUser).setText("noc")
        sheet.findViewById<EditText>(R.id.etBulkAdminPassword).setText("Noc#2026")
        sheet.findViewById<View>(R.id.btnApplyBulk).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        waitFor(20_000) { sheet.findViewById<TextView>(R.id.tvBulkProgressText).text.startsWith("Selesai!") }
        // After a wait of up to 20 s for the progress text, every ACS row must carry the new admin
        // username and password.
        assertTrue(server.rows("acs_devices").all { it.get("adminUser").asString == "noc" && it.get("adminPassword").asString == "Noc#2026" })
        // Leaving the app within the second before the sheet closes itself.
        controller.pause().stop()
        // idleFor moves the main looper's clock two seconds ahead and runs the delayed work posted
        // in that time, even though the activity is stopped. Afterwards the sheet must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(a.supportFragmentManager.findFragmentByTag("BulkAdminBottomSheet"))
    }
}

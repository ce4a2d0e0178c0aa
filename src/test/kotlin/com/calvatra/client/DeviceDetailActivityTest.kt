/*
 * Tests the device detail screen against the stub server: each test opens the screen for one
 * device, works its views and dialogs, then reads the stored device, WLAN and task rows to confirm
 * the write arrived. The open helper builds the screen from a device id or serial plus a model
 * extra. It waits until both the detail and the task queue title have loaded, so every test starts
 * from a filled screen. The device, wlan and tasks helpers re-read the store on each call, which
 * lets the waitFor polls see changes as the screen makes them.
 */
package com.calvatra.client

import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.calvatra.client.ui.DeviceDetailActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

class DeviceDetailActivityTest : StubServerTest() {

    /**
     * Runs before every test; customerNameFromAWorkOrder signs in again on top of it.
     */
    @Before
    fun noc() = signIn(4)

    /**
     * Holds only the controller of the screen opened last, since each call to open replaces it;
     * wanConfiguration uses it to pause and stop that screen.
     */
    private lateinit var controller: ActivityController<DeviceDetailActivity>

    private fun open(id: String = "301"): DeviceDetailActivity {
        val intent = Intent(context, DeviceDetailActivity::class.java)
            .putExtra("extra_device_id", id).putExtra("extra_device_model", "F670L")
        // The controller is kept before setup so a test can later drive the lifecycle of this
        // exact screen.
        val activity = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).also { controller = it }.setup().get()
        // Waiting on both conditions matters: the detail and the task list load separately, and a
        // test that clicked after only one had arrived would act on a half-filled screen.
        waitFor { activity.currentDetail != null && activity.view<TextView>(R.id.tvTaskQueueTitle).text.isNotEmpty() }
        return activity
    }

    /**
     * Re-reads the row on every call; the !! fails the test at once if the device has been removed
     * from the store.
     */
    private fun device(id: Long = 301): JsonObject = server.find("acs_devices", id)!!
    /**
     * Picks the WLAN by its stored index field, not by its position in the list; first throws if
     * no WLAN has that index.
     */
    private fun wlan(index: Int) = device().getAsJsonArray("wlanList").map { it.asJsonObject }.first { it.get("index").asInt == index }
    /**
     * Tasks are matched by deviceId, so tasks queued for other devices, such as 303, are left out.
     */
    private fun tasks(id: Long = 301) = server.rows("acs_tasks").filter { it.get("deviceId").asLong == id }

    /** The detail of a device opened by its serial number, as the reseller sheet opens it. */
    @Test
    fun detailShowsTheDevice() {
        // The id extra here carries a serial string instead of a numeric id, and the screen still
        // resolves the same device 301.
        val a = open("ZTEGC8A10301")
        assertEquals("ZTEGC8A10301", a.view<TextView>(R.id.tvDetailSerial).text.toString())
        assertEquals("andi.wijaya", a.view<TextView>(R.id.tvDetailPppoe).text.toString())
        assertEquals("-19.40 dBm", a.view<TextView>(R.id.tvDetailRxPower).text.toString())
        // The title counts the queued tasks, here 2, in the same format the ping test later relies
        // on.
        assertEquals("Antrean Tugas (2)", a.view<TextView>(R.id.tvTaskQueueTitle).text.toString())
        assertEquals(2, a.view<android.widget.LinearLayout>(R.id.layoutConnectedClients).childCount)
        assertEquals(2, a.view<ChipGroup>(R.id.chipGroupWlan).childCount)
        // With no chip tapped yet, the SSID field shows the first WLAN's name.
        assertEquals("Andi-Home", a.view<EditText>(R.id.etSsid).text.toString())
    }

    /** Summon moves the last inform; reboot queues a task. An offline device refuses summon. */
    @Test
    fun summonAndReboot() {
        val a = open()
        val before = device().get("lastInform").asString
        // Summon on an online device changes the stored lastInform, so waiting for a value
        // different from before proves the call reached the store.
        a.view<android.view.View>(R.id.btnDetailSummon).performClick()
        waitFor { device().get("lastInform").asString != before }

        a.view<android.view.View>(R.id.btnReboot).performClick()
        // Reboot asks for confirmation first; only the positive button queues the task.
        latestAlert().press(BUTTON_POSITIVE)
        waitFor { tasks().any { it.get("name").asString == "reboot" } }

        // Opening a second screen replaces controller; device 303 is the offline one in this test.
        val offline = open("303")
        val inform = device(303).get("lastInform").asString
        offline.view<android.view.View>(R.id.btnDetailSummon).performClick()
        // The progress bar going away marks the end of the summon attempt, so the lastInform check
        // below runs only after the refusal has come back.
        waitFor { offline.view<android.view.View>(R.id.progressBarDetail).visibility == android.view.View.GONE }
        assertEquals(inform, device(303).get("lastInform").asString)
    }

    /** SSID and password of the chosen WLAN; a one-letter SSID is refused. */
    @Test
    fun wifiSsidAndPassword() {
        val a = open()
        (a.view<ChipGroup>(R.id.chipGroupWlan).getChildAt(1) as Chip).performClick()
        // The second chip selects WLAN index 5, not 2: chips carry the device's own WLAN indices.
        assertEquals(5, a.activeWlanIndex)
        // One letter is below the two-character minimum, so the toast appears and nothing is sent.
        a.view<EditText>(R.id.etSsid).setText("X")
        a.view<android.view.View>(R.id.btnSaveSsid).performClick()
        assertEquals("Nama SSID minimal 2 karakter.", latestToast())

        a.view<EditText>(R.id.etSsid).setText("Andi-5G-Baru")
        a.view<android.view.View>(R.id.btnSaveSsid).performClick()
        waitFor { wlan(5).get("ssid").asString == "Andi-5G-Baru" }

        // Seven characters, one short of the eight the screen requires.
        a.view<EditText>(R.id.etPassword).setText("rahasia")
        a.view<android.view.View>(R.id.btnSavePassword).performClick()
        assertEquals("Password Wi-Fi minimal 8 karakter.", latestToast())
        a.view<EditText>(R.id.etPassword).setText("rahasia123")
        a.view<android.view.View>(R.id.btnSavePassword).performClick()
        waitFor { wlan(5).get("password").asString == "rahasia123" }
        // The password write touched only WLAN 5; WLAN 1 keeps its stored password.
        assertEquals("andi12345", wlan(1).get("password").asString)
    }

    /** Switching a WLAN off writes it on the device. */
    @Test
    fun wlanOnOff() {
        val a = open()
        // Setting isChecked in code fires the switch's change listener just as a tap would, so
        // this sends the disable.
        a.view<SwitchCompat>(R.id.switchWlanEnable).isChecked = false
        waitFor { !wlan(1).get("isEnabled").asBoolean }
        // After the write the screen reloads its detail, so the cached WLAN 1 also shows as
        // disabled.
        waitFor { a.currentDetail!!.wlanList.first { it.index == 1 }.isEnabled.not() }

        // A refused change sets the switch back once, without sending it again.
        server.table("acs_devices").remove(device())
        // With the device row gone, the server refuses this enable.
        a.view<SwitchCompat>(R.id.switchWlanEnable).isChecked = true
        waitFor { a.binding.progressBarDetail.visibility == android.view.View.GONE }
        // Five idle-and-sleep rounds give any further flip or resend time to run before the switch
        // state is checked.
        repeat(5) { idle(); Thread.sleep(50) }
        assertFalse(a.view<SwitchCompat>(R.id.switchWlanEnable).isChecked)
        assertEquals(android.view.View.GONE, a.binding.progressBarDetail.visibility)
    }

    /** The modem's admin account. */
    @Test
    fun adminAccount() {
        val a = open()
        // The field is filled from the stored adminPassword of device 301.
        assertEquals("Zte521", a.view<EditText>(R.id.etDetailAdminPassword).text.toString())
        a.view<EditText>(R.id.etDetailAdminUser).setText("teknisi")
        a.view<EditText>(R.id.etDetailAdminPassword).setText("Rahasia#1")
        a.view<android.view.View>(R.id.btnSaveAdminAccount).performClick()
        waitFor { device().get("adminUser").asString == "teknisi" }
        assertEquals("Rahasia#1", device().get("adminPassword").asString)
        // The screen also refreshes its cached detail with the new user.
        waitFor { a.currentDetail!!.adminUser == "teknisi" }
    }

    /** Add and remove a tag; the customer name replaces the NAMA_ tag. */
    @Test
    fun tagsAndCustomerName() {
        val a = open()
        a.view<android.view.View>(R.id.btnAddTag).performClick()
        latestAlert().edit().setText("VIP")
        latestAlert().press(BUTTON_POSITIVE)
        // Four chips means VIP has joined the device's existing tags.
        waitFor { a.view<ChipGroup>(R.id.chipGroupDeviceTags).childCount == 4 }
        assertTrue(device().getAsJsonArray("tags").any { it.asString == "VIP" })

        // The VIP chip is found by its text, so the test does not depend on chip order.
        val chip = (0 until 4).map { a.view<ChipGroup>(R.id.chipGroupDeviceTags).getChildAt(it) as Chip }.first { it.text == "VIP" }
        // The close icon asks for confirmation, and the tag is removed only on the positive
        // button.
        chip.performCloseIconClick()
        latestAlert().press(BUTTON_POSITIVE)
        waitFor { device().getAsJsonArray("tags").none { it.asString == "VIP" } }

        a.view<android.view.View>(R.id.btnEditCustomerName).performClick()
        latestAlert().edit().setText("Andi W. Pratama")
        latestAlert().press(BUTTON_POSITIVE)
        // The name becomes a tag: "Andi W. Pratama" turns its spaces into dashes to give
        // "Andi-W.-Pratama", then the dot is dropped, giving NAMA_Andi-W-Pratama.
        waitFor { device().getAsJsonArray("tags").any { it.asString == "NAMA_Andi-W-Pratama" } }
        // The old NAMA_ tag is replaced, not kept alongside the new one.
        assertFalse(device().getAsJsonArray("tags").any { it.asString == "NAMA_Andi-Wijaya" })
    }

    /** The customer name picked from the work orders becomes the device's NAMA_ tag. */
    @Test
    fun customerNameFromAWorkOrder() {
        // Signs in with account 3, replacing the sign-in from the @Before method, before the
        // screen opens.
        signIn(3)
        val a = open()
        a.view<android.view.View>(R.id.btnEditCustomerName).performClick()
        // The neutral button opens the work-order name list instead of the free-text field.
        latestAlert().press(BUTTON_NEUTRAL)
        // The list fills asynchronously; until its adapter exists the count is read as 0.
        waitFor { latestAlert().listView?.adapter?.count ?: 0 > 0 }
        val name = latestAlert().listView.adapter.getItem(0).toString()
        latestAlert().pick(0)
        // Builds the expected tag with the same rule the screen applies: trim, runs of whitespace
        // become one dash, then every character other than a letter, digit, dash or underscore is
        // dropped.
        val tag = "NAMA_" + name.trim().replace(Regex("\\s+"), "-").replace(Regex("[^a-zA-Z0-9\\-_]"), "")
        waitFor { device().getAsJsonArray("tags").any { it.asString == tag } }
        assertFalse(device().getAsJsonArray("tags").any { it.asString == "NAMA_Andi-Wijaya" })
    }

    /** Ping queues its diagnostic; clearing the queue empties it. */
    @Test
    fun pingAndClearTasks() {
        val a = open()
        a.view<android.view.View>(R.id.chipPing8888).performClick()
        a.view<android.view.View>(R.id.btnRunPing).performClick()
        waitFor { a.view<TextView>(R.id.tvPingPackets).text.isNotEmpty() }
        // Four packets sent and four received give zero lost.
        assertEquals("Terkirim 4, diterima 4, hilang 0", a.view<TextView>(R.id.tvPingPackets).text.toString())
        assertEquals("Rata-rata 11 ms (min 9 / maks 14)", a.view<TextView>(R.id.tvPingLatency).text.toString())
        // The queue held two tasks when the screen opened, and the ping diagnostic makes three.
        waitFor { a.currentTasks.size == 3 }

        a.view<android.view.View>(R.id.btnClearAllTasks).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        waitFor { tasks().isEmpty() && a.currentTasks.isEmpty() }
        // Clearing touches only this device's tasks; device 303 keeps its single task.
        assertEquals(1, tasks(303).size)
    }

    /** A task that is gone before the queue is cleared is reported, not shown as cleared. */
    @Test
    fun clearingReportsAFailedDeletion() {
        val a = open()
        waitFor { a.currentTasks.isNotEmpty() }
        // Removing the first listed task from the store makes its deletion fail when the queue is
        // cleared.
        server.table("acs_tasks").removeAll { it.asJsonObject.get("id").asString == a.currentTasks.first().id }
        a.view<android.view.View>(R.id.btnClearAllTasks).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        // The snackbar counts the one task that could not be deleted, instead of reporting a clean
        // clear.
        waitFor { a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Gagal menghapus 1 tugas dari antrean." }
    }

    /** Delete from the ACS closes the screen. */
    @Test
    fun deleteFromAcs() {
        val a = open("305")
        a.view<android.view.View>(R.id.btnDeleteFromAcs).performClick()
        latestAlert().press(BUTTON_POSITIVE)
        // A successful delete finishes the screen, and the row for 305 is gone from the store.
        waitFor { a.isFinishing }
        assertNull(server.find("acs_devices", 305))
    }

    /** WAN from the detail; a VLAN outside 1-4094 is refused. */
    @Test
    fun wanConfiguration() {
        val a = open()
        a.view<android.view.View>(R.id.btnOpenAddWan).performClick()
        // Lets the bottom sheet's fragment transaction run so it can be found by its tag.
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("AddWanBottomSheet")!!.requireView()
        sheet.findViewById<android.widget.RadioButton>(R.id.rbNewWan).isChecked = true
        sheet.findViewById<EditText>(R.id.etPppoeUsername).setText("andi.iptv")
        sheet.findViewById<SwitchCompat>(R.id.switchVlan).isChecked = true
        // 5000 is above the allowed 1-4094 range, so submitting sets an error on the field and
        // sends nothing.
        sheet.findViewById<EditText>(R.id.etVlanId).setText("5000")
        sheet.findViewById<android.view.View>(R.id.btnSubmitWan).performClick()
        assertEquals("Masukkan VLAN ID valid (1 - 4094)", sheet.findViewById<EditText>(R.id.etVlanId).error.toString())

        // 300 is inside the range, so this submit goes through.
        sheet.findViewById<EditText>(R.id.etVlanId).setText("300")
        sheet.findViewById<android.view.View>(R.id.btnSubmitWan).performClick()
        controller.pause().stop() // the app is left while the WAN is configured
        // Both conditions have to hold while the screen is stopped: the WAN is stored as the
        // second entry and the sheet has closed.
        waitFor { device().getAsJsonArray("wanList").size() == 2 && a.supportFragmentManager.findFragmentByTag("AddWanBottomSheet") == null }
        val wan = device().getAsJsonArray("wanList")[1].asJsonObject
        assertEquals(300, wan.get("vlanId").asInt)
        assertEquals("andi.iptv", wan.get("username").asString)
    }
}

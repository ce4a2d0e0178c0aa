/*
 * Tests the online-sessions screen against the stub server, signed in as user 4 and opened through
 * the main screen's quick-action button. Rows are read by binding view holders straight from the
 * adapter, so every position can be inspected even though the test window lays out only some rows.
 * The tests cover tab counts and search, a confirmed disconnect that removes a row, a disconnect
 * the server rejects, and a first load that fails.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.UserOnlineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UserOnlineActivityTest : StubServerTest() {

    /** Opens the online sessions the way the main screen does. */
    private fun openFromMain(): UserOnlineActivity {
        signIn(4)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<View>(R.id.btnQuickActionUserOnline).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The screen is built from the intent the main screen started, so the launch path is part
        // of the test.
        assertEquals(UserOnlineActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UserOnlineActivity::class.java, intent).setup().get()
    }

    /** Row [i] of the list, bound by the screen's adapter (the test window is too short to lay out all rows). */
    private fun UserOnlineActivity.row(i: Int): View {
        val rv = view<RecyclerView>(R.id.rvSessions)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call creates a new holder with view type 0 and binds position i into it. The
        // returned view is therefore not one the RecyclerView shows, and every call yields a fresh
        // view.
        return adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /** The usernames of the rows shown. */
    private fun UserOnlineActivity.rows(): List<String> =
        (0 until view<RecyclerView>(R.id.rvSessions).adapter!!.itemCount)
            .map { row(it).findViewById<TextView>(R.id.tvSessionUsername).text.toString() }

    private fun UserOnlineActivity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun sessionsByTabAndSearch() {
        val a = openFromMain()
        // Each tab label carries its count: 5 sessions split into 3 PPPoE, 1 Hotspot and 1
        // Voucher, and the badge shows the total.
        waitFor { a.text(R.id.chipTabAll) == "Semua (5)" }
        assertEquals("PPPoE (3)", a.text(R.id.chipTabPppoe))
        assertEquals("Hotspot (1)", a.text(R.id.chipTabHotspot))
        assertEquals("Voucher (1)", a.text(R.id.chipTabVoucher))
        assertEquals("5 Online", a.text(R.id.tvTotalSessionsBadge))
        waitFor { a.rows().size == 5 }

        a.view<View>(R.id.chipTabPppoe).performClick()
        // The PPPoE tab keeps the three PPPoE rows in the order the server returns them.
        waitFor { a.rows() == listOf("andi.pppoe", "sari.pppoe", "joko.desa") }

        a.view<EditText>(R.id.etSearchSession).setText("desa")
        waitFor { a.rows() == listOf("joko.desa") }
        // The search also narrows the tab counts: All drops from 5 to 1 while the PPPoE tab is
        // still selected.
        assertEquals("Semua (1)", a.text(R.id.chipTabAll))
        val row = a.row(0)
        assertEquals("MikroTik Desa", row.findViewById<TextView>(R.id.tvSessionRouter).text.toString())

        a.view<EditText>(R.id.etSearchSession).setText("tidak-ada")
        // When nothing matches, the empty-state layout is shown and the list itself is hidden.
        waitFor { a.view<View>(R.id.layoutEmptyState).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.view<View>(R.id.rvSessions).visibility)
    }

    @Test
    fun kickDisconnectsTheSession() {
        val a = openFromMain()
        waitFor { a.rows().size == 5 }
        // Row 3 is the hotspot session with id 804, as the confirm message and the later null
        // lookup show.
        a.row(3).findViewById<View>(R.id.btnKickSession).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("'hs-tamu01' dari router 'MikroTik Kota'"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { a.rows().size == 4 }
        // The row is gone from the stub store, and the hotspot tab drops from 1 to 0 after the
        // list reloads.
        assertNull(server.find("online_sessions", 804))
        assertEquals("Hotspot (0)", a.text(R.id.chipTabHotspot))
        assertEquals("Sesi hs-tamu01 berhasil diputuskan!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun kickOfASessionAlreadyGoneShowsTheServersAnswer() {
        val a = openFromMain()
        waitFor { a.rows().size == 5 }
        a.row(0).findViewById<View>(R.id.btnKickSession).performClick()
        // Session 801 is removed from the store after the confirm dialog opens but before it is
        // accepted, so the server answers that the session is missing.
        server.table("online_sessions").remove(server.find("online_sessions", 801))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal putuskan sesi") == true }
        assertEquals("Gagal putuskan sesi: Sesi tidak ditemukan atau sudah terputus.", ShadowToast.getTextOfLatestToast())
        // A failed kick leaves the list as it was.
        assertEquals(5, a.rows().size)
    }

    @Test
    fun expiredSessionShowsTheErrorAndTheEmptyState() {
        signIn(4)
        prefs.dsBillingToken = "expired"
        // The activity is built directly with a token the stub server does not accept, so the very
        // first load fails.
        val a = Robolectric.buildActivity(UserOnlineActivity::class.java).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal memuat sesi") == true }
        assertEquals(View.VISIBLE, a.view<View>(R.id.layoutEmptyState).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.rvSessions).visibility)
    }
}

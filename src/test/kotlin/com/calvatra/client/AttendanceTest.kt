/*
 * Exercises attendance check-in and check-out against the stub server on two screens: the bottom
 * sheet opened from the main screen's shift card, and the full-map AttendanceActivity reached from
 * that sheet. Before each test, the application gets fine and coarse location permission and the
 * GPS provider is enabled on the shadow LocationManager. Each test then supplies a GPS fix, either
 * as the last known location or as a simulated live update. Every server check goes through
 * today(), so each assertion sees the row that the preceding click wrote.
 */
package com.calvatra.client

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.calvatra.client.ui.AttendanceActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.dialog.AttendanceBottomSheet
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AttendanceTest : OperationsTestBase() {

    @Before
    fun grantLocation() {
        // The permissions are granted through the Application's shadow, so the context is cast.
        // JUnit runs a superclass's @Before methods first, so the base setup has already run.
        shadowOf(context as android.app.Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * This is a getter, so each use asks the context for the location service again rather than
     * keeping one from construction time.
     */
    private val lm get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Builds a GPS fix at a fixed point with 8 m accuracy. It is stamped with both the current
     * wall clock and the elapsed-realtime clock, so an age check on either clock sees it as fresh.
     */
    private fun fix() = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = -6.2022; longitude = 106.8182; accuracy = 8f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Returns the newest attendance row for user 3 dated with the local date, or null when there
     * is none. lastOrNull picks the latest row if a day holds more than one.
     */
    private fun today() = server.rows("attendance").lastOrNull {
        it.get("user_id").asLong == 3L && it.get("date").asString == LocalDate.now().toString()
    }

    @Test
    fun checkInAndOutFromTheShiftCard() {
        signIn(3)
        // The fix is set as last known before the main screen is built, so the sheet has a
        // location without waiting for an update.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.includeHeader.btnShiftAction.performClick()
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(AttendanceBottomSheet.TAG) as AttendanceBottomSheet
        val root = sheet.requireView()
        val checkIn = root.findViewById<View>(R.id.btnCheckIn)
        // The not-on-shift badge shows that the sheet has loaded today's state, so the check-in
        // button's visibility can be trusted after it.
        waitFor { root.findViewById<TextView>(R.id.tvShiftBadge).text == "Belum Shift" }
        assertEquals(View.VISIBLE, checkIn.visibility)

        checkIn.performClick()
        waitFor { root.findViewById<TextView>(R.id.tvShiftBadge).text == "Sedang Bertugas" }
        // Check-in from the sheet stores a fixed note rather than typed text, and the check-in
        // button is hidden afterwards.
        assertEquals("Absen Masuk Mobile dsBilling", today()!!.get("notes").asString)
        assertEquals(View.GONE, checkIn.visibility)
        // The main screen reloads its shift card after the sheet reports the change.
        waitFor { main.isShiftActive }

        root.findViewById<View>(R.id.btnCheckOut).performClick()
        waitFor { root.findViewById<TextView>(R.id.tvShiftBadge).text == "Shift Selesai" }
        // Check-out fills in the same day's row instead of adding one. today() still finds that
        // row, now carrying checked_out_at, its own note and a latitude.
        assertNotNull(today()!!.get("checked_out_at"))
        assertEquals("Shift Selesai via Mobile", today()!!.get("check_out_notes").asString)
        assertNotNull(today()!!.get("check_out_latitude"))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvCompletedInfo).visibility)
        waitFor { !main.isShiftActive }
    }

    @Test
    fun fullMapScreenChecksInAFieldAssignment() {
        signIn(3)
        val host = show(AttendanceBottomSheet())
        val sheet = host.supportFragmentManager.findFragmentByTag("sheet")!!
        sheet.requireView().findViewById<View>(R.id.btnOpenFullMap).performClick()
        // Opening the full map only starts an activity here. It is then built by hand from the
        // captured intent so that any extras carry over.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AttendanceActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(AttendanceActivity::class.java, intent).setup().get()
        // The map page is packaged with the app and offers the function the activity calls.
        val map = activity.view<FrameLayout>(R.id.mapContainer).getChildAt(0) as WebView
        // The first child of mapContainer is a WebView that loads the map page from the app's
        // assets.
        assertEquals("file:///android_asset/map/attendance_map.html", shadowOf(map).lastLoadedUrl)
        val page = activity.assets.open("map/attendance_map.html").bufferedReader().readText()
        assertTrue(page.contains("function updateLocation(lat, lng, acc)"))

        // Unlike the first test, no fix exists yet, and the check-out button stays disabled before
        // any check-in.
        waitFor { activity.view<TextView>(R.id.tvStatusTitle).text == "Belum Absen Masuk" }
        assertFalse(activity.view<View>(R.id.btnAbsenPulang).isEnabled)
        // The switch and the note decide the row's status and notes, which the assertions below
        // expect as "field_assignment" and the typed text.
        activity.view<SwitchCompat>(R.id.switchFieldAssignment).isChecked = true
        activity.view<EditText>(R.id.etAttendanceNotes).setText("Survey ODP Desa")
        // Without a fix the check-in waits for one instead of sending 0,0.
        activity.view<View>(R.id.btnAbsenMasuk).performClick()
        idle()
        // today() is still null, so the first click wrote no row at all.
        assertNull(today())
        // simulateLocation delivers the fix to the registered listeners. The second click uses it,
        // and latitude -6.2022 lands in check_in_latitude within 1e-6.
        shadowOf(lm).simulateLocation(fix())
        idle()
        activity.view<View>(R.id.btnAbsenMasuk).performClick()
        waitFor { activity.view<TextView>(R.id.tvStatusTitle).text == "Sudah Absen" }
        assertEquals(-6.2022, today()!!.get("check_in_latitude").asDouble, 1e-6)
        assertEquals("field_assignment", today()!!.get("status").asString)
        assertEquals("Survey ODP Desa", today()!!.get("notes").asString)
        assertFalse(activity.view<View>(R.id.btnAbsenMasuk).isEnabled)

        activity.view<View>(R.id.btnAbsenPulang).performClick()
        waitFor { activity.view<TextView>(R.id.tvStatusTitle).text == "Shift Selesai" }
        // After check-out the check-out button is disabled as well, so both actions are closed for
        // the day.
        assertFalse(activity.view<View>(R.id.btnAbsenPulang).isEnabled)
    }
}

/*
 * Drives LoginActivity under Robolectric against the test server from StubServerTest, checking
 * what each action leaves in prefs, on screen or as a started activity. Each test builds a fresh
 * activity with launch(), types and clicks through the view() helper, and polls with waitFor
 * wherever a server answer decides the outcome. Dialogs are reached through ShadowDialog's latest
 * dialog, so each one is read right after the click that opened it.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvatra.client.ui.LoginActivity
import com.calvatra.client.ui.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginActivityTest : StubServerTest() {

    /**
     * setup() runs create, start and resume, so whatever the activity does on start has run or
     * begun before the test acts.
     */
    private fun launch() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun typeAndLogin(activity: LoginActivity, user: String, pass: String) {
        activity.view<EditText>(R.id.etLoginUsername).setText(user)
        activity.view<EditText>(R.id.etLoginPassword).setText(pass)
        // The click comes last, so both fields hold the test values when the connect button is
        // pressed.
        activity.view<android.view.View>(R.id.btnLoginConnect).performClick()
    }

    /**
     * Fails if no dialog was shown or the latest one is not an AlertDialog.
     */
    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun loginSavesTheSessionAndOpensMain() {
        val activity = launch()
        typeAndLogin(activity, "budi", "budi123")
        // Role, branch and name are read only once isLoggedIn turns true, so they are checked
        // after the session is saved.
        waitFor { prefs.isLoggedIn }
        assertEquals("TECHNICIAN", prefs.userRole)
        assertEquals(1L, prefs.branchId)
        assertEquals("Budi Teknisi", prefs.userName)
        waitFor(5_000) { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun loginErrors() {
        val activity = launch()
        val error = activity.view<TextView>(R.id.tvLoginError)
        typeAndLogin(activity, "  ", "x")
        // Two spaces count as an empty username, and the message is set as soon as the click
        // returns, so no server call is awaited.
        assertEquals("Username atau Email wajib diisi.", error.text.toString())

        typeAndLogin(activity, "budi", "salah")
        // The wait needs the button re-enabled and a message other than the blank-username one, so
        // the message left from the previous step cannot end it.
        waitFor(60_000) { activity.view<android.view.View>(R.id.btnLoginConnect).isEnabled && error.text.isNotBlank() &&
            error.text.toString() != "Username atau Email wajib diisi." }
        assertFalse(prefs.isLoggedIn)

        typeAndLogin(activity, "pelanggan", "pelanggan123")
        // This account's login ends in the access-denied message, and no session is stored.
        waitFor(60_000) { error.text.startsWith("Akses ditolak") }
        assertFalse(prefs.isLoggedIn)
    }

    @Test
    fun rememberedSessionSkipsLoginAndForgottenOneIsCleared() {
        signIn(3)
        prefs.rememberMe = true
        val remembered = launch()
        // With a stored session and rememberMe on, MainActivity is started during setup, so
        // nextStartedActivity is set right after launch.
        assertEquals(MainActivity::class.java.name, shadowOf(remembered).nextStartedActivity.component!!.className)

        prefs.rememberMe = false
        val forgotten = launch()
        // With rememberMe off, the same stored session is cleared on launch and nothing is
        // started.
        assertFalse(prefs.isLoggedIn)
        assertEquals(null, shadowOf(forgotten).nextStartedActivity)
    }

    @Test
    fun serverUrlIsChangedFromTheLogo() {
        val activity = launch()
        // The server URL dialog opens from a long press on the logo.
        activity.view<android.view.View>(R.id.ivLoginLogo).performLongClick()
        var dialog = latestAlert()
        val input = findEdit(dialog)
        // A plain http URL on localhost is accepted and stored exactly as typed.
        input.setText("http://localhost:9")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("http://localhost:9", prefs.dsBillingUrl)

        activity.view<android.view.View>(R.id.ivLoginLogo).performLongClick()
        dialog = latestAlert()
        // A URL containing a space is rejected: the error shows in the login error view and the
        // URL stored before stays in prefs.
        findEdit(dialog).setText("http://bad host")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Format URL Server tidak valid atau tidak aman. Gunakan format HTTPS.",
            activity.view<TextView>(R.id.tvLoginError).text.toString())
        assertEquals("http://localhost:9", prefs.dsBillingUrl)
    }

    private fun findEdit(dialog: AlertDialog): EditText {
        // Depth-first search returning the first EditText, visiting children in index order; it
        // returns null when there is none, which the !! turns into a failure.
        fun walk(v: android.view.View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        return walk(dialog.window!!.decorView)!!
    }

    @Test
    fun passwordResetShowsTheServersAnswer() {
        val activity = launch()
        activity.view<EditText>(R.id.etLoginUsername).setText("nina")
        activity.view<android.view.View>(R.id.btnForgotPassword).performClick()
        // The positive button of the confirm dialog sends the reset request for the username typed
        // in the field.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The server's reply appears in a second dialog, and its text includes the account's
        // display name.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
            ?.text?.contains("Nina NOC") == true }
        // Exactly one reset row shows that a single request reached the server.
        assertEquals(1, server.rows("password_resets").size)
    }

    @Test
    fun partnerCardAndTermsLink() {
        val activity = launch()
        // Partner data arrives after launch: the stored name is awaited first, then the card
        // subtitle built from it.
        waitFor { prefs.partnerName == "PT Calvatra Jaringan" }
        waitFor { activity.view<TextView>(R.id.tvPartnerCardSubtitle).text.contains("ISP-0042/2024") }
        activity.view<android.view.View>(R.id.btnPartnerIspCard).performClick()
        assertTrue(latestAlert().findViewById<TextView>(android.R.id.message)!!.text.contains("PT Calvatra Jaringan Nusantara"))

        activity.view<android.view.View>(R.id.tvPrivacyPolicy).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The privacy link opens a view intent for /terms under the configured server URL.
        assertEquals(server.url + "/terms", intent.data.toString())
    }

    @Test
    fun startChecksForAnUpdate() {
        // This release row has a higher version code than the installed build is expected to have,
        // so launch shows the update dialog naming version 2.0.
        server.insert("app_releases", JsonObject().apply {
            addProperty("platform", "android"); addProperty("version_code", 5); addProperty("version_name", "2.0")
            addProperty("minimum_supported_code", 1); addProperty("path", "/download-app/staff.apk")
            addProperty("release_notes", "Fitur baru")
        })
        launch()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("v2.0") == true }
    }
}

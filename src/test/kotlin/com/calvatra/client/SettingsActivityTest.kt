/*
 * Covers the settings screen: profile and password edits in the security sheet, theme, language
 * and notification toggles, and the app update flow through download, install permission and
 * install intent. It also covers the role-based web portal, the other openers and logout. Most
 * tests reach SettingsActivity the way MainActivity launches it, by capturing the started intent
 * and building the activity from it. Changes sent to the server are waited for, then checked both
 * on screen and in the stub server's stored rows; local changes are read back from prefs.
 */
package com.calvatra.client

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.calvatra.client.ui.LoginActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.SettingsActivity
import com.calvatra.client.ui.WebPortalActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingsActivityTest : StubServerTest() {

    /** Settings as the main screen's nav_settings opens it. */
    private fun openSettings(userId: Long): SettingsActivity {
        signIn(userId)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.nav_settings
        // The shadow records the intent MainActivity started instead of launching it, and that
        // intent is used to build the real SettingsActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog; alertMessage below is
     * the null-returning form.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** A theme change recreates every live AppCompat activity; those left over by earlier tests are taken off that list. */
    private fun onlyThisActivityFollowsTheTheme(activity: androidx.appcompat.app.AppCompatActivity) {
        // sActivityDelegates is a private static field on AppCompatDelegate, so it is reached by
        // reflection and read with a null receiver.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val delegates = field.get(null) as MutableCollection<java.lang.ref.WeakReference<AppCompatDelegate>>
        // Entries are compared by identity with this activity's delegate; a cleared weak reference
        // yields null and is removed as well, so only references to this delegate remain.
        delegates.removeAll { it.get() !== activity.delegate }
    }
    /**
     * Returns null when there is no latest dialog, when it is not an AlertDialog or when it has no
     * message view, so waitFor predicates keep polling instead of throwing.
     */
    private fun alertMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * The view type is inferred from the call site, as in sheet.find<EditText>(...).
     */
    private fun <T : View> View.find(id: Int): T = findViewById(id)

    @Test
    fun updateProfileFromTheProfileCard() {
        val settings = openSettings(3)
        // The profile card opens the same security sheet, under the same tag, as the security
        // button in the next test.
        settings.binding.cardUserProfile.performClick()
        idle()
        val sheet = settings.supportFragmentManager.findFragmentByTag("SecuritySettingsBottomSheet")!!.requireView()
        // A single space counts as blank, and the error is set on the TextInputLayout
        // synchronously, with nothing sent to the server.
        sheet.find<EditText>(R.id.etProfileName).setText(" ")
        sheet.find<View>(R.id.btnSaveProfile).performClick()
        assertEquals("Nama pengguna tidak boleh kosong", sheet.find<TextInputLayout>(R.id.tilProfileName).error)

        sheet.find<EditText>(R.id.etProfileName).setText("Budi Santoso")
        sheet.find<EditText>(R.id.etProfileUsername).setText("budi.s")
        sheet.find<View>(R.id.btnSaveProfile).performClick()
        // The save is asynchronous, so the header name on the settings screen is polled until it
        // changes; only then is the stored user row checked.
        waitFor { settings.binding.tvSettingsUserName.text == "Budi Santoso" }
        assertEquals("Budi Santoso", server.find("users", 3)!!.get("name").asString)
        assertEquals("budi.s", server.find("users", 3)!!.get("username").asString)
        assertEquals("Profil berhasil diperbarui.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changePasswordChecksLengthAndTheCurrentPassword() {
        val settings = openSettings(3)
        settings.binding.btnSettingSecurity.performClick()
        idle()
        val sheet = settings.supportFragmentManager.findFragmentByTag("SecuritySettingsBottomSheet")!!.requireView()
        // The confirmation field always gets the new value, so only the length rule and the
        // current-password check are exercised.
        fun change(current: String, new: String) {
            sheet.find<EditText>(R.id.etCurrentPassword).setText(current)
            sheet.find<EditText>(R.id.etNewPassword).setText(new)
            sheet.find<EditText>(R.id.etConfirmPassword).setText(new)
            sheet.find<View>(R.id.btnChangePassword).performClick()
        }
        // pendek has 6 characters, below the 8-character minimum, so it fails locally before any
        // request is made.
        change("budi123", "pendek")
        assertEquals("Kata sandi baru minimal 8 karakter", sheet.find<TextInputLayout>(R.id.tilNewPassword).error)

        // rahasia-baru has 12 characters and passes the length rule, so the server rejects the
        // attempt on the wrong current password, an alert shows the reason and the stored password
        // stays unchanged.
        change("salah123", "rahasia-baru")
        waitFor { alertMessage() == "Kata sandi saat ini salah." }
        assertEquals("budi123", server.find("users", 3)!!.get("password").asString)
        latestAlert().dismiss()

        // With the right current password, the stored row takes the new value.
        change("budi123", "rahasia-baru")
        waitFor { alertMessage() == "Kata sandi berhasil diubah." }
        assertEquals("rahasia-baru", server.find("users", 3)!!.get("password").asString)
    }

    @Test
    fun themeLanguageAndNotificationSwitch() {
        val settings = openSettings(3)
        onlyThisActivityFollowsTheTheme(settings)
        // The first click switches to night mode and stores MODE_NIGHT_YES in prefs; the second
        // switches back and sets the process-wide default to MODE_NIGHT_NO.
        settings.binding.btnSettingThemeMode.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.themeMode)
        assertEquals("Mode Gelap (Aktif)", settings.binding.tvCurrentThemeLabel.text.toString())
        settings.binding.btnSettingThemeMode.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        settings.binding.btnSettingLanguage.performClick()
        // Position 1 in the language list is the item that stores en.
        latestAlert().listView.performItemClick(null, 1, 1)
        idle()
        assertEquals("en", prefs.language)

        // Notifications start enabled, and each click on the row flips the stored flag.
        assertTrue(settings.binding.switchNotifications.isChecked)
        settings.binding.btnSettingNotifications.performClick()
        assertFalse(prefs.isNotificationsEnabled)
        settings.binding.btnSettingNotifications.performClick()
        assertTrue(prefs.isNotificationsEnabled)
    }

    @Test
    fun updateIsDownloadedCheckedAndInstalledOnceAllowedAndAFileThatIsNotAnApkRefused() {
        signIn(3)
        // Built without an intent and kept as a controller, so the return from the permission
        // screen can be driven later.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        settings.binding.btnSettingAppInfo.performClick()
        // The info dialog names the seeded release version, and its positive button starts the
        // download and its checks.
        waitFor { alertMessage()?.contains("v1.1") == true }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The seeded APK (versionCode 2) passes the checks; installs from this app are not allowed yet.
        waitFor { latestAlert().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Izin Pemasangan Aplikasi Diperlukan" }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the permission alert opens the system screen for allowing installs from
        // unknown sources.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(settings).nextStartedActivity.action)
        // Back from the system settings with installs allowed, the staged install goes on.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // Pausing and resuming acts as the return from that screen; on resume, the staged APK is
        // handed on as an ACTION_VIEW intent with the APK MIME type.
        controller.pause().resume()
        val install = shadowOf(settings).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)

        // A newer release with version_code 7 is offered as v2.1, but its downloaded content is a
        // short HTML body, which the download checks refuse before any install step.
        server.insert("app_releases", JsonObject().apply {
            addProperty("platform", "android"); addProperty("version_code", 7); addProperty("version_name", "2.1")
            addProperty("minimum_supported_code", 1); addProperty("path", "/download-app/staff-2.1.apk")
            addProperty("release_notes", "Notifikasi lebih cepat"); addProperty("content", "<html>bukan apk</html>")
        })
        settings.binding.btnSettingAppInfo.performClick()
        waitFor { alertMessage()?.contains("v2.1") == true }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { alertMessage()?.contains("File APK terlalu kecil atau tidak lengkap") == true }
    }

    @Test
    fun webPortalLoadsTheRolePageWithTheSession() {
        signIn(3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The quick action starts WebPortalActivity, and its intent is used to build the activity
        // as the app would.
        main.binding.btnQuickActionWeb.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val portal = Robolectric.buildActivity(WebPortalActivity::class.java, intent).setup().get()
        val web = portal.findViewById<WebView>(R.id.webViewPortal)
        val url = shadowOf(web).lastLoadedUrl
        // User 3's role selects the technician portal path on the configured server URL.
        assertEquals(server.url + "/technician-portal/dashboard", url)
        // The session travels as an Authorization header passed with loadUrl; the same header is
        // replayed with OkHttp below to read what the server returns for it.
        val auth = shadowOf(web).lastAdditionalHttpHeaders["Authorization"]!!
        // The page the stand-in serves for that request.
        val page = OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", auth).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("Portal Teknisi") && page.contains("Budi Teknisi"))

        // An HTTP error on the page shows the error panel; retry loads again.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.onReceivedHttpError(web, request, WebResourceResponse("text/html", "utf-8", 500, "Error", emptyMap(), null))
        assertEquals(View.VISIBLE, portal.findViewById<View>(R.id.layoutError).visibility)
        // The message carries the status code from the response, here 500.
        assertEquals("Server menjawab HTTP 500.", portal.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
        // Retry hides the error panel again.
        portal.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, portal.findViewById<View>(R.id.layoutError).visibility)

        // Changing the stored role alone switches the portal: an activity built without an intent
        // loads the reseller dashboard.
        prefs.userRole = "RESELLER"
        val reseller = Robolectric.buildActivity(WebPortalActivity::class.java).setup().get()
        assertEquals(server.url + "/reseller-portal/dashboard", shadowOf(reseller.findViewById<WebView>(R.id.webViewPortal)).lastLoadedUrl)
    }

    @Test
    fun settingsOpenersAndNavigation() {
        val settings = openSettings(3)
        // Each button opens its own bottom sheet, and both are found by tag after idling.
        settings.binding.btnSettingsAction.performClick()
        settings.binding.btnSettingBackup.performClick()
        idle()
        assertTrue(settings.supportFragmentManager.findFragmentByTag("ProfileAndSettingsBottomSheet") != null)
        assertTrue(settings.supportFragmentManager.findFragmentByTag("OfflineSyncBottomSheet") != null)
        settings.binding.btnSettingAbout.performClick()
        // Either of two About texts is accepted.
        assertTrue(alertMessage()!!.contains("PT Calvatra Jaringan Nusantara") || alertMessage()!!.contains("Aplikasi staf"))
        // Selecting another bottom navigation item starts its activity and finishes settings.
        settings.binding.bottomNavigation.selectedItemId = R.id.nav_devices
        assertEquals(com.calvatra.client.ui.DeviceActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun logoutFromSettings() {
        val settings = openSettings(3)
        // Logout first shows a confirmation dialog; only its confirm button clears the login state
        // and starts LoginActivity, which also finishes settings.
        settings.binding.btnLogout.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btnConfirmAction).performClick()
        assertFalse(prefs.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
    }
}

/*
 * Shows the signed-in staff member's profile and settings, and sends each settings row to a
 * dialog, a bottom sheet or another screen. All state lives in AppPreferences, read once into
 * prefs in onCreate and written back when the user changes something. The labels are then
 * refreshed from prefs, as toggleTheme does. onCreate must set binding and prefs before any helper
 * runs, since every helper reads them. The update check runs on lifecycleScope and reports back
 * through dialogs or toasts. Logout clears the session and replaces the whole task with the login
 * screen.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.CalvaTraApp
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivitySettingsBinding
import com.calvatra.client.databinding.BottomSheetGenericConfirmationBinding
import com.calvatra.client.notification.NotificationPoller
import com.calvatra.client.ui.dialog.OfflineSyncBottomSheet
import com.calvatra.client.ui.dialog.ProfileAndSettingsBottomSheet
import com.calvatra.client.ui.dialog.SecuritySettingsBottomSheet
import com.calvatra.client.utils.AppUpdateHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Settings: profile, security, theme, language, notifications, app info and update, about, help,
 * logout, and the bottom navigation.
 */
class SettingsActivity : AppCompatActivity() {

    internal lateinit var binding: ActivitySettingsBinding
    internal lateinit var prefs: AppPreferences

    // The update dialog stages an install that goes on when the user is back.
    override fun onResume() {
        super.onResume()
        AppUpdateHelper.resumePendingInstallIfAllowed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPreferences(this)

        // Fills the header, theme label, version line and switch before any listener is attached,
        // so setting isChecked here does not fire the notification listener or its toast.
        showProfile()
        updateThemeLabel()
        // Example: versionName "2.3" and versionCode 41 give "v2.3 (Build 41)". If the package
        // lookup fails, this shows "v1.0 (Build 1)".
        binding.tvAppVersion.text = "v${versionName()} (Build ${versionCode()})"
        binding.switchNotifications.isChecked = prefs.isNotificationsEnabled

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSettingsAction.setOnClickListener {
            ProfileAndSettingsBottomSheet().show(supportFragmentManager, ProfileAndSettingsBottomSheet.TAG)
        }
        binding.cardUserProfile.setOnClickListener { openSecuritySettings() }
        binding.btnSettingSecurity.setOnClickListener { openSecuritySettings() }
        binding.btnSettingThemeMode.setOnClickListener { toggleTheme() }
        binding.btnSettingLanguage.setOnClickListener { showLanguageDialog() }
        // Tapping the row flips the switch, and that goes through the change listener below just
        // as a direct tap on the switch does.
        binding.btnSettingNotifications.setOnClickListener { binding.switchNotifications.toggle() }
        // Saves the new flag first. Only the enabled case calls NotificationPoller.start. The
        // disabled case only stores the flag and shows its toast.
        binding.switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            prefs.isNotificationsEnabled = isChecked
            if (isChecked) NotificationPoller.start(this)
            Toast.makeText(this, if (isChecked) "Notifikasi diaktifkan" else "Notifikasi dinonaktifkan", Toast.LENGTH_SHORT).show()
        }
        binding.btnSettingBackup.setOnClickListener {
            OfflineSyncBottomSheet().show(supportFragmentManager, OfflineSyncBottomSheet.TAG)
        }
        binding.btnSettingAppInfo.setOnClickListener { checkForUpdate() }
        binding.btnSettingAbout.setOnClickListener { showAbout() }
        binding.btnSettingHelp.setOnClickListener { startActivity(Intent(this, WebPortalActivity::class.java)) }
        binding.btnLogout.setOnClickListener { confirmLogout() }
        setupBottomNavigation(binding.bottomNavigation, R.id.nav_settings)
    }

    private fun showProfile() {
        // Shows the user name, else the email, else a fixed label, so the name is never blank.
        val name = prefs.userName.ifBlank { prefs.userEmail.ifBlank { "Staf dsBilling" } }
        binding.tvSettingsUserName.text = name
        // A non-blank job title wins. Otherwise the raw role is shown in upper case.
        binding.tvSettingsUserRole.text = prefs.jobTitle.ifBlank { prefs.userRole.uppercase() }
        // Takes the first letter of at most two words. Empty pieces from repeated spaces are
        // dropped. Example: the fallback "Staf dsBilling" gives "SD".
        val initials = name.split(" ").filter { it.isNotBlank() }.take(2).map { it.first().uppercaseChar() }.joinToString("")
        binding.tvSettingsAvatarInitials.text = initials.ifBlank { "DS" }
    }

    private fun openSecuritySettings() {
        val sheet = SecuritySettingsBottomSheet.newInstance()
        // The sheet calls back after a profile edit, so the header here is redrawn without
        // reopening the screen.
        sheet.onProfileUpdatedListener = { showProfile() }
        sheet.show(supportFragmentManager, SecuritySettingsBottomSheet.TAG)
    }

    private fun updateThemeLabel() {
        val isDark = prefs.themeMode == AppCompatDelegate.MODE_NIGHT_YES
        binding.tvCurrentThemeLabel.text = if (isDark) "Mode Gelap (Aktif)" else "Mode Terang (Aktif)"
    }

    private fun toggleTheme() {
        // Any stored mode other than MODE_NIGHT_YES, including a follow-system value, counts as
        // light. The first toggle from such a mode therefore switches to dark.
        val newMode = if (prefs.themeMode == AppCompatDelegate.MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        prefs.themeMode = newMode
        // Saves the mode before applying it app-wide, then redraws the label from prefs so the
        // label matches what was stored.
        CalvaTraApp.applyTheme(newMode)
        updateThemeLabel()
    }

    private fun showLanguageDialog() {
        val languages = arrayOf("Bahasa Indonesia", "English")
        // Only "en" selects English. Any other stored value, including blank, marks Bahasa
        // Indonesia.
        val currentSelection = if (prefs.language == "en") 1 else 0
        AlertDialog.Builder(this)
            .setTitle("Pilih Bahasa / Language")
            .setSingleChoiceItems(languages, currentSelection) { dialog, which ->
                prefs.language = if (which == 1) "en" else "in"
                // The choice is only saved to prefs here, and the dialog closes straight after the
                // pick without needing a confirm button.
                dialog.dismiss()
                Toast.makeText(this, "Bahasa berhasil diubah.", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun versionName(): String =
        try { packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0" } catch (e: Exception) { "1.0" }

    private fun versionCode(): Int = try {
        val info = packageManager.getPackageInfo(packageName, 0)
        // On API 28 and up, the long version code is cut down to Int. Older devices read the
        // deprecated int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: Exception) {
        1
    }

    private fun checkForUpdate() {
        Toast.makeText(this, "Memeriksa pembaruan aplikasi...", Toast.LENGTH_SHORT).show()
        // Runs on lifecycleScope, so the request is cancelled if the activity is destroyed. The
        // dialogs below are then never shown.
        lifecycleScope.launch {
            // Builds the service from the current URL and token on every check, so changes made in
            // the profile sheet apply at once. The local versionCode is sent so the server can
            // decide whether update_available is true.
            DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken).checkUpdate(versionCode())
                .onSuccess { info ->
                    if (info.update_available) {
                        AppUpdateHelper.showUpdateDialog(this@SettingsActivity, info)
                    } else {
                        AlertDialog.Builder(this@SettingsActivity)
                            .setTitle("Aplikasi Sudah Terbaru")
                            .setMessage("Anda sudah menggunakan versi terbaru (v${versionName()}).")
                            .setPositiveButton("OK", null)
                            .show()
                    }
                }
                .onFailure { err ->
                    Toast.makeText(this@SettingsActivity, "Gagal memeriksa pembaruan: ${err.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun showAbout() {
        val partner = prefs.partnerLegalName.ifBlank { prefs.partnerName.ifBlank { "dsBilling" } }
        // listOfNotNull drops each optional field that is blank. Example: a license "A-12" adds
        // the line "Izin: A-12", while an empty website adds nothing.
        val lines = listOfNotNull(
            partner,
            prefs.partnerServiceType.takeIf { it.isNotBlank() },
            prefs.partnerLicenseNo.takeIf { it.isNotBlank() }?.let { "Izin: $it" },
            prefs.partnerWebsite.takeIf { it.isNotBlank() },
            "Aplikasi staf v${versionName()}"
        )
        AlertDialog.Builder(this)
            .setTitle("Tentang Aplikasi")
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton("Tutup", null)
            .show()
    }

    private fun confirmLogout() {
        val dialog = BottomSheetDialog(this)
        val confirmBinding = BottomSheetGenericConfirmationBinding.inflate(layoutInflater)
        dialog.setContentView(confirmBinding.root)
        confirmBinding.tvConfirmationTitle.text = "Keluar Akun"
        confirmBinding.tvConfirmationMessage.text =
            "Apakah Anda yakin ingin keluar dari akun ${prefs.userName.ifBlank { prefs.userRole }}? Sesi login akan diakhiri."
        confirmBinding.btnConfirmAction.text = "YA, KELUAR"
        // Sets a fixed tint on the confirm button to mark the action as destructive.
        confirmBinding.btnConfirmAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E02424"))
        confirmBinding.ivConfirmationIcon.setImageResource(R.drawable.ic_logout)
        confirmBinding.btnDismissConfirm.setOnClickListener { dialog.dismiss() }
        confirmBinding.btnConfirmAction.setOnClickListener {
            dialog.dismiss()
            // The session is cleared before LoginActivity starts, so the login screen sees no
            // stored session.
            prefs.clearSession()
            startActivity(Intent(this, LoginActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the
                // login screen cannot return to settings or the other signed-in screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
        dialog.show()
    }
}

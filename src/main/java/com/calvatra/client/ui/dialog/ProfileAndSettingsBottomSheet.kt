/*
 * Shows the signed-in user's profile, read from AppPreferences, as a bottom sheet with rows for
 * security, theme, language, web portal, update check and logout. onViewCreated must create prefs
 * before it fills the header and wires the rows, because every later step reads it. The binding
 * exists only between onCreateView and onDestroyView. A host can set the two listener fields
 * before showing the sheet: the theme one is told after a switch, and the logout one takes over
 * logout completely.
 */
package com.calvatra.client.ui.dialog

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.calvatra.client.CalvaTraApp
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetGenericConfirmationBinding
import com.calvatra.client.databinding.BottomSheetProfileSettingsBinding
import com.calvatra.client.ui.LoginActivity
import com.calvatra.client.ui.WebPortalActivity
import com.calvatra.client.utils.AppUpdateHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

class ProfileAndSettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws a
     * NullPointerException if views are touched outside that window.
     */
    private var _binding: BottomSheetProfileSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; the header and every click handler read it, so nothing may use it
     * before that call.
     */
    private lateinit var prefs: AppPreferences

    var onThemeChangedListener: (() -> Unit)? = null
    /**
     * When set, this runs instead of performLogout, and the sheet then neither clears the session
     * nor starts LoginActivity itself.
     */
    var onLogoutListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetProfileSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setupProfileHeader and setupActionListeners, which both read prefs.
        prefs = AppPreferences(requireContext())
        setupProfileHeader()
        setupActionListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun setupProfileHeader() {
        // Retrieve saved identity preferences
        val rawName = prefs.userName.ifBlank { prefs.userEmail.ifBlank { "Staf dsBilling" } }
        val rawRole = prefs.userRole.uppercase()
        // With no job title the uppercased role is reused, so the badge and the job line can show
        // the same text.
        val rawJobFunction = prefs.jobTitle.ifBlank { rawRole }
        // A missing branch id is shown as branch 1.
        val branchId = prefs.branchId ?: 1L
        val email = prefs.userEmail.ifBlank { "-" }
        val serverUrl = prefs.dsBillingUrl.ifBlank { "https://portal.example" }

        // Populate primary elements
        binding.tvProfileName.text = rawName
        binding.tvProfileRoleBadge.text = rawRole
        binding.tvProfileJobFunction.text = rawJobFunction
        binding.tvProfileEmail.text = "Email: $email"
        binding.tvProfileServerUrl.text = "Server: $serverUrl"
        binding.tvProfileBranchInfo.text = "Cabang #$branchId • dsBilling SaaS Multi-Tenant"

        // Extract initials (e.g. "Super Admin" -> "SA")
        val initials = rawName.split(" ")
            .filter { it.isNotBlank() }
            .take(2)
            .map { it.first().uppercaseChar() }
            .joinToString("")
        // Only the first two words count, so the fallback name "Staf dsBilling" gives "SD", a
        // three-word name gives two letters, and a one-word name gives one.
        binding.tvAvatarInitials.text = initials.ifBlank { "DS" }

        // Update Theme display toggle info
        updateThemeUI()

        // Update Language display
        binding.tvCurrentLanguage.text = if (prefs.language == "en") "English" else "Bahasa Indonesia"

        // Update details version
        try {
            val pInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            // A null versionName and, below, any failed package lookup both show the same fixed
            // label.
            binding.tvAppVersionCode.text = "v${pInfo.versionName ?: "1.1.2"}"
        } catch (e: Exception) {
            binding.tvAppVersionCode.text = "v1.1.2"
        }
    }

    private fun updateThemeUI() {
        // Only MODE_NIGHT_YES counts as dark; any other stored mode is shown as light. The icon
        // shows the mode a tap would switch to.
        val isDark = prefs.themeMode == AppCompatDelegate.MODE_NIGHT_YES
        binding.tvCurrentThemeLabel.text = if (isDark) "Mode Gelap (Aktif)" else "Mode Terang (Aktif)"
        binding.ivThemeIcon.setImageResource(if (isDark) R.drawable.ic_theme_light else R.drawable.ic_theme_dark)
        binding.tvThemeToggleAction.text = if (isDark) "Ubah Terang" else "Ubah Gelap"
    }

    private fun setupActionListeners() {
        // Close button
        binding.btnCloseProfile.setOnClickListener {
            dismiss()
        }

        // Security settings row
        binding.btnRowSecuritySettings.setOnClickListener {
            val securityBottomSheet = SecuritySettingsBottomSheet.newInstance()
            // Rebuilds the whole header from prefs when the security sheet reports a profile
            // change.
            securityBottomSheet.onProfileUpdatedListener = {
                // refresh UI
                setupProfileHeader()
            }
            securityBottomSheet.show(parentFragmentManager, "SecuritySettingsBottomSheet")
        }

        // Toggle Dark/Light mode row
        binding.btnRowToggleTheme.setOnClickListener {
            val currentMode = prefs.themeMode
            // Any mode other than MODE_NIGHT_YES, follow-system included, switches to dark, so a
            // first tap from follow-system always lands on dark.
            val newMode = if (currentMode == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.MODE_NIGHT_NO
            } else {
                AppCompatDelegate.MODE_NIGHT_YES
            }

            // Saved before the theme is applied and the labels are refreshed, so the stored value,
            // the app theme and this sheet's labels agree.
            prefs.themeMode = newMode
            CalvaTraApp.applyTheme(newMode)
            updateThemeUI()

            // Notify the host that the theme changed
            onThemeChangedListener?.invoke()

            Toast.makeText(
                requireContext(),
                "Tema diubah ke ${if (newMode == AppCompatDelegate.MODE_NIGHT_YES) "Mode Gelap" else "Mode Terang"}",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Language dialog row
        binding.btnRowLanguage.setOnClickListener {
            showLanguageDialog()
        }

        // Open Web Portal row
        binding.btnRowWebPortal.setOnClickListener {
            // The sheet closes first, whichever of the two launch paths then succeeds.
            dismiss()
            // 1. Try to launch the integrated native WebView Portal Activity
            try {
                val portalIntent = Intent(requireContext(), WebPortalActivity::class.java)
                startActivity(portalIntent)
            } catch (e: Exception) {
                // 2. Fallback to opening the role-specific route in an external browser
                val baseUrl = prefs.dsBillingUrl.ifBlank { "https://portal.example" }.trimEnd('/')
                val role = prefs.userRole.uppercase()
                
                val targetUrl = when (role) {
                    "TECHNICIAN" -> "$baseUrl/technician-portal/dashboard"
                    "RESELLER" -> "$baseUrl/reseller-portal/dashboard"
                    "NOC" -> "$baseUrl/noc"
                    "ADMIN_GUDANG", "WAREHOUSE" -> "$baseUrl/inventory/dashboard"
                    else -> "$baseUrl/dashboard"
                }

                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                try {
                    startActivity(browserIntent)
                } catch (ex: Exception) {
                    // Reached when no app can handle the browser intent as well; the exception
                    // text is shown to the user.
                    Toast.makeText(requireContext(), "Tidak dapat membuka portal: ${ex.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Check for updates row
        binding.btnRowCheckUpdate.setOnClickListener {
            // The check runs in the host activity's lifecycleScope rather than this fragment's,
            // because the sheet is dismissed before the update dialog appears; a host that is not
            // an AppCompatActivity makes the tap do nothing.
            val activity = getActivity() as? AppCompatActivity ?: return@setOnClickListener
            val context = requireContext()
            
            val pInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Exception) {
                null
            }
            // longVersionCode exists from API 28 and is cut to Int here; when package info is
            // missing the code sent is 1.
            val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (pInfo?.longVersionCode ?: 1L).toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo?.versionCode ?: 1
            }

            // Not cancelable, so the user cannot start a second check while waiting; both result
            // branches dismiss it.
            val loadingDialog = ProgressDialog(context).apply {
                setMessage("Memeriksa pembaruan aplikasi...")
                setCancelable(false)
            }
            loadingDialog.show()

            activity.lifecycleScope.launch {
                val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                // checkUpdate returns a Result, and fold sends success and failure to separate
                // handlers.
                val result = apiService.checkUpdate(currentVersionCode)
                result.fold(
                    onSuccess = { info ->
                        try { loadingDialog.dismiss() } catch (e: Exception) {}
                        
                        // Guard re-opening dialogs if the parent activity has been destroyed
                        if (activity.isFinishing || activity.isDestroyed) return@launch
                        
                        if (info.update_available) {
                            // Close this sheet before showing the update dialog
                            dismissAllowingStateLoss()
                            
                            // Post the update dialog to the activity's window
                            activity.window.decorView.post {
                                // Checked again because the activity can finish between posting
                                // this block and running it.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    AppUpdateHelper.showUpdateDialog(activity, info)
                                }
                            }
                        } else {
                            // Shows the installed versionName, or the server's latest version name
                            // when package info is missing.
                            AlertDialog.Builder(activity)
                                .setTitle("Aplikasi Sudah Terbaru")
                                .setMessage("Anda sudah menggunakan versi terbaru (v${pInfo?.versionName ?: info.latest_version_name}).\n\nSistem pembaruan otomatis OTA dsBilling aktif.")
                                .setPositiveButton("OK", null)
                                .show()
                        }
                    },
                    onFailure = { err ->
                        try { loadingDialog.dismiss() } catch (e: Exception) {}
                        if (activity.isFinishing || activity.isDestroyed) return@launch
                        
                        Toast.makeText(
                            activity,
                            "Gagal memeriksa pembaruan: ${err.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        }

        // Logout button
        binding.btnLogoutProfile.setOnClickListener {
            confirmLogout()
        }
    }

    private fun showLanguageDialog() {
        val languages = arrayOf("Bahasa Indonesia", "English")
        // Only "en" selects English at index 1; any other stored value selects index 0.
        val currentSelection = if (prefs.language == "en") 1 else 0

        AlertDialog.Builder(requireContext())
            .setTitle("Pilih Bahasa / Language")
            .setSingleChoiceItems(languages, currentSelection) { dialog, which ->
                val selectedLang = if (which == 1) "en" else "in"
                // Index 1 is stored as "en" and index 0 as "in"; here only the preference and the
                // label change.
                prefs.language = selectedLang
                binding.tvCurrentLanguage.text = languages[which]
                dialog.dismiss()
                Toast.makeText(requireContext(), "Bahasa berhasil diubah.", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun confirmLogout() {
        // A plain BottomSheetDialog rather than a fragment, built from the shared confirmation
        // layout.
        val dialog = BottomSheetDialog(requireContext())
        val confirmBinding = BottomSheetGenericConfirmationBinding.inflate(layoutInflater)
        dialog.setContentView(confirmBinding.root)

        // Falls back to the role when no user name is stored.
        val userName = prefs.userName.ifBlank { prefs.userRole }

        confirmBinding.tvConfirmationTitle.text = "Keluar Akun"
        confirmBinding.tvConfirmationMessage.text = "Apakah Anda yakin ingin keluar dari akun $userName? Sesi login akan diakhiri."
        confirmBinding.btnConfirmAction.text = "YA, KELUAR"
        confirmBinding.btnConfirmAction.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#E02424"))
        
        confirmBinding.ivConfirmationIcon.setImageResource(R.drawable.ic_logout)

        confirmBinding.btnDismissConfirm.setOnClickListener {
            dialog.dismiss()
        }

        confirmBinding.btnConfirmAction.setOnClickListener {
            dialog.dismiss()
            // Both the confirmation and the profile sheet close before either logout path runs.
            dismiss() // Close the profile sheet
            if (onLogoutListener != null) {
                onLogoutListener?.invoke()
            } else {
                performLogout()
            }
        }

        dialog.show()
    }
    
    private fun performLogout() {
        // The session is cleared before LoginActivity starts; the new-task and clear-task flags
        // remove the existing task, so Back cannot return to it.
        prefs.clearSession()
        val loginIntent = Intent(requireContext(), LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(loginIntent)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment itself may live on.
        _binding = null
    }

    companion object {
        /**
         * Tag for the host to use when showing or finding this sheet.
         */
        const val TAG = "ProfileAndSettingsBottomSheet"
    }
}

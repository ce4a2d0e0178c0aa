/*
 * Lets the user edit their profile name and username and change their password, sending each
 * change through a DsBillingApiService built from the URL and token stored in AppPreferences. Each
 * action validates its fields locally first, then runs the API call in a lifecycleScope coroutine
 * while setLoadingState locks the form. Results are shown as a Toast or AlertDialog. Profile
 * values are written back to preferences only after the server accepts them.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.changePassword
import com.calvatra.client.data.network.updateProfile
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetSecuritySettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * Bottom sheet untuk pengaturan keamanan akun operator.
 *
 * Menyediakan pengelolaan profil (nama pengguna/nama lengkap)
 * dan pengubahan kata sandi.
 */
class SecuritySettingsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException if read outside that window.
     */
    private var _binding: BottomSheetSecuritySettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Both lateinit fields are first assigned in onViewCreated, so any method that uses them must
     * run after it.
     */
    private lateinit var prefs: AppPreferences
    private lateinit var apiService: DsBillingApiService
    /**
     * Called only after a successful profile update, once the new values have been saved to
     * preferences.
     */
    var onProfileUpdatedListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSecuritySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load preferences helper
        prefs = AppPreferences(requireContext())
        // The URL and token are read once, when the view is created, so preference changes made
        // while the sheet is open are not used by this service.
        val BASE_URL = prefs.dsBillingUrl
        val API_TOKEN = prefs.dsBillingToken
        apiService = DsBillingApiService(BASE_URL, API_TOKEN)

        // prefs must be assigned before initViews, which reads stored names from it.
        initViews()
        setupListeners()
    }

    private fun initViews() {
        val currentName = prefs.userName
        val currentUsername = prefs.username
        
        binding.etProfileName.setText(currentName)
        binding.etProfileUsername.setText(currentUsername)
    }

    private fun setupListeners() {
        binding.btnCloseSecurity.setOnClickListener { dismiss() }

        binding.btnSaveProfile.setOnClickListener {
            performUpdateProfile()
        }

        binding.btnChangePassword.setOnClickListener {
            performChangePassword()
        }
    }

    private fun performUpdateProfile() {
        // Input is trimmed, so "   " becomes "" and fails the blank check, and the values sent and
        // saved carry no outer spaces.
        val name = binding.etProfileName.text?.toString()?.trim() ?: ""
        val username = binding.etProfileUsername.text?.toString()?.trim() ?: ""

        // Hide prior errors
        binding.tilProfileName.setError(null)
        binding.tilProfileUsername.setError(null)

        // Both checks always run, so both fields can show an error at the same time.
        var hasError = false
        if (name.isBlank()) {
            binding.tilProfileName.setError("Nama pengguna tidak boleh kosong")
            hasError = true
        }
        if (username.isBlank()) {
            binding.tilProfileUsername.setError("Username login tidak boleh kosong")
            hasError = true
        }

        if (hasError) return

        // Disables both action buttons, so repeated taps cannot start a second request while this
        // one runs.
        setLoadingState(true)
        lifecycleScope.launch {
            val result = apiService.updateProfile(name, username, null)
            // Cleared before branching, so the form is re-enabled on both success and failure.
            setLoadingState(false)

            result.onSuccess { data: JsonObject ->
                // Berhasil update. Simpan ke preference lokal.
                prefs.userName = name
                prefs.username = username

                // The server message is used only when it is a JSON primitive; a missing, object
                // or array value falls back to the default text.
                val responseMsg = data.get("message")?.takeIf { it.isJsonPrimitive }?.asString
                    ?: "Profil dan username berhasil disimpan."
                Toast.makeText(requireContext(), responseMsg, Toast.LENGTH_SHORT).show()

                // Trigger callback
                onProfileUpdatedListener?.invoke()
            }.onFailure { e ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Gagal Menyimpan Profil")
                    .setMessage(e.message ?: "Terjadi kesalahan saat menyimpan profil.")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
    }

    private fun performChangePassword() {
        // Passwords are trimmed too: " abc1234 " becomes "abc1234", seven characters, which the
        // length check rejects.
        val currentPw = binding.etCurrentPassword.text?.toString()?.trim() ?: ""
        val newPw = binding.etNewPassword.text?.toString()?.trim() ?: ""
        val confirmPw = binding.etConfirmPassword.text?.toString()?.trim() ?: ""

        // Reset errors
        binding.tilCurrentPassword.setError(null)
        binding.tilNewPassword.setError(null)
        binding.tilConfirmPassword.setError(null)

        var hasError = false
        if (currentPw.isBlank()) {
            binding.tilCurrentPassword.setError("Kata sandi saat ini wajib diisi")
            hasError = true
        }
        // Checks length after trimming: eight characters pass and seven fail. All three checks run
        // independently, so several errors can show together.
        if (newPw.length < 8) {
            binding.tilNewPassword.setError("Kata sandi baru minimal 8 karakter")
            hasError = true
        }
        if (newPw != confirmPw) {
            binding.tilConfirmPassword.setError("Konfirmasi kata sandi tidak cocok")
            hasError = true
        }

        if (hasError) return

        setLoadingState(true)
        lifecycleScope.launch {
            // The confirmation is sent along with the new password even though it was already
            // checked locally.
            val result = apiService.changePassword(currentPw, newPw, confirmPw)
            setLoadingState(false)

            result.onSuccess { msg ->
                // Bersihkan input form
                binding.etCurrentPassword.text = null
                binding.etNewPassword.text = null
                binding.etConfirmPassword.text = null

                // Because the dialog cannot be cancelled, only its button closes it, and that
                // button also dismisses this sheet.
                AlertDialog.Builder(requireContext())
                    .setTitle("Kata Sandi Diperbarui")
                    .setMessage(msg.ifBlank { "Kata sandi berhasil diperbarui. Silakan gunakan kata sandi baru untuk sesi login berikutnya." })
                    .setPositiveButton("Selesai") { _, _ ->
                        dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }.onFailure { e ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Gagal Mengubah Sandi")
                    .setMessage(e.message ?: "Terjadi kesalahan saat mengubah kata sandi.")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
    }

    /**
     * Also disables every input field. btnCloseSecurity is left enabled, so the sheet can still be
     * closed during a request.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.progressBarSecurity.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSaveProfile.isEnabled = !isLoading
        binding.btnChangePassword.isEnabled = !isLoading
        binding.etProfileName.isEnabled = !isLoading
        binding.etProfileUsername.isEnabled = !isLoading
        binding.etCurrentPassword.isEnabled = !isLoading
        binding.etNewPassword.isEnabled = !isLoading
        binding.etConfirmPassword.isEnabled = !isLoading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view is not held by this fragment.
        _binding = null
    }

    companion object {
        const val TAG = "SecuritySettingsBottomSheet"
        /**
         * Takes no arguments; the sheet's state comes from AppPreferences when its view is
         * created.
         */
        fun newInstance() = SecuritySettingsBottomSheet()
    }
}

/*
 * Edits the server connection, Gemini API key, theme and language settings that AppPreferences
 * stores. onViewCreated fills the fields and toggle groups from the stored values, then attaches
 * listeners. Each toggle listener writes and applies its setting at once. The test button
 * authenticates against the entered server in a coroutine without saving anything. The save button
 * writes the fields back, records a profile, dismisses the dialog and then calls onSaved.
 */
package com.calvatra.client.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.CalvaTraApp
import com.calvatra.client.R
import com.calvatra.client.data.model.ServerProfile
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.DialogServerConfigBinding
import kotlinx.coroutines.launch

/**
 * onSaved runs only after a successful save, not after a test or a toggle change.
 */
class ServerConfigDialog(
    private val onSaved: () -> Unit = {}
) : DialogFragment() {

    companion object {
        const val TAG = "ServerConfigDialog"
    }

    private var _binding: DialogServerConfigBinding? = null
    // Valid only between onCreateView and onDestroyView; reading it outside that window throws
    // because _binding is null.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogServerConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog full width and only as tall as its content; the safe calls skip this
        // when there is no dialog window.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = AppPreferences(requireContext())

        // Prefill fields
        binding.etServerUrl.setText(prefs.serverUrl)
        binding.etGeminiApiKey.setText(prefs.geminiApiKey)
        binding.etUsername.setText(prefs.username)
        binding.etPassword.setText(prefs.password)
        
        // Prefill Theme Toggle
        if (prefs.themeMode == 2) { // Dark Mode
            binding.toggleThemeGroup.check(R.id.btnThemeDark)
        } else { // Light Mode
            // Any stored mode other than 2, such as 1 or an unset default, shows the light button
            // as checked.
            binding.toggleThemeGroup.check(R.id.btnThemeLight)
        }

        // Added after the prefill check so that check triggers no write. The isChecked test
        // ignores the uncheck event the group sends for the previously selected button.
        binding.toggleThemeGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                val modeToSet = if (checkedId == R.id.btnThemeDark) 2 else 1
                // Re-selecting the current mode writes nothing and doesn't call applyTheme again.
                if (prefs.themeMode != modeToSet) {
                    prefs.themeMode = modeToSet
                    CalvaTraApp.applyTheme(modeToSet)
                }
            }
        }

        // Prefill Language Toggle
        val currentLang = prefs.language
        if (currentLang == "en") {
            binding.toggleLangGroup.check(R.id.btnLangEn)
        } else if (currentLang == "in") {
            binding.toggleLangGroup.check(R.id.btnLangId)
        } else {
            // Any stored value other than "en" or "in", including "system", checks the system
            // button.
            binding.toggleLangGroup.check(R.id.btnLangSystem)
        }

        binding.toggleLangGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // Maps button ids back to the same strings the prefill reads, so a saved choice
                // selects the same button next time.
                val langToSet = when (checkedId) {
                    R.id.btnLangEn -> "en"
                    R.id.btnLangId -> "in"
                    else -> "system"
                }
                if (prefs.language != langToSet) {
                    prefs.language = langToSet
                    CalvaTraApp.applyLanguage(langToSet)
                }
            }
        }

        // Test Connection
        binding.btnTestConnection.setOnClickListener {
            val url = binding.etServerUrl.text.toString().trim()
            val user = binding.etUsername.text.toString().trim()
            // The password is not trimmed, unlike the URL and username, so leading or trailing
            // spaces stay part of it.
            val pass = binding.etPassword.text.toString()

            // The checks run in the order URL, username, password; the first blank one shows a
            // toast and stops the click.
            if (url.isBlank()) {
                Toast.makeText(context, "URL Server tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (user.isBlank()) {
                Toast.makeText(context, "Username server wajib diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (pass.isBlank()) {
                Toast.makeText(context, "Password server wajib diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            binding.tvTestResult.visibility = View.VISIBLE
            binding.tvTestResult.text = "Menguji autentikasi ke $url..."
            binding.tvTestResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.genie_text_secondary))
            // Disabled while the request runs and re-enabled after it returns, whatever the
            // result.
            binding.btnTestConnection.isEnabled = false

            lifecycleScope.launch {
                // Built from the unsaved field values plus the stored dsBillingToken; testing
                // writes nothing to prefs.
                val service = CalvaTraNbiService(url, user, pass, prefs.dsBillingToken)
                val result = service.authenticate(user, pass)
                binding.btnTestConnection.isEnabled = true
                result.onSuccess {
                    binding.tvTestResult.text = "✓ Autentikasi Berhasil! Kredensial server valid."
                    binding.tvTestResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_online))
                }
                // Falls back to fixed text when the exception has no localized message.
                result.onFailure { e ->
                    binding.tvTestResult.text = "✗ Gagal: ${e.localizedMessage ?: "Autentikasi ditolak"}"
                    binding.tvTestResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_offline))
                }
            }
        }

        // Save Connection
        binding.btnSaveConnection.setOnClickListener {
            val url = binding.etServerUrl.text.toString().trim()
            val apiKey = binding.etGeminiApiKey.text.toString().trim()
            val user = binding.etUsername.text.toString().trim()
            val pass = binding.etPassword.text.toString()

            if (url.isBlank()) {
                Toast.makeText(context, "URL Server tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (user.isBlank()) {
                Toast.makeText(context, "Username server wajib diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (pass.isBlank()) {
                Toast.makeText(context, "Password server wajib diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The API key is not validated, so a blank key is saved as is.
            prefs.serverUrl = url
            prefs.geminiApiKey = apiKey
            prefs.username = user
            prefs.password = pass

            // Also store as a saved server profile, named after the URL's host
            val host = Uri.parse(url).host ?: url
            // When Uri finds no host in the entered text, the whole text becomes the profile name.
            prefs.saveProfile(ServerProfile(name = host, url = url, username = user, password = pass, geminiApiKey = apiKey))

            Toast.makeText(context, "Kredensial server berhasil disimpan!", Toast.LENGTH_SHORT).show()
            dismiss()
            // onSaved is called only after dismiss has been requested.
            onSaved()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive.
        _binding = null
    }
}

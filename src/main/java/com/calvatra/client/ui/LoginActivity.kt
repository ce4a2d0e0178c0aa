/*
 * Runs the login screen: on create it either forwards a remembered session straight to
 * MainActivity or clears a session that was not remembered, then binds views, refreshes the
 * partner card and starts a silent update check. Login and the partner-info fetch both build an
 * ordered server list (the saved URL first, then the default cluster servers, normalized by
 * sanitizeServerUrl and deduplicated ignoring case) and try each in turn until one succeeds. A
 * successful login is persisted by saveSessionData before a self-closing success dialog leads to
 * navigateToMain. Manual server changes pass through sanitizeServerUrl and isValidServerUrl, and
 * ask for confirmation when a session exists.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingLoginResponse
import com.calvatra.client.data.model.DsBillingUser
import com.calvatra.client.data.network.AccessDeniedException
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityLoginBinding
import com.calvatra.client.utils.AppUpdateHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.net.URI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All persistent state lives in AppPreferences; the only state the activity keeps itself is the
 * password visibility flag.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Both lateinit fields are assigned at the start of onCreate, and every other method depends
     * on that having happened first.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var prefs: AppPreferences
    /**
     * Starts false to match the masked password field; only togglePasswordVisibility changes it,
     * and it is not written to savedInstanceState.
     */
    private var isPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before the routing checks because both checks read from it.
        prefs = AppPreferences(this)

        // If already logged in with Remember Me active and server configured, skip to Dashboard
        if (prefs.isLoggedIn && prefs.hasConfiguredServer && prefs.rememberMe) {
            // The return skips setupUI, the listeners and the update check, since the activity is
            // finishing anyway.
            navigateToMain()
            return
        }

        // If "Remember me" is not checked, ensure any stale token is cleared
        if (prefs.isLoggedIn && prefs.hasConfiguredServer && !prefs.rememberMe) {
            // Example: logged in, server configured, rememberMe false, so the old session is
            // cleared and the form is shown.
            prefs.clearSession()
        }

        setupUI()
        setupListeners()

        // Background release update check
        checkForUpdates(silent = true)
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so coming back from another screen is
        // covered too.
        AppUpdateHelper.resumePendingInstallIfAllowed(this)
    }

    private fun setupUI() {
        // Load remembered preferences
        binding.cbRememberMe.isChecked = prefs.rememberMe
        
        // Pre-fill username/email from the saved profile
        val savedUser = prefs.userName
        val savedEmail = prefs.userEmail
        binding.etLoginUsername.setText(savedUser.ifBlank { savedEmail })

        // Update partner credential display card
        updatePartnerDisplay()
        
        // Asynchronously fetch dynamic corporate partner details from cluster servers
        fetchPartnerInfoFromWeb()
    }

    private fun updatePartnerDisplay() {
        // Reads prefs every time, so calling it again after savePartnerInfo shows the fetched
        // values; blank fields fall back to fixed text.
        val pName = prefs.partnerName.ifBlank { "PT CONTOH JARINGAN" }
        val pLicense = prefs.partnerLicenseNo.ifBlank { "Izin ISP Kominfo RI" }
        binding.tvPartnerCardTitle.text = "Mitra Resmi ISP"
        binding.tvPartnerCardSubtitle.text = "$pName • $pLicense"
    }
    
    private fun fetchPartnerInfoFromWeb() {
        lifecycleScope.launch {
            // Uses the same candidate order as attemptLogin: the saved or default primary URL
            // first, then the cluster defaults.
            val clusterList = mutableListOf<String>()
            val primary = prefs.dsBillingUrl.ifBlank { "https://billing.example" }
            clusterList.add(sanitizeServerUrl(primary))
            
            AppPreferences.DEFAULT_CLUSTER_SERVERS.forEach { server ->
                val norm = sanitizeServerUrl(server)
                if (clusterList.none { it.equals(norm, true) }) {
                    clusterList.add(norm)
                }
            }
            
            // Takes the first server that answers successfully; the break stops any further
            // requests.
            for (baseUrl in clusterList) {
                try {
                    val api = DsBillingApiService(baseUrl)
                    val result = api.getPartnerInfo()
                    if (result.isSuccess) {
                        val info = result.getOrNull()!!
                        prefs.savePartnerInfo(info)
                        updatePartnerDisplay()
                        break
                    }
                } catch (_: Exception) {
                    continue
                }
            }
        }
    }

    private fun showPartnerInfoDialog() {
        // Nested fallbacks: legal name, then short partner name, then a fixed constant.
        val legalName = prefs.partnerLegalName.ifBlank { prefs.partnerName.ifBlank { "PT CONTOH JARINGAN" } }
        val license = prefs.partnerLicenseNo.ifBlank { "Izin Penyelenggara Jasa Internet (ISP) Kominfo RI" }
        val serviceType = prefs.partnerServiceType.ifBlank { "Dedicated Internet & FTTH Backbone" }
        val desc = prefs.partnerDescription.ifBlank { 
            "Layanan internet diselenggarakan secara legal melalui kemitraan strategis dengan $legalName sebagai penyedia jaringan backbone dan upstream berlisensi resmi Kominfo RI." 
        }
        
        // trimIndent strips the shared leading indentation but keeps the blank lines that separate
        // the sections.
        val message = """
            Penyelenggara:
            $legalName

            Legalitas & Lisensi:
            $license

            Kategori Layanan:
            $serviceType

            Keterangan Kemitraan:
            $desc
        """.trimIndent()

        val builder = MaterialAlertDialogBuilder(this)
            .setTitle("🤝 Kemitraan Resmi & Upstream ISP")
            .setMessage(message)
            .setPositiveButton("Tutup", null)
            
        val website = prefs.partnerWebsite
        if (website.isNotBlank()) {
            builder.setNeutralButton("Kunjungi Website") { _, _ ->
                try {
                    val url = if (website.startsWith("http://") || website.startsWith("https://")) {
                        website
                    } else {
                        "https://$website"
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "Tidak dapat membuka peramban web.", Toast.LENGTH_SHORT).show()
                }
            }
        }
        builder.show()
    }

    private fun setupListeners() {
        // Toggle password visibility listener
        binding.btnTogglePasswordVisibility.setOnClickListener {
            togglePasswordVisibility()
        }

        // Login button click
        binding.btnLoginConnect.setOnClickListener {
            attemptLogin()
        }

        // Keyboard DONE listener in password field triggers login
        binding.etLoginPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
                true
            } else {
                false
            }
        }

        // Corporate partner info popup listener
        binding.btnPartnerIspCard.setOnClickListener {
            showPartnerInfoDialog()
        }

        // Server Config dialog opens on long press of the logo
        binding.ivLoginLogo.setOnLongClickListener {
            showServerConfigDialog()
            true
        }

        // Forgot password listener
        binding.btnForgotPassword.setOnClickListener {
            showForgotPasswordDialog()
        }

        // ─── Privacy Policy Link Listener ────────────────────────────────────────
        binding.tvPrivacyPolicy.setOnClickListener {
            val baseUrl = prefs.dsBillingUrl.trimEnd('/')
            val termsUrl = "$baseUrl/terms"
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl))
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Tidak dapat membuka peramban web.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun togglePasswordVisibility() {
        // The flag is flipped first, so the branch below applies the new state.
        isPasswordVisible = !isPasswordVisible
        if (isPasswordVisible) {
            // Show password
            binding.etLoginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.btnTogglePasswordVisibility.setImageResource(R.drawable.ic_eye_toggle_on)
        } else {
            // Hide password
            binding.etLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.btnTogglePasswordVisibility.setImageResource(R.drawable.ic_eye_toggle_off)
        }
        // Changing the transformation method can move the caret, so it is put back after the last
        // character (0 when the text is empty).
        binding.etLoginPassword.setSelection(binding.etLoginPassword.text?.length ?: 0)
    }

    private fun attemptLogin() {
        // The username is trimmed but the password is not, so spaces in a password are sent
        // exactly as typed.
        val username = binding.etLoginUsername.text?.toString()?.trim() ?: ""
        val password = binding.etLoginPassword.text?.toString() ?: ""

        // Validation
        if (username.isBlank()) {
            showError("Username atau Email wajib diisi.")
            binding.etLoginUsername.requestFocus()
            return
        }
        // isBlank also rejects a password made only of spaces, even though the password is not
        // trimmed.
        if (password.isBlank()) {
            showError("Kata sandi wajib diisi.")
            binding.etLoginPassword.requestFocus()
            return
        }

        // Set up cluster server login failover candidates list
        val candidates = mutableListOf<String>()
        val primaryUrl = prefs.dsBillingUrl.ifBlank { "https://billing.example" }
        candidates.add(sanitizeServerUrl(primaryUrl))
        
        AppPreferences.DEFAULT_CLUSTER_SERVERS.forEach { server ->
            val serverNormalized = sanitizeServerUrl(server)
            if (candidates.none { it.equals(serverNormalized, true) }) {
                candidates.add(serverNormalized)
            }
        }

        // Disable UI and show loader
        setLoadingState(true)

        lifecycleScope.launch {
            var success = false
            var lastError: Throwable? = null
            
            // Loop over candidate cluster servers for cluster failover login
            for (baseUrl in candidates) {
                try {
                    val api = DsBillingApiService(baseUrl = baseUrl)
                    val result = api.login(username, password)
                    
                    if (result.isSuccess) {
                        val loginRes = result.getOrNull()!!
                        
                        // Override dynamic url if server url was re-routed during login
                        val effectiveServerUrl = if (!loginRes.server_url.isNullOrBlank()) {
                            loginRes.server_url
                        } else {
                            baseUrl
                        }
                        
                        // Persist auth and server configurations
                        saveSessionData(loginRes, effectiveServerUrl)
                        success = true
                        
                        // Custom Branding logic
                        val brand = if (!loginRes.user.brand_name.isNullOrBlank()) {
                            loginRes.user.brand_name
                        } else if (effectiveServerUrl.contains("betanet", ignoreCase = true)) {
                            "Betanet"
                        } else {
                            "Alfanet"
                        }
                        
                        showLoginSuccessPopup(loginRes.user, brand) {
                            navigateToMain()
                        }
                        // Leaves the loop right away; loading is then cleared while the popup is
                        // still showing.
                        break
                    } else {
                        lastError = result.exceptionOrNull()
                        // If we got an explicit AccessDeniedException, break loop and show it to the user
                        if (lastError is AccessDeniedException) {
                            break
                        }
                        // Keep trying next cluster for general connection or login error on other servers
                    }
                } catch (e: Exception) {
                    // Exceptions thrown instead of returned in a Result are recorded the same way
                    // and do not stop the loop.
                    lastError = e
                }
            }
            
            // Runs after every outcome, success, denial or exhaustion, so the form is always
            // enabled again.
            setLoadingState(false)
            
            if (!success) {
                // Uses the denial's own message when it has one; any other error shows its message
                // or the generic text.
                val errMsg = when (lastError) {
                    is AccessDeniedException -> lastError.message ?: "Akses ditolak: Aplikasi khusus staf internal operasional ISP."
                    null -> "Login gagal. Periksa username dan password Anda pada cluster server."
                    else -> lastError.message ?: "Login gagal. Periksa username dan password Anda pada cluster server."
                }
                showError(errMsg)
            }
        }
    }

    private fun showServerConfigDialog() {
        // Pre-filled with the stored URL so the user edits the current value.
        val editText = EditText(this).apply {
            setText(prefs.dsBillingUrl)
            hint = "https://billing.example"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_URI
            setSingleLine(true)
        }

        val container = FrameLayout(this).apply {
            // Converts 20 dp to pixels, e.g. at density 2.0 the sides get 40 px and the top 20 px.
            val pad = (20 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, 0)
            addView(editText)
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("⚙️ Pengaturan Server (Opsional)")
            .setMessage("Aplikasi otomatis mendeteksi cluster Alfanet dan Betanet. Anda hanya perlu mengubah URL ini jika menggunakan server khusus on-premise atau domain kustom.")
            .setView(container)
            .setPositiveButton("Simpan") { _, _ ->
                val newUrl = editText.text?.toString()?.trim() ?: ""
                // Blank input is ignored and the dialog closes with nothing changed.
                if (newUrl.isNotBlank()) {
                    val formatted = sanitizeServerUrl(newUrl)
                    if (isValidServerUrl(formatted)) {
                        // Warns only when a session exists and the sanitized URL differs from the
                        // stored one; otherwise the URL is saved directly.
                        if (prefs.isLoggedIn && formatted != prefs.dsBillingUrl) {
                            showServerChangeWarningDialog(formatted)
                        } else {
                            // After saving, the card is redrawn from prefs and partner info is
                            // fetched again against the new server order.
                            prefs.setServerUrlSafely(formatted)
                            updatePartnerDisplay()
                            fetchPartnerInfoFromWeb()
                            Toast.makeText(this, "URL Server diperbarui: $formatted", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        showError("Format URL Server tidak valid atau tidak aman. Gunakan format HTTPS.")
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showServerChangeWarningDialog(newUrl: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Ganti Alamat Server?")
            .setMessage("Mengubah alamat server akan menghapus sesi token aktif sebelumnya demi mencegah kebocoran kredensial ke server lain. Lanjutkan?")
            .setPositiveButton("Ya, Ganti") { _, _ ->
                prefs.setServerUrlSafely(newUrl)
                updatePartnerDisplay()
                fetchPartnerInfoFromWeb()
                Toast.makeText(this, "Server diganti. Silakan masuk kembali.", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showForgotPasswordDialog() {
        val editText = EditText(this).apply {
            hint = "Username atau Email akun Anda"
            // Copies whatever is in the username field as the starting value.
            setText(binding.etLoginUsername.text?.toString()?.trim() ?: "")
            setSingleLine(true)
        }

        val container = FrameLayout(this).apply {
            val pad = (20 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, 0)
            addView(editText)
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Lupa Password Akun?")
            .setMessage("Demi keamanan operasional jaringan ISP, reset akun teknisi & staf diproses melalui Administrator / NOC cabang Anda. Masukkan username/email untuk mengirim permintaan:")
            .setView(container)
            .setPositiveButton("Kirim Permintaan") { _, _ ->
                val usernameEmail = editText.text?.toString()?.trim() ?: ""
                // A blank entry sends nothing.
                if (usernameEmail.isNotBlank()) {
                    lifecycleScope.launch {
                        // Uses only the stored server URL with no failover, unlike login.
                        val api = DsBillingApiService(baseUrl = prefs.dsBillingUrl)
                        val result = api.requestPasswordReset(usernameEmail)
                        if (result.isSuccess) {
                            val msg = result.getOrNull()
                            MaterialAlertDialogBuilder(this@LoginActivity)
                                .setTitle("Permintaan Terkirim")
                                .setMessage(msg)
                                .setPositiveButton("OK", null)
                                .show()
                        }
                        // Runs only when the call failed; a success shows the dialog and nothing
                        // else.
                        result.exceptionOrNull()?.let {
                            Toast.makeText(this@LoginActivity, it.message ?: "Gagal mengirim permintaan reset", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    private fun sanitizeServerUrl(rawUrl: String): String {
        var formatted = rawUrl.trim().removeSuffix("/")
        if (!formatted.startsWith("http://", ignoreCase = true) &&
            !formatted.startsWith("https://", ignoreCase = true)) {
            formatted = "https://$formatted"
        }
        // Enforce HTTPS on all non-local origins
        if (formatted.startsWith("http://", ignoreCase = true)) {
            if (!formatted.contains("10.0.2.2") &&
                !formatted.contains("localhost") &&
                !formatted.contains("127.0.0.1")) {
                formatted = "https://" + formatted.removePrefix("http://")
            }
        }
        return formatted
    }

    private fun isValidServerUrl(url: String): Boolean {
        // A malformed URI makes the constructor throw, which yields false.
        return try {
            val uri = URI(url)
            val scheme = uri.scheme?.lowercase() ?: ""
            val host = uri.host ?: ""
            (scheme == "https" || (scheme == "http" && (host == "10.0.2.2" || host == "localhost" || host == "127.0.0.1"))) &&
            host.isNotBlank()
        } catch (_: Exception) {
            false
        }
    }

    private fun showLoginSuccessPopup(user: DsBillingUser, brandName: String, onContinue: () -> Unit) {
        // Inflated without a parent because the dialog supplies its own container.
        val dialogView = layoutInflater.inflate(R.layout.dialog_login_success, null)
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        
        // A transparent window background lets the layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        val tvSuccUser = dialogView.findViewById<TextView>(R.id.tvSuccessUserName)
        val tvSuccRole = dialogView.findViewById<TextView>(R.id.tvSuccessUserRole)
        val tvSuccBrand = dialogView.findViewById<TextView>(R.id.tvSuccessBrand)
        val btnContinue = dialogView.findViewById<MaterialButton>(R.id.btnContinueToDashboard)
        
        // Safe calls keep the dialog working if an id is missing from the layout.
        tvSuccUser?.text = user.name
        
        // Determine actual job title to display (e.g. "Teknisi Lapangan", "Administrator ISP", "Reseller")
        val displayJob = user.job_title?.takeIf { it.isNotBlank() } ?: run {
            when (user.role.uppercase()) {
                "TECHNICIAN", "TEKNISI" -> "Teknisi Lapangan"
                "ADMINISTRATOR", "ADMIN" -> "Administrator ISP"
                "RESELLER" -> "Reseller Premium"
                "SUPERADMIN" -> "Super Administrator"
                else -> user.role
            }
        }
        tvSuccRole?.text = displayJob
        
        // Display execution unit (Branch Name or Wilayah)
        val deployment = user.branch_name ?: user.wilayah ?: "Pusat"
        tvSuccBrand?.text = "Sistem: $brandName · $deployment"
        
        btnContinue?.setOnClickListener {
            dialog.dismiss()
            onContinue()
        }
        
        dialog.show()
        
        // Closes the dialog after 1400 ms; the isShowing check stops onContinue from running a
        // second time if the button already closed it, and lifecycleScope cancels the timer if the
        // activity is destroyed.
        lifecycleScope.launch {
            delay(1400)
            if (dialog.isShowing) {
                dialog.dismiss()
                onContinue()
            }
        }
    }

    private fun saveSessionData(loginRes: DsBillingLoginResponse, formattedUrl: String) {
        // Check "Remember me"
        prefs.rememberMe = binding.cbRememberMe.isChecked

        // Set session parameters
        prefs.dsBillingUrl = formattedUrl
        prefs.dsBillingToken = loginRes.token
        prefs.userId = loginRes.user.id
        prefs.userName = loginRes.user.name
        // Missing fields get fallbacks: the username falls back to the email, the job title to the
        // role, and the company id to 1.
        prefs.username = loginRes.user.username ?: loginRes.user.email
        prefs.userEmail = loginRes.user.email
        prefs.userRole = loginRes.user.role
        prefs.jobTitle = loginRes.user.job_title ?: loginRes.user.role
        prefs.branchId = loginRes.user.branch_id
        prefs.userWilayah = loginRes.user.wilayah
        prefs.branchName = loginRes.user.branch_name
        prefs.brandName = loginRes.user.brand_name
        prefs.brandLogoUrl = loginRes.user.logo_url
        prefs.companyId = loginRes.user.company_id ?: 1L
        prefs.permissions = loginRes.user.permissions

        // Force UI to refetch new data json later under new session
        prefs.cachedDevicesJson = ""

        // Automatically register FCM token on login if available
        val fcmToken = prefs.fcmToken
        // Registers push only when a token is already stored; it runs on IO, errors are ignored,
        // and login continues either way.
        if (fcmToken.isNotBlank()) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val service = DsBillingApiService(baseUrl = formattedUrl, token = loginRes.token)
                    service.registerDeviceToken(
                        deviceId = prefs.deviceId,
                        deviceToken = fcmToken,
                        deviceName = "Android ${Build.MODEL}",
                        appVersion = "1.1.26"
                    )
                } catch (_: Exception) {
                    // Silent fail for push token
                }
            }
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        // The error text is hidden only when loading starts, so an error shown after loading stops
        // stays visible.
        binding.progressLogin.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnLoginConnect.isEnabled = !isLoading
        binding.etLoginUsername.isEnabled = !isLoading
        binding.etLoginPassword.isEnabled = !isLoading
        binding.btnPartnerIspCard.isEnabled = !isLoading
        if (isLoading) {
            binding.tvLoginError.visibility = View.GONE
        }
    }

    private fun showError(message: String) {
        binding.tvLoginError.text = message
        binding.tvLoginError.visibility = View.VISIBLE
        // Scrolls so the error line is in view on small screens.
        binding.scrollViewLogin.smoothScrollTo(0, binding.tvLoginError.top)
    }

    private fun checkForUpdates(silent: Boolean = false) {
        // On API 28 and above the long version code is cut to Int; if the lookup throws, 1 is
        // used.
        val currentCode = try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }
        } catch (e: Exception) {
            1
        }
        
        lifecycleScope.launch {
            val baseUrl = prefs.dsBillingUrl.ifBlank { "https://billing.example" }
            // Sends whatever token is stored, together with the saved or default base URL.
            val service = DsBillingApiService(baseUrl = baseUrl, token = prefs.dsBillingToken)
            val checkRes = service.checkUpdate(currentCode)
            
            checkRes.onSuccess { updateInfo ->
                if (updateInfo.update_available) {
                    AppUpdateHelper.showUpdateDialog(this@LoginActivity, updateInfo)
                } else if (!silent) {
                    Toast.makeText(this@LoginActivity, "dsBilling versi terbaru (v${updateInfo.latest_version_name})", Toast.LENGTH_SHORT).show()
                }
            }.onFailure { err ->
                if (!silent) {
                    Toast.makeText(this@LoginActivity, "Gagal memeriksa pembaruan: ${err.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity does
        // not return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}

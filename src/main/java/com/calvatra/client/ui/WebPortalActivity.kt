/*
 * Opens the user's role-specific web page on the server in a WebView and sends the stored token as
 * a bearer header. portalUrlFor picks the path, and loadPortal starts each fresh load. The
 * WebViewClient callbacks switch between three layers: loading, page, and error. showState and
 * showError are the only places that set those visibilities. Back, the toolbar buttons and the
 * system back gesture all share goBackOrFinish or the same WebView.
 */
package com.calvatra.client.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityWebPortalBinding

/**
 * The role's web portal on the dsBilling server, in a WebView with the session token. The paths
 * are those ProfileAndSettingsBottomSheet opens in a browser when this screen cannot start.
 */
class WebPortalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebPortalBinding
    private lateinit var prefs: AppPreferences
    internal lateinit var portalUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPortalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPreferences(this)

        portalUrl = portalUrlFor(prefs.dsBillingUrl, prefs.userRole)
        binding.tvWebTitle.text = "Portal Web dsBilling"
        // The subtitle shows the host of the built URL, or the raw server setting if it has no
        // host, followed by the role in upper case.
        binding.tvWebSubtitle.text = "${Uri.parse(portalUrl).host ?: prefs.dsBillingUrl} • ${prefs.userRole.uppercase()}"

        setupWebView()
        binding.btnBack.setOnClickListener { goBackOrFinish() }
        binding.btnRefresh.setOnClickListener { binding.webViewPortal.reload() }
        binding.btnRetry.setOnClickListener { loadPortal() }
        binding.btnOpenExternal.setOnClickListener {
            // Opens the page the WebView is on now, falling back to the starting URL before
            // anything has loaded. The catch covers the case where no app can handle the link, and
            // shows a toast instead.
            val current = binding.webViewPortal.url ?: portalUrl
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(current)))
            } catch (e: Exception) {
                Toast.makeText(this, "Tidak dapat membuka portal: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
        // Back is always intercepted so that it walks the WebView history first, like the
        // on-screen back button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBackOrFinish()
        })

        loadPortal()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewPortal.settings.javaScriptEnabled = true
        binding.webViewPortal.settings.domStorageEnabled = true
        binding.webViewPortal.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Each new page clears any earlier error, so a retry or an in-page navigation
                // hides the error panel.
                binding.layoutError.visibility = View.GONE
                showState(loading = true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // onPageFinished also fires after a failed load. This check keeps the error panel
                // from being replaced by a blank page.
                if (binding.layoutError.visibility != View.VISIBLE) showState(loading = false)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures count. A broken image or script inside a loaded page
                // does not hide the page.
                if (request?.isForMainFrame == true) showError("Portal tidak dapat dimuat.", error?.description?.toString())
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (request?.isForMainFrame == true) {
                    showError("Server menjawab HTTP ${errorResponse?.statusCode}.", request.url.toString())
                }
            }
        }
    }

    internal fun loadPortal() {
        binding.layoutError.visibility = View.GONE
        showState(loading = true)
        // The Authorization header is added only when a token is stored. With no token, the page
        // loads without credentials.
        val headers = if (prefs.dsBillingToken.isNotBlank()) mapOf("Authorization" to "Bearer ${prefs.dsBillingToken}") else emptyMap()
        binding.webViewPortal.loadUrl(portalUrl, headers)
    }

    private fun showState(loading: Boolean) {
        binding.layoutLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.tvLoadingMessage.text = "Memuat portal..."
        // INVISIBLE rather than GONE keeps the WebView in the layout while the loading layer
        // covers it.
        binding.webViewPortal.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    private fun showError(message: String, detail: String?) {
        binding.layoutLoading.visibility = View.GONE
        binding.webViewPortal.visibility = View.INVISIBLE
        binding.layoutError.visibility = View.VISIBLE
        binding.tvErrorMessage.text = message
        // Shows the error detail, or the portal URL when the callback gave none.
        binding.tvErrorDetail.text = detail ?: portalUrl
    }

    private fun goBackOrFinish() {
        if (binding.webViewPortal.canGoBack()) binding.webViewPortal.goBack() else finish()
    }

    companion object {
        /** The role's portal page: the same paths as the browser fallback of the profile sheet. */
        fun portalUrlFor(serverUrl: String, userRole: String): String {
            // Trailing slashes are trimmed so each path joins with a single slash. A blank server
            // setting uses a fixed default base.
            val baseUrl = serverUrl.ifBlank { "https://portal.example" }.trimEnd('/')
            // The role is matched in upper case, so "noc" and "NOC" both give base + "/noc". Two
            // warehouse role names share the inventory path. Any other role, including blank, gets
            // "/dashboard".
            return when (userRole.uppercase()) {
                "TECHNICIAN" -> "$baseUrl/technician-portal/dashboard"
                "RESELLER" -> "$baseUrl/reseller-portal/dashboard"
                "NOC" -> "$baseUrl/noc"
                "ADMIN_GUDANG", "WAREHOUSE" -> "$baseUrl/inventory/dashboard"
                else -> "$baseUrl/dashboard"
            }
        }
    }
}

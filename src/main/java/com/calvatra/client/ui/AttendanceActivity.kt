/*
 * Shows today's attendance state, follows the device location and sends check-in and check-out
 * requests that carry the latest coordinates. onCreate builds the API client from stored
 * preferences and creates a WebView map, or shows a text fallback if that fails. It then starts
 * location tracking and loads today's record. Each location fix lands in shared fields
 * (currentLat, currentLng, currentAccuracy, isGpsAcquired), which pushLocationToMap forwards to
 * the page's updateLocation function and which check-in and check-out read. A successful check-in
 * or check-out reloads today's data, and renderAttendanceUI picks one of three button and timeline
 * states from it.
 */
package com.calvatra.client.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.checkInAttendance
import com.calvatra.client.data.network.checkOutAttendance
import com.calvatra.client.data.network.getTodayAttendance
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityAttendanceBinding
import com.calvatra.client.data.model.DsBillingAttendanceTodayData
import java.util.Locale
import kotlinx.coroutines.launch

class AttendanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAttendanceBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built once in onCreate from the stored URL and token, so a change to those preferences takes
     * effect only when the activity is created again.
     */
    private lateinit var api: DsBillingApiService

    // WebView is created at runtime; stays null when it could not be created
    private var webViewMap: WebView? = null
    /**
     * True only after the WebView was created and added; pushLocationToMap uses it to choose
     * between the JavaScript call and the fallback text.
     */
    private var isWebViewAvailable = false

    // Live Location Tracking State
    private var locationManager: LocationManager? = null
    /**
     * At most one listener is registered at a time: startGpsTracking replaces it and
     * removeLocationUpdates unregisters and clears it.
     */
    private var locationListener: LocationListener? = null
    /**
     * Stay 0.0 until the first fix; isGpsAcquired separates real coordinates from these defaults
     * and is never set back to false.
     */
    private var currentLat = 0.0
    private var currentLng = 0.0
    private var currentAccuracy = 0f
    private var isGpsAcquired = false
    /**
     * Set by onPageFinished; until then fixes are only stored, and the page-finished callback
     * pushes the latest one.
     */
    private var isMapLoaded = false

    // Modern Android Permissions Launcher
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        // A permission missing from the result map counts as denied.
        val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // Either grant is enough; with coarse only, startGpsTracking skips the GPS provider and
        // relies on network updates.
        if (fineLocationGranted || coarseLocationGranted) {
            startGpsTracking()
        } else {
            // Nothing is requested again here; the refresh and recenter buttons ask again through
            // checkLocationPermissionAndTrack.
            binding.tvMapGpsBadge.text = "⚠️ Izin GPS Ditolak"
            binding.tvStatusAccuracy.text = "Izin lokasi diperlukan untuk absensi presisi."
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the top by the status bar height and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(0, statusBarInsets.top, 0, 0)
            insets
        }

        // 1. Initialize standard components
        prefs = AppPreferences(this)
        // prefs must exist before this line because the client is built from its URL and token.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        // Must be set before checkLocationPermissionAndTrack, because startGpsTracking silently
        // returns while locationManager is null.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        setupToolbar()
        // Runs before tracking starts so isWebViewAvailable is settled when the first fix arrives
        // and onLocationReceived knows whether to wait for the page.
        setupWebViewMap()
        setupListeners()

        // 2. Trigger Location and Layout acquisition
        checkLocationPermissionAndTrack()
        // Loads independently of the location request; the two finish in either order.
        loadAttendanceData()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        // Reloads the record and restarts location tracking, which also re-registers the listener.
        binding.btnRefresh.setOnClickListener {
            loadAttendanceData()
            checkLocationPermissionAndTrack()
        }
    }

    private fun setupWebViewMap() {
        try {
            // Creating a WebView can throw, which is why construction and setup sit inside the
            // try.
            val webViewInstance = WebView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // JavaScript is needed for pushLocationToMap's evaluateJavascript calls to reach
                // updateLocation.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Whichever comes later, page load or first fix, pushes the location; this
                        // branch covers a fix that arrived first.
                        isMapLoaded = true
                        if (isGpsAcquired) {
                            pushLocationToMap(currentLat, currentLng, currentAccuracy)
                        }
                    }
                }
                // The map page is bundled in the app's assets.
                loadUrl("file:///android_asset/map/attendance_map.html")
            }
            // Index 0 puts the WebView below any other children of mapContainer in drawing order.
            binding.mapContainer.addView(webViewInstance, 0)
            binding.layoutMapFallback.visibility = View.GONE
            webViewMap = webViewInstance
            isWebViewAvailable = true
        } catch (e: Throwable) {
            // Any WebView creation error switches to the fallback layout
            isWebViewAvailable = false
            // With webViewMap null and the flag false, every fix is written to
            // tvFallbackCoordinates instead.
            webViewMap = null
            try {
                binding.layoutMapFallback.visibility = View.VISIBLE
            } catch (e1: Throwable) {
                // Safe catch
            }
        }
    }

    private fun setupListeners() {
        // Live GPS Recenter Button
        binding.btnRecenterMap.setOnClickListener {
            // Without a fix, the button shows a toast and restarts the permission check and
            // tracking.
            if (isGpsAcquired) {
                pushLocationToMap(currentLat, currentLng, currentAccuracy)
            } else {
                Toast.makeText(this, "Sedang mencari koordinat GPS...", Toast.LENGTH_SHORT).show()
                checkLocationPermissionAndTrack()
            }
        }

        // Button Actions
        binding.btnAbsenMasuk.setOnClickListener { executeCheckIn() }
        binding.btnAbsenPulang.setOnClickListener { executeCheckOut() }
    }

    // --- LIVE GPS TRACKING FLOW ---

    private fun checkLocationPermissionAndTrack() {
        // Either permission is enough to track; only when both are missing is the system asked.
        val hasFinePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarsePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!hasFinePerm && !hasCoarsePerm) {
            // The result arrives in locationPermissionLauncher's callback, which starts tracking
            // on a grant.
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            startGpsTracking()
        }
    }

    private fun startGpsTracking() {
        // A null manager ends tracking without any message.
        val manager = locationManager ?: return
        binding.tvMapGpsBadge.text = "Mencari GPS..."

        // Checked again because this is also reached from the permission callback and must not
        // call location APIs without a grant.
        val hasFinePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarsePerm = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!hasFinePerm && !hasCoarsePerm) {
            binding.tvMapGpsBadge.text = "⚠️ Izin Lokasi Belum Ada"
            binding.tvStatusAccuracy.text = "Izin lokasi diperlukan untuk absensi presisi."
            return
        }

        // 1. Immediately catch the most recent last known position
        var bestLocation: Location? = null
        try {
            // getProviders(true) lists only enabled providers.
            for (provider in manager.getProviders(true)) {
                try {
                    // The GPS provider needs fine permission, so with coarse only it is skipped
                    // rather than left to throw.
                    if (provider == LocationManager.GPS_PROVIDER && !hasFinePerm) continue
                    val loc = manager.getLastKnownLocation(provider)
                    // The most recent cached fix wins, so an old precise fix does not win over a
                    // fresh one from another provider. On a tie, the provider listed first is kept.
                    if (loc != null && (bestLocation == null || loc.elapsedRealtimeNanos > bestLocation.elapsedRealtimeNanos)) {
                        // For example, a network fix stamped 900 s after boot replaces a GPS fix
                        // stamped 600 s after boot, whatever their accuracy.
                        bestLocation = loc
                    }
                } catch (e: Throwable) {
                    // Safe catch
                }
            }
        } catch (e: Throwable) {
            // Safe catch
        }

        // A cached fix is shown at once and also sets isGpsAcquired, so check-in can proceed with
        // it before any live update arrives.
        bestLocation?.let { onLocationReceived(it) }

        // 2. Request continuous location updates
        removeLocationUpdates()
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                onLocationReceived(location)
            }
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        try {
            // GPS updates need fine permission and an enabled provider: at most every 3 s and
            // after 5 m of movement.
            if (hasFinePerm && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // This overload delivers callbacks on the calling thread's looper, here the main
                // thread, so onLocationReceived can touch views.
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    3000L, // Every 3 seconds
                    5f,    // Every 5 meters moved
                    locationListener!!
                )
            }
        } catch (e: Throwable) {
            // Safe catch
        }

        try {
            // Network updates use the same listener with a 10 m distance threshold; fixes from
            // both providers overwrite the same fields.
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    3000L,
                    10f,
                    locationListener!!
                )
            }
        } catch (e: Throwable) {
            // Safe catch
        }
    }

    private fun onLocationReceived(loc: Location) {
        currentLat = loc.latitude
        currentLng = loc.longitude
        currentAccuracy = loc.accuracy
        isGpsAcquired = true

        // toInt truncates, so an accuracy of 12.9 m shows as ±12m.
        val acc = loc.accuracy.toInt()
        binding.tvMapGpsBadge.text = "📍 GPS Terkunci (±${acc}m)"
        binding.tvStatusAccuracy.text = "Lokasi: Akurat (±$acc m)"

        // Only pass location to JS map once the page has loaded; the text fallback needs no page
        if (isMapLoaded || !isWebViewAvailable) {
            pushLocationToMap(currentLat, currentLng, currentAccuracy)
        }
    }

    private fun pushLocationToMap(lat: Double, lng: Double, acc: Float) {
        try {
            if (isWebViewAvailable && webViewMap != null) {
                // Locale.US keeps a dot as decimal separator, so lat -6.2, lng 106.816666, acc
                // 12.34 gives updateLocation(-6.200000, 106.816666, 12.3); a comma locale would
                // split the arguments.
                val js = String.format(Locale.US, "javascript:updateLocation(%.6f, %.6f, %.1f);", lat, lng, acc)
                // post queues the call on the WebView's message queue rather than running it
                // immediately.
                webViewMap?.post {
                    try {
                        webViewMap?.evaluateJavascript(js, null)
                    } catch (e: Throwable) {
                        // Safe catch
                    }
                }
            } else {
                // Show coordinates as text in the fallback layout
                binding.tvFallbackCoordinates.text = String.format(Locale.US, "GPS: %.6f, %.6f (±%.0fm)", lat, lng, acc)
            }
        } catch (e: Throwable) {
            // Safe catch
        }
    }

    private fun removeLocationUpdates() {
        locationListener?.let { listener ->
            try {
                locationManager?.removeUpdates(listener)
            } catch (e: Exception) {
                // ignore
            }
            // Cleared even when removeUpdates threw, so the next startGpsTracking starts from no
            // listener.
            locationListener = null
        }
    }

    // --- DATA OPERATIONS & API LOGIC ---

    private fun loadAttendanceData() {
        binding.progressBar.visibility = View.VISIBLE

        // lifecycleScope resumes on the main thread and is cancelled when the activity is
        // destroyed, so the views touched after the call stay valid.
        lifecycleScope.launch {
            val result = api.getTodayAttendance()
            binding.progressBar.visibility = View.GONE

            result.onSuccess { data ->
                renderAttendanceUI(data)
            }.onFailure { ex ->
                Toast.makeText(this@AttendanceActivity, "Gagal memuat absensi: ${ex.message}", Toast.LENGTH_SHORT).show()
                // A failed load renders the same way as an empty record, using the
                // default-constructed data.
                renderAttendanceUI(null)
            }
        }
    }

    private fun renderAttendanceUI(data: DsBillingAttendanceTodayData?) {
        // A null record is replaced by a default instance so the branches below read safeData
        // without null checks.
        val safeData = data ?: DsBillingAttendanceTodayData()
        val attendance = safeData.attendance

        val colorBrandPurple = ContextCompat.getColor(this, R.color.brand_purple)
        val colorDisabledBg = ContextCompat.getColor(this, R.color.btn_disabled_bg)
        val colorDisabledText = ContextCompat.getColor(this, R.color.btn_disabled_text)
        val colorGenieTextPrimary = ContextCompat.getColor(this, R.color.genie_text_primary)
        val colorGenieTextSecondary = ContextCompat.getColor(this, R.color.genie_text_secondary)

        // An active shift is checked first, so it wins if has_checked_out is also true; only
        // check-out is then enabled.
        if (safeData.is_active_shift) {
            binding.ivStatusIcon.setImageResource(R.drawable.ic_check_circle)
            binding.tvStatusTitle.text = "Sudah Absen"
            binding.tvStatusTitle.setTextColor(colorGenieTextPrimary)
            // A missing check-in time shows as '-'.
            binding.tvStatusTime.text = "Masuk: ${attendance?.checked_in_time ?: '-'} WIB"

            binding.btnAbsenMasuk.isEnabled = false
            binding.btnAbsenMasuk.backgroundTintList = ColorStateList.valueOf(colorDisabledBg)
            binding.btnAbsenMasuk.setTextColor(colorDisabledText)
            binding.btnAbsenMasuk.elevation = 0f

            binding.btnAbsenPulang.isEnabled = true
            binding.btnAbsenPulang.backgroundTintList = ColorStateList.valueOf(colorBrandPurple)
            binding.btnAbsenPulang.setTextColor(android.graphics.Color.WHITE)
            binding.btnAbsenPulang.elevation = 6f

            binding.ivTimelineInIcon.setImageResource(R.drawable.ic_check_circle)
            binding.tvTimelineInTime.text = "${attendance?.checked_in_time ?: '-'} WIB"
            // Server notes take precedence; a null or empty note falls back to the fixed text.
            binding.tvTimelineInNote.text = if (!attendance?.notes.isNullOrEmpty()) attendance?.notes else "Shift telah dimulai"

            binding.ivTimelineOutIcon.setImageResource(R.drawable.ic_pending_circle)
            binding.tvTimelineOutTime.text = "Belum absen"
            binding.tvTimelineOutNote.text = "Shift operasional sedang berjalan"
        } else if (safeData.has_checked_out) {
            binding.ivStatusIcon.setImageResource(R.drawable.ic_check_circle)
            binding.tvStatusTitle.text = "Shift Selesai"
            binding.tvStatusTitle.setTextColor(colorGenieTextPrimary)
            binding.tvStatusTime.text = "Masuk: ${attendance?.checked_in_time ?: '-'} · Pulang: ${attendance?.checked_out_time ?: '-'} WIB"

            binding.btnAbsenMasuk.isEnabled = false
            binding.btnAbsenMasuk.backgroundTintList = ColorStateList.valueOf(colorDisabledBg)
            binding.btnAbsenMasuk.setTextColor(colorDisabledText)
            binding.btnAbsenMasuk.elevation = 0f

            binding.btnAbsenPulang.isEnabled = false
            binding.btnAbsenPulang.backgroundTintList = ColorStateList.valueOf(colorDisabledBg)
            binding.btnAbsenPulang.setTextColor(colorDisabledText)
            binding.btnAbsenPulang.elevation = 0f

            binding.ivTimelineInIcon.setImageResource(R.drawable.ic_check_circle)
            binding.tvTimelineInTime.text = "${attendance?.checked_in_time ?: '-'} WIB"
            binding.tvTimelineInNote.text = if (!attendance?.notes.isNullOrEmpty()) attendance?.notes else "Dinas tercatat"

            binding.ivTimelineOutIcon.setImageResource(R.drawable.ic_check_circle)
            binding.tvTimelineOutTime.text = "${attendance?.checked_out_time ?: '-'} WIB"
            binding.tvTimelineOutNote.text = "Selesai dinas harian dsBilling"
        } else {
            binding.ivStatusIcon.setImageResource(R.drawable.ic_pending_circle)
            binding.tvStatusTitle.text = "Belum Absen Masuk"
            binding.tvStatusTitle.setTextColor(colorGenieTextSecondary)
            binding.tvStatusTime.text = "Masuk: --:-- WIB"

            binding.btnAbsenMasuk.isEnabled = true
            binding.btnAbsenMasuk.backgroundTintList = ColorStateList.valueOf(colorBrandPurple)
            binding.btnAbsenMasuk.setTextColor(android.graphics.Color.WHITE)
            binding.btnAbsenMasuk.elevation = 6f

            binding.btnAbsenPulang.isEnabled = false
            binding.btnAbsenPulang.backgroundTintList = ColorStateList.valueOf(colorDisabledBg)
            binding.btnAbsenPulang.setTextColor(colorDisabledText)
            binding.btnAbsenPulang.elevation = 0f

            binding.ivTimelineInIcon.setImageResource(R.drawable.ic_pending_circle)
            binding.tvTimelineInTime.text = "--:-- WIB"
            binding.tvTimelineInNote.text = "Belum absen masuk hari ini"

            binding.ivTimelineOutIcon.setImageResource(R.drawable.ic_pending_circle)
            binding.tvTimelineOutTime.text = "Belum absen"
            binding.tvTimelineOutNote.text = "Shift operasional belum dimulai"
        }
    }

    /** Without a fix, check-in and check-out ask for one instead of sending 0,0. */
    private fun awaitingGpsFix(): Boolean {
        // Returns true when the caller must stop; it also restarts tracking so a later tap can
        // succeed.
        if (isGpsAcquired) return false
        Toast.makeText(this, "Sedang mencari koordinat GPS...", Toast.LENGTH_SHORT).show()
        checkLocationPermissionAndTrack()
        return true
    }

    private fun executeCheckIn() {
        // Notes are trimmed, so whitespace-only input counts as empty and gets the default text.
        val notes = binding.etAttendanceNotes.text?.toString()?.trim()
        val isAssignment = binding.switchFieldAssignment.isChecked
        if (awaitingGpsFix()) return

        binding.progressBar.visibility = View.VISIBLE
        // Disabled while the request runs so repeated taps cannot send duplicate check-ins.
        binding.btnAbsenMasuk.isEnabled = false

        lifecycleScope.launch {
            val finalNotes = if (notes.isNullOrEmpty()) "Absen Masuk Mobile dsBilling" else notes
            // Sends whatever fix is stored at this moment, cached or live.
            val result = api.checkInAttendance(currentLat, currentLng, finalNotes, isAssignment)
            binding.progressBar.visibility = View.GONE
            // Re-enabled either way; on success the reload then re-renders and sets the final
            // enabled states.
            binding.btnAbsenMasuk.isEnabled = true

            result.onSuccess { message ->
                Toast.makeText(this@AttendanceActivity, "✅ $message", Toast.LENGTH_LONG).show()
                loadAttendanceData()
            }.onFailure { ex ->
                Toast.makeText(this@AttendanceActivity, "Check-In Gagal: ${ex.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun executeCheckOut() {
        val notes = binding.etAttendanceNotes.text?.toString()?.trim()
        // Check-out has no field-assignment flag and reads only the notes.
        if (awaitingGpsFix()) return

        binding.progressBar.visibility = View.VISIBLE
        binding.btnAbsenPulang.isEnabled = false

        lifecycleScope.launch {
            // Whitespace-only or empty notes are replaced by the default text.
            val finalNotes = if (notes.isNullOrEmpty()) "Shift Selesai via Mobile" else notes
            val result = api.checkOutAttendance(currentLat, currentLng, finalNotes)
            binding.progressBar.visibility = View.GONE
            // On success loadAttendanceData re-renders and disables this button again once the
            // record shows the shift ended.
            binding.btnAbsenPulang.isEnabled = true

            result.onSuccess { message ->
                Toast.makeText(this@AttendanceActivity, "🚪 $message", Toast.LENGTH_LONG).show()
                loadAttendanceData()
            }.onFailure { ex ->
                Toast.makeText(this@AttendanceActivity, "Check-Out Gagal: ${ex.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location callbacks so they no longer reach this destroyed activity's views.
        removeLocationUpdates()
        try {
            // Only a WebView that was actually created is destroyed; the field is then cleared so
            // later posts find nothing.
            if (isWebViewAvailable) {
                webViewMap?.destroy()
                webViewMap = null
            }
        } catch (e: Throwable) {
            // Safe catch
        }
    }
}

/*
 * Shows today's attendance in a bottom sheet and lets the user check in or check out with the
 * device's current coordinates and an optional note. On view creation it builds the preferences
 * and API client, wires the buttons, starts location acquisition (asking for permission first if
 * needed) and fetches today's status, which decides whether check-in, check-out or a completed
 * notice is shown. Location fixes pass through updateGpsDisplay into currentLat, currentLng and
 * isGpsAcquired, and check-in and check-out read those fields. After a successful submission the
 * status is reloaded and onAttendanceUpdated is invoked. onDestroyView removes location updates
 * before clearing the binding.
 */
package com.calvatra.client.ui.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.checkInAttendance
import com.calvatra.client.data.network.checkOutAttendance
import com.calvatra.client.data.network.getTodayAttendance
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetAttendanceBinding
import com.calvatra.client.ui.AttendanceActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class AttendanceBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetAttendanceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    // Track current device coordinates dynamically
    private var currentLat: Double = 0.0
    /**
     * Both stay 0.0 until a location arrives, and the check-in fallback treats 0.0/0.0 together
     * with the flag as "no fix yet".
     */
    private var currentLng: Double = 0.0
    /**
     * Any fix sets this to true. Until then the coordinates stay 0.0, and check-in and check-out
     * wait for a fix.
     */
    private var isGpsAcquired: Boolean = false

    // Location setups
    private var locationManager: LocationManager? = null
    /**
     * Holds the one registered listener, so removeLocationUpdates can unregister it before a new
     * one is created and when the view is destroyed.
     */
    private var locationListener: LocationListener? = null

    // Permission Launcher
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        // A key missing from the result map counts as denied, the same as for fine location above.
        val coarseLocGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

        // Either grant is enough; with coarse only, acquisition later skips the GPS provider and
        // uses the network provider alone.
        if (fineLocGranted || coarseLocGranted) {
            startGpsLocationAcquisition()
        } else {
            // Only the status texts change on denial; isGpsAcquired stays false, so check-in and
            // check-out keep triggering this request again through awaitingGpsFix.
            binding.tvGpsStatus.text = "⚠️ Izin GPS ditolak oleh pengguna"
            binding.tvGpsCoordinates.text = "Aktifkan izin lokasi di pengaturan HP agar presensi akurat."
        }
    }

    companion object {
        const val TAG = "AttendanceBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        _binding = BottomSheetAttendanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setups
        prefs = AppPreferences(requireContext())
        // The client is built from the stored URL and token each time the view is created.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // prefs must be assigned before setupUI reads it, and api before loadAttendanceData;
        // location acquisition and the status request then proceed independently.
        setupUI()
        setupListeners()
        checkLocationPermissionAndFetch()
        loadAttendanceData()
    }

    private fun setupUI() {
        // Shift Date
        val simpleDateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))
        // Formats today's date with Indonesian weekday and month names, in the pattern of weekday,
        // two-digit day, month name, four-digit year.
        binding.tvShiftDate.text = simpleDateFormat.format(Date())

        // Subtitle Info
        val roleName = prefs.userRole.uppercase()
        // A null branch and -1 are both shown as the main-branch label; for example, branchId 7
        // gives "Cabang #7".
        val branchStr = if (prefs.branchId != null && prefs.branchId != -1L) {
            "Cabang #${prefs.branchId}"
        } else {
            "Cabang Utama"
        }
        // Joins email, upper-cased role and branch label with middle dots.
        binding.tvAttendanceSubtitle.text = "${prefs.userEmail} · $roleName · $branchStr"
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnRefreshGps.setOnClickListener {
            // Refresh reruns the whole permission check and, if granted, re-registers the listener
            // from scratch.
            checkLocationPermissionAndFetch()
        }

        binding.btnCheckIn.setOnClickListener {
            executeCheckIn()
        }

        binding.btnCheckOut.setOnClickListener {
            executeCheckOut()
        }

        binding.btnOpenFullMap.setOnClickListener {
            // Close sheet & open full Map view
            dismiss()
            // The full map screen is opened only after the sheet has been asked to dismiss.
            val intent = Intent(requireContext(), AttendanceActivity::class.java)
            startActivity(intent)
        }
    }

    private fun checkLocationPermissionAndFetch() {
        val hasFineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarseLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either permission is enough to start; otherwise both are requested and the launcher
        // callback continues the flow.
        if (hasFineLocation || hasCoarseLocation) {
            startGpsLocationAcquisition()
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun startGpsLocationAcquisition() {
        // Without a location service there is nothing to do, and the status text is left
        // unchanged.
        val manager = locationManager ?: return
        binding.tvGpsStatus.text = "📡 Mencari sinyal GPS..."

        // Check permission once more safely
        val hasFineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarseLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Permissions are checked again because this is also reached from the launcher callback
        // and from awaitingGpsFix, and the fine/coarse split decides which providers are used
        // below.
        if (!hasFineLocation && !hasCoarseLocation) {
            binding.tvGpsStatus.text = "⚠️ Izin lokasi belum diberikan"
            return
        }

        // 1. Try last known location instantly to display quickly
        var lastKnownLoc: Location? = null
        try {
            // Only enabled providers are listed, so disabled ones are never queried for a cached
            // fix.
            val providers = manager.getProviders(true)
            for (provider in providers) {
                try {
                    // The GPS provider's cached fix is skipped when only coarse permission is
                    // held.
                    if (provider == LocationManager.GPS_PROVIDER && !hasFineLocation) continue
                    val loc = manager.getLastKnownLocation(provider)
                    if (loc != null) {
                        // The most recent fix is kept, so an old precise fix does not win over a
                        // fresh one from another provider.
                        if (lastKnownLoc == null || loc.elapsedRealtimeNanos > lastKnownLoc.elapsedRealtimeNanos) {
                            lastKnownLoc = loc
                        }
                    }
                } catch (_: Throwable) {
                    // Ignore security exception
                }
            }
        } catch (_: Throwable) {
            // Ignore security exception
        }

        // A cached fix already sets isGpsAcquired, so check-in can proceed before the listener
        // reports anything.
        if (lastKnownLoc != null) {
            updateGpsDisplay(lastKnownLoc)
        }

        // 2. Register dynamic location listener
        removeLocationUpdates()
        // The previous listener was just removed, so repeated refreshes do not stack listeners;
        // both providers below share this single instance.
        locationListener = object : LocationListener {
            override fun onLocationChanged(loc: Location) {
                // Each callback overwrites the coordinates, so whichever provider reported most
                // recently decides what gets submitted.
                updateGpsDisplay(loc)
            }

            // Provider enable and disable events are not tracked; a disabled provider simply stops
            // delivering fixes.
            override fun onProviderDisabled(provider: String) {}

            override fun onProviderEnabled(provider: String) {}

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}
        }

        // Request updates from GPS and Network providers
        if (hasFineLocation) {
            try {
                // GPS updates need both fine permission and an enabled provider: at most every
                // 3000 ms, and only after 5 m of movement.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    manager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        3000L, // Every 3 seconds
                        5f,    // Every 5 meters movement
                        locationListener!!
                    )
                }
            } catch (_: Throwable) {
                // Ignore security exception
            }
        }

        try {
            // The network provider is registered under either permission with a 10 m threshold; if
            // both registrations fail, the status stays on "searching".
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    3000L, // Every 3 seconds
                    10f,   // Every 10 meters movement
                    locationListener!!
                )
            }
        } catch (_: Throwable) {
            // Ignore security exception
        }
    }

    private fun updateGpsDisplay(location: Location) {
        currentLat = location.latitude
        currentLng = location.longitude
        isGpsAcquired = true

        // Accuracy is truncated, not rounded: 12.7 m shows as ±12m.
        val accuracy = location.accuracy.toInt()
        binding.tvGpsStatus.text = "📍 Lokasi GPS Terkunci (Akurasi: ±${accuracy}m)"
        // Locale.US keeps a dot as the decimal separator, e.g. latitude -6.2 shows as "Lat:
        // -6.200000".
        binding.tvGpsCoordinates.text = String.format(Locale.US, "Lat: %.6f, Lng: %.6f", currentLat, currentLng)
    }

    private fun removeLocationUpdates() {
        locationListener?.let {
            try {
                // Errors from unregistering are swallowed; the field is cleared regardless, so a
                // second call does nothing.
                locationManager?.removeUpdates(it)
            } catch (_: Exception) {}
            locationListener = null
        }
    }

    private fun loadAttendanceData() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvErrorMessage.visibility = View.GONE

        lifecycleScope.launch {
            // The request suspends here; the spinner is hidden whether it succeeds or fails.
            val result = api.getTodayAttendance()
            binding.progressBar.visibility = View.GONE
            
            result.onSuccess { data ->
                val att = data.attendance
                // The active-shift flag is checked first, so if the server also reports a
                // checkout, the on-duty layout wins.
                if (data.is_active_shift) {
                    // Checked In
                    binding.tvShiftBadge.text = "Sedang Bertugas"
                    binding.tvShiftBadge.setBackgroundResource(R.drawable.bg_badge_shift_in)
                    binding.tvShiftBadge.setTextColor(Color.parseColor("#03543F"))
                    // A missing attendance record or check-in time shows '-' before the WIB
                    // suffix.
                    binding.tvCheckInTime.text = "${att?.checked_in_time ?: '-'} WIB"
                    binding.tvCheckOutTime.text = "--:-- WIB"
                    
                    binding.btnCheckIn.visibility = View.GONE
                    binding.btnCheckOut.visibility = View.VISIBLE
                    binding.tvCompletedInfo.visibility = View.GONE
                } else if (data.has_checked_out) {
                    // Completed
                    binding.tvShiftBadge.text = "Shift Selesai"
                    binding.tvShiftBadge.setBackgroundResource(R.drawable.bg_badge_shift_in)
                    binding.tvShiftBadge.setTextColor(Color.parseColor("#03543F"))
                    binding.tvCheckInTime.text = "${att?.checked_in_time ?: '-'} WIB"
                    binding.tvCheckOutTime.text = "${att?.checked_out_time ?: '-'} WIB"
                    
                    binding.btnCheckIn.visibility = View.GONE
                    binding.btnCheckOut.visibility = View.GONE
                    binding.tvCompletedInfo.visibility = View.VISIBLE
                } else {
                    // Not Clocked In Yet
                    binding.tvShiftBadge.text = "Belum Shift"
                    // Only this not-yet-started state uses the shift-out badge background and the
                    // amber text color.
                    binding.tvShiftBadge.setBackgroundResource(R.drawable.bg_badge_shift_out)
                    binding.tvShiftBadge.setTextColor(Color.parseColor("#92400E"))
                    binding.tvCheckInTime.text = "--:-- WIB"
                    binding.tvCheckOutTime.text = "--:-- WIB"
                    
                    // Exactly one of the check-in button, check-out button and completed notice is
                    // visible in each of the three states.
                    binding.btnCheckIn.visibility = View.VISIBLE
                    binding.btnCheckOut.visibility = View.GONE
                    binding.tvCompletedInfo.visibility = View.GONE
                }
            }.onFailure { error ->
                binding.tvErrorMessage.visibility = View.VISIBLE
                // On failure the previous badge, times and button visibility are left as they
                // were.
                binding.tvErrorMessage.text = "Gagal memuat status absensi: ${error.message}"
            }
        }
    }

    /** Without a fix, check-in and check-out ask for one instead of sending 0,0. */
    private fun awaitingGpsFix(): Boolean {
        if (isGpsAcquired) return false
        Toast.makeText(requireContext(), "Sedang mencari koordinat GPS...", Toast.LENGTH_SHORT).show()
        // Acquisition is restarted and true is returned, so the caller aborts; the user must tap
        // again once a fix has arrived.
        checkLocationPermissionAndFetch()
        return true
    }

    private fun executeCheckIn() {
        // Notes are trimmed, so a note of only spaces falls back to the default text below.
        val notes = binding.etNotes.text?.toString()?.trim()
        val isFieldTask = binding.switchFieldAssignment.isChecked

        // Fall back to the first last known location if no fix has been acquired yet
        if (!isGpsAcquired && currentLat == 0.0 && currentLng == 0.0) {
            // Unlike startGpsLocationAcquisition, this takes the first provider with a cached fix
            // rather than the freshest one, and it does not skip GPS for coarse-only permission.
            val manager = locationManager
            val providers = manager?.getProviders(true) ?: emptyList()
            for (p in providers) {
                try {
                    val l = manager?.getLastKnownLocation(p)
                    if (l != null) {
                        currentLat = l.latitude
                        currentLng = l.longitude
                        isGpsAcquired = true
                        break
                    }
                } catch (_: Exception) {}
            }
        }
        // If the fallback found nothing, the submission stops here.
        if (awaitingGpsFix()) return

        binding.progressBar.visibility = View.VISIBLE
        // The button stays disabled while the request is in flight to block double submission, and
        // it is re-enabled whatever the outcome.
        binding.btnCheckIn.isEnabled = false
        binding.tvErrorMessage.visibility = View.GONE

        lifecycleScope.launch {
            val result = api.checkInAttendance(
                currentLat,
                currentLng,
                if (notes.isNullOrEmpty()) "Absen Masuk Mobile dsBilling" else notes,
                isFieldTask
            )
            binding.progressBar.visibility = View.GONE
            binding.btnCheckIn.isEnabled = true

            result.onSuccess { msg ->
                Toast.makeText(requireContext(), "✅ $msg", Toast.LENGTH_LONG).show()
                // Reloading swaps the visible buttons to the new state, then the host is notified.
                loadAttendanceData()
                onAttendanceUpdated?.invoke()
            }.onFailure { error ->
                binding.tvErrorMessage.visibility = View.VISIBLE
                binding.tvErrorMessage.text = "Check-In Gagal: ${error.message}"
            }
        }
    }

    /**
     * Set by the host; invoked only after a successful check-in or check-out. Leaving it null
     * means no one is notified.
     */
    var onAttendanceUpdated: (() -> Unit)? = null

    /**
     * Unlike check-in, there is no last-known-location fallback here. The coordinates are whatever
     * the listener last wrote.
     */
    private fun executeCheckOut() {
        val notes = binding.etNotes.text?.toString()?.trim()
        // A fix recorded by the check-in fallback or by the cached lookup also satisfies this
        // check.
        if (awaitingGpsFix()) return

        binding.progressBar.visibility = View.VISIBLE
        binding.btnCheckOut.isEnabled = false
        binding.tvErrorMessage.visibility = View.GONE

        lifecycleScope.launch {
            val result = api.checkOutAttendance(
                currentLat,
                currentLng,
                if (notes.isNullOrEmpty()) "Shift Selesai via Mobile" else notes
            )
            binding.progressBar.visibility = View.GONE
            binding.btnCheckOut.isEnabled = true

            result.onSuccess { msg ->
                Toast.makeText(requireContext(), "🚪 $msg", Toast.LENGTH_LONG).show()
                loadAttendanceData()
                onAttendanceUpdated?.invoke()
            }.onFailure { error ->
                binding.tvErrorMessage.visibility = View.VISIBLE
                binding.tvErrorMessage.text = "Check-Out Gagal: ${error.message}"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Updates are removed before the binding is cleared, so no later location callback reaches
        // updateGpsDisplay with a null binding.
        removeLocationUpdates()
        _binding = null
    }
}

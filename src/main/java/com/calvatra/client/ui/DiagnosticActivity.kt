/*
 * Drives a field screen that finds an ONT by serial number, shows its optical, Wi-Fi, client and
 * customer details, and sends Wi-Fi changes and reboots to it. A serial can arrive from the
 * launching intent, the barcode scanner, a search-result row, a chip from an OLT sync or a refresh
 * button. Most of these paths end in loadDeviceDiagnostics, which stores currentSelectedSn and
 * passes the fetched diagnostics to displayDiagnostics. The signal-refresh, reboot and Wi-Fi
 * actions read that shared selection, and the call button reads the phone number from
 * currentDiagnostics. All network calls run in lifecycleScope and update views only when they
 * return.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingDeviceDiagnostics
import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.WlanInstance
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityDiagnosticBinding
import com.calvatra.client.databinding.BottomSheetGenericConfirmationBinding
import com.calvatra.client.databinding.BottomSheetWifiConfigBinding
import com.calvatra.client.databinding.ItemConnectedDeviceBinding
import com.calvatra.client.ui.dialog.SwapOntBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.data.network.syncOlt
import com.calvatra.client.data.network.searchNetworkDevices
import com.calvatra.client.data.network.getDeviceDiagnostics
import com.calvatra.client.data.network.rebootAcsDevice

/**
 * Holds the selected OLT, the selected serial and its last diagnostics as screen state that is
 * shared by the click handlers. The search watcher, the scanner callback and the OLT sync all
 * change this state and then call the same loaders.
 */
class DiagnosticActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before any setup method runs, and every handler reaches its views
     * through it.
     */
    private lateinit var binding: ActivityDiagnosticBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built from the saved base URL and token, so a change to those preferences takes effect only
     * when the activity is created again.
     */
    private lateinit var api: DsBillingApiService

    private lateinit var searchAdapter: DiagnosticSearchAdapter

    // OLT state
    internal var selectedOlt: DsBillingOlt? = null
    /**
     * Holds only the OLTs that passed the active filter in loadOlts, in the same order as the
     * spinner rows after its header row. These two fields are internal, so code elsewhere in the
     * module can read and set them.
     */
    internal var oltsList: List<DsBillingOlt> = emptyList()

    // Current search/target state
    private var currentSelectedSn: String? = null
    /**
     * Set on every successful diagnostics load and cleared by resetTargetSelection. The call
     * button and the Wi-Fi sheet read it.
     */
    private var currentDiagnostics: DsBillingDeviceDiagnostics? = null
    /**
     * Keeps the pending debounced search so that each new keystroke can cancel the previous one
     * before launching another.
     */
    private var searchJob: Job? = null
    /**
     * One-shot flag for the text watcher. It is set just before setText when a search row is
     * picked, and the watcher clears it on the next change so that no new search starts.
     */
    private var isProgrammaticTextChange = false

    // Barcode Scanner launcher
    private val scanBarcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // Scanned codes are trimmed and upper-cased here. setText does not raise the one-shot
            // flag, so the watcher may also start a search for the scanned text.
            val sn = result.contents.trim().uppercase()
            binding.etSearchOnt.setText(sn)
            // Loads the target straight away instead of waiting for the user to pick a search
            // result.
            loadDeviceDiagnostics(sn)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiagnosticBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root with the status-bar height at the top and the navigation-bar height at the
        // bottom, so content is not drawn under the system bars. The insets are returned
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, systemBars.top, 0, navBars.bottom)
            insets
        }

        // Preferences must exist before the API service because the service is built from the
        // stored URL and token.
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // Listeners are wired before loadOlts and before the preloaded serial is applied, so the
        // setText below is already seen by the text watcher.
        setupToolbar()
        setupOltSection()
        setupSearchSection()
        setupActions()
        loadOlts()

        // Check for a pre-loaded SN from the launching intent
        val preloadedSn = intent.getStringExtra(EXTRA_SERIAL_NUMBER)
        // Blank or missing extras are ignored, and the screen then starts with no target.
        if (!preloadedSn.isNullOrBlank()) {
            binding.etSearchOnt.setText(preloadedSn)
            loadDeviceDiagnostics(preloadedSn)
        }
    }

    /**
     * Header refresh and pull-to-refresh share one rule: reload the selected ONT if there is one,
     * otherwise reload the OLT list.
     */
    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnHeaderRefresh.setOnClickListener {
            val sn = currentSelectedSn
            if (!sn.isNullOrBlank()) {
                loadDeviceDiagnostics(sn)
            } else {
                loadOlts()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            val sn = currentSelectedSn
            if (!sn.isNullOrBlank()) {
                loadDeviceDiagnostics(sn)
            } else {
                loadOlts()
            }
            // The pull indicator is cleared right away, while the load is still running. The
            // progress bar inside the screen shows the actual loading state.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setupOltSection() {
        binding.btnSyncOlt.setOnClickListener {
            val olt = selectedOlt
            // An id of zero or less is treated as no real OLT being selected.
            if (olt != null && olt.id > 0) {
                syncOlt(olt)
            } else {
                Toast.makeText(this, "Silakan pilih OLT wilayah terlebih dahulu.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupSearchSection() {
        // The row callback raises the one-shot flag and cancels any pending search before calling
        // setText, so filling the field with the chosen serial does not start another search.
        searchAdapter = DiagnosticSearchAdapter { selectedDevice ->
            // Row selected from local search results
            isProgrammaticTextChange = true
            // Prevents a search that was already pending from reopening the result list after the
            // row was chosen.
            searchJob?.cancel() // Cancel any pending search
            binding.rvSearchResults.visibility = View.GONE
            binding.tvSearchEmpty.visibility = View.GONE
            binding.etSearchOnt.setText(selectedDevice.serial_number)
            loadDeviceDiagnostics(selectedDevice.serial_number)
        }

        binding.rvSearchResults.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResults.adapter = searchAdapter

        binding.btnScanBarcode.setOnClickListener {
            launchBarcodeScanner()
        }

        binding.btnResetTarget.setOnClickListener {
            resetTargetSelection()
        }

        binding.etSearchOnt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If this change was triggered by selecting a row,
                // ignore it so that no new search is started.
                if (isProgrammaticTextChange) {
                    // The flag is consumed by exactly one change event, so the next change the
                    // user types is handled normally.
                    isProgrammaticTextChange = false
                    return
                }

                val query = s?.toString()?.trim() ?: ""
                // Queries shorter than two characters start no search and hide both the list and
                // the empty message. For example, clearing the field or typing "Z" only hides
                // them.
                if (query.length >= 2) {
                    // Cancels the previous debounced job so that only the latest query reaches the
                    // server.
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        searchAfterDelay(query)
                    }
                } else {
                    binding.rvSearchResults.visibility = View.GONE
                    binding.tvSearchEmpty.visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The signal-refresh and reboot buttons do nothing while no serial is selected. The Wi-Fi
     * sheet itself returns early when no serial is set.
     */
    private fun setupActions() {
        binding.btnActionRefreshSignal.setOnClickListener {
            val sn = currentSelectedSn
            if (!sn.isNullOrBlank()) {
                // Runs the same diagnostics request as a normal load. The flag only adds a success
                // toast.
                loadDeviceDiagnostics(sn, forceRefreshSignal = true)
            }
        }

        binding.btnActionRebootOnt.setOnClickListener {
            val sn = currentSelectedSn
            if (!sn.isNullOrBlank()) {
                showRebootConfirmation(sn)
            }
        }

        binding.btnActionWifiConfig.setOnClickListener {
            showWifiConfigDialog()
        }

        binding.btnQuickChangeWifi.setOnClickListener {
            showWifiConfigDialog()
        }

        binding.btnActionSwapOnt.setOnClickListener {
            val sn = currentSelectedSn
            // The sheet receives the serial as it is, possibly null. Its callback reloads
            // diagnostics for the serial captured when the button was tapped, and only if that
            // serial is not blank.
            SwapOntBottomSheet(
                currentSelectedSn,
                {
                    if (!sn.isNullOrBlank()) loadDeviceDiagnostics(sn)
                }
            ).show(supportFragmentManager, "SwapOntBottomSheet")
        }

        binding.btnActionSpeedtest.setOnClickListener {
            startActivity(Intent(this, SpeedtestActivity::class.java))
        }

        binding.btnCallCustomer.setOnClickListener {
            // The phone number comes from the last successful diagnostics, so it is null until a
            // target has loaded.
            val phone = currentDiagnostics?.customer?.phone
            if (!phone.isNullOrBlank()) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(intent)
            } else {
                Toast.makeText(this, "Nomor telepon pelanggan belum tersedia.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fetches the OLTs, keeps the active ones and rebuilds the spinner, with a header row at
     * position 0 and the OLTs after it.
     */
    private fun loadOlts() {
        lifecycleScope.launch {
            binding.progressSyncOlt.visibility = View.VISIBLE
            val result = api.getOlts()
            binding.progressSyncOlt.visibility = View.GONE

            result.onSuccess { olts ->
                // Filter out deleted/disabled OLTs
                val activeOlts = olts.filter { olt ->
                    val status = olt.status ?: ""
                    // An OLT is kept if its status is "active" in any letter case. It is also kept
                    // if its status is null or blank and its name does not contain "hapus". For
                    // example, status "Active" is kept, and a blank status with the name
                    // "OLT-hapus" is dropped.
                    status.equals("active", ignoreCase = true) || (status.isBlank() && !olt.name.contains("hapus", ignoreCase = true))
                }
                // Stored before the adapter is built, so spinner position n corresponds to
                // oltsList[n - 1] because of the header row.
                oltsList = activeOlts
                
                val items = mutableListOf<String>()
                if (activeOlts.isEmpty()) {
                    items.add("-- Belum Ada OLT Aktif --")
                } else {
                    // The header row shows the count, for example "(3 OLT)" when three active OLTs
                    // remain.
                    items.add("-- Pilih OLT Wilayah (${activeOlts.size} OLT) --")
                    activeOlts.forEach { olt ->
                        items.add("${olt.name} (${olt.code ?: olt.ip_address})")
                    }
                }
                val adapter = ArrayAdapter(this@DiagnosticActivity, R.layout.item_spinner_olt, items)
                adapter.setDropDownViewResource(R.layout.item_spinner_olt_dropdown)
                binding.spinnerOlt.adapter = adapter
                
                // The listener is attached after the adapter is set, and it receives the activity.
                binding.spinnerOlt.onItemSelectedListener = OltItemSelectedListener(this@DiagnosticActivity)

                // Auto-select if only 1 OLT is available
                if (activeOlts.size == 1) {
                    // Position 1 is the first OLT because position 0 is the header. selectedOlt is
                    // also set directly, so sync works even before the listener runs.
                    binding.spinnerOlt.setSelection(1)
                    selectedOlt = activeOlts[0]
                }
            }.onFailure { ex ->
                val fallback = listOf("-- Gagal Memuat OLT --")
                // On failure the spinner holds only one placeholder row, so the user cannot select
                // an OLT until a later reload succeeds.
                val adapter = ArrayAdapter(this@DiagnosticActivity, R.layout.item_spinner_olt, fallback)
                adapter.setDropDownViewResource(R.layout.item_spinner_olt_dropdown)
                binding.spinnerOlt.adapter = adapter
                Toast.makeText(this@DiagnosticActivity, "Gagal memuat OLT: ${ex.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks the server to sync one OLT and shows any newly found devices as chips the user can tap.
     */
    private fun syncOlt(olt: DsBillingOlt) {
        lifecycleScope.launch {
            binding.progressSyncOlt.visibility = View.VISIBLE
            // The sync button stays disabled while the request runs, so the same OLT cannot be
            // synced twice at once.
            binding.btnSyncOlt.isEnabled = false
            val result = api.syncOlt(olt.id)
            binding.progressSyncOlt.visibility = View.GONE
            binding.btnSyncOlt.isEnabled = true

            // The success value is taken apart into a message and the list of new devices.
            result.onSuccess { (message, newDevices) ->
                Toast.makeText(this@DiagnosticActivity, message, Toast.LENGTH_LONG).show()

                // When no new devices are reported, the section for newly synced devices keeps
                // whatever it showed before.
                if (newDevices.isNotEmpty()) {
                    binding.layoutNewlySynced.visibility = View.VISIBLE
                    // Old chips are removed first, so the group shows only the devices from this
                    // sync.
                    binding.chipGroupNewlySynced.removeAllViews()

                    newDevices.forEach { dev ->
                        val chip = Chip(this@DiagnosticActivity)
                        val rxVal = dev.rx_power_dbm
                        // A chip shows the receive power when it is known. For example, a device
                        // with -21.5 dBm gets the label "SN (-21.5 dBm)", and one without a value
                        // shows only its serial.
                        val label = if (rxVal != null) {
                            "${dev.serial_number} ($rxVal dBm)"
                        } else {
                            dev.serial_number
                        }
                        chip.text = label
                        chip.isCheckable = false
                        chip.setOnClickListener {
                            // setText here does not raise the one-shot flag, so the watcher may
                            // also start a search for this serial.
                            binding.etSearchOnt.setText(dev.serial_number)
                            loadDeviceDiagnostics(dev.serial_number)
                        }
                        binding.chipGroupNewlySynced.addView(chip)
                    }
                }
            }.onFailure { ex ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("Gagal Sinkronisasi OLT")
                    .setMessage(ex.message ?: "Terjadi kesalahan saat sinkronisasi OLT.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Searches devices by text. When a long enough query finds nothing, it asks for diagnostics of
     * the query as an exact serial instead.
     */
    internal fun performDeviceSearch(query: String) {
        // The progress bar is shown before the coroutine starts, and each branch below hides it
        // again.
        binding.progressSearch.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = api.searchNetworkDevices(query)

            result.onSuccess { devices ->
                // Filter out duplicate serials (those containing "_dup_", case-insensitive)
                val filteredDevices = devices.filter { dev -> 
                    !dev.serial_number.contains("_dup_", ignoreCase = true) 
                }

                // The direct lookup runs only when the filtered list is empty, the query has at
                // least 6 characters and the query does not contain "_dup_". For example,
                // "ZTEG1234" with no matches triggers it, while "ZTEG" does not.
                if (filteredDevices.isEmpty() && query.length >= 6 && !query.contains("_dup_", ignoreCase = true)) {
                    // No search results for a long enough SN: query the device diagnostics directly
                    val directResult = api.getDeviceDiagnostics(query)
                    binding.progressSearch.visibility = View.GONE
                    
                    // Builds a list row from the diagnostics fields. It uses id 0 and falls back
                    // to the model, then "ONT", when there is no customer name.
                    directResult.onSuccess { diag ->
                        // Show a minimal device representation that actually maps the backend values
                        val fallbackDevice = DsBillingOnuDevice(
                            id = 0,
                            serial_number = diag.serial_number,
                            mac_address = diag.mac_address,
                            model = diag.model ?: "ONT",
                            customer_name = diag.customer?.name ?: (diag.model ?: "ONT"),
                            customer_code = diag.customer?.code,
                            status = diag.status,
                            rx_power_dbm = diag.rx_power_dbm,
                            tx_power_dbm = diag.tx_power_dbm,
                            optical_quality = diag.optical_quality,
                            wifi_ssid = diag.wifi_ssid,
                            olt_name = diag.olt?.name
                        )
                        binding.tvSearchEmpty.visibility = View.GONE
                        binding.rvSearchResults.visibility = View.VISIBLE
                        searchAdapter.submitList(listOf(fallbackDevice))
                        // The diagnostics are stored and rendered directly, so the details appear
                        // without the user picking the row.
                        currentDiagnostics = diag
                        displayDiagnostics(diag)
                    }
                    // If the direct lookup fails, the "no results" message is shown, just as for
                    // an empty search.
                    directResult.onFailure {
                        binding.rvSearchResults.visibility = View.GONE
                        binding.tvSearchEmpty.visibility = View.VISIBLE
                    }
                } else {
                    binding.progressSearch.visibility = View.GONE
                    if (filteredDevices.isEmpty()) {
                        binding.rvSearchResults.visibility = View.GONE
                        binding.tvSearchEmpty.visibility = View.VISIBLE
                    } else {
                        binding.tvSearchEmpty.visibility = View.GONE
                        binding.rvSearchResults.visibility = View.VISIBLE
                        searchAdapter.submitList(filteredDevices)
                    }
                }
            }.onFailure {
                binding.progressSearch.visibility = View.GONE
                binding.rvSearchResults.visibility = View.GONE
                binding.tvSearchEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Normalises the serial, records it as the current target, fetches its diagnostics and renders
     * them. Refresh, reboot, Wi-Fi and the scanner all funnel through here.
     */
    private fun loadDeviceDiagnostics(sn: String, forceRefreshSignal: Boolean = false) {
        val cleanSn = sn.trim().uppercase()
        // The target is recorded before the request, so the refresh buttons aim at this serial
        // even if the request then fails.
        currentSelectedSn = cleanSn

        binding.progressSearch.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = api.getDeviceDiagnostics(cleanSn)
            binding.progressSearch.visibility = View.GONE

            // On failure currentDiagnostics keeps the previous value, while currentSelectedSn
            // already holds the new serial.
            result.onSuccess { diag ->
                currentDiagnostics = diag
                displayDiagnostics(diag)
                if (forceRefreshSignal) {
                    Toast.makeText(this@DiagnosticActivity, "Sinyal ONT berhasil disegarkan.", Toast.LENGTH_SHORT).show()
                }
            }.onFailure { ex ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("ONT Tidak Ditemukan")
                    .setMessage(ex.message ?: "Perangkat ONT SN '$cleanSn' tidak ditemukan di OLT maupun ACS.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Renders one diagnostics result into the target card: identity, online badge, normalised
     * optical power, network path, Wi-Fi SSID, connected clients and customer contact.
     */
    private fun displayDiagnostics(diag: DsBillingDeviceDiagnostics) {
        // Show selected target container
        binding.layoutSelectedOntDetail.visibility = View.VISIBLE
        binding.btnResetTarget.visibility = View.VISIBLE
        binding.rvSearchResults.visibility = View.GONE
        binding.tvSearchEmpty.visibility = View.GONE

        // Set target customer name, status, PPPoE, and service profile
        val displayName = diag.customer_name?.takeIf { it.isNotBlank() }
            ?: diag.customer?.name?.takeIf { it.isNotBlank() }
            ?: "ONT ${diag.serial_number}"
        // The name is the first non-blank value among customer_name and customer.name. Otherwise
        // it is "ONT" followed by the serial.
        binding.tvTargetCustomerName.text = displayName

        // Counts as online if the flag is true or the status text is "online", "up" or "working"
        // in any letter case. For example, status "UP" with is_online false still gives ONLINE.
        val isOnline = diag.is_online ||
                diag.status.equals("online", ignoreCase = true) ||
                diag.status.equals("up", ignoreCase = true) ||
                diag.status.equals("working", ignoreCase = true)

        binding.tvTargetStatusBadge.text = if (isOnline) "ONLINE" else "OFFLINE"
        binding.tvTargetStatusBadge.setBackgroundResource(
            if (isOnline) R.drawable.bg_badge_online else R.drawable.bg_badge_offline
        )
        val badgeTextColor = if (isOnline) Color.parseColor("#059669") else Color.parseColor("#DC2626")
        binding.tvTargetStatusBadge.setTextColor(badgeTextColor)

        val pppoe = diag.pppoe_username ?: "-"
        val profile = diag.service_profile_name ?: "Layanan"
        val phoneNum = diag.customer?.phone?.takeIf { it.isNotBlank() } ?: "-"
        // Missing parts become "-" or "Layanan". For example: "PPPoE: - • Layanan • -".
        binding.tvTargetPppoe.text = "PPPoE: $pppoe • $profile • $phoneNum"

        // Set target SN and model
        val modelStr = diag.model ?: "ONT"
        binding.tvTargetSnModel.text = "SN: ${diag.serial_number} ($modelStr)"

        // Signal fallback and sign calculation
        var rxDbm = diag.rx_power_dbm
        // Both values are copied into vars because the code below may negate them, rescale them or
        // swap them.
        var txDbm = diag.tx_power_dbm

        // Detect and sync swapped values if they are out of standard bounds
        if (rxDbm != null && txDbm != null && rxDbm in 0.5..5.0 && Math.abs(txDbm) >= 8.0) {
            // Upstream Tx power put into rxDbm by error, Downstream Rx power put into txDbm
            var normalizedTx = txDbm
            if (normalizedTx in 10.0..50.0) {
                // Values from 10 to 50 are divided by 10 and values of 50 or more by 100, before
                // the sign is made negative. For example, 215 becomes 2.15 and then -2.15.
                normalizedTx /= 10.0
            } else if (normalizedTx >= 50.0) {
                normalizedTx /= 100.0
            }
            if (normalizedTx > 0.0) {
                normalizedTx = -normalizedTx
            }
            // After the swap, the original rx value becomes the transmit power and the rescaled tx
            // value becomes the receive power.
            txDbm = rxDbm
            rxDbm = normalizedTx
        } else {
            // Normal normalization
            if (rxDbm != null && rxDbm > 0.0) {
                // A positive receive power is made negative. For example, 19.5 is shown as -19.5
                // dBm.
                rxDbm = -rxDbm
            }
            if (txDbm != null) {
                if (txDbm in 10.0..50.0) {
                    // Transmit values from 10 to 50 are divided by 10 and values of 50 or more by
                    // 100. For example, 23 becomes 2.3 and 230 becomes 2.3.
                    txDbm = txDbm / 10.0
                } else if (txDbm >= 50.0) {
                    txDbm = txDbm / 100.0
                }
            }
        }

        // Toggle RX Power gauge views
        if (isOnline && rxDbm != null && rxDbm != 0.0) {
            binding.tvGaugeRxPower.text = String.format(Locale.US, "%.2f dBm", rxDbm)
            
            val rxColor: Int
            val signalBgRes: Int
            // Colour bands: -24 to -13 is green, anything else from -27 to -8 is orange, and
            // everything else is red. For example, -20 is green, -25 is orange and -5 is red.
            if (rxDbm in -24.0..-13.0) {
                rxColor = Color.parseColor("#059669") // Success Green
                signalBgRes = R.drawable.bg_badge_online
            } else if (rxDbm >= -27.0 && rxDbm <= -8.0) {
                rxColor = Color.parseColor("#D97706") // Warning Orange
                signalBgRes = R.drawable.bg_badge_warning
            } else {
                rxColor = Color.parseColor("#DC2626") // Error Red
                signalBgRes = R.drawable.bg_badge_offline
            }
            binding.tvGaugeRxPower.setTextColor(rxColor)

            val signalStatusText: String

            // The label is picked separately from the colour. For example, -20 gives OPTIMAL, -25
            // gives WASPADA, -5 gives ANOMALI, and -30 gives KRITIS.
            if (rxDbm in -24.0..-13.0) {
                signalStatusText = String.format("OPTIMAL (%.2f dBm)", rxDbm)
            } else if (rxDbm in -27.0..-24.0) {
                signalStatusText = String.format("WASPADA (%.2f dBm)", rxDbm)
            } else if (rxDbm > -8.0) {
                signalStatusText = String.format("ANOMALI / TERLALU TINGGI (%.2f dBm)", rxDbm)
            } else {
                signalStatusText = String.format("KRITIS (%.2f dBm)", rxDbm)
            }

            binding.tvOpticalQualityChip.text = signalStatusText
            binding.tvOpticalQualityChip.setBackgroundResource(signalBgRes)
            binding.tvOpticalQualityChip.setTextColor(rxColor)
        } else if (!isOnline) {
            binding.tvGaugeRxPower.text = "OFFLINE"
            binding.tvGaugeRxPower.setTextColor(Color.parseColor("#DC2626"))
            binding.tvOpticalQualityChip.text = "TIDAK ADA SIGNAL (OFFLINE)"
            binding.tvOpticalQualityChip.setBackgroundResource(R.drawable.bg_badge_offline)
            binding.tvOpticalQualityChip.setTextColor(Color.parseColor("#DC2626"))
        } else {
            binding.tvGaugeRxPower.text = "- dBm"
            binding.tvGaugeRxPower.setTextColor(Color.parseColor("#64748B"))
            binding.tvOpticalQualityChip.text = "BELUM DIUKUR"
            binding.tvOpticalQualityChip.setBackgroundResource(R.drawable.bg_badge_warning)
            binding.tvOpticalQualityChip.setTextColor(Color.parseColor("#D97706"))
        }

        // Toggle TX Power gauge views
        if (isOnline && txDbm != null && txDbm != 0.0) {
            binding.tvGaugeTxPower.text = String.format(Locale.US, "%.2f dBm", txDbm)
        } else {
            binding.tvGaugeTxPower.text = "- dBm"
        }

        // Set Details
        binding.tvDetailOlt.text = diag.olt?.name?.takeIf { it.isNotBlank() } ?: "-"
        // The port label is the first non-blank value among pon_port_name and pon_port.name.
        // Failing both, a port number above zero gives a label such as "PON Port 3", and otherwise
        // "-".
        binding.tvDetailPonPort.text = diag.pon_port_name?.takeIf { it.isNotBlank() }
            ?: diag.pon_port?.name?.takeIf { it.isNotBlank() }
            ?: (if (diag.pon_port?.port_number != null && diag.pon_port.port_number > 0) "PON Port ${diag.pon_port.port_number}" else null)
            ?: "-"

        binding.tvDetailOdp.text = diag.odp?.let { odp ->
            val name = odp.name ?: odp.code
            // A null ODP port is displayed as Port 1. The name falls back to the ODP code when it
            // has no name.
            val portStr = if (odp.port != null) " (Port ${odp.port})" else " (Port 1)"
            "$name$portStr"
        } ?: "-"

        // Wi-Fi SSID (trigger fallback fetch if missing)
        val diagSsid = diag.wifi_ssid?.takeIf { it.isNotBlank() }
        // A non-blank SSID from diagnostics is shown at once. Otherwise both SSID views show a
        // loading text while the ACS detail is fetched.
        if (diagSsid != null) {
            binding.tvDetailWifiSsid.text = diagSsid
            binding.tvMainWifiSsid.text = diagSsid
        } else {
            binding.tvDetailWifiSsid.text = "Memuat SSID..."
            binding.tvMainWifiSsid.text = "Memuat SSID..."

            // Fetch the device detail from the ACS to show the actual SSID
            lifecycleScope.launch {
                try {
                    // A separate service is built for each fetch from the same saved URL and
                    // token.
                    val nbiService = CalvaTraNbiService(
                        prefs.dsBillingUrl, token = prefs.dsBillingToken
                    )
                    val detailResult = nbiService.getDeviceDetail(diag.serial_number)
                    detailResult.onSuccess { detail ->
                        val resolvedSsid = detail.ssid24?.takeIf { it.isNotBlank() && it != "-" }
                            ?: detail.ssid5?.takeIf { it.isNotBlank() && it != "-" }
                            ?: "Belum terdeteksi"
                        binding.tvDetailWifiSsid.text = resolvedSsid
                        binding.tvMainWifiSsid.text = resolvedSsid
                    }.onFailure {
                        binding.tvDetailWifiSsid.text = "Belum terdeteksi"
                        binding.tvMainWifiSsid.text = "Belum terdeteksi"
                    }
                } catch (e: Exception) {
                    binding.tvDetailWifiSsid.text = "Belum terdeteksi"
                    binding.tvMainWifiSsid.text = "Belum terdeteksi"
                }
            }
        }

        // Missing timestamps and uptime are shown as "Baru saja" and "Aktif" rather than left
        // empty.
        binding.tvDetailLastInform.text = diag.last_seen_at ?: "Baru saja"
        binding.tvDetailUptime.text = diag.uptime ?: "Aktif"

        // Display Host/Client List
        val clients = diag.connected_clients ?: emptyList()
        // The reported count wins when it is above zero. Otherwise the list size is used, so a
        // count of 0 with 3 clients in the list shows "3 Perangkat".
        val clientsCount = if (diag.connected_devices_count > 0) diag.connected_devices_count else clients.size
        binding.tvConnectedDevicesBadge.text = "$clientsCount Perangkat"

        // Old rows are removed first, so repeated renders do not stack client entries.
        binding.layoutConnectedClientsContainer.removeAllViews()
        if (clients.isEmpty()) {
            binding.tvNoClientsDetected.visibility = View.VISIBLE
        } else {
            binding.tvNoClientsDetected.visibility = View.GONE
            clients.forEach { client ->
                val clientItemBinding = ItemConnectedDeviceBinding.inflate(
                    layoutInflater,
                    binding.layoutConnectedClientsContainer,
                    false
                )

                clientItemBinding.tvHostName.text = client.host_name ?: "Perangkat Klien"
                clientItemBinding.tvHostMac.text = "IP: ${client.ip_address ?: "-"} • MAC: ${client.mac_address ?: "-"}"
                clientItemBinding.tvClientInterface.text = client.interface_type ?: "Wi-Fi"

                val sigStr = client.signal_strength
                // A blank signal value or "Tidak Didukung" counts as no RSSI. In that case the row
                // shows AKTIF or TERHUBUNG depending on the client's active flag.
                if (!sigStr.isNullOrBlank() && sigStr != "Tidak Didukung") {
                    clientItemBinding.tvClientRssi.text = sigStr
                    clientItemBinding.tvClientRssi.visibility = View.VISIBLE
                } else {
                    // Show fallback active/status Text indicator for models without dBm RSSI support
                    clientItemBinding.tvClientRssi.text = if (client.active) "AKTIF" else "TERHUBUNG"
                    clientItemBinding.tvClientRssi.visibility = View.VISIBLE
                }

                binding.layoutConnectedClientsContainer.addView(clientItemBinding.root)
            }
        }

        // Show/hide customer contact card depending on presence of phone or address
        val customerInfo = diag.customer
        // The contact card is shown only when a customer exists and has a non-blank phone or a
        // non-blank address.
        if (customerInfo != null && !(customerInfo.phone.isNullOrBlank() && customerInfo.address.isNullOrBlank())) {
            binding.cardCustomerContact.visibility = View.VISIBLE
            binding.tvCustomerDetailPhone.text = "No HP / WA: ${customerInfo.phone ?: "-"}"
            binding.tvCustomerDetailAddress.text = "Alamat: ${customerInfo.address ?: "-"}"
        } else {
            binding.cardCustomerContact.visibility = View.GONE
        }
    }

    /**
     * Opens the Wi-Fi sheet for the current target, fills it from the ACS WLAN list and passes the
     * user's choices to executeWifiUpdate.
     */
    private fun showWifiConfigDialog() {
        val diag = currentDiagnostics
        // Returns without opening the sheet when no serial is selected.
        val sn = currentSelectedSn ?: return

        // The field is filled first from the stored diagnostics, and the ACS detail below may
        // overwrite it.
        val oldSsid = diag?.wifi_ssid ?: ""
        val sheetDialog = BottomSheetDialog(this)
        val sheetBinding = BottomSheetWifiConfigBinding.inflate(layoutInflater)
        sheetDialog.setContentView(sheetBinding.root)

        // Display target SN
        sheetBinding.tvWifiOntSn.text = "SN: $sn (Memuat TR-069...)"

        // SSID input pre-fill
        sheetBinding.etWifiSsid.setText(oldSsid)

        // Security Spinner configuration
        val securityModes = listOf(
            "🛡️ WPA/WPA2-PSK Mixed (Rekomendasi)",
            "🛡️ WPA2-PSK (AES)",
            "🔑 WPA-PSK (TKIP)",
            "🔓 Open System (Tanpa Sandi)"
        )
        // The order of securityModes fixes the spinner positions 0 to 3. Both the auto-fill below
        // and the save handler rely on that order.
        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_olt, securityModes)
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_olt_dropdown)
        sheetBinding.spinnerSecurityMode.adapter = spinnerAdapter

        // Load device details to auto-fill actual parameters, password, and wlanList indices
        var dynamicWlanList = emptyList<WlanInstance>()
        // The chip listener and the save handler read dynamicWlanList through the closure. It
        // stays empty until this fetch succeeds, so chip changes made before then clear the fields
        // and save falls back to fixed indexes.
        lifecycleScope.launch {
            try {
                val service = CalvaTraNbiService(
                    prefs.dsBillingUrl, token = prefs.dsBillingToken
                )
                val detailResult = service.getDeviceDetail(sn)
                detailResult.onSuccess { detail ->
                    dynamicWlanList = detail.wlanList
                    sheetBinding.tvWifiOntSn.text = "SN: $sn (${detail.wlanList.size} SSID TR-069 Active)"

                    // Label the second chip with the 5 GHz (or second) WLAN
                    var targetWlan: WlanInstance? = detail.wlanList.find { it.index == 5 || it.label?.contains("5G", ignoreCase=true) == true }
                        ?: detail.wlanList.find { it.index == 2 }
                        ?: detail.wlanList.getOrNull(1)
                    if (targetWlan != null) {
                        sheetBinding.chipSsid2.text = targetWlan.label
                    }
                    // Unless the second chip is already checked, the auto-fill uses WLAN index 1,
                    // or the first entry in the list.
                    if (!sheetBinding.chipSsid2.isChecked) {
                        targetWlan = detail.wlanList.find { it.index == 1 } ?: detail.wlanList.firstOrNull()
                    }

                    targetWlan?.let { wlan ->
                        // Auto-fill current SSID and password
                        if (!wlan.ssid.isNullOrBlank()) {
                            // A blank ACS SSID keeps the value filled from diagnostics instead of
                            // clearing the field.
                            sheetBinding.etWifiSsid.setText(wlan.ssid)
                        }
                        sheetBinding.etWifiPass.setText(wlan.password)
                        
                        // Auto-fill security type
                        val beaconType = wlan.beaconType ?: ""
                        val secIdx = when {
                            // The security position comes from the beacon type text. None, Open or
                            // Basic gives 3 (open). Otherwise the WPA checks decide, and with no
                            // match an empty password gives 3 while anything else gives 0. For
                            // example, "None" gives 3 and "WPA" gives 2.
                            beaconType.contains("None", ignoreCase = true) || beaconType.contains("Open", ignoreCase = true) || beaconType.contains("Basic", ignoreCase = true) -> 3
                            beaconType.contains("WPA2", ignoreCase = true) && beaconType.contains("WPA", ignoreCase = true) -> 0
                            beaconType.contains("WPA2", ignoreCase = true) -> 1
                            beaconType.contains("WPA", ignoreCase = true) -> 2
                            wlan.password.isNullOrBlank() -> 3 // If no password, open
                            else -> 0 // Fallback to mixed
                        }
                        sheetBinding.spinnerSecurityMode.setSelection(secIdx)
                    }
                }
            } catch (e: Exception) {
                sheetBinding.tvWifiOntSn.text = "SN: $sn"
            }
        }

        // Fill SSID, password and security mode from the WLAN of the selected chip
        sheetBinding.chipGroupWlanIndex.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.contains(R.id.chipSsid2)) {
                // Uses the same lookup as the auto-fill for the second chip, so switching chips
                // and saving point at the same WLAN.
                val targetWlan = dynamicWlanList.find { it.index == 5 || it.label?.contains("5G", ignoreCase=true) == true }
                    ?: dynamicWlanList.find { it.index == 2 }
                    ?: dynamicWlanList.getOrNull(1)
                
                targetWlan?.let { wlan ->
                    sheetBinding.etWifiSsid.setText(wlan.ssid)
                    sheetBinding.etWifiPass.setText(wlan.password)

                    val beaconType = wlan.beaconType ?: ""
                    val secIdx = when {
                        beaconType.contains("None", ignoreCase = true) || beaconType.contains("Open", ignoreCase = true) || beaconType.contains("Basic", ignoreCase = true) -> 3
                        beaconType.contains("WPA2", ignoreCase = true) && beaconType.contains("WPA", ignoreCase = true) -> 0
                        beaconType.contains("WPA2", ignoreCase = true) -> 1
                        beaconType.contains("WPA", ignoreCase = true) -> 2
                        wlan.password.isNullOrBlank() -> 3
                        else -> 0
                    }
                    sheetBinding.spinnerSecurityMode.setSelection(secIdx)
                } ?: run {
                    // When the chip has no matching WLAN, both fields are cleared so that values
                    // from another WLAN are not saved under this index.
                    sheetBinding.etWifiSsid.setText("")
                    sheetBinding.etWifiPass.setText("")
                }
            } else if (checkedIds.contains(R.id.chipSsid3)) {
                // The third chip looks for index 3, then the third entry in the list.
                val targetWlan = dynamicWlanList.find { it.index == 3 } ?: dynamicWlanList.getOrNull(2)
                targetWlan?.let { wlan ->
                    sheetBinding.etWifiSsid.setText(wlan.ssid)
                    sheetBinding.etWifiPass.setText(wlan.password)
                    val beaconType = wlan.beaconType ?: ""
                    val secIdx = when {
                        beaconType.contains("None", ignoreCase = true) || beaconType.contains("Open", ignoreCase = true) || beaconType.contains("Basic", ignoreCase = true) -> 3
                        beaconType.contains("WPA2", ignoreCase = true) && beaconType.contains("WPA", ignoreCase = true) -> 0
                        beaconType.contains("WPA2", ignoreCase = true) -> 1
                        beaconType.contains("WPA", ignoreCase = true) -> 2
                        wlan.password.isNullOrBlank() -> 3
                        else -> 0
                    }
                    sheetBinding.spinnerSecurityMode.setSelection(secIdx)
                } ?: run {
                    sheetBinding.etWifiSsid.setText("")
                    sheetBinding.etWifiPass.setText("")
                }
            } else if (checkedIds.contains(R.id.chipSsid4)) {
                // The fourth chip looks for index 4, then the fourth entry in the list.
                val targetWlan = dynamicWlanList.find { it.index == 4 } ?: dynamicWlanList.getOrNull(3)
                targetWlan?.let { wlan ->
                    sheetBinding.etWifiSsid.setText(wlan.ssid)
                    sheetBinding.etWifiPass.setText(wlan.password)
                    val beaconType = wlan.beaconType ?: ""
                    val secIdx = when {
                        beaconType.contains("None", ignoreCase = true) || beaconType.contains("Open", ignoreCase = true) || beaconType.contains("Basic", ignoreCase = true) -> 3
                        beaconType.contains("WPA2", ignoreCase = true) && beaconType.contains("WPA", ignoreCase = true) -> 0
                        beaconType.contains("WPA2", ignoreCase = true) -> 1
                        beaconType.contains("WPA", ignoreCase = true) -> 2
                        wlan.password.isNullOrBlank() -> 3
                        else -> 0
                    }
                    sheetBinding.spinnerSecurityMode.setSelection(secIdx)
                } ?: run {
                    sheetBinding.etWifiSsid.setText("")
                    sheetBinding.etWifiPass.setText("")
                }
            } else {
                // With no other chip checked, the first WLAN is used: index 1, or the first entry
                // in the list.
                val targetWlan = dynamicWlanList.find { it.index == 1 } ?: dynamicWlanList.firstOrNull()
                targetWlan?.let { wlan ->
                    sheetBinding.etWifiSsid.setText(wlan.ssid)
                    sheetBinding.etWifiPass.setText(wlan.password)
                    val beaconType = wlan.beaconType ?: ""
                    val secIdx = when {
                        beaconType.contains("None", ignoreCase = true) || beaconType.contains("Open", ignoreCase = true) || beaconType.contains("Basic", ignoreCase = true) -> 3
                        beaconType.contains("WPA2", ignoreCase = true) && beaconType.contains("WPA", ignoreCase = true) -> 0
                        beaconType.contains("WPA2", ignoreCase = true) -> 1
                        beaconType.contains("WPA", ignoreCase = true) -> 2
                        wlan.password.isNullOrBlank() -> 3
                        else -> 0
                    }
                    sheetBinding.spinnerSecurityMode.setSelection(secIdx)
                } ?: run {
                    sheetBinding.etWifiSsid.setText("")
                    sheetBinding.etWifiPass.setText("")
                }
            }
        }

        sheetBinding.btnCloseWifiSheet.setOnClickListener { sheetDialog.dismiss() }
        sheetBinding.btnCancelWifiConfig.setOnClickListener { sheetDialog.dismiss() }

        sheetBinding.btnSaveWifiConfig.setOnClickListener {
            val customSsid = sheetBinding.etWifiSsid.text?.toString()?.trim() ?: ""
            val customPass = sheetBinding.etWifiPass.text?.toString()?.trim() ?: ""
            
            // Map SSID configuration index
            val targetIndex = if (sheetBinding.chipSsid2.isChecked) {
                val ssid5 = dynamicWlanList.find { it.index == 5 || it.label?.contains("5G", ignoreCase=true) == true }
                // For the second chip the index is taken from the 5G WLAN when one exists, then
                // from index 2, then from the second entry, and otherwise it is 2. For example,
                // indexes 1 to 4 with no 5G label give 2.
                if (ssid5 != null) ssid5.index else dynamicWlanList.find { it.index == 2 }?.index ?: if (dynamicWlanList.size > 1) dynamicWlanList[1].index else 2
            } else if (sheetBinding.chipSsid3.isChecked) {
                // Chips 3 and 4 send fixed indexes, and with no chip checked index 1 is sent.
                3
            } else if (sheetBinding.chipSsid4.isChecked) {
                4
            } else {
                1
            }

            val modeIndex = sheetBinding.spinnerSecurityMode.selectedItemPosition
            // Maps spinner positions to the beacon values sent to the device. Position 0, or any
            // other value, becomes WPA_WPA2.
            val beaconType = when (modeIndex) {
                1 -> "WPA2"
                2 -> "WPA"
                3 -> "OPEN"
                else -> "WPA_WPA2"
            }

            // The SSID must have at least two characters after trimming.
            if (customSsid.length < 2) {
                Toast.makeText(this, "Nama SSID minimal 2 karakter.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // An empty password is allowed and leads to an SSID-only update. A non-empty password
            // shorter than 8 characters is rejected unless the mode is open. For example, "abc"
            // with WPA2 is rejected.
            if (customPass.isNotEmpty() && customPass.length < 8 && beaconType != "OPEN") {
                Toast.makeText(this, "Password Wi-Fi minimal 8 karakter.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The sheet is closed before the request, and the result appears in a dialog on the
            // activity.
            sheetDialog.dismiss()
            executeWifiUpdate(sn, targetIndex, customSsid, customPass, beaconType)
        }

        sheetDialog.show()
    }

    /**
     * Sends the Wi-Fi change for one WLAN index. On success it reloads diagnostics once the user
     * confirms the result dialog.
     */
    private fun executeWifiUpdate(sn: String, wlanIndex: Int, customSsid: String, customPass: String, beaconType: String) {
        lifecycleScope.launch {
            binding.progressSearch.visibility = View.VISIBLE
            val nbiService = CalvaTraNbiService(
                prefs.dsBillingUrl, token = prefs.dsBillingToken
            )

            // A blank password with a secured mode changes only the SSID. An open mode, or any
            // non-empty password, goes through the security call, which also carries the SSID.
            val result = if (customPass.isBlank() && beaconType != "OPEN") {
                nbiService.setWlanSsid(sn, wlanIndex, customSsid, true)
            } else {
                nbiService.setWlanSecurity(sn, wlanIndex, beaconType, customPass, false, customSsid, true)
            }

            binding.progressSearch.visibility = View.GONE
            result.onSuccess { message ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("Konfigurasi Wi-Fi SSID $wlanIndex Berhasil Terkirim")
                    .setMessage(message)
                    .setPositiveButton("OK") { _, _ ->
                        loadDeviceDiagnostics(sn, forceRefreshSignal = true)
                    }
                    .show()
            }.onFailure { ex ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("Gagal Mengubah Wi-Fi")
                    .setMessage(ex.message ?: "Terjadi kesalahan saat memperbarui konfigurasi Wi-Fi.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Clears the target and hides its card. The setText("") below passes through the text watcher,
     * which sees a query shorter than 2 and hides the result list.
     */
    private fun resetTargetSelection() {
        currentSelectedSn = null
        currentDiagnostics = null
        binding.layoutSelectedOntDetail.visibility = View.GONE
        binding.btnResetTarget.visibility = View.GONE
        binding.etSearchOnt.setText("")
        binding.rvSearchResults.visibility = View.GONE
        binding.tvSearchEmpty.visibility = View.GONE
    }

    /**
     * Shows a confirmation sheet, and only the confirm button sends the reboot.
     */
    private fun showRebootConfirmation(sn: String) {
        val sheetDialog = BottomSheetDialog(this)
        val sheetBinding = BottomSheetGenericConfirmationBinding.inflate(layoutInflater)
        sheetDialog.setContentView(sheetBinding.root)

        sheetBinding.tvConfirmationTitle.text = "Reboot Perangkat ONT"
        sheetBinding.tvConfirmationMessage.text = "Apakah Anda yakin ingin me-restart perangkat ONT SN '$sn'? Perangkat akan mati sementara selama 1-2 menit."
        sheetBinding.btnConfirmAction.text = "REBOOT SEKARANG"
        
        // Red danger stylings
        sheetBinding.btnConfirmAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E02424"))
        sheetBinding.ivConfirmationIcon.setImageResource(R.drawable.ic_modem)

        sheetBinding.btnDismissConfirm.setOnClickListener { sheetDialog.dismiss() }
        sheetBinding.btnConfirmAction.setOnClickListener {
            // The sheet is closed before the request, so the confirm button cannot be pressed
            // twice.
            sheetDialog.dismiss()
            executeReboot(sn)
        }

        sheetDialog.show()
    }

    /**
     * Sends the reboot through the ACS and reports the server message or the error in a dialog.
     * The diagnostics are not reloaded afterwards.
     */
    private fun executeReboot(sn: String) {
        lifecycleScope.launch {
            binding.progressSearch.visibility = View.VISIBLE
            val result = api.rebootAcsDevice(sn)
            binding.progressSearch.visibility = View.GONE

            result.onSuccess { msg ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("Perintah Reboot Terkirim")
                    .setMessage(msg)
                    .setPositiveButton("OK", null)
                    .show()
            }.onFailure { err ->
                MaterialAlertDialogBuilder(this@DiagnosticActivity)
                    .setTitle("Gagal Reboot")
                    .setMessage(err.message ?: "Gagal mengirimkan perintah reboot ke ONT.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Configures and starts the scanner. The result comes back in scanBarcodeLauncher.
     */
    private fun launchBarcodeScanner() {
        val options = ScanOptions()
        options.setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
        options.setPrompt("Arahkan kamera ke Barcode / QR Code SN ONT")
        // Camera id 0 is passed explicitly. Rotation stays unlocked so the scanner can be used in
        // any orientation.
        options.setCameraId(0)
        options.setBeepEnabled(true)
        options.setBarcodeImageEnabled(true)
        options.setOrientationLocked(false)
        
        // Robust launching
        try {
            // A failure to launch is shown as a toast instead of ending the activity.
            scanBarcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak dapat membuka kamera scanner: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Intent extra key that onCreate reads to load a serial as soon as the screen opens.
         */
        const val EXTRA_SERIAL_NUMBER = "extra_serial_number"
    }
}

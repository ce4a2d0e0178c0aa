/*
 * Shows a form for recording an ONT against a customer, OLT, PON port and ODP, with the serial
 * number typed or read by the camera scanner and an optional location taken from the last known
 * fix. onCreate sets up the view binding, preferences and API client, wires the buttons, then
 * loads customers, OLTs and ODPs one after another in one coroutine. Spinner and autocomplete
 * listeners write the chosen items into the selected* fields, and location capture fills
 * currentLat and currentLng. validateAndSubmitCensus reads all of these when the user submits. The
 * submission sends transactionId, which is kept across failed attempts and replaced only after a
 * success.
 */
package com.calvatra.client.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.calvatra.client.CalvaTraApp
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingOdp
import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.getOdps
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.data.network.sensusOnt

/**
 * Form state lives in mutable fields that the listeners write and the submit path reads, all on
 * the main thread.
 */
class CensusActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is wired, so every handler may use it.
     */
    private lateinit var binding: com.calvatra.client.databinding.ActivityCensusBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built once from the preferences read at creation and used only for the dropdown and search
     * requests.
     */
    private lateinit var api: DsBillingApiService

    // Data lists
    private var customerList: List<DsBillingCustomerItem> = emptyList()
    /**
     * Holds only the OLTs that pass the status filter; spinner row p maps to oltList[p - 1]
     * because row 0 is a header.
     */
    private var oltList: List<DsBillingOlt> = emptyList()
    /**
     * Unfiltered ODP list; as with OLTs, spinner row p maps to odpList[p - 1].
     */
    private var odpList: List<DsBillingOdp> = emptyList()

    // Selected items
    private var selectedCustomer: DsBillingCustomerItem? = null
    /**
     * Null while the header row is shown, which makes validation stop before submitting.
     */
    private var selectedOlt: DsBillingOlt? = null
    private var selectedOdp: DsBillingOdp? = null
    /**
     * Set just before a programmatic setText so the TextWatcher skips that one change, neither
     * re-matching the customer nor starting a search.
     */
    private var isSelectingCustomer = false
    /**
     * Cancelled on every qualifying keystroke, so only the search that follows a 400 ms pause in
     * typing reaches the server.
     */
    private var customerSearchJob: kotlinx.coroutines.Job? = null

    // Coordinates
    private var currentLat: Double? = null
    /**
     * Both coordinates are null until a fix is captured, and they are always set together.
     */
    private var currentLng: Double? = null

    // Transaction ID sent with the census submission, renewed after each success
    private var transactionId: String = "SENSUS-${UUID.randomUUID()}"

    // ── ZXing Camera Barcode Scanner Launcher ─────────────────
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        val scannedSn = result.contents?.trim()
        // A cancelled scan gives null contents, and blank output is ignored, so the field keeps
        // its earlier value.
        if (!scannedSn.isNullOrBlank()) {
            // Serial numbers are stored in upper case, which matches the uppercase() applied again
            // during validation.
            binding.etCensusSn.setText(scannedSn.uppercase())
            Toast.makeText(this, "SN ONT terbaca: ${scannedSn.uppercase()}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Once permission is granted the scanner opens at once, so the user does not need to press the
     * button again.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            launchScanner()
        } else {
            Toast.makeText(this, "Izin kamera diperlukan untuk memindai barcode ONT", Toast.LENGTH_SHORT).show()
        }
    }

    // ── Location Permission Launcher ──────────────────────────
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // Either location permission is enough, and a key missing from the result map counts as
        // denied.
        if (fineGranted || coarseGranted) {
            captureCurrentGpsLocation()
        } else {
            Toast.makeText(this, "Izin lokasi diperlukan untuk merekam posisi GPS rumah pelanggan", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.calvatra.client.databinding.ActivityCensusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the top edge by the status bar height and zeroes the other sides, so the
        // layout keeps no padding of its own there.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        // The URL and token are read once here; a later change in preferences reaches only the
        // submission, which builds its own client.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupToolbar()
        setupFormControls()
        // Buttons are wired before loading starts, so scan and location work while the lists are
        // still loading.
        loadDropdownData()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        // Any mode other than MODE_NIGHT_YES, follow-system included, switches to night mode;
        // night mode switches to day.
        binding.btnThemeToggle.setOnClickListener {
            val current = prefs.themeMode
            val next = if (current == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.MODE_NIGHT_NO
            } else {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            prefs.themeMode = next
            CalvaTraApp.applyTheme(next)
        }
    }

    private fun setupFormControls() {
        // Scan Modem Barcode Using Device Camera
        binding.btnScanCamera.setOnClickListener {
            when {
                // Opens the scanner directly when camera permission is already held, and otherwise
                // asks first. The permission callback then opens it.
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                    launchScanner()
                }
                else -> {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }

        // Get GPS Location Coordinate Automatically
        binding.btnGetGps.setOnClickListener {
            val hasFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

            // Asks for both permissions together so the user can grant either precise or
            // approximate location.
            if (hasFine || hasCoarse) {
                captureCurrentGpsLocation()
            } else {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }

        // Submit Census Mapping Data
        binding.btnSubmitCensus.setOnClickListener {
            validateAndSubmitCensus()
        }
    }

    /**
     * Builds the string shown in the dropdown and used to match a typed or picked entry back to a
     * customer. A blank or null name becomes "Pelanggan #id" and a null code becomes "PLG", so
     * name "Budi" with no code gives "Budi (PLG)". Customers with the same string resolve to
     * whichever one comes first in customerList.
     */
    private fun formatCustomerDisplay(c: DsBillingCustomerItem): String {
        val n = c.name?.takeIf { it.isNotBlank() } ?: "Pelanggan #${c.id}"
        val code = c.code ?: "PLG"
        return "$n ($code)"
    }

    /**
     * Replaces the adapter and both listeners each time the list changes, so the click handlers
     * capture the newest list.
     */
    private fun updateCustomerAutoComplete(list: List<DsBillingCustomerItem>) {
        val names = list.map { formatCustomerDisplay(it) }
        val adapter = android.widget.ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, names)
        binding.autoCustomer.setAdapter(adapter)
        binding.autoCustomer.threshold = 1
        binding.autoCustomer.setOnItemClickListener { parent, _, position, _ ->
            val selectedStr = parent.getItemAtPosition(position) as? String
            // Looks up the picked string in customerList first. If nothing matches, it falls back
            // to the list this adapter was built from, by position.
            selectedCustomer = customerList.find { formatCustomerDisplay(it) == selectedStr }
                ?: if (position >= 0 && position < list.size) list[position] else null
            if (selectedStr != null) {
                isSelectingCustomer = true
                binding.autoCustomer.setText(selectedStr, false)
                binding.autoCustomer.setSelection(selectedStr.length)
            }
        }
        // With threshold 1 the dropdown needs at least one typed character, so tapping an empty
        // field opens the whole list by hand.
        binding.autoCustomer.setOnClickListener {
            val currentText = binding.autoCustomer.text
            if (currentText.isNullOrBlank() && list.isNotEmpty()) {
                binding.autoCustomer.showDropDown()
            }
        }
    }

    /**
     * Requests customers, then OLTs, then ODPs in sequence within a single coroutine. Only a
     * failed customer request shows a message. When an OLT or ODP request fails, its spinner gets
     * no adapter, so its selection stays null and submission is blocked.
     */
    private fun loadDropdownData() {
        binding.progressBarCensus.visibility = View.VISIBLE
        lifecycleScope.launch {
            // fetch customers autocomplete
            val pCust = api.getCustomers()
            if (pCust.isSuccess) {
                customerList = pCust.getOrNull() ?: emptyList()
                updateCustomerAutoComplete(customerList)
            } else {
                Toast.makeText(this@CensusActivity, "Gagal memuat pelanggan: ${pCust.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }

            // Setup Search/Autocomplete
            binding.autoCustomer.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every edit recomputes selectedCustomer. Free text that matches no display string
                // or name leaves it null, and submission then treats the entry as a new customer
                // under the typed name.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (isSelectingCustomer) {
                        isSelectingCustomer = false
                        return
                    }
                    val text = s?.toString()?.trim() ?: ""
                    // Matching ignores case and the field is trimmed, so typing "budi" selects a
                    // customer named "Budi".
                    val match = customerList.find {
                        formatCustomerDisplay(it).equals(text, ignoreCase = true) ||
                        (it.name != null && it.name.equals(text, ignoreCase = true))
                    }
                    selectedCustomer = match
                    // A search runs only for two or more characters with no exact match. If "bu"
                    // and then "bud" are typed within 400 ms, only the "bud" request is sent.
                    if (text.length >= 2 && match == null) {
                        customerSearchJob?.cancel()
                        customerSearchJob = lifecycleScope.launch {
                            kotlinx.coroutines.delay(400)
                            val searchResult = api.getCustomers(search = text)
                            if (searchResult.isSuccess) {
                                val filteredCustomers = searchResult.getOrNull() ?: emptyList()
                                // An empty search result keeps the previous suggestions instead of
                                // clearing the dropdown.
                                if (filteredCustomers.isNotEmpty()) {
                                    customerList = filteredCustomers
                                    updateCustomerAutoComplete(customerList)
                                }
                            }
                        }
                    }
                }
                override fun afterTextChanged(s: android.text.Editable?) {}
            })

            // fetch olts
            val pOlt = api.getOlts()
            if (pOlt.isSuccess) {
                // Keeps OLTs whose status is "active" in any case. It also keeps those with a
                // blank status whose name does not contain "hapus", so status null with name "OLT
                // Hapus 2" is dropped.
                oltList = pOlt.getOrNull()?.filter {
                    it.status.equals("active", ignoreCase = true) || (it.status.isNullOrBlank() && !it.name.orEmpty().contains("hapus", ignoreCase = true))
                } ?: emptyList()
                
                // Spinner Adapter initialization with header row
                val oltDisplayNames = mutableListOf<String>()
                if (oltList.isEmpty()) {
                    oltDisplayNames.add("-- Belum Ada OLT Aktif --")
                } else {
                    // The header shows the count, and each entry shows its code, or the IP address
                    // when the code is null.
                    oltDisplayNames.add("-- OLT (${oltList.size}) --")
                    oltDisplayNames.addAll(oltList.map { "${it.name} (${it.code ?: it.ip_address})" })
                }
                val adapterOlt = android.widget.ArrayAdapter(this@CensusActivity, com.calvatra.client.R.layout.item_spinner_olt, oltDisplayNames)
                adapterOlt.setDropDownViewResource(com.calvatra.client.R.layout.item_spinner_olt_dropdown)
                binding.spinnerOlt.adapter = adapterOlt
                binding.spinnerOlt.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Position 0 is the header, so it and any position out of range give null.
                        selectedOlt = if (position > 0 && position <= oltList.size) oltList[position - 1] else null
                    }
                    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                        selectedOlt = null
                    }
                }

                // A single OLT is picked automatically. selectedOlt is set here as well, so it
                // holds a value even before the selection listener runs.
                if (oltList.size == 1) {
                    binding.spinnerOlt.setSelection(1)
                    selectedOlt = oltList[0]
                }
            }

            // fetch odps
            val pOdp = api.getOdps()
            // Progress is hidden before the ODP result is checked, so it disappears whether that
            // request succeeds or fails.
            binding.progressBarCensus.visibility = View.GONE
            if (pOdp.isSuccess) {
                odpList = pOdp.getOrNull() ?: emptyList()
                
                // Spinner Adapter initialization with header row
                val odpDisplayNames = mutableListOf<String>()
                if (odpList.isEmpty()) {
                    odpDisplayNames.add("-- Belum Ada ODP --")
                } else {
                    odpDisplayNames.add("-- Pilih ODP (${odpList.size}) --")
                    // A null code shows as the word "null" in the entry text, because the value is
                    // put into the string as it is.
                    odpDisplayNames.addAll(odpList.map { "${it.name} (${it.code})" })
                }
                val adapterOdp = android.widget.ArrayAdapter(this@CensusActivity, com.calvatra.client.R.layout.item_spinner_olt, odpDisplayNames)
                adapterOdp.setDropDownViewResource(com.calvatra.client.R.layout.item_spinner_olt_dropdown)
                binding.spinnerOdp.adapter = adapterOdp
                binding.spinnerOdp.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Same header offset as the OLT spinner: position 1 selects odpList[0].
                        selectedOdp = if (position > 0 && position <= odpList.size) odpList[position - 1] else null
                    }
                    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                        selectedOdp = null
                    }
                }
            }
        }
    }

    /**
     * Accepts every barcode format, uses camera 0 and leaves orientation unlocked. Any exception
     * from launching is shown as a toast.
     */
    private fun launchScanner() {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt("Arahkan kamera ke Barcode / QR Code SN Modem Pelanggan")
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
        }
        try {
            barcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads only cached last-known fixes and never asks for a new one, so the result can be stale
     * or missing. The GPS fix is preferred over the network fix even when it is older. A
     * SecurityException from either provider just leaves that fix null.
     */
    private fun captureCurrentGpsLocation() {
        try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var bestLocation: Location? = null

            // Try GPS Provider first
            try {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } catch (e: SecurityException) {
                // Ignore
            }

            var networkLocation: Location? = null
            try {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } catch (e: SecurityException) {
                // Ignore
            }

            // Fallback to Network Provider if GPS yields nothing
            if (bestLocation == null) {
                bestLocation = networkLocation
            }

            // When no fix exists, the field shows a notice but currentLat and currentLng keep any
            // values captured earlier, and those are still submitted.
            if (bestLocation != null) {
                currentLat = bestLocation.latitude
                currentLng = bestLocation.longitude
                // Locale.US keeps a dot as the decimal separator with six places, so -6.2 and
                // 106.8166667 become "-6.200000, 106.816667".
                binding.etGpsCoords.setText("${String.format(Locale.US, "%.6f", bestLocation.latitude)}, ${String.format(Locale.US, "%.6f", bestLocation.longitude)}")
                Toast.makeText(this, "Koordinat GPS berhasil terekam", Toast.LENGTH_SHORT).show()
            } else {
                binding.etGpsCoords.setText("GPS Tidak Terdeteksi")
                Toast.makeText(this, "Nyalakan GPS HP Anda untuk mengambil koordinat presisi", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengambil lokasi: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks the OLT, then the ODP, then the serial number, and stops at the first one missing. A
     * customer is optional.
     */
    private fun validateAndSubmitCensus() {
        val customer = selectedCustomer
        val customerNameInput = binding.autoCustomer.text?.toString()?.trim().orEmpty()
        val olt = selectedOlt
        val odp = selectedOdp
        val ponStr = binding.etPonPort.text?.toString()?.trim().orEmpty()
        val snText = binding.etCensusSn.text?.toString()?.trim()?.uppercase().orEmpty()

        if (olt == null) {
            Toast.makeText(this, "Silakan pilih OLT wilayah terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }
        if (odp == null) {
            Toast.makeText(this, "Silakan pilih ODP jalur terlebih dahulu.", Toast.LENGTH_SHORT).show()
            return
        }
        if (snText.isBlank()) {
            binding.etCensusSn.error = "Scan / ketik Serial Number ONT wajib diisi"
            binding.etCensusSn.requestFocus()
            return
        }

        // A selected customer's non-blank name is used first. Otherwise typed text "Budi" gives
        // "Titip ONU - Budi", and an empty field gives the fixed no-subscription label.
        val finalDisplayName = customer?.name?.takeIf { it.isNotBlank() } ?: if (customerNameInput.isNotBlank()) "Titip ONU - $customerNameInput" else "Titip ONU (Tanpa Langganan)"
        // An empty or non-numeric port falls back to 1, so "abc" is sent as port 1.
        val ponPortInt = ponStr.toIntOrNull() ?: 1
        val oltNameStr = olt.name
        val odpNameStr = odp.name ?: "Standar"
        // The confirmation shows the raw doubles, not the six-decimal form used in the coordinates
        // field.
        val gpsStr = if (currentLat != null) "$currentLat, $currentLng" else "Tanpa Koordinat"

        // Nothing is sent until the positive button is pressed; "Batal" only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle("Konfirmasi Pendataan Sensus ONU")
            .setMessage("Apakah Anda yakin ingin memetakan ONU online ini:\n\n• Pemilik / Rumah: $finalDisplayName\n• OLT: $oltNameStr (PON Port $ponPortInt)\n• ODP: $odpNameStr\n• Serial Number ONT: $snText\n• Lokasi GPS: $gpsStr\n\nPendataan perangkat akan disimpan ke sistem tanpa memerlukan paket berlangganan bulanan.")
            .setPositiveButton("Simpan Pendataan") { _, _ ->
                executeSubmitCensus(customer, finalDisplayName, olt, ponPortInt, odp, snText)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Runs only after confirmation and does the network submission and the result dialogs.
     */
    private fun executeSubmitCensus(
        customer: DsBillingCustomerItem?,
        displayName: String,
        olt: DsBillingOlt,
        ponPort: Int,
        odp: DsBillingOdp?,
        sn: String
    ) {
        // The button is disabled while the request is in flight, so a second tap cannot send a
        // duplicate.
        binding.btnSubmitCensus.isEnabled = false
        binding.progressBarCensus.visibility = View.VISIBLE

        lifecycleScope.launch {
            // A new client built from the current preferences, so a URL or token changed since
            // onCreate is used here.
            val currentApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val result = currentApi.sensusOnt(
                serialNumber = sn,
                oltId = olt.id,
                ponPort = ponPort,
                odpplnId = odp?.id ?: 0L,
                customerId = customer?.id,
                isNewCustomer = customer == null,
                customerName = if (customer == null) displayName else null,
                latitude = currentLat,
                longitude = currentLng,
                transactionId = transactionId
            )
            // Progress and the button are restored before the result is checked, so failures can
            // be retried from the same form.
            binding.progressBarCensus.visibility = View.GONE
            binding.btnSubmitCensus.isEnabled = true

            if (result.isSuccess) {
                val msg = result.getOrNull()
                // A new transactionId is made only after success, so a retry after a failure sends
                // the same id.
                transactionId = "SENSUS-${UUID.randomUUID()}"
                // Cannot be cancelled, so the user leaves only through "Selesai", which closes the
                // screen.
                MaterialAlertDialogBuilder(this@CensusActivity)
                    .setTitle("Pendataan Sensus Berhasil")
                    .setMessage("Modem ONT SN '$sn' ($displayName) berhasil terdata di sistem.\n\n$msg")
                    .setPositiveButton("Selesai") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            } else {
                // Shows the exception message, or a fixed text when there is none.
                val err = result.exceptionOrNull()?.message
                MaterialAlertDialogBuilder(this@CensusActivity)
                    .setTitle("Gagal Menyimpan Pendataan")
                    .setMessage(err ?: "Terjadi kesalahan saat mendata pelanggan lama.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }
}

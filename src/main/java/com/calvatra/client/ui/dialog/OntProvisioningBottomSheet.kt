/*
 * Shows a bottom sheet for registering an ONT by serial number, optionally tied to a work order,
 * and sending it to the billing API. onViewCreated builds the API service from stored preferences,
 * fills default field values, wires the buttons and starts loading the ODP list in the background.
 * The scanner, clipboard and typed input all write the same SN field, uppercased and trimmed. The
 * ODP list and the chosen ODP are held in fields shared by the loader, the picker dialog and the
 * submit step, which reads every field, calls provisionOnt and reports the result through a toast
 * and the optional callback.
 */
package com.calvatra.client.ui.dialog

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.DsBillingOdp
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetProvisionOntBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getOdps
import com.calvatra.client.data.network.provisionOnt

/**
 * With no workOrder the sheet runs in standalone field mode: generic defaults are shown and the
 * work order and customer ids are sent as null.
 */
class OntProvisioningBottomSheet(
    private val workOrder: DsBillingWorkOrder? = null,
    private val prefilledSn: String? = null,
    private val onProvisionSuccess: ((DsBillingOnuDevice) -> Unit)? = null
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "OntProvisioningBottomSheet"
    }

    private var _binding: BottomSheetProvisionOntBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private lateinit var apiService: DsBillingApiService
    private lateinit var prefs: AppPreferences

    // Daftar ODP yang dimuat dari server
    private var availableOdps: List<DsBillingOdp> = emptyList()
    /**
     * Stays null until the first successful load or a user pick; once set, later loads leave it
     * unchanged.
     */
    private var selectedOdp: DsBillingOdp? = null

    // Barcode scanner launcher
    private val scanBarcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // Normalised the same way as pasted and submitted values, so " zte1a2b " becomes
            // "ZTE1A2B".
            val scannedSn = result.contents.trim().uppercase()
            binding.etProvisionSn.setText(scannedSn)
            Toast.makeText(requireContext(), "Barcode SN terbaca: $scannedSn", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetProvisionOntBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = AppPreferences(requireContext())
        // URL and token are read once here, so preference changes only take effect when the view
        // is created again.
        apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupUI()
        setupListeners()
        loadAvailableOdps()
    }

    private fun setupUI() {
        workOrder?.let { wo ->
            val name = wo.customer?.name ?: "Pelanggan"
            binding.tvProvisionSubtitle.text = "SPK #${wo.id} • $name"
            // Default SSID dan Password
            val custName = name.replace(" ", "_")
            // Spaces become underscores, then everything except letters, digits and underscores is
            // dropped; "O'Neil Jr." becomes "ONeil_Jr_WiFi". isLetterOrDigit also keeps non-ASCII
            // letters.
            binding.etProvisionSsid.setText("${custName.filter { it.isLetterOrDigit() || it == '_' }}_WiFi")
            binding.etProvisionWifiPassword.setText("12345678")
        } ?: run {
            binding.tvProvisionSubtitle.text = "Scan Barcode ONT Lapangan (dsBilling)"
            binding.etProvisionSsid.setText("dsBilling_WiFi")
            binding.etProvisionWifiPassword.setText("12345678")
        }

        // Prefill SN jika diberikan
        if (!prefilledSn.isNullOrBlank()) {
            // Applied after the defaults, and a later scan or paste replaces it.
            binding.etProvisionSn.setText(prefilledSn.trim().uppercase())
        }

        binding.etProvisionModel.setText("ZTE F663") // Default umum
    }

    private fun setupListeners() {
        binding.btnProvisionClose.setOnClickListener { dismiss() }

        binding.btnScanBarcode.setOnClickListener {
            launchBarcodeScanner()
        }

        binding.btnPasteSn.setOnClickListener {
            pasteFromClipboard()
        }

        binding.btnSelectOdp.setOnClickListener {
            showOdpSelectionDialog()
        }

        binding.btnSubmitProvision.setOnClickListener {
            submitProvisioning()
        }
    }

    private fun launchBarcodeScanner() {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt("Arahkan kamera ke Barcode / QR Code SN ONT")
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(true)
            setOrientationLocked(false)
        }
        try {
            scanBarcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Tidak dapat membuka scanner kamera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun pasteFromClipboard() {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            // Only the first clip item is read; an item with no text yields null and falls through
            // to the empty-clipboard toast.
            val pastedText = clipData.getItemAt(0).text?.toString()?.trim()?.uppercase()
            if (!pastedText.isNullOrBlank()) {
                binding.etProvisionSn.setText(pastedText)
                Toast.makeText(requireContext(), "SN Ditempel: $pastedText", Toast.LENGTH_SHORT).show()
                return
            }
        }
        Toast.makeText(requireContext(), "Clipboard kosong", Toast.LENGTH_SHORT).show()
    }

    private fun loadAvailableOdps() {
        lifecycleScope.launch {
            // A failed result is ignored, so availableOdps stays empty and the next picker tap
            // starts the load again.
            val res = apiService.getOdps()
            res.onSuccess { list ->
                availableOdps = list
                // The null check keeps an existing choice. Example: with available_ports [0, 3, 5]
                // the second ODP is picked, and with [0, 0] the first one is.
                if (list.isNotEmpty() && selectedOdp == null) {
                    // Pilih ODP pertama yang masih memiliki sisa port, jika tidak ada pilih yang pertama
                    val firstAvailable = list.find { it.available_ports > 0 } ?: list.first()
                    selectOdp(firstAvailable)
                }
            }
        }
    }

    private fun selectOdp(odp: DsBillingOdp) {
        selectedOdp = odp
        binding.btnSelectOdp.text = "🔌 ODP: ${odp.code} (${odp.name})"
        // A null address is shown as "ODP".
        binding.tvSelectedOdpInfo.text = "Lokasi: ${odp.address ?: "ODP"} • Tersedia ${odp.available_ports} dari ${odp.port_count} Port"
    }

    private fun showOdpSelectionDialog() {
        // The list is requested again, but the dialog does not open when it arrives; the user has
        // to tap again.
        if (availableOdps.isEmpty()) {
            Toast.makeText(requireContext(), "Memuat daftar ODP...", Toast.LENGTH_SHORT).show()
            loadAvailableOdps()
            return
        }

        // Distance is added only when the server sends it, for example " (~120m)".
        val odpTitles = availableOdps.map { 
            val distInfo = if (it.distance_meters != null) " (~${it.distance_meters}m)" else ""
            "${it.code} • ${it.name} [Sisa ${it.available_ports}/${it.port_count} Port]$distInfo"
        }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setTitle("Pilih Titik Distribusi ODP")
            .setItems(odpTitles) { _, which ->
                selectOdp(availableOdps[which])
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun submitProvisioning() {
        val sn = binding.etProvisionSn.text?.toString()?.trim()?.uppercase()
        // Checked after trimming, so "  ab1 " becomes "AB1" and is rejected for having only three
        // characters.
        if (sn.isNullOrBlank() || sn.length < 4) {
            Toast.makeText(requireContext(), "Serial Number (SN) ONT wajib diisi minimal 4 karakter", Toast.LENGTH_SHORT).show()
            return
        }

        // Blank optional fields become null rather than empty strings.
        val mac = binding.etProvisionMac.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        val model = binding.etProvisionModel.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        // A non-numeric port such as "8a" becomes null without any warning.
        val port = binding.etProvisionPort.text?.toString()?.trim()?.toIntOrNull()
        val ssid = binding.etProvisionSsid.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        val pass = binding.etProvisionWifiPassword.text?.toString()?.trim()?.takeIf { it.isNotBlank() }

        // Disabling the button blocks repeat submissions while a request is in flight.
        binding.btnSubmitProvision.isEnabled = false
        binding.btnSubmitProvision.text = "Memproses Provisioning..."

        lifecycleScope.launch {
            val res = apiService.provisionOnt(
                serialNumber = sn,
                macAddress = mac,
                model = model,
                workOrderId = workOrder?.id,
                customerId = workOrder?.customer_id,
                odpId = selectedOdp?.id,
                odpPortNumber = port,
                wifiSsid = ssid,
                wifiPassword = pass
            )

            // The button is restored before the result is checked, so both the success and failure
            // paths leave it usable.
            binding.btnSubmitProvision.isEnabled = true
            binding.btnSubmitProvision.text = "⚡ Pasang & Provisioning ONT"

            if (res.isSuccess) {
                val response = res.getOrThrow()
                val onuDevice = response.onu
                // Falls back to the typed SN when the response has no onu.
                Toast.makeText(requireContext(), "ONT SN ${onuDevice?.serial_number ?: sn} berhasil dipasangkan & siap digunakan!", Toast.LENGTH_LONG).show()
                // The callback runs only when the response includes an onu device.
                onuDevice?.let { onProvisionSuccess?.invoke(it) }
                // Allows dismissal even if the coroutine resumes after the fragment state has been
                // saved.
                dismissAllowingStateLoss()
            } else {
                Toast.makeText(requireContext(), "Gagal provisioning: ${res.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references held by the binding; the fragment itself can outlive its
        // view.
        _binding = null
    }
}

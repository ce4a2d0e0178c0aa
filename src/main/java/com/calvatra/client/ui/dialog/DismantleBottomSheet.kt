/*
 * Records the removal of an ONT by serial number, with its condition and a note, and sends it to
 * the billing API. The serial can be passed in, typed, or scanned, and a scan writes into the same
 * field as typing. onViewCreated builds the API client from stored preferences and wires the
 * buttons. Submitting checks the serial, locks the form, and calls dismantle in lifecycleScope. On
 * success it issues a new transaction id, runs the callback and closes the sheet.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetDismantleBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.dismantle

class DismantleBottomSheet(
    private val prefilledSn: String? = null,
    private val onDismantleSuccess: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetDismantleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span.
     */
    private val binding get() = _binding!!

    private lateinit var api: DsBillingApiService
    private lateinit var prefs: AppPreferences

    // Konfigurasi Barcode Scanner menggunakan ZXing (JourneyApps)
    private val scanBarcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            // Scanned text is normalised the same way every time, for example " abc123 " becomes
            // "ABC123".
            val scannedSn = result.contents.trim().uppercase(Locale.ROOT)
            binding.etSn.setText(scannedSn)
            binding.tilSn.error = null
            Toast.makeText(requireContext(), "Barcode SN terbaca: $scannedSn", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Kept across failed submits, so a retry sends the same id. It is replaced only after a
     * successful dismantle.
     */
    private var transactionId: String = "DISM-${UUID.randomUUID()}"

    private fun launchScanner() {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt("Arahkan kamera ke Barcode SN Modem yang akan dicabut")
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
        }
        // If the scanner cannot be launched, a toast shows the exception message instead of
        // crashing the sheet.
        try {
            scanBarcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Gagal membuka kamera scanner: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDismantleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is rebuilt each time the view is created, so it uses the URL and token saved
        // at that moment.
        prefs = AppPreferences(requireContext())
        val billingUrl = prefs.dsBillingUrl
        val token = prefs.dsBillingToken
        api = DsBillingApiService(billingUrl, token)

        // A blank or null prefill leaves the field empty for scanning or typing.
        if (!prefilledSn.isNullOrBlank()) {
            binding.etSn.setText(prefilledSn)
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.tilSn.setEndIconOnClickListener {
            launchScanner()
        }

        binding.btnSubmitDismantle.setOnClickListener {
            executeDismantle()
        }
    }

    private fun executeDismantle() {
        val sn = binding.etSn.text?.toString()?.trim() ?: ""
        val reason = binding.etReason.text?.toString()?.trim() ?: ""
        
        // Any state other than rbGood checked, including no selection, is sent as "damaged".
        val cond = if (binding.rbGood.isChecked) "good" else "damaged"

        // Only the serial is required. An empty reason falls back to a default note inside the
        // coroutine.
        if (sn.isBlank()) {
            binding.tilSn.error = "Serial Number ONT wajib diisi"
            return
        }

        binding.tilSn.error = null
        // Disabling the button stops a second tap from sending a duplicate request while one is
        // running.
        binding.btnSubmitDismantle.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val noteReason = if (reason.isNotBlank()) reason else "Penarikan ONT via dsBilling Mobile"
            val result = api.dismantle(sn, cond, noteReason, transactionId = transactionId)
            // The form is unlocked before either outcome is handled, so the user can retry after a
            // failure.
            binding.progressBar.visibility = View.GONE
            binding.btnSubmitDismantle.isEnabled = true

            result.onSuccess { msg: String ->
                transactionId = "DISM-${UUID.randomUUID()}"
                Toast.makeText(requireContext(), "✅ $msg", Toast.LENGTH_LONG).show()
                onDismantleSuccess?.invoke()
                // dismissAllowingStateLoss lets the sheet close even if the response arrives after
                // its state has been saved.
                dismissAllowingStateLoss()
            }.onFailure { err: Throwable ->
                Toast.makeText(requireContext(), "Dismantle Gagal: ${err.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the fragment from holding on to destroyed views.
        _binding = null
    }

    companion object {
        const val TAG = "DismantleBottomSheet"
    }
}

/*
 * Shows a sheet that takes an old and a new ONT serial number, typed or read from a camera
 * barcode, and sends both to the billing API's swap call with notes and a transaction id. The scan
 * callback writes into the field that activeScanTarget names, so launchScanner sets that target
 * before it starts the scanner. Submitting disables the button while the call runs. On success the
 * sheet renews the id, runs the optional callback and closes. On failure it stays open and keeps
 * the same id.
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
import com.calvatra.client.databinding.BottomSheetSwapOntBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import java.util.UUID
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.swapOnt

class SwapOntBottomSheet(
    private val prefilledOldSn: String? = null,
    private val onSwapSuccess: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetSwapOntBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService
    /**
     * Each retry after a failure reuses this id. Only a successful swap replaces it.
     */
    private var transactionId: String = "SWAP-${UUID.randomUUID()}"

    // State untuk Camera Scanner
    private var activeScanTarget: String = "NEW" // "OLD" or "NEW"

    /**
     * Registered as a field initializer, so registration happens when the fragment is constructed,
     * as the Activity Result API requires. Null contents means the scan was cancelled, and then
     * nothing changes.
     */
    private val scanBarcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if (result.contents != null) {
            // For example, " abc123 " becomes "ABC123".
            val scannedSn = result.contents.trim().uppercase()
            // Any target other than "OLD" fills the new-SN field.
            if (activeScanTarget == "OLD") {
                binding.etOldSn.setText(scannedSn)
                binding.tilOldSn.error = null
            } else {
                binding.etNewSn.setText(scannedSn)
                binding.tilNewSn.error = null
            }
            Toast.makeText(requireContext(), "Barcode SN terbaca: $scannedSn", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The target picks both the prompt text and the field that the scan result will fill.
     */
    private fun launchScanner(target: String) {
        activeScanTarget = target
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt(if (target == "OLD") "Arahkan kamera ke Barcode SN Modem Lama" else "Arahkan kamera ke Barcode SN Modem Baru")
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
        }
        // If the scanner cannot start, a toast shows the error and activeScanTarget keeps the new
        // target.
        try {
            scanBarcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Gagal membuka kamera scanner: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetSwapOntBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = AppPreferences(requireContext())
        // The client is rebuilt from the stored URL and token each time the view is created.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // Auto-isi field Old SN jika disisipkan
        if (!prefilledOldSn.isNullOrBlank()) {
            binding.etOldSn.setText(prefilledOldSn)
        }

        binding.btnClose.setOnClickListener { dismiss() }

        binding.tilOldSn.setEndIconOnClickListener {
            launchScanner("OLD")
        }

        binding.tilNewSn.setEndIconOnClickListener {
            launchScanner("NEW")
        }

        binding.btnSubmitSwap.setOnClickListener {
            executeSwap()
        }
    }

    private fun executeSwap() {
        val oldSn = binding.etOldSn.text?.toString()?.trim() ?: ""
        val newSn = binding.etNewSn.text?.toString()?.trim() ?: ""
        val notes = binding.etNotes.text?.toString()?.trim() ?: ""

        // The old SN is checked first, so when both fields are blank only the old field shows an
        // error.
        if (oldSn.isBlank()) {
            binding.tilOldSn.error = "SN Modem Lama wajib diisi"
            return
        }
        binding.tilOldSn.error = null

        if (newSn.isBlank()) {
            binding.tilNewSn.error = "SN Modem Baru wajib diisi"
            return
        }
        binding.tilNewSn.error = null

        // The button stays disabled while the request is in flight, which blocks duplicate
        // submits.
        binding.btnSubmitSwap.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            // Blank notes are replaced by a default text before sending.
            val result = api.swapOnt(
                oldSerialNumber = oldSn,
                newSerialNumber = newSn,
                notes = if (notes.isNotBlank()) notes else "Swap ONT via dsBilling Mobile",
                swapTransactionId = transactionId
            )

            // The progress bar and button are restored before the result is checked, so this runs
            // on both success and failure.
            binding.progressBar.visibility = View.GONE
            binding.btnSubmitSwap.isEnabled = true

            result.onSuccess { responseMsg ->
                transactionId = "SWAP-${UUID.randomUUID()}" // Reset ID unik
                Toast.makeText(requireContext(), "✅ $responseMsg", Toast.LENGTH_LONG).show()
                onSwapSuccess?.invoke()
                // Allows the dismiss even after the host's state has been saved.
                dismissAllowingStateLoss()
            }.onFailure { e ->
                Toast.makeText(requireContext(), "Swap Gagal: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        /**
         * Tag for the caller to use when showing the sheet.
         */
        const val TAG = "SwapOntBottomSheet"
    }
}

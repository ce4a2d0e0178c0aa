/*
 * An Android screen that either swaps a customer's modem for a new unit or records accessory
 * material used on the existing modem, both keyed by the old serial number. Serial fields can be
 * typed or filled by a camera barcode scan. launchScanner stores the target field in
 * currentScanTarget before asking for camera permission or scanning, so the two result callbacks
 * know which field to fill. The submit button checks the inputs and shows a confirmation dialog,
 * then executeSwap or executeMaterialUsage calls DsBillingApiService on lifecycleScope and reports
 * the outcome in a dialog.
 */
package com.calvatra.client.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivitySwapOntBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.launch
import java.util.UUID
import com.calvatra.client.data.network.recordCustomerMaterialUsage
import com.calvatra.client.data.network.swapOnt

class SwapOntActivity : AppCompatActivity() {

    companion object {
        /**
         * Key for an optional string extra. When it is non-blank, setupInputs uses it to prefill
         * the old serial field.
         */
        const val EXTRA_OLD_SN = "extra_old_sn"
    }

    private lateinit var binding: ActivitySwapOntBinding
    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    /**
     * Set by launchScanner and never cleared, so it always holds the last requested target. Both
     * the permission callback and the scan callback read it.
     */
    private var currentScanTarget: ScanTarget? = null
    private enum class ScanTarget { OLD_SN, NEW_SN }

    // Sent with every swap request; renewed only after a successful swap
    private var transactionId = "SWAP-${UUID.randomUUID()}"

    /**
     * A cancelled scan gives null contents and a blank result is ignored, so the field keeps its
     * previous text. A successful fill also clears that field's validation error.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        val scanned = result.contents?.trim()
        if (!scanned.isNullOrBlank()) {
            when (currentScanTarget) {
                ScanTarget.OLD_SN -> {
                    binding.etOldSn.setText(scanned)
                    binding.tilOldSn.error = null
                    android.widget.Toast.makeText(this, "SN Lama terdeteksi: $scanned", android.widget.Toast.LENGTH_SHORT).show()
                }
                ScanTarget.NEW_SN -> {
                    binding.etNewSn.setText(scanned)
                    binding.tilNewSn.error = null
                    android.widget.Toast.makeText(this, "SN Baru terdeteksi: $scanned", android.widget.Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }

    /**
     * The permission result carries no target, so a grant resumes scanning with the target stored
     * in currentScanTarget.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            currentScanTarget?.let { performLaunchScanner(it) }
        } else {
            android.widget.Toast.makeText(this, "Izin kamera diperlukan untuk melakukan scan barcode", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both end icons call this. It stores the target first, because the asynchronous permission
     * callback depends on it.
     */
    private fun launchScanner(target: ScanTarget) {
        currentScanTarget = target
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            performLaunchScanner(target)
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * Accepts every barcode format, with beep on and orientation unlocked. An exception while
     * launching the scanner shows a toast instead of propagating.
     */
    private fun performLaunchScanner(target: ScanTarget) {
        val promptText = if (target == ScanTarget.OLD_SN) "Arahkan kamera ke Barcode / QR Code SN Modem Lama" else "Arahkan kamera ke Barcode / QR Code SN Modem Baru"
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt(promptText)
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
        }
        try {
            barcodeLauncher.launch(options)
        } catch (e: Exception) {
            android.widget.Toast.makeText(this, "Tidak dapat membuka kamera: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwapOntBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is padded only by the status bar height. The bottom action bar gets 16/12/16 dp
        // padding, converted to pixels with the display density, plus the navigation bar height at
        // the bottom. For example, with density 2.75 and a 66 px navigation bar, the bottom
        // padding is 66 + 44 = 110 px. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.setPadding(0, systemBarsInsets.top, 0, 0)
            binding.layoutBottomAction.setPadding(
                (16 * resources.displayMetrics.density).toInt(),
                (12 * resources.displayMetrics.density).toInt(),
                (16 * resources.displayMetrics.density).toInt(),
                navBarInsets.bottom + (16 * resources.displayMetrics.density).toInt()
            )
            insets
        }
        // prefs must exist before api, because the base URL and token are read from it. Both are
        // lateinit, so nothing may use them before this point.
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        setupToolbar()
        setupInputs()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupInputs() {
        val incomingOldSn = intent.getStringExtra(EXTRA_OLD_SN)
        if (!incomingOldSn.isNullOrBlank()) binding.etOldSn.setText(incomingOldSn)

        binding.tilOldSn.setEndIconOnClickListener { launchScanner(ScanTarget.OLD_SN) }
        binding.tilNewSn.setEndIconOnClickListener { launchScanner(ScanTarget.NEW_SN) }

        // The material-only option hides the new-device card and shows the accessories card. Any
        // other checked id shows the new-device layout. The button keeps the same click handler;
        // only its label changes.
        binding.rgActionType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbActionMaterialOnly.id) {
                binding.cardNewDevice.visibility = View.GONE
                binding.cardAccessories.visibility = View.VISIBLE
                binding.btnSubmitSwap.text = "Simpan Penggantian Aksesoris"
            } else {
                binding.cardNewDevice.visibility = View.VISIBLE
                binding.cardAccessories.visibility = View.GONE
                binding.btnSubmitSwap.text = "Proses Swap & Migrasi Sekarang"
            }
        }

        binding.btnSubmitSwap.setOnClickListener { confirmAndExecuteSwap() }
    }

    private fun confirmAndExecuteSwap() {
        // The mode is read again at click time rather than taken from the radio listener. Null
        // field text becomes an empty string, so the blank checks below also cover missing text.
        val isJustMaterial = binding.rbActionMaterialOnly.isChecked
        val oldSn = binding.etOldSn.text?.toString()?.trim() ?: ""
        val newSn = binding.etNewSn.text?.toString()?.trim() ?: ""
        val notes = binding.etNotes.text?.toString()?.trim() ?: ""

        // The old serial is required in both modes, and its error is cleared only once it passes.
        if (oldSn.isBlank()) {
            binding.tilOldSn.error = "SN Modem Pelanggan wajib diisi"
            binding.etOldSn.requestFocus()
            return
        }
        binding.tilOldSn.error = null

        if (isJustMaterial) {
            // When no radio button is checked, the id is -1, which falls through to the default
            // "adaptor".
            val reasonChipId = binding.rgMaterialType.checkedRadioButtonId
            val reasonStr = when (reasonChipId) {
                binding.rbMatAdaptor.id -> "adaptor"
                binding.rbMatFatcore.id -> "fatcore"
                binding.rbMatPatchcord.id -> "patchcord"
                else -> "adaptor"
            }

            // This label appears only in the dialog. The API receives reasonStr.
            val reasonTitle = when (reasonStr) {
                "adaptor" -> "Adaptor ONT 12V"
                "fatcore" -> "Fast Connector SC/UPC (Fatcore)"
                "patchcord" -> "Patchcord / Dropcore Optik"
                else -> "Aksesoris"
            }

            val qtyStr = binding.etMaterialQty.text?.toString()?.trim()
            // Empty or non-numeric input defaults to 1.0. Zero and negative numbers are not
            // rejected. An input of "2" is shown in the dialog as "2.0".
            val qty = qtyStr?.toDoubleOrNull() ?: 1.0

            // Nothing is sent until the positive button is pressed. "Batal" only dismisses the
            // dialog.
            MaterialAlertDialogBuilder(this)
                .setTitle("Konfirmasi Penggantian Aksesoris")
                .setMessage(
                    "Apakah Anda yakin ingin mencatat pemakaian:\n\n" +
                    "• Perangkat: Modem SN $oldSn\n" +
                    "• Material: $reasonTitle\n" +
                    "• Jumlah: $qty\n\n" +
                    "Stok material akan dipotong langsung dari stok tangan Anda."
                )
                .setPositiveButton("Ya, Simpan") { _, _ ->
                    executeMaterialUsage(oldSn, reasonStr, qty, notes)
                }
                .setNegativeButton("Batal", null)
                .show()
        } else {
            // Swap mode also requires a new serial that differs from the old one, ignoring case,
            // so "abc123" against "ABC123" is rejected.
            if (newSn.isBlank()) {
                binding.tilNewSn.error = "SN Modem Baru wajib diisi untuk Swap Unit"
                binding.etNewSn.requestFocus()
                return
            }
            binding.tilNewSn.error = null
            if (oldSn.equals(newSn, ignoreCase = true)) {
                binding.tilNewSn.error = "SN Baru tidak boleh sama dengan SN Lama"
                return
            }

            MaterialAlertDialogBuilder(this)
                .setTitle("Konfirmasi Swap ONT")
                .setMessage(
                    "Apakah Anda yakin ingin mengganti modem:\n\n" +
                    "• SN Lama: $oldSn\n" +
                    "• SN Baru: $newSn\n\n" +
                    "Seluruh konfigurasi PPPoE, WiFi, dan binding ODP akan dipindahkan secara otomatis."
                )
                .setPositiveButton("Ya, Proses Swap") { _, _ ->
                    executeSwap(oldSn, newSn, notes)
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    /**
     * The button is disabled and the progress bar shown before the coroutine starts, so repeated
     * taps cannot start a second request. Both are restored after the call returns, whatever the
     * result. Blank notes are sent as null.
     */
    private fun executeMaterialUsage(oldSn: String, reasonStr: String, qty: Double, notes: String) {
        binding.btnSubmitSwap.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val result = api.recordCustomerMaterialUsage(
                deviceId = oldSn,
                materialType = reasonStr,
                qty = qty,
                notes = notes.ifBlank { null }
            )
            binding.progressBar.visibility = View.GONE
            binding.btnSubmitSwap.isEnabled = true

            // The success dialog cannot be cancelled, so its only exit is "Selesai", which
            // finishes the activity. The failure dialog leaves the screen open for a retry and
            // shows the exception message or a fallback text.
            result.onSuccess { msg ->
                MaterialAlertDialogBuilder(this@SwapOntActivity)
                    .setTitle("Perbaikan Berhasil")
                    .setMessage(msg)
                    .setPositiveButton("Selesai") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            }.onFailure { e ->
                MaterialAlertDialogBuilder(this@SwapOntActivity)
                    .setTitle("Gagal Menyimpan")
                    .setMessage(e.message ?: "Terjadi kesalahan saat memproses pemakaian material.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Follows the same busy-state and dialog pattern as executeMaterialUsage, but also sends
     * transactionId.
     */
    private fun executeSwap(oldSn: String, newSn: String, notes: String) {
        binding.btnSubmitSwap.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val result = api.swapOnt(
                oldSerialNumber = oldSn,
                newSerialNumber = newSn,
                remarks = notes.ifBlank { null },
                transactionId = transactionId
            )
            binding.progressBar.visibility = View.GONE
            binding.btnSubmitSwap.isEnabled = true

            // Because the id is replaced only here, a retry after a failure sends the same id as
            // the failed attempt. A recreated activity starts with a fresh id, since the field
            // initializer runs again.
            result.onSuccess { msg ->
                transactionId = "SWAP-${UUID.randomUUID()}"
                MaterialAlertDialogBuilder(this@SwapOntActivity)
                    .setTitle("Swap ONT Berhasil")
                    .setMessage(msg)
                    .setPositiveButton("Selesai") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            }.onFailure { e ->
                MaterialAlertDialogBuilder(this@SwapOntActivity)
                    .setTitle("Gagal Melakukan Swap")
                    .setMessage(e.message ?: "Terjadi kesalahan saat memproses penggantian ONT.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }
}

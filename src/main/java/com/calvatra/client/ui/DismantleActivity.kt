/*
 * Records the removal of an ONT from service. The serial number is typed in, passed by intent or
 * scanned with the camera, and each SN that is passed in or scanned is looked up so its name and
 * ODP appear as helper text. Submitting checks the SN, asks for confirmation, and only then calls
 * the dismantle API with the condition, the optional reason and a transaction id. One transaction
 * id is kept for each submission; it is reused when an attempt fails and replaced after a success.
 * onCreate builds prefs and api before setupInputs, because an SN from the intent starts a lookup
 * at once.
 */
package com.calvatra.client.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityDismantleBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.util.UUID
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.dismantle
import com.calvatra.client.data.network.getDeviceBySn

class DismantleActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDismantleBinding
    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    /**
     * Created once per activity instance and sent with each dismantle call; a failed call keeps
     * it, so a retry sends the same id.
     */
    private var transactionId: String = "DISM-${UUID.randomUUID()}"

    // ZXing Barcode Scanner Contract
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result ->
        val scannedValue = result.contents?.trim()
        // A cancelled scan gives null contents, and blank contents are ignored too, so neither
        // changes the field.
        if (!scannedValue.isNullOrBlank()) {
            binding.etSn.setText(scannedValue)
            // Clears any "required" error left by an earlier empty submit.
            binding.tilSn.error = null
            Toast.makeText(this, "SN ONT terdeteksi: $scannedValue", Toast.LENGTH_SHORT).show()
            
            // Auto lookup ONT
            lookupOnu(scannedValue)
        }
    }

    // Camera runtime permission launcher for ZXing Scanner
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // Permission was just granted, so the scanner opens without checking again.
            performLaunchScanner()
        } else {
            Toast.makeText(this, "Izin kamera diperlukan untuk melakukan scan barcode", Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchScanner() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            performLaunchScanner()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun performLaunchScanner() {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
            setPrompt("Arahkan kamera ke Barcode / QR Code SN Modem yang dicabut")
            setCameraId(0)
            setBeepEnabled(true)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
        }
        // If the scanner cannot be launched, a toast shows the error message and the screen stays
        // open.
        try {
            barcodeLauncher.launch(options)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak dapat membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only a successful lookup changes the UI; a failure is dropped, and any helper text already
     * shown stays. For example, with name null, model "X", odp_name null and odp_code "ODP-01",
     * the helper reads "Terverifikasi: X • ODP: ODP-01".
     */
    private fun lookupOnu(sn: String) {
        lifecycleScope.launch {
            // Look up the device by SN and show its name and ODP as helper text
            api.getDeviceBySn(sn).onSuccess { device: DsBillingOnuDevice ->
                val name = device.name ?: device.model ?: "ONT Terdeteksi"
                // odp_name is preferred, and odp_code is the fallback; if both are null or blank,
                // the ODP part is left out.
                val odp = device.odp_name ?: device.odp_code
                val infoStr = buildString {
                    append(name)
                    if (!odp.isNullOrBlank()) {
                        append(" • ODP: $odp")
                    }
                }
                binding.tilSn.helperText = "Terverifikasi: $infoStr"
            }
        }
    }

    companion object {
        /**
         * Intent key read by setupInputs to pre-fill the SN field.
         */
        const val EXTRA_SN = "extra_sn"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDismantleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top status-bar inset becomes padding; the other three sides are set to
            // zero.
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        // Needs the stored base URL and token, so prefs must be created first.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupToolbar()
        setupInputs()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupInputs() {
        // Pre-fill SN if passed via intent
        val passedSn = intent.getStringExtra(EXTRA_SN)
        // A passed SN fills the field and also starts a lookup, just like a scan does.
        if (!passedSn.isNullOrBlank()) {
            binding.etSn.setText(passedSn)
            lookupOnu(passedSn)
        }

        // Scanner trigger via End Icon click
        binding.tilSn.setEndIconOnClickListener {
            launchScanner()
        }

        // Submit lepas perangkat
        binding.btnSubmitDismantle.setOnClickListener {
            confirmAndExecuteDismantle()
        }
    }

    private fun confirmAndExecuteDismantle() {
        // orEmpty turns a null Editable into "", so the blank check below covers both empty and
        // missing text.
        val sn = binding.etSn.text?.toString()?.trim().orEmpty()
        val reason = binding.etReason.text?.toString()?.trim().orEmpty()
        // Any state other than rbGood being checked, including no selection at all, sends
        // "damaged" and shows "Rusak".
        val reasonCode = if (binding.rbGood.isChecked) "good" else "damaged"
        val conditionStr = if (binding.rbGood.isChecked) "Masih Baik" else "Rusak"

        if (sn.isBlank()) {
            binding.tilSn.error = "Serial Number ONT wajib diisi"
            binding.etSn.requestFocus()
            return
        }

        // Reached only with a non-blank SN; nothing is sent until the positive button is pressed.
        binding.tilSn.error = null

        // Show Confirmation Dialog before applying changes
        MaterialAlertDialogBuilder(this)
            .setTitle("Konfirmasi Penarikan Modem")
            .setMessage("Apakah Anda yakin ingin menarik modem:\n\n" +
                    "• SN: $sn\n" +
                    "• Kondisi Fisik: $conditionStr\n" +
                    "• Alasan: ${reason.ifBlank { "Berhenti Berlangganan" }}\n\n" +
                    "Perangkat akan dicabut dari ODP & CalvaTra dan masuk ke stok barang tarikan Anda.")
            .setPositiveButton("Ya, Tarik Modem") { _, _ ->
                executeDismantle(sn, reason, reasonCode)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun executeDismantle(sn: String, reason: String, condition: String) {
        // The button stays disabled while the request runs, which stops a second tap from sending
        // a duplicate call.
        binding.btnSubmitDismantle.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            // A blank reason is shown in the dialog as the default text but sent here as null.
            val result = api.dismantle(
                sn = sn,
                condition = condition,
                reason = reason.ifBlank { null },
                transactionId = transactionId
            )

            // The progress bar and button are restored before the result is checked, so both
            // outcomes leave the form usable again.
            binding.progressBar.visibility = View.GONE
            binding.btnSubmitDismantle.isEnabled = true

            // After a success the id is replaced so a later dismantle is not tied to this one. The
            // dialog cannot be cancelled, so only its button closes it and finishes the activity.
            result.onSuccess { msg ->
                transactionId = "DISM-${UUID.randomUUID()}" // new transaction id for the next dismantle

                MaterialAlertDialogBuilder(this@DismantleActivity)
                    .setTitle("Pencabutan Selesai")
                    .setMessage(msg)
                    .setPositiveButton("Selesai") { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }.onFailure { error ->
                MaterialAlertDialogBuilder(this@DismantleActivity)
                    .setTitle("Gagal Menarik Modem")
                    .setMessage(error.message ?: "Terjadi kesalahan saat mencabut perangkat ONT.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }
}

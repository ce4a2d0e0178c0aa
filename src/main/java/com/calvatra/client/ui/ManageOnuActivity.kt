/*
 * Acts as an entry point for one ONU device. On creation it reads the device id and model from the
 * launching intent, starts DeviceDetailActivity with those two values and finishes itself. The
 * other members build a management screen around the same fields. loadLiveStatus fetches device
 * detail through CalvaTraNbiService and writes status, Wi-Fi and WAN text into the bound views.
 * The reboot, Wi-Fi and WAN sheets send commands through the same service and call loadLiveStatus
 * again after a success. Every service call and forwarded intent here is keyed by deviceId.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityManageOnuBinding
import com.calvatra.client.databinding.BottomSheetGenericConfirmationBinding
import com.calvatra.client.databinding.BottomSheetWifiConfigBinding
import com.calvatra.client.ui.dialog.AddWanBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * The companion's extra keys are used both to read the launching intent and to build the forwarded
 * intents, so both activities share the same key names.
 */
class ManageOnuActivity : AppCompatActivity() {

    private lateinit var binding: ActivityManageOnuBinding
    private lateinit var prefs: AppPreferences
    /**
     * This is lateinit and is assigned only in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var nbiService: CalvaTraNbiService
    
    /**
     * It stays empty if EXTRA_DEVICE_ID is missing, and that empty id is still passed to the
     * service calls and forwarded intents.
     */
    internal var deviceId: String = ""
    private var deviceModel: String = "Modem ONT"
    /**
     * It appears in parentheses after the model in the reboot message and the Wi-Fi sheet header.
     * With the defaults shown this gives "Modem ONT (-)".
     */
    private var deviceSn: String = "-"
    private var customerName: String = "Pelanggan Terhubung"

    companion object {
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEVICE_MODEL = "extra_device_model"
        const val EXTRA_DEVICE_SN = "extra_device_sn"
        const val EXTRA_CUSTOMER_NAME = "extra_customer_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageOnuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pad the root below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // setPadding overwrites all four sides, so any padding the layout declared on the root
            // is replaced and only the top status-bar inset remains.
            v.setPadding(0, bars.top, 0, 0)
            // Returning the same insets passes them on to child views instead of consuming them
            // here.
            insets
        }

        prefs = AppPreferences(this)
        // The URL and token are read once and passed in as values, so later preference changes do
        // not reach this service instance.
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)

        // Redirect to DeviceDetailActivity
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        // A missing extra falls back to the same default used in the field declaration.
        deviceModel = intent.getStringExtra(EXTRA_DEVICE_MODEL) ?: "Modem ONT"
        // Only the id and model are forwarded, under the same keys this activity read them from.
        startActivity(Intent(this, DeviceDetailActivity::class.java).apply {
            putExtra(EXTRA_DEVICE_ID, deviceId)
            putExtra(EXTRA_DEVICE_MODEL, deviceModel)
        })
        // Calling finish() right after startActivity takes this activity off the back stack, so
        // Back from the detail screen skips it.
        finish()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun bindDeviceInfo() {
        binding.tvDeviceModel.text = deviceModel
        binding.tvDeviceSn.text = "SN: $deviceSn"
        binding.tvCustomerName.text = "Pelanggan: $customerName"
    }

    /**
     * Each call launches a new coroutine in lifecycleScope, which runs on the main thread and is
     * cancelled when the activity is destroyed. Repeated calls can overlap, and whichever request
     * finishes last writes the views.
     */
    internal fun loadLiveStatus() {
        lifecycleScope.launch {
            // Load full device properties
            val result = nbiService.getDeviceDetail(deviceId)
            
            if (result.isSuccess) {
                // This cannot throw, because isSuccess was checked just above.
                val detail = result.getOrThrow()
                
                // Update Status Online/Offline
                if (detail.isOnline) {
                    binding.tvDeviceStatusBadge.text = "Online"
                    binding.tvDeviceStatusBadge.setTextColor(ContextCompat.getColor(this@ManageOnuActivity, R.color.badge_success_text))
                    binding.tvDeviceStatusBadge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ManageOnuActivity, R.color.status_online_bg))
                    // A null lastInform falls back to fixed text, giving for example "Online •
                    // Aktif".
                    binding.tvStatusUptime.text = "Online • ${detail.lastInform ?: "Aktif"}"
                } else {
                    binding.tvDeviceStatusBadge.text = "Offline"
                    binding.tvDeviceStatusBadge.setTextColor(ContextCompat.getColor(this@ManageOnuActivity, R.color.badge_danger_text))
                    binding.tvDeviceStatusBadge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ManageOnuActivity, R.color.status_offline_bg))
                    binding.tvStatusUptime.text = "Offline"
                }

                // Update Wi-Fi status
                val wifiActive = detail.wlanList.firstOrNull()?.isEnabled ?: true
                // Both values come from the first WLAN entry. If the list is empty, Wi-Fi counts
                // as enabled and the SSID falls back to ssid24, then to a fixed name when ssid24
                // is blank.
                val ssid = detail.wlanList.firstOrNull()?.ssid ?: detail.ssid24.ifBlank { "dsBilling_WiFi" }
                // The band label is fixed text, and only the SSID changes.
                binding.tvWifiStatus.text = if (wifiActive) "2.4 GHz / 5 GHz • $ssid" else "Nonaktif"

                // Update WAN status
                val wanIp = detail.wanList.firstOrNull()?.ipAddress ?: detail.wanIp
                // The IP comes from the first WAN entry, else wanIp. A blank IP shows the WAN
                // as not yet detected.
                binding.tvWanStatus.text = if (wanIp.isBlank()) "IP WAN belum terdeteksi" else "Terhubung - IP $wanIp"
            } else {
                // On failure, show offline status
                binding.tvDeviceStatusBadge.text = "Offline"
                // The failure branch rewrites the badge and all three status lines, so values left
                // from an earlier success do not remain on screen.
                binding.tvDeviceStatusBadge.setTextColor(ContextCompat.getColor(this@ManageOnuActivity, R.color.badge_danger_text))
                binding.tvDeviceStatusBadge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ManageOnuActivity, R.color.status_offline_bg))
                binding.tvStatusUptime.text = "Offline / Tidak terhubung ke ACS"
                binding.tvWifiStatus.text = "Wi-Fi belum terdeteksi"
                binding.tvWanStatus.text = "IP WAN belum terdeteksi"
            }
        }
    }

    /**
     * These buttons open the same dialogs as the matching detail cards, so a change to a dialog
     * affects both entry points.
     */
    private fun setupQuickActions() {
        // 1. Reboot Quick Action
        binding.btnQuickReboot.setOnClickListener {
            showRebootDialog()
        }

        // 2. Wi-Fi Quick Action
        binding.btnQuickWifi.setOnClickListener {
            showWifiConfigDialog()
        }

        // 3. WAN Quick Action
        binding.btnQuickWan.setOnClickListener {
            showWanBottomSheet()
        }

        // 4. Admin Quick Action
        binding.btnQuickAdmin.setOnClickListener {
            showAdminDialog()
        }
    }

    private fun setupDetailCards() {
        // Status Perangkat Card
        binding.cardStatusPerangkat.setOnClickListener {
            loadLiveStatus()
            // The toast shows at once, before any result arrives, because loadLiveStatus only
            // launches a coroutine and returns.
            Toast.makeText(this, "Memperbarui status perangkat...", Toast.LENGTH_SHORT).show()
        }

        // Pengaturan WiFi Card
        binding.cardWifiSettings.setOnClickListener {
            showWifiConfigDialog()
        }

        // Pengaturan WAN Card
        binding.cardWanSettings.setOnClickListener {
            showWanBottomSheet()
        }

        // Parameter TR-069 Card
        binding.cardParameterTr069.setOnClickListener {
            // Unlike the redirect in onCreate, this does not finish, so Back returns to this
            // screen.
            startActivity(Intent(this, DeviceDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_DEVICE_MODEL, deviceModel)
            })
        }
    }

    // --- ACTIONS AND DIALOGS ---

    private fun showRebootDialog() {
        val dialog = BottomSheetDialog(this)
        val confirmBinding = BottomSheetGenericConfirmationBinding.inflate(layoutInflater)
        dialog.setContentView(confirmBinding.root)

        confirmBinding.tvConfirmationTitle.text = "Reboot Perangkat ONU"
        confirmBinding.tvConfirmationMessage.text = "Apakah Anda yakin ingin me-restart modem $deviceModel ($deviceSn)? Perangkat akan offline beberapa saat."
        confirmBinding.btnConfirmAction.text = "REBOOT"
        confirmBinding.btnConfirmAction.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor("#E02424"))
        confirmBinding.ivConfirmationIcon.setImageResource(R.drawable.ic_modem)

        confirmBinding.btnDismissConfirm.setOnClickListener {
            dialog.dismiss()
        }

        confirmBinding.btnConfirmAction.setOnClickListener {
            // The sheet is dismissed before the request starts. The request runs in
            // lifecycleScope, so it does not depend on the dialog staying open.
            dialog.dismiss()
            lifecycleScope.launch {
                Toast.makeText(this@ManageOnuActivity, "Mengirim perintah reboot...", Toast.LENGTH_SHORT).show()
                val result = nbiService.rebootDevice(deviceId)
                if (result.isSuccess) {
                    Toast.makeText(this@ManageOnuActivity, "Perintah reboot berhasil dikirim ke perangkat!", Toast.LENGTH_SHORT).show()
                    // The status is reloaded as soon as the command is accepted, with no delay, so
                    // it shows whatever the service reports at that moment.
                    loadLiveStatus()
                } else {
                    // exceptionOrNull is non-null in this branch, but a null message is printed
                    // literally as "null" by the string template.
                    Toast.makeText(this@ManageOnuActivity, "Gagal reboot: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        dialog.show()
    }

    private fun showWifiConfigDialog() {
        val dialog = BottomSheetDialog(this)
        val configBinding = BottomSheetWifiConfigBinding.inflate(layoutInflater)
        dialog.setContentView(configBinding.root)

        configBinding.tvWifiOntSn.text = "$deviceModel ($deviceSn)"

        configBinding.btnCloseWifiSheet.setOnClickListener { dialog.dismiss() }
        configBinding.btnCancelWifiConfig.setOnClickListener { dialog.dismiss() }

        configBinding.btnSaveWifiConfig.setOnClickListener {
            // Both inputs are trimmed, so leading and trailing spaces never reach commitWifi.
            val newSsid = configBinding.etWifiSsid.text.toString().trim()
            val newPass = configBinding.etWifiPass.text.toString().trim()

            // Only the SSID is checked, and a blank password is sent as is. Returning early leaves
            // the sheet open so the user can correct the input.
            if (newSsid.isBlank()) {
                Toast.makeText(this, "Nama SSID tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The sheet closes only after validation passes, and the commit then runs
            // independently of it.
            dialog.dismiss()
            lifecycleScope.launch {
                Toast.makeText(this@ManageOnuActivity, "Menerapkan konfigurasi WiFi...", Toast.LENGTH_SHORT).show()
                val result = nbiService.commitWifi(deviceId, newSsid, newPass, 1)
                if (result.isSuccess) {
                    Toast.makeText(this@ManageOnuActivity, "WiFi berhasil diperbarui!", Toast.LENGTH_SHORT).show()
                    // A successful commit triggers a fresh status load, so the Wi-Fi line picks up
                    // the new SSID if the device reports it.
                    loadLiveStatus()
                } else {
                    Toast.makeText(this@ManageOnuActivity, "Gagal: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        dialog.show()
    }

    /**
     * The sheet receives the device id and model directly. Its onWanConfigured callback refreshes
     * the live status once it reports a configured WAN.
     */
    private fun showWanBottomSheet() {
        // Show Add/Edit WAN bottom sheet
        val bottomSheet = AddWanBottomSheet(
            deviceId = deviceId,
            deviceModel = deviceModel,
            onWanConfigured = {
                loadLiveStatus()
            }
        )
        // The tag names the fragment in supportFragmentManager, so it can be looked up later by
        // that tag.
        bottomSheet.show(supportFragmentManager, "AddWanBottomSheet")
    }

    /**
     * The text is fixed and is not read from the device. The positive button forwards the same two
     * extras as onCreate, and the negative button's null listener only dismisses the dialog.
     */
    private fun showAdminDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Informasi Akses Admin ONU")
            .setMessage("Detail Akses Web GUI ONU:\n\n" +
                    "• URL: http://192.168.1.1\n" +
                    "• User Admin: admin\n" +
                    "• Sandi Default: admin / SupportAdmin\n\n" +
                    "Untuk konfigurasi parameter tingkat lanjut TR-069, buka menu Parameter di bawah.")
            .setPositiveButton("Buka Parameter") { _, _ ->
                startActivity(Intent(this, DeviceDetailActivity::class.java).apply {
                    // These are the same key constants used everywhere else, so
                    // DeviceDetailActivity receives the id and model under unchanged names.
                    putExtra(EXTRA_DEVICE_ID, deviceId)
                    putExtra(EXTRA_DEVICE_MODEL, deviceModel)
                })
            }
            .setNegativeButton("Tutup", null)
            .show()
    }
}

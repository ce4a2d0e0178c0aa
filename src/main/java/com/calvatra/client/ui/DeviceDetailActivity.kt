/*
 * Loads one device's detail and task queue from CalvaTraNbiService and binds them into expandable
 * sections, then sends Wi-Fi, admin, ping, reboot, summon, tag and customer-name changes back
 * through it. onCreate reads the extras, wires every listener and starts loadDeviceDetail and
 * loadDeviceTasks as separate coroutines. bindDetail stores the result in currentDetail, which
 * later actions read, and refills the WLAN form through setupWlanSelector. Most successful writes
 * reload the detail or the tasks, and the internal members are shared with the
 * __DeviceDetailActivity_* helpers that run the delete, tag, clear-queue and admin-account
 * requests.
 */
package com.calvatra.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceDetail
import com.calvatra.client.data.model.DeviceTask
import com.calvatra.client.data.model.WlanInstance
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.applyCustomerName
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityDeviceDetailBinding
import com.calvatra.client.ui.dialog.AddWanBottomSheet
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * One device's TR-069 detail (extras "extra_device_id", the ACS id or serial number, and
 * "extra_device_model"): status, optics, Wi-Fi per WLAN instance, WAN, clients, admin account,
 * ping, task queue and tags. The confirm-dialog bodies live in the __DeviceDetailActivity_* files.
 */
class DeviceDetailActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityDeviceDetailBinding
    internal lateinit var prefs: AppPreferences
    internal lateinit var nbiService: CalvaTraNbiService

    /**
     * The ACS id or serial number from the extra; an absent extra leaves it empty.
     */
    internal var deviceId: String = ""
    private var deviceModel: String = "Modem"
    /**
     * Null until the first successful load; the WAN sheet and the maps button do nothing before
     * then, and other actions fall back to deviceId.
     */
    internal var currentDetail: DeviceDetail? = null
    /**
     * The last loaded queue, used for the count in the clear-all dialog.
     */
    internal var currentTasks: List<DeviceTask> = emptyList()
    /**
     * The WLAN instance the form edits; setupWlanSelector moves it to the lowest index present
     * when this one is missing.
     */
    internal var activeWlanIndex: Int = 1

    // Set while the WLAN form is filled from the model, so the switch listener only sees the user.
    internal var fillingWlanForm = false

    companion object {
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEVICE_MODEL = "extra_device_model"
        /**
         * Choices for the security dropdown; only "OPEN" skips the 8-character password check.
         */
        val SECURITY_MODES = listOf("WPA/WPA2", "WPA2", "WPA", "OPEN")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = AppPreferences(this)
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
        deviceModel = intent.getStringExtra(EXTRA_DEVICE_MODEL) ?: "Modem"
        // The extras fill the header until bindDetail replaces them with manufacturer, model and
        // serial.
        binding.tvDetailTitle.text = deviceModel
        binding.tvDetailSubtitle.text = deviceId

        binding.toolbar.setNavigationOnClickListener { finish() }
        setupBottomNavigation(binding.bottomNavigation, R.id.nav_devices)

        // Listeners are set before any load, so the switch listener already exists when bindDetail
        // first fills the form, which is why the fillingWlanForm guard is needed.
        setupSections()
        setupActions()
        setupWifiForm()
        setupAdminAndPing()

        // Detail and tasks load in separate coroutines and may finish in either order.
        loadDeviceDetail()
        loadDeviceTasks()
    }

    private fun setupSections() {
        // Each header toggles its body between VISIBLE and GONE.
        listOf(
            binding.headerWifi to binding.layoutExpandableWifi,
            binding.headerWan to binding.layoutExpandableWan,
            binding.headerClients to binding.layoutExpandableClients,
            binding.headerAdmin to binding.layoutExpandableAdmin,
            binding.headerDiagnostic to binding.layoutExpandableDiagnostic,
            binding.headerHistory to binding.layoutExpandableHistory,
            binding.headerMap to binding.layoutExpandableMap
        ).forEach { (header, body) ->
            header.setOnClickListener { body.visibility = if (body.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
    }

    private fun setupActions() {
        // Refresh reloads both the detail and the tasks.
        binding.btnRefreshDevice.setOnClickListener {
            loadDeviceDetail()
            loadDeviceTasks()
        }
        // Both buttons run the same summon.
        binding.btnDetailSummon.setOnClickListener { summon() }
        binding.btnRefreshParams.setOnClickListener { summon() }
        binding.btnReboot.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Reboot Perangkat")
                .setMessage("Restart modem $deviceModel sekarang? Perangkat akan offline beberapa saat.")
                .setPositiveButton("REBOOT") { _, _ ->
                    binding.progressBarDetail.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        val result = nbiService.rebootDevice(deviceId)
                        binding.progressBarDetail.visibility = View.GONE
                        // A successful reboot also refreshes the task queue.
                        result.onSuccess { showFeedbackSnackbar(it, R.color.genie_blue); loadDeviceTasks() }
                            .onFailure { showFeedbackSnackbar("Gagal reboot: ${it.localizedMessage}", R.color.status_offline) }
                    }
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        binding.btnDeleteFromAcs.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Hapus dari CalvaTra")
                .setMessage("Hapus perangkat ${currentDetail?.serialNumber ?: deviceId} dari ACS?")
                .setPositiveButton("Hapus") { _, _ ->
                    binding.progressBarDetail.visibility = View.VISIBLE
                    // The delete request runs in a helper that is given this activity and
                    // deviceId.
                    __DeviceDetailActivity_confirmDeleteThisDevice(this, deviceId)
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        // Before the detail loads, deviceId is copied instead of the serial number.
        binding.btnCopySerial.setOnClickListener { copy("Serial Number", currentDetail?.serialNumber ?: deviceId) }
        binding.btnAddTag.setOnClickListener {
            val input = EditText(this)
            AlertDialog.Builder(this)
                .setTitle("Tambah Tag")
                .setView(input)
                .setPositiveButton("Tambah") { _, _ ->
                    binding.progressBarDetail.visibility = View.VISIBLE
                    // The tag text goes to the helper untrimmed.
                    __DeviceDetailActivity_showAddTagDialog(this, input.text.toString())
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        binding.btnEditCustomerName.setOnClickListener { showCustomerNameDialog() }
        binding.btnClearAllTasks.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Bersihkan Antrean")
                .setMessage("Hapus ${currentTasks.size} tugas dari antrean perangkat?")
                .setPositiveButton("Hapus Semua") { _, _ ->
                    binding.progressBarDetail.visibility = View.VISIBLE
                    // Clearing the queue runs in a helper given this activity; the count in the
                    // dialog is currentTasks.size at the moment it opens.
                    __DeviceDetailActivity_confirmClearAllTasks(this)
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        // One listener serves both WAN buttons: it needs the loaded detail, hands the sheet the
        // current WAN and WLAN lists and the PPPoE user, and reloads the detail once a WAN is
        // configured.
        val openWan = View.OnClickListener {
            val detail = currentDetail ?: return@OnClickListener
            AddWanBottomSheet(
                deviceId = deviceId,
                deviceModel = detail.productClass,
                currentPppoeUser = detail.pppoeUsername,
                existingWanList = detail.wanList,
                wlanList = detail.wlanList,
                onWanConfigured = { loadDeviceDetail() }
            ).show(supportFragmentManager, "AddWanBottomSheet")
        }
        binding.btnOpenAddWan.setOnClickListener(openWan)
        binding.btnOpenAddWanCard1.setOnClickListener(openWan)
        binding.btnViewOnMap.setOnClickListener {
            startActivity(Intent(this, NetworkMapActivity::class.java)
                .putExtra(NetworkMapActivity.EXTRA_FOCUS_DEVICE_ID, currentDetail?.id ?: deviceId))
        }
        binding.btnDetailOpenGmaps.setOnClickListener {
            val d = currentDetail ?: return@setOnClickListener
            // Only a mapped device opens Google Maps, as an ACTION_VIEW search for its latitude
            // and longitude.
            if (d.isMapped()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/?api=1&query=${d.lat},${d.lng}")))
            }
        }
    }

    private fun setupWifiForm() {
        binding.actvSecurityMode.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, SECURITY_MODES))
        // Changes made while the form is being filled are ignored; a change by the user sends the
        // new state with the trimmed SSID through toggleWlanStatus.
        binding.switchWlanEnable.setOnCheckedChangeListener { _, isChecked ->
            if (fillingWlanForm) return@setOnCheckedChangeListener
            binding.progressBarDetail.visibility = View.VISIBLE
            lifecycleScope.launch { toggleWlanStatus(isChecked, binding.etSsid.text?.toString()?.trim()) }
        }
        binding.btnSaveSsid.setOnClickListener {
            val ssid = binding.etSsid.text?.toString()?.trim().orEmpty()
            // The SSID is trimmed first, so " a " counts as one character and is refused.
            if (ssid.length < 2) {
                Toast.makeText(this, "Nama SSID minimal 2 karakter.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            binding.progressBarDetail.visibility = View.VISIBLE
            lifecycleScope.launch { applyWifiResult(nbiService.setWlanSsid(deviceId, activeWlanIndex, ssid, true)) }
        }
        binding.btnSavePassword.setOnClickListener {
            val pass = binding.etPassword.text?.toString().orEmpty()
            // A blank security mode is sent as WPA/WPA2; any mode but OPEN needs a password of at
            // least 8 characters, counted untrimmed.
            val beacon = binding.actvSecurityMode.text.toString().ifBlank { "WPA/WPA2" }
            if (beacon != "OPEN" && pass.length < 8) {
                Toast.makeText(this, "Password Wi-Fi minimal 8 karakter.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val ssid = binding.etSsid.text?.toString()?.trim().orEmpty()
            binding.progressBarDetail.visibility = View.VISIBLE
            lifecycleScope.launch {
                // Mode, password, hidden flag and SSID are all sent for the active WLAN instance.
                applyWifiResult(nbiService.setWlanSecurity(deviceId, activeWlanIndex, beacon, pass, binding.switchWlanHide.isChecked, ssid, true))
            }
        }
    }

    /**
     * Shared by the SSID and password saves: success reloads the detail and the tasks, which
     * refills the form from the device.
     */
    private fun applyWifiResult(result: Result<String>) {
        binding.progressBarDetail.visibility = View.GONE
        result.onSuccess {
            showFeedbackSnackbar(it, R.color.genie_blue)
            loadDeviceDetail()
            loadDeviceTasks()
        }.onFailure { showFeedbackSnackbar("Gagal: ${it.localizedMessage}", R.color.status_offline) }
    }

    private fun setupAdminAndPing() {
        binding.btnCopyAdminPassword.setOnClickListener { copy("Password Admin", binding.etDetailAdminPassword.text?.toString().orEmpty()) }
        binding.btnSaveAdminAccount.setOnClickListener {
            val user = binding.etDetailAdminUser.text?.toString()?.trim().orEmpty()
            val pass = binding.etDetailAdminPassword.text?.toString().orEmpty()
            // The username is trimmed before the blank check; the password is not.
            if (user.isBlank()) {
                Toast.makeText(this, "Username admin tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (pass.isBlank()) {
                Toast.makeText(this, "Password admin tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The save button is disabled before the helper sends the account.
            binding.btnSaveAdminAccount.isEnabled = false
            binding.progressBarDetail.visibility = View.VISIBLE
            __DeviceDetailActivity_commitAdminAccount(this, user, pass)
        }

        binding.chipPing8888.text = "8.8.8.8"
        binding.chipPing1111.text = "1.1.1.1"
        binding.chipPingGateway.text = "Gateway"
        binding.chipPing8888.setOnClickListener { binding.etPingHost.setText("8.8.8.8") }
        binding.chipPing1111.setOnClickListener { binding.etPingHost.setText("1.1.1.1") }
        // The Gateway chip fills in a fixed LAN address, not one read from the device.
        binding.chipPingGateway.setOnClickListener { binding.etPingHost.setText("192.168.1.1") }
        binding.btnRunPing.setOnClickListener {
            val host = binding.etPingHost.text?.toString()?.trim().orEmpty()
            if (host.isEmpty()) {
                Toast.makeText(this, "Masukkan host tujuan ping", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The run button stays disabled until the result arrives, on either outcome.
            binding.btnRunPing.isEnabled = false
            binding.tvPingStateBadge.text = "Berjalan..."
            lifecycleScope.launch {
                val result = nbiService.pingDiagnostic(deviceId, host)
                binding.btnRunPing.isEnabled = true
                binding.layoutPingResult.visibility = View.VISIBLE
                // Reachable means at least one reply: 3 successes and 1 failure count as reachable
                // and show "Terkirim 4, diterima 3, hilang 1".
                result.onSuccess { ping ->
                    val ok = ping.successCount > 0
                    binding.tvPingStateBadge.text = ping.state
                    binding.tvPingStateBadge.setTextColor(color(if (ok) R.color.status_online else R.color.status_offline))
                    binding.tvPingHostStatus.text = if (ok) "${ping.host} dapat dijangkau" else "${ping.host} tidak dapat dijangkau"
                    // Without an average time the latency line reads "Tidak ada balasan".
                    binding.tvPingLatency.text = ping.avgResponseTime?.let {
                        "Rata-rata $it ms (min ${ping.minResponseTime} / maks ${ping.maxResponseTime})"
                    } ?: "Tidak ada balasan"
                    binding.tvPingPackets.text = "Terkirim ${ping.successCount + ping.failureCount}, diterima ${ping.successCount}, hilang ${ping.failureCount}"
                    loadDeviceTasks()
                }.onFailure {
                    binding.tvPingStateBadge.text = "Gagal"
                    binding.tvPingHostStatus.text = it.localizedMessage ?: "Ping gagal"
                }
            }
        }
    }

    /**
     * Summon reloads the detail but not the task queue.
     */
    private fun summon() {
        binding.progressBarDetail.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = nbiService.summonDevice(deviceId)
            binding.progressBarDetail.visibility = View.GONE
            result.onSuccess {
                showFeedbackSnackbar(it, R.color.genie_blue)
                loadDeviceDetail()
            }.onFailure { showFeedbackSnackbar("Gagal summon: ${it.localizedMessage}", R.color.status_offline) }
        }
    }

    private fun showCustomerNameDialog() {
        val input = EditText(this).apply { setText(currentDetail?.customerName.orEmpty()) }
        AlertDialog.Builder(this)
            .setTitle("Nama Pelanggan")
            .setView(input)
            .setPositiveButton("Simpan") { _, _ -> saveCustomerName(input.text.toString()) }
            .setNeutralButton("Ambil dari SPK") { _, _ ->
                binding.progressBarDetail.visibility = View.VISIBLE
                lifecycleScope.launch {
                    // Picks a name from the SPK list through a new DsBillingApiService built from
                    // the stored URL and token, then hands it to saveCustomerName like a typed
                    // name.
                    pickCustomerFromSpk(DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)) { saveCustomerName(it) }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun saveCustomerName(name: String) {
        binding.progressBarDetail.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The current tags are sent along, or an empty list before the first load.
            val result = applyCustomerName(nbiService, deviceId, name, currentDetail?.tags ?: emptyList())
            binding.progressBarDetail.visibility = View.GONE
            result.onSuccess {
                // The confirmation shows the name trimmed, though it is passed to
                // applyCustomerName as typed.
                showFeedbackSnackbar("Nama pelanggan disimpan: ${name.trim()}", R.color.genie_blue)
                loadDeviceDetail()
            }.onFailure { showFeedbackSnackbar("Gagal: ${it.localizedMessage}", R.color.status_offline) }
        }
    }

    /**
     * A failed load only shows a snackbar and keeps the previous binding and currentDetail.
     */
    internal fun loadDeviceDetail() {
        binding.progressBarDetail.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = nbiService.getDeviceDetail(deviceId)
            binding.progressBarDetail.visibility = View.GONE
            result.onSuccess { bindDetail(it) }
                .onFailure { showFeedbackSnackbar("Gagal memuat perangkat: ${it.localizedMessage}", R.color.status_offline) }
        }
    }

    internal fun loadDeviceTasks() {
        lifecycleScope.launch {
            // On success the rows are rebuilt from scratch; on failure the old rows stay.
            nbiService.getDeviceTasks(deviceId).onSuccess { tasks ->
                currentTasks = tasks
                binding.tvTaskQueueTitle.text = "Antrean Tugas (${tasks.size})"
                binding.layoutTaskQueue.removeAllViews()
                // A task with a fault gets a warning suffix made of its code and message; trimEnd
                // drops the trailing space when the message is missing, so the suffix then ends
                // right after the code.
                tasks.forEach { task ->
                    val fault = if (task.hasFault) " ⚠ ${task.faultCode.orEmpty()} ${task.faultMessage.orEmpty()}".trimEnd() else ""
                    binding.layoutTaskQueue.addView(row("${task.name} • ${task.timestamp ?: "-"}$fault"))
                }
                binding.tvNoTasks.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
                // Clear-all is enabled only while the queue has tasks.
                binding.btnClearAllTasks.isEnabled = tasks.isNotEmpty()
            }.onFailure { showFeedbackSnackbar("Gagal memuat antrean tugas: ${it.localizedMessage}", R.color.status_offline) }
        }
    }

    private fun bindDetail(d: DeviceDetail) {
        // Stored first, so the handlers set up below read this detail.
        currentDetail = d
        // trim removes the leading space when the manufacturer is blank.
        binding.tvDetailTitle.text = "${d.manufacturer} ${d.productClass}".trim()
        binding.tvDetailSubtitle.text = d.serialNumber
        binding.tvDetailModel.text = d.productClass
        binding.tvDetailModelTag.text = d.manufacturer
        binding.tvDetailSerial.text = d.serialNumber
        binding.tvHeaderCustomerName.text = d.customerName ?: "Belum Terikat"
        binding.tvDetailCustomerName.text = d.customerName ?: "Belum Terikat"
        binding.tvDetailStatusBadge.text = if (d.isOnline) "ONLINE" else "OFFLINE"
        binding.tvDetailStatusBadge.setTextColor(color(if (d.isOnline) R.color.status_online else R.color.status_offline))
        binding.tvDetailTechBadge.text = "TR-069"
        binding.tvDetailLastInform.text = d.lastInform ?: "-"
        binding.tvDetailPppoe.text = d.pppoeUsername.ifBlank { "-" }
        binding.tvDetailIp.text = d.wanIp.ifBlank { "-" }
        // The TR-069 IP comes from the first WAN entry; no entry, or a blank address, shows "-".
        binding.tvDetailIpTr069.text = d.wanList.firstOrNull()?.ipAddress?.ifBlank { null } ?: "-"
        binding.tvDetailMac.text = d.macAddress.ifBlank { "-" }
        // Shown with two decimals in the default locale: -19.456 becomes "-19.46 dBm".
        binding.tvDetailRxPower.text = d.rxPower?.let { "%.2f dBm".format(it) } ?: "-"
        binding.tvDetailTxPower.text = d.txPower?.let { "%.2f dBm".format(it) } ?: "-"
        binding.tvDetailOdp.text = d.odpName ?: "-"
        // The badge depends only on whether an ODP name is present.
        binding.tvOdpBadge.text = if (d.odpName != null) "ODP" else "Tanpa ODP"
        binding.tvModemCpu.text = d.cpuUsage ?: "-"
        binding.tvModemRam.text = d.ramUsage ?: "-"
        binding.tvModemTemp.text = d.temperature ?: "-"

        binding.tvDetailTags.text = if (d.tags.isEmpty()) "Belum ada tag" else "${d.tags.size} tag"
        // Chips are rebuilt on every bind; each close icon asks for confirmation, then removes its
        // tag through a helper.
        binding.chipGroupDeviceTags.removeAllViews()
        d.tags.forEach { tag ->
            binding.chipGroupDeviceTags.addView(Chip(this).apply {
                text = tag
                isCloseIconVisible = true
                setOnCloseIconClickListener {
                    AlertDialog.Builder(this@DeviceDetailActivity)
                        .setTitle("Hapus Tag")
                        .setMessage("Hapus tag '$tag'?")
                        .setPositiveButton("Hapus") { _, _ ->
                            binding.progressBarDetail.visibility = View.VISIBLE
                            __DeviceDetailActivity_confirmRemoveTag(this@DeviceDetailActivity, tag)
                        }
                        .setNegativeButton("Batal", null)
                        .show()
                }
            })
        }

        binding.tvWifiBadge.text = "${d.wlanList.size} SSID"
        // This also refills the Wi-Fi form for the active instance.
        setupWlanSelector(d.wlanList)

        binding.tvWanBadge.text = "${d.wanList.size} WAN"
        binding.layoutWanListContainer.removeAllViews()
        // The VLAN part appears only when vlanId is set.
        d.wanList.forEach { w ->
            binding.layoutWanListContainer.addView(row(
                "WAN ${w.instanceIndex} • ${w.name} • ${w.connectionType}${w.vlanId?.let { " • VLAN $it" } ?: ""} • ${w.status}"
            ))
        }

        binding.tvClientBadge.text = "${d.connectedClients.size}"
        binding.tvConnectedBadge.text = "${d.connectedClients.size}"
        binding.tvConnectedTitle.text = "Perangkat Terhubung"
        binding.layoutConnectedClients.removeAllViews()
        // The signal part appears only when rssi is set.
        d.connectedClients.forEach { c ->
            binding.layoutConnectedClients.addView(row("${c.hostName} • ${c.ipAddress} • ${c.macAddress}${c.rssi?.let { " • $it dBm" } ?: ""}"))
        }
        binding.tvNoClients.visibility = if (d.connectedClients.isEmpty()) View.VISIBLE else View.GONE

        binding.tvAdminBadge.text = d.adminUser
        binding.etDetailAdminUser.setText(d.adminUser)
        // The admin password from the detail is put into the editable field exactly as loaded.
        binding.etDetailAdminPassword.setText(d.adminPassword)

        // isMapped decides the status text and whether the combined coordinates show; the separate
        // latitude and longitude fields show "-" only when null.
        binding.tvDetailMapStatus.text = if (d.isMapped()) "Terpetakan" else "Belum dipetakan"
        binding.tvDetailLat.text = d.lat?.toString() ?: "-"
        binding.tvDetailLng.text = d.lng?.toString() ?: "-"
        binding.tvDetailCoords.text = if (d.isMapped()) "${d.lat}, ${d.lng}" else "-"
    }

    /** Rebuilds the WLAN chips (by index) and fills the form from the active instance. */
    internal fun setupWlanSelector(wlanList: List<WlanInstance>) {
        val sorted = wlanList.sortedWith(WlanInstanceIndexComparator())
        // With instances 2 and 5 and an active index of 1, the active index becomes 2; an empty
        // list sets it to 1.
        if (sorted.none { it.index == activeWlanIndex }) activeWlanIndex = sorted.firstOrNull()?.index ?: 1
        binding.chipGroupWlan.removeAllViews()
        sorted.forEach { wlan ->
            binding.chipGroupWlan.addView(Chip(this).apply {
                text = "${wlan.label}: ${wlan.ssid}"
                isCheckable = true
                isChecked = wlan.index == activeWlanIndex
                // A chip click rebuilds the chips and the form from the latest detail's list,
                // falling back to the list this call was given.
                setOnClickListener {
                    activeWlanIndex = wlan.index
                    setupWlanSelector(currentDetail?.wlanList ?: wlanList)
                }
            })
        }
        // With no instances the form keeps its previous values.
        val active = sorted.firstOrNull { it.index == activeWlanIndex } ?: return
        // The flag is set around these programmatic changes so that setting switchWlanEnable does
        // not send a toggle request; it must be cleared afterwards, or the user's own toggles
        // would be ignored.
        fillingWlanForm = true
        binding.etSsid.setText(active.ssid)
        binding.etPassword.setText(active.password)
        // The false argument keeps the dropdown from filtering its choices by the new text.
        binding.actvSecurityMode.setText(active.beaconType, false)
        binding.switchWlanHide.isChecked = active.isHidden
        binding.switchWlanEnable.isChecked = active.isEnabled
        fillingWlanForm = false
        binding.tvWlanStatusTitle.text = active.label
        binding.tvWlanStatusDesc.text = if (active.isEnabled) "Aktif" else "Nonaktif"
    }

    /**
     * Anchored above snackbarAnchor and tinted with the given color.
     */
    internal fun showFeedbackSnackbar(message: String, colorRes: Int, duration: Int = Snackbar.LENGTH_LONG) {
        Snackbar.make(binding.root, message, duration)
            .setAnchorView(binding.snackbarAnchor)
            .setBackgroundTint(color(colorRes))
            .show()
    }

    private fun color(res: Int) = ContextCompat.getColor(this, res)

    /**
     * A full-width plain text row for the task, WAN and client lists.
     */
    private fun row(text: String) = TextView(this).apply {
        this.text = text
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Copies the value as plain text under the label and confirms with a toast.
     */
    private fun copy(label: String, value: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, value))
        Toast.makeText(this, "$label disalin", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Keeps three lists fetched together by loadDevices: ACS CPEs from CalvaTraNbiService, OLT ONUs
 * from DsBillingApiService mapped through toDeviceItem, and the OLTs themselves. The ACS and
 * ONU-on-OLT tabs share one RecyclerView and DeviceAdapter, which filterOnus fills from the
 * current tab's list, the search text, the selected OLT and the chosen sorter. The OLT tab has its
 * own list, built in bindOlts, and its cards set the OLT filter. OLT sync, the offline purge and
 * the row actions for rename, unlink and delete run in coroutines, and a sync that starts ends by
 * reloading all three lists.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.data.network.searchDevices
import com.calvatra.client.data.network.syncOlt
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityDeviceBinding
import com.calvatra.client.databinding.ItemOltCardBinding
import com.calvatra.client.ui.adapter.DeviceAdapter
import com.calvatra.client.ui.dialog.BulkAdminBottomSheet
import com.calvatra.client.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The device lists: ACS (CalvaTra) CPEs, ONUs registered on the OLTs, and the OLTs themselves,
 * with search, an OLT filter, OLT sync, sorting and the offline purge. Row actions open the
 * detail, the diagnostics, rename/unlink and delete (ConfirmDeleteDeviceCoroutine and siblings).
 */
class DeviceActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityDeviceBinding
    internal lateinit var api: DsBillingApiService
    private lateinit var nbiService: CalvaTraNbiService
    private lateinit var prefs: AppPreferences
    private lateinit var adapter: DeviceAdapter

    /**
     * Internal, so other code in the module can read or replace it; each device list is replaced
     * only when its own request succeeds.
     */
    internal var allAcsDevices: List<DeviceItem> = emptyList()
    internal var allOltOnuDevices: List<DeviceItem> = emptyList()
    private var olts: List<DsBillingOlt> = emptyList()
    /**
     * Applies only to the ONU-on-OLT tab; null shows the ONUs of every OLT.
     */
    private var selectedOlt: DsBillingOlt? = null
    /**
     * Null keeps the order the server returned.
     */
    private var sorter: Comparator<DeviceItem>? = null
    private var tab = Tab.ACS

    /**
     * ACS and OLT_ONU both show rvOnus; OLT switches to rvOlts.
     */
    private enum class Tab { ACS, OLT_ONU, OLT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)

        // Row callbacks: a tap opens the detail, diagnose passes the serial number, edit opens
        // rename and unlink, and delete asks for confirmation first.
        adapter = DeviceAdapter(
            onItemClick = { openDetail(it) },
            onDiagnosaClick = { dev ->
                startActivity(Intent(this, DiagnosticActivity::class.java)
                    .putExtra(DiagnosticActivity.EXTRA_SERIAL_NUMBER, dev.serialNumber))
            },
            onEditNameClick = { showRenameDialog(it) },
            onDeleteClick = { confirmDelete(it) }
        )
        binding.rvOnus.layoutManager = LinearLayoutManager(this)
        binding.rvOnus.adapter = adapter
        // rvOlts gets its adapter only in bindOlts, after the OLTs load.
        binding.rvOlts.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.tabOnu.setOnClickListener { showTab(Tab.ACS) }
        binding.tabOnuOlt.setOnClickListener { showTab(Tab.OLT_ONU) }
        binding.tabOlt.setOnClickListener { showTab(Tab.OLT) }
        binding.btnSeeAllOlts.setOnClickListener { showTab(Tab.OLT) }
        binding.tabDiagnosa.text = "Diagnosa"
        binding.tabDiagnosa.setOnClickListener { startActivity(Intent(this, DiagnosticActivity::class.java)) }
        binding.btnOltDetail.setOnClickListener { startActivity(Intent(this, DiagnosticActivity::class.java)) }
        binding.etOnuSearch.doAfterTextChanged { filterOnus(it?.toString().orEmpty()) }
        binding.swipeRefreshOnu.setOnRefreshListener { loadDevices() }
        binding.swipeRefreshOlt.setOnRefreshListener { loadDevices() }
        binding.btnClearOltFilter.setOnClickListener { setOltFilter(null) }
        // Syncing the filtered OLT needs an OLT chosen from the OLT tab first.
        binding.btnSyncFilteredOlt.setOnClickListener {
            val olt = selectedOlt
            if (olt == null) {
                Toast.makeText(this, "Silakan pilih OLT wilayah terlebih dahulu.", Toast.LENGTH_SHORT).show()
            } else {
                syncOlts(listOf(olt))
            }
        }
        // Both sync-all buttons sync only OLTs whose status is exactly "active"; when none match,
        // syncOlts shows its toast and sends nothing.
        binding.btnSyncAllOnus.setOnClickListener { syncOlts(olts.filter { it.status == "active" }) }
        binding.btnTopSyncAll.setOnClickListener { syncOlts(olts.filter { it.status == "active" }) }
        binding.btnFilterDevices.setOnClickListener { showFilterMenu() }

        setupBottomNavigation(binding.bottomNavigation, R.id.nav_devices)

        // The tab is shown before any data arrives, so the empty state appears until loadDevices
        // fills the lists.
        showTab(Tab.ACS)
        loadDevices()
    }

    /** Reloads the ACS devices, the OLT ONUs and the OLTs together. */
    internal fun loadDevices() {
        binding.swipeRefreshOnu.isRefreshing = true
        lifecycleScope.launch {
            // The three requests run at once as async children of the same coroutine and are
            // awaited in this order; a failure only shows a toast and leaves that list as it was.
            val acs = async { nbiService.getDevices() }
            val onus = async { api.searchDevices(5000, null, null, null, null, "olt") }
            val oltResult = async { api.getOlts() }
            acs.await().onSuccess { allAcsDevices = it }
                .onFailure { Toast.makeText(this@DeviceActivity, "Gagal memuat ACS: ${it.message}", Toast.LENGTH_LONG).show() }
            onus.await().onSuccess { list -> allOltOnuDevices = list.map { it.toDeviceItem() } }
                .onFailure { Toast.makeText(this@DeviceActivity, "Gagal memuat ONU OLT: ${it.message}", Toast.LENGTH_LONG).show() }
            // OLT cards are rebuilt only on success, so a failed load keeps the previous cards and
            // count.
            oltResult.await().onSuccess { olts = it; bindOlts() }
                .onFailure { Toast.makeText(this@DeviceActivity, "Gagal memuat OLT: ${it.message}", Toast.LENGTH_LONG).show() }
            // Both spinners are cleared because a refresh can start from either swipe layout.
            binding.swipeRefreshOnu.isRefreshing = false
            binding.swipeRefreshOlt.isRefreshing = false
            updateTabCounts()
            // Re-applies the current search to the fresh lists.
            filterOnus(binding.etOnuSearch.text?.toString().orEmpty())
        }
    }

    internal fun updateTabCounts() {
        // Tab labels show full list sizes, not filtered ones.
        binding.tabOnu.text = "ONU ACS (${allAcsDevices.size})"
        binding.tabOnuOlt.text = "ONU OLT (${allOltOnuDevices.size})"
        binding.tabOlt.text = "OLT (${olts.size})"
    }

    /** Shows the current tab's devices matching [query] (serial, customer, PPPoE, SSID), within the OLT filter. */
    internal fun filterOnus(query: String) {
        // The OLT filter narrows only the ONU-on-OLT list, matching oltId to the selected OLT's
        // id; every other tab, OLT included, reads the ACS list, which then sits in the hidden ONU
        // view.
        val source = if (tab == Tab.OLT_ONU) allOltOnuDevices.filter { d -> selectedOlt == null || d.oltId == selectedOlt?.id } else allAcsDevices
        val q = query.trim()
        // Besides the fields named above, the MAC address also matches, while null fields never
        // match; the sorter, when one is set, runs after filtering.
        val shown = source.filter { d ->
            q.isEmpty() || listOf(d.serialNumber, d.customerName, d.pppoeUsername, d.ssid, d.macAddress)
                .any { it?.contains(q, ignoreCase = true) == true }
        }.let { list -> sorter?.let { list.sortedWith(it) } ?: list }
        adapter.submitList(shown)
        binding.layoutEmptyOnu.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showTab(newTab: Tab) {
        tab = newTab
        val oltView = newTab == Tab.OLT
        binding.layoutOltView.visibility = if (oltView) View.VISIBLE else View.GONE
        binding.swipeRefreshOlt.visibility = if (oltView) View.VISIBLE else View.GONE
        binding.layoutOnuView.visibility = if (oltView) View.GONE else View.VISIBLE
        binding.swipeRefreshOnu.visibility = if (oltView) View.GONE else View.VISIBLE
        // The filter badge shows only on the ONU-on-OLT tab and only while an OLT is selected.
        binding.layoutOltFilterBadge.visibility = if (newTab == Tab.OLT_ONU && selectedOlt != null) View.VISIBLE else View.GONE
        // Only the ONU tabs refill the shared list; the OLT tab keeps what bindOlts built.
        if (!oltView) filterOnus(binding.etOnuSearch.text?.toString().orEmpty())
    }

    private fun setOltFilter(olt: DsBillingOlt?) {
        selectedOlt = olt
        binding.tvActiveOltFilter.text = olt?.let { "Filter OLT: ${it.name}" } ?: ""
        // Choosing an OLT jumps to the ONU-on-OLT tab; clearing it stays on the current tab but
        // still reruns showTab to hide the badge and refilter.
        showTab(if (olt != null) Tab.OLT_ONU else tab)
    }

    private fun bindOlts() {
        binding.layoutEmptyOlt.visibility = if (olts.isEmpty()) View.VISIBLE else View.GONE
        // Totals are summed over all OLTs: OLTs with 40 of 50 and 30 of 60 online give "70 / 110
        // ONU online".
        val total = olts.sumOf { it.total_onus_count }
        val online = olts.sumOf { it.online_onus_count }
        binding.tvOltOnlineRatio.text = "$online / $total ONU online"
        // A fresh anonymous adapter is made on each load and reads the olts property at bind time;
        // each card's binding is rebuilt from the item view in onBindViewHolder.
        binding.rvOlts.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = olts.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemOltCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val olt = olts[position]
                val card = ItemOltCardBinding.bind(holder.itemView)
                card.tvOltName.text = olt.name
                card.tvOltIp.text = olt.ip_address ?: "-"
                // trim drops the spaces left by a missing brand or model: with both null and 8 PON
                // ports the text is "• 8 PON".
                card.tvOltModelAndPorts.text = "${olt.getBrandName() ?: ""} ${olt.model ?: ""} • ${olt.pon_ports_count} PON".trim()
                card.tvOltStatus.text = olt.status ?: "-"
                card.tvOnuCountBadge.text = "${olt.online_onus_count}/${olt.total_onus_count} ONU"
                // Tapping a card sets the OLT filter and opens the ONU-on-OLT tab.
                holder.itemView.setOnClickListener { setOltFilter(olt) }
            }
        }
    }

    private fun syncOlts(targets: List<DsBillingOlt>) {
        if (targets.isEmpty()) {
            Toast.makeText(this, "Tidak ada OLT aktif untuk disinkronkan.", Toast.LENGTH_SHORT).show()
            return
        }
        binding.swipeRefreshOnu.isRefreshing = true
        lifecycleScope.launch {
            // OLTs are synced one after another; a success adds the first element of syncOlt's
            // pair, a failure adds "name: error", and all the lines go into one toast.
            val messages = targets.map { olt ->
                api.syncOlt(olt.id).fold({ it.first }, { "${olt.name}: ${it.message}" })
            }
            Toast.makeText(this@DeviceActivity, messages.joinToString("\n"), Toast.LENGTH_LONG).show()
            // Reloads whatever the outcome, and loadDevices turns the spinner off again.
            loadDevices()
        }
    }

    private fun showFilterMenu() {
        val options = arrayOf(
            "Urutkan: Nama Pelanggan", "Urutkan: Redaman RX", "Urutkan: Online Dulu", "Urutkan: Inform Terakhir",
            "Hapus Semua Modem Offline (ACS)", "Ganti Akun Admin Massal (ACS)"
        )
        AlertDialog.Builder(this)
            .setTitle("Filter & Urutkan")
            .setItems(options) { _, which ->
                when (which) {
                    // Choices 0 to 3 set the sorter and fall through to refilter; choices 4 and 5
                    // open their own flows and return before refiltering.
                    0 -> sorter = DeviceCustomerNameComparator()
                    1 -> sorter = DeviceRxPowerComparator()
                    2 -> sorter = DeviceOnlineDescendingComparator()
                    3 -> sorter = DeviceLastInformDescendingComparator()
                    4 -> {
                        confirmPurgeOffline()
                        return@setItems
                    }
                    else -> {
                        // The sheet gets the current ACS list and a callback that reloads all the
                        // lists.
                        BulkAdminBottomSheet(allAcsDevices) { loadDevices() }.show(supportFragmentManager, BulkAdminBottomSheet.TAG)
                        return@setItems
                    }
                }
                filterOnus(binding.etOnuSearch.text?.toString().orEmpty())
            }
            .show()
    }

    private fun confirmPurgeOffline() {
        // The count is taken from the ACS list at the moment the dialog opens.
        val offline = allAcsDevices.count { !it.isOnline }
        AlertDialog.Builder(this)
            .setTitle("Hapus Modem Offline")
            .setMessage("Hapus $offline modem offline dari CalvaTra?")
            .setPositiveButton("Hapus") { _, _ ->
                binding.swipeRefreshOnu.isRefreshing = true
                // The purge runs in ConfirmPurgeOfflineDevicesCoroutine, which is given this
                // activity.
                lifecycleScope.launch { ConfirmPurgeOfflineDevicesCoroutine(this@DeviceActivity).execute() }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /** The id the billing server knows an ONU by: its ONU id, else its serial number. */
    private fun targetOf(dev: DeviceItem) = dev.onuId?.toString() ?: dev.serialNumber

    private fun showRenameDialog(dev: DeviceItem) {
        // The field starts with the current customer name, or empty when there is none.
        val input = EditText(this).apply { setText(dev.customerName.orEmpty()) }
        // Both the rename and the unlink use targetOf(dev): onuId 42 gives "42", and a device with
        // no ONU id gives its serial number; the new name is trimmed before it is sent.
        AlertDialog.Builder(this)
            .setTitle("Ubah Nama ${dev.serialNumber}")
            .setView(input)
            .setPositiveButton("Simpan") { _, _ ->
                lifecycleScope.launch { ShowManualRenameDialogCoroutine(this@DeviceActivity, targetOf(dev), input.text.toString().trim()).execute() }
            }
            .setNeutralButton("Lepas Pelanggan") { _, _ ->
                lifecycleScope.launch { UnlinkCustomerFromOnuCoroutine(this@DeviceActivity, targetOf(dev)).execute() }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun confirmDelete(dev: DeviceItem) {
        AlertDialog.Builder(this)
            .setTitle("Hapus Perangkat")
            .setMessage("Hapus ${dev.serialNumber} (${dev.customerName ?: "Belum Terikat"})?")
            .setPositiveButton("Hapus") { _, _ ->
                binding.swipeRefreshOnu.isRefreshing = true
                // Deletion runs in ConfirmDeleteDeviceCoroutine with the device, this activity and
                // its billing target id.
                lifecycleScope.launch { ConfirmDeleteDeviceCoroutine(dev, this@DeviceActivity, targetOf(dev)).execute() }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Devices sourced from CalvaTra are opened by ACS id, and every other source by serial number.
     */
    private fun openDetail(dev: DeviceItem) {
        startActivity(Intent(this, DeviceDetailActivity::class.java)
            .putExtra(DeviceDetailActivity.EXTRA_DEVICE_ID, if (dev.dataSource == "calvatra") dev.id else dev.serialNumber)
            .putExtra(DeviceDetailActivity.EXTRA_DEVICE_MODEL, dev.productClass))
    }
}

/** An OLT ONU as a list row. */
internal fun DsBillingOnuDevice.toDeviceItem() = DeviceItem(
    id = id.toString(),
    serialNumber = serial_number,
    productClass = model ?: product_class ?: "ONT",
    manufacturer = manufacturer ?: vendor ?: "",
    pppoeUsername = pppoe_username ?: "",
    customerName = customer_name,
    ssid = wifi_ssid ?: "",
    rxPower = rx_power_dbm ?: rx_power,
    lastInform = last_seen_at,
    isOnline = is_online == true,
    onuId = id,
    statusLabel = status_label,
    macAddress = mac_address,
    ipAddress = ip_address,
    oltPon = olt_pon,
    branchName = branch_name,
    txPower = tx_power_dbm ?: tx_power,
    rxTxPowerFormatted = rx_tx_power,
    oltId = olt_id,
    oltName = olt_name,
    ponStatus = pon_status,
    tr069Status = tr069_status,
    dataSource = data_source
)

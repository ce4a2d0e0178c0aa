/*
 * Lets the user browse a three-level network hierarchy from DsBillingApiService (OLTs, their PON
 * ports, then ONU devices) and act on one ONU. Selecting a tab runs loadDataForCurrentTab, which
 * picks a loader. Each loader fetches inside lifecycleScope, caches the result in a list field,
 * and passes it to a display method that builds a fresh GenericNetworkAdapter of NetworkCardItem
 * rows. Tapping an OLT or PON port card stores its id and then selects the next tab, so that id
 * scopes the next load. Search text filters the current tab's cached list locally, and an ONU card
 * opens a menu for detail, diagnostics or reboot.
 */
package com.calvatra.client.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingPonPort
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetResellerNetworkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getDeviceDiagnostics
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.data.network.getPonPorts
import com.calvatra.client.data.network.rebootAcsDevice
import com.calvatra.client.data.network.searchDevices

class ResellerNetworkBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetResellerNetworkBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; used outside
     * that window it throws a NullPointerException.
     */
    private val binding get() = _binding!!
    
    private lateinit var prefs: AppPreferences
    /**
     * Both lateinit fields are assigned in onViewCreated before the first load, so no loader may
     * run before that point.
     */
    private lateinit var api: DsBillingApiService

    /**
     * Loading and filtering both branch on this value, and a value outside 0–2 makes both do
     * nothing.
     */
    private var currentTab = 0 // 0=OLTs, 1=PON Ports, 2=ONUs

    // Selected IDs for drill-down navigation
    private var selectedOltId: Long? = null
    /**
     * Set only by a PON port card click and read only by loadOnus; nothing here clears it, so it
     * keeps scoping ONU loads after the user goes back to earlier tabs.
     */
    private var selectedPonPortId: Long? = null

    // Cached lists for filtering
    private var oltList = listOf<DsBillingOlt>()
    /**
     * These lists keep the last successful fetch, because a failed fetch never assigns them;
     * filterData searches them without another network call.
     */
    private var ponPortList = listOf<DsBillingPonPort>()
    private var onuList = listOf<DsBillingOnuDevice>()

    companion object {
        const val TAG = "ResellerNetworkBottomSheet"
    }

    /**
     * Inflates with attachToParent false because the fragment framework attaches the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetResellerNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        prefs = AppPreferences(ctx)
        // The client is built from the stored URL and token each time the view is created;
        // preference changes made while the sheet is open are not seen until the view is
        // recreated.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        binding.rvNetworkItems.layoutManager = LinearLayoutManager(ctx)

        binding.btnCloseNetworkSheet.setOnClickListener { dismiss() }

        // Fires for programmatic select() calls from card clicks as well as user taps, and every
        // selection reloads that tab. Reselecting the current tab does nothing.
        binding.tabNetworkMode.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                currentTab = tab?.position ?: 0
                loadDataForCurrentTab()
            }
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })

        binding.etSearchNetwork.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke and only re-filters the list cached for the current tab; it
            // does not refetch.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterData(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Initial load
        loadDataForCurrentTab()
    }

    // ─── Network Data Loaders ──────────────────────────────────────────────
    fun showLoading(loading: Boolean) {
        // Every loader and operation shares this one indicator, so overlapping requests hide it as
        // soon as the first of them finishes.
        binding.progressBarNetwork.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Tab 1 uses the selected OLT first, then the first cached OLT, then fetches OLTs. For
     * example, opening tab 1 with oltList [A, B] and nothing clicked loads A's ports, and
     * loadPonPorts then records A as selectedOltId.
     */
    private fun loadDataForCurrentTab() {
        when (currentTab) {
            0 -> loadOlts()
            1 -> {
                // If an OLT is selected (clicked from parent/drill down), load its PON ports
                val oltId = selectedOltId
                if (oltId != null) {
                    loadPonPorts(oltId)
                } else {
                    // Default select first OLT if any
                    if (oltList.isNotEmpty()) {
                        loadPonPorts(oltList.first().id)
                    } else {
                        // Fetch OLTs first, then PON ports
                        loadOltsThenPonPorts()
                    }
                }
            }
            2 -> {
                // ONU list, optionally filtered by the selected OLT and PON port
                loadOnus()
            }
        }
    }

    /**
     * On failure the OLT list is shown empty, but oltList keeps its earlier contents, so typing in
     * search can show old entries again.
     */
    private fun loadOlts() {
        showLoading(true)
        lifecycleScope.launch {
            api.getOlts()
                .onSuccess { list ->
                    showLoading(false)
                    oltList = list
                    displayOlts(list)
                }
                .onFailure {
                    showLoading(false)
                    Toast.makeText(requireContext(), "Gagal memuat OLT: ${it.message}", Toast.LENGTH_SHORT).show()
                    displayOlts(emptyList())
                }
        }
    }

    /**
     * On success with OLTs it leaves the spinner visible for loadPonPorts to hide. On failure it
     * only shows a toast and does not change the displayed list.
     */
    private fun loadOltsThenPonPorts() {
        showLoading(true)
        lifecycleScope.launch {
            api.getOlts()
                .onSuccess { list ->
                    oltList = list
                    if (list.isNotEmpty()) {
                        loadPonPorts(list.first().id)
                    } else {
                        showLoading(false)
                        displayPonPorts(emptyList())
                    }
                }
                .onFailure {
                    showLoading(false)
                    Toast.makeText(requireContext(), "Gagal memuat OLT: ${it.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * The selection is stored before the request, so later ONU loads are scoped to this OLT even
     * if the PON port fetch fails.
     */
    private fun loadPonPorts(oltId: Long) {
        selectedOltId = oltId
        showLoading(true)
        lifecycleScope.launch {
            api.getPonPorts(oltId)
                .onSuccess { list ->
                    showLoading(false)
                    ponPortList = list
                    displayPonPorts(list)
                }
                .onFailure {
                    showLoading(false)
                    Toast.makeText(requireContext(), "Gagal memuat PON Port: ${it.message}", Toast.LENGTH_SHORT).show()
                    displayPonPorts(emptyList())
                }
        }
    }

    /**
     * The search text in the field at load time goes to the server along with both selected ids.
     * Later keystrokes only filter the returned onuList locally.
     */
    private fun loadOnus() {
        showLoading(true)
        lifecycleScope.launch {
            // The field is read when the coroutine starts, not when a response arrives.
            val query = binding.etSearchNetwork.text?.toString()
            api.searchDevices(5000, query, null, selectedOltId, selectedPonPortId, null)
                .onSuccess { list ->
                    showLoading(false)
                    onuList = list
                    displayOnus(list)
                }
                .onFailure {
                    showLoading(false)
                    Toast.makeText(requireContext(), "Gagal memuat ONU: ${it.message}", Toast.LENGTH_SHORT).show()
                    displayOnus(emptyList())
                }
        }
    }

    private fun filterData(query: String) {
        val q = query.trim().lowercase()
        when (currentTab) {
            0 -> {
                val filtered = oltList.filter {
                    it.name.lowercase().contains(q) ||
                    (it.code ?: "").lowercase().contains(q) ||
                    (it.ip_address ?: "").contains(q)
                }
                displayOlts(filtered)
            }
            1 -> {
                val filtered = ponPortList.filter {
                    (it.name ?: "").lowercase().contains(q) ||
                    it.port_number.toString().contains(q) ||
                    (it.port_index ?: "").contains(q)
                }
                displayPonPorts(filtered)
            }
            2 -> {
                val filtered = onuList.filter {
                    it.serial_number.lowercase().contains(q) ||
                    (it.customer_name ?: "").lowercase().contains(q) ||
                    (it.name ?: "").lowercase().contains(q)
                }
                displayOnus(filtered)
            }
        }
    }

    // ─── Adapter Populators ──────────────────────────────────────────────────

    private fun displayOlts(list: List<DsBillingOlt>) {
        binding.tvEmptyNetwork.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is attached on every call, so each filter pass rebuilds all rows. Each
        // card's click lambda captures its own OLT.
        binding.rvNetworkItems.adapter = GenericNetworkAdapter(list.map {
            // A click sets selectedOltId first and then selects tab 1. That selection fires
            // onTabSelected, which loads that OLT's ports, so swapping the two steps would load
            // ports for the previously selected OLT.
            NetworkCardItem(
                title = it.name,
                badge = it.status?.uppercase() ?: "ACTIVE",
                badgeColor = "#03543F",
                badgeBg = R.drawable.bg_badge_shift_in,
                subtitle = "Model: ${it.getBrandName() ?: ""} ${it.model ?: "OLT Terminal"}",
                extra = "IP: ${it.ip_address ?: "-"} • PON: ${it.pon_ports_count} • ONU Online: ${it.online_onus_count}/${it.total_onus_count}",
                onClick = {
                    // Drill down to PON Ports of this OLT
                    selectedOltId = it.id
                    binding.tabNetworkMode.getTabAt(1)?.select()
                }
            )
        })
    }

    private fun displayPonPorts(list: List<DsBillingPonPort>) {
        binding.tvEmptyNetwork.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvNetworkItems.adapter = GenericNetworkAdapter(list.map {
            // A click stores the port id and then selects tab 2. loadOnus then runs with both this
            // port and the OLT the ports were loaded for.
            NetworkCardItem(
                title = it.name ?: "PON Port ${it.port_number}",
                badge = it.status?.uppercase() ?: "ACTIVE",
                badgeColor = "#03543F",
                badgeBg = R.drawable.bg_badge_shift_in,
                subtitle = "Index: ${it.port_index ?: "Port ${it.port_number}"}",
                extra = "Kapasitas: ${it.total_onus} / ${it.max_onus} ONU (Online: ${it.online_onus})",
                onClick = {
                    // Drill down to ONUs of this PON port
                    selectedPonPortId = it.id
                    binding.tabNetworkMode.getTabAt(2)?.select()
                }
            )
        })
    }

    private fun displayOnus(list: List<DsBillingOnuDevice>) {
        binding.tvEmptyNetwork.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // Rows are styled from optical_quality: "Optimal" gets the first style and "Toleransi" the
        // second. Anything else, including a missing value (shown as "Belum Diukur"), gets the
        // third.
        binding.rvNetworkItems.adapter = GenericNetworkAdapter(list.map { onu ->
            val qs = onu.optical_quality ?: "Belum Diukur"
            val (badgeColor, badgeBg) = when (qs) {
                "Optimal" -> Pair("#03543F", R.drawable.bg_badge_shift_in)
                "Toleransi" -> Pair("#92400E", R.drawable.bg_badge_shift_out)
                else -> Pair("#991B1B", R.drawable.bg_badge_shift_out)
            }
            
            // Only the Rx label carries the quality text. A null reading shows a dash placeholder,
            // so a real 0.0 still prints as a number.
            val rxLabel = if (onu.rx_power_dbm != null) "${onu.rx_power_dbm} dBm ($qs)" else "Rx: -"
            val txLabel = if (onu.tx_power_dbm != null) "${onu.tx_power_dbm} dBm" else "Tx: -"

            NetworkCardItem(
                title = "${onu.serial_number} (${onu.customer_name ?: "Non-Pelanggan"})",
                badge = onu.status?.uppercase() ?: "OFFLINE",
                badgeColor = badgeColor,
                badgeBg = badgeBg,
                subtitle = "Model: ${onu.model ?: "ONT"} • SSID: ${onu.wifi_ssid ?: "-"}",
                extra = "Daya Optik: $rxLabel | $txLabel",
                onClick = {
                    showOnuDetailDialog(onu)
                }
            )
        })
    }

    // ─── Operations ─────────────────────────────────────────────────────────

    private fun showOnuDetailDialog(onu: DsBillingOnuDevice) {
        val qualityStr = onu.optical_quality ?: "Unknown"
        val rxStr = if (onu.rx_power_dbm != null) "${onu.rx_power_dbm} dBm" else "-"
        
        val options = arrayOf(
            "⚙️ Buka Panel Konfigurasi (WAN / Wi-Fi / Status)",
            "📊 Diagnostik Redaman Optik (Summon)",
            "🔄 Reboot ONT Jarak Jauh"
        )

        // The index passed as which follows the order of options, so reordering or inserting items
        // in that array requires the same change in the when below.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("${onu.serial_number} (${onu.customer_name ?: "Non-Pelanggan"})")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        openDeviceDetail(onu)
                    }
                    1 -> {
                        runDiagnostics(onu.serial_number)
                    }
                    2 -> {
                        confirmReboot(onu.serial_number)
                    }
                }
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    /**
     * The extra keys are the contract with DeviceDetailActivity, and string extras use an empty
     * string instead of null.
     */
    private fun openDeviceDetail(onu: DsBillingOnuDevice) {
        val intent = android.content.Intent(requireContext(), com.calvatra.client.ui.DeviceDetailActivity::class.java).apply {
            // The ONU serial number is passed as the device ID
            putExtra("extra_device_id", onu.serial_number)
            putExtra("extra_device_serial", onu.serial_number)
            putExtra("extra_device_model", onu.model ?: "Modem ONT")
            putExtra("extra_device_customer", onu.customer_name ?: "")
            putExtra("extra_device_pppoe", onu.customer_code ?: "")
            putExtra("extra_device_ssid", onu.wifi_ssid ?: "")
            putExtra("extra_device_odp", onu.odp_code ?: "")
            
            // The has_rx flag lets the receiver tell an absent reading from a real 0.0, because
            // the rx extra is only put when a reading exists.
            if (onu.rx_power_dbm != null) {
                putExtra("extra_device_has_rx", true)
                putExtra("extra_device_rx", onu.rx_power_dbm?.toDouble() ?: 0.0)
            }
            // True only when status equals "online" ignoring case. A null or any other status
            // sends false.
            putExtra("extra_device_online", onu.status?.equals("online", ignoreCase = true) ?: false)
        }
        startActivity(intent)
    }

    /**
     * The serial is the only identifier sent, and the result appears in a dialog instead of
     * changing the list.
     */
    private fun runDiagnostics(sn: String) {
        showLoading(true)
        lifecycleScope.launch {
            api.getDeviceDiagnostics(sn)
                .onSuccess { diag ->
                    showLoading(false)
                    // trimIndent removes the common leading indentation so the dialog lines start
                    // flush. Null Rx, Tx and last-seen values print as a dash.
                    val msg = """
                        SN: ${diag.serial_number}
                        Status: ${diag.status.uppercase()}
                        Online: ${if (diag.is_online) "YA" else "TIDAK"}
                        Rx Power: ${diag.rx_power_dbm ?: "-"} dBm
                        Tx Power: ${diag.tx_power_dbm ?: "-"} dBm
                        Kualitas: ${diag.optical_quality}
                        Terakhir Aktif: ${diag.last_seen_at ?: "-"}
                    """.trimIndent()

                    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Hasil Diagnostik Jaringan")
                        .setMessage(msg)
                        .setPositiveButton("OK", null)
                        .show()
                }
                .onFailure {
                    showLoading(false)
                    Toast.makeText(requireContext(), "Diagnostik gagal: ${it.message}", Toast.LENGTH_LONG).show()
                }
        }
    }

    /**
     * No request is sent until the positive button is pressed, and "Batal" just closes the dialog.
     */
    private fun confirmReboot(sn: String) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("Konfirmasi Reboot ONT")
            .setMessage("Kirim perintah restart jarak jauh via TR-069 CalvaTra ke perangkat $sn? Layanan internet pelanggan akan terputus sesaat.")
            .setPositiveButton("Reboot Sekarang") { _, _ ->
                showLoading(true)
                lifecycleScope.launch {
                    // On success the server's returned message is shown as-is in the toast.
                    api.rebootAcsDevice(sn)
                        .onSuccess { msg ->
                            showLoading(false)
                            Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                        }
                        .onFailure {
                            showLoading(false)
                            Toast.makeText(requireContext(), "Reboot gagal: ${it.message}", Toast.LENGTH_LONG).show()
                        }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // ─── Generic List Adapter Helpers ────────────────────────────────────────

    data class NetworkCardItem(
        val title: String,
        val badge: String,
        val badgeColor: String,
        val badgeBg: Int,
        val subtitle: String,
        val extra: String,
        val onClick: () -> Unit
    )

    /**
     * Only displays a fixed list and holds no selection or filter state; callers replace the whole
     * adapter to change what is shown.
     */
    class GenericNetworkAdapter(private val items: List<NetworkCardItem>) : RecyclerView.Adapter<GenericNetworkAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTitle: TextView = view.findViewById(R.id.tvItemTitle)
            val tvBadge: TextView = view.findViewById(R.id.tvItemBadge)
            val tvSubtitle: TextView = view.findViewById(R.id.tvItemSubtitle)
            val tvExtra: TextView = view.findViewById(R.id.tvItemExtra)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_reseller_network_card, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvTitle.text = item.title
            holder.tvBadge.text = item.badge
            holder.tvBadge.setBackgroundResource(item.badgeBg)
            // Color.parseColor throws IllegalArgumentException on a malformed string, so
            // badgeColor must be a valid color string such as the #RRGGBB literals set above.
            holder.tvBadge.setTextColor(Color.parseColor(item.badgeColor))
            holder.tvSubtitle.text = item.subtitle
            holder.tvExtra.text = item.extra

            // The listener is reset on every bind so a recycled holder runs the action of the item
            // it now shows, not the one it showed before.
            holder.itemView.setOnClickListener {
                item.onClick.invoke()
            }
        }

        override fun getItemCount() = items.size
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected. Any later access through
        // binding throws.
        _binding = null
    }
}

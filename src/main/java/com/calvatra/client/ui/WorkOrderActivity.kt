/*
 * Shows a technician's field work orders and narrows them by a tab, a type or priority choice from
 * a dialog, and a search text. The full list lives in allOrders. Every tab tap, text edit, dialog
 * pick and finished load calls applyFilters, which rebuilds the visible list from allOrders.
 * loadWorkOrders runs on create and on each resume. On success it replaces allOrders and writes a
 * JSON copy to app storage; on failure it uses the list that OfflineSyncManager returns. Tab
 * labels carry counts from updateTabCounters, which uses the same "active" test as the tab filter.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.offline.OfflineSyncManager
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityWorkOrderBinding
import com.calvatra.client.ui.adapter.WorkOrderM3Adapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getWorkOrders

/**
 * Keeps the filter state in plain fields, so nothing survives recreation except what the launching
 * intent sets again in onCreate.
 */
class WorkOrderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWorkOrderBinding
    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService
    private lateinit var adapter: WorkOrderM3Adapter

    /**
     * Unfiltered source for both the counters and the list; it starts empty, so filtering before
     * the first load shows the empty state.
     */
    private var allOrders = listOf<DsBillingWorkOrder>()
    /**
     * Always one of the TAB_ constants here; applyFilters lets every order through for any other
     * value.
     */
    private var activeTab: String = TAB_AKTIF
    private var searchQuery: String = ""
    /**
     * "ALL" disables the type stage; other values are upper-cased before matching in applyFilters.
     */
    private var selectedTypeFilter: String = "ALL"
    /**
     * Unlike the type filter, this is compared case-sensitively against the lower-case keys
     * "urgent" and "medium" that showFilterDialog sets.
     */
    private var selectedPriorityFilter: String = "ALL"

    /**
     * Tab keys double as the matched values in selectTab, applyFilters and the empty-state
     * messages.
     */
    companion object {
        const val TAB_AKTIF   = "AKTIF"
        const val TAB_PSB     = "PSB"
        const val TAB_GANGGUAN = "GANGGUAN"
        const val TAB_MENUNGGU = "MENUNGGU"
        const val TAB_SELESAI  = "SELESAI"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the top by the status bar height and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(0, statusBarInsets.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        // Built once from the stored URL and token, so preference changes take effect only when
        // the activity is created again.
        api   = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // setupRecyclerView must run before any selectTab call below, because selectTab reaches
        // applyFilters, which uses the lateinit adapter.
        setupToolbar()
        setupTabs()
        setupRecyclerView()
        setupSearch()

        // Handle initial tab and type passed by the launching screen
        val initialTab = intent.getStringExtra("initial_tab")
        val initialType = intent.getStringExtra("initial_type")

        // Upper-casing lets "survey" match the "SURVEY" branch of the type filter.
        if (!initialType.isNullOrBlank()) {
            selectedTypeFilter = initialType.uppercase()
        }

        if (!initialTab.isNullOrBlank()) {
            // SURVEY and MAINTENANCE/PEMELIHARAAN are not tabs, so they become type filters on the
            // AKTIF tab and override any initial_type; unknown values fall back to AKTIF. With no
            // tab extra, selectTab is not called and activeTab keeps its default.
            when (initialTab.uppercase()) {
                "PSB" -> selectTab(TAB_PSB)
                "GANGGUAN" -> selectTab(TAB_GANGGUAN)
                "SURVEY" -> {
                    selectedTypeFilter = "SURVEY"
                    selectTab(TAB_AKTIF)
                }
                "MAINTENANCE", "PEMELIHARAAN" -> {
                    selectedTypeFilter = "MAINTENANCE"
                    selectTab(TAB_AKTIF)
                }
                "MENUNGGU" -> selectTab(TAB_MENUNGGU)
                "SELESAI" -> selectTab(TAB_SELESAI)
                else -> selectTab(TAB_AKTIF)
            }
        }

        loadWorkOrders()
    }

    override fun onResume() {
        super.onResume()
        // Refresh data whenever the screen returns to the foreground
        loadWorkOrders()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        // Hiding the bar clears the text, which fires onTextChanged and so also drops the search
        // stage of the filter.
        binding.btnSearchToggle.setOnClickListener {
            val isVisible = binding.layoutSearchBar.visibility == View.VISIBLE
            binding.layoutSearchBar.visibility = if (isVisible) View.GONE else View.VISIBLE
            if (!isVisible) {
                binding.etSearchQuery.requestFocus()
            } else {
                binding.etSearchQuery.setText("")
            }
        }
        binding.btnFilterToggle.setOnClickListener {
            showFilterDialog()
        }
    }

    private fun setupTabs() {
        binding.tabAktif.setOnClickListener    { selectTab(TAB_AKTIF) }
        binding.tabPsb.setOnClickListener      { selectTab(TAB_PSB) }
        binding.tabGangguan.setOnClickListener { selectTab(TAB_GANGGUAN) }
        binding.tabMenunggu.setOnClickListener { selectTab(TAB_MENUNGGU) }
        binding.tabSelesai.setOnClickListener  { selectTab(TAB_SELESAI) }
    }

    /**
     * Only changes the tab; the type, priority and search filters stay in force across tab
     * switches.
     */
    private fun selectTab(tab: String) {
        activeTab = tab
        val colorPrimary = ContextCompat.getColor(this, R.color.brand_purple)
        val colorSurface = ContextCompat.getColor(this, R.color.ds_surface_variant)
        val colorTextSub = ContextCompat.getColor(this, R.color.genie_text_secondary)

        // The selected tab gets the brand colour with white text, and the other four get the
        // surface tint with secondary text.
        binding.tabAktif.apply {
            backgroundTintList = ColorStateList.valueOf(if (tab == TAB_AKTIF) colorPrimary else colorSurface)
            setTextColor(if (tab == TAB_AKTIF) Color.WHITE else colorTextSub)
        }
        binding.tabPsb.apply {
            backgroundTintList = ColorStateList.valueOf(if (tab == TAB_PSB) colorPrimary else colorSurface)
            setTextColor(if (tab == TAB_PSB) Color.WHITE else colorTextSub)
        }
        binding.tabGangguan.apply {
            backgroundTintList = ColorStateList.valueOf(if (tab == TAB_GANGGUAN) colorPrimary else colorSurface)
            setTextColor(if (tab == TAB_GANGGUAN) Color.WHITE else colorTextSub)
        }
        binding.tabMenunggu.apply {
            backgroundTintList = ColorStateList.valueOf(if (tab == TAB_MENUNGGU) colorPrimary else colorSurface)
            setTextColor(if (tab == TAB_MENUNGGU) Color.WHITE else colorTextSub)
        }
        binding.tabSelesai.apply {
            backgroundTintList = ColorStateList.valueOf(if (tab == TAB_SELESAI) colorPrimary else colorSurface)
            setTextColor(if (tab == TAB_SELESAI) Color.WHITE else colorTextSub)
        }

        applyFilters()
    }

    private fun setupRecyclerView() {
        // Opens the detail screen with just the order id, so the detail screen works from that id
        // alone.
        adapter = WorkOrderM3Adapter { order ->
            val intent = Intent(this, WorkOrderDetailActivity::class.java)
            intent.putExtra("extra_work_order_id", order.id)
            startActivity(intent)
        }
        binding.rvWorkOrders.layoutManager = LinearLayoutManager(this)
        binding.rvWorkOrders.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { loadWorkOrders() }
    }

    private fun setupSearch() {
        binding.etSearchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed, and null becomes "", so whitespace-only input disables the search
                // stage.
                searchQuery = s?.toString()?.trim() ?: ""
                applyFilters()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun loadWorkOrders() {
        // Turned on before the coroutine starts and off once a result arrives, whichever way it
        // went.
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            // Runs in lifecycleScope, so an unfinished request is cancelled when the activity is
            // destroyed.
            val result = api.getWorkOrders()
            binding.swipeRefresh.isRefreshing = false
            result.fold(
                onSuccess = { orders ->
                    allOrders = orders
                    
                    // Cache in background
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val cacheFile = File(filesDir, "offline_work_orders.json")
                            cacheFile.writeText(Gson().toJson(orders))
                        } catch (_: Exception) {}
                    }
                    
                    updateTabCounters()
                    applyFilters()
                },
                onFailure = { e ->
                    // Fall back to the locally cached SPK list
                    val syncManager = OfflineSyncManager(this@WorkOrderActivity)
                    val cached = syncManager.getCachedWorkOrders()
                    if (cached.isNotEmpty()) {
                        // With a non-empty cache the list is replaced; otherwise allOrders keeps
                        // whatever an earlier load set, and counters and filters run again on
                        // that.
                        allOrders = cached
                        Toast.makeText(this@WorkOrderActivity, "Server Error (${e.message}). Memuat ${cached.size} SPK dari cache lokal.", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this@WorkOrderActivity, "Gagal memuat SPK: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                    updateTabCounters()
                    applyFilters()
                }
            )
        }
    }

    /**
     * Counts ignore the type, priority and search filters, so a tab label can exceed the rows
     * shown. This activeStatus must stay identical to the one in applyFilters, or the counts
     * disagree with the tab contents.
     */
    private fun updateTabCounters() {
        val activeStatus: (DsBillingWorkOrder) -> Boolean = {
            it.isInProgress || it.isAssigned || it.isPending || it.isRevision || it.status.equals("scheduled", ignoreCase = true)
        }
        
        val aktif = allOrders.count { activeStatus(it) }
        // PSB and Gangguan are subsets of the aktif count; an order with both flags adds to both.
        val psb = allOrders.count { activeStatus(it) && it.isPsbJob }
        val gangguan = allOrders.count { activeStatus(it) && it.isTicketOrGangguanJob }
        val menunggu = allOrders.count { it.isPending }
        // A pending order counts in both aktif and menunggu, because activeStatus includes
        // isPending.
        val selesai = allOrders.count { it.isCompleted || it.isPendingApproval }

        binding.tabAktif.text    = "Semua Tugas ($aktif)"
        binding.tabPsb.text      = "Instalasi PSB ($psb)"
        binding.tabGangguan.text = "Tiket Gangguan ($gangguan)"
        binding.tabMenunggu.text = "Menunggu ($menunggu)"
        binding.tabSelesai.text  = "Selesai ($selesai)"
    }

    /**
     * Each stage narrows the previous result in the order tab, type, priority, search, and the
     * stages are ANDed.
     */
    private fun applyFilters() {
        val activeStatus: (DsBillingWorkOrder) -> Boolean = {
            it.isInProgress || it.isAssigned || it.isPending || it.isRevision || it.status.equals("scheduled", ignoreCase = true)
        }

        // 1. Tab Filter
        var filtered = allOrders.filter { order ->
            when (activeTab) {
                TAB_AKTIF    -> activeStatus(order)
                TAB_PSB      -> activeStatus(order) && order.isPsbJob
                TAB_GANGGUAN -> activeStatus(order) && order.isTicketOrGangguanJob
                TAB_MENUNGGU -> order.isPending
                TAB_SELESAI  -> order.isCompleted || order.isPendingApproval
                else         -> true
            }
        }

        // 2. Type Filter dropdown
        if (selectedTypeFilter != "ALL") {
            // PSB and GANGGUAN use the model flags; the others do substring tests on type, so
            // "Ganti Modem" passes SWAP. Any other value needs an exact, case-insensitive match,
            // and a null type never passes.
            filtered = filtered.filter { order ->
                when (selectedTypeFilter.uppercase()) {
                    "PSB" -> order.isPsbJob
                    "GANGGUAN" -> order.isTicketOrGangguanJob
                    "SURVEY" -> order.type?.contains("survey", ignoreCase = true) == true
                    "MAINTENANCE" -> order.type?.contains("maint", ignoreCase = true) == true || 
                                     order.type?.contains("pelihara", ignoreCase = true) == true ||
                                     order.type?.contains("rawat", ignoreCase = true) == true
                    "SWAP" -> order.type?.contains("swap", ignoreCase = true) == true ||
                              order.type?.contains("ganti", ignoreCase = true) == true
                    "DISMANTLE" -> order.type?.contains("dismantle", ignoreCase = true) == true ||
                                   order.type?.contains("cabut", ignoreCase = true) == true
                    else -> order.type?.equals(selectedTypeFilter, ignoreCase = true) == true
                }
            }
        }

        // 3. Priority Filter dropdown
        if (selectedPriorityFilter != "ALL") {
            // Matching is case-insensitive. "urgent" also covers "high", and "medium" also covers
            // "normal" and "low". Orders with no priority are excluded.
            filtered = filtered.filter { order ->
                val p = order.priority
                // Example: with "urgent" set, an order whose priority is "HIGH" passes and
                // "normal" does not.
                when (selectedPriorityFilter) {
                    "urgent" -> p.equals("urgent", ignoreCase = true) || p.equals("high", ignoreCase = true)
                    "medium" -> p.equals("medium", ignoreCase = true) ||
                                p.equals("normal", ignoreCase = true) ||
                                p.equals("low", ignoreCase = true)
                    else -> p?.equals(selectedPriorityFilter, ignoreCase = true) == true
                }
            }
        }

        // 4. Search filter (ID, title, customer name, address, phone)
        if (searchQuery.isNotBlank()) {
            // Only the text fields are lower-cased; the id is tested as its decimal string, so
            // "12" matches id 1203, and phone is tested as stored.
            val lowerQuery = searchQuery.lowercase()
            filtered = filtered.filter { order ->
                order.id.toString().contains(lowerQuery) ||
                order.title?.lowercase()?.contains(lowerQuery) == true ||
                order.customer?.name?.lowercase()?.contains(lowerQuery) == true ||
                order.customer?.address?.lowercase()?.contains(lowerQuery) == true ||
                order.customer?.phone?.contains(lowerQuery) == true
            }
        }

        // The filtered list is always a new list object, whether or not its contents changed.
        adapter.submitList(filtered)

        // The message follows the tab even when the type, priority or search stage emptied the
        // list.
        if (filtered.isEmpty()) {
            binding.rvWorkOrders.visibility = View.GONE
            binding.layoutEmpty.visibility  = View.VISIBLE
            when (activeTab) {
                TAB_SELESAI -> {
                    binding.tvEmptyTitle.text    = "Belum Ada Tugas Selesai"
                    binding.tvEmptySubtitle.text = "Tugas yang telah diselesaikan akan tercatat di sini."
                }
                TAB_GANGGUAN -> {
                    binding.tvEmptyTitle.text    = "Tidak Ada Tiket Gangguan"
                    binding.tvEmptySubtitle.text = "Tidak ada laporan tiket gangguan pelanggan saat ini."
                }
                TAB_PSB -> {
                    binding.tvEmptyTitle.text    = "Tidak Ada Tugas Instalasi"
                    binding.tvEmptySubtitle.text = "Tidak ada tugas Pasang Baru yang aktif untuk Anda saat ini."
                }
                TAB_AKTIF -> {
                    binding.tvEmptyTitle.text    = "Tidak Ada Tugas Aktif"
                    binding.tvEmptySubtitle.text = "Saat ini tidak ada tugas lapangan yang sedang dalam pengerjaan atau ditugaskan."
                }
                TAB_MENUNGGU -> {
                    binding.tvEmptyTitle.text    = "Tidak Ada Tugas Menunggu"
                    binding.tvEmptySubtitle.text = "Semua tugas baru sudah ditugaskan ke teknisi."
                }
            }
        } else {
            binding.rvWorkOrders.visibility = View.VISIBLE
            binding.layoutEmpty.visibility  = View.GONE
        }
    }

    /**
     * Options 0 to 6 set a type and reset priority, while 7 and 8 set only priority and keep the
     * type. Picking 1 then 7 therefore shows PSB orders with urgent or high priority.
     */
    private fun showFilterDialog() {
        val options = arrayOf(
            "Semua Tugas (Tanpa Filter)",
            "📌 Instalasi (PSB) Saja",
            "⚠️ Tiket Gangguan Saja",
            "🔧 Pemeliharaan Saja",
            "🔄 Ganti ONT Saja",
            "🔌 Cabut ONT Saja",
            "🗺️ Survey Coveran Saja",
            "🚨 Prioritas Tinggi / Urgent Saja",
            "⏱️ Prioritas Normal / Rendah"
        )

        MaterialAlertDialogBuilder(this)
            .setTitle("Filter Tugas Lapangan")
            .setItems(options) { _, which ->
                when (which) {
                    // Option 0 is the only way to clear both dialog filters at once.
                    0 -> { selectedTypeFilter = "ALL"; selectedPriorityFilter = "ALL" }
                    1 -> { selectedTypeFilter = "PSB"; selectedPriorityFilter = "ALL" }
                    2 -> { selectedTypeFilter = "GANGGUAN"; selectedPriorityFilter = "ALL" }
                    3 -> { selectedTypeFilter = "MAINTENANCE"; selectedPriorityFilter = "ALL" }
                    4 -> { selectedTypeFilter = "SWAP"; selectedPriorityFilter = "ALL" }
                    5 -> { selectedTypeFilter = "DISMANTLE"; selectedPriorityFilter = "ALL" }
                    6 -> { selectedTypeFilter = "SURVEY"; selectedPriorityFilter = "ALL" }
                    7 -> { selectedPriorityFilter = "urgent" }
                    8 -> { selectedPriorityFilter = "medium" }
                }
                // Runs for every pick; "Tutup" closes the dialog without touching the filters.
                applyFilters()
            }
            .setNegativeButton("Tutup", null)
            .show()
    }
}

/*
 * Shows a technician's custody stock and the branch warehouse catalog in one RecyclerView,
 * swapping its adapter by tab, and filters the active list from a search field. Both lists are
 * cached in fields and fetched through DsBillingApiService calls launched in lifecycleScope. Each
 * load always updates its own cache but only redraws when its tab is still the active one.
 * activeTab decides which list applyFilter, pull-to-refresh and post-submit reloads act on. Row
 * taps open bottom sheets that check a quantity and then post a transfer, return or requisition,
 * and each success reloads the stock.
 */
package com.calvatra.client.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustodyItem
import com.calvatra.client.data.model.DsBillingWarehouseItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.createRequisition
import com.calvatra.client.data.network.getMyStock
import com.calvatra.client.data.network.getTechnicians
import com.calvatra.client.data.network.getWarehouseItems
import com.calvatra.client.data.network.returnMaterial
import com.calvatra.client.data.network.transferCustody
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityInventoryBinding
import com.calvatra.client.databinding.BottomSheetInventoryActionBinding
import com.calvatra.client.databinding.BottomSheetInventoryRequestBinding
import com.calvatra.client.databinding.BottomSheetInventoryReturnBinding
import com.calvatra.client.databinding.BottomSheetInventoryTransferBinding
import com.calvatra.client.ui.adapter.InventoryM3Adapter
import com.calvatra.client.ui.adapter.WarehouseCatalogAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class InventoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInventoryBinding
    private lateinit var prefs: AppPreferences
    /**
     * Assigned in onCreate from the stored URL and token. Every load and sheet uses it, so none of
     * them may run before onCreate has built it.
     */
    lateinit var api: DsBillingApiService

    private lateinit var custodyAdapter: InventoryM3Adapter
    private lateinit var warehouseAdapter: WarehouseCatalogAdapter

    /**
     * Full, unfiltered custody list from the last getMyStock call. applyFilter derives the visible
     * rows from it. It is left empty after a failed load, and selectTab treats an empty list as a
     * reason to refetch.
     */
    private var allStock = listOf<DsBillingCustodyItem>()
    /**
     * Last fetched catalog. It is filled by loadWarehouseCatalog and also by
     * showRequestMaterialDialog, so opening the request sheet primes the TAB_PERMINTAAN tab as
     * well.
     */
    private var warehouseCatalog = listOf<DsBillingWarehouseItem>()
    /**
     * Starts on TAB_STOK_SAYA to match the custody adapter attached in setupRecyclerViews and the
     * loadStock call in onCreate. selectTab only runs on tab clicks, so the initial tab styling
     * comes from the layout.
     */
    private var activeTab = TAB_STOK_SAYA

    companion object {
        /**
         * Tabs are compared by string equality. applyFilter and the refresh listener treat any
         * value other than TAB_STOK_SAYA as the catalog tab.
         */
        const val TAB_STOK_SAYA = "STOK_SAYA"
        const val TAB_PERMINTAAN = "PERMINTAAN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInventoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The status-bar top inset pads the root. The bottom action bar gets 16dp on every side
        // plus the navigation-bar height below it. Example: density 2.75 gives dp16 = 44 px, and a
        // 66 px navigation bar makes the bottom padding 110 px. The insets are returned unconsumed
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.setPadding(0, systemBars.top, 0, 0)
            val dp16 = (16 * resources.displayMetrics.density).toInt()
            binding.layoutBottomAction.setPadding(dp16, dp16, dp16, navBars.bottom + dp16)
            insets
        }

        // prefs must exist before api, because the service is constructed from the URL and token
        // read from it here.
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // The order matters. setupRecyclerViews creates the adapters that applyFilter calls, and
        // loadStock runs last because its success path ends in applyFilter.
        setupToolbar()
        setupTabs()
        setupSearch()
        setupRecyclerViews()

        loadStock()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        // The same button opens the request sheet with no preselection on both tabs, so the sheet
        // starts on the first catalog item.
        binding.btnPengambilanBarang.setOnClickListener { showRequestMaterialDialog() }
    }

    private fun setupTabs() {
        binding.tabStokSaya.setOnClickListener {
            selectTab(TAB_STOK_SAYA)
        }
        binding.tabPermintaan.setOnClickListener {
            selectTab(TAB_PERMINTAAN)
        }
    }

    private fun setupSearch() {
        binding.etSearchInventory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every keystroke with no debounce. The trimmed query drives both the clear
            // button and an immediate refilter of the active list, so whitespace-only input counts
            // as empty and shows every cached row.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString()?.trim() ?: ""
                if (query.isNotEmpty()) {
                    binding.btnClearSearch.visibility = View.VISIBLE
                } else {
                    binding.btnClearSearch.visibility = View.GONE
                }
                applyFilter(query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClearSearch.setOnClickListener {
            // Clearing the text fires onTextChanged with an empty query, which hides this button
            // and restores the full list.
            binding.etSearchInventory.text?.clear()
        }
    }

    private fun setupRecyclerViews() {
        // Custody rows open the transfer/return action sheet. Catalog rows open the request sheet
        // preselected on the tapped item.
        custodyAdapter = InventoryM3Adapter { item ->
            showItemActionDialog(item)
        }

        warehouseAdapter = WarehouseCatalogAdapter { item ->
            showRequestMaterialDialog(item)
        }

        binding.rvInventory.layoutManager = LinearLayoutManager(this)
        binding.rvInventory.adapter = custodyAdapter

        // Reloads only the active tab's list; the other cache keeps whatever it last held.
        binding.swipeRefresh.setOnRefreshListener {
            if (activeTab == TAB_STOK_SAYA) {
                loadStock()
            } else {
                loadWarehouseCatalog()
            }
        }
    }

    private fun selectTab(tab: String) {
        activeTab = tab
        
        // Update Tabs UI styles
        val activeColor = Color.parseColor("#0284C7")
        val inactiveColor = Color.parseColor("#F1F5F9")
        val textDesc = "#475569"

        // Both tabs are restyled on every switch so exactly one ever appears selected.
        binding.tabStokSaya.backgroundTintList = ColorStateList.valueOf(
            if (tab == TAB_STOK_SAYA) activeColor else inactiveColor
        )
        binding.tabStokSaya.setTextColor(if (tab == TAB_STOK_SAYA) Color.WHITE else Color.parseColor(textDesc))

        binding.tabPermintaan.backgroundTintList = ColorStateList.valueOf(
            if (tab == TAB_PERMINTAAN) activeColor else inactiveColor
        )
        binding.tabPermintaan.setTextColor(if (tab == TAB_PERMINTAAN) Color.WHITE else Color.parseColor(textDesc))

        // Update Recycler ViewAdapter & Main action button
        val query = binding.etSearchInventory.text?.toString()?.trim() ?: ""
        
        // Each adapter keeps its own last submitted list while detached. The current query is
        // reapplied after the swap so the search box and the visible rows agree on either tab.
        if (tab == TAB_STOK_SAYA) {
            binding.rvInventory.adapter = custodyAdapter
            binding.tvSectionTitle.text = "Stok Tangan Teknisi"
            binding.btnPengambilanBarang.text = "Permintaan Material"
            
            // Load data if empty, otherwise apply filter
            if (allStock.isEmpty()) {
                // A cache left empty by a failed or genuinely empty fetch looks the same as one
                // never loaded, so each switch to this tab refetches. loadStock then filters the
                // result with the current query.
                loadStock()
            } else {
                applyFilter(query)
            }
        } else {
            binding.rvInventory.adapter = warehouseAdapter
            binding.tvSectionTitle.text = "Katalog Material (Gudang Cabang)"
            binding.btnPengambilanBarang.text = "Permintaan Material"
            
            // Load data if empty, otherwise apply filter
            if (warehouseCatalog.isEmpty()) {
                loadWarehouseCatalog()
            } else {
                applyFilter(query)
            }
        }
    }

    /**
     * Matches the query as a case-insensitive substring of name, sku or category, and submits the
     * result to the active adapter. For example, "kab" matches a row whose name is "Kabel UTP". It
     * also updates the count and toggles between the list and the empty-state layout. An empty
     * query skips filtering and shows the whole cache.
     */
    private fun applyFilter(query: String) {
        if (activeTab == TAB_STOK_SAYA) {
            val filtered = if (query.isEmpty()) allStock else allStock.filter {
                it.item_name.contains(query, ignoreCase = true) ||
                it.sku.contains(query, ignoreCase = true) ||
                it.category.contains(query, ignoreCase = true)
            }
            custodyAdapter.submitList(filtered)
            // The count is the number of filtered rows, not the total. Three matches out of ten
            // cached items shows "3 item".
            binding.tvSectionCount.text = filtered.size.toString() + " item"

            if (filtered.isEmpty()) {
                binding.rvInventory.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
                // The empty-state wording depends on the query. With no query it means the cache
                // itself is empty. With a query it means nothing matched, and the subtitle echoes
                // the query.
                binding.tvEmptyTitle.text = if (query.isEmpty()) "Belum Ada Stok Tangan" else "Material Tidak Ditemukan"
                binding.tvEmptySubtitle.text = if (query.isEmpty()) "Gunakan tombol Permintaan Material di bawah untuk mengajukan permohonan material ke gudang cabang." 
                                              else "Tidak ada stok tangan yang cocok dengan kata kunci '$query'."
            } else {
                binding.rvInventory.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
            }
        } else {
            // Same rules as the custody branch, but catalog rows are matched on name instead of
            // item_name.
            val filtered = if (query.isEmpty()) warehouseCatalog else warehouseCatalog.filter {
                it.name.contains(query, ignoreCase = true) ||
                it.sku.contains(query, ignoreCase = true) ||
                it.category.contains(query, ignoreCase = true)
            }
            warehouseAdapter.submitList(filtered)
            binding.tvSectionCount.text = filtered.size.toString() + " item"

            if (filtered.isEmpty()) {
                binding.rvInventory.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.tvEmptyTitle.text = if (query.isEmpty()) "Katalog Material Kosong" else "Barang Tidak Ditemukan"
                binding.tvEmptySubtitle.text = if (query.isEmpty()) "Belum ada data barang di katalog material gudang cabang." 
                                              else "Tidak ada barang katalog material yang cocok dengan kata kunci '$query'."
            } else {
                binding.rvInventory.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * Public entry point, also called after a transfer, return or request succeeds. It turns on
     * the refresh spinner and fetches in lifecycleScope, so the call is cancelled if the activity
     * is destroyed.
     */
    fun loadStock() {
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            api.getMyStock()
                .onSuccess { data ->
                    binding.swipeRefresh.isRefreshing = false
                    allStock = data
                    // The cache is always replaced, but the list is redrawn only if this tab is
                    // still showing. A response that arrives after a tab switch therefore leaves
                    // the catalog view alone; selectTab filters the new data when the user comes
                    // back.
                    if (activeTab == TAB_STOK_SAYA) {
                        applyFilter(binding.etSearchInventory.text?.toString()?.trim() ?: "")
                    }
                }
                .onFailure { e ->
                    binding.swipeRefresh.isRefreshing = false
                    // On failure the cache is cleared. If this tab is active, the list is redrawn
                    // with an empty query, so the "no stock" empty state shows even when the
                    // search box still holds text.
                    allStock = emptyList()
                    if (activeTab == TAB_STOK_SAYA) applyFilter("")
                    Toast.makeText(this@InventoryActivity, "Gagal memuat inventaris: " + e.message, Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * Mirrors loadStock for the catalog, with the same keep-cache, redraw-only-if-active rule.
     */
    fun loadWarehouseCatalog() {
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            api.getWarehouseItems()
                .onSuccess { data ->
                    binding.swipeRefresh.isRefreshing = false
                    warehouseCatalog = data
                    if (activeTab == TAB_PERMINTAAN) {
                        applyFilter(binding.etSearchInventory.text?.toString()?.trim() ?: "")
                    }
                }
                .onFailure { e ->
                    binding.swipeRefresh.isRefreshing = false
                    warehouseCatalog = emptyList()
                    if (activeTab == TAB_PERMINTAAN) applyFilter("")
                    Toast.makeText(this@InventoryActivity, "Gagal memuat katalog gudang: " + e.message, Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun showItemActionDialog(item: DsBillingCustodyItem) {
        // Whole quantities drop the decimal. Here % 1.0 gives the fractional part, so 5.0 shows
        // "5" and 2.5 stays "2.5".
        val availableStr = if (item.available_quantity % 1.0 == 0.0) item.available_quantity.toInt().toString() else item.available_quantity.toString()
        
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding = BottomSheetInventoryActionBinding.inflate(LayoutInflater.from(this))
        bottomSheetDialog.setContentView(sheetBinding.root)

        sheetBinding.tvItemName.text = item.item_name
        sheetBinding.tvStockAvailable.text = "$availableStr ${item.unit}"
        // A blank sku shows "-" and a blank category shows a default label, so the sheet never
        // shows empty fields.
        sheetBinding.tvSku.text = item.sku.ifBlank { "-" }
        sheetBinding.tvCategory.text = item.category.ifBlank { "Material Operasional" }

        sheetBinding.btnCloseSheet.setOnClickListener { bottomSheetDialog.dismiss() }
        sheetBinding.btnDismissSheet.setOnClickListener { bottomSheetDialog.dismiss() }

        // Transfer Material (SERAH TERIMA)
        sheetBinding.btnTransferMaterial.setOnClickListener {
            // Each button dismisses this sheet before opening the next one, so only one sheet is
            // on screen at a time.
            bottomSheetDialog.dismiss()
            showTransferDialog(item)
        }

        // Return Material (RETUR GUDANG)
        sheetBinding.btnReturnMaterial.setOnClickListener {
            bottomSheetDialog.dismiss()
            showReturnDialog(item)
        }

        bottomSheetDialog.show()
    }

    /**
     * Fetches technicians every time, with no cache, and drops the current user. If no one else
     * remains, or the fetch fails, only a toast appears and no sheet opens.
     */
    private fun showTransferDialog(item: DsBillingCustodyItem) {
        lifecycleScope.launch {
            api.getTechnicians().onSuccess { techs ->
                // Exclude current user from targets
                val filteredTechs = techs.filter { it.id != prefs.userId }
                
                if (filteredTechs.isEmpty()) {
                    Toast.makeText(this@InventoryActivity, "Tidak ada rekan teknisi lain di cabang ini", Toast.LENGTH_SHORT).show()
                    return@onSuccess
                }

                val bottomSheetDialog = BottomSheetDialog(this@InventoryActivity)
                val tfBinding = BottomSheetInventoryTransferBinding.inflate(LayoutInflater.from(this@InventoryActivity))
                bottomSheetDialog.setContentView(tfBinding.root)

                tfBinding.tvTransferItemName.text = item.item_name
                // Shows the raw Double, for example "5.0", unlike the trimmed format in the action
                // sheet.
                tfBinding.tvTransferMaxHint.text = "Maksimal transfer: ${item.available_quantity} ${item.unit}"

                // Setup Spinner for technician selection
                val techNames = filteredTechs.map { "${it.name} (${it.job_title ?: "Teknisi"})" }
                tfBinding.spinnerTargetTech.adapter = ArrayAdapter(
                    this@InventoryActivity, android.R.layout.simple_spinner_dropdown_item, techNames
                )

                tfBinding.btnCloseTransfer.setOnClickListener { bottomSheetDialog.dismiss() }
                tfBinding.btnCancelTransfer.setOnClickListener { bottomSheetDialog.dismiss() }

                tfBinding.btnSubmitTransfer.setOnClickListener {
                    // The spinner position indexes filteredTechs directly. This relies on the
                    // adapter having been built from techNames in the same order.
                    val selectedTech = filteredTechs[tfBinding.spinnerTargetTech.selectedItemPosition]
                    val qtyStr = tfBinding.etTransferQty.text.toString()
                    // Blank or non-numeric input becomes 1.0. The quantity must then be above zero
                    // and at most available_quantity. Example: with 3.0 available, "3.5" is
                    // rejected and an empty field is sent as 1.0.
                    val qty = qtyStr.toDoubleOrNull() ?: 1.0
                    
                    if (qty <= 0.0 || qty > item.available_quantity) {
                        Toast.makeText(this@InventoryActivity, "Jumlah tidak valid (maksimal " + item.available_quantity + ")", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // The button is disabled for the duration of the call so repeated taps cannot
                    // post twice. It is re-enabled only on failure, because success dismisses the
                    // sheet.
                    tfBinding.btnSubmitTransfer.isEnabled = false
                    tfBinding.btnSubmitTransfer.text = "Mengirim..."

                    lifecycleScope.launch {
                        // Sends the custody item id, the target technician id, the quantity and a
                        // fixed handover note.
                        api.transferCustody(item.id, selectedTech.id, qty, "Serah terima lapangan")
                            .onSuccess {
                                bottomSheetDialog.dismiss()
                                Toast.makeText(this@InventoryActivity, "Berhasil menyerahkan material ke ${selectedTech.name}", Toast.LENGTH_SHORT).show()
                                // Reloads stock so the reduced quantity shows. The cache refreshes
                                // on any tab, but the list only redraws if TAB_STOK_SAYA is
                                // active.
                                loadStock()
                            }
                            .onFailure { e ->
                                tfBinding.btnSubmitTransfer.isEnabled = true
                                tfBinding.btnSubmitTransfer.text = "KIRIM SERAH TERIMA"
                                Toast.makeText(this@InventoryActivity, "Gagal: " + e.message, Toast.LENGTH_SHORT).show()
                            }
                    }
                }

                bottomSheetDialog.show()
            }.onFailure { e ->
                Toast.makeText(this@InventoryActivity, "Gagal memuat teknisi: " + e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens straight away with no network call. It uses the same quantity defaulting and range
     * check as the transfer sheet, and trimmed notes, which may be empty.
     */
    private fun showReturnDialog(item: DsBillingCustodyItem) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val rtBinding = BottomSheetInventoryReturnBinding.inflate(LayoutInflater.from(this))
        bottomSheetDialog.setContentView(rtBinding.root)

        rtBinding.tvReturnItemName.text = item.item_name
        rtBinding.tvReturnMaxHint.text = "Maksimal retur: ${item.available_quantity} ${item.unit}"

        rtBinding.btnCloseReturn.setOnClickListener { bottomSheetDialog.dismiss() }
        rtBinding.btnCancelReturn.setOnClickListener { bottomSheetDialog.dismiss() }

        rtBinding.btnSubmitReturn.setOnClickListener {
            val qtyStr = rtBinding.etReturnQty.text.toString()
            val qty = qtyStr.toDoubleOrNull() ?: 1.0
            val notes = rtBinding.etReturnNotes.text.toString().trim()
            
            if (qty <= 0.0 || qty > item.available_quantity) {
                Toast.makeText(this@InventoryActivity, "Jumlah tidak valid (maksimal " + item.available_quantity + ")", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            rtBinding.btnSubmitReturn.isEnabled = false
            rtBinding.btnSubmitReturn.text = "Memproses..."

            lifecycleScope.launch {
                // Every return is sent with the condition "good"; the sheet offers no other
                // choice.
                api.returnMaterial(item.id, qty, "good", notes)
                    .onSuccess {
                        bottomSheetDialog.dismiss()
                        Toast.makeText(this@InventoryActivity, "Pengembalian material berhasil diajukan ke gudang!", Toast.LENGTH_SHORT).show()
                        loadStock()
                    }
                    .onFailure { e ->
                        rtBinding.btnSubmitReturn.isEnabled = true
                        rtBinding.btnSubmitReturn.text = "Retur"
                        Toast.makeText(this@InventoryActivity, "Gagal retur: " + e.message, Toast.LENGTH_SHORT).show()
                    }
            }
        }

        bottomSheetDialog.show()
    }

    /**
     * Called with no argument from the action button, or with the tapped catalog row. Builds a
     * searchable picker over the catalog and adapts the form to the chosen item's stock.
     */
    fun showRequestMaterialDialog(preselectedItem: DsBillingWarehouseItem? = null) {
        lifecycleScope.launch {
            // The cached catalog is reused when present. Otherwise it is fetched, and a fetch
            // failure is reported to the user and no sheet opens.
            val itemsList = if (warehouseCatalog.isEmpty()) {
                api.getWarehouseItems().getOrElse { e ->
                    Toast.makeText(this@InventoryActivity, "Gagal memuat katalog gudang: " + e.message, Toast.LENGTH_SHORT).show()
                    return@launch
                }
            } else {
                warehouseCatalog
            }

            // A fetch that succeeds but returns no items also stops here, without opening a sheet.
            if (itemsList.isEmpty()) {
                Toast.makeText(this@InventoryActivity, "Tidak ada stok barang di katalog gudang", Toast.LENGTH_SHORT).show()
                return@launch
            }

            // Caches the list without redrawing. A later switch to TAB_PERMINTAAN filters this
            // list instead of refetching.
            warehouseCatalog = itemsList

            val bottomSheetDialog = BottomSheetDialog(this@InventoryActivity)
            val rqBinding = BottomSheetInventoryRequestBinding.inflate(LayoutInflater.from(this@InventoryActivity))
            bottomSheetDialog.setContentView(rqBinding.root)

            // This is a var because updateForm reassigns it on each pick. The submit handler reads
            // it at tap time, so it always sees the latest selection.
            var selectedItem = preselectedItem ?: itemsList.first()

            // Setup Auto Complete Catalog Picker
            val displayItems = itemsList.map { warehouse ->
                val stockVal = if (warehouse.available_stock % 1.0 == 0.0) warehouse.available_stock.toInt().toString() else warehouse.available_stock.toString()
                val skuTxt = if (warehouse.sku.isNotBlank()) " (${warehouse.sku})" else ""
                // Each label encodes the stock state. Positive stock gets the ready form with the
                // trimmed quantity. Anything else gets the restock form, which always shows 0.
                if (warehouse.available_stock > 0) {
                    "[READY: $stockVal ${warehouse.unit}] ${warehouse.name}$skuTxt"
                } else {
                    "[HABIS: 0 ${warehouse.unit}] ${warehouse.name}$skuTxt - Restock"
                }
            }

            // An ArrayAdapter attached to an AutoCompleteTextView filters as the user types, so
            // dropdown positions may not match itemsList indices. That is why the click listener
            // looks items up by label text rather than by position.
            val adapter = ArrayAdapter(
                this@InventoryActivity, android.R.layout.simple_dropdown_item_1line, displayItems
            )
            rqBinding.actvCatalogItem.setAdapter(adapter)

            // Preselect based on item
            val preIndex = itemsList.indexOfFirst { it.id == selectedItem.id }.coerceAtLeast(0)
            // Passing false sets the text without running the adapter filter, so the dropdown
            // still lists every item.
            rqBinding.actvCatalogItem.setText(displayItems[preIndex], false)

            // Setter for selected item and view states
            fun updateForm(item: DsBillingWarehouseItem) {
                // Stores the pick and switches the whole form between ready and restock styling,
                // based only on whether available_stock is above zero.
                selectedItem = item
                val isReady = item.available_stock > 0
                val stockStr = if (item.available_stock % 1.0 == 0.0) item.available_stock.toInt().toString() else item.available_stock.toString()

                if (isReady) {
                    rqBinding.tvRequestSheetTitle.text = "Pengambilan Barang Ready"
                    rqBinding.tvRequestSheetSubtitle.text = "Ambil fisik barang yang tersedia di gudang cabang"
                    rqBinding.tvStockStatusHint.text = "🟢 Stok Tersedia: $stockStr ${item.unit} di Gudang Cabang"
                    rqBinding.tvStockStatusHint.setBackgroundResource(R.drawable.bg_badge_ready)
                    rqBinding.tvStockStatusHint.setTextColor(Color.parseColor("#065F46"))
                    rqBinding.btnSubmitRequest.text = "Minta Barang"
                    rqBinding.btnSubmitRequest.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0284C7"))
                } else {
                    rqBinding.tvRequestSheetTitle.text = "Permohonan Pengadaan (Restock)"
                    rqBinding.tvRequestSheetSubtitle.text = "Stok gudang kosong. Ajukan pembelian baru ke vendor."
                    rqBinding.tvStockStatusHint.text = "🔴 Stok Gudang Kosong (0 ${item.unit}). Mengajukan Pengadaan Baru."
                    rqBinding.tvStockStatusHint.setBackgroundResource(R.drawable.bg_badge_warning)
                    rqBinding.tvStockStatusHint.setTextColor(Color.parseColor("#92400E"))
                    rqBinding.btnSubmitRequest.text = "Ajukan Restock"
                    rqBinding.btnSubmitRequest.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D97706"))
                }
            }

            // Makes selectedItem the cached catalog entry at preIndex. That is the first item
            // whenever the preselected id was not found, replacing the passed object.
            updateForm(itemsList[preIndex])

            rqBinding.actvCatalogItem.setOnItemClickListener { _, _, position, _ ->
                val selectedText = rqBinding.actvCatalogItem.adapter.getItem(position) as? String
                // Rebuilds both label formats for each item and selects the first whose label, or
                // plain name, equals the clicked text. If two items share a label, the earlier one
                // wins. If none match, the selection stays unchanged.
                for (warehouse in itemsList) {
                    val stockVal = if (warehouse.available_stock % 1.0 == 0.0) warehouse.available_stock.toInt().toString() else warehouse.available_stock.toString()
                    val skuTxt = if (warehouse.sku.isNotBlank()) " (${warehouse.sku})" else ""
                    val s1 = "[READY: $stockVal ${warehouse.unit}] ${warehouse.name}$skuTxt"
                    val s2 = "[HABIS: 0 ${warehouse.unit}] ${warehouse.name}$skuTxt - Restock"
                    if (selectedText == s1 || selectedText == s2 || selectedText == warehouse.name) {
                        updateForm(warehouse)
                        break
                    }
                }
            }

            // Show drop down on click
            rqBinding.actvCatalogItem.setOnClickListener {
                // Opens the full list on tap, so the user can pick without typing.
                rqBinding.actvCatalogItem.showDropDown()
            }

            rqBinding.btnCloseRequest.setOnClickListener { bottomSheetDialog.dismiss() }
            rqBinding.btnCancelRequest.setOnClickListener { bottomSheetDialog.dismiss() }

            rqBinding.btnSubmitRequest.setOnClickListener {
                val qtyStr = rqBinding.etRequestQty.text.toString()
                val qty = qtyStr.toDoubleOrNull() ?: 1.0
                val notes = rqBinding.etRequestNotes.text.toString().trim()

                // The mode is decided at submit time from the selected item. Stock of zero or less
                // sends a procurement_request with no upper limit. Otherwise a dispatch_request is
                // capped at the stock. Example: with stock 4, a quantity of 6 is rejected; with
                // stock 0, 6 goes out as procurement.
                val isRestock = selectedItem.available_stock <= 0.0
                val reqType = if (isRestock) "procurement_request" else "dispatch_request"

                if (qty <= 0.0) {
                    Toast.makeText(this@InventoryActivity, "Jumlah permintaan tidak valid", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!isRestock && qty > selectedItem.available_stock) {
                    Toast.makeText(this@InventoryActivity, "Jumlah (" + qty + ") melebihi stok yang ada di gudang (" + selectedItem.available_stock + " " + selectedItem.unit + ")", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                rqBinding.btnSubmitRequest.isEnabled = false
                rqBinding.btnSubmitRequest.text = "Mengirim..."

                // Sends a single (item id, quantity) pair together with the trimmed notes.
                lifecycleScope.launch {
                    // Submit request with dynamic type (procurement_request if out of stock)
                    api.createRequisition(
                        items = listOf(selectedItem.id to qty),
                        notes = notes,
                        requestType = reqType
                    ).onSuccess {
                        bottomSheetDialog.dismiss()
                        Toast.makeText(this@InventoryActivity, if (isRestock) "Permohonan pengadaan barang (restock) berhasil diajukan ke admin gudang!" else "Permintaan pengambilan barang berhasil dikirim ke admin gudang!", Toast.LENGTH_LONG).show()
                        
                        // Reload active tab list
                        if (activeTab == TAB_STOK_SAYA) {
                            loadStock()
                        } else {
                            loadWarehouseCatalog()
                        }
                    }.onFailure { e ->
                        rqBinding.btnSubmitRequest.isEnabled = true
                        // Restores the label for the mode that was submitted, matching the text
                        // updateForm set for that item.
                        rqBinding.btnSubmitRequest.text = if (isRestock) "Ajukan Restock" else "Minta Barang"
                        Toast.makeText(this@InventoryActivity, "Gagal: " + e.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            bottomSheetDialog.show()
        }
    }
}

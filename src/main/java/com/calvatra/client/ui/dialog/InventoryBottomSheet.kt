/*
 * Shows the signed-in user's custody stock from the billing API in a bottom sheet, with summary
 * totals and an empty state. From a row or its detail sheet the user can hand an item to another
 * technician or return it to the warehouse, and from a button they can request a warehouse catalog
 * item. Each action opens its own BottomSheetDialog and submits through a coroutine in
 * lifecycleScope, using a fresh DsBillingApiService built from the stored URL and token. A
 * successful transfer, return or request calls loadStock again, so the list always shows server
 * data after a change. The fragment's view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.calvatra.client.ui.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.calvatra.client.databinding.BottomSheetInventoryActionBinding
import com.calvatra.client.databinding.BottomSheetInventoryBinding
import com.calvatra.client.databinding.BottomSheetInventoryReturnBinding
import com.calvatra.client.databinding.BottomSheetInventoryRequestBinding
import com.calvatra.client.databinding.BottomSheetInventoryTransferBinding
import com.calvatra.client.ui.adapter.CustodyAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Each API call's outcome is handled with fold: the success branch updates the UI and the failure
 * branch shows the error message in a toast.
 */
class InventoryBottomSheet : BottomSheetDialogFragment() {

    /**
     * Backing field for the view binding; set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after its view is gone.
     */
    private var _binding: BottomSheetInventoryBinding? = null
    /**
     * Non-null accessor; the `!!` throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var adapter: CustodyAdapter
    /**
     * Last successfully loaded stock list; a failed reload only shows the empty state when this is
     * still empty, so earlier rows stay visible.
     */
    private var allStock: List<DsBillingCustodyItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = BottomSheetInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupUI, setupListeners and loadStock, since all of them read
        // prefs.
        prefs = AppPreferences(requireContext())

        setupUI()
        setupListeners()
        loadStock()
    }

    private fun setupUI() {
        // Row callbacks route into the same dialogs used by the detail sheet, so transfer and
        // return behave the same from either entry point.
        adapter = CustodyAdapter(
            onTransferClick = { item -> showTransferDialog(item) },
            onReturnClick = { item -> showReturnDialog(item) },
            onItemClick = { item -> showItemDetail(item) }
        )

        binding.rvInventory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@InventoryBottomSheet.adapter
        }

        // Pull-to-refresh reuses loadStock, which clears the refresh indicator once the request
        // finishes.
        binding.swipeRefreshInventory.setOnRefreshListener {
            loadStock()
        }

        // Subtitle adapt based on user role
        val role = prefs.userRole.ifBlank { "Teknisi" }
        // A blank stored role falls back to the default label, so the subtitle never ends with an
        // empty role.
        binding.tvInventorySubtitle.text = "Stok Pemegang Fisik (Custody) • $role"
    }

    private fun setupListeners() {
        binding.btnCloseInventory.setOnClickListener {
            dismiss()
        }

        binding.btnRequestNewMaterial.setOnClickListener {
            showRequestMaterialDialog()
        }
    }

    /**
     * Shows the spinner, fetches stock, then fills the adapter, the two summary lines and the
     * empty state; it is called on open, on refresh and after every successful action.
     */
    private fun loadStock() {
        binding.pbLoadingInventory.visibility = View.VISIBLE
        binding.layoutEmptyInventory.visibility = View.GONE

        // Built on each call so a changed URL or token in prefs is used on the next load.
        val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        
        lifecycleScope.launch {
            val result = apiService.getMyStock()
            // Loading indicators are cleared before fold, so both the success and the failure
            // branch end with them hidden.
            binding.pbLoadingInventory.visibility = View.GONE
            binding.swipeRefreshInventory.isRefreshing = false

            // The unit total drops ".0" for whole numbers: quantities 2.0 and 3.0 sum to 5.0 and
            // show "5", while 2.0 and 3.5 sum to 5.5 and show "5.5".
            result.fold(
                onSuccess = { stocks ->
                    allStock = stocks
                    adapter.submitList(stocks)

                    // Hitung Summary
                    val totalUnits = stocks.sumOf { it.available_quantity }
                    val formattedUnits = if (totalUnits % 1.0 == 0.0) totalUnits.toInt().toString() else totalUnits.toString()
                    
                    binding.tvSummaryTotalItems.text = "📦 Total: ${stocks.size} Jenis Barang"
                    binding.tvSummaryTotalUnits.text = "Tersedia: $formattedUnits Unit/Meter"

                    if (stocks.isEmpty()) {
                        // An empty but successful response shows the empty layout, with the
                        // summary reading 0 items and 0 units.
                        binding.layoutEmptyInventory.visibility = View.VISIBLE
                    } else {
                        binding.layoutEmptyInventory.visibility = View.GONE
                    }
                },
                onFailure = { err ->
                    Toast.makeText(requireContext(), "Gagal memuat stok: ${err.message}", Toast.LENGTH_LONG).show()
                    if (allStock.isEmpty()) {
                        // On failure the previous list and summary stay unchanged; only a first
                        // failed load shows the empty layout.
                        binding.layoutEmptyInventory.visibility = View.VISIBLE
                    }
                }
            )
        }
    }

    private fun showItemDetail(item: DsBillingCustodyItem) {
        // Whole quantities show without decimals: 12.0 becomes "12", while 12.5 stays "12.5".
        val formattedQty = if (item.available_quantity % 1.0 == 0.0) item.available_quantity.toInt().toString() else item.available_quantity.toString()
        
        // A plain BottomSheetDialog rather than a fragment, so it is not restored by the fragment
        // manager and lives only while shown.
        val dialog = BottomSheetDialog(requireContext())
        val dialogBinding = BottomSheetInventoryActionBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        
        dialogBinding.tvItemName.text = item.item_name
        dialogBinding.tvStockAvailable.text = "$formattedQty ${item.unit}"
        // A blank SKU shows "-" and a blank category falls back to a default label.
        dialogBinding.tvSku.text = item.sku.ifBlank { "-" }
        dialogBinding.tvCategory.text = item.category.ifBlank { "Material Operasional" }

        dialogBinding.btnCloseSheet.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnDismissSheet.setOnClickListener { dialog.dismiss() }

        // The detail sheet is dismissed first so the next sheet does not stack on top of it.
        dialogBinding.btnTransferMaterial.setOnClickListener {
            dialog.dismiss()
            showTransferDialog(item)
        }

        dialogBinding.btnReturnMaterial.setOnClickListener {
            dialog.dismiss()
            showReturnDialog(item)
        }

        dialog.show()
    }

    /**
     * Loads the technician list first and builds the transfer sheet only after that succeeds, so
     * the sheet never opens with an empty target list.
     */
    private fun showTransferDialog(item: DsBillingCustodyItem) {
        val context = requireContext()
        val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        
        lifecycleScope.launch {
            // The toast gives feedback while the technician request runs, because no sheet is
            // visible yet.
            Toast.makeText(context, "Memuat daftar teknisi tujuan...", Toast.LENGTH_SHORT).show()
            val result = apiService.getTechnicians()
            // The user's own id is filtered out so they cannot transfer to themself; if no one
            // remains, return@fold leaves only the success lambda and no sheet opens.
            result.fold(
                onSuccess = { techs ->
                    val validTechs = techs.filter { it.id != prefs.userId }
                    if (validTechs.isEmpty()) {
                        Toast.makeText(context, "Tidak ada teknisi rekanan di cabang ini", Toast.LENGTH_SHORT).show()
                        return@fold
                    }

                    val dialog = BottomSheetDialog(context)
                    val dialogBinding = BottomSheetInventoryTransferBinding.inflate(layoutInflater)
                    dialog.setContentView(dialogBinding.root)

                    dialogBinding.tvTransferItemName.text = item.item_name
                    dialogBinding.tvTransferMaxHint.text = "Maksimal transfer: ${item.available_quantity} ${item.unit}"

                    // Setup Spinner
                    val techNames = validTechs.map { "${it.name} (${it.job_title ?: "Teknisi"})" }
                    val spinAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, techNames)
                    dialogBinding.spinnerTargetTech.adapter = spinAdapter

                    dialogBinding.btnCloseTransfer.setOnClickListener { dialog.dismiss() }
                    dialogBinding.btnCancelTransfer.setOnClickListener { dialog.dismiss() }

                    dialogBinding.btnSubmitTransfer.setOnClickListener {
                        // The spinner's entries are built from validTechs in the same order, so
                        // its position indexes validTechs directly; the list is non-empty here, so
                        // the spinner starts on the first entry.
                        val selectedPos = dialogBinding.spinnerTargetTech.selectedItemPosition
                        val selectedTech = validTechs[selectedPos]
                        val qtyStr = dialogBinding.etTransferQty.text.toString()
                        val qty = qtyStr.toDoubleOrNull() ?: 1.0

                        // With 3.0 available, 0 and 3.5 are rejected and 3.0 is accepted; this
                        // check runs on the client against the quantity loaded when the sheet
                        // opened.
                        if (qty <= 0.0 || qty > item.available_quantity) {
                            Toast.makeText(context, "Jumlah tidak valid (maksimal ${item.available_quantity})", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }

                        // Disabling the button stops repeated submissions while the request runs;
                        // it is re-enabled only on failure.
                        dialogBinding.btnSubmitTransfer.isEnabled = false
                        dialogBinding.btnSubmitTransfer.text = "Mengirim..."

                        // A new coroutine is needed because the click listener cannot suspend; it
                        // uses the fragment's lifecycleScope, not the dialog's.
                        lifecycleScope.launch {
                            val transferResult = apiService.transferCustody(
                                custodyId = item.id,
                                targetUserId = selectedTech.id,
                                quantity = qty,
                                notes = "Serah terima lapangan"
                            )
                            // On success the sheet closes and stock reloads to show the reduced
                            // quantity; on failure the button label and state are restored so the
                            // user can retry.
                            transferResult.fold(
                                onSuccess = {
                                    dialog.dismiss()
                                    Toast.makeText(context, "Berhasil menyerahkan $qty ${item.unit} kepada ${selectedTech.name}", Toast.LENGTH_SHORT).show()
                                    loadStock()
                                },
                                onFailure = { err ->
                                    dialogBinding.btnSubmitTransfer.isEnabled = true
                                    dialogBinding.btnSubmitTransfer.text = "KIRIM SERAH TERIMA"
                                    Toast.makeText(context, "Gagal transfer: ${err.message}", Toast.LENGTH_SHORT).show()
                                }
                            )
                        }
                    }

                    dialog.show()
                },
                onFailure = { err ->
                    Toast.makeText(context, "Gagal memuat teknisi: ${err.message}", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Builds the return sheet at once without a network call; the API is contacted only on submit.
     */
    private fun showReturnDialog(item: DsBillingCustodyItem) {
        val context = requireContext()
        val dialog = BottomSheetDialog(context)
        val dialogBinding = BottomSheetInventoryReturnBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.tvReturnItemName.text = item.item_name
        dialogBinding.tvReturnMaxHint.text = "Maksimal retur: ${item.available_quantity} ${item.unit}"

        dialogBinding.btnCloseReturn.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnCancelReturn.setOnClickListener { dialog.dismiss() }

        dialogBinding.btnSubmitReturn.setOnClickListener {
            val qtyStr = dialogBinding.etReturnQty.text.toString()
            // Same parsing rule as transfer: blank or unparseable input becomes 1.0.
            val qty = qtyStr.toDoubleOrNull() ?: 1.0
            val notes = dialogBinding.etReturnNotes.text.toString().trim()

            // Same bounds as transfer: quantity must be above 0 and no more than the available
            // quantity.
            if (qty <= 0.0 || qty > item.available_quantity) {
                Toast.makeText(context, "Jumlah tidak valid (maksimal ${item.available_quantity})", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Button locked during the request and unlocked only in the failure branch.
            dialogBinding.btnSubmitReturn.isEnabled = false
            dialogBinding.btnSubmitReturn.text = "Memproses..."

            val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            lifecycleScope.launch {
                // Every return is sent with condition "good"; the sheet offers no other condition.
                val returnResult = apiService.returnMaterial(
                    custodyId = item.id,
                    quantity = qty,
                    condition = "good",
                    notes = notes
                )
                // Success closes the sheet and reloads stock; failure restores the button for
                // another try.
                returnResult.fold(
                    onSuccess = {
                        dialog.dismiss()
                        Toast.makeText(context, "Pengembalian material berhasil diajukan ke gudang", Toast.LENGTH_SHORT).show()
                        loadStock()
                    },
                    onFailure = { err ->
                        dialogBinding.btnSubmitReturn.isEnabled = true
                        dialogBinding.btnSubmitReturn.text = "Retur"
                        Toast.makeText(context, "Gagal retur: ${err.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            }
        }

        dialog.show()
    }

    /**
     * Fetches the warehouse catalog, then opens a request sheet that switches between a dispatch
     * request and a procurement request based on the selected item's stock.
     */
    private fun showRequestMaterialDialog() {
        val context = requireContext()
        val apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        lifecycleScope.launch {
            Toast.makeText(context, "Memuat katalog barang gudang...", Toast.LENGTH_SHORT).show()
            val result = apiService.getWarehouseItems()
            result.fold(
                onSuccess = { items ->
                    if (items.isEmpty()) {
                        Toast.makeText(context, "Tidak ada barang aktif di katalog gudang", Toast.LENGTH_SHORT).show()
                        // An empty catalog shows a toast only, since the form needs at least one
                        // item to select.
                        return@fold
                    }

                    val dialog = BottomSheetDialog(context)
                    val dialogBinding = BottomSheetInventoryRequestBinding.inflate(layoutInflater)
                    dialog.setContentView(dialogBinding.root)

                    // Format daftar barang untuk dropdown adapter
                    val itemDisplayLabels = items.map { item ->
                        val stockVal = if (item.available_stock % 1.0 == 0.0) item.available_stock.toInt().toString() else item.available_stock.toString()
                        // The SKU is appended in parentheses only when it is not blank.
                        val skuPart = if (item.sku.isNotBlank()) " (${item.sku})" else ""
                        // With stock 4.0, unit "pcs", name "Kabel" and SKU "K1", the label is
                        // "[READY: 4 pcs] Kabel (K1)"; any stock at or below 0 gives the HABIS
                        // label ending in " - Restock".
                        if (item.available_stock > 0.0) {
                            "[READY: $stockVal ${item.unit}] ${item.name}$skuPart"
                        } else {
                            "[HABIS: 0 ${item.unit}] ${item.name}$skuPart - Restock"
                        }
                    }

                    // Keep a reference to the active item
                    var activeItem = items.first()

                    fun updateFormForSelectedItem(selected: DsBillingWarehouseItem) {
                        // Updates the captured activeItem variable that the submit handler reads,
                        // so the form and the request type follow the last selection.
                        activeItem = selected
                        // Zero or negative stock counts as not ready and switches the form to the
                        // restock mode.
                        val isReady = selected.available_stock > 0.0

                        val stockQty = if (selected.available_stock % 1.0 == 0.0) selected.available_stock.toInt().toString() else selected.available_stock.toString()

                        // The title, subtitle, badge, button text and button tint all change
                        // together so the sheet shows which request type will be sent.
                        if (isReady) {
                            dialogBinding.tvRequestSheetTitle.text = "Pengambilan Barang Ready"
                            dialogBinding.tvRequestSheetSubtitle.text = "Ambil fisik barang yang tersedia di gudang cabang"
                            dialogBinding.tvStockStatusHint.text = "🟢 Stok Tersedia: $stockQty ${selected.unit} di Gudang Cabang"
                            dialogBinding.tvStockStatusHint.setBackgroundResource(com.calvatra.client.R.drawable.bg_badge_ready)
                            dialogBinding.tvStockStatusHint.setTextColor(ContextCompat.getColor(requireContext(), com.calvatra.client.R.color.badge_success_text))
                            dialogBinding.btnSubmitRequest.text = "Minta Barang"
                            dialogBinding.btnSubmitRequest.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0284C7"))
                        } else {
                            // The restock wording states that the warehouse is empty, matching the
                            // procurement request type used on submit.
                            dialogBinding.tvRequestSheetTitle.text = "Permohonan Pengadaan (Restock)"
                            dialogBinding.tvRequestSheetSubtitle.text = "Stok gudang kosong. Ajukan pembelian baru ke vendor."
                            dialogBinding.tvStockStatusHint.text = "🔴 Stok Gudang Kosong (0 ${selected.unit}). Mengajukan Pengadaan Baru."
                            dialogBinding.tvStockStatusHint.setBackgroundResource(com.calvatra.client.R.drawable.bg_badge_warning)
                            dialogBinding.tvStockStatusHint.setTextColor(ContextCompat.getColor(requireContext(), com.calvatra.client.R.color.badge_warning_text))
                            dialogBinding.btnSubmitRequest.text = "Ajukan Restock"
                            dialogBinding.btnSubmitRequest.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D97706"))
                        }
                    }

                    // Setup AutoCompleteTextView
                    val spinAdapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, itemDisplayLabels)
                    dialogBinding.actvCatalogItem.setAdapter(spinAdapter)
                    
                    // Initial selection
                    dialogBinding.actvCatalogItem.setText(itemDisplayLabels.first(), false)
                    updateFormForSelectedItem(activeItem)

                    // Listener for autocomplete
                    dialogBinding.actvCatalogItem.setOnItemClickListener { parent, _, position, _ ->
                        val selectedLabel = dialogBinding.actvCatalogItem.adapter.getItem(position) as? String
                        // Rebuilds both label formats with the same formulas used for the dropdown
                        // and compares them to the clicked label, also accepting a bare name; if
                        // the formulas differ, nothing matches, and if two items share a label,
                        // the first is chosen.
                        val matchedItem = items.find { item ->
                            val stockVal = if (item.available_stock % 1.0 == 0.0) item.available_stock.toInt().toString() else item.available_stock.toString()
                            val skuPart = if (item.sku.isNotBlank()) " (${item.sku})" else ""
                            val expectedReady = "[READY: $stockVal ${item.unit}] ${item.name}$skuPart"
                            val expectedOutOfStock = "[HABIS: 0 ${item.unit}] ${item.name}$skuPart - Restock"
                            selectedLabel == expectedReady || selectedLabel == expectedOutOfStock || selectedLabel == item.name
                        }
                        // With no match the previous activeItem and form stay in place.
                        if (matchedItem != null) {
                            updateFormForSelectedItem(matchedItem)
                        }
                    }

                    dialogBinding.actvCatalogItem.setOnClickListener {
                        // Opens the full list on tap, so items can be picked without typing a
                        // filter.
                        dialogBinding.actvCatalogItem.showDropDown()
                    }

                    dialogBinding.btnCloseRequest.setOnClickListener { dialog.dismiss() }
                    dialogBinding.btnCancelRequest.setOnClickListener { dialog.dismiss() }

                    dialogBinding.btnSubmitRequest.setOnClickListener {
                        // Same fallback as the other sheets: blank or unparseable quantity becomes
                        // 1.0.
                        val qtyStr = dialogBinding.etRequestQty.text.toString()
                        val qty = qtyStr.toDoubleOrNull() ?: 1.0
                        val notes = dialogBinding.etRequestNotes.text.toString().trim()
                        // The request type is worked out from the stock at submit time: stock 0
                        // sends "procurement_request", and stock 5 sends "dispatch_request".
                        val isProcurementRestock = activeItem.available_stock <= 0.0
                        val requestType = if (isProcurementRestock) "procurement_request" else "dispatch_request"

                        // Any type requires a positive quantity.
                        if (qty <= 0.0) {
                            Toast.makeText(context, "Jumlah permintaan harus lebih dari 0", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }

                        // Only dispatch requests are capped by warehouse stock: with 5 available,
                        // 6 is rejected for a ready item, while a restock has no upper limit.
                        if (!isProcurementRestock && qty > activeItem.available_stock) {
                            Toast.makeText(
                                context,
                                "Jumlah ($qty) melebihi stok yang ada di gudang (${activeItem.available_stock} ${activeItem.unit})",
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }

                        // Disabled during submission and re-enabled with the label of the current
                        // mode only on failure.
                        dialogBinding.btnSubmitRequest.isEnabled = false
                        dialogBinding.btnSubmitRequest.text = "Mengajukan..."

                        lifecycleScope.launch {
                            // A single item id paired with its quantity is sent as the
                            // requisition's only line.
                            val submitResult = apiService.createRequisition(
                                items = listOf(activeItem.id to qty),
                                notes = notes,
                                requestType = requestType
                            )
                            // The success toast wording depends on the request type; stock is
                            // reloaded afterwards.
                            submitResult.fold(
                                onSuccess = {
                                    dialog.dismiss()
                                    val toastMsg = if (isProcurementRestock) {
                                        "Permohonan pengadaan barang (restock) berhasil diajukan ke admin gudang!"
                                    } else {
                                        "Permintaan pengambilan barang berhasil diajukan ke admin gudang!"
                                    }
                                    Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show()
                                    loadStock()
                                },
                                onFailure = { err ->
                                    dialogBinding.btnSubmitRequest.isEnabled = true
                                    dialogBinding.btnSubmitRequest.text = if (isProcurementRestock) "Ajukan Restock" else "Minta Barang"
                                    Toast.makeText(context, "Gagal mengajukan permintaan: ${err.message}", Toast.LENGTH_SHORT).show()
                                }
                            )
                        }
                    }

                    dialog.show()
                },
                onFailure = { err ->
                    Toast.makeText(context, "Gagal memuat katalog: ${err.message}", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Clearing the binding releases the view hierarchy; any later read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "InventoryBottomSheet"
    }
}

/*
 * Shows a list of support tickets fetched through DsBillingApiService, with status filter chips, a
 * debounced text search, summary counters, a bottom sheet for creating a ticket and a detail
 * dialog per ticket. onCreate must build prefs and api before the setup calls and the first
 * loadTickets, because every request goes through api. The filter chips and the search box only
 * store activeFilter and currentSearch, and loadTickets reads both on each request.
 * cachedCustomers is filled on the first successful customer fetch from the bottom sheet and is
 * reused for the rest of the activity's life.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingTicketItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.createTicket
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.getTickets
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityTicketsBinding
import com.calvatra.client.databinding.BottomSheetCreateTicketBinding
import com.calvatra.client.ui.adapter.TicketAdapter
import com.calvatra.client.ui.dialog.SelectCustomerDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTicketsBinding
    private lateinit var adapter: TicketAdapter
    private lateinit var prefs: AppPreferences
    lateinit var api: DsBillingApiService

    /**
     * Replaced on each successful load and kept unchanged when a load fails.
     */
    private var allTickets: List<DsBillingTicketItem> = emptyList()
    /**
     * Stays empty until getCustomers succeeds. If the server returns an empty list, it stays
     * empty, so the next tap fetches again.
     */
    private var cachedCustomers: List<DsBillingCustomerItem> = emptyList()

    private var activeFilter = "all" // all, open, in_progress, resolved
    private var currentSearch = ""
    /**
     * Holds the pending debounced search. Each keystroke cancels it, so only the last query within
     * 350 ms reaches loadTickets.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Returns the insets unconsumed, so child views still receive them after the padding and
        // margins are applied here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            
            // Top inset for status bar
            binding.root.setPadding(0, statusBars.top, 0, 0)
            
            // Bottom inset for FAB and Recycler contents
            val density = resources.displayMetrics.density
            // 20 dp converted to pixels. At density 2.75 this is 55 px, so with a 66 px navigation
            // bar the FAB's bottom margin is 121 px.
            val baseBottomMargin = (20 * density).toInt()
            
            val fabParams = binding.fabCreateTicket.layoutParams as ViewGroup.MarginLayoutParams
            fabParams.bottomMargin = navigationBars.bottom + baseBottomMargin
            fabParams.rightMargin = baseBottomMargin
            binding.fabCreateTicket.layoutParams = fabParams
            
            // RecyclerView padding to avoid overlap with items
            binding.rvTickets.setPadding(0, 0, 0, navigationBars.bottom + (80 * density).toInt())
            
            insets
        }

        prefs = AppPreferences(this)
        // URL and token are read once here, so preference changes made later are not used until
        // the activity is created again.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupToolbar()
        setupRecyclerView()
        setupFilters()
        setupFab()
        // The first load has filter "all" and an empty search, so it sends neither a status nor a
        // search parameter.
        loadTickets()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRefreshTickets.setOnClickListener { loadTickets() }
    }

    private fun setupRecyclerView() {
        adapter = TicketAdapter(emptyList()) { ticket ->
            showTicketDetailDialog(ticket)
        }
        binding.rvTickets.layoutManager = LinearLayoutManager(this)
        binding.rvTickets.adapter = adapter
        // Pull-to-refresh reruns the request with the current filter and search.
        binding.swipeRefreshTickets.setOnRefreshListener { loadTickets() }
    }

    private fun setupFilters() {
        binding.chipGroupTicketStatus.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            // Only the first checked id is used. Any id not listed here maps to "all".
            activeFilter = when (checkedIds.first()) {
                R.id.chipTicketOpen -> "open"
                R.id.chipTicketProcess -> "in_progress"
                R.id.chipTicketResolved -> "resolved"
                else -> "all"
            }
            loadTickets()
        }

        binding.etSearchTicket.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button's visibility updates at once, while the request waits for the
                // debounce below.
                val query = s?.toString()?.trim() ?: ""
                binding.btnClearSearchTicket.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(350)
                    // The search value is assigned only after the delay, so a cancelled job never
                    // changes it.
                    currentSearch = query
                    loadTickets()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClearSearchTicket.setOnClickListener {
            // setText("") also fires onTextChanged, which schedules one more debounced load 350 ms
            // after the immediate one below.
            binding.etSearchTicket.setText("")
            currentSearch = ""
            loadTickets()
        }
    }

    private fun setupFab() {
        binding.fabCreateTicket.setOnClickListener {
            showCreateTicketBottomSheet()
        }
    }

    fun loadTickets() {
        // The spinner is switched off again after the request, whether it succeeded or failed.
        binding.swipeRefreshTickets.isRefreshing = true
        lifecycleScope.launch {
            // "all" becomes null and a blank search becomes null, so neither is sent as a filter.
            val statusParam = if (activeFilter == "all") null else activeFilter
            val searchParam = currentSearch.takeIf { it.isNotBlank() }
            val result = api.getTickets(statusParam, searchParam)
            binding.swipeRefreshTickets.isRefreshing = false

            result.onSuccess { list ->
                allTickets = list
                adapter.submitList(list)

                // Update summary counters
                val openCount = list.count { it.status == "open" || it.status == "pending" }
                val processCount = list.count { it.status == "in_progress" || it.status == "started" || it.status == "assigned" }
                val resolvedCount = list.count { it.status == "resolved" || it.status == "closed" || it.status == "completed" }

                binding.tvCountOpenTickets.text = openCount.toString()
                binding.tvCountProcessTickets.text = processCount.toString()
                binding.tvCountResolvedTickets.text = resolvedCount.toString()

                // The empty view changes only on a successful load, so after a failure it keeps
                // its last state.
                binding.layoutEmptyTickets.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }.onFailure { err ->
                // The list and counters from the last successful load are kept.
                Toast.makeText(this@TicketsActivity, "Gagal memuat tiket: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showCreateTicketBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding = BottomSheetCreateTicketBinding.inflate(LayoutInflater.from(this))
        bottomSheetDialog.setContentView(sheetBinding.root)

        // Local to this sheet instance, so each opening starts with no customer. Both picker
        // callbacks below write to it.
        var selectedCustomer: DsBillingCustomerItem? = null

        // Opens the picker from the cache when it has entries. Otherwise it fetches customers
        // first, and both paths fill the field the same way.
        val openCustomerBrowser = {
            if (cachedCustomers.isNotEmpty()) {
                SelectCustomerDialog.show(
                    supportFragmentManager,
                    cachedCustomers
                ) { cust ->
                    selectedCustomer = cust
                    // With name null, code null and id 42, the field shows "Pelanggan (#42)".
                    sheetBinding.etTicketCustomer.setText("${cust.name ?: "Pelanggan"} (#${cust.code ?: cust.id})")
                    sheetBinding.tilTicketCustomer.error = null
                    
                    // The title is prefilled only when blank, so text the user typed is kept. The
                    // cursor is then moved to the end so typing continues after the prefix.
                    if (sheetBinding.etTicketTitle.text.isNullOrBlank()) {
                        sheetBinding.etTicketTitle.setText("[Gangguan] ${cust.name ?: "Klien"} - ")
                        sheetBinding.etTicketTitle.setSelection(sheetBinding.etTicketTitle.text?.length ?: 0)
                    }
                }
            } else {
                // Fetch path: the helper text shows progress, and on success the list is cached
                // and the picker opens with it.
                sheetBinding.tilTicketCustomer.helperText = "Memuat daftar pelanggan..."
                lifecycleScope.launch {
                    val custResult = api.getCustomers()
                    if (custResult.isSuccess) {
                        val list = custResult.getOrThrow()
                        cachedCustomers = list
                        sheetBinding.tilTicketCustomer.helperText = "Ketuk untuk mencari & memilih pelanggan"
                        
                        SelectCustomerDialog.show(
                            supportFragmentManager,
                            list
                        ) { cust ->
                            selectedCustomer = cust
                            sheetBinding.etTicketCustomer.setText("${cust.name ?: "Pelanggan"} (#${cust.code ?: cust.id})")
                            sheetBinding.tilTicketCustomer.error = null
                            
                            if (sheetBinding.etTicketTitle.text.isNullOrBlank()) {
                                sheetBinding.etTicketTitle.setText("[Gangguan] ${cust.name ?: "Klien"} - ")
                                sheetBinding.etTicketTitle.setSelection(sheetBinding.etTicketTitle.text?.length ?: 0)
                            }
                        }
                    } else {
                        // The error goes to both the helper text and a toast. The cache stays
                        // empty, so the next tap tries again.
                        val errMsg = custResult.exceptionOrNull()?.message
                        sheetBinding.tilTicketCustomer.helperText = "Gagal memuat pelanggan: $errMsg"
                        Toast.makeText(this@TicketsActivity, "Gagal memuat pelanggan: $errMsg", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        sheetBinding.etTicketCustomer.setOnClickListener {
            openCustomerBrowser()
        }

        sheetBinding.tilTicketCustomer.setEndIconOnClickListener {
            openCustomerBrowser()
        }

        sheetBinding.btnSubmitTicket.setOnClickListener {
            val title = sheetBinding.etTicketTitle.text?.toString()?.trim() ?: ""
            val desc = sheetBinding.etTicketDesc.text?.toString()?.trim() ?: ""
            // Extract customer name from the text field
            val clientName = sheetBinding.etTicketCustomer.text?.toString()?.trim() ?: ""

            // The checks run in order, and the first one that fails returns before any request is
            // sent.
            if (title.isBlank()) {
                sheetBinding.tilTicketTitle.error = "Judul kendala wajib diisi"
                return@setOnClickListener
            }
            if (desc.isBlank()) {
                sheetBinding.tilTicketDesc.error = "Deskripsi kendala wajib diisi"
                return@setOnClickListener
            }

            // Falls back to "medium" when no chip or another chip is checked.
            val priority = when (sheetBinding.chipGroupPriority.checkedChipId) {
                R.id.chipPriorityUrgent -> "urgent"
                R.id.chipPriorityHigh -> "high"
                else -> "medium"
            }

            // Disabling the button blocks a second submission while the request runs. The sheet is
            // dismissed afterwards on either outcome.
            sheetBinding.btnSubmitTicket.isEnabled = false
            sheetBinding.btnSubmitTicket.text = "Mengirim..."

            // Build full description with client name context if no customer was picked from the list
            val fullDescription = if (clientName.isNotBlank() && selectedCustomer == null) {
                "Klien: $clientName\n$desc"
            } else {
                desc
            }

            lifecycleScope.launch {
                // The customer id is null when nothing was picked from the list.
                val result = api.createTicket(title, fullDescription, selectedCustomer?.id, priority)
                // Dismissed before the result is checked, so on failure the typed input is
                // discarded along with the sheet.
                bottomSheetDialog.dismiss()
                if (result.isSuccess) {
                    Toast.makeText(this@TicketsActivity, "Tiket gangguan berhasil dikirim ke NOC!", Toast.LENGTH_LONG).show()
                    // The reload uses the filter and search that are active at that moment.
                    loadTickets() // Reload list
                } else {
                    val err = result.exceptionOrNull()?.message
                    Toast.makeText(this@TicketsActivity, "Gagal mengirim tiket: $err", Toast.LENGTH_SHORT).show()
                }
            }
        }

        bottomSheetDialog.show()
    }

    private fun showTicketDetailDialog(ticket: DsBillingTicketItem) {
        // A null photo list counts as zero, so no photo line is added.
        val photoCount = ticket.photos?.size ?: 0
        val detailText = buildString {
            append("• ID Tiket: #${ticket.id}\n")
            append("• Judul: ${ticket.title}\n")
            append("• Status: ${ticket.status.uppercase()}\n")
            append("• Prioritas: ${ticket.priority.uppercase()}\n")
            if (!ticket.customer_name.isNullOrBlank()) append("• Klien: ${ticket.customer_name}\n")
            if (ticket.work_order_id != null) append("• Terkait SPK: #WO-${ticket.work_order_id}\n")
            if (photoCount > 0) {
                append("• Foto Bukti: $photoCount foto terlampir\n")
            }
            if (!ticket.created_at.isNullOrBlank()) {
                // The blank line that separates the header from the description appears only when
                // created_at is present.
                append("• Dilaporkan: ${ticket.created_at}\n\n")
            }
            append("Rincian Kendala:\n${ticket.description ?: "-"}")
        }

        // The comparison ignores case because the role is uppercased, and three role values count
        // as technicians.
        val profRole = prefs.userRole.uppercase()
        val isTechnician = profRole == "TECHNICIAN" || profRole == "TEKNISI" || profRole == "STAFF"

        val builder = MaterialAlertDialogBuilder(this)
            .setTitle(ticket.title)
            .setMessage(detailText)
            .setPositiveButton("Tutup", null)

        // Technicians can jump to the work order while the ticket is not resolved or closed
        if (isTechnician && ticket.status != "resolved" && ticket.status != "closed") {
            // A null or non-positive id falls through to the generic work order list. The !! below
            // is covered by this null check.
            if (ticket.work_order_id != null && ticket.work_order_id!! > 0) {
                builder.setNeutralButton("Buka SPK #WO-${ticket.work_order_id}") { _, _ ->
                    val intent = Intent(this, WorkOrderDetailActivity::class.java)
                    intent.putExtra("extra_work_order_id", ticket.work_order_id!!)
                    startActivity(intent)
                }
            } else {
                // Without a linked work order, open the work order list on the outage tab
                builder.setNeutralButton("Buka SPK Lapangan") { _, _ ->
                    val intent = Intent(this, WorkOrderActivity::class.java)
                    intent.putExtra("initial_tab", "GANGGUAN")
                    startActivity(intent)
                }
            }
        }

        builder.show()
    }
}

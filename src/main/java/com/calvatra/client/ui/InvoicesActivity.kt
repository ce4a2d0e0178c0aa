/*
 * Shows the billing API's invoices as a filterable list, sums the unpaid balance into a banner,
 * and records cash payments with a receipt preview. onCreate checks the user's role, builds the
 * API client from preferences, reads the optional customer, filter and auto-pay intent extras,
 * wires the views, then starts the first load. Each load replaces allInvoices; every list change
 * goes through applyFilters, which rebuilds the adapter's view from allInvoices, the status
 * filter, the search text and the target customer. A cash payment moves from confirmation dialog
 * to executePayCash, which guards the invoice id with an in-flight set and a per-invoice
 * idempotency key, then updates the local list after success.
 */
package com.calvatra.client.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingInvoiceItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getInvoices
import com.calvatra.client.data.network.payInvoiceCash
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityInvoicesBinding
import com.calvatra.client.ui.adapter.InvoiceAdapter
import kotlinx.coroutines.launch

/**
 * Single screen that holds the loaded invoices in memory and runs both the list filtering and the
 * cash payment flow; its coroutines run in lifecycleScope, so they are cancelled when the activity
 * is destroyed.
 */
class InvoicesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInvoicesBinding
    private lateinit var api: DsBillingApiService
    private lateinit var prefs: AppPreferences

    /**
     * Loaded invoices before any client-side filtering, with guest voucher invoices already
     * removed; the banner total and every filter pass read from this list, not from the adapter.
     */
    private var allInvoices: List<DsBillingInvoiceItem> = emptyList()
    private lateinit var adapter: InvoiceAdapter

    /**
     * Only the four listed values are matched by applyFilters; any other string, such as an
     * unknown intent filter after uppercasing, behaves like ALL there.
     */
    private var currentFilter = "ALL" // "ALL", "UNPAID", "PAID", "OVERDUE"
    /**
     * -1 means no customer restriction; any other value limits the list, the banner total and the
     * pay-now pick to that customer_id.
     */
    private var targetCustomerId: Long = -1L
    private var targetCustomerName: String? = null

    /**
     * autoPayCash comes from the intent, and hasHandledAutoPay makes sure the automatic
     * confirmation is offered at most once, even when the list is refreshed later.
     */
    private var autoPayCash = false
    private var hasHandledAutoPay = false

    // ── Concurrency & Idempotency Guards ──
    private val payingInvoices = mutableSetOf<Long>()
    /**
     * payingInvoices holds ids with a payment call in flight; the key map keeps one key per
     * invoice until a payment succeeds, so a retry after a failure sends the same key again.
     */
    private val invoiceIdempotencyKeys = mutableMapOf<Long, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvoicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ── Edge-to-Edge Window Insets Handler ──
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Inset handling keeps content clear of the system bars in edge-to-edge mode: the top
            // bar gets the status bar height as top padding, and the bottom action bar gets fixed
            // padding plus the navigation bar height.
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Adjust top toolbar padding
            binding.layoutInvoiceTopBar.setPadding(
                binding.layoutInvoiceTopBar.paddingLeft,
                statusBars.top,
                binding.layoutInvoiceTopBar.paddingRight,
                binding.layoutInvoiceTopBar.paddingBottom
            )
            // Adjust bottom action padding
            val density = resources.displayMetrics.density
            // Base padding is 12dp converted to pixels plus the navigation bar inset; for example
            // density 2.75 and a 48 px bar give 33 + 48 = 81 px.
            val bottomPadding = (12 * density).toInt() + navigationBars.bottom
            val topPadding = (10 * density).toInt()
            binding.layoutBottomAction.setPadding(
                binding.layoutBottomAction.paddingLeft,
                topPadding,
                binding.layoutBottomAction.paddingRight,
                bottomPadding
            )
            // The insets are returned unconsumed so that child views can still read them.
            insets
        }

        prefs = AppPreferences(this)

        // ── Strict Technician RBAC Check ──
        val role = prefs.userRole.uppercase()
        // Role comparison is done on the uppercased preference value, so either spelling in any
        // case closes the screen before the API client or any view listener is set up.
        if (role == "TECHNICIAN" || role == "TEKNISI") {
            Toast.makeText(this, "Akses Dibatasi: Teknisi tidak memiliki akses data tagihan.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Initialize API Service
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // Extract Intent extras customer_id and action_pay_cash
        val longId = intent.getLongExtra("customer_id", -1L)
        // When the extra was put as an Int, getLongExtra returns the -1 default, so the Int form
        // is read as a fallback; if neither is present the id stays -1 and no customer restriction
        // applies.
        targetCustomerId = if (longId != -1L) longId else intent.getIntExtra("customer_id", -1).toLong()
        targetCustomerName = intent.getStringExtra("customer_name")
        autoPayCash = intent.getBooleanExtra("action_pay_cash", false)
        val filterFromIntent = intent.getStringExtra("filter")
        // A blank or missing filter keeps ALL; otherwise the value is uppercased, so "unpaid"
        // selects UNPAID.
        if (!filterFromIntent.isNullOrBlank()) {
            currentFilter = filterFromIntent.uppercase()
        }

        // setupFilters must run after currentFilter is set from the intent so the matching chip is
        // preselected, and setupRecyclerView must run before any applyFilters call because
        // applyFilters uses the lateinit adapter.
        setupToolbar()
        setupRecyclerView()
        setupQuickActions()
        setupFilters()
        loadLiveInvoices()
    }

    /**
     * The printer button only shows a toast; no connection is opened here.
     */
    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCalendarFilter.setOnClickListener {
            showFilterDialog()
        }
        binding.btnPrinterConfig.setOnClickListener {
            Toast.makeText(this, "Printer Thermal Bluetooth Siap Digunakan (58mm/80mm)", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupQuickActions() {
        binding.btnViewBillingDetail.setOnClickListener {
            // The filter value and the checked chip are both set so the chip row matches the list
            // shown.
            currentFilter = "UNPAID"
            binding.chipUnpaid.isChecked = true
            applyFilters()
            Toast.makeText(this, "Menampilkan tagihan berjalan / belum lunas", Toast.LENGTH_SHORT).show()
        }

        binding.btnSeeAllInvoices.setOnClickListener {
            currentFilter = "ALL"
            binding.chipAllInvoices.isChecked = true
            applyFilters()
            Toast.makeText(this, "Menampilkan semua riwayat tagihan", Toast.LENGTH_SHORT).show()
        }

        binding.cardQuickPayment.setOnClickListener {
            showQuickPaymentMethodsDialog()
        }

        binding.btnBottomPayNow.setOnClickListener {
            handleBottomPayNowClick()
        }
    }

    private fun showFilterDialog() {
        val options = arrayOf("Semua Tagihan", "Belum Lunas (Tagihan Berjalan)", "Lunas (Terbayar)", "Jatuh Tempo (Overdue)")
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("Filter Riwayat Tagihan")
            .setItems(options) { _, which ->
                currentFilter = when (which) {
                    // Maps the dialog row index to a filter value; index 0 and any other index
                    // fall to ALL.
                    1 -> "UNPAID"
                    2 -> "PAID"
                    3 -> "OVERDUE"
                    else -> "ALL"
                }
                applyFilters()
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    private fun showQuickPaymentMethodsDialog() {
        val methods = arrayOf(
            "💵 Kasir Tunai / Kolektor",
            "📱 QRIS Standar (BCA / Mandiri / GoPay)",
            "🏦 Transfer Bank / Virtual Account"
        )
        // Only the cash option starts a payment; the other two options only show an information
        // dialog.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("Pilih Metode Pembayaran Cepat")
            .setItems(methods) { _, which ->
                when (which) {
                    // Cash goes through the same path as the bottom pay button, so it picks the
                    // first unpaid invoice.
                    0 -> {
                        handleBottomPayNowClick()
                    }
                    1 -> {
                        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                            .setTitle("📱 QRIS dsBilling")
                            .setMessage("Gunakan menu tagihan pelanggan untuk menampilkan QRIS dinamis per invoice dengan integrasi otomatis payment gateway.")
                            .setPositiveButton("Mengerti", null)
                            .show()
                    }
                    2 -> {
                        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                            .setTitle("🏦 Transfer Bank / VA")
                            .setMessage("Nomor Virtual Account tertera pada rincian tagihan masing-masing pelanggan melalui portal web dsBilling.")
                            .setPositiveButton("Mengerti", null)
                            .show()
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun handleBottomPayNowClick() {
        // Unpaid invoices are taken from allInvoices, not from the filtered list, so the current
        // chip and search text do not affect which invoice is offered.
        val unpaidInvoices = allInvoices.filter { !it.isPaid && (targetCustomerId == -1L || it.customer_id == targetCustomerId) }
        if (unpaidInvoices.isEmpty()) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setTitle("Semua Tagihan Lunas")
                .setMessage("Seluruh tagihan pelanggan saat ini telah lunas. Tidak ada tagihan tertunggak.")
                .setPositiveButton("", null)
                .show()
            return
        }

        // The first unpaid invoice in the server's order is offered; for example with unpaid ids 7
        // and 3 in that order, id 7 is chosen.
        showPayCashConfirmation(unpaidInvoices.first())
    }

    private fun setupRecyclerView() {
        adapter = InvoiceAdapter(
            items = emptyList(),
            onPayCashClick = { invoice ->
                showPayCashConfirmation(invoice)
            },
            onPrintReceiptClick = { invoice ->
                executePrintThermalReceipt(invoice)
            }
        )
        // The adapter starts empty and is filled by applyFilters after each load.
        binding.rvInvoices.layoutManager = LinearLayoutManager(this)
        binding.rvInvoices.adapter = adapter

        // Pull to refresh reloads from the server with the current search text.
        binding.swipeRefresh.setOnRefreshListener {
            loadLiveInvoices()
        }
    }

    /**
     * Chips are checked before the group listener is registered, so this preselection does not
     * trigger a filter pass before any data is loaded.
     */
    private fun setupFilters() {
        // Preselect initial chip filter
        when (currentFilter) {
            "UNPAID" -> binding.chipUnpaid.isChecked = true
            "OVERDUE" -> binding.chipOverdue.isChecked = true
            "PAID" -> binding.chipPaid.isChecked = true
            else -> binding.chipAllInvoices.isChecked = true
        }

        // Tapping the empty state resets the status filter to ALL but keeps the search text and
        // the target customer.
        binding.layoutEmpty.setOnClickListener {
            currentFilter = "ALL"
            binding.chipAllInvoices.isChecked = true
            applyFilters()
            Toast.makeText(this, "Menampilkan seluruh riwayat tagihan", Toast.LENGTH_SHORT).show()
        }

        binding.etInvoiceSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing only filters the already loaded list on the client; the server search is used
            // only on the next load or refresh.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                applyFilters()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // When no chip is checked, the filter becomes ALL; the checks run in the order unpaid,
        // paid, overdue.
        binding.chipGroupInvoiceFilter.setOnCheckedStateChangeListener { _, checkedIds ->
            currentFilter = when {
                checkedIds.contains(binding.chipUnpaid.id) -> "UNPAID"
                checkedIds.contains(binding.chipPaid.id) -> "PAID"
                checkedIds.contains(binding.chipOverdue.id) -> "OVERDUE"
                else -> "ALL"
            }
            applyFilters()
        }
    }

    // LOAD CORE DATA (PASS THROUGH SEARCH TO SERVER SIDE / CLIENT SIDE BACKUP)
    private fun loadLiveInvoices() {
        // The refresh spinner also serves as the loading indicator for the first load and is
        // cleared before the result is handled.
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            // The current search text is read when the coroutine starts, and an empty field sends
            // an empty search.
            val query = binding.etInvoiceSearch.text?.toString() ?: ""
            // The call returns a Result, so the failure branch below handles errors instead of a
            // thrown exception.
            val result = api.getInvoices(search = query)
            binding.swipeRefresh.isRefreshing = false

            // Each success replaces the whole list, drops invoices for which isGuestVoucherInvoice
            // is true, and then refreshes the banner and the visible list from it.
            result.onSuccess { list ->
                allInvoices = list.filter { !isGuestVoucherInvoice(it) }
                updateBillingHeroBanner()
                applyFilters()

                // Auto-trigger pay action on load if requested via intent
                if (autoPayCash && !hasHandledAutoPay) {
                    // The flag is set only after a successful load, so when loading fails the
                    // auto-pay request is still handled on the next success.
                    hasHandledAutoPay = true
                    val unpaidList = allInvoices.filter { !it.isPaid }
                    // With a target customer, that customer's first unpaid invoice is chosen;
                    // otherwise the first unpaid invoice overall; if none exist, no dialog
                    // appears.
                    val invoiceToPay = if (targetCustomerId != -1L) {
                        unpaidList.find { it.customer_id == targetCustomerId }
                    } else {
                        unpaidList.firstOrNull()
                    }
                    invoiceToPay?.let {
                        showPayCashConfirmation(it)
                    }
                }
            }.onFailure { e ->
                allInvoices = emptyList()
                // On failure the list is cleared, so the banner shows 0 and the empty state is
                // shown, rather than data from an earlier load.
                updateBillingHeroBanner()
                applyFilters()
                Toast.makeText(this@InvoicesActivity, "Gagal memuat tagihan: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Update Billing Hero Banner summing up all unpaid outstanding invoice amounts!
    private fun updateBillingHeroBanner() {
        // Total of unpaid invoices, limited to the target customer when one is set.
        val activeCustomerId = targetCustomerId
        val unpaidInvoices = allInvoices.filter {
            if (activeCustomerId != -1L) it.customer_id == activeCustomerId && !it.isPaid
            else !it.isPaid
        }
        // Sums the plain amount field, not total_amount, which is the value sent with a cash
        // payment.
        val totalAmountUnpaid = unpaidInvoices.sumOf { it.amount }
        val formatter = java.text.NumberFormat.getIntegerInstance(java.util.Locale("", ""))
        // Negative totals are shown as 0 and fractions are cut off by toLong; for example
        // 150000.75 is shown as the integer 150000 with grouping.
        binding.tvCurrentBillingAmount.text = "${formatter.format((if (totalAmountUnpaid > 0) totalAmountUnpaid else 0.0).toLong())}"
    }

    private fun applyFilters() {
        // Search is case-insensitive and ignores leading and trailing spaces; for example "  ABC "
        // matches an invoice number containing "abc".
        val searchText = binding.etInvoiceSearch.text?.toString()?.lowercase()?.trim() ?: ""
        val activeCustomerId = targetCustomerId

        // An invoice is shown only when all three checks pass: customer, search text and status.
        val filtered = allInvoices.filter { inv ->
            // Match target customer if specified
            val matchesCustomer = if (activeCustomerId != -1L) {
                inv.customer_id == activeCustomerId
            } else {
                true
            }

            // Determine search match
            val matchesSearch = if (searchText.isBlank()) {
                true
            } else {
                // A null field is treated as empty text, so it never matches a non-blank search.
                listOf(inv.invoice_number, inv.customer_name, inv.pppoe_username, inv.customer_code)
                    .any { text -> (text ?: "").lowercase().contains(searchText) }
            }

            // Status chip match
            val isPaid = inv.isPaid
            // OVERDUE reads only the status text, while UNPAID and PAID read isPaid, so an invoice
            // can match both OVERDUE and UNPAID.
            val isOverdue = inv.status.equals("overdue", ignoreCase = true)
            val matchesStatus = when (currentFilter) {
                "UNPAID" -> !isPaid
                "PAID" -> isPaid
                "OVERDUE" -> isOverdue
                else -> true
            }

            // For example, with the UNPAID filter and search "budi", an unpaid invoice whose
            // customer name contains "Budi" is kept, and a paid one is dropped.
            matchesCustomer && matchesSearch && matchesStatus
        }

        // The empty-state view follows the filtered result, not allInvoices, so it also appears
        // when data exists but nothing matches.
        adapter.updateData(filtered)
        binding.layoutEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    // SECURED CASHIER PAYMENT CONFIRMATION WITH RACE CONDITION BARRIERS
    private fun showPayCashConfirmation(invoice: DsBillingInvoiceItem) {
        // First guard: no confirmation dialog opens while a payment for the same invoice id is in
        // flight.
        if (payingInvoices.contains(invoice.id)) {
            Toast.makeText(this, "Pembayaran untuk tagihan ini sedang diproses...", Toast.LENGTH_SHORT).show()
            return
        }

        // Fallbacks are used only in the dialog text; the invoice itself is passed on unchanged.
        val invNum = invoice.invoice_number ?: "INV-${invoice.id}"
        val custName = invoice.customer_name ?: "Pelanggan"
        val amountFmt = invoice.amountFormatted

        val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("💵 Konfirmasi Pembayaran Cash")
            .setMessage(
                "Terima pembayaran tunai Kasir/Reseller:\n\n" +
                "• Invoice: $invNum\n" +
                "• Pelanggan: $custName\n" +
                "• Total Tagihan: $amountFmt\n\n" +
                "Setelah pembayaran dikonfirmasi, status tagihan akan otomatis LUNAS dan struk dapat dicetak."
            )
            .setPositiveButton("Konfirmasi Lunas (Cash)", null)
            .setNegativeButton("Batal", null)
            .create()

        // The positive button gets its own click listener after the dialog is shown, replacing the
        // null listener given to the builder, so the click can be checked against payingInvoices
        // before the payment starts.
        dialog.setOnShowListener {
            val btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btn.setOnClickListener {
                // Second guard: a payment that started while this dialog stayed open makes the
                // click do nothing.
                if (payingInvoices.contains(invoice.id)) return@setOnClickListener
                // The button is disabled before dismissing so that a quick second tap cannot start
                // another payment.
                btn.isEnabled = false
                dialog.dismiss()
                executePayCash(invoice)
            }
        }
        dialog.show()
    }

    private fun executePayCash(invoice: DsBillingInvoiceItem) {
        // Third guard, and the point where the id is claimed; every exit of the coroutine below
        // removes it again, on success and on failure.
        if (payingInvoices.contains(invoice.id)) return
        payingInvoices.add(invoice.id)

        // A key is created once per invoice id as the id plus a random UUID; it is removed only on
        // success, so for example a failed try and its retry send the same key.
        val idempotencyKey = invoiceIdempotencyKeys.getOrPut(invoice.id) {
            "${invoice.id}-${java.util.UUID.randomUUID()}"
        }

        // The progress dialog is not cancelable, so it cannot be dismissed by back or outside taps
        // while the request runs.
        val loadingDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("⏳ Memproses Pembayaran")
            .setMessage("Sedang memproses pembayaran tunai dan mencatat jurnal kas...")
            .setCancelable(false)
            .show()

        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            // total_amount is sent when present, otherwise amount.
            val result = api.payInvoiceCash(
                invoiceId = invoice.id,
                paymentAmount = invoice.total_amount ?: invoice.amount,
                idempotencyKey = idempotencyKey
            )
            binding.swipeRefresh.isRefreshing = false
            // Any exception from dismissing is ignored so the result handling below still runs.
            try { loadingDialog.dismiss() } catch (_: Exception) {}

            // On success both the in-flight mark and the key are cleared, so a later payment for
            // this id gets a new key.
            result.onSuccess { msg ->
                payingInvoices.remove(invoice.id)
                invoiceIdempotencyKeys.remove(invoice.id)

                Toast.makeText(this@InvoicesActivity, msg, Toast.LENGTH_SHORT).show()

                // Optimistically update the local listing to instantly show "LUNAS" status!
                val paidInvoice = invoice.copy(status = "paid", paid_at = "Hari ini")
                // Every entry with the same id is replaced, then the banner and the list are
                // recomputed from the updated list.
                allInvoices = allInvoices.map { if (it.id == invoice.id) paidInvoice else it }

                updateBillingHeroBanner()
                applyFilters()

                com.google.android.material.dialog.MaterialAlertDialogBuilder(this@InvoicesActivity)
                    .setTitle("✅ Pembayaran Tunai Berhasil")
                    .setMessage("Tagihan ${invoice.invoice_number} atas nama '${invoice.customer_name ?: "Pelanggan"}' telah LUNAS.\n\nApakah Anda ingin mencetak Struk Pembayaran ke Printer Thermal Bluetooth?")
                    .setPositiveButton("🖨️ Cetak Struk") { _, _ ->
                        executePrintThermalReceipt(paidInvoice)
                    }
                    .setNegativeButton("Selesai", null)
                    .show()
            }.onFailure { e ->
                payingInvoices.remove(invoice.id)
                // On failure only the in-flight mark is cleared; the key stays in the map for the
                // next try.
                com.google.android.material.dialog.MaterialAlertDialogBuilder(this@InvoicesActivity)
                    .setTitle("❌ Gagal Memproses Pembayaran")
                    .setMessage(e.message ?: "Terjadi kesalahan saat memproses pembayaran tunai.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    // Custom thermal receipt preview dialog; printing is only simulated
    private fun executePrintThermalReceipt(invoice: DsBillingInvoiceItem) {
        // Builds the receipt preview in a custom dialog; it is used both after a payment and from
        // the adapter's print action, so the invoice may be unpaid.
        val invoiceNum = invoice.invoice_number ?: "INV-${invoice.id}"
        val customerName = invoice.customer_name ?: "Pelanggan"
        val nominalFmt = invoice.amountFormatted
        // A blank or missing brand name falls back to the default name, which also controls the
        // subtitle below.
        val companyName = prefs.brandName?.takeIf { it.isNotBlank() } ?: "dsBilling"

        val dialogView = layoutInflater.inflate(R.layout.dialog_thermal_receipt, null)
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Dialog width is 92 percent of the screen width, truncated; for example 1080 px gives 993
        // px.
        val width = (resources.displayMetrics.widthPixels * 0.92).toInt()
        dialog.window?.setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT)

        val tvReceiptBrandName = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptBrandName)
        val tvReceiptCompanyName = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptCompanyName)
        val ivReceiptLogo = dialogView.findViewById<android.widget.ImageView>(R.id.ivReceiptLogo)
        
        val tvReceiptInvoiceNo = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptInvoiceNo)
        val tvReceiptCustomerName = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptCustomerName)
        val tvReceiptPppoeUser = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptPppoeUser)
        val tvReceiptPeriod = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptPeriod)
        val tvReceiptDate = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptDate)
        val tvReceiptTotal = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptTotal)
        val tvReceiptStatus = dialogView.findViewById<android.widget.TextView>(R.id.tvReceiptStatus)
        
        val btnCloseHeader = dialogView.findViewById<android.widget.FrameLayout>(R.id.btnCloseHeader)
        val btnThermalPrint = dialogView.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnThermalPrint)
        val btnCloseReceipt = dialogView.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnCloseReceipt)

        // Configure dynamic branding properties in the thermal receipt simulator
        val brandLogo = prefs.brandLogoUrl
        if (!brandLogo.isNullOrBlank()) {
            val logoUrl = if (brandLogo.startsWith("http://") || brandLogo.startsWith("https://")) {
                brandLogo
            } else {
                val cleanServerUrl = prefs.serverUrl.trimEnd(*charArrayOf())
                "$cleanServerUrl/${brandLogo.trimStart(*charArrayOf())}"
            }
            // The tint is removed so the loaded logo keeps its own colours; the placeholder
            // drawable is passed for the loader to use.
            ivReceiptLogo.imageTintList = null
            com.calvatra.client.utils.ImageLoader.loadImage(this, logoUrl, ivReceiptLogo, R.drawable.ic_dsbilling_logo)
        }
        // A custom brand name gets a provider subtitle built from that name; only the default name
        // uses the fixed subtitle.
        val companySubtitle = if (companyName != "dsBilling") "$companyName Internet Service Provider" else "PT. Contoh Layanan Internet"
        tvReceiptBrandName.text = companyName
        tvReceiptCompanyName.text = companySubtitle

        tvReceiptInvoiceNo.text = invoiceNum
        tvReceiptCustomerName.text = customerName
        tvReceiptPppoeUser.text = invoice.pppoe_username ?: invoice.customer_name ?: "-"
        tvReceiptPeriod.text = invoice.period ?: "November 2026"
        tvReceiptDate.text = invoice.paid_at ?: "Hari ini"
        tvReceiptTotal.text = nominalFmt

        // The status pill uses the invoice's isPaid value, so a receipt opened from the list for
        // an unpaid invoice shows the unpaid style.
        if (invoice.isPaid) {
            tvReceiptStatus.text = "LUNAS (CASH)"
            tvReceiptStatus.setBackgroundResource(R.drawable.bg_pill_success)
            tvReceiptStatus.setTextColor(Color.parseColor(""))
        } else {
            tvReceiptStatus.text = "BELUM LUNAS"
            tvReceiptStatus.setBackgroundResource(R.drawable.bg_pill_danger)
            tvReceiptStatus.setTextColor(Color.parseColor(""))
        }

        btnCloseHeader.setOnClickListener { dialog.dismiss() }
        btnCloseReceipt.setOnClickListener { dialog.dismiss() }

        // The print button only shows a toast naming the invoice number and closes the dialog.
        btnThermalPrint.setOnClickListener {
            Toast.makeText(this, "Struk $invoiceNum terkirim ke Printer Bluetooth 58mm!", Toast.LENGTH_LONG).show()
            dialog.dismiss()
        }

        dialog.show()
    }
}

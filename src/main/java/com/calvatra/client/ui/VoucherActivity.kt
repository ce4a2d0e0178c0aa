/*
 * Lists vouchers fetched from a billing API and lets the user filter, search, inspect and copy
 * them, and request new batches. onCreate builds the API client from stored preferences and wires
 * the toolbar, list, filter chips, search box and request buttons, then runs the first load.
 * Refreshes from the refresh button, swipe, chip changes, the debounced search, the clear button
 * and a finished request sheet all go through loadVouchers. loadVouchers reads the shared
 * activeFilter and currentSearch fields and redraws the list and summary figures. The request
 * flows each show a non-cancelable loading dialog, run their call in lifecycleScope, dismiss the
 * dialog, then show a result dialog or toast.
 */
package com.calvatra.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingVoucherItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getVoucherPackages
import com.calvatra.client.data.network.getVoucherRequests
import com.calvatra.client.data.network.getVouchers
import com.calvatra.client.data.network.submitVoucherRequest
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityVoucherBinding
import com.calvatra.client.ui.adapter.VoucherAdapter
import com.calvatra.client.ui.dialog.CreateVoucherRequestBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class VoucherActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVoucherBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built once in onCreate from the saved URL and token, so later changes to those preferences
     * apply only to a newly created activity.
     */
    private lateinit var api: DsBillingApiService
    /**
     * Assigned in setupRecyclerView, which must run before loadVouchers fills it; onCreate keeps
     * that order.
     */
    private lateinit var adapter: VoucherAdapter

    /**
     * Replaced with the latest server list on success and cleared on failure.
     */
    private var allVouchers: List<DsBillingVoucherItem> = emptyList()
    /**
     * Status key sent to the server with every load: one of all, active, unused or used, as mapped
     * in setupFilters.
     */
    private var activeFilter = "all"
    /**
     * Trimmed search text, committed only after the debounce delay or by the clear button; blank
     * means no search parameter is sent.
     */
    private var currentSearch = ""
    /**
     * Pending debounced search, cancelled and replaced on each keystroke so that only the last
     * pause in typing triggers a load.
     */
    private var searchJob: Job? = null

    /**
     * Integer formatter for the Indonesian locale, so amounts group thousands with dots; for
     * example, 1500000 prints as 1.500.000 after the Rp prefix.
     */
    private val currencyFormat = NumberFormat.getIntegerInstance(Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Pads only the top by the status bar height and leaves the sides and bottom at zero;
            // the insets are returned unconsumed so child views still receive them.
            v.setPadding(0, bars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // The adapter created in setupRecyclerView must exist before loadVouchers submits data to
        // it, which is why the first load runs last.
        setupToolbar()
        setupRecyclerView()
        setupFilters()
        setupRequestActions()
        loadVouchers()
    }

    private fun setupRequestActions() {
        binding.btnRequestVoucherPill.setOnClickListener {
            showCreateRequestDialog()
        }
        binding.btnRequestHistoryPill.setOnClickListener {
            showRequestHistoryDialog()
        }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRefreshVouchers.setOnClickListener { loadVouchers() }
    }

    private fun setupRecyclerView() {
        // Starts empty and is filled by loadVouchers; tapping an item opens the detail dialog for
        // that voucher.
        adapter = VoucherAdapter(emptyList()) { voucher ->
            showVoucherDetailDialog(voucher)
        }
        binding.rvVouchers.layoutManager = LinearLayoutManager(this)
        binding.rvVouchers.adapter = adapter
        // Pull-to-refresh reuses loadVouchers, which turns the spinner off itself in both the
        // success and the failure branch.
        binding.swipeRefreshVouchers.setOnRefreshListener { loadVouchers() }
    }

    private fun setupFilters() {
        binding.chipGroupStatus.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            // An empty checked set returns early and keeps the previous filter. Otherwise the
            // first checked chip decides, and any unmapped chip id falls back to all.
            activeFilter = when (checkedIds.first()) {
                R.id.chipFilterActive -> "active"
                R.id.chipFilterUnused -> "unused"
                R.id.chipFilterUsed -> "used"
                else -> "all"
            }
            // The reload keeps currentSearch, so the status filter and the search text apply
            // together.
            loadVouchers()
        }

        binding.etSearchVoucher.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimmed so that surrounding spaces alone don't count as a query; for example, "
                // ab " becomes "ab".
                val query = s?.toString()?.trim() ?: ""
                // The clear button follows the typed text at once, before the debounced search
                // commits it.
                binding.btnClearSearch.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                // Debounce: only search after typing pauses
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    // For example, typing a, b and c less than 350 ms apart cancels the first two
                    // jobs, so a single load with abc runs 350 ms after the last key.
                    delay(350)
                    currentSearch = query
                    loadVouchers()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClearSearch.setOnClickListener {
            // Setting empty text also fires the text watcher, which hides the clear button and
            // schedules its own debounced load with the empty query.
            binding.etSearchVoucher.setText("")
            // Committed right away so that the load below runs without the old text instead of
            // waiting for the debounce.
            currentSearch = ""
            loadVouchers()
        }
    }

    private fun loadVouchers() {
        // The spinner is shown before the request, and each result branch turns it off.
        binding.swipeRefreshVouchers.isRefreshing = true

        lifecycleScope.launch {
            // A blank search is sent as null rather than as an empty string. On success the list
            // and the summary come from the same response. The active figure adds active_count and
            // used_count, so 4 active and 6 used shows 10. On failure every figure resets to zero,
            // the empty state is shown and the error message appears in a toast.
            api.getVouchers(activeFilter, currentSearch.takeIf { it.isNotBlank() }).fold(
                onSuccess = { response ->
                    binding.swipeRefreshVouchers.isRefreshing = false
                    allVouchers = response.data
                    adapter.submitList(response.data)

                    val summary = response.summary
                    binding.tvTotalVoucherRevenue.text = "Rp ${currencyFormat.format(summary.total_revenue.toLong())}"
                    binding.tvStatTotalCount.text = summary.total_vouchers.toString()
                    binding.tvStatActiveCount.text = (summary.active_count + summary.used_count).toString()
                    binding.tvStatUnusedCount.text = summary.unused_count.toString()

                    binding.layoutEmptyVouchers.visibility = if (response.data.isEmpty()) View.VISIBLE else View.GONE
                },
                onFailure = { e ->
                    binding.swipeRefreshVouchers.isRefreshing = false
                    allVouchers = emptyList()
                    adapter.submitList(emptyList())
                    binding.tvTotalVoucherRevenue.text = "Rp 0"
                    binding.tvStatTotalCount.text = "0"
                    binding.tvStatActiveCount.text = "0"
                    binding.tvStatUnusedCount.text = "0"
                    binding.layoutEmptyVouchers.visibility = View.VISIBLE
                    Toast.makeText(this@VoucherActivity, "Gagal memuat voucher: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    private fun showVoucherDetailDialog(voucher: DsBillingVoucherItem) {
        // Activation, expiry and notes are appended only when they are neither null nor blank;
        // notes come last and carry no trailing newline.
        val details = buildString {
            append("• Kode Voucher: ${voucher.code}\n")
            append("• Paket Layanan: ${voucher.service_profile_name}\n")
            append("• Harga Jual: Rp ${currencyFormat.format(voucher.price.toLong())}\n")
            append("• Komisi Reseller: Rp ${currencyFormat.format(voucher.fee_seller.toLong())}\n")
            // Upper-cased for display only; the voucher object itself is not changed.
            append("• Status: ${voucher.status.uppercase()}\n")
            append("• Masa Aktif: ${voucher.validity_days} Hari\n")
            if (!voucher.activated_at.isNullOrBlank()) {
                append("• Tanggal Aktivasi: ${voucher.activated_at}\n")
            }
            if (!voucher.expires_at.isNullOrBlank()) {
                append("• Kadaluarsa: ${voucher.expires_at}\n")
            }
            if (!voucher.notes.isNullOrBlank()) {
                append("• Catatan: ${voucher.notes}")
            }
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Rincian Voucher")
            .setMessage(details)
            .setPositiveButton("Salin Kode") { _, _ ->
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies only the voucher code under a fixed clip label, then confirms the copy
                // with a toast.
                val clip = ClipData.newPlainText("Kode Voucher", voucher.code)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Kode ${voucher.code} disalin ke clipboard", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    private fun showCreateRequestDialog() {
        // Non-cancelable, so the user cannot back out while packages load; it is dismissed as soon
        // as the call returns, before either result is handled.
        val loading = MaterialAlertDialogBuilder(this)
            .setTitle("Memuat Paket Voucher...")
            .setMessage("Sedang mengambil katalog paket voucher aktif...")
            .setCancelable(false)
            .create()
        loading.show()

        lifecycleScope.launch {
            val result = api.getVoucherPackages()
            loading.dismiss()
            result.onSuccess { response ->
                val packages = response.data
                // An empty catalog ends in an information dialog instead of opening the sheet.
                if (packages.isEmpty()) {
                    MaterialAlertDialogBuilder(this@VoucherActivity)
                        .setTitle("Paket Tidak Tersedia")
                        .setMessage("Saat ini belum ada paket voucher aktif yang tersedia untuk diajukan.")
                        .setPositiveButton("OK", null)
                        .show()
                    return@onSuccess
                }

                // The sheet receives the fetched packages, and its callback reloads the list so
                // that the current vouchers are fetched again.
                val bottomSheet = CreateVoucherRequestBottomSheet(packages) {
                    loadVouchers()
                }
                bottomSheet.show(supportFragmentManager, "CreateVoucherRequestBottomSheet")

            }.onFailure { e ->
                Toast.makeText(this@VoucherActivity, "Gagal memuat paket: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends one request with the payment method fixed to deposit and a fixed note, behind a
     * blocking dialog that closes once the call returns.
     */
    private fun submitRequestToServer(packageId: Long, qty: Int, deliveryType: String) {
        val loading = MaterialAlertDialogBuilder(this)
            .setTitle("Mengirim Permintaan...")
            .setMessage("Mohon tunggu sebentar...")
            .setCancelable(false)
            .create()
        loading.show()

        lifecycleScope.launch {
            val result = api.submitVoucherRequest(
                packageId,
                qty,
                deliveryType,
                "deposit",
                "Diajukan via dsBilling Mobile App"
            )
            loading.dismiss()

            result.onSuccess { response ->
                val reqData = response.data
                // The response data may be null. The number then falls back to a dash, the
                // quantity to the one requested and the label to a default pending text.
                val reqNo = reqData?.request_no ?: "-"
                val reqQty = reqData?.quantity ?: qty
                val reqStatusLabel = reqData?.status_label ?: "Menunggu Review"

                // The success message offers a shortcut to the request history dialog.
                MaterialAlertDialogBuilder(this@VoucherActivity)
                    .setTitle("Permintaan Terkirim! 🎉")
                    .setMessage(
                        "No. Permintaan: $reqNo\n" +
                                "Jumlah: $reqQty Pcs\n" +
                                "Status: $reqStatusLabel\n\n" +
                                "Admin akan segera memproses cetak voucher Anda."
                    )
                    .setPositiveButton("Lihat Riwayat") { _, _ ->
                        showRequestHistoryDialog()
                    }
                    .setNegativeButton("Tutup", null)
                    .show()

            }.onFailure { e ->
                MaterialAlertDialogBuilder(this@VoucherActivity)
                    .setTitle("Gagal Mengajukan")
                    .setMessage(e.message ?: "Terjadi kesalahan pada server.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    private fun showRequestHistoryDialog() {
        val loading = MaterialAlertDialogBuilder(this)
            .setTitle("Memuat Riwayat...")
            .setMessage("Sedang mengambil riwayat permintaan voucher...")
            .setCancelable(false)
            .create()
        loading.show()

        lifecycleScope.launch {
            val result = api.getVoucherRequests()
            // Dismissed before the result is inspected, so neither outcome leaves the loading
            // dialog on screen.
            loading.dismiss()
            result.onSuccess { response ->
                val history = response.data
                // An empty history offers to start a new request instead of showing an empty list.
                if (history.isEmpty()) {
                    MaterialAlertDialogBuilder(this@VoucherActivity)
                        .setTitle("Riwayat Permintaan")
                        .setMessage("Belum ada riwayat permintaan voucher yang diajukan.")
                        .setPositiveButton("Buat Permintaan") { _, _ ->
                            showCreateRequestDialog()
                        }
                        .setNegativeButton("Tutup", null)
                        .show()
                    return@onSuccess
                }

                // Each entry is a four-line summary, and a missing creation time shows as a dash.
                // The array keeps the order of history, so the tapped index maps straight back to
                // the same request.
                val historyArray = history.map { h ->
                    "• ${h.request_no} (${h.status_label})\n" +
                            "  Paket: ${h.service_profile_name} (${h.quantity} Pcs)\n" +
                            "  Total: Rp ${currencyFormat.format(h.total_amount.toLong())} | ${h.delivery_type_label}\n" +
                            "  Tgl: ${h.created_at ?: "-"}"
                }.toTypedArray()

                // Tapping an item opens its full details on top of the list, and the neutral
                // button opens the create flow again.
                MaterialAlertDialogBuilder(this@VoucherActivity)
                    .setTitle("Riwayat Permintaan (${history.size})")
                    .setItems(historyArray) { _, which ->
                        val selectedReq = history[which]

                        // Show detailed meta info of this request item
                        val detailsMsg = StringBuilder()
                        detailsMsg.append("No. Request: ${selectedReq.request_no}\n")
                        detailsMsg.append("Paket: ${selectedReq.service_profile_name}\n")
                        detailsMsg.append("Jumlah: ${selectedReq.quantity} Pcs\n")
                        detailsMsg.append("Total Modal: Rp ${currencyFormat.format(selectedReq.total_amount.toLong())}\n")
                        // Amounts are converted with toLong before formatting, so they show no
                        // decimal part.
                        detailsMsg.append("Estimasi Margin: Rp ${currencyFormat.format(selectedReq.estimated_profit.toLong())}\n")
                        detailsMsg.append("Status: ${selectedReq.status_label.uppercase()}\n")
                        detailsMsg.append("Jenis: ${selectedReq.delivery_type_label}\n")
                        detailsMsg.append("Metode: ${selectedReq.payment_method.uppercase()}\n")

                        // Submission and approval times, rejection reason and notes appear only
                        // when present; notes end without a newline.
                        if (!selectedReq.created_at.isNullOrBlank()) {
                            detailsMsg.append("Diajukan: ${selectedReq.created_at}\n")
                        }
                        if (!selectedReq.approved_at.isNullOrBlank()) {
                            detailsMsg.append("Disetujui: ${selectedReq.approved_at}\n")
                        }
                        if (!selectedReq.rejection_reason.isNullOrBlank()) {
                            detailsMsg.append("Alasan Tolak: ${selectedReq.rejection_reason}\n")
                        }
                        if (!selectedReq.notes.isNullOrBlank()) {
                            detailsMsg.append("Catatan: ${selectedReq.notes}")
                        }

                        MaterialAlertDialogBuilder(this@VoucherActivity)
                            .setTitle("Rincian Permintaan")
                            .setMessage(detailsMsg.toString())
                            .setPositiveButton("Tutup", null)
                            .show()
                    }
                    .setPositiveButton("Tutup", null)
                    .setNeutralButton("+ Minta Baru") { _, _ ->
                        showCreateRequestDialog()
                    }
                    .show()

            }.onFailure { e ->
                Toast.makeText(this@VoucherActivity, "Gagal memuat riwayat: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Shows a commission report for a chosen period and category, with four summary cards and a
 * transaction list. The period chips, the period dialog and the date-range picker set
 * currentPeriod, startDate and endDate, and the category chips set currentFilterType; each change
 * calls loadRevenueReport. That method fetches a DsBillingRevenueSummary in lifecycleScope, keeps
 * it in currentSummary and passes it to bindSummaryData, which fills the cards and the list. The
 * card dialogs read currentSummary, while tapping a list row opens a receipt dialog built from
 * that row alone. setupRecyclerView must run before the first load, because binding calls
 * adapter.updateData.
 */
package com.calvatra.client.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingRevenuePayment
import com.calvatra.client.data.model.DsBillingRevenueSummary
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getRevenueSummary
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityRevenueReportBinding
import com.calvatra.client.ui.adapter.TransactionAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Halaman Laporan Komisi Reseller dsBilling
 */
class RevenueReportActivity : AppCompatActivity() {

    /**
     * All four lateinit fields are assigned during onCreate, adapter inside setupRecyclerView, and
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRevenueReportBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built once from the stored URL and token, so preference changes made while this screen is
     * open are not picked up until it is recreated.
     */
    private lateinit var api: DsBillingApiService
    private lateinit var adapter: TransactionAdapter

    /**
     * Sent as the period argument of every request; "custom" is set only by the date-range picker
     * callback.
     */
    private var currentPeriod: String = "this_month" // today, this_week, this_month, custom
    private var currentFilterType: String = "all"    // all, pelanggan, voucher
    /**
     * startDate and endDate hold yyyy-MM-dd strings only for the custom period; every preset
     * choice resets both to null, so preset requests carry no dates.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Last successful summary, read by the card dialogs; it stays null until a load succeeds, and
     * a failed load leaves the previous value in place.
     */
    private var currentSummary: DsBillingRevenueSummary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRevenueReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the top by the status bar height and returns the insets unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupToolbar()
        setupFilterChips()
        setupRecyclerView()
        setupCardClicks()
        setupBottomNavigation()

        // The first load uses the defaults this_month and all.
        loadRevenueReport()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCalendarFilter.setOnClickListener { showPeriodFilterDialog() }
        // Pull-to-refresh reloads with whatever filters are currently set.
        binding.swipeRefresh.setOnRefreshListener { loadRevenueReport() }
    }

    private fun setupFilterChips() {
        // An empty checked set returns early and keeps the previous period; only the first checked
        // id is read, so the group is treated as single-selection.
        binding.chipGroupPeriod.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            when (checkedIds.first()) {
                R.id.chipToday -> {
                    currentPeriod = "today"
                    startDate = null
                    endDate = null
                    loadRevenueReport()
                }
                R.id.chipThisWeek -> {
                    currentPeriod = "this_week"
                    startDate = null
                    endDate = null
                    loadRevenueReport()
                }
                R.id.chipThisMonth -> {
                    currentPeriod = "this_month"
                    startDate = null
                    endDate = null
                    loadRevenueReport()
                }
                // Custom only opens the picker; the period and dates change in its confirm
                // callback, so cancelling leaves the earlier filters active.
                R.id.chipCustomRange -> {
                    showDateRangePicker()
                }
            }
        }

        // Changing the category keeps the current period and dates and reloads.
        binding.chipGroupCategory.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            when (checkedIds.first()) {
                R.id.chipFilterAll -> {
                    currentFilterType = "all"
                    loadRevenueReport()
                }
                R.id.chipFilterPelanggan -> {
                    currentFilterType = "pelanggan"
                    loadRevenueReport()
                }
                R.id.chipFilterVoucher -> {
                    currentFilterType = "voucher"
                    loadRevenueReport()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Starts with an empty list; the click lambda routes each tapped row to
        // showTransactionDetailDialog.
        adapter = TransactionAdapter(emptyList()) { item ->
            showTransactionDetailDialog(item)
        }
        binding.rvTransactions.layoutManager = LinearLayoutManager(this)
        binding.rvTransactions.adapter = adapter
    }

    /**
     * Each card opens its own detail dialog, and all four dialogs return without showing anything
     * while currentSummary is null.
     */
    private fun setupCardClicks() {
        binding.cardGrossRevenue.setOnClickListener {
            showGrossRevenueDetailDialog()
        }
        binding.cardNetCommission.setOnClickListener {
            showCommissionDetailDialog()
        }
        binding.cardSetorPusat.setOnClickListener {
            showSetorPusatDetailDialog()
        }
        binding.cardMarginRatio.setOnClickListener {
            showMarginRatioDetailDialog()
        }
    }

    /* ================================== PERIOD FILTER (POPUP DIALOG) ================================== */

    private fun showPeriodFilterDialog() {
        // Dialog indices map as 0 this_month, 1 today, 2 this_week, 3 custom, which is not the
        // chip order; checking the matching chip keeps the chip row in step with the dialog
        // choice.
        val options = arrayOf("Bulan Ini", "Hari Ini", "Minggu Ini", "Pilih Rentang Tanggal...")
        MaterialAlertDialogBuilder(this)
            .setTitle("📅 Filter Periode")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        binding.chipThisMonth.isChecked = true
                        currentPeriod = "this_month"
                        startDate = null
                        endDate = null
                        loadRevenueReport()
                    }
                    1 -> {
                        binding.chipToday.isChecked = true
                        currentPeriod = "today"
                        startDate = null
                        endDate = null
                        loadRevenueReport()
                    }
                    2 -> {
                        binding.chipThisWeek.isChecked = true
                        currentPeriod = "this_week"
                        startDate = null
                        endDate = null
                        loadRevenueReport()
                    }
                    3 -> {
                        // Checks the custom chip first, then the period and dates are set only if
                        // the picker is confirmed.
                        binding.chipCustomRange.isChecked = true
                        showDateRangePicker()
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showDateRangePicker() {
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Pilih Rentang Tanggal Transaksi")
            .build()

        // The selection is a pair of millisecond values; the null checks skip a range whose start
        // or end was not picked.
        datePicker.addOnPositiveButtonClickListener { selection ->
            if (selection != null && selection.first != null && selection.second != null) {
                // Locale.US keeps the formatted digits ASCII in the yyyy-MM-dd strings sent to the
                // server.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val startStr = sdf.format(Date(selection.first))
                val endStr = sdf.format(Date(selection.second))

                startDate = startStr
                endDate = endStr
                currentPeriod = "custom"
                // The chip label is replaced with the chosen range, for example "📅 2024-01-01 s/d
                // 2024-01-31" style text built from startStr and endStr.
                binding.chipCustomRange.text = "📅 $startStr s/d $endStr"
                loadRevenueReport()
            }
        }
        datePicker.show(supportFragmentManager, "DATE_RANGE_PICKER")
    }

    /* ================================== API DATA LOADING ================================== */

    private fun loadRevenueReport() {
        // The refresh spinner is turned on before the request and turned off once the result
        // arrives, whether it succeeded or failed.
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            // A suspending call in lifecycleScope, so it is cancelled if the activity is
            // destroyed; it returns a result handled with onSuccess and onFailure instead of
            // throwing.
            val result = api.getRevenueSummary(currentPeriod, currentFilterType, startDate, endDate)
            binding.swipeRefresh.isRefreshing = false

            result.onSuccess { summary ->
                currentSummary = summary
                bindSummaryData(summary)
            }.onFailure { error ->
                Toast.makeText(
                    this@RevenueReportActivity,
                    error.message ?: "Gagal memuat laporan komisi reseller",
                    Toast.LENGTH_SHORT
                ).show()
                // On failure a toast shows the error message or a fallback text and the empty
                // layout is shown, but the cards and adapter keep their earlier contents.
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun bindSummaryData(summary: DsBillingRevenueSummary) {
        // Indonesian integer format groups thousands with dots, so 1500000 becomes "1.500.000";
        // toLong drops any fraction before formatting.
        val numberFormat = NumberFormat.getIntegerInstance(Locale("id", "ID"))

        // 1. Total Penjualan (Omzet Kotor)
        val grossValue = when {
            // Takes the first positive of gross_revenue and month_income, else paid_total even
            // when it is zero; for example gross_revenue 0 and month_income 250000 gives 250000.
            summary.gross_revenue > 0.0 -> summary.gross_revenue
            summary.month_income > 0.0 -> summary.month_income
            else -> summary.paid_total
        }
        binding.tvGrossRevenueAmount.text = "Rp ${numberFormat.format(grossValue.toLong())}"

        // Sub-label Omzet
        if (summary.pelanggan_revenue > 0.0 || summary.voucher_revenue > 0.0) {
            // The split line appears when either part is positive; the other part is still shown
            // in compact form.
            val pelanggan = formatCompactRupiah(summary.pelanggan_revenue)
            val voucher = formatCompactRupiah(summary.voucher_revenue)
            binding.tvGrossRevenueSub.text = "Pelanggan: $pelanggan • Voucher: $voucher"
        } else {
            binding.tvGrossRevenueSub.text = "Omzet Layanan & Voucher"
        }

        // 2. Komisi Reseller (Margin Bersih)
        val commissionVal = when {
            // Uses net_margin, then reseller_commission, else 0.0 when neither is positive.
            summary.net_margin > 0.0 -> summary.net_margin
            summary.reseller_commission > 0.0 -> summary.reseller_commission
            else -> 0.0
        }
        binding.tvNetCommissionAmount.text = "Rp ${numberFormat.format(commissionVal.toLong())}"

        if (summary.pelanggan_commission > 0.0 || summary.voucher_commission > 0.0) {
            val commPel = formatCompactRupiah(summary.pelanggan_commission)
            val commVouc = formatCompactRupiah(summary.voucher_commission)
            binding.tvNetCommissionSub.text = "Pelanggan: $commPel • Voucher: $commVouc"
        } else {
            binding.tvNetCommissionSub.text = "Hak Bersih Reseller"
        }

        // 3. Setoran ke Pusat (Cost)
        val costVal = when {
            // Uses total_cost, then setor_pusat, else gross minus commission; with both cost
            // fields 0, gross 1000000 and commission 150000 it shows 850000.
            summary.total_cost > 0.0 -> summary.total_cost
            summary.setor_pusat > 0.0 -> summary.setor_pusat
            grossValue > commissionVal -> grossValue - commissionVal
            else -> 0.0
        }
        binding.tvSetorPusatAmount.text = "Rp ${numberFormat.format(costVal.toLong())}"
        binding.tvSetorPusatSub.text = "HPP / Modal Pokok ISP"

        // 4. Rasio Margin & Pertumbuhan
        val marginPercent = when {
            // A positive margin_percentage from the server wins; otherwise it is computed, so
            // 150000 of 1000000 gives 15.0, and the grossValue check avoids dividing by zero.
            summary.margin_percentage > 0.0 -> summary.margin_percentage
            grossValue > 0.0 -> (commissionVal / grossValue) * 100.0
            else -> 0.0
        }
        // Locale.US keeps a dot as the decimal separator, giving "15.0%".
        binding.tvMarginRatioAmount.text = "${String.format(Locale.US, "%.1f", marginPercent)}%"
        binding.tvMarginRatioSub.text = "${summary.paid_count} Transaksi Berhasil"

        // Update List Transaksi (Dukung fallback ke recent_payments)
        val transactionsList = if (summary.transactions.isNotEmpty()) {
            // Prefers transactions and falls back to recent_payments; the badge count and the
            // empty state both use whichever list was chosen.
            summary.transactions
        } else {
            summary.recent_payments
        }

        adapter.updateData(transactionsList)

        // Label kartu list
        binding.tvTransactionCountBadge.text = "${transactionsList.size} Transaksi"

        // Empty State
        binding.layoutEmpty.visibility = if (transactionsList.isEmpty()) View.VISIBLE else View.GONE
    }

    /* ================================== CLICK EVENT POPUP DIALOGS ================================== */

    private fun showGrossRevenueDetailDialog() {
        // Repeats the card's gross fallback chain so the dialog total matches the card.
        val summary = currentSummary ?: return
        val format = NumberFormat.getIntegerInstance(Locale("id", "ID"))
        val grossValue = when {
            summary.gross_revenue > 0.0 -> summary.gross_revenue
            summary.month_income > 0.0 -> summary.month_income
            else -> summary.paid_total
        }

        val message = "• Total Omzet Kotor : Rp ${format.format(grossValue.toLong())}\n" +
                "• Tagihan Pelanggan : Rp ${format.format(summary.pelanggan_revenue.toLong())}\n" +
                "• Penjualan Voucher : Rp ${format.format(summary.voucher_revenue.toLong())}\n" +
                "• Jumlah Transaksi  : ${summary.paid_count} transaksi lunas\n"

        MaterialAlertDialogBuilder(this)
            .setTitle("💰 Total Penjualan (Omzet)")
            .setMessage("Rincian Total Penjualan / Omzet:\n\n$message")
            .setPositiveButton("Tutup", null)
            .show()
    }

    private fun showCommissionDetailDialog() {
        val summary = currentSummary ?: return
        val format = NumberFormat.getIntegerInstance(Locale("id", "ID"))
        // Same commission chain as the card, while the margin line shows margin_percentage exactly
        // as sent, without the computed fallback.
        val commVal = when {
            summary.net_margin > 0.0 -> summary.net_margin
            summary.reseller_commission > 0.0 -> summary.reseller_commission
            else -> 0.0
        }

        val message = "• Total Komisi Reseller : Rp ${format.format(commVal.toLong())}\n" +
                "• Komisi Pelanggan      : Rp ${format.format(summary.pelanggan_commission.toLong())}\n" +
                "• Komisi Voucher WiFi   : Rp ${format.format(summary.voucher_commission.toLong())}\n" +
                "• Margin Persentase     : ${String.format(Locale.US, "%.1f", summary.margin_percentage)}%\n"

        MaterialAlertDialogBuilder(this)
            .setTitle("💼 Komisi Reseller")
            .setMessage("Rincian Komisi Bersih Reseller:\n\n$message")
            .setPositiveButton("Tutup", null)
            .show()
    }

    private fun showSetorPusatDetailDialog() {
        val summary = currentSummary ?: return
        val format = NumberFormat.getIntegerInstance(Locale("id", "ID"))
        // This cost chain ends at 0.0 and has no gross-minus-commission step.
        val costVal = when {
            summary.total_cost > 0.0 -> summary.total_cost
            summary.setor_pusat > 0.0 -> summary.setor_pusat
            else -> 0.0
        }

        val message = "• Setoran ke Pusat (HPP) : Rp ${format.format(costVal.toLong())}\n" +
                "• Formula Perhitungan    : Omzet Penjualan dikurangi Komisi Reseller\n" +
                "• Status Settlement       : Otomatis tercatat di ledger sistem pusat dsBilling\n"

        MaterialAlertDialogBuilder(this)
            .setTitle("🏢 Setoran ke Pusat (HPP)")
            .setMessage("Rincian Setoran ke Kantor Pusat:\n\n$message")
            .setPositiveButton("Tutup", null)
            .show()
    }

    private fun showMarginRatioDetailDialog() {
        val summary = currentSummary ?: return
        // growth_percentage is printed with its default string form, while the margin is rounded
        // to one decimal.
        val message = "• Rasio Margin Rata-rata : ${String.format(Locale.US, "%.1f", summary.margin_percentage)}%\n" +
                "• Transaksi Berhasil    : ${summary.paid_count} transaksi\n" +
                "• Pertumbuhan Periode   : ${summary.growth_percentage}%\n"

        MaterialAlertDialogBuilder(this)
            .setTitle("📊 Rasio Margin & Pertumbuhan")
            .setMessage("Rincian Rasio Margin:\n\n$message")
            .setPositiveButton("Tutup", null)
            .show()
    }

    /* ================================== RECEIPT POPUP DIALOG ================================== */

    private fun showTransactionDetailDialog(item: DsBillingRevenuePayment) {
        val format = NumberFormat.getIntegerInstance(Locale("id", "ID"))
        // A case-insensitive match on "expense" drives the amount sign, colours, icon and notice
        // text below.
        val isExpense = item.type.equals("expense", ignoreCase = true)

        // Nominal
        val realAmount = if (item.harga_ppn > 0.0) item.harga_ppn else item.amount
        var formattedAmount = "Rp ${format.format(realAmount.toLong())}"
        formattedAmount = if (isExpense) "- $formattedAmount" else "+ $formattedAmount"

        // Nama Customer, Reference, Layanan
        val name = item.customer_name?.takeIf { it.isNotBlank() }
            ?: item.title?.takeIf { it.isNotBlank() }
            ?: if (isExpense) "Biaya Operasional" else "Pembayaran Pelanggan"

        // A blank or null reference_number falls back to "INV-" plus the id, or "INV--" when id is
        // null.
        val reference = item.reference_number?.takeIf { it.isNotBlank() }
            ?: "INV-${item.id ?: "-"}"

        // service_type is uppercased as given, even when blank; only a null one falls back to
        // VOUCHER when package_name contains "voucher" in any case, else PPPOE.
        val serviceType = item.service_type?.uppercase() ?: if (item.package_name?.contains("voucher", true) == true) "VOUCHER" else "PPPOE"
        val packageName = item.package_name ?: item.subtitle ?: "Layanan Internet"

        // Inflate custom dialog layout
        val dialogView = layoutInflater.inflate(R.layout.dialog_revenue_receipt_detail, null)
        // A plain Dialog with no title bar and a transparent window background, so the inflated
        // layout's own shape is what shows.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is 92% of the screen, so 1080 pixels gives 993; height wraps the content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), android.view.WindowManager.LayoutParams.WRAP_CONTENT)

        // Binding UI Components
        val tvDetailTitle = dialogView.findViewById<TextView>(R.id.tvDetailTitle)
        val badgeDetailStatus = dialogView.findViewById<FrameLayout>(R.id.badgeDetailStatus)
        val ivDetailStatusIcon = dialogView.findViewById<ImageView>(R.id.ivDetailStatusIcon)
        val btnCloseReceiptDetail = dialogView.findViewById<FrameLayout>(R.id.btnCloseReceiptDetail)
        val tvDetailCategory = dialogView.findViewById<TextView>(R.id.tvDetailCategory)
        val tvDetailDescription = dialogView.findViewById<TextView>(R.id.tvDetailDescription)
        val tvDetailReferenceNo = dialogView.findViewById<TextView>(R.id.tvDetailReferenceNo)
        val tvDetailAmount = dialogView.findViewById<TextView>(R.id.tvDetailAmount)
        val tvDetailMethod = dialogView.findViewById<TextView>(R.id.tvDetailMethod)
        val tvDetailDate = dialogView.findViewById<TextView>(R.id.tvDetailDate)
        val tvDetailStatusBadge = dialogView.findViewById<TextView>(R.id.tvDetailStatusBadge)
        val tvDetailInfoNotice = dialogView.findViewById<TextView>(R.id.tvDetailInfoNotice)
        val btnDetailClose = dialogView.findViewById<MaterialButton>(R.id.btnDetailClose)

        // Configure binding values
        if (isExpense) {
            tvDetailTitle.text = "Detail Pengeluaran"
            // Expense rows get a red tint and the trend icon rotated 180 degrees to point down.
            badgeDetailStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EF4444"))
            ivDetailStatusIcon.setImageResource(R.drawable.ic_trend_up)
            ivDetailStatusIcon.rotation = 180f

            tvDetailStatusBadge.text = "✔ PENGELUARAN SAH"
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_danger)
            tvDetailStatusBadge.setTextColor(Color.parseColor("#991B1B"))

            tvDetailInfoNotice.text = "Pengeluaran kas operasional telah tercatat di ledger."
        } else {
            tvDetailTitle.text = "Rincian Transaksi Komisi"
            badgeDetailStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#22C55E"))
            ivDetailStatusIcon.setImageResource(R.drawable.ic_check_circle)
            // Rotation is set to 0 explicitly so the income branch always shows the icon upright.
            ivDetailStatusIcon.rotation = 0f

            tvDetailStatusBadge.text = "✔ LUNAS (PAID)"
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_success)
            tvDetailStatusBadge.setTextColor(Color.parseColor("#166534"))

            // Tampilkan komisi & setor pusat dsBilling
            val resellerFee = item.fee_seller
            // fee_seller and profit come straight from the row and, like the amount, are truncated
            // by toLong before formatting.
            val pusatProfit = item.profit
            tvDetailInfoNotice.text = "• Nilai Omzet: Rp ${format.format(realAmount.toLong())}\n" +
                    "• Komisi Reseller: Rp ${format.format(resellerFee.toLong())}\n" +
                    "• Setor ke Pusat: Rp ${format.format(pusatProfit.toLong())}"
        }

        tvDetailCategory.text = "$serviceType • $packageName"
        // The customer ID is appended only when customer_id is non-blank.
        tvDetailDescription.text = if (item.customer_id?.isNotBlank() == true) {
            "$name (ID: ${item.customer_id})"
        } else {
            name
        }
        tvDetailReferenceNo.text = reference
        tvDetailAmount.text = formattedAmount
        // Method is uppercased with a cash fallback; paid_at is shown as received, with a fallback
        // label when null.
        tvDetailMethod.text = item.method?.uppercase() ?: "CASH / KASIR"
        tvDetailDate.text = item.paid_at ?: "Hari ini"

        // Both close controls dismiss the same dialog.
        btnCloseReceiptDetail.setOnClickListener { dialog.dismiss() }
        btnDetailClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun setupBottomNavigation() {
        // Home is selected before the listener is attached, so this line does not run the finish
        // branch.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    finish()
                    true
                }
                R.id.nav_devices -> {
                    startActivity(Intent(this, DeviceActivity::class.java))
                    // Returning false starts the other screen without marking its tab selected, so
                    // home stays highlighted when the user comes back.
                    false
                }
                R.id.nav_map -> {
                    startActivity(Intent(this, NetworkMapActivity::class.java))
                    false
                }
                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    false
                }
                else -> false
            }
        }
    }
}

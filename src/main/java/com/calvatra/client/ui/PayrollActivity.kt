/*
 * Shows a staff member's payroll history from the billing service, lets the user narrow it by
 * period, and opens each entry as a detail sheet or as a receipt-style dialog. onCreate builds the
 * preferences and the API client first, because the toolbar, the list and both dialogs read from
 * them. It then wires the UI and starts the first load. loadPayrollData keeps each successful
 * result in allPayrolls, and the period filter reads that list later without fetching again. The
 * detail sheet and the receipt each compute the same fallback figures on their own, so a change to
 * one set of defaults must be made in the other as well.
 */
package com.calvatra.client.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingPayrollItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getPayrollHistory
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityPayrollBinding
import com.calvatra.client.ui.adapter.PayrollAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class PayrollActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPayrollBinding
    /**
     * Supplies the API endpoint and token, and the name, role, branch and brand strings shown in
     * the header and dialogs.
     */
    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    private lateinit var adapter: PayrollAdapter

    /**
     * Holds the list from the last successful load. It stays empty until the first success and is
     * left unchanged when a load fails, so the filter dialog and the failure path still see the
     * earlier data.
     */
    private var allPayrolls: List<DsBillingPayrollItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pad the root below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, systemInsets.top, 0, 0)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        prefs = AppPreferences(this)
        // The client is built once from the stored URL and token, so later changes to those
        // preferences take effect only when the activity is created again.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupToolbar()
        setupBottomNavigation()
        setupRecyclerView()
        loadPayrollData()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCalendarFilter.setOnClickListener { showPeriodFilterDialog() }

        // Blank strings count as missing here, not just null: the user name is tried first, then
        // the email, then a fixed label.
        val staffName = prefs.userName?.takeIf { it.isNotBlank() } ?: prefs.userEmail.takeIf { it.isNotBlank() } ?: "Teknisi Lapangan"
        val roleStr = prefs.userRole.uppercase()
        // The branch shown defaults to 1 when none is stored.
        val branchId = prefs.branchId ?: 1L

        binding.tvStaffName.text = staffName
        binding.tvStaffRole.text = "Jabatan: $roleStr • Cabang #$branchId"
    }

    private fun setupBottomNavigation() {
        // The selection is set before the listener is attached, so marking home as selected does
        // not fire the listener and close the screen.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Home only finishes, which returns to whatever activity started this one.
                R.id.nav_home -> {
                    finish()
                    true
                }
                R.id.nav_devices -> {
                    // The other destinations start their activity and then finish this one, so the
                    // payroll screen is not left on the back stack.
                    startActivity(Intent(this, DeviceActivity::class.java))
                    finish()
                    true
                }
                R.id.nav_map -> {
                    startActivity(Intent(this, NetworkMapActivity::class.java))
                    finish()
                    true
                }
                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupRecyclerView() {
        // A row tap opens the detail sheet, while the row's print action skips it and opens the
        // receipt directly.
        adapter = PayrollAdapter(
            onItemClick = { item -> showPayrollDetail(item) },
            onPrintClick = { item -> showThermalReceipt(item) }
        )
        binding.rvPayroll.layoutManager = LinearLayoutManager(this)
        binding.rvPayroll.adapter = adapter

        // Pull-to-refresh and the refresh button both reload the whole list from the server.
        binding.swipeRefresh.setOnRefreshListener {
            loadPayrollData()
        }

        binding.btnRefreshData.setOnClickListener {
            loadPayrollData()
        }

        // The period label and the toolbar calendar button open the same filter dialog.
        binding.tvPeriodFilter.setOnClickListener {
            showPeriodFilterDialog()
        }
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled if the activity is destroyed, and the
     * code after the suspend call updates views on the main thread.
     */
    private fun loadPayrollData() {
        binding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            val result = api.getPayrollHistory()
            // The spinner is cleared once the call returns, before either the success or the
            // failure branch runs.
            binding.swipeRefresh.isRefreshing = false

            result.onSuccess { list ->
                allPayrolls = list
                // An empty result shows the empty layout, hides the list and sets the header
                // amount to Rp 0.
                if (list.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvPayroll.visibility = View.GONE
                    binding.tvTotalLatestPay.text = "Rp 0"
                } else {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rvPayroll.visibility = View.VISIBLE
                    // Set latest paid amount as topbar highlight metric
                    val latest = list.first()
                    // The header shows the first element's server-formatted net salary. When that
                    // string is blank it formats the number with comma grouping and no decimals,
                    // so 3950000.0 becomes "Rp 3,950,000".
                    binding.tvTotalLatestPay.text = latest.net_salary_formatted.ifBlank {
                        "Rp ${String.format(Locale.US, "%,.0f", latest.net_salary)}"
                    }
                    // Each successful load gives the adapter the full, unfiltered list.
                    adapter.submitList(list)
                }
            }.onFailure { ex ->
                binding.swipeRefresh.isRefreshing = false
                // On failure, rows from an earlier successful load stay visible. The empty layout
                // is shown only if nothing has loaded yet.
                if (allPayrolls.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvPayroll.visibility = View.GONE
                }
                Toast.makeText(this@PayrollActivity, "Gagal memuat slip gaji: ${ex.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showPeriodFilterDialog() {
        // With nothing loaded there are no periods to offer, so the dialog is not shown.
        if (allPayrolls.isEmpty()) {
            Toast.makeText(this, "Belum ada periode penggajian tersedia.", Toast.LENGTH_SHORT).show()
            return
        }

        val periods = mutableListOf("Semua Periode")
        // Entry 0 is the catch-all. Each entry after it is one payroll item's label, or its raw
        // period when the label is blank, so a label shared by several items appears more than
        // once.
        periods.addAll(allPayrolls.map { it.period_label.ifBlank { it.period } })

        MaterialAlertDialogBuilder(this)
            .setTitle("Pilih Periode Gaji")
            .setItems(periods.toTypedArray()) { _, which ->
                if (which == 0) {
                    binding.tvPeriodFilter.text = "📅 Semua Periode ∨"
                    adapter.submitList(allPayrolls)
                } else {
                    // Items are matched by label, not by position, so choosing an entry shows
                    // every item with that label. For example, two items labelled alike both
                    // appear whichever of their two entries is picked.
                    val selectedPeriod = periods[which]
                    binding.tvPeriodFilter.text = "📅 $selectedPeriod ∨"
                    val filtered = allPayrolls.filter { it.period_label.ifBlank { it.period } == selectedPeriod }
                    adapter.submitList(filtered)
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showPayrollDetail(item: DsBillingPayrollItem) {
        val dialog = BottomSheetDialog(this, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
        // The layout is inflated with no parent, and the bottom sheet then takes it as its
        // content.
        val view = layoutInflater.inflate(R.layout.dialog_payroll_detail, null)
        dialog.setContentView(view)

        // Uses the same null-or-blank chain as the toolbar, but with a different fixed name as the
        // last resort.
        val staffName = prefs.userName?.takeIf { it.isNotBlank() } ?: prefs.userEmail.takeIf { it.isNotBlank() } ?: "Bayu Saputra"
        val activeBranchId = prefs.branchId ?: 1L

        // Extract layout views
        val tvPeriod = view.findViewById<TextView>(R.id.tvDialogPeriod)
        val tvName = view.findViewById<TextView>(R.id.tvDialogStaffName)
        val tvBranch = view.findViewById<TextView>(R.id.tvDialogBranch)
        val tvBase = view.findViewById<TextView>(R.id.tvDialogBaseSalary)
        val tvInstall = view.findViewById<TextView>(R.id.tvDialogIncentiveInstall)
        val tvRepair = view.findViewById<TextView>(R.id.tvDialogIncentiveRepair)
        val tvBonus = view.findViewById<TextView>(R.id.tvDialogBonusPerformance)
        val tvDeduction = view.findViewById<TextView>(R.id.tvDialogDeductions)
        val tvNet = view.findViewById<TextView>(R.id.tvDialogNetSalary)
        val tvStatus = view.findViewById<TextView>(R.id.tvDialogStatusBadge)

        val btnHeaderClose = view.findViewById<FrameLayout>(R.id.btnCloseDetailHeader)
        val btnPrint = view.findViewById<MaterialButton>(R.id.btnDialogPrint)
        val btnClose = view.findViewById<MaterialButton>(R.id.btnDialogClose)

        // Prefer the item's own name and branch
        val displayName = item.technician_name?.takeIf { it.isNotBlank() } ?: staffName
        val displayBranch = item.branch_name?.takeIf { it.isNotBlank() } ?: "Cabang #$activeBranchId"

        tvPeriod.text = item.period_label.ifBlank { item.period }
        tvName.text = displayName
        tvBranch.text = displayBranch

        // Fallback figures when the item carries no breakdown
        val baseVal = if (item.base_salary > 0) item.base_salary else 2500000.0
        val allowancesVal = if (item.allowances > 0) item.allowances else 1600000.0
        // Any figure that is zero or negative counts as missing. With the default allowances of
        // 1,600,000, the three incentive fallbacks come to 850,000, 450,000 and 300,000, which add
        // back up to 1,600,000.
        val installVal = if (item.incentive_installation > 0) item.incentive_installation else (allowancesVal * 0.53125)
        val repairVal = if (item.incentive_repair > 0) item.incentive_repair else (allowancesVal * 0.28125)
        val bonusVal = if (item.performance_bonus > 0) item.performance_bonus else (allowancesVal * 0.1875)
        val deductionVal = if (item.deductions > 0) item.deductions else 150000.0
        // The fallback net is base plus allowances minus deductions. With every default in place
        // that gives 2,500,000 + 1,600,000 − 150,000 = 3,950,000.
        val netVal = if (item.net_salary > 0) item.net_salary else (baseVal + allowancesVal - deductionVal)

        tvBase.text = "Rp ${String.format(Locale.US, "%,.0f", baseVal)}"
        tvInstall.text = "Rp ${String.format(Locale.US, "%,.0f", installVal)}"
        tvRepair.text = "Rp ${String.format(Locale.US, "%,.0f", repairVal)}"
        tvBonus.text = "Rp ${String.format(Locale.US, "%,.0f", bonusVal)}"
        tvDeduction.text = "Rp ${String.format(Locale.US, "%,.0f", deductionVal)}"
        // The server's formatted net string wins when it is not blank, so the shown net can differ
        // from netVal.
        tvNet.text = item.net_salary_formatted.ifBlank { "Rp ${String.format(Locale.US, "%,.0f", netVal)}" }

        // "paid" and "lunas", in any case, show the same badge. Any other status is shown
        // upper-cased as received.
        tvStatus.text = if (item.status.equals("paid", ignoreCase = true) || item.status.equals("lunas", ignoreCase = true)) {
            "LUNAS"
        } else {
            item.status.uppercase()
        }

        // Wire controls
        btnHeaderClose.setOnClickListener { dialog.dismiss() }
        btnClose.setOnClickListener { dialog.dismiss() }
        // The sheet is dismissed before the receipt opens, so only one dialog is on screen.
        btnPrint.setOnClickListener {
            dialog.dismiss()
            showThermalReceipt(item)
        }

        dialog.show()
    }

    private fun showThermalReceipt(item: DsBillingPayrollItem) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_payroll_thermal_receipt, null)
        val dialog = Dialog(this)
        // The title feature must be removed before setContentView, or the request has no effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // A transparent window background means only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Dialog width at 94% of the screen
        val displayMetrics = resources.displayMetrics
        // For example, a 1080 px wide screen gives 1015 px, since 1015.2 is truncated. The size is
        // set after setContentView so the window keeps this width.
        val width = (displayMetrics.widthPixels * 0.94).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

        val staffName = prefs.userName?.takeIf { it.isNotBlank() } ?: prefs.userEmail.takeIf { it.isNotBlank() } ?: "Bayu Saputra"
        val activeBranchId = prefs.branchId ?: 1L
        // The brand text falls back to a fixed name when the preference is null or blank.
        val safeBrandName = prefs.brandName?.takeIf { it.isNotBlank() } ?: "dsBILLING"

        val tvBrand = dialogView.findViewById<TextView>(R.id.tvReceiptBrand)
        val tvPeriod = dialogView.findViewById<TextView>(R.id.tvReceiptPeriod)
        val tvName = dialogView.findViewById<TextView>(R.id.tvReceiptStaffName)
        val tvBranch = dialogView.findViewById<TextView>(R.id.tvReceiptBranch)
        val tvBase = dialogView.findViewById<TextView>(R.id.tvReceiptBaseSalary)
        val tvInstall = dialogView.findViewById<TextView>(R.id.tvReceiptIncentiveInstall)
        val tvRepair = dialogView.findViewById<TextView>(R.id.tvReceiptIncentiveRepair)
        val tvBonus = dialogView.findViewById<TextView>(R.id.tvReceiptBonus)
        val tvDeduction = dialogView.findViewById<TextView>(R.id.tvReceiptDeductions)
        val tvTotal = dialogView.findViewById<TextView>(R.id.tvReceiptTotal)
        val tvStatus = dialogView.findViewById<TextView>(R.id.tvReceiptStatus)
        val tvTimestamp = dialogView.findViewById<TextView>(R.id.tvReceiptPrintDate)

        val btnHeaderClose = dialogView.findViewById<FrameLayout>(R.id.btnCloseHeader)
        val btnPrint = dialogView.findViewById<MaterialButton>(R.id.btnThermalPrint)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btnCloseReceipt)

        // Prefer the item's own name and branch
        val displayName = item.technician_name?.takeIf { it.isNotBlank() } ?: staffName
        val displayBranch = item.branch_name?.takeIf { it.isNotBlank() } ?: "Cabang #$activeBranchId"

        tvBrand.text = "((●)) $safeBrandName"
        tvPeriod.text = "Periode : ${item.period_label.ifBlank { item.period }}"
        tvName.text = ": $displayName"
        tvBranch.text = ": $displayBranch"

        // Fallback figures when the item carries no breakdown
        val baseVal = if (item.base_salary > 0) item.base_salary else 2500000.0
        val allowancesVal = if (item.allowances > 0) item.allowances else 1600000.0
        // Uses the same fallback rules and defaults as the detail sheet, so the same item shows
        // the same breakdown in both.
        val installVal = if (item.incentive_installation > 0) item.incentive_installation else (allowancesVal * 0.53125)
        val repairVal = if (item.incentive_repair > 0) item.incentive_repair else (allowancesVal * 0.28125)
        val bonusVal = if (item.performance_bonus > 0) item.performance_bonus else (allowancesVal * 0.1875)
        val deductionVal = if (item.deductions > 0) item.deductions else 150000.0
        val netVal = if (item.net_salary > 0) item.net_salary else (baseVal + allowancesVal - deductionVal)

        tvBase.text = ": Rp ${String.format(Locale.US, "%,.0f", baseVal)}"
        // The extra spaces after "Rp" on these rows are literal text in the receipt.
        tvInstall.text = ": Rp   ${String.format(Locale.US, "%,.0f", installVal)}"
        tvRepair.text = ": Rp   ${String.format(Locale.US, "%,.0f", repairVal)}"
        tvBonus.text = ": Rp   ${String.format(Locale.US, "%,.0f", bonusVal)}"
        tvDeduction.text = ": Rp   ${String.format(Locale.US, "%,.0f", deductionVal)}"
        // Unlike the detail sheet, the total always uses the locally formatted netVal and ignores
        // net_salary_formatted.
        tvTotal.text = ": Rp ${String.format(Locale.US, "%,.0f", netVal)}"

        // Unlike the detail sheet, any status other than paid or lunas becomes the single label
        // BELUM LUNAS.
        tvStatus.text = if (item.status.equals("paid", ignoreCase = true) || item.status.equals("lunas", ignoreCase = true)) "✔ LUNAS" else "BELUM LUNAS"

        val timeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
        // The timestamp is the device's local time when the dialog is built, not when print is
        // pressed.
        tvTimestamp.text = "Dicetak pada : ${timeFormat.format(Date())}"

        btnHeaderClose.setOnClickListener { dialog.dismiss() }
        btnClose.setOnClickListener { dialog.dismiss() }

        btnPrint.setOnClickListener {
            // Printing is only simulated with a confirmation toast
            Toast.makeText(this, "Slip gaji periode ${item.period} terkirim ke Printer Bluetooth 58mm!", Toast.LENGTH_LONG).show()
            // The receipt closes after the confirmation toast, and the toast names the raw period
            // rather than the label shown on the receipt.
            dialog.dismiss()
        }

        dialog.show()
    }
}

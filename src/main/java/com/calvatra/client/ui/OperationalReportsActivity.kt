/*
 * Shows an operational report screen with technician KPIs, material consumption and recent
 * activity logs. onCreate inflates the layout and builds the API service from stored preferences.
 * It then wires the UI and listeners before triggering the first load. Each period chip stores its
 * period in currentPeriod, syncs the chip check states and reloads all three sections in separate
 * lifecycleScope coroutines. The two period-based loaders drop responses that arrive after the
 * period changed, and any failure only shows a toast, leaving previously shown values in place.
 */
package com.calvatra.client.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getActivityLogs
import com.calvatra.client.data.network.getMaterialConsumption
import com.calvatra.client.data.network.getTechnicianPerformance
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityOperationalReportsBinding
import com.calvatra.client.ui.adapter.ActivityLogAdapter
import kotlinx.coroutines.launch

class OperationalReportsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOperationalReportsBinding
    private lateinit var prefs: AppPreferences
    private lateinit var apiService: DsBillingApiService
    private lateinit var logAdapter: ActivityLogAdapter

    /**
     * Read by the period-based loaders at launch; this initial value drives the first load from
     * onCreate.
     */
    private var currentPeriod = "this_month"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOperationalReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pad the root by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }

        prefs = AppPreferences(this)
        val baseUrl = prefs.dsBillingUrl
        val token = prefs.dsBillingToken
        // Must be built before loadAllReports, since every loader calls apiService.
        apiService = DsBillingApiService(baseUrl, token)

        // setupUI has to run before loadAllReports because the log loader's success branch uses
        // the lateinit logAdapter, which would throw if it were still unassigned.
        setupUI()
        setupListeners()
        loadAllReports()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // RecyclerView
        logAdapter = ActivityLogAdapter()
        binding.rvActivityLogs.layoutManager = LinearLayoutManager(this)
        binding.rvActivityLogs.adapter = logAdapter

        // Subtitle with user name, role and branch
        val role = prefs.userRole.uppercase()
        // A null branch falls back to 1, so the subtitle reads "(Cabang #1)"; a role of
        // "technician" appears as "TECHNICIAN".
        val branch = prefs.branchId ?: 1L
        binding.tvReportSubtitle.text = "${prefs.userName} • $role (Cabang #${branch})"
    }

    private fun setupListeners() {
        binding.chipPeriodToday.setOnClickListener { setPeriod("today") }
        binding.chipPeriodWeek.setOnClickListener { setPeriod("this_week") }
        binding.chipPeriodMonth.setOnClickListener { setPeriod("this_month") }
        binding.chipPeriodAllTime.setOnClickListener { setPeriod("all_time") }
    }

    private fun setPeriod(period: String) {
        currentPeriod = period

        // Checked states are set explicitly so exactly one of the four chips is checked for the
        // four known period values.
        binding.chipPeriodToday.isChecked = (period == "today")
        binding.chipPeriodWeek.isChecked = (period == "this_week")
        binding.chipPeriodMonth.isChecked = (period == "this_month")
        binding.chipPeriodAllTime.isChecked = (period == "all_time")

        // Every tap reloads, even when the same chip is tapped again.
        loadAllReports()
    }

    private fun loadAllReports() {
        loadTechnicianPerformance()
        loadMaterialConsumption()
        loadActivityLogs()
    }

    private fun loadTechnicianPerformance() {
        lifecycleScope.launch {
            val period = currentPeriod
            val result = apiService.getTechnicianPerformance(period)
            // Guards against out-of-order responses. If the user taps "today" and then "all_time",
            // and the "today" response arrives last, "today" no longer equals currentPeriod, so
            // that response is ignored rather than overwriting the newer data.
            if (period != currentPeriod) return@launch
            result.onSuccess { data ->
                binding.tvKpiTotalCompleted.text = data.total_completed.toString()
                binding.tvKpiRatePercent.text = "${data.completion_rate_percent}%"
                binding.tvKpiAvgDuration.text = data.avg_duration_formatted
                binding.tvKpiScoreBadge.text = "Evaluasi KPI: ${data.score_label}"

                // Build breakdown string
                val bd = data.breakdown_by_type
                // Types missing from the map show as 0.
                val inst = bd["installation"] ?: 0
                val rep = bd["repair"] ?: 0
                val med = bd["maintenance"] ?: 0
                val up = bd["upgrade"] ?: 0
                binding.tvKpiBreakdown.text = "Rincian SPK: $inst Pasang Baru • $rep Gangguan • $med Maintenance • $up Upgrade"
            }
            result.onFailure { err ->
                Toast.makeText(this@OperationalReportsActivity, "Gagal memuat KPI: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadMaterialConsumption() {
        lifecycleScope.launch {
            val period = currentPeriod
            val result = apiService.getMaterialConsumption(period)
            // Same stale-period guard as the KPI loader.
            if (period != currentPeriod) return@launch
            result.onSuccess { data ->
                // Material totals
                binding.tvMatOntInstalled.text = "ONT: ${data.total_ont_installed} Unit"
                binding.tvMatDropcoreMeters.text = "Dropcore: ${data.total_dropcore_meters} Meter"

                // Top Consumed summary
                val topThree = data.top_materials.take(3)
                // With quantities 12.7 and 3.0, the entries read "(12)" and "(3)" because toInt
                // drops the fraction; at most three entries are shown.
                val summaryText = topThree.joinToString(", ") { "${it.material_name} (${it.total_quantity.toInt()})" }
                // The joined text is blank only when top_materials is empty, which falls back to
                // the overall material count.
                binding.tvMatTopSummary.text = if (summaryText.isNotBlank()) {
                    "Material terbanyak: $summaryText"
                } else {
                    "Total ${data.total_materials_used} material terpakai."
                }
            }
            result.onFailure { err ->
                Toast.makeText(this@OperationalReportsActivity, "Gagal memuat material: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadActivityLogs() {
        lifecycleScope.launch {
            // Fetches a fixed 25 entries regardless of period, so there is no stale-period check;
            // each reload fetches the logs again.
            val result = apiService.getActivityLogs(25)
            result.onSuccess { list ->
                logAdapter.submitList(list)
            }
            result.onFailure { err ->
                Toast.makeText(this@OperationalReportsActivity, "Gagal memuat log: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

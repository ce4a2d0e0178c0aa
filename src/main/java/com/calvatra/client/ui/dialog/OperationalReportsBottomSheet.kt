/*
 * Shows operational reports in a bottom sheet: technician KPIs, material consumption and recent
 * activity logs, fetched from a billing API built from the URL and token stored in preferences.
 * The period chips change the shared currentPeriod and reload everything, but only the KPI and
 * material requests use that period. Each request runs as a coroutine in lifecycleScope and on
 * success writes to its own views, or on failure shows a toast. onViewCreated must create prefs
 * before setupUI and the API service, because both read from it.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getActivityLogs
import com.calvatra.client.data.network.getMaterialConsumption
import com.calvatra.client.data.network.getTechnicianPerformance
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetOperationalReportsBinding
import com.calvatra.client.ui.adapter.ActivityLogAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OperationalReportsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetOperationalReportsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the getter throws once _binding
     * is null again.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var apiService: DsBillingApiService
    private lateinit var logAdapter: ActivityLogAdapter

    /**
     * Read when each KPI or material coroutine starts, so a request always uses the period chosen
     * before its launch.
     */
    private var currentPeriod = "this_month"

    /**
     * Keeping the running jobs lets a new period cancel the older request, so a slow earlier
     * response cannot overwrite newer figures.
     */
    private var perfJob: Job? = null
    private var matJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetOperationalReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned first because setupUI reads the user name and role from it and the API service
        // takes its URL and token from it.
        prefs = AppPreferences(requireContext())
        apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupUI()
        setupListeners()
        loadAllReports()
    }

    private fun setupUI() {
        logAdapter = ActivityLogAdapter()
        binding.rvActivityLogs.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActivityLogs.adapter = logAdapter

        // Subtitle shows the current user and role
        binding.tvReportSubtitle.text = "${prefs.userName} • ${prefs.userRole}"
    }

    private fun setupListeners() {
        binding.btnReportsClose.setOnClickListener { dismiss() }

        binding.chipPeriodToday.setOnClickListener { setPeriod("today") }
        binding.chipPeriodWeek.setOnClickListener { setPeriod("this_week") }
        binding.chipPeriodMonth.setOnClickListener { setPeriod("this_month") }
        binding.chipPeriodAllTime.setOnClickListener { setPeriod("all_time") }
    }

    /**
     * Checked states are set in code, so only the chip matching the period ends up checked; for
     * example, "this_week" checks only the week chip.
     */
    private fun setPeriod(period: String) {
        currentPeriod = period
        
        // Update chip checked states
        binding.chipPeriodToday.isChecked = period == "today"
        binding.chipPeriodWeek.isChecked = period == "this_week"
        binding.chipPeriodMonth.isChecked = period == "this_month"
        binding.chipPeriodAllTime.isChecked = period == "all_time"

        loadAllReports()
    }

    private fun loadAllReports() {
        loadPerformance()
        loadMaterials()
        loadActivityLogs()
    }

    private fun loadPerformance() {
        perfJob?.cancel()
        // lifecycleScope runs on the main dispatcher, so the success block can write to views
        // directly.
        perfJob = lifecycleScope.launch {
            val result = apiService.getTechnicianPerformance(currentPeriod)
            result.onSuccess { perf ->
                // KPI Cards mapping
                binding.tvKpiTotalCompleted.text = "${perf.total_completed}"
                binding.tvKpiRatePercent.text = "${perf.completion_rate_percent}%"
                binding.tvKpiAvgDuration.text = perf.avg_duration_formatted
                binding.tvKpiScoreBadge.text = "Evaluasi KPI: ${perf.score_label}"

                // Breakdown mapping
                val inst = perf.breakdown_by_type["installation"] ?: 0
                val rep = perf.breakdown_by_type["repair"] ?: 0
                val main = perf.breakdown_by_type["maintenance"] ?: 0
                val upg = perf.breakdown_by_type["upgrade"] ?: 0

                binding.tvKpiBreakdown.text = "Rincian SPK: $inst Pasang Baru • $rep Gangguan • $main Maintenance • $upg Upgrade"
            }.onFailure { err ->
                Toast.makeText(requireContext(), "Gagal memuat KPI: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadMaterials() {
        matJob?.cancel()
        matJob = lifecycleScope.launch {
            val result = apiService.getMaterialConsumption(currentPeriod)
            result.onSuccess { mat ->
                binding.tvMatOntInstalled.text = "📡 ONT: ${mat.total_ont_installed} Unit"
                binding.tvMatDropcoreMeters.text = "🔌 Dropcore: ${mat.total_dropcore_meters} Meter"

                // Only the first three entries are shown, and each quantity is truncated by toInt,
                // so 12.7 appears as 12. An empty list joins to "", which switches the summary to
                // the total count instead.
                val topMats = mat.top_materials.take(3).joinToString(", ") { "${it.material_name} (${it.total_quantity.toInt()})" }
                binding.tvMatTopSummary.text = if (topMats.isNotBlank()) "Material terbanyak: $topMats" else "Total ${mat.total_materials_used} material terpakai."
            }.onFailure { err ->
                Toast.makeText(requireContext(), "Gagal memuat material: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadActivityLogs() {
        lifecycleScope.launch {
            // Always asks for 25 entries and ignores currentPeriod. The job is not stored, so it
            // is never cancelled when another load starts.
            val result = apiService.getActivityLogs(25)
            result.onSuccess { logs ->
                logAdapter.submitList(logs)
            }.onFailure { err ->
                Toast.makeText(requireContext(), "Gagal memuat log aktivitas: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    companion object {
        const val TAG = "OperationalReportsBottomSheet"
    }
}

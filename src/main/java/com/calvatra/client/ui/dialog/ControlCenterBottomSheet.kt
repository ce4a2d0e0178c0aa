/*
 * Shows a bottom sheet that fetches one control-center JSON object and renders it as summary
 * counters, a list of urgent job cards and a list of technician cards. onViewCreated builds the
 * preferences and API service, wires the close and refresh buttons, then starts the first load.
 * loadControlCenterData runs the request off the main thread, re-checks that the view still
 * exists, and hands the same JsonObject to the three render methods in turn. Every field is read
 * through the safe* helpers, so absent or malformed values fall back to fixed defaults instead of
 * throwing. All view access goes through _binding, which only holds a value between onCreateView
 * and onDestroyView.
 */
package com.calvatra.client.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getControlCenter
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetControlCenterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlCenterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds a value only while the view exists. Code that resumes after a suspension must test
     * this field rather than call binding, whose !! would throw once the view is gone.
     */
    private var _binding: BottomSheetControlCenterBinding? = null
    private val binding get() = _binding!!

    /**
     * Built again on every onViewCreated; reading it before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiService: DsBillingApiService
    private lateinit var prefs: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetControlCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL and token are read once here and passed to the service. A later change to these
        // preferences takes effect only when the view is created again.
        prefs = AppPreferences(requireContext())
        val baseUrl = prefs.dsBillingUrl
        val authToken = prefs.dsBillingToken
        apiService = DsBillingApiService(baseUrl, authToken)

        binding.btnControlCenterClose.setOnClickListener { dismiss() }
        // Each tap starts another coroutine without cancelling earlier ones. The result that
        // arrives last decides what the lists show, because each render clears its list before
        // filling it.
        binding.btnControlCenterRefresh.setOnClickListener { loadControlCenterData() }

        loadControlCenterData()
    }

    private fun loadControlCenterData() {
        // The spinner is hidden only after a result comes back while the fragment is still added.
        binding.progressBarControlCenter.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            val sessionBranchId = prefs.branchId
            // A missing, zero or negative stored branch becomes null, so only a positive id
            // reaches the request. For example, 0L sends null and 5L sends 5.
            val branchId = if (sessionBranchId != null && sessionBranchId > 0L) sessionBranchId else null

            // The blocking request runs on the IO dispatcher; the code after withContext runs back
            // on the main thread that launched the coroutine.
            val result = withContext(Dispatchers.IO) {
                apiService.getControlCenter(branchId)
            }

            // The sheet can be dismissed while the request is in flight. This early return skips
            // every view update and the error toast once the view or fragment is gone.
            if (!isAdded || _binding == null) return@launch
            binding.progressBarControlCenter.visibility = View.GONE

            // The same payload goes to all three renderers. Each one writes only to its own views,
            // so the order between them does not affect the output.
            result.onSuccess { data ->
                renderSummary(data)
                renderUrgentJobs(data)
                renderTechnicians(data)
            }.onFailure { e ->
                Toast.makeText(
                    requireContext(),
                    "Gagal memuat Control Center: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun renderSummary(data: JsonObject) {
        // If "summary" is absent, the counters keep whatever text they had before.
        val summary = data.getAsJsonObject("summary") ?: return

        val activeJobs = safeInt(summary, "active_jobs") ?: 0
        val pendingQc = safeInt(summary, "pending_qc") ?: 0
        val slaBreached = safeInt(summary, "sla_breached") ?: 0
        val slaWarning = safeInt(summary, "sla_warning") ?: 0
        val techsOnDuty = safeInt(summary, "technicians_on_duty") ?: 0
        // Compliance falls back to 100.0 while every count falls back to 0, so an empty summary
        // reads as zero jobs at 100%.
        val complianceRate = safeDouble(summary, "compliance_rate") ?: 100.0

        // Update Summary Counters
        binding.tvCountActiveJobs.text = activeJobs.toString()
        binding.tvCountPendingQc.text = pendingQc.toString()
        binding.tvCountSlaBreached.text = slaBreached.toString()
        binding.tvCountSlaWarning.text = slaWarning.toString()
        binding.tvCountTechsOnDuty.text = techsOnDuty.toString()
        // %.0f rounds to a whole number and %% adds the percent sign. For example, 97.6 shows as
        // "98%".
        binding.tvCountComplianceRate.text = String.format("%.0f%%", complianceRate)
    }

    private fun renderUrgentJobs(data: JsonObject) {
        val urgentJobs = data.getAsJsonArray("urgent_jobs")
        // The list is cleared first so that a refresh replaces the old cards instead of adding to
        // them.
        binding.layoutUrgentJobsList.removeAllViews()

        // An absent or empty array shows one placeholder text in place of any cards.
        if (urgentJobs == null || urgentJobs.size() == 0) {
            val emptyTV = TextView(requireContext()).apply {
                setBackgroundResource(R.drawable.bg_badge_wo_type)
                setPadding(dp(12), dp(12), dp(12), dp(12))
                text = "Tidak ada pekerjaan yang terlampaui atau mendekati SLA saat ini. Operasional aman."
                setTextColor(Color.parseColor("#64748B"))
                textSize = 12f
            }
            binding.layoutUrgentJobsList.addView(emptyTV)
            return
        }

        for (i in 0 until urgentJobs.size()) {
            val itemEl = urgentJobs[i]
            // Elements that are not JSON objects are skipped, so there can be fewer cards than
            // array entries.
            if (!itemEl.isJsonObject) continue
            val item = itemEl.asJsonObject

            val code = safeString(item, "code") ?: "SPK"
            // The title uses "title" first, then "type", then a fixed label.
            val title = safeString(item, "title") ?: safeString(item, "type") ?: "Pekerjaan"
            val customer = safeString(item, "customer_name") ?: "Pelanggan"
            val techName = safeString(item, "technician_name") ?: "Belum Ditugaskan"
            val isBreached = safeBoolean(item, "is_breached") ?: false
            val isWarning = safeBoolean(item, "is_warning") ?: false
            val remainingText = safeString(item, "remaining_text") ?: "-"

            val card = MaterialCardView(requireContext()).apply {
                radius = dp(10).toFloat()
                strokeWidth = dp(1)
                setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 0, dp(8)) }
                layoutParams = params

                // Breached takes precedence over warning, and the badge below follows the same
                // order. An item flagged as both shows red.
                if (isBreached) {
                    strokeColor = Color.parseColor("#FECACA") // Red border
                } else if (isWarning) {
                    strokeColor = Color.parseColor("#FED7AA") // Orange border
                } else {
                    strokeColor = Color.parseColor("#E2E8F0") // Gray border
                }
            }

            val container = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(12), dp(10), dp(12), dp(10))
            }

            // Top Row: Code & SLA Badge
            val topRow = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val titleTv = TextView(requireContext()).apply {
                text = code
                textSize = 13f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#0F172A"))
            }
            topRow.addView(titleTv)

            val spacerTop = View(requireContext()).apply {
                // This spacer has zero width and weight 1, so it takes up all the free width and
                // pushes the SLA badge to the right edge.
                layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
            }
            topRow.addView(spacerTop)

            val slaBadge = TextView(requireContext()).apply {
                textSize = 10f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(dp(6), dp(2), dp(6), dp(2))
                // remaining_text appears only in the breached and warning badges. An on-track item
                // shows a fixed label without it.
                if (isBreached) {
                    text = "BREACHED ($remainingText)"
                    setBackgroundResource(R.drawable.bg_badge_prioritas)
                    setTextColor(Color.parseColor("#DC2626"))
                } else if (isWarning) {
                    text = "WARNING ($remainingText)"
                    setBackgroundResource(R.drawable.bg_badge_warning)
                    setTextColor(Color.parseColor("#D97706"))
                } else {
                    text = "ON TRACK"
                    setBackgroundResource(R.drawable.bg_badge_wo_green)
                    setTextColor(Color.parseColor("#16A34A"))
                }
            }
            topRow.addView(slaBadge)
            container.addView(topRow)

            // Title
            val nameTv = TextView(requireContext()).apply {
                text = "$title • $customer"
                textSize = 12f
                setTextColor(Color.parseColor("#334155"))
                setPadding(0, dp(4), 0, 0)
            }
            container.addView(nameTv)

            // Tech row
            val techTv = TextView(requireContext()).apply {
                text = "Teknisi: $techName"
                textSize = 11f
                setTextColor(Color.parseColor("#64748B"))
                setPadding(0, dp(2), 0, 0)
            }
            container.addView(techTv)

            card.addView(container)
            binding.layoutUrgentJobsList.addView(card)
        }
    }

    private fun renderTechnicians(data: JsonObject) {
        val techs = data.getAsJsonArray("technicians")
        // Cleared before rendering for the same reason as the urgent-jobs list.
        binding.layoutTechsList.removeAllViews()

        if (techs == null || techs.size() == 0) {
            val emptyTV = TextView(requireContext()).apply {
                setBackgroundResource(R.drawable.bg_badge_wo_type)
                setPadding(dp(12), dp(12), dp(12), dp(12))
                text = "Belum ada data teknisi untuk cabang ini."
                setTextColor(Color.parseColor("#64748B"))
                textSize = 12f
            }
            binding.layoutTechsList.addView(emptyTV)
            return
        }

        for (i in 0 until techs.size()) {
            val itemEl = techs[i]
            // Non-object entries are skipped here too.
            if (!itemEl.isJsonObject) continue
            val item = itemEl.asJsonObject

            val name = safeString(item, "name") ?: "Teknisi"
            val branchName = safeString(item, "branch_name") ?: "Pusat"
            val isOnDuty = safeBoolean(item, "is_on_duty") ?: false
            // This field has no default because it is tested for null or blank below.
            val checkedInAt = safeString(item, "checked_in_at")
            val lastSeen = safeString(item, "last_seen") ?: "-"

            val card = MaterialCardView(requireContext()).apply {
                radius = dp(10).toFloat()
                strokeWidth = dp(1)
                strokeColor = Color.parseColor("#E2E8F0")
                setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 0, dp(6)) }
                layoutParams = params
            }

            val container = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(12), dp(10), dp(12), dp(10))
            }

            // Info side
            val infoSide = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }
            val nameTv = TextView(requireContext()).apply {
                text = name
                textSize = 13f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#0F172A"))
            }
            infoSide.addView(nameTv)

            val stateTv = TextView(requireContext()).apply {
                // The check-in time is shown only when the technician is on duty and the value is
                // non-blank. In every other case last_seen is shown, or "-" when it is missing.
                if (isOnDuty && !checkedInAt.isNullOrBlank()) {
                    text = "Cabang: $branchName • Masuk: $checkedInAt"
                } else {
                    text = "Cabang: $branchName • $lastSeen"
                }
                textSize = 11f
                setTextColor(Color.parseColor("#64748B"))
                setPadding(0, dp(2), 0, 0)
            }
            infoSide.addView(stateTv)
            container.addView(infoSide)

            // Right Badge (Duty Status)
            val badge = TextView(requireContext()).apply {
                textSize = 10f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(dp(8), dp(3), dp(8), dp(3))
                // The badge depends only on is_on_duty. An on-duty technician without a check-in
                // time still shows ON DUTY.
                if (isOnDuty) {
                    text = "ON DUTY"
                    setBackgroundResource(R.drawable.bg_badge_wo_green)
                    setTextColor(Color.parseColor("#16A34A"))
                } else {
                    text = "OFF SHIFT"
                    setBackgroundResource(R.drawable.bg_badge_wo_type)
                    setTextColor(Color.parseColor("#94A3B8"))
                }
            }
            container.addView(badge)

            card.addView(container)
            binding.layoutTechsList.addView(card)
        }
    }

    /**
     * Returns null for a missing key, a JSON null, an array or an object. A number or boolean
     * primitive comes back as its text form.
     */
    private fun safeString(obj: JsonObject, key: String): String? {
        return try {
            if (!obj.has(key)) null else {
                val el = obj.get(key)
                if (el.isJsonNull || !el.isJsonPrimitive) null else el.asString
            }
        } catch (e: Exception) { null }
    }

    /**
     * Gson parses string primitives as well, so "12" gives 12. A value that cannot be parsed
     * throws, the catch turns that into null, and the caller substitutes 0.
     */
    private fun safeInt(obj: JsonObject, key: String): Int? {
        return try {
            if (!obj.has(key)) null else {
                val el = obj.get(key)
                if (el.isJsonNull || !el.isJsonPrimitive) null else el.asInt
            }
        } catch (e: Exception) { null }
    }

    /**
     * Follows the same rules as safeInt, but the caller's fallback for compliance_rate is 100.0.
     */
    private fun safeDouble(obj: JsonObject, key: String): Double? {
        return try {
            if (!obj.has(key)) null else {
                val el = obj.get(key)
                if (el.isJsonNull || !el.isJsonPrimitive) null else el.asDouble
            }
        } catch (e: Exception) { null }
    }

    /**
     * In Gson a non-boolean primitive is converted through its string form, so "true" gives true
     * while most other strings and numbers give false rather than null.
     */
    private fun safeBoolean(obj: JsonObject, key: String): Boolean? {
        return try {
            if (!obj.has(key)) null else {
                val el = obj.get(key)
                if (el.isJsonNull || !el.isJsonPrimitive) null else el.asBoolean
            }
        } catch (e: Exception) { null }
    }

    /**
     * Converts dp to pixels and truncates the result. For example, with density 2.75, dp(10) gives
     * 27.5, which becomes 27.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive. Pending coroutines see this
        // through the _binding == null check.
        _binding = null
    }
}

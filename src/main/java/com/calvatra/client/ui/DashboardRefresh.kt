/*
 * Refreshes the main dashboard by calling a series of backend endpoints one after another and
 * writing each result into MainActivity's view binding, preferences and cached fields. The role
 * string decides which header card, KPI tiles and hero billboard each result fills. RESELLER gets
 * customer and revenue figures. ADMINISTRATOR and SUPERADMIN get field-task and customer totals.
 * Every other role gets installation and repair counts plus the shift attendance card. Each
 * request returns a Result, so a failed call only affects its own widgets and the following
 * requests still run, and because later steps overwrite views written by earlier ones, the step
 * order decides what is finally shown.
 */
package com.calvatra.client.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getTodayAttendance
import com.calvatra.client.data.network.getWorkOrders
import com.calvatra.client.data.network.getMyStock
import com.calvatra.client.data.network.getProfile
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.getRevenueSummary
import com.calvatra.client.data.network.getActivityLogs
import kotlinx.coroutines.launch

/**
 * Suspends at each API call in turn, so one refresh lasts as long as all its requests together,
 * and it writes views directly, so it has to run where UI updates are allowed. userRole is
 * compared case-sensitively against upper-case names throughout, unlike the profile step, which
 * upper-cases its own copy of the role.
 */
suspend fun refreshDashboard(activity: MainActivity, userRole: String, apiService: DsBillingApiService) {
        // 1. Fetch Shift Attendance Status Today
        if (userRole == "RESELLER") {
            // Resellers make no attendance request: isShiftActive is set to true outright and the
            // shift card is hidden.
            activity.isShiftActive = true
            activity.binding.includeHeader.cardShiftStatus.visibility = View.GONE
        } else if (userRole == "ADMINISTRATOR" || userRole == "SUPERADMIN") {
            // Administrators and super admins get the same treatment as resellers here: the shift
            // counts as active, the card is hidden and the attendance endpoint is not called.
            activity.isShiftActive = true
            activity.binding.includeHeader.cardShiftStatus.visibility = View.GONE
        } else {
            // Every other role, including TECHNICIAN or any unrecognised role string, shows the
            // shift card and asks the server for today's attendance.
            activity.binding.includeHeader.cardShiftStatus.visibility = View.VISIBLE
            val attendanceResult = apiService.getTodayAttendance()
            // isShiftActive first takes the server flag, and the not-active branches below set it
            // to false again, so after a successful call it always equals is_active_shift.
            attendanceResult.onSuccess { data ->
                activity.isShiftActive = data.is_active_shift
            // Green styling marks both a running shift and a finished one; yellow marks only a day
            // with no check-in.
            val colorGreenBg = ContextCompat.getColor(activity, R.color.status_online_bg)
            val colorGreenBorder = ContextCompat.getColor(activity, R.color.badge_success_border)
            val colorGreenText = ContextCompat.getColor(activity, R.color.badge_success_text)
            val colorYellowBg = ContextCompat.getColor(activity, R.color.status_warning_bg)
            val colorYellowBorder = ContextCompat.getColor(activity, R.color.badge_warning_border)
            val colorYellowText = ContextCompat.getColor(activity, R.color.badge_warning_text)

            if (data.is_active_shift) {
                activity.binding.includeHeader.cardShiftStatus.setCardBackgroundColor(colorGreenBg)
                activity.binding.includeHeader.cardShiftStatus.strokeColor = colorGreenBorder
                activity.binding.includeHeader.ivShiftStatusIcon.setImageResource(R.drawable.ic_check_circle)
                activity.binding.includeHeader.tvShiftStatusBadge.text = "Sudah Absen"
                activity.binding.includeHeader.tvShiftStatusBadge.setTextColor(colorGreenText)
                // A missing attendance record or check-in time shows "-", giving "Hari ini, -
                // WIB".
                val checkInTime = data.attendance?.checked_in_time ?: "-"
                activity.binding.includeHeader.tvShiftTime.text = "Hari ini, $checkInTime WIB"
                activity.binding.includeHeader.tvShiftTime.setTextColor(colorGreenText)
                activity.binding.includeHeader.btnShiftAction.text = "Lihat Detail"
                activity.binding.includeHeader.btnShiftAction.setTextColor(colorGreenText)
                activity.binding.includeHeader.btnShiftAction.backgroundTintList = android.content.res.ColorStateList.valueOf(colorGreenBorder)
                activity.binding.includeHeader.btnShiftAction.iconTint = android.content.res.ColorStateList.valueOf(colorGreenText)
            } else {
                // Not active but checked out means the shift is over, so the time line becomes a
                // range such as "07:58 - 16:02 WIB", with each end falling back to "-" separately.
                if (data.has_checked_out) {
                    activity.isShiftActive = false
                    activity.binding.includeHeader.cardShiftStatus.setCardBackgroundColor(colorGreenBg)
                    activity.binding.includeHeader.cardShiftStatus.strokeColor = colorGreenBorder
                    activity.binding.includeHeader.ivShiftStatusIcon.setImageResource(R.drawable.ic_check_circle)
                    activity.binding.includeHeader.tvShiftStatusBadge.text = "Shift Selesai"
                    activity.binding.includeHeader.tvShiftStatusBadge.setTextColor(colorGreenText)
                    val checkInTime = data.attendance?.checked_in_time ?: "-"
                    val checkOutTime = data.attendance?.checked_out_time ?: "-"
                    activity.binding.includeHeader.tvShiftTime.text = "$checkInTime - $checkOutTime WIB"
                    activity.binding.includeHeader.tvShiftTime.setTextColor(colorGreenText)
                    activity.binding.includeHeader.btnShiftAction.text = "Detail Shift"
                    activity.binding.includeHeader.btnShiftAction.setTextColor(colorGreenText)
                    activity.binding.includeHeader.btnShiftAction.backgroundTintList = android.content.res.ColorStateList.valueOf(colorGreenBorder)
                    activity.binding.includeHeader.btnShiftAction.iconTint = android.content.res.ColorStateList.valueOf(colorGreenText)
                } else {
                    // Neither active nor checked out: the yellow "Belum Absen" state with a prompt
                    // to check in.
                    activity.isShiftActive = false
                    activity.binding.includeHeader.cardShiftStatus.setCardBackgroundColor(colorYellowBg)
                    activity.binding.includeHeader.cardShiftStatus.strokeColor = colorYellowBorder
                    activity.binding.includeHeader.ivShiftStatusIcon.setImageResource(R.drawable.ic_pending_circle)
                    activity.binding.includeHeader.tvShiftStatusBadge.text = "Belum Absen"
                    activity.binding.includeHeader.tvShiftStatusBadge.setTextColor(colorYellowText)
                    activity.binding.includeHeader.tvShiftTime.text = "Belum check-in shift hari ini"
                    activity.binding.includeHeader.tvShiftTime.setTextColor(colorYellowText)
                    activity.binding.includeHeader.btnShiftAction.text = "Absen Sekarang"
                    activity.binding.includeHeader.btnShiftAction.setTextColor(colorYellowText)
                    activity.binding.includeHeader.btnShiftAction.backgroundTintList = android.content.res.ColorStateList.valueOf(colorYellowBg)
                    activity.binding.includeHeader.btnShiftAction.iconTint = android.content.res.ColorStateList.valueOf(colorYellowText)
                }
            }
        }
        // On failure only the flag is cleared; the card stays visible with the text and colours it
        // already had.
        attendanceResult.onFailure {
            activity.isShiftActive = false
        }
        }

        // 2. Fetch Work Orders (Tugas Lapangan)
        var activeWoCount = 0
        // The counters start at zero and are only filled on success; the failure path below never
        // reads them.
        var completedWoCount = 0
        var totalWoCount = 0
        var psbWoCount = 0
        var gangguanWoCount = 0
        val woResult = apiService.getWorkOrders()
        // A status outside both lists, for example "cancelled", counts only toward the total, so
        // statuses assigned, completed, cancelled give active 1, completed 1, total 3. The PSB and
        // gangguan counts are subsets of the active ones. PSB matches "install"/"psb" in the type
        // or "psb"/"instal" in the title. Gangguan matches the type only. A type such as
        // "psb_repair" is counted in both.
        woResult.onSuccess { workOrders ->
            // Aktif: in_progress, assigned, pending, or scheduled
            activeWoCount = workOrders.count { it.status == "in_progress" || it.status == "assigned" || it.status == "pending" || it.status == "scheduled" }
            // Selesai: completed, closed, or resolved
            completedWoCount = workOrders.count { it.status == "completed" || it.status == "closed" || it.status == "resolved" }
            // Total keseluruhan
            totalWoCount = workOrders.size
            // PSB/Instalasi aktif
            psbWoCount = workOrders.count {
                (it.status == "in_progress" || it.status == "assigned" || it.status == "pending" || it.status == "scheduled") &&
                (it.type?.contains("install", ignoreCase = true) == true ||
                 it.type?.contains("psb", ignoreCase = true) == true ||
                 it.title?.contains("psb", ignoreCase = true) == true ||
                 it.title?.contains("instal", ignoreCase = true) == true)
            }
            // Gangguan aktif
            gangguanWoCount = workOrders.count {
                (it.status == "in_progress" || it.status == "assigned" || it.status == "pending" || it.status == "scheduled") &&
                (it.type?.contains("repair", ignoreCase = true) == true ||
                 it.type?.contains("trouble", ignoreCase = true) == true ||
                 it.type?.contains("maint", ignoreCase = true) == true ||
                 it.type?.contains("ticket", ignoreCase = true) == true)
            }

            // Resellers skip this block entirely; their KPI 1 and hero card are filled from the
            // customer list in step 5.
            if (userRole != "RESELLER") {
                if (userRole == "ADMINISTRATOR" || userRole == "SUPERADMIN") {
                    activity.binding.tvKpi1Label.text = "Tugas Lapangan"
                    activity.binding.tvKpi1Count.text = activeWoCount.toString()
                    activity.binding.tvKpi1Growth.visibility = View.VISIBLE
                    activity.binding.tvKpi1Growth.text = "$activeWoCount Berjalan"
                    activity.binding.tvKpi1Growth.setTextColor(Color.parseColor("#0866F5"))
                    activity.binding.tvKpi1Sub.text = "Semua SPK Aktif"
                    
                    activity.binding.tvKpi2Label.text = "Pelanggan"
                    activity.binding.tvKpi2Sub.text = "Pelanggan Terdaftar"

                    // Bar chart icon for the admin billboard
                    activity.binding.includeHeader.ivHeroCardIcon.setImageResource(R.drawable.ic_bar_chart)
                    activity.binding.includeHeader.tvCustomerSummaryLabel.text = "Total Pelanggan ISP"
                    // allCustomers here still holds the list from an earlier load, because step 5
                    // fetches customers later in this same refresh; if that fetch succeeds it
                    // overwrites this text with the new count.
                    val custCountStr = if (activity.allCustomers.isNotEmpty()) "${activity.allCustomers.size} Pelanggan" else "0 Pelanggan"
                    activity.binding.includeHeader.tvCustomerCountMain.text = custCountStr
                    activity.binding.includeHeader.tvCustomerGrowth.text = "$activeWoCount Tugas Aktif"
                    activity.binding.includeHeader.tvCustomerGrowth.setBackgroundResource(R.drawable.bg_badge_online)
                    activity.binding.includeHeader.tvCustomerGrowth.setTextColor(Color.parseColor("#10B981"))
                } else {
                    // Non-admin roles see installation tasks in KPI 1 and repair tickets in KPI 2,
                    // and the hero card switches to a work-order summary.
                    activity.binding.tvKpi1Label.text = "Tugas Instalasi"
                    activity.binding.tvKpi1Count.text = psbWoCount.toString()
                    activity.binding.tvKpi1Growth.visibility = View.VISIBLE
                    activity.binding.tvKpi1Growth.text = if (psbWoCount > 0) "$psbWoCount PSB Baru" else "Tidak Ada PSB"
                    activity.binding.tvKpi1Growth.setTextColor(Color.parseColor("#0866F5"))
                    activity.binding.tvKpi1Sub.text = "Pemasangan Baru (PSB)"

                    activity.binding.tvKpi2Label.text = "Tiket Gangguan"
                    activity.binding.tvKpi2Count.text = gangguanWoCount.toString()
                    activity.binding.ivKpi2Badge.visibility = View.VISIBLE
                    activity.binding.tvKpi2Sub.text = if (gangguanWoCount > 0) "$gangguanWoCount Perbaikan" else "Nihil Gangguan ✓"

                    // Hero card set to work orders summary
                    activity.binding.includeHeader.ivHeroCardIcon.setImageResource(R.drawable.ic_work_order)
                    activity.binding.includeHeader.tvCustomerSummaryLabel.text = "Tugas Lapangan"
                    // With no active tasks the main line reads "Semua Tugas Tuntas ✓" instead of a
                    // count, while the growth badge still shows the completed count.
                    activity.binding.includeHeader.tvCustomerCountMain.text = if (activeWoCount > 0) "$activeWoCount Tugas Berjalan" else "Semua Tugas Tuntas ✓"
                    activity.binding.includeHeader.tvCustomerGrowth.text = "$completedWoCount Selesai"
                    activity.binding.includeHeader.tvCustomerGrowth.setBackgroundResource(R.drawable.bg_badge_info)
                    activity.binding.includeHeader.tvCustomerGrowth.setTextColor(Color.parseColor("#38BDF8"))
                }

                // Update Work Order Shortcut Summary Stats
                activity.binding.includeQuickActions.tvSummaryTotalWo.text = totalWoCount.toString()
                // The quick-action summary is updated for every non-reseller role, from the same
                // counts as the KPI tiles.
                activity.binding.includeQuickActions.tvSummaryCompletedWo.text = completedWoCount.toString()
                activity.binding.includeQuickActions.tvSummaryActiveWo.text = activeWoCount.toString()

                // The badge appears only when tasks are active, so 4 active shows "4", and zero
                // hides the badge rather than showing "0".
                if (activeWoCount > 0) {
                    activity.binding.includeQuickActions.tvBadgeWoCount.visibility = View.VISIBLE
                    activity.binding.includeQuickActions.tvBadgeWoCount.text = activeWoCount.toString()
                } else {
                    activity.binding.includeQuickActions.tvBadgeWoCount.visibility = View.GONE
                }
            }
        }
        // For administrators a failure resets only KPI 1, leaving the hero card to step 5. Other
        // roles get placeholders in both KPI tiles and the hero card. The quick-action summary
        // keeps its previous numbers in both cases.
        woResult.onFailure {
            if (userRole != "RESELLER") {
                if (userRole == "ADMINISTRATOR" || userRole == "SUPERADMIN") {
                    activity.binding.tvKpi1Count.text = "--"
                    activity.binding.tvKpi1Growth.text = "Data tidak tersedia"
                } else {
                    activity.binding.tvKpi1Count.text = "--"
                    activity.binding.tvKpi1Growth.text = "Data tidak tersedia"
                    activity.binding.tvKpi2Count.text = "--"
                    activity.binding.tvKpi2Sub.text = "Data tidak tersedia"
                    activity.binding.includeHeader.tvCustomerCountMain.text = "Data tidak tersedia"
                    activity.binding.includeHeader.tvCustomerGrowth.text = "--"
                }
            }
        }

        // 3. Fetch Material/Stock (Stok Material Lapangan KPI)
        val stockResult = apiService.getMyStock()
        var stockCount = 0
        // Counts entries in the stock list, not quantities, so three entries show "3 Item"
        // whatever their amounts; resellers' KPI 4 is left untouched.
        stockResult.onSuccess { stockList ->
            stockCount = stockList.size
            if (userRole != "RESELLER") {
                activity.binding.tvKpi4Count.text = "$stockCount Item"
                activity.binding.tvKpi4Growth.visibility = View.GONE
                activity.binding.tvKpi4Sub.text = "Material di Tangan"
            }
        }
        stockResult.onFailure {
            if (userRole != "RESELLER") {
                activity.binding.tvKpi4Count.text = "--"
                activity.binding.tvKpi4Sub.text = "Data tidak tersedia"
            }
        }

        // 4. Fetch User Profile for Greeting Name & Customer Billboard branch
        val profileResult = apiService.getProfile()
        // Only success is handled here, so a failed profile request leaves the greeting, role
        // badge, branch label and logo as they were.
        profileResult.onSuccess { profile ->
            if (!profile.name.isNullOrBlank()) {
                // Each profile field is stored only when non-blank, so a blank or missing value
                // keeps the one saved earlier instead of erasing it.
                activity.prefs.userName = profile.name
                activity.binding.includeHeader.tvGreetingName.text = profile.name
            }
            if (!profile.wilayah.isNullOrBlank()) {
                activity.prefs.userWilayah = profile.wilayah
            }
            if (!profile.branch_name.isNullOrBlank()) {
                activity.prefs.branchName = profile.branch_name
            }
            if (!profile.brand_name.isNullOrBlank()) {
                activity.prefs.brandName = profile.brand_name
            }
            if (!profile.logo_url.isNullOrBlank()) {
                activity.prefs.brandLogoUrl = profile.logo_url
            }
            if (!profile.job_title.isNullOrBlank()) {
                activity.prefs.jobTitle = profile.job_title
            }
            if (!profile.role.isNullOrBlank()) {
                activity.prefs.userRole = profile.role
            }

            // The badge role falls back to the stored role when the profile has none, and
            // upper-casing lets a value such as "reseller" match the checks below.
            val normalizedRole = (profile.role ?: activity.prefs.userRole).uppercase()
            val dynamicJobTitle = profile.job_title
            // A job title always wins. Without one, RESELLER and TECHNICIAN get title-case labels,
            // and any other role shows its upper-case name, for example "ADMINISTRATOR".
            val title = when {
                !dynamicJobTitle.isNullOrBlank() -> dynamicJobTitle
                normalizedRole == "RESELLER" -> "Reseller"
                normalizedRole == "TECHNICIAN" -> "Technician"
                else -> normalizedRole
            }
            activity.binding.includeHeader.tvRoleBadge.text = title
            if (normalizedRole == "RESELLER") {
                activity.binding.includeHeader.ivRoleIcon.setImageResource(R.drawable.ic_user)
            } else {
                activity.binding.includeHeader.ivRoleIcon.setImageResource(R.drawable.ic_work_order)
            }

            // The region is read back from prefs, so a blank profile wilayah still shows the
            // region saved earlier; "Wilayah Operasional" appears only when none was ever stored.
            val wilayah = activity.prefs.userWilayah
            val branchLabel = if (!wilayah.isNullOrBlank()) wilayah else "Wilayah Operasional"
            activity.binding.includeHeader.tvBranchName.text = "$branchLabel  ›"

            // Update brand logo on header
            activity.setupHeaderBrandLogo()
        }
        // 5. Fetch Customers to update the customer summary
        val customersResult = apiService.getCustomers()
        // A successful fetch replaces the cached allCustomers, which step 2 reads for the admin
        // hero text on the next refresh.
        customersResult.onSuccess { customers ->
            activity.allCustomers = customers
            // "active" and "aktif" are both accepted, ignoring case.
            val activeCount = customers.count { 
                (it.status.equals("active", ignoreCase = true) || it.status.equals("aktif", ignoreCase = true))
            }
            // Four spellings count as isolated; a customer whose status is in neither group counts
            // only toward the total.
            val isolatedCount = customers.count { 
                val st = it.status.lowercase()
                (st == "isolated" || st == "isolir" || st == "suspend" || st == "suspended")
            }
            // KPI 2 of the administrator is "Pelanggan Terdaftar".
            if (userRole == "ADMINISTRATOR" || userRole == "SUPERADMIN") {
                // Overwrites the count that step 2 wrote from the cached list with the size of the
                // list just fetched.
                activity.binding.tvKpi2Count.text = customers.size.toString()
                activity.binding.includeHeader.tvCustomerCountMain.text = "${customers.size} Pelanggan"
            }
            if (userRole == "RESELLER") {
                // Falls back to the total when none are active, so 0 active out of 12 customers
                // shows "12" in the hero card while KPI 1 reads "0 Aktif".
                val countText = if (activeCount > 0) "$activeCount" else "${customers.size}"
                activity.binding.includeHeader.ivHeroCardIcon.setImageResource(R.drawable.ic_trend_up)
                activity.binding.includeHeader.tvCustomerSummaryLabel.text = "Pelanggan Aktif"
                activity.binding.includeHeader.tvCustomerCountMain.text = countText
                
                activity.binding.tvKpi1Label.text = "Pelanggan Aktif"
                activity.binding.ivKpi1Icon.setImageResource(R.drawable.ic_nav_customers)
                activity.binding.tvKpi1Count.text = "$activeCount Aktif"
                activity.binding.tvKpi1Growth.visibility = View.GONE
                activity.binding.tvKpi1Sub.text = "Isolir: $isolatedCount • Total: ${customers.size}"
            }
        }

        if (userRole != "RESELLER") {
            if (userRole == "TECHNICIAN") {
                // KPI 3: Device Online count
                val onlineCount = activity.allDevices.count { it.isOnline }
                // Runs only for the exact role "TECHNICIAN" and counts whatever allDevices holds
                // at this moment, since no device request is made here; administrators and other
                // roles keep KPI 3 as it was.
                activity.binding.tvKpi3Count.text = "$onlineCount Online"
                activity.binding.tvKpi3Growth.visibility = View.GONE
            }
        } else {
            // Load Dashboard Revenue Summary for Reseller (Omzet Layanan & Komisi)
            val revenueResult = apiService.getRevenueSummary("this_month")
            // Only resellers request the revenue summary, for "this_month", and a failure leaves
            // the revenue views unchanged. Afterwards loadDashboardExtras is launched in
            // lifecycleScope without waiting, so it runs alongside the activity-log step and is
            // cancelled with the activity's lifecycle.
            revenueResult.onSuccess { summary ->
                val formatter = java.text.NumberFormat.getIntegerInstance(java.util.Locale("id", "ID"))
                
                // Update hero billboard with revenue
                val todayFormatted = "Rp ${formatter.format(summary.today_income.toLong())}"
                // toLong drops the fraction before formatting, and the Indonesian locale groups
                // digits with dots, so 1500000.75 becomes "Rp 1.500.000".
                val monthFormatted = "Rp ${formatter.format(summary.month_income.toLong())}"
                
                // Display today's income as billboard revenue
                activity.binding.includeHeader.tvIncomeToday.text = todayFormatted
                activity.binding.includeHeader.tvIncomeMonth.text = "$monthFormatted bulan ini"
                
                // Display growth percentage as trend status
                val growthVal = summary.growth_percentage
                // A negative value carries its own minus sign, so -3 shows "↓ -3%", 5 shows "↑
                // +5%" and zero shows "0%".
                val growthText = if (growthVal > 0) "↑ +$growthVal%" else if (growthVal < 0) "↓ $growthVal%" else "0%"
                activity.binding.includeHeader.tvCustomerGrowth.text = growthText
                
                // KPI 2: Omzet Layanan
                val omzetLayanan = when {
                    // The first positive figure wins. For example, gross 0, month 0, combined
                    // total 0, and PPPoE 150000 plus hotspot 50000 gives 200000. All zero gives
                    // 0.0.
                    summary.gross_revenue > 0.0 -> summary.gross_revenue
                    summary.month_income > 0.0 -> summary.month_income
                    summary.pppoe_hotspot_total > 0.0 -> summary.pppoe_hotspot_total
                    (summary.pppoe_income + summary.hotspot_income) > 0.0 -> (summary.pppoe_income + summary.hotspot_income)
                    summary.paid_total > 0.0 -> summary.paid_total
                    else -> 0.0
                }
                // voucher_revenue is preferred when positive; otherwise voucher_income is used
                // even if zero, and then the subtitle reads "PPPoE & Hotspot".
                val vouRev = if (summary.voucher_revenue > 0.0) summary.voucher_revenue else summary.voucher_income
                
                activity.binding.tvKpi2Label.text = "Omzet Layanan"
                activity.binding.ivKpi2Icon.setImageResource(R.drawable.ic_finance)
                activity.binding.tvKpi2Count.text = activity.formatCompactRupiah(omzetLayanan)
                activity.binding.tvKpi2Sub.text = if (vouRev > 0.0) "Voucher: ${activity.formatCompactRupiah(vouRev)}" else "PPPoE & Hotspot"
                
                // KPI 3: Komisi Reseller
                val komisi = if (summary.net_margin > 0.0) summary.net_margin else if (summary.reseller_commission > 0.0) summary.reseller_commission else 0.0
                // Commission is net_margin if positive, else reseller_commission if positive, else
                // zero.
                activity.binding.tvKpi3Label.text = "Komisi Reseller"
                activity.binding.ivKpi3Icon.setImageResource(R.drawable.ic_wallet_card)
                activity.binding.tvKpi3Count.text = activity.formatCompactRupiah(komisi)
                activity.binding.tvKpi3Growth.visibility = View.GONE
                // toInt truncates, so 12.9 shows "Margin 12%". A margin between 0 and 1 shows
                // "Margin 0%", because the check uses the unrounded value.
                val marginPct = summary.margin_percentage.toInt()
                activity.binding.tvKpi3Sub.text = if (summary.margin_percentage > 0.0) "Margin $marginPct% • Bulan Ini" else "Komisi Bulan Ini"
            }
            
            // Load additional dashboard data
            activity.lifecycleScope.launch { loadDashboardExtras(apiService, activity) }
        }

        // 6. Fetch Recent Activity Logs
        val logsResult = apiService.getActivityLogs(3)
        // At most three entries are requested to match the three cards, and a failed request
        // leaves the cards as they were.
        logsResult.onSuccess { activities ->
            if (activities.isNotEmpty()) {
                // Card 1 (Index 0)
                activities.getOrNull(0)?.let { act ->
                    activity.binding.cardActivity1.visibility = View.VISIBLE
                    // Card 1 is made visible whenever the list is non-empty, with its badge
                    // upper-cased.
                    activity.binding.tvActivity1Title.text = act.title
                    activity.binding.tvActivity1Subtitle.text = act.description
                    activity.binding.tvActivity1Badge.text = act.badge.uppercase()
                }
                // Card 2 (Index 1)
                activities.getOrNull(1)?.let { act ->
                    activity.binding.dividerActivity1.visibility = View.VISIBLE
                    activity.binding.cardActivity2.visibility = View.VISIBLE
                    activity.binding.tvActivity2Title.text = act.title
                    activity.binding.tvActivity2Subtitle.text = act.description
                    // Card 2's badge shows the last five characters of the timestamp, so
                    // "08:15:42" gives "15:42"; a shorter timestamp falls back to the badge text,
                    // which is not upper-cased here.
                    activity.binding.tvActivity2Badge.text = if (act.timestamp.length >= 5) act.timestamp.takeLast(5) else act.badge
                } ?: run {
                    // A missing entry hides its card together with the divider above it, so a
                    // single entry leaves only card 1 visible.
                    activity.binding.dividerActivity1.visibility = View.GONE
                    activity.binding.cardActivity2.visibility = View.GONE
                }
                // Card 3 (Index 2)
                activities.getOrNull(2)?.let { act ->
                    activity.binding.dividerActivity2.visibility = View.VISIBLE
                    activity.binding.cardActivity3.visibility = View.VISIBLE
                    activity.binding.tvActivity3Title.text = act.title
                    activity.binding.tvActivity3Subtitle.text = act.description
                    activity.binding.tvActivity3Badge.text = act.badge.uppercase()
                } ?: run {
                    activity.binding.dividerActivity2.visibility = View.GONE
                    activity.binding.cardActivity3.visibility = View.GONE
                }
            } else {
                // An empty list reuses card 1 as a "no activity" placeholder and hides both
                // dividers and the other cards.
                activity.binding.cardActivity1.visibility = View.VISIBLE
                activity.binding.tvActivity1Title.text = "Belum Ada Aktivitas"
                activity.binding.tvActivity1Subtitle.text = "Tidak ada riwayat aktivitas terbaru saat ini."
                activity.binding.tvActivity1Badge.text = "-"
                activity.binding.dividerActivity1.visibility = View.GONE
                activity.binding.cardActivity2.visibility = View.GONE
                activity.binding.dividerActivity2.visibility = View.GONE
                activity.binding.cardActivity3.visibility = View.GONE
            }
        }
}

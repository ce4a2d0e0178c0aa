/*
 * Shows the customer list to resellers and administrators, loaded from the billing backend, and
 * lets them search, filter, sort, view, add and edit customers. loadCustomers fills allCustomers.
 * Every search keystroke, status pill, service tab or sort choice then passes through
 * applyFilters, which builds the visible rows from allCustomers and hands them to the adapter. A
 * server search can replace allCustomers with its hits, and emptying the search field reloads the
 * full list. The add and edit bottom sheets keep their selections in local variables captured by
 * their listeners, then send the request in a lifecycleScope coroutine. On success the list
 * reloads, so rows and counts follow the backend.
 */
package com.calvatra.client.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCreateCustomerRequest
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.createCustomer
import com.calvatra.client.data.network.getCustomerInvoices
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.searchCustomers
import com.calvatra.client.data.network.updateCustomer
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityCustomerBinding
import com.calvatra.client.databinding.DialogAddCustomerBinding
import com.calvatra.client.databinding.DialogCustomerQuickDetailBinding
import com.calvatra.client.databinding.DialogEditCustomerBinding
import com.calvatra.client.ui.adapter.CustomerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Menu Pelanggan (Reseller / Administrator)
 */
class CustomerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else runs; reading it, prefs or customerAdapter any
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityCustomerBinding
    private lateinit var customerAdapter: CustomerAdapter
    internal lateinit var prefs: AppPreferences

    /**
     * Source list for every filtering pass. loadCustomers, a non-empty server search result and a
     * sort choice each replace it with a new list instead of editing it in place.
     */
    internal var allCustomers: List<DsBillingCustomerItem> = emptyList()
    /**
     * Holds one of "ALL", "ACTIVE", "ISOLATED" or "INACTIVE", as set by the filter pills, and is
     * matched by the status branch in applyFilters.
     */
    private var currentStatusFilter = "ALL"
    private var activeServiceTypeTab: String = "ALL" // "ALL", "PPPOE", "HOTSPOT"
    /**
     * Tracks the latest server search so each keystroke can cancel the previous one before an
     * older, slower reply overwrites allCustomers.
     */
    private var searchJob: Job? = null

    /**
     * Order matters: the binding must exist before the insets listener, prefs before the role
     * check, and the role check before any setup, so a refused role never starts a network load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the top bar by the status bar height and the bottom action bar by the navigation
        // bar height plus 12dp. For example, at density 2.75 with a 66px navigation bar, navPad is
        // 33 and the bottom padding is 99px, while the top padding on that bar becomes 27px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            
            binding.layoutCustomerTopBar.setPadding(
                binding.layoutCustomerTopBar.paddingLeft,
                statusBar.top,
                binding.layoutCustomerTopBar.paddingRight,
                binding.layoutCustomerTopBar.paddingBottom
            )

            val navPad = (12 * resources.displayMetrics.density).toInt()
            binding.layoutBottomAction.setPadding(
                binding.layoutBottomAction.paddingLeft,
                (10 * resources.displayMetrics.density).toInt(),
                binding.layoutBottomAction.paddingRight,
                navBar.bottom + navPad
            )
            // The insets are returned without being consumed, so child views still receive them.
            insets
        }

        prefs = AppPreferences(this)
        
        // Technician role is not allowed in this menu
        val currentRole = prefs.userRole.uppercase()
        // The role is upper-cased first, so "teknisi" or "Technician" are refused too. The return
        // is needed because finish() only schedules closing and does not stop the rest of
        // onCreate.
        if (currentRole == "TECHNICIAN" || currentRole == "TEKNISI") {
            Toast.makeText(this, "Akses Dibatasi: Menu Data Pelanggan hanya untuk Reseller & Administrator. Gunakan menu SPK Lapangan.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // setupRecyclerView must run before loadCustomers, because loadCustomers reaches
        // applyFilters, which calls submitList on the lateinit customerAdapter.
        setupToolbar()
        setupRecyclerView()
        setupSearchAndFilters()
        loadCustomers()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
        
        // Toggle Search focus
        binding.btnToggleSearch.setOnClickListener {
            binding.etCustomerSearch.requestFocus()
        }

        // Sort dialog
        binding.btnFilterSort.setOnClickListener {
            showSortDialog()
        }

        // Create Customer Handlers - open the Add Customer Dialog
        binding.btnAddCustomer.setOnClickListener {
            showAddCustomerDialog()
        }

        // The top bar button and the bottom bar button open the same add dialog.
        binding.btnBottomAddCustomer.setOnClickListener {
            showAddCustomerDialog()
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts empty until loadCustomers fills it. A row tap opens the quick-detail
        // sheet, the ⋮ button the full detail screen.
        customerAdapter = CustomerAdapter(
            customers = emptyList(),
            onItemClick = { customer ->
                showCustomerDetail(customer)
            },
            onMoreClick = { customer ->
                openCustomerDetailActivity(customer)
            }
        )
        binding.rvCustomers.layoutManager = LinearLayoutManager(this)
        binding.rvCustomers.adapter = customerAdapter

        // Pull-to-refresh always reloads the full list, so it also discards any list that a server
        // search put in place.
        binding.swipeRefresh.setOnRefreshListener {
            loadCustomers()
        }
    }

    /**
     * The detail screen gets the whole customer as a Gson JSON string under "extra_customer_json".
     * The receiver must read that key and parse it into a compatible model.
     */
    private fun openCustomerDetailActivity(c: DsBillingCustomerItem) {
        val intent = Intent(this, CustomerDetailActivity::class.java)
        val gson = Gson()
        val customerJson = gson.toJson(c)
        intent.putExtra("extra_customer_json", customerJson)
        startActivity(intent)
    }

    private fun setupSearchAndFilters() {
        // Search Input TextWatcher
        binding.etCustomerSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each text change filters locally at once, then may query the server. The server
            // result, when it comes, filters the list a second time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                binding.btnClearSearch.visibility = if (query.isNotBlank()) View.VISIBLE else View.GONE
                // The local pass runs first, so the rows respond even to a one-character query,
                // which never reaches the server.
                applyFilters()

                // Server-side search for queries of at least 2 characters
                searchJob?.cancel()
                // An empty query reloads everything because an earlier search may have shrunk
                // allCustomers to its hits. Example: typing "a" filters locally only, "ab" also
                // searches the server, and deleting back to "" calls loadCustomers.
                if (query.isEmpty()) {
                    loadCustomers()
                } else if (query.length >= 2) {
                    // A failed or empty search leaves allCustomers as it was. Any exception is
                    // swallowed, so the list shown is whatever the local pass above produced.
                    searchJob = lifecycleScope.launch {
                        try {
                            val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                            val result = service.searchCustomers(query)
                            if (result.isSuccess) {
                                val items = result.getOrNull()?.items ?: emptyList()
                                // Only a non-empty hit list replaces allCustomers. With no hits,
                                // the earlier local pass decides whether the empty screen shows.
                                if (items.isNotEmpty()) {
                                    allCustomers = items
                                    applyFilters()
                                }
                            }
                        } catch (e: Exception) {
                            // Keep local filtered results on error
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClearSearch.setOnClickListener {
            // Emptying the field reloads the full list from the backend through the text watcher.
            binding.etCustomerSearch.text?.clear()
        }

        // KPI Filter card filters interactions
        binding.cardFilterAll.setOnClickListener { selectFilterPill("ALL") }
        // These keys match the when-branches on currentStatusFilter in applyFilters; a pill with a
        // different key would fall into the else branch and show everything.
        binding.cardFilterActive.setOnClickListener { selectFilterPill("ACTIVE") }
        binding.cardFilterIsolated.setOnClickListener { selectFilterPill("ISOLATED") }
        binding.cardFilterInactive.setOnClickListener { selectFilterPill("INACTIVE") }

        // Tab Bar click interactions (Semua, PPPoE, Hotspot)
        binding.tabAllCustomers.setOnClickListener { selectServiceTypeTab("ALL") }
        binding.tabPppoeCustomers.setOnClickListener { selectServiceTypeTab("PPPOE") }
        binding.tabHotspotCustomers.setOnClickListener { selectServiceTypeTab("HOTSPOT") }
    }

    /**
     * All three tabs are restyled on every call, so exactly one tab ends up with the primary fill
     * and white text. Then the list is filtered again under the new tab.
     */
    private fun selectServiceTypeTab(type: String) {
        activeServiceTypeTab = type
        
        val colorBlue = ContextCompat.getColor(this, R.color.ds_primary)
        val colorWhite = ContextCompat.getColor(this, R.color.white)
        val colorGray = ContextCompat.getColor(this, R.color.genie_text_secondary)

        // Tab 1: Semua
        binding.tabAllCustomers.backgroundTintList = ColorStateList.valueOf(if (type == "ALL") colorBlue else Color.TRANSPARENT)
        binding.tabAllCustomers.setTextColor(if (type == "ALL") colorWhite else colorGray)

        // Tab 2: PPPoE
        binding.tabPppoeCustomers.backgroundTintList = ColorStateList.valueOf(if (type == "PPPOE") colorBlue else Color.TRANSPARENT)
        binding.tabPppoeCustomers.setTextColor(if (type == "PPPOE") colorWhite else colorGray)

        // Tab 3: Hotspot
        binding.tabHotspotCustomers.backgroundTintList = ColorStateList.valueOf(if (type == "HOTSPOT") colorBlue else Color.TRANSPARENT)
        binding.tabHotspotCustomers.setTextColor(if (type == "HOTSPOT") colorWhite else colorGray)

        // Refiltering here keeps the rows in step with the tab that was just highlighted.
        applyFilters()
    }

    /**
     * Restyles all four pills on each call. The selected pill gets a solid fill and white text,
     * and the others go back to their tinted background, border and text colours. Then the list is
     * filtered again.
     */
    private fun selectFilterPill(status: String) {
        currentStatusFilter = status

        // Color Palette map
        val colorBlue = ContextCompat.getColor(this, R.color.genie_blue)
        val colorWhite = ContextCompat.getColor(this, R.color.white)
        val colorCardBg = ContextCompat.getColor(this, R.color.genie_card_bg)
        val colorBorder = ContextCompat.getColor(this, R.color.genie_border)
        val colorTextPrimary = ContextCompat.getColor(this, R.color.genie_text_primary)
        val colorTextSecondary = ContextCompat.getColor(this, R.color.genie_text_secondary)
        
        val colorGreen = ContextCompat.getColor(this, R.color.status_online)
        val colorGreenBg = ContextCompat.getColor(this, R.color.status_online_bg)
        val colorGreenBorder = ContextCompat.getColor(this, R.color.badge_success_border)
        val colorGreenText = ContextCompat.getColor(this, R.color.badge_success_text)

        val colorYellow = ContextCompat.getColor(this, R.color.status_warning)
        val colorYellowBg = ContextCompat.getColor(this, R.color.status_warning_bg)
        val colorYellowBorder = ContextCompat.getColor(this, R.color.badge_warning_border)
        val colorYellowText = ContextCompat.getColor(this, R.color.badge_warning_text)

        val colorRed = ContextCompat.getColor(this, R.color.status_offline)
        val colorRedBg = ContextCompat.getColor(this, R.color.status_offline_bg)
        val colorRedBorder = ContextCompat.getColor(this, R.color.badge_danger_border)
        val colorRedText = ContextCompat.getColor(this, R.color.badge_danger_text)

        // 1. Update Pill Total
        if (status == "ALL") {
            binding.cardFilterAll.setCardBackgroundColor(colorBlue)
            binding.cardFilterAll.strokeColor = colorBlue
            binding.tvPillLabelAll.setTextColor(colorWhite)
            binding.tvCountTotal.setTextColor(colorWhite)
        } else {
            binding.cardFilterAll.setCardBackgroundColor(colorCardBg)
            binding.cardFilterAll.strokeColor = colorBorder
            binding.tvPillLabelAll.setTextColor(colorTextSecondary)
            binding.tvCountTotal.setTextColor(colorTextPrimary)
        }

        // 2. Update Pill Active / Aktif
        if (status == "ACTIVE") {
            binding.cardFilterActive.setCardBackgroundColor(colorGreen)
            binding.cardFilterActive.strokeColor = colorGreen
            binding.tvPillLabelActive.setTextColor(colorWhite)
            binding.tvCountActive.setTextColor(colorWhite)
        } else {
            binding.cardFilterActive.setCardBackgroundColor(colorGreenBg)
            binding.cardFilterActive.strokeColor = colorGreenBorder
            binding.tvPillLabelActive.setTextColor(colorGreenText)
            binding.tvCountActive.setTextColor(colorGreenText)
        }

        // 3. Update Pill Isolated / Isolir
        if (status == "ISOLATED") {
            binding.cardFilterIsolated.setCardBackgroundColor(colorYellow)
            binding.cardFilterIsolated.strokeColor = colorYellow
            binding.tvPillLabelIsolated.setTextColor(colorWhite)
            binding.tvCountIsolated.setTextColor(colorWhite)
        } else {
            binding.cardFilterIsolated.setCardBackgroundColor(colorYellowBg)
            binding.cardFilterIsolated.strokeColor = colorYellowBorder
            binding.tvPillLabelIsolated.setTextColor(colorYellowText)
            binding.tvCountIsolated.setTextColor(colorYellowText)
        }

        // 4. Update Pill Inactive / Nonactive
        if (status == "INACTIVE") {
            binding.cardFilterInactive.setCardBackgroundColor(colorRed)
            binding.cardFilterInactive.strokeColor = colorRed
            binding.tvPillLabelInactive.setTextColor(colorWhite)
            // tvCountNew is the number inside the inactive pill; updateResellerKpiCards writes the
            // inactive count there.
            binding.tvCountNew.setTextColor(colorWhite)
        } else {
            binding.cardFilterInactive.setCardBackgroundColor(colorRedBg)
            binding.cardFilterInactive.strokeColor = colorRedBorder
            binding.tvPillLabelInactive.setTextColor(colorRedText)
            binding.tvCountNew.setTextColor(colorRedText)
        }

        applyFilters()
    }

    /**
     * The dialog item index picks the comparator: 0 sorts name ascending, 1 name descending, 2
     * created_at descending, and anything else the numeric id. A null name or created_at sorts as
     * an empty string.
     */
    private fun showSortDialog() {
        val options = arrayOf("Nama (A - Z)", "Nama (Z - A)", "Terbaru Didaftarkan", "ID Pelanggan")
        MaterialAlertDialogBuilder(this)
            .setTitle("Urutkan Pelanggan")
            .setItems(options) { _, which ->
                allCustomers = when (which) {
                    0 -> allCustomers.sortedBy { it.name ?: "" }
                    1 -> allCustomers.sortedByDescending { it.name ?: "" }
                    // created_at is compared as text, so the order is chronological only while
                    // every value uses the same sortable format.
                    2 -> allCustomers.sortedByDescending { it.created_at ?: "" }
                    else -> allCustomers.sortedBy { it.id }
                }
                applyFilters()
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    /**
     * Counts the status groups for the KPI cards. "active", "aktif" and "online" count as active,
     * and "isolated", "isolir" and "suspend" as isolated, ignoring case. Everything else is
     * inactive. Example: 10 customers with 6 active and 3 isolated give 1 inactive. loadCustomers
     * is the only caller here, so the cards show totals of the last full load, not of a search or
     * a filter.
     */
    internal fun updateResellerKpiCards(list: List<DsBillingCustomerItem>) {
        val totalCount = list.size
        
        // Find count mapping based on statuses
        val activeCount = list.count { 
            it.status.equals("active", true) || it.status.equals("aktif", true) || it.status.equals("online", true) 
        }
        
        val isolatedCount = list.count { 
            it.status.equals("isolated", true) || it.status.equals("isolir", true) || it.status.equals("suspend", true) 
        }
        
        // Everything neither active nor isolated counts as inactive / new
        val inactiveOrNew = totalCount - activeCount - isolatedCount
        // The two groups cannot overlap, so the difference cannot go below zero; maxOf keeps the
        // shown number at zero or above all the same.
        val finalInactiveCount = maxOf(0, inactiveOrNew)

        binding.tvCountTotal.text = totalCount.toString()
        binding.tvCountActive.text = activeCount.toString()
        binding.tvCountIsolated.text = isolatedCount.toString()
        binding.tvCountNew.text = finalInactiveCount.toString()
    }

    /**
     * Turns the refresh spinner on, fetches every customer, and turns the spinner off whatever the
     * outcome. On success it refreshes the KPI counts and the filtered rows.
     */
    private fun loadCustomers() {
        binding.swipeRefresh.isRefreshing = true
        val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        lifecycleScope.launch {
            val result = service.getCustomers()
            binding.swipeRefresh.isRefreshing = false
            if (result.isSuccess) {
                val res = result.getOrNull()!!
                allCustomers = res

                // Update KPI metrics using actual payload rows
                updateResellerKpiCards(allCustomers)

                // Run filtering pass
                applyFilters()
            } else {
                // On failure allCustomers keeps its previous contents, so the rows on screen stay
                // as they were, and the exception message is shown.
                Toast.makeText(this@CustomerActivity, "Gagal memuat daftar pelanggan: ${result.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A customer is kept only if it passes all three tests: the search text, the status pill and
     * the service tab. The query is lower-cased and trimmed. The name, code and service username
     * are lower-cased before matching, while the phone is matched as it stands. Example: the query
     * " Budi " becomes "budi" and matches the name "Budi Santoso".
     */
    internal fun applyFilters() {
        val query = binding.etCustomerSearch.text?.toString()?.lowercase()?.trim() ?: ""
        val currentRole = prefs.userRole.uppercase()
        val filtered = allCustomers.filter { c ->
            // 1. Text Matching Search
            val matchesSearch = query.isBlank() ||
                (c.name?.lowercase()?.contains(query) == true) ||
                (c.code?.lowercase()?.contains(query) == true) ||
                (c.phone?.contains(query) == true) ||
                (c.service?.username?.lowercase()?.contains(query) == true)

            // 2. Top Status Bar Filter matching
            val statusStr = c.status.lowercase()
            val packageStr = c.service?.profile_name?.lowercase() ?: ""
            val usernameStr = c.service?.username?.lowercase() ?: ""
            val vouchersStr = c.service?.profile_name?.lowercase() ?: ""

            // These status groups are the same ones updateResellerKpiCards uses. So with an empty
            // search, the ALL tab and allCustomers from a full load, each pill shows as many rows
            // as its card counts.
            val passesStatusFilter = when (currentStatusFilter) {
                "ALL" -> true
                "ACTIVE", "ONLINE" -> statusStr == "active" || statusStr == "aktif" || statusStr == "online"
                "INACTIVE" -> statusStr != "active" && statusStr != "aktif" && statusStr != "online" && statusStr != "isolated" && statusStr != "isolir" && statusStr != "suspend"
                "ISOLATED" -> statusStr == "isolated" || statusStr == "isolir" || statusStr == "suspend"
                "PPPOE" -> packageStr.contains("pppoe") || packageStr.contains("home") || usernameStr.contains("@") || usernameStr.contains("pppoe") || (c.service != null && !packageStr.contains("hotspot"))
                "HOTSPOT" -> packageStr.contains("hotspot") || packageStr.contains("member") || vouchersStr.contains("voucher")
                else -> true
            }

            // 3. PPPoE/Hotspot Tab Filter matching
            val sType = (c.service?.service_type ?: c.service?.profile_name ?: "").lowercase()
            // The type comes from service_type, or from profile_name when that is null. Any type
            // without "hotspot" counts as PPPoE, and so does a customer with no service, whose
            // type is the empty string. Example: profile "Home 20M" with a null service_type
            // appears under the PPPoE tab.
            val passesServiceTypeTabFilter = when (activeServiceTypeTab) {
                "ALL" -> true
                "PPPOE" -> !sType.contains("hotspot")
                "HOTSPOT" -> sType.contains("hotspot")
                else -> true
            }

            matchesSearch && passesStatusFilter && passesServiceTypeTabFilter
        }

        // There is no paging here: the label always starts at 1 and compares the filtered count
        // with the size of allCustomers. The empty view shows exactly when no row passes.
        customerAdapter.submitList(filtered)

        // Update pagination & empty screens
        binding.tvPaginationInfo.text = "Menampilkan 1 - ${filtered.size} dari ${allCustomers.size}"
        binding.layoutEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Fills a quick-detail bottom sheet from the customer, writing "-" for blank or missing
     * fields. It then wires the close, map, invoices and edit buttons, each of which dismisses the
     * sheet first.
     */
    private fun showCustomerDetail(c: DsBillingCustomerItem) {
        val dBinding = DialogCustomerQuickDetailBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
        dialog.setContentView(dBinding.root)

        // Bind General Customer Info
        dBinding.tvDetailName.text = c.name ?: "Pelanggan"
        // A customer without a code shows "PLG-" plus its id, so id 42 shows "PLG-42". The edit
        // dialog subtitle uses the same fallback.
        val customerCodeStr = c.code ?: "PLG-${c.id}"
        dBinding.tvDetailCode.text = customerCodeStr

        // Apply Status Badge appearance
        val status = c.status
        // These are the same status groups as in applyFilters and the KPI counts. Any status in
        // neither group gets the "Nonaktif" badge.
        val isActive = status.equals("active", true) || status.equals("aktif", true) || status.equals("online", true)
        val isIsolated = status.equals("isolated", true) || status.equals("isolir", true) || status.equals("suspend", true)
        
        if (isActive) {
            dBinding.tvDetailStatusBadge.text = "● Aktif"
            dBinding.tvDetailStatusBadge.setTextColor(Color.parseColor("#166534"))
            dBinding.tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_badge_online)
        } else if (isIsolated) {
            dBinding.tvDetailStatusBadge.text = "● Isolir"
            dBinding.tvDetailStatusBadge.setTextColor(Color.parseColor("#854D0E"))
            dBinding.tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_badge_warning)
        } else {
            dBinding.tvDetailStatusBadge.text = "● Nonaktif"
            dBinding.tvDetailStatusBadge.setTextColor(Color.parseColor("#991B1B"))
            dBinding.tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_badge_offline)
        }

        // Fill Phone Contact
        dBinding.tvDetailPhone.text = c.phone?.takeIf { it.isNotBlank() } ?: "-"

        // Detect Service Type name (PPPoE vs Hotspot)
        val isHotspot = c.service?.service_type.equals("hotspot", true) || 
                        c.service?.profile_name?.lowercase()?.contains("hotspot") == true
        
        // Only the labels change. A service counts as hotspot if service_type equals "hotspot",
        // ignoring case, or if the profile name contains it. A null service_type compares as not
        // equal.
        dBinding.tvDetailUsernameLabel.text = if (isHotspot) "Username Hotspot" else "Username PPPoE"
        dBinding.tvDetailPasswordLabel.text = if (isHotspot) "Password Hotspot" else "Password PPPoE"

        // Fill Credentials
        dBinding.tvDetailUsername.text = c.service?.username?.takeIf { it.isNotBlank() } ?: "-"
        
        // Password Visibility toggle for available details
        dBinding.layoutDetailPassword.visibility = View.VISIBLE
        // The password starts masked. isVisible is local to this call, so each opening of the
        // sheet starts hidden again. Without a password the toggle button is removed.
        val pwdText = c.service?.password?.takeIf { it.isNotBlank() }
        
        if (pwdText != null) {
            dBinding.tvDetailPassword.text = "••••••••"
            var isVisible = false
            dBinding.btnToggleDetailPassword.visibility = View.VISIBLE
            dBinding.btnToggleDetailPassword.setOnClickListener {
                isVisible = !isVisible
                if (isVisible) {
                    dBinding.tvDetailPassword.text = pwdText
                    dBinding.btnToggleDetailPassword.setImageResource(R.drawable.ic_eye_toggle_off)
                } else {
                    dBinding.tvDetailPassword.text = "••••••••"
                    dBinding.btnToggleDetailPassword.setImageResource(R.drawable.ic_eye_toggle_on)
                }
            }
        } else {
            dBinding.tvDetailPassword.text = "-"
            dBinding.btnToggleDetailPassword.visibility = View.GONE
        }

        // Package Profile, Reg Date, Static IP
        dBinding.tvDetailPackage.text = c.service?.profile_name?.takeIf { it.isNotBlank() } ?: "-"
        // Keeps the first ten characters, which is the date part of an ISO-style timestamp.
        dBinding.tvDetailRegisterDate.text = c.created_at?.take(10) ?: "-"
        dBinding.tvDetailIpAddress.text = c.service?.ip_address?.takeIf { it.isNotBlank() } ?: "-"

        // OLT / ONU details
        val oltNameStr = c.service?.olt_name ?: "-"
        // A blank or missing serial becomes "-" for the display rows; the map focus uses the raw
        // serial only when present.
        val onuSerialStr = c.service?.onu_serial?.takeIf { it.isNotBlank() } ?: "-"
        // Joins the OLT name and the serial with " / ". A missing OLT name becomes "-", but a
        // blank one stays blank, because only the serial is checked with isNotBlank.
        dBinding.tvDetailOltOnu.text = "$oltNameStr / $onuSerialStr"

        // Status / MAC Addresses from Service objects
        if (isActive) {
            // The connection line is derived from the customer status, not from a live check: only
            // active statuses show Online, and isolated customers show Offline.
            dBinding.tvDetailConnectionStatus.text = "● Online"
            dBinding.tvDetailConnectionStatus.setTextColor(Color.parseColor("#166534"))
        } else {
            dBinding.tvDetailConnectionStatus.text = "● Offline"
            dBinding.tvDetailConnectionStatus.setTextColor(Color.parseColor("#991B1B"))
        }
        dBinding.tvDetailSerialNumber.text = onuSerialStr
        dBinding.tvDetailMacAddress.text = c.service?.mac_address?.takeIf { it.isNotBlank() } ?: "-"

        // Action Trigger interactions
        dBinding.btnCloseDetail.setOnClickListener { dialog.dismiss() }

        // The map gets "extra_focus_device_id" only when the customer has a non-blank ONU serial;
        // otherwise it opens without a focus target.
        dBinding.btnDetailViewLocation.setOnClickListener {
            dialog.dismiss()
            // Open Network Map & attempt to highlight/locate the customer's ONU
            val mapIntent = Intent(this, NetworkMapActivity::class.java)
            // Passing ONU serial to find the specific marker
            val focusSerial = c.service?.onu_serial?.takeIf { it.isNotBlank() }
            if (focusSerial != null) {
                mapIntent.putExtra("extra_focus_device_id", focusSerial)
            }
            startActivity(mapIntent)
        }

        // The invoices screen receives the numeric id as a Long and the name, which may be null.
        dBinding.btnDetailViewInvoices.setOnClickListener {
            dialog.dismiss()
            // Open InvoicesActivity for this customer
            val intent = Intent(this, InvoicesActivity::class.java)
            intent.putExtra("customer_id", c.id)
            intent.putExtra("customer_name", c.name)
            startActivity(intent)
        }

        // The edit dialog gets the same item as this sheet, so its fields reflect the list data
        // from the last load, not a fresh fetch.
        dBinding.btnDetailEditCustomer.setOnClickListener {
            dialog.dismiss()
            // Open the inline edit dialog
            showEditCustomerDialog(c)
        }

        dialog.show()
    }

    /**
     * Highlights the chosen segment, clears the other segment's background and greys its text, and
     * retitles the dialog and credential hints. The same username and password fields serve both
     * service types.
     */
    private fun updateServiceTypeUi(serviceType: String, binding: DialogAddCustomerBinding) {
        if (serviceType == "pppoe") {
            binding.btnTypePppoe.setBackgroundResource(R.drawable.bg_segmented_active)
            binding.btnTypePppoe.setTextColor(Color.WHITE)
            binding.btnTypeHotspot.background = null
            binding.btnTypeHotspot.setTextColor(Color.parseColor("#6B7280"))
            
            binding.tvDialogTitle.text = "Tambah Pelanggan PPPoE"
            binding.tilPppoeUsername.hint = "Username PPPoE *"
            binding.tilPppoePassword.hint = "Password PPPoE *"
        } else {
            // Hotspot active styling
            binding.btnTypeHotspot.setBackgroundResource(R.drawable.bg_segmented_active)
            binding.btnTypeHotspot.setTextColor(Color.WHITE)
            binding.btnTypePppoe.background = null
            binding.btnTypePppoe.setTextColor(Color.parseColor("#6B7280"))
            
            binding.tvDialogTitle.text = "Tambah Pelanggan Hotspot"
            binding.tilPppoeUsername.hint = "Username Hotspot *"
            binding.tilPppoePassword.hint = "Password Hotspot *"
        }
    }

    /**
     * Each opening builds a fresh form whose selections live in local variables and Ref holders
     * captured by the listeners. Submit checks the required fields, parses coordinates and the
     * extra fields, builds one create request, closes the sheet and sends it.
     */
    private fun showAddCustomerDialog() {
        val binding = DialogAddCustomerBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
        dialog.setContentView(binding.root)

        val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        
        // 1. Toggle Segmented Control Handlers
        var selectedServiceType = "pppoe"
        // Both segment buttons go through updateServiceTypeUi, so the title and hints always match
        // the last button tapped.
        binding.btnTypePppoe.setOnClickListener {
            selectedServiceType = "pppoe"
            updateServiceTypeUi(selectedServiceType, binding)
        }
        binding.btnTypeHotspot.setOnClickListener {
            selectedServiceType = "hotspot"
            updateServiceTypeUi(selectedServiceType, binding)
        }

        // 2. Activation Date Picker
        val calendar = Calendar.getInstance()
        // Two formatters share one Calendar: an Indonesian-locale one for the field and a
        // US-locale "yyyy-MM-dd" one for the request. The date starts at today, and because the
        // picker reads the same Calendar, it reopens on the last date chosen.
        val displayDateSdf = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))
        val apiDateSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var selectedActivationDateApi = apiDateSdf.format(calendar.time)
        binding.etActivationDate.setText(displayDateSdf.format(calendar.time))

        binding.etActivationDate.setOnClickListener {
            DatePickerDialog(
                this,
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    // The request date and the shown text are updated together, so the form never
                    // sends a date other than the one displayed.
                    selectedActivationDateApi = apiDateSdf.format(calendar.time)
                    binding.etActivationDate.setText(displayDateSdf.format(calendar.time))
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // 3. PPPoE Login Method / Username = Password sync
        val loginMethodLabels = listOf("Username & Password", "Username = Password (Username Only)")
        // Keys line up with the labels by index: position 0 is "username_and_password" and
        // position 1 is "username_only".
        val loginMethodKeys = listOf("username_and_password", "username_only")
        // A Ref holder, unlike a plain captured var, can be handed to LoginMethodWatcher while the
        // submit handler reads the same element.
        val selectedLoginMethod = Ref.ObjectRef<String>().apply { element = loginMethodKeys[0] }
        binding.spinnerLoginMethod.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, loginMethodLabels))
        binding.spinnerLoginMethod.setText(loginMethodLabels[0], false)

        // Choosing "username_only" hides the password field and copies the current username into
        // it. Submit uses the username as the password in that mode anyway, so the hidden field's
        // contents do not matter.
        binding.spinnerLoginMethod.setOnItemClickListener { _, _, pos, _ ->
            selectedLoginMethod.element = loginMethodKeys.getOrElse(pos) { "username_and_password" }
            if (selectedLoginMethod.element == "username_only") {
                binding.tilPppoePassword.visibility = View.GONE
                binding.etPppoePassword.setText(binding.etPppoeUsername.text.toString())
            } else {
                binding.tilPppoePassword.visibility = View.VISIBLE
            }
        }

        binding.etPppoeUsername.addTextChangedListener(LoginMethodWatcher(selectedLoginMethod, binding))

        // Selected values for the create request
        val selectedProfileId = Ref.LongRef().apply { element = 1L }
        // If the user submits before the lookups fill them, these values are sent as they stand:
        // profile id 1, router and ODP null, port 1. The loaders get the holders so a selection
        // made in their spinners can reach the request.
        val selectedRouterId = Ref.ObjectRef<Long?>()
        val selectedOdpId = Ref.ObjectRef<Long?>()
        var selectedOdpPort: Int? = 1

        // The lookups run concurrently and independently. Each only fills its own spinner, so one
        // failing does not block the others.
        lifecycleScope.launch { ServiceProfileLoader(service, this@CustomerActivity, binding, selectedProfileId).loadServiceProfiles() }
        lifecycleScope.launch { RouterLoader(service, this@CustomerActivity, binding, selectedRouterId).loadRouters() }
        lifecycleScope.launch { OdpSpinnerLoader(service, this@CustomerActivity, binding, selectedOdpId).load() }
        lifecycleScope.launch { OltSpinnerLoader(service, this@CustomerActivity, binding).load() }

        // 4. ODP Core Ports Selections (1 to 16)
        val portList = (1..16).map { "Port $it" }
        // The dropdown lists "Port 1" to "Port 16", and position pos maps to pos + 1, so index 0
        // sends 1 and index 15 sends 16.
        binding.spinnerOdpPort.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, portList))
        binding.spinnerOdpPort.setText(portList[0], false)
        
        binding.spinnerOdpPort.setOnItemClickListener { _, _, pos, _ ->
            selectedOdpPort = pos + 1
        }

        // 5. Billing Cycles & Reseller Payment Mode
        val billingCycleLabels = listOf("Bulanan (Standard)", "Prabayar (Bayar di Depan)", "Pascabayar (Pakai Baru Bayar)")
        // Keys line up with the labels by index, and getOrElse falls back to "monthly" for a
        // position outside the list.
        val billingCycleKeys = listOf("monthly", "prepaid", "postpaid")
        var selectedBillingCycle = billingCycleKeys[0]
        binding.spinnerBillingCycle.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, billingCycleLabels))
        binding.spinnerBillingCycle.setText(billingCycleLabels[0], false)

        binding.spinnerBillingCycle.setOnItemClickListener { _, _, pos, _ ->
            selectedBillingCycle = billingCycleKeys.getOrElse(pos) { "monthly" }
        }

        val statusLabels = listOf("Aktif (Active)", "Nonaktif (Inactive)")
        // A new customer can be created only as "active" or "inactive"; isolation is set later
        // through the edit dialog.
        val statusKeys = listOf("active", "inactive")
        var selectedActiveStatus = statusKeys[0]
        binding.spinnerCustomerStatus.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, statusLabels))
        binding.spinnerCustomerStatus.setText(statusLabels[0], false)
        binding.spinnerCustomerStatus.setOnItemClickListener { _, _, pos, _ ->
            selectedActiveStatus = statusKeys.getOrElse(pos) { "active" }
        }

        // 6. GPS Pick Location Trigger
        binding.btnPickGpsLocation.setOnClickListener {
            // Uses the last known GPS fix, then the network one. With no fix, or with a
            // SecurityException from missing location permission, fixed fallback coordinates are
            // filled in instead. Locale.US writes the decimal point as a dot, so the only comma is
            // the separator that the submit handler splits on.
            val locManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            try {
                val loc = locManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) 
                    ?: locManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                
                if (loc != null) {
                    val coords = String.format(Locale.US, "%.6f, %.6f", loc.latitude, loc.longitude)
                    binding.etCoordinates.setText(coords)
                    Toast.makeText(this, "📍 Lokasi GPS berhasil disematkan", Toast.LENGTH_SHORT).show()
                } else {
                    // No known location: fall back to default operating area coordinates
                    binding.etCoordinates.setText("-6.208800, 106.845600")
                    Toast.makeText(this, "Lokasi diset default area operasional", Toast.LENGTH_SHORT).show()
                }
            } catch (e: SecurityException) {
                // Location permission missing
                binding.etCoordinates.setText("-6.208800, 106.845600")
                Toast.makeText(this, "Izin lokasi diperlukan, koordinat diisi perkiraan.", Toast.LENGTH_SHORT).show()
            }
        }

        // Dialog Close Handlers
        binding.btnCloseDialog.setOnClickListener { dialog.dismiss() }
        binding.btnCancel.setOnClickListener { dialog.dismiss() }

        // Confirm Submit creation to Backend
        binding.btnSubmitCustomer.setOnClickListener {
            // Blank email and notes become null, so those fields are sent as null, while the
            // required text fields stay as trimmed strings.
            val name = binding.etCustomerName.text?.toString()?.trim() ?: ""
            val phone = binding.etCustomerPhone.text?.toString()?.trim() ?: ""
            val email = binding.etCustomerEmail.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val address = binding.etCustomerAddress.text?.toString()?.trim() ?: ""
            val notes = binding.etCustomerNotes.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            
            val pUsername = binding.etPppoeUsername.text?.toString()?.trim() ?: ""
            // In "username_only" mode the password is the username, so a hidden, stale password
            // field cannot cause a mismatch.
            val pPassword = if (selectedLoginMethod.element == "username_only") pUsername else binding.etPppoePassword.text?.toString()?.trim() ?: ""
            
            // Failed validation returns before anything is sent, and the dialog stays open with
            // the user's input intact.
            if (name.isBlank() || phone.isBlank() || pUsername.isBlank() || pPassword.isBlank() || address.isBlank()) {
                Toast.makeText(this, "Nama, No HP, Alamat, Username, dan Password wajib diisi.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Map parse latitude and longitude
            var lat: Double? = null
            var lng: Double? = null
            val coordsInput = binding.etCoordinates.text?.toString()?.trim() ?: ""
            // Takes the part before the first comma as latitude and the next part as longitude.
            // "-6.5, 106.8" gives -6.5 and 106.8, "abc,def" gives null for both, text without a
            // comma leaves both null, and "5," gives latitude 5.0 with a null longitude.
            if (coordsInput.contains(",")) {
                val parts = coordsInput.split(",")
                lat = parts[0].trim().toDoubleOrNull()
                lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull()
            }

            // Parsing Advanced metrics
            val setupFeeParsed = binding.etSetupFee.text?.toString()?.toDoubleOrNull() ?: 0.0
            // The setup fee defaults to 0.0 when the field is empty or does not parse. The static
            // IP, MAC and ONT serial are sent as null when blank.
            val staticIpParsed = binding.etStaticIp.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val macAddrParsed = binding.etMacAddress.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val serialNumberParsed = binding.etOntSerialNumber.text?.toString()?.trim()?.takeIf { it.isNotBlank() }

            // Bundles the typed fields with the selections held in the local variables and Ref
            // holders into the single request sent to the backend.
            val reqCustomer = DsBillingCreateCustomerRequest(
                name = name,
                phone = phone,
                email = email,
                address = address,
                username = pUsername,
                password = pPassword,
                login_method = selectedLoginMethod.element,
                service_profile_id = selectedProfileId.element,
                router_id = selectedRouterId.element,
                odp_id = selectedOdpId.element,
                port_number = selectedOdpPort,
                onu_serial = serialNumberParsed,
                latitude = lat,
                longitude = lng,
                billing_cycle = selectedBillingCycle,
                setup_fee = setupFeeParsed,
                static_ip = staticIpParsed,
                mac_address = macAddrParsed,
                notes = notes,
                activation_date = selectedActivationDateApi,
                status = selectedActiveStatus
            )

            // The sheet closes before the request returns, so a failure is reported in a separate
            // alert rather than in the form.
            dialog.dismiss()
            executeCreateCustomer(reqCustomer)
        }

        dialog.show()
    }

    /**
     * Builds a new service from the current prefs, sends the request, and on success shows the
     * server's returned text and reloads the list so the new customer and the counts appear.
     */
    private fun executeCreateCustomer(req: DsBillingCreateCustomerRequest) {
        lifecycleScope.launch {
            val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val res = service.createCustomer(req)
            if (res.isSuccess) {
                Toast.makeText(this@CustomerActivity, res.getOrNull()!!, Toast.LENGTH_LONG).show()
                loadCustomers()
            } else {
                MaterialAlertDialogBuilder(this@CustomerActivity)
                    .setTitle("Gagal Menambah Pelanggan")
                    .setMessage(res.exceptionOrNull()?.message ?: "Terjadi kesalahan saat mentransfer data pelanggan.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    /**
     * Dialog edit pelanggan: data kontak, status, profil dan kredensial.
     */
    private fun showEditCustomerDialog(c: DsBillingCustomerItem) {
        // Prefills the edit form from the list item. Username and password come from the service,
        // or are empty when there is no service.
        val dBinding = DialogEditCustomerBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, com.google.android.material.R.style.Theme_Design_BottomSheetDialog)
        dialog.setContentView(dBinding.root)

        val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        
        // Setup Default values
        dBinding.tvEditSubtitle.text = "Perbarui data kontak & kredensial (${c.code ?: "PLG-${c.id}"})"
        dBinding.etEditCustomerName.setText(c.name)
        dBinding.etEditCustomerPhone.setText(c.phone)
        dBinding.etEditCustomerAddress.setText(c.address)
        dBinding.etEditUsername.setText(c.service?.username ?: "")
        dBinding.etEditPassword.setText(c.service?.password ?: "")

        // Status spinner selection
        val statusLabels = listOf("Aktif (Active)", "Isolir (Isolated)", "Nonaktif (Inactive)")
        val statusKeys = listOf("active", "isolated", "inactive")
        dBinding.spinnerEditStatus.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, statusLabels))
        
        // Select initial mapping
        val idxStat = when (c.status.lowercase()) {
            "active", "aktif" -> 0
            "isolated", "isolir", "suspend" -> 1
            "inactive", "nonaktif" -> 2
            else -> 0
        }
        dBinding.spinnerEditStatus.setText(statusLabels[idxStat], false)
        
        var editActiveStatus = statusKeys[idxStat]
        // The position indexes statusKeys directly, matching the three labels given to the
        // adapter.
        dBinding.spinnerEditStatus.setOnItemClickListener { _, _, pos, _ ->
            editActiveStatus = statusKeys[pos]
        }

        // Fetch service profiles so the profile can be changed
        val editSelectedProfileId = Ref.ObjectRef<Long?>().apply { element = c.service?.profile_id }
        // The holder starts at the customer's current profile id, which may be null, so saving
        // without a new choice sends the existing profile.
        lifecycleScope.launch { ServiceProfileSpinnerLoader(service, this@CustomerActivity, dBinding, editSelectedProfileId, c).load() }

        // Close Button Dismiss
        dBinding.btnCloseEditDialog.setOnClickListener { dialog.dismiss() }
        dBinding.btnCancelEdit.setOnClickListener { dialog.dismiss() }

        // Apply Save Update logic
        dBinding.btnSaveEditCustomer.setOnClickListener {
            // Only name and phone are required. A blank username or password becomes null before
            // it is passed on.
            val eName = dBinding.etEditCustomerName.text?.toString()?.trim() ?: ""
            val ePhone = dBinding.etEditCustomerPhone.text?.toString()?.trim() ?: ""
            val eAddress = dBinding.etEditCustomerAddress.text?.toString()?.trim() ?: ""
            val eUsername = dBinding.etEditUsername.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val ePassword = dBinding.etEditPassword.text?.toString()?.trim()?.takeIf { it.isNotBlank() }

            if (eName.isBlank() || ePhone.isBlank()) {
                Toast.makeText(this, "Nama dan No HP wajib diisi.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            dialog.dismiss()
            // The sheet is dismissed first, and the update runs on its own; its result is reported
            // by toast.
            executeUpdateCustomer(c.id, eName, ePhone, eAddress, editActiveStatus, editSelectedProfileId.element, eUsername, ePassword)
        }

        dialog.show()
    }

    /**
     * Builds a new service from the current prefs and sends the update with the given values. On
     * success it shows the server's text and reloads the list; on failure it shows the error
     * message and leaves the list unchanged.
     */
    private fun executeUpdateCustomer(
        id: Long,
        name: String, 
        phone: String, 
        address: String, 
        status: String,
        serviceProfileId: Long? = null,
        username: String? = null,
        password: String? = null
    ) {
        lifecycleScope.launch {
            val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val res = service.updateCustomer(id, name, phone, address, status, serviceProfileId, username, password)
            if (res.isSuccess) {
                Toast.makeText(this@CustomerActivity, res.getOrNull()!!, Toast.LENGTH_SHORT).show()
                loadCustomers()
            } else {
                Toast.makeText(this@CustomerActivity, "Gagal memperbarui: ${res.exceptionOrNull()?.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Fetches the customer's invoices and shows them as plain text in an alert. Each invoice gives
     * three lines: its number, or the id when there is none, then the formatted amount, then paid
     * or unpaid with the due date. An empty list shows a single notice instead.
     */
    private fun showCustomerInvoicesDialog(c: DsBillingCustomerItem) {
        lifecycleScope.launch {
            val service = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val res = service.getCustomerInvoices(c.id)
            if (res.isSuccess) {
                val invoices = res.getOrNull()!!
                val sb = StringBuilder()
                if (invoices.isEmpty()) {
                    sb.append("Belum ada invoice / tagihan tercatat untuk pelanggan ini.")
                } else {
                    invoices.forEach { inv ->
                        val stat = if (inv.isPaid) "✅ LUNAS" else "⚠️ MENUNGGU PEMBAYARAN"
                        // A missing due date shows the label "Jatuh Tempo" itself, and the closing
                        // trim removes the blank lines after the last invoice.
                        val dueStr = inv.due_date ?: "Jatuh Tempo"
                        sb.append("• Invoice #${inv.invoice_number ?: inv.id}\n")
                        sb.append("  Jumlah: ${inv.amountFormatted}\n")
                        sb.append("  Status: $stat (Jatuh Tempo: $dueStr)\n\n")
                    }
                }
                
                MaterialAlertDialogBuilder(this@CustomerActivity)
                    .setTitle("📄 Invoice & Tagihan: ${c.name}")
                    .setMessage(sb.toString().trim())
                    .setPositiveButton("Tutup", null)
                    .show()
            } else {
                MaterialAlertDialogBuilder(this@CustomerActivity)
                    .setTitle("📄 Tagihan Pelanggan: ${c.name}")
                    .setMessage("Gagal memuat rincian tagihan dari server: ${res.exceptionOrNull()?.message ?: "Koneksi terputus"}")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }
}

/*
 * Runs a three-page home screen (dashboard, device list, customers) whose pages are shown and
 * hidden by view visibility, all on one bottom bar. onCreate builds the preferences and two API
 * clients from the stored billing URL and token, wires every view, then starts the first loads.
 * Device data goes from fetchDevices through showDevices, which stores allDevices and refreshes
 * the counters, tag chips and outage card, into applyDeviceFilters, which merges search text,
 * status, tag, ODP and sort state into the adapter. The customer list works the same way through
 * allCustomers, filterCustomers and customerSort. The role read from preferences decides which
 * entries are visible and which listeners are attached, and several setup methods set listeners on
 * the same views, so the one called later wins.
 */
package com.calvatra.client.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.CalvaTraApp
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingInvoiceItem
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.model.OdpOutageAlert
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.searchDevices
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityMainBinding
import com.calvatra.client.notification.NotificationPoller
import com.calvatra.client.ui.adapter.CustomerAdapter
import com.calvatra.client.ui.adapter.DeviceAdapter
import com.calvatra.client.ui.dialog.NotificationsBottomSheet
import com.calvatra.client.ui.dialog.ProfileAndSettingsBottomSheet
import com.calvatra.client.ui.dialog.SelectPsbWorkOrderDialog
import com.calvatra.client.ui.dialog.ServerConfigDialog
import com.calvatra.client.utils.AppUpdateHelper
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The main screen (dashboard, device list, customers page) that LoginActivity opens.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Internal, so same-module helper functions that receive this activity can reach it; it is
     * assigned first in onCreate and must not be read before.
     */
    internal lateinit var binding: ActivityMainBinding
    internal lateinit var prefs: AppPreferences
    /**
     * Built once in onCreate from the stored URL and token.
     */
    internal lateinit var api: DsBillingApiService
    internal lateinit var nbiService: CalvaTraNbiService
    internal lateinit var adapter: DeviceAdapter
    private lateinit var customerAdapter: CustomerAdapter

    internal var isShiftActive = false
    /**
     * filterCustomers only reads this list; the customer count card shows its full size, not the
     * matched size.
     */
    internal var allCustomers: List<DsBillingCustomerItem> = emptyList()
    /**
     * The unfiltered device list, replaced only by showDevices; filters never change it, so
     * clearing a filter restores rows without a new fetch. Its emptiness also decides whether the
     * cache is read and whether a load failure shows the empty layout.
     */
    internal var allDevices: List<DeviceItem> = emptyList()

    /**
     * Stored upper-cased, so every check compares against upper-case literals such as
     * "TECHNICIAN".
     */
    private var userRole = ""
    /** "calvatra" (ACS) or "oltonu" (billing OLT/ONU list). */
    private var deviceSource = "calvatra"
    /** ALL, ONLINE, OFFLINE or BAD_RX. */
    private var statusFilter = "ALL"
    /**
     * Null means no tag filter; set by selectTag and cleared when the source changes.
     */
    private var tagFilter: String? = null
    /**
     * Null means no ODP filter; set from the outage button and cleared by the total card or a
     * source switch.
     */
    private var odpFilter: String? = null
    /**
     * Null keeps the order the fetch returned.
     */
    private var deviceSort: Comparator<DeviceItem>? = null
    /**
     * Unlike the device sort, a customer sort is always applied, by name ascending until the user
     * picks another.
     */
    private var customerSort: Comparator<DsBillingCustomerItem> = CustomerNameComparator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)
        userRole = prefs.userRole.uppercase()

        // setupRoleVisibility must run before loadDevices because it may switch deviceSource to
        // "oltonu", and setupDeviceList must create the adapter before any load calls
        // applyDeviceFilters.
        setupHeader()
        setupRoleVisibility()
        setupDashboardActions()
        setupDeviceList()
        setupCustomersPage()
        setupBottomNavigation()
        showPage(R.id.nav_home)
        NotificationPoller.start(this)

        // Both launch coroutines on the main thread and return at their first suspension, so the
        // opener setups below are wired before any result arrives.
        refreshAll()
        loadDevices()
        // setupDeviceOpeners runs before setupWorkOrderOpeners so that, for non-resellers, the
        // census listener on the ODP shortcut replaces the network browser.
        setupCustomerOpeners()
        setupNetworkOpeners()
        setupDeviceOpeners()
        setupWorkOrderOpeners()
        setupOperationsOpeners()
    }

    // The update dialog (opened from the profile sheet here) stages an install that goes on when the user is back.
    override fun onResume() {
        super.onResume()
        AppUpdateHelper.resumePendingInstallIfAllowed(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the page is reset; the new intent is not read and setIntent is not called, so
        // getIntent still returns the first one.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
    }

    /** Reloads the badge, the dashboard, the unpaid-invoice KPI (not for technicians) and the customers page (not for technicians, who have none). */
    internal fun refreshAll() {
        refreshNotificationBadge()
        // One coroutine runs the three loads in turn, so the invoice KPI waits for the dashboard.
        // Resellers skip the KPI here; loadDashboardExtras below is their path to it.
        lifecycleScope.launch {
            refreshDashboard(this@MainActivity, userRole, api)
            if (userRole != "TECHNICIAN" && userRole != "RESELLER") refreshInvoiceKpi(api)
            if (userRole != "TECHNICIAN") loadCustomers(api)
        }
    }

    /** The bell's badge: the unread count, hidden at zero. */
    internal fun refreshNotificationBadge() {
        lifecycleScope.launch {
            // The result destructures as a pair whose first part is the unread count; a failure
            // leaves the badge as it was. Example: 150 unread shows "99+".
            api.getNotifications().onSuccess { (unread, _) ->
                binding.tvNotificationBadge.text = if (unread > 99) "99+" else unread.toString()
                binding.tvNotificationBadge.visibility = if (unread > 0) View.VISIBLE else View.GONE
            }
        }
    }

    // ── Header ──

    private fun setupHeader() {
        binding.includeHeader.tvGreetingName.text = prefs.userName
        // Hours 4–10, 11–14 and 15–17 pick morning, midday and afternoon; every other hour, 0–3
        // included, gives evening. Example: 18:30 → "Selamat malam". Computed once, so it does not
        // change while the screen stays open.
        binding.includeHeader.tvGreetingTime.text = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 4..10 -> "Selamat pagi"
            in 11..14 -> "Selamat siang"
            in 15..17 -> "Selamat sore"
            else -> "Selamat malam"
        }
        // Falls back to the role when the job title is blank.
        binding.includeHeader.tvRoleBadge.text = prefs.jobTitle.ifBlank { userRole }
        binding.tvServerStatus.text = prefs.dsBillingUrl
        setupHeaderBrandLogo()
        updateThemeToggleIcon()
        binding.ivHeaderProfileAvatar.setOnClickListener {
            val sheet = ProfileAndSettingsBottomSheet()
            // The sheet can change the theme, so it reports back to keep the header icon in step.
            sheet.onThemeChangedListener = { updateThemeToggleIcon() }
            sheet.show(supportFragmentManager, ProfileAndSettingsBottomSheet.TAG)
        }
        // One listener serves both buttons; after a save only the device list reloads, and it
        // skips the cache.
        val openServerConfig = View.OnClickListener {
            ServerConfigDialog(onSaved = { loadDevices(forceRefresh = true) }).show(supportFragmentManager, ServerConfigDialog.TAG)
        }
        binding.btnServerConfig.setOnClickListener(openServerConfig)
        binding.btnConnectNow.setOnClickListener(openServerConfig)
        val openNotifications = View.OnClickListener {
            NotificationsBottomSheet(onNotificationsChanged = { refreshNotificationBadge() })
                .show(supportFragmentManager, NotificationsBottomSheet.TAG)
        }
        binding.btnNotificationContainer.setOnClickListener(openNotifications)
        binding.btnNotifications.setOnClickListener(openNotifications)
        binding.btnActionNotifications.setOnClickListener(openNotifications)
        binding.btnThemeToggle.setOnClickListener {
            // Toggles only between YES and NO; any other stored mode goes to YES on the first tap.
            // The mode is saved before it is applied.
            val newMode = if (prefs.themeMode == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.MODE_NIGHT_NO
            } else {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            prefs.themeMode = newMode
            CalvaTraApp.applyTheme(newMode)
            updateThemeToggleIcon()
        }
    }

    private fun updateThemeToggleIcon() {
        val isDark = prefs.themeMode == AppCompatDelegate.MODE_NIGHT_YES
        // The icon shows the mode a tap would switch to: in dark mode it shows the light icon.
        binding.btnThemeToggle.setImageResource(if (isDark) R.drawable.ic_theme_light else R.drawable.ic_theme_dark)
    }

    internal fun setupHeaderBrandLogo() {
        val brand = prefs.brandName
        binding.tvHeaderBrandName.text = brand
        binding.tvAppTitle.text = brand
        // Exactly one of the two logos is visible; the brand logo's image is not loaded here.
        val hasLogo = !prefs.brandLogoUrl.isNullOrBlank()
        binding.ivDsBillingBrandLogo.visibility = if (hasLogo) View.VISIBLE else View.GONE
        binding.ivGenieLogo.visibility = if (hasLogo) View.GONE else View.VISIBLE
    }

    private fun setupRoleVisibility() {
        val isReseller = prefs.isReseller
        val isTech = userRole == "TECHNICIAN"
        // Local helper so each line reads as one visibility rule.
        fun View.shown(show: Boolean) { visibility = if (show) View.VISIBLE else View.GONE }
        binding.includeHeader.layoutResellerHeroRow.shown(isReseller)
        binding.includeHeader.layoutResellerCustomerSummary.shown(isReseller)
        binding.includeHeader.layoutResellerIncomeSummary.shown(isReseller)
        binding.includeQuickActions.layoutTechnicianHome.shown(isTech)
        // Technicians are refused on the customer screens, so their entries are hidden.
        binding.btnActionCustomers.shown(!isTech)
        binding.cardStatCustomers.shown(!isTech)
        binding.btnAddNewCustomerTop.shown(!isTech)
        // Payroll and attendance entries are hidden for resellers.
        binding.btnActionPayroll.shown(!isReseller)
        binding.btnActionAttendance.shown(!isReseller)
        // The ACS source needs the ACS permission; without it only the OLT/ONU list is offered.
        val canAcs = prefs.hasPermission("acs.view")
        // Only ever forces "oltonu"; this runs once in onCreate before the first load, so that
        // load already uses the allowed source.
        if (!canAcs) deviceSource = "oltonu"
        binding.tabSourceCalvaTra.shown(canAcs)
        // Evaluated once here; saving a server in ServerConfigDialog does not re-run it.
        binding.cardPromoBanner.shown(!prefs.hasConfiguredServer)
    }

    // ── Dashboard actions ──

    private fun setupDashboardActions() {
        binding.btnActionPayroll.setOnClickListener {
            // showPayrollHistory suspends, so it runs in the activity's lifecycle scope.
            lifecycleScope.launch { showPayrollHistory(api, this@MainActivity) }
        }
        // Selecting the nav item triggers the bar's listeners, which show the devices page.
        binding.cardKpi3.setOnClickListener { binding.bottomNavigation.selectedItemId = R.id.nav_devices }
        binding.cardStatOnts.setOnClickListener { binding.bottomNavigation.selectedItemId = R.id.nav_devices }
        // The customers page has no nav item, so it is shown directly while the bar keeps its
        // selection; reselecting that item brings its page back.
        binding.cardStatCustomers.setOnClickListener { showPage(R.id.layoutCustomers) }
        // All three installation entries go through the same gate.
        binding.btnActionProvision.setOnClickListener { checkAndLaunchInstallation() }
        binding.btnQuickActionPsb.setOnClickListener { checkAndLaunchInstallation() }
        binding.includeQuickActions.cardTechMenuInstalasi.setOnClickListener { checkAndLaunchInstallation() }
        binding.btnQuickActionWeb.setOnClickListener { startActivity(Intent(this, WebPortalActivity::class.java)) }
    }

    // ── Device page ──

    private fun setupDeviceList() {
        // ACS devices open the detail screen by their id, every other source by serial number. A
        // summon disables its button and relabels it before launching, so a second tap cannot
        // start another summon.
        adapter = DeviceAdapter(
            onItemClick = { dev ->
                startActivity(Intent(this, DeviceDetailActivity::class.java)
                    .putExtra(DeviceDetailActivity.EXTRA_DEVICE_ID, if (dev.dataSource == "calvatra") dev.id else dev.serialNumber)
                    .putExtra(DeviceDetailActivity.EXTRA_DEVICE_MODEL, dev.productClass))
            },
            onSummonClick = { device, button ->
                button.isEnabled = false
                button.text = "⏳ Summon..."
                lifecycleScope.launch { SummonDeviceCoroutine(this@MainActivity, device, button).run() }
            },
            onTagClick = { tag -> selectTag(tag) }
        )
        binding.rvDevices.layoutManager = LinearLayoutManager(this)
        binding.rvDevices.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { loadDevices(forceRefresh = true) }
        // Each keystroke re-filters the in-memory list; no network call is made.
        binding.etSearch.addTextChangedListener(afterTextChanged { applyDeviceFilters() })
        // The total card clears the status and ODP filters but keeps the tag filter and the search
        // text; the other three cards keep the ODP filter.
        binding.cardTotal.setOnClickListener { statusFilter = "ALL"; odpFilter = null; applyDeviceFilters() }
        binding.cardOnline.setOnClickListener { statusFilter = "ONLINE"; applyDeviceFilters() }
        binding.cardOffline.setOnClickListener { statusFilter = "OFFLINE"; applyDeviceFilters() }
        binding.cardBadRx.setOnClickListener { statusFilter = "BAD_RX"; applyDeviceFilters() }
        binding.btnSortFilter.setOnClickListener {
            // One sort button serves two pages and picks by whether the customers page is visible;
            // on the dashboard it opens the device sort.
            if (binding.layoutCustomers.visibility == View.VISIBLE) showCustomerSortDialog() else showDeviceSortDialog()
        }
        binding.btnFilterOutage.setOnClickListener {
            // Filters to the first outage's ODP; with no outage this sets null, which clears the
            // ODP filter.
            odpFilter = currentOutages().firstOrNull()?.odpName
            applyDeviceFilters()
        }
        binding.tabSourceCalvaTra.setOnClickListener { switchSource("calvatra") }
        binding.tabSourceOltOnu.setOnClickListener { switchSource("oltonu") }
        // Hidden until showDevices finds an outage.
        binding.cardOdpOutageAlert.visibility = View.GONE
    }

    private fun switchSource(source: String) {
        // Tapping the current tab does nothing. A switch clears the tag and ODP filters but keeps
        // status, search and sort, and bypasses the cache.
        if (deviceSource == source) return
        deviceSource = source
        tagFilter = null
        odpFilter = null
        loadDevices(forceRefresh = true)
    }

    /**
     * Loads the device list of the chosen source. Without [forceRefresh] the cached list is shown
     * first; a fresh load replaces it and the cache.
     */
    internal fun loadDevices(forceRefresh: Boolean = false) {
        // The cache is read only when the load is not forced, nothing is shown yet and the stored
        // JSON is not blank. The TypeToken gives Gson the generic list type.
        if (!forceRefresh && allDevices.isEmpty() && prefs.cachedDevicesJson.isNotBlank()) {
            try {
                val cached: List<DeviceItem> = Gson().fromJson(prefs.cachedDevicesJson, object : TypeToken<List<DeviceItem>>() {}.type)
                showDevices(cached)
            } catch (e: Exception) {
                // A broken cache is ignored; the fresh load below replaces it.
            }
        }
        // Shown whether or not cached rows were just displayed.
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = fetchDevices()
            // Stops the swipe indicator whatever the outcome.
            binding.swipeRefresh.isRefreshing = false
            result.onSuccess { devices ->
                prefs.cachedDevicesJson = Gson().toJson(devices)
                showDevices(devices)
                // The rows are enriched one by one; the progress bar stays until the last one.
                devices.forEach { updateDeviceDiagnostics(api, it) }
            }
            // Reached after the success branch, diagnostics included, or at once on failure.
            binding.progressBar.visibility = View.GONE
            result.onFailure { e ->
                binding.tvEmptyMessage.text = "Gagal memuat perangkat: ${e.message}"
                // On failure the empty layout appears only if nothing is shown; otherwise cached
                // or earlier rows stay and only the message text changes.
                if (allDevices.isEmpty()) binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The billing search asks for at most 500 ONUs; Result.map converts only a success and passes
     * a failure through unchanged.
     */
    private suspend fun fetchDevices(): Result<List<DeviceItem>> =
        if (deviceSource == "calvatra") nbiService.getDevices()
        else api.searchDevices(limit = 500, query = null, status = null, oltId = null, ponPortId = null, source = null)
            .map { list -> list.map { onuToDeviceItem(it) } }

    private fun onuToDeviceItem(onu: DsBillingOnuDevice): DeviceItem {
        // A non-null is_online wins; otherwise either status field matching "online"
        // case-insensitively counts, and null fields count as offline.
        val online = onu.is_online ?: (onu.status.equals("online", true) || onu.status_label.equals("ONLINE", true))
        // Fallback chains pick the first non-null field, e.g. model, then product_class, then
        // "ONT". dataSource defaults to "olt", so these rows open the detail screen by serial
        // number.
        return DeviceItem(
            id = onu.serial_number,
            serialNumber = onu.serial_number,
            productClass = onu.model ?: onu.product_class ?: "ONT",
            manufacturer = onu.manufacturer ?: onu.vendor ?: "-",
            pppoeUsername = onu.pppoe_username ?: "-",
            customerName = onu.customer_name,
            ssid = onu.primary_ssid ?: onu.wifi_ssid ?: "-",
            rxPower = onu.rx_power_dbm ?: onu.rx_power,
            lastInform = onu.last_seen_at,
            isOnline = online,
            odpName = onu.odp_name,
            onuId = onu.id,
            statusLabel = onu.status_label,
            macAddress = onu.mac_address,
            ipAddress = onu.ip_address,
            oltPon = onu.olt_pon,
            branchName = onu.branch_name,
            txPower = onu.tx_power_dbm ?: onu.tx_power,
            rxTxPowerFormatted = onu.rx_tx_power,
            oltId = onu.olt_id,
            oltName = onu.olt_name,
            dataSource = onu.data_source ?: "olt"
        )
    }

    private fun showDevices(devices: List<DeviceItem>) {
        // The counters count the full list, not the filtered one; online plus offline equals the
        // total, and bad RX is counted regardless of online state.
        allDevices = devices
        binding.tvTotalCount.text = devices.size.toString()
        binding.tvOnlineCount.text = devices.count { it.isOnline }.toString()
        binding.tvOfflineCount.text = devices.count { !it.isOnline }.toString()
        binding.tvBadRxCount.text = devices.count { isBadRx(it) }.toString()
        binding.tvStatOntsCount.text = devices.size.toString()
        buildTagChips()
        updateOutageAlert()
        applyDeviceFilters()
    }

    /**
     * Bad means strictly below −27.0 dBm: −27.5 is bad, −27.0 is not, and a missing reading never
     * is.
     */
    private fun isBadRx(d: DeviceItem) = d.rxPower != null && d.rxPower < -27.0

    /** ODPs with two or more modems, all offline. */
    private fun currentOutages(): List<OdpOutageAlert> =
        allDevices.filter { !it.odpName.isNullOrBlank() }.groupBy { it.odpName!! }.map { (odp, list) ->
            OdpOutageAlert(odp, list.size, list.count { !it.isOnline }, list.filter { !it.isOnline }.map { it.pppoeUsername })
        }.filter { it.isOutage }

    private fun updateOutageAlert() {
        val outages = currentOutages()
        if (outages.isEmpty()) {
            binding.cardOdpOutageAlert.visibility = View.GONE
            return
        }
        // Only the first outage is described even when several exist, matching the ODP the outage
        // button filters to.
        val first = outages.first()
        binding.cardOdpOutageAlert.visibility = View.VISIBLE
        binding.tvOutageTitle.text = "Gangguan Massal: ${first.odpName}"
        binding.tvOutageDesc.text = "${first.offlineModems} dari ${first.totalModems} modem offline: ${first.affectedUsernames.joinToString(", ")}"
    }

    private fun buildTagChips() {
        // Rebuilt on every showDevices; each chip's checked state is restored from tagFilter.
        binding.chipGroupTags.removeAllViews()
        val tags = allDevices.flatMap { it.tags }.distinct().sorted()
        binding.scrollTagsFilter.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        tags.forEach { tag ->
            binding.chipGroupTags.addView(Chip(this).apply {
                text = tag
                isCheckable = true
                isChecked = tag == tagFilter
                // Tapping the checked chip clears the tag filter.
                setOnClickListener { selectTag(if (tagFilter == tag) null else tag) }
            })
        }
    }

    private fun selectTag(tag: String?) {
        tagFilter = tag
        // Syncs every chip, which also covers tag taps coming from the adapter; the cast holds
        // because buildTagChips adds only Chips.
        for (i in 0 until binding.chipGroupTags.childCount) {
            val chip = binding.chipGroupTags.getChildAt(i) as Chip
            chip.isChecked = chip.text.toString() == tag
        }
        applyDeviceFilters()
    }

    private fun applyDeviceFilters() {
        // The query is trimmed and lowercased and matches as a substring of any non-null field
        // among serial, PPPoE username, customer, model and IP.
        val query = binding.etSearch.text?.toString()?.trim()?.lowercase() ?: ""
        var list = allDevices.filter { d ->
            val matchesQuery = query.isEmpty() || listOfNotNull(d.serialNumber, d.pppoeUsername, d.customerName, d.productClass, d.ipAddress)
                .any { it.lowercase().contains(query) }
            val matchesStatus = when (statusFilter) {
                "ONLINE" -> d.isOnline
                "OFFLINE" -> !d.isOnline
                "BAD_RX" -> isBadRx(d)
                else -> true
            }
            // All filters must pass together.
            matchesQuery && matchesStatus && (tagFilter == null || d.tags.contains(tagFilter)) &&
                (odpFilter == null || d.odpName == odpFilter)
        }
        // Sorting runs after filtering; with no sort chosen the fetch order stays.
        deviceSort?.let { list = list.sortedWith(it) }
        adapter.submitList(list)
        // When the filtered list is empty, its message replaces any load-failure text.
        binding.layoutEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isEmpty()) binding.tvEmptyMessage.text = "Tidak ada perangkat yang cocok."
    }

    private fun showDeviceSortDialog() {
        val labels = arrayOf("Nama Pelanggan (A-Z)", "Redaman RX (terendah)", "Online Dahulu", "Inform Terakhir (terbaru)")
        // Indexes line up with the labels, so the chosen item's index picks its comparator.
        val comparators = listOf(
            DeviceCustomerNameComparator(),
            DeviceRxPowerComparator(),
            DeviceOnlineDescendingComparator(),
            DeviceLastInformDescendingComparator()
        )
        MaterialAlertDialogBuilder(this)
            .setTitle("Urutkan Perangkat")
            .setItems(labels) { _, which ->
                deviceSort = comparators[which]
                applyDeviceFilters()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // ── Customers page ──

    private fun setupCustomersPage() {
        // Starts empty; filterCustomers fills it through submitList.
        customerAdapter = CustomerAdapter(customers = emptyList())
        binding.rvCustomersList.layoutManager = LinearLayoutManager(this)
        binding.rvCustomersList.adapter = customerAdapter
        // Calls the member overload, which launches the api-taking loadCustomers.
        binding.swipeRefreshCustomers.setOnRefreshListener { loadCustomers() }
        binding.etCustomerSearch.addTextChangedListener(afterTextChanged { filterCustomers(it) })
        binding.btnAddNewCustomerTop.setOnClickListener {
            lifecycleScope.launch { AddCustomerDialogCoroutine(api, this@MainActivity).run() }
        }
    }

    /** Reloads the customers page; the add-customer dialog calls this after a save. */
    internal fun loadCustomers() {
        // The argument selects the other loadCustomers function, not this one, so this is not
        // recursion.
        lifecycleScope.launch { loadCustomers(api) }
    }

    internal fun filterCustomers(query: String) {
        val q = query.trim().lowercase()
        // Same substring matching as the device search, over name, code, phone, address and
        // service username; the result is always sorted.
        val list = allCustomers.filter { c ->
            q.isEmpty() || listOfNotNull(c.name, c.code, c.phone, c.address, c.service?.username)
                .any { it.lowercase().contains(q) }
        }.sortedWith(customerSort)
        customerAdapter.submitList(list)
        binding.tvStatCustomersCount.text = allCustomers.size.toString()
        binding.layoutEmptyCustomers.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showCustomerSortDialog() {
        val labels = arrayOf("Nama (A-Z)", "Nama (Z-A)", "ID Terlama", "ID Terbaru")
        val comparators = listOf(CustomerNameComparator(), CustomerNameDescendingComparator(), CustomerIdComparator(), CustomerIdDescendingComparator())
        MaterialAlertDialogBuilder(this)
            .setTitle("Urutkan Pelanggan")
            .setItems(labels) { _, which ->
                customerSort = comparators[which]
                // Re-runs with the current search text so the query survives a sort change.
                filterCustomers(binding.etCustomerSearch.text?.toString() ?: "")
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // ── Installation gate (PSB) ──

    /** Loads the assigned installation orders behind a progress dialog, then opens the wizard or says why not. */
    internal fun checkAndLaunchInstallation() {
        // Cannot be cancelled and is not dismissed here; the suspend call receives it.
        val progressDialog = ProgressDialog(this).apply {
            setMessage("Memeriksa SPK instalasi yang ditugaskan...")
            setCancelable(false)
            show()
        }
        lifecycleScope.launch { checkInstallationWorkOrders(api, progressDialog) }
    }

    /** Several assigned installation orders: the picked one opens the wizard with the same extras as a single order. */
    internal fun showSelectPsbWorkOrderDialog(orders: List<DsBillingWorkOrder>) {
        // The picked order is passed straight to startProvisionWizard.
        SelectPsbWorkOrderDialog.show(supportFragmentManager, orders) { startProvisionWizard(it) }
    }

    // ── Pages and bottom navigation ──

    private fun showPage(page: Int) {
        // Exactly one page is visible for the three known ids; any other id hides all three. The
        // customers page is keyed by its layout id, not a menu id.
        binding.layoutDashboard.visibility = if (page == R.id.nav_home) View.VISIBLE else View.GONE
        binding.layoutDevices.visibility = if (page == R.id.nav_devices) View.VISIBLE else View.GONE
        binding.layoutCustomers.visibility = if (page == R.id.layoutCustomers) View.VISIBLE else View.GONE
    }

    private fun setupBottomNavigation() {
        // Set before the listeners are attached, so it triggers no callback; onCreate then calls
        // showPage itself.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> { showPage(R.id.nav_home); true }
                R.id.nav_devices -> { showPage(R.id.nav_devices); true }
                // Returns false so Settings never becomes the selected item and the current page
                // stays.
                R.id.nav_settings -> { startActivity(Intent(this, SettingsActivity::class.java)); false }
                else -> false
            }
        }
        // The selected item tapped again (or selected again by onNewIntent) shows its page, e.g. back from the customers page.
        binding.bottomNavigation.setOnItemReselectedListener { item ->
            if (item.itemId == R.id.nav_home || item.itemId == R.id.nav_devices) showPage(item.itemId)
        }
    }

    /**
     * Adapts a plain callback to TextWatcher; only afterTextChanged forwards, and a null Editable
     * arrives as "".
     */
    private fun afterTextChanged(onChange: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString() ?: "")
    }

    /** Openers of the device and ACS screens: the CPE list, the OLT/ONU lists, the reseller network browser and the voice assistant. */
    private fun setupDeviceOpeners() {
        binding.btnQuickActionCalvaTra.setOnClickListener { startActivity(Intent(this, CalvaTraActivity::class.java)) }
        binding.includeQuickActions.cardTechMenuPerangkat.setOnClickListener { startActivity(Intent(this, DeviceActivity::class.java)) }
        binding.btnQuickActionOdp.setOnClickListener {
            // Replaced by the census listener for non-resellers, since setupWorkOrderOpeners runs
            // later.
            com.calvatra.client.ui.dialog.ResellerNetworkBottomSheet().show(supportFragmentManager, "ResellerNetworkBottomSheet")
        }
        // The label is set in code, so the layout's text for this slot is not shown.
        binding.tvQuickAction8.text = "Asisten Suara"
        binding.btnQuickAction8.setOnClickListener {
            // The sheet gets allDevices as it stands at the tap; its callback forces a fresh load.
            com.calvatra.client.ui.dialog.VoiceAssistBottomSheet(allDevices) { loadDevices(forceRefresh = true) }
                .show(supportFragmentManager, "VoiceAssistBottomSheet")
        }
    }

    private fun setupNetworkOpeners() {
        binding.btnQuickActionSpeedtest.setOnClickListener { startActivity(Intent(this, SpeedtestActivity::class.java)) }
        binding.btnQuickActionUserOnline.setOnClickListener { startActivity(Intent(this, UserOnlineActivity::class.java)) }
        binding.btnActionMap.setOnClickListener { startActivity(Intent(this, NetworkMapActivity::class.java)) }
        binding.btnQuickActionMap.setOnClickListener { startActivity(Intent(this, NetworkMapActivity::class.java)) }
        // An item's own click listener answers before the bar's selection listener, so the other
        // items keep theirs.
        binding.bottomNavigation.menu.findItem(R.id.nav_map).setOnMenuItemClickListener {
            // Returning true consumes the click, so the bar's selection listener never sees
            // nav_map.
            startActivity(Intent(this, NetworkMapActivity::class.java))
            true
        }
    }

    /** Customers, unpaid invoices from the KPI card and vouchers on the first quick-action slot. */
    private fun setupCustomerOpeners() {
        binding.btnActionCustomers.setOnClickListener { startActivity(Intent(this, CustomerActivity::class.java)) }
        binding.cardKpi4.setOnClickListener {
            // Opens unpaid invoices only while the card's label reads exactly this text; with any
            // other label the tap does nothing.
            if (binding.tvKpi4Label.text.toString() == "Tagihan Belum Lunas") {
                startActivity(Intent(this, InvoicesActivity::class.java).putExtra("filter", "UNPAID"))
            }
        }
        binding.tvQuickAction1.text = "Voucher"
        binding.btnQuickAction1.setOnClickListener { startActivity(Intent(this, VoucherActivity::class.java)) }
    }

    /** Work orders and the quick sheet, offline sync, swap, dismantle, census. */
    private fun setupWorkOrderOpeners() {
        val quick = binding.includeQuickActions
        // Maintenance opens the same screen with the "initial_tab" extra set.
        quick.cardTechMenuWo.setOnClickListener { startActivity(Intent(this, WorkOrderActivity::class.java)) }
        quick.cardTechMenuPerawatan.setOnClickListener {
            startActivity(Intent(this, WorkOrderActivity::class.java).putExtra("initial_tab", "MAINTENANCE"))
        }
        binding.btnActionWorkOrders.setOnClickListener {
            com.calvatra.client.ui.dialog.WorkOrdersBottomSheet().show(supportFragmentManager, com.calvatra.client.ui.dialog.WorkOrdersBottomSheet.TAG)
        }
        binding.btnActionSync.setOnClickListener {
            // After a sync, everything on the dashboard reloads.
            com.calvatra.client.ui.dialog.OfflineSyncBottomSheet { refreshAll() }.show(supportFragmentManager, com.calvatra.client.ui.dialog.OfflineSyncBottomSheet.TAG)
        }
        val swap = View.OnClickListener { startActivity(Intent(this, SwapOntActivity::class.java)) }
        binding.btnActionSwap.setOnClickListener(swap)
        binding.btnQuickActionSwapOnt.setOnClickListener(swap)
        binding.btnActionDismantle.setOnClickListener { startActivity(Intent(this, DismantleActivity::class.java)) }
        binding.btnQuickActionDismantleOnt.setOnClickListener {
            com.calvatra.client.ui.dialog.DismantleBottomSheet { loadDevices(forceRefresh = true) }.show(supportFragmentManager, "DismantleBottomSheet")
        }
        // Staff record an ONU census from the ODP shortcut; resellers keep their network browser.
        if (userRole != "RESELLER") {
            // Replaces the listener set in setupDeviceOpeners.
            binding.btnQuickActionOdp.setOnClickListener { startActivity(Intent(this, CensusActivity::class.java)) }
        }
    }

    // ── Inventory, attendance, payroll, reports, tickets and the control center ──

    private fun setupOperationsOpeners() {
        // Shows any dialog fragment under the given tag on this activity's fragment manager.
        val showSheet = { sheet: androidx.fragment.app.DialogFragment, tag: String -> sheet.show(supportFragmentManager, tag) }
        val attendance = View.OnClickListener {
            val sheet = com.calvatra.client.ui.dialog.AttendanceBottomSheet()
            // The header's shift button and the attendance action share this sheet; an update
            // reloads everything.
            sheet.onAttendanceUpdated = { refreshAll() }
            showSheet(sheet, com.calvatra.client.ui.dialog.AttendanceBottomSheet.TAG)
        }
        binding.btnActionAttendance.setOnClickListener(attendance)
        binding.includeHeader.btnShiftAction.setOnClickListener(attendance)

        binding.btnActionInventory.setOnClickListener { startActivity(Intent(this, InventoryActivity::class.java)) }
        binding.includeQuickActions.cardTechMenuInventory.setOnClickListener {
            showSheet(com.calvatra.client.ui.dialog.InventoryBottomSheet(), com.calvatra.client.ui.dialog.InventoryBottomSheet.TAG)
        }

        val reports = View.OnClickListener { startActivity(Intent(this, OperationalReportsActivity::class.java)) }
        binding.btnActionReports.setOnClickListener(reports)
        binding.tvBtnSeeAllActivities.setOnClickListener(reports)
        binding.includeQuickActions.cardTechMenuLaporan.setOnClickListener {
            showSheet(com.calvatra.client.ui.dialog.OperationalReportsBottomSheet(), com.calvatra.client.ui.dialog.OperationalReportsBottomSheet.TAG)
        }

        // KPI 1 is "Tugas Lapangan" (active work orders) for administrators; supervisors open the
        // workforce control center from it.
        if (userRole in setOf("ADMINISTRATOR", "SUPERADMIN", "MANAGER", "NOC")) {
            // Only these four roles get a listener on KPI 1 from this method.
            binding.cardKpi1.setOnClickListener { showSheet(com.calvatra.client.ui.dialog.ControlCenterBottomSheet(), "ControlCenterBottomSheet") }
        }
        // A reseller's revenue and commission: the header's income summary and KPI 2 ("Omzet Layanan").
        val revenue = View.OnClickListener { startActivity(Intent(this, RevenueReportActivity::class.java)) }
        binding.includeHeader.layoutResellerIncomeSummary.setOnClickListener(revenue)
        // The two KPI 2 branches exclude each other because RESELLER is in the excluded set;
        // administrators and superadmins get no KPI 2 listener here.
        if (userRole == "RESELLER") binding.cardKpi2.setOnClickListener(revenue)
        // KPI 2 is "Tiket Gangguan" for every role but administrators and resellers.
        if (userRole !in setOf("ADMINISTRATOR", "SUPERADMIN", "RESELLER")) {
            binding.cardKpi2.setOnClickListener { startActivity(Intent(this, TicketsActivity::class.java)) }
        }
        // A tap on the payroll action shows the slip list dialog; a long press opens the payroll screen.
        binding.btnActionPayroll.setOnLongClickListener {
            startActivity(Intent(this, PayrollActivity::class.java))
            true
        }
    }
}

/** Reseller extras after the revenue KPIs: the unpaid-invoice KPI card. */
suspend fun loadDashboardExtras(apiService: DsBillingApiService, activity: MainActivity) {
    // Only delegates to the same KPI refresh refreshAll uses for other roles.
    activity.refreshInvoiceKpi(apiService)
}

/**
 * A short label for sub-lines, such as 2,500,000 → "Rp 2.5 jt" and 12,345 → "Rp 12 rb". Anything
 * below 1,000, including negatives, is printed in full.
 */
fun Context.formatCompactRupiah(amount: Double): String {
    // Only the below-1,000 branch uses this Indonesian formatter; the others use Locale.US, so the
    // decimal mark is a dot.
    val format = NumberFormat.getIntegerInstance(Locale("id", "ID"))
    return when {
        // Example: 1,500,000,000 → "Rp 1.5 M". Rounding happens inside a tier: 999,999 gives
        // 999.999, which prints as "Rp 1000 rb", not "jt".
        amount >= 1_000_000_000 -> "Rp ${String.format(Locale.US, "%.1f M", amount / 1_000_000_000)}"
        amount >= 1_000_000 -> "Rp ${String.format(Locale.US, "%.1f jt", amount / 1_000_000)}"
        amount >= 1_000 -> "Rp ${String.format(Locale.US, "%.0f rb", amount / 1_000)}"
        else -> "Rp ${format.format(amount.toLong())}"
    }
}

/**
 * Each field is trimmed and lowercased, with null read as empty, so the prefix checks ignore case
 * and surrounding spaces; a match on any single field is enough.
 */
fun Context.isGuestVoucherInvoice(inv: DsBillingInvoiceItem): Boolean {
    val name = inv.customer_name?.trim()?.lowercase() ?: ""
    val code = inv.customer_code?.trim()?.lowercase() ?: ""
    val pppoe = inv.pppoe_username?.trim()?.lowercase() ?: ""
    val invNum = inv.invoice_number?.trim()?.lowercase() ?: ""

    return name.startsWith("guest") ||
           name.startsWith("tamu") ||
           name.startsWith("voucher") ||
           code.startsWith("") ||
           code.startsWith("") ||
           code.startsWith("guest-") ||
           pppoe.startsWith("") ||
           pppoe.startsWith("") ||
           pppoe.startsWith("guest-") ||
           invNum.startsWith("") ||
           invNum.startsWith("")
}

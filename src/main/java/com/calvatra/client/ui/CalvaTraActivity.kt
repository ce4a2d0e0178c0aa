/*
 * Loads every device from CalvaTraNbiService into a cached list, shows the ACS status and the
 * total, online and offline counts, and lists the devices that match the search box. onCreate
 * wires the adapter and listeners and starts the first loadCpes. Each load replaces devices and
 * ends in showFiltered. Every keystroke calls showFiltered alone, which filters the cached list
 * without a network call.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityCalvatraBinding
import com.calvatra.client.ui.adapter.DeviceAdapter
import kotlinx.coroutines.launch

/**
 * The ACS (CalvaTra) CPE list: every device the ACS manages, with search and the total, online
 * and offline counts; a row opens DeviceDetailActivity.
 */
class CalvaTraActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCalvatraBinding
    private lateinit var prefs: AppPreferences
    private lateinit var nbiService: CalvaTraNbiService
    private lateinit var adapter: DeviceAdapter
    /**
     * The whole last-loaded list; searching filters a copy of it and never changes it.
     */
    private var devices: List<DeviceItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalvatraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = AppPreferences(this)
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)
        binding.tvAcsServerName.text = "CalvaTra ACS"
        // Shows only the host of the stored URL; when Uri finds no host, as with a value that has
        // no scheme, the raw string is shown instead.
        binding.tvAcsServerHost.text = Uri.parse(prefs.dsBillingUrl).host ?: prefs.dsBillingUrl

        // A tapped row opens the detail screen with the device id and product class as extras.
        adapter = DeviceAdapter(onItemClick = { dev ->
            startActivity(Intent(this, DeviceDetailActivity::class.java)
                .putExtra(DeviceDetailActivity.EXTRA_DEVICE_ID, dev.id)
                .putExtra(DeviceDetailActivity.EXTRA_DEVICE_MODEL, dev.productClass))
        })
        binding.rvCpeList.layoutManager = LinearLayoutManager(this)
        binding.rvCpeList.adapter = adapter

        binding.btnBack.setOnClickListener { finish() }
        binding.btnRefreshAcs.setOnClickListener { loadCpes() }
        binding.swipeRefreshCpe.setOnRefreshListener { loadCpes() }
        binding.etSearchCpe.doAfterTextChanged { showFiltered() }
        // Clearing the text fires doAfterTextChanged, so the full list comes back and the clear
        // button hides.
        binding.btnClearSearchCpe.setOnClickListener { binding.etSearchCpe.setText("") }

        loadCpes()
    }

    private fun loadCpes() {
        binding.swipeRefreshCpe.isRefreshing = true
        lifecycleScope.launch {
            val result = nbiService.getDevices()
            binding.swipeRefreshCpe.isRefreshing = false
            // On failure the list is emptied, so the counts read 0 and the empty state shows
            // instead of stale rows.
            result.onSuccess { list ->
                devices = list
                setStatus("ONLINE", R.color.status_online)
            }.onFailure { err ->
                devices = emptyList()
                setStatus("OFFLINE: ${err.localizedMessage}", R.color.status_offline)
            }
            // Counts come from the full list, not the search result: 10 devices with 7 online show
            // 10, 7 and 3 whatever is typed.
            binding.tvTotalCpeCount.text = devices.size.toString()
            binding.tvOnlineCpeCount.text = devices.count { it.isOnline }.toString()
            binding.tvOfflineCpeCount.text = devices.count { !it.isOnline }.toString()
            showFiltered()
        }
    }

    private fun setStatus(text: String, colorRes: Int) {
        binding.tvAcsStatusBadge.text = text
        binding.tvAcsStatusBadge.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /** Devices whose serial, customer, PPPoE user, SSID or model contains the search text. */
    private fun showFiltered() {
        val q = binding.etSearchCpe.text?.toString()?.trim().orEmpty()
        binding.btnClearSearchCpe.visibility = if (q.isEmpty()) View.GONE else View.VISIBLE
        // An empty or blank query keeps every device; otherwise a device is kept when any of the
        // five fields contains the text, ignoring case, and null fields never match.
        val shown = devices.filter { d ->
            q.isEmpty() || listOf(d.serialNumber, d.customerName, d.pppoeUsername, d.ssid, d.productClass)
                .any { it?.contains(q, ignoreCase = true) == true }
        }
        adapter.submitList(shown)
        binding.layoutEmptyCpe.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }
}

/*
 * Shows a list of online sessions fetched from a billing API, filtered by type tab and search
 * text, and lets the user disconnect one. onCreate builds the API client from stored preferences.
 * setupUI then wires the refresh gesture, the tab chips, the debounced search and the clear
 * button, and each of these ends in loadSessions. loadSessions reads the shared activeTab and
 * currentSearch fields when it runs and uses loadGeneration so that only the newest request
 * updates the screen. Tapping a session opens a confirmation dialog, and executeKick then calls
 * the API and reloads the list on success.
 */
package com.calvatra.client.ui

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
import com.calvatra.client.data.model.DsBillingSessionItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getSessions
import com.calvatra.client.data.network.kickSession
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityUserOnlineBinding
import com.calvatra.client.ui.adapter.SessionAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserOnlineActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUserOnlineBinding
    private lateinit var api: DsBillingApiService
    private lateinit var prefs: AppPreferences
    private lateinit var adapter: SessionAdapter

    /**
     * Passed as the category to getSessions and changed only by the chip listener.
     */
    private var activeTab = "all" // "all", "pppoe", "hotspot", "voucher"
    private var currentSearch = ""
    private var searchJob: Job? = null
    /**
     * Incremented by each loadSessions call; a result whose captured id no longer matches is
     * dropped. For example, a tab switch starts load 3 and a search then starts load 4, so if load
     * 3 returns later, 3 != 4 and it is ignored.
     */
    private var loadGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserOnlineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the status bar top inset becomes padding, so content sits below the status bar
            // while the other three sides stay at zero.
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        // URL and token are read once here, so preference changes made later are not seen by this
        // client.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // Must run before loadSessions, because the load callbacks use adapter, which is lateinit
        // and only assigned in setupUI.
        setupUI()
        loadSessions()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Setup RecyclerView
        adapter = SessionAdapter(emptyList()) { session ->
            confirmKickSession(session)
        }
        binding.rvSessions.layoutManager = LinearLayoutManager(this)
        binding.rvSessions.adapter = adapter

        // Refresh Listener
        binding.swipeRefreshSessions.setOnRefreshListener {
            loadSessions()
        }

        // Tabs selection
        binding.chipGroupTabs.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            // When no chip is checked, the listener returns above and keeps the previous tab.
            // Otherwise the first checked id picks the tab, and any other id falls back to "all".
            activeTab = when (checkedIds.first()) {
                R.id.chipTabPppoe -> "pppoe"
                R.id.chipTabHotspot -> "hotspot"
                R.id.chipTabVoucher -> "voucher"
                else -> "all"
            }
            loadSessions()
        }

        // Live Search inputs
        binding.etSearchSession.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString()?.trim() ?: ""
                binding.btnClearSearch.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                
                // Cancelling the pending job means fast typing of "abc" fires one load, 400 ms
                // after the last keystroke. currentSearch changes only when that delay completes.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(400)
                    currentSearch = query
                    loadSessions()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClearSearch.setOnClickListener {
            // setText("") also fires onTextChanged, which schedules a debounced load. The clear
            // button therefore causes an immediate load and another one about 400 ms later.
            binding.etSearchSession.setText("")
            currentSearch = ""
            loadSessions()
        }
    }

    private fun loadSessions() {
        val requestId = ++loadGeneration
        lifecycleScope.launch {
            // The inline spinner stays hidden when the swipe gesture is already showing its own
            // indicator.
            binding.pbLoading.visibility = if (binding.swipeRefreshSessions.isRefreshing) View.GONE else View.VISIBLE

            // A blank query is sent as null; the watcher has already trimmed the text.
            val searchStr = if (currentSearch.isBlank()) null else currentSearch

            val result = api.getSessions(activeTab, searchStr)
            // Only the most recently started load may update the screen.
            if (requestId != loadGeneration) return@launch
            // A stale result returns before touching any view, so clearing the spinner and refresh
            // indicator is left to the newer load.
            result
                .onSuccess { response ->
                    binding.swipeRefreshSessions.isRefreshing = false
                    binding.pbLoading.visibility = View.GONE

                    // Update tab counters
                    val st = response.stats
                    binding.chipTabAll.text = "Semua (${st.total})"
                    binding.chipTabPppoe.text = "PPPoE (${st.pppoe})"
                    binding.chipTabHotspot.text = "Hotspot (${st.hotspot})"
                    binding.chipTabVoucher.text = "Voucher (${st.voucher})"

                    // Update total length card in top bar
                    binding.tvTotalSessionsBadge.text = "${st.total} Online"

                    // Show/Hide empty views
                    val sessions = response.data
                    // The whole list is replaced on each successful load.
                    adapter.submitList(sessions)

                    if (sessions.isEmpty()) {
                        binding.layoutEmptyState.visibility = View.VISIBLE
                        binding.rvSessions.visibility = View.GONE
                    } else {
                        binding.layoutEmptyState.visibility = View.GONE
                        binding.rvSessions.visibility = View.VISIBLE
                    }
                }
                .onFailure { e ->
                    binding.swipeRefreshSessions.isRefreshing = false
                    binding.pbLoading.visibility = View.GONE
                    Toast.makeText(this@UserOnlineActivity, "Gagal memuat sesi: ${e.message}", Toast.LENGTH_SHORT).show()
                    // On failure the previous list stays on screen. The empty state appears only
                    // when the adapter holds no items, such as after a failed first load.
                    if (adapter.itemCount == 0) {
                        binding.layoutEmptyState.visibility = View.VISIBLE
                        binding.rvSessions.visibility = View.GONE
                    }
                }
        }
    }

    private fun confirmKickSession(session: DsBillingSessionItem) {
        // The "user" fallback applies only to the dialog text; the toasts in executeKick insert
        // username directly.
        val userLabel = session.username ?: "user"
        MaterialAlertDialogBuilder(this)
            .setTitle("Putuskan Sesi?")
            .setMessage("Apakah Anda yakin ingin memutuskan sesi untuk user '$userLabel' dari router '${session.router_name}'?")
            .setPositiveButton("Putuskan") { _, _ ->
                executeKick(session)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun executeKick(session: DsBillingSessionItem) {
        lifecycleScope.launch {
            Toast.makeText(this@UserOnlineActivity, "Memutuskan sesi ${session.username}...", Toast.LENGTH_SHORT).show()

            // A false success value still counts as a sent request, so the list is reloaded; on
            // failure the list is left as it was.
            api.kickSession(session.type, session.id)
                .onSuccess { success ->
                    if (success) {
                        Toast.makeText(this@UserOnlineActivity, "Sesi ${session.username} berhasil diputuskan!", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@UserOnlineActivity, "Permintaan putus sesi dikirim ke router.", Toast.LENGTH_SHORT).show()
                    }
                    loadSessions()
                }
                .onFailure { e ->
                    Toast.makeText(this@UserOnlineActivity, "Gagal putuskan sesi: ${e.message}", Toast.LENGTH_LONG).show()
                }
        }
    }
}

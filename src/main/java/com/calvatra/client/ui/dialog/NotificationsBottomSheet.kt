/*
 * Shows the billing notifications in a bottom sheet, using an API service built from the stored
 * URL and token. onViewCreated wires up the list, pull-to-refresh and buttons, then does the first
 * load. Each load fills the adapter, the empty state and the unread subtitle, or shows a toast
 * with the error. Marking one or all notifications read calls the API, reloads on success and
 * fires the optional callback so the host can update its own state.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.data.model.DsBillingNotification
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.markAllNotificationsRead
import com.calvatra.client.data.network.markNotificationRead
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetNotificationsBinding
import com.calvatra.client.ui.adapter.NotificationAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * BottomSheet untuk menampilkan Notifikasi dari DS Billing
 */
class NotificationsBottomSheet(
    private val onNotificationsChanged: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetNotificationsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var apiService: DsBillingApiService
    private lateinit var adapter: NotificationAdapter

    companion object {
        const val TAG = "NotificationsBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = AppPreferences(requireContext())
        // The URL and token are read once for each view creation, so a changed value takes effect
        // only when the view is created again.
        apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // Order matters: setupUI creates the lateinit adapter that loadNotifications submits to.
        setupUI()
        setupListeners()
        loadNotifications()
    }

    private fun setupUI() {
        // Item taps go to markAsRead, which ignores items that are already read.
        adapter = NotificationAdapter { notif ->
            markAsRead(notif)
        }
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.adapter = adapter

        binding.swipeRefreshNotif.setOnRefreshListener {
            loadNotifications()
        }
    }

    private fun setupListeners() {
        binding.btnNotifClose.setOnClickListener {
            dismiss()
        }

        binding.btnMarkAllRead.setOnClickListener {
            markAllAsRead()
        }
    }

    private fun loadNotifications() {
        // The spinner is turned on for both swipe and button-driven reloads. It is turned off
        // before the result is handled, so it stops on success and on failure alike.
        binding.swipeRefreshNotif.isRefreshing = true
        lifecycleScope.launch {
            val result = apiService.getNotifications()
            binding.swipeRefreshNotif.isRefreshing = false

            // The subtitle follows the server's unread count, not the list size. For example, 3
            // gives "3 notifikasi baru belum dibaca" and 0 gives the all-read text.
            result.onSuccess { (unreadCount, notifications) ->
                adapter.submitList(notifications)

                // Tampilkan/sembunyikan layout kosong
                binding.layoutEmptyNotif.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE

                // Update teks subtitle
                binding.tvNotifHeaderSubtitle.text = if (unreadCount > 0) {
                    "$unreadCount notifikasi baru belum dibaca"
                } else {
                    "Semua notifikasi sudah dibaca"
                }
            }
            result.onFailure { err ->
                Toast.makeText(requireContext(), "Gagal memuat notifikasi: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun markAsRead(notif: DsBillingNotification) {
        // Already-read items make no network call.
        if (notif.isRead) return
        lifecycleScope.launch {
            val result = apiService.markNotificationRead(notif.id)
            // On failure nothing is shown and the list is left unchanged. On success the list is
            // reloaded from the server instead of being updated locally.
            result.onSuccess {
                loadNotifications()
                onNotificationsChanged?.invoke()
            }
        }
    }

    private fun markAllAsRead() {
        lifecycleScope.launch {
            // The request is sent even when nothing is unread.
            val result = apiService.markAllNotificationsRead()
            result.onSuccess {
                Toast.makeText(requireContext(), "Seluruh notifikasi ditandai dibaca", Toast.LENGTH_SHORT).show()
                loadNotifications()
                onNotificationsChanged?.invoke()
            }
            result.onFailure { err ->
                Toast.makeText(requireContext(), "Gagal menandai notifikasi: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep a reference to the destroyed view.
        _binding = null
    }
}

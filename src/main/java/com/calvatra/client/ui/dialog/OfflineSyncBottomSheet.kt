/*
 * Lets the user see offline sync status, download fresh bootstrap data and upload the queue of
 * pending offline actions, all from a bottom sheet. onViewCreated builds the preferences, API
 * service and sync manager, then fills the UI and wires the buttons. Each button starts a
 * coroutine in lifecycleScope, shows the progress bar, and disables only its own button until the
 * call returns a Result. On success, each path updates the UI and calls the optional
 * onSyncFinished callback; on failure, it only shows a toast.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingBootstrapData
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.offline.OfflineSyncManager
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetOfflineSyncBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.getBootstrapData

/**
 * Slide-up sheet for offline sync:
 * - View last bootstrap sync timestamp.
 * - Show count of pending offline actions.
 * - Manual "Bootstrap Offline Data" download button.
 * - Manual upload of the pending queue.
 */
class OfflineSyncBottomSheet(private val onSyncFinished: (() -> Unit)? = null) : BottomSheetDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if read outside that span.
     */
    private var _binding: BottomSheetOfflineSyncBinding? = null
    private val binding get() = _binding!!

    /**
     * These lateinit fields are set in onViewCreated before setupUI and setupListeners run, so
     * that order must be kept or reading them throws.
     */
    private lateinit var prefs: AppPreferences
    private lateinit var apiService: DsBillingApiService
    private lateinit var syncManager: OfflineSyncManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOfflineSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = AppPreferences(requireContext())
        // The URL and token are read once when the view is created, so later preference changes
        // apply only when the sheet is opened again.
        apiService = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        syncManager = OfflineSyncManager(requireContext())

        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // A null last sync time falls back to the fixed "never synced" text.
        val lastUpdate = syncManager.getLastSyncTime() ?: "Belum pernah sinkron"
        binding.tvLastBootstrapTime.text = "Terakhir: $lastUpdate"
        
        updatePendingQueueBadge()
    }

    private fun updatePendingQueueBadge() {
        // Runs in a coroutine so getPendingCount can be awaited. For example, a count of 3 shows
        // the warning badge and the upload button, while 0 shows the synced badge and hides the
        // button.
        lifecycleScope.launch {
            val count = syncManager.getPendingCount()
            if (count > 0) {
                binding.tvPendingQueueBadge.text = "⚠️ $count Aksi Belum Dikirim"
                binding.tvPendingQueueBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                binding.tvPendingQueueBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_warning))
                binding.btnUploadPendingQueue.visibility = View.VISIBLE
            } else {
                binding.tvPendingQueueBadge.text = "✅ Semua Data Sinkron"
                binding.tvPendingQueueBadge.setBackgroundResource(R.drawable.bg_badge_online)
                binding.tvPendingQueueBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_online))
                binding.btnUploadPendingQueue.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        binding.btnSyncClose.setOnClickListener { dismiss() }
        
        binding.btnDownloadOfflineData.setOnClickListener {
            downloadBootstrapData()
        }

        binding.btnUploadPendingQueue.setOnClickListener {
            uploadPendingQueue()
        }
    }

    private fun downloadBootstrapData() {
        // The progress bar and disabled button block a second tap while a download is running;
        // both are restored after the call, whether it succeeds or fails.
        binding.pbSyncProgress.visibility = View.VISIBLE
        binding.btnDownloadOfflineData.isEnabled = false

        lifecycleScope.launch {
            val result = apiService.getBootstrapData()
            binding.pbSyncProgress.visibility = View.GONE
            binding.btnDownloadOfflineData.isEnabled = true

            // The cache is saved before the label changes and the callback fires, so the caller is
            // notified only after the new data is stored.
            result.onSuccess { data: DsBillingBootstrapData ->
                syncManager.saveBootstrapCache(data)
                binding.tvLastBootstrapTime.text = "Terakhir: Baru saja"
                Toast.makeText(
                    requireContext(),
                    "Berhasil unduh: ${data.work_orders_count} SPK, ${data.custody_count} Material, ${data.odps_count} ODP. Siap kerja offline!",
                    Toast.LENGTH_LONG
                ).show()
                
                // The callback is invoked only on success; a failed download leaves the caller
                // untouched.
                onSyncFinished?.invoke()
            }
            result.onFailure { err ->
                Toast.makeText(
                    requireContext(),
                    "Gagal unduh data offline: ${err.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun uploadPendingQueue() {
        binding.pbSyncProgress.visibility = View.VISIBLE
        binding.btnUploadPendingQueue.isEnabled = false

        lifecycleScope.launch {
            // The same apiService, with its stored URL and token, is passed to the manager to send
            // the queued actions.
            val result = syncManager.flushQueueToServer(apiService)
            binding.pbSyncProgress.visibility = View.GONE
            binding.btnUploadPendingQueue.isEnabled = true

            result.onSuccess { summary ->
                Toast.makeText(
                    requireContext(),
                    "Sinkronisasi selesai: ${summary.success_count} berhasil, ${summary.failed_count} gagal.",
                    Toast.LENGTH_SHORT
                ).show()
                
                // Re-reads the pending count, so the badge and upload button reflect whatever the
                // flush left in the queue.
                updatePendingQueueBadge()
                onSyncFinished?.invoke()
            }
            result.onFailure { err ->
                Toast.makeText(
                    requireContext(),
                    "Gagal kirim antrean: ${err.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding onto views after its view is
        // destroyed.
        _binding = null
    }

    companion object {
        const val TAG = "OfflineSyncBottomSheet"
    }
}

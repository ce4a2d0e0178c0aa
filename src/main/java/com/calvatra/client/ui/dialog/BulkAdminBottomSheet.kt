/*
 * Shows a searchable list of devices and sends a new admin username and password to each one the
 * user selects, one device after another, through the NBI service. The device list comes from the
 * constructor or, when that is empty, from JSON cached in preferences. The adapter keeps the
 * selection and reports its count back, which drives the labels and the enabled state of the
 * buttons. The apply button first checks the inputs and asks for confirmation. Only then does
 * executeBulk lock the form, loop over the targets with progress updates, report the totals, call
 * onCompleted once and close the sheet.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetBulkAdminBinding
import com.calvatra.client.ui.adapter.BulkDeviceAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The defaults let the fragment be created with no arguments; in that case allDevices starts empty
 * and is filled from the cache in onViewCreated.
 */
class BulkAdminBottomSheet(
    private var allDevices: List<DeviceItem> = emptyList(),
    // Callback dipanggil sekali setelah seluruh antrean bulk selesai.
    private val onCompleted: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetBulkAdminBinding? = null
    // This is valid only between onCreateView and onDestroyView; reading it outside that window
    // throws a NullPointerException because of the !! operator.
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var nbiService: CalvaTraNbiService
    private lateinit var adapter: BulkDeviceAdapter

    companion object {
        const val TAG = "BulkAdminBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetBulkAdminBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = AppPreferences(requireContext())
        val baseUrl = prefs.dsBillingUrl
        val basicToken = prefs.dsBillingToken
        // The service is rebuilt on every onViewCreated, so it uses the URL and token that are
        // stored at that moment.
        nbiService = CalvaTraNbiService(baseUrl, token = basicToken)

        // Muat perangkat dari cache jika kosong
        if (allDevices.isEmpty()) {
            if (prefs.cachedDevicesJson.isNotBlank()) {
                try {
                    val devType = object : TypeToken<List<DeviceItem>>() {}.type
                    val gson = Gson()
                    // Gson returns null for JSON such as a literal null, so the elvis operator
                    // keeps allDevices non-null; any parse exception is swallowed and the list
                    // stays empty.
                    val cachedList: List<DeviceItem>? = gson.fromJson(prefs.cachedDevicesJson, devType)
                    allDevices = cachedList ?: emptyList()
                } catch (e: Exception) {
                    // Cache tidak valid, daftar perangkat tetap kosong
                }
            }
        }

        binding.btnBulkClose.setOnClickListener { dismiss() }

        // Adapter Pilihan Massal
        adapter = BulkDeviceAdapter(allDevices) { selectedCount ->
            updateSelectionUi(selectedCount)
        }
        binding.rvBulkDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBulkDevices.adapter = adapter

        binding.btnToggleSelectAll.setOnClickListener {
            // The comparison uses the full device count, not the filtered one, so the toggle
            // deselects only when every device is selected.
            if (adapter.selectedIds.size == allDevices.size) {
                adapter.deselectAll()
            } else {
                adapter.selectAll()
            }
        }

        binding.etBulkSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The filter runs on every keystroke, and null text is treated as an empty query.
                adapter.filter(s?.toString() ?: "")
            }
        })

        binding.btnApplyBulk.setOnClickListener {
            confirmAndExecuteBulk()
        }
    }

    private fun updateSelectionUi(selectedCount: Int) {
        val totalCount = allDevices.size
        binding.tvBulkSelectionCount.text = "$selectedCount dari $totalCount modem dipilih"
        
        // The totalCount > 0 guard stops an empty list from showing the deselect label. For
        // example, 0 selected out of 0 devices shows "Pilih Semua (0)", and 3 selected out of 5
        // shows "Pilih Semua (5)" with "Terapkan ke 3 Modem Terpilih".
        if (selectedCount == totalCount && totalCount > 0) {
            binding.btnToggleSelectAll.text = "Batal Pilih Semua"
        } else {
            binding.btnToggleSelectAll.text = "Pilih Semua ($totalCount)"
        }
        
        binding.btnApplyBulk.isEnabled = selectedCount > 0
        binding.btnApplyBulk.text = if (selectedCount > 0) "Terapkan ke $selectedCount Modem Terpilih" else "Pilih Minimal 1 Modem"
    }

    private fun confirmAndExecuteBulk() {
        // Both values are trimmed before they are checked. The username, password and selection
        // checks run in that order, and each one returns at the first failure.
        val newUsername = binding.etBulkAdminUser.text.toString().trim()
        val newPassword = binding.etBulkAdminPassword.text.toString().trim()

        if (newUsername.isBlank()) {
            Toast.makeText(context, "Username admin tidak boleh kosong", Toast.LENGTH_SHORT).show()
            return
        }
        if (newPassword.isBlank()) {
            Toast.makeText(context, "Password admin tidak boleh kosong", Toast.LENGTH_SHORT).show()
            return
        }

        val selectedCount = adapter.selectedIds.size
        if (selectedCount == 0) {
            Toast.makeText(context, "Pilih minimal satu modem", Toast.LENGTH_SHORT).show()
            return
        }

        // Dialog Konfirmasi Akhir
        AlertDialog.Builder(requireContext())
            .setTitle("Konfirmasi Ubah Massal")
            .setMessage("Anda akan mengubah akun login administrator pada $selectedCount modem yang dipilih menjadi:\n\n" +
                    "• Username: $newUsername\n" +
                    "• Password: $newPassword\n\n" +
                    "Terapkan sekarang via antrean TR-069?")
            .setPositiveButton("Ya, Terapkan ($selectedCount Modem)") { _, _ ->
                executeBulk(newUsername, newPassword)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun executeBulk(newUsername: String, newPassword: String) {
        val selectedIds = adapter.selectedIds
        // Targets keep the order of allDevices, and any selected id that has no matching device is
        // silently dropped.
        val targetDevices = allDevices.filter { selectedIds.contains(it.id) }

        // Update UI ke status loading
        binding.btnApplyBulk.isEnabled = false
        binding.btnToggleSelectAll.isEnabled = false
        binding.etBulkAdminUser.isEnabled = false
        binding.etBulkAdminPassword.isEnabled = false
        binding.layoutBulkProgress.visibility = View.VISIBLE
        // Setting max to the number of targets makes the bar full when the last device is being
        // sent.
        binding.pbBulkProgress.max = targetDevices.size
        binding.pbBulkProgress.progress = 0

        lifecycleScope.launch {
            var successCount = 0
            var failCount = 0

            // Devices are processed one after another in this coroutine. A failed result only
            // increments failCount, and the loop continues to the next device.
            targetDevices.forEachIndexed { index, device ->
                val deviceName = if (device.pppoeUsername.isNotBlank() && device.pppoeUsername != "-") {
                    device.pppoeUsername
                } else {
                    device.serialNumber
                }

                // Update progress bar
                binding.tvBulkProgressText.text = "Mengirim (${index + 1}/${targetDevices.size}): $deviceName"
                // Progress is set before the call, so while the second of four devices is being
                // sent the text shows 2/4 and the bar is at 2.
                binding.pbBulkProgress.progress = index + 1

                val res = nbiService.setAdminAccount(device.id, newUsername, newPassword, device.manufacturer)
                
                if (res.isSuccess) {
                    successCount++
                } else {
                    failCount++
                }
            }

            // Final UI updates run on the main dispatcher. The toast reports only successCount,
            // while the text view shows both totals.
            withContext(Dispatchers.Main) {
                binding.tvBulkProgressText.text = "Selesai! $successCount sukses, $failCount gagal."
                Toast.makeText(
                    context,
                    "Berhasil mengirim pembaruan akun admin ke $successCount modem!",
                    Toast.LENGTH_LONG
                ).show()
                // Notifikasi caller sekali saja setelah seluruh antrean bulk selesai.
                onCompleted()
                // Beri penundaan kecil lalu tutup dialog
                binding.root.postDelayed({ dismissAllowingStateLoss() }, 1000)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view references once the view is destroyed.
        _binding = null
    }
}

package com.calvatra.client.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingDeviceDiagnostics
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getDeviceDiagnostics
import com.calvatra.client.data.network.rebootAcsDevice
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetDeviceDiagnosticsBinding
import com.calvatra.client.ui.DeviceDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** The optical and link diagnostics of one ONT by serial number, with reboot, summon and the detail screen. */
class DeviceDiagnosticsBottomSheet(private val serialNumber: String = "") : BottomSheetDialogFragment() {

    private var _binding: BottomSheetDeviceDiagnosticsBinding? = null
    private val binding get() = _binding!!
    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetDeviceDiagnosticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = AppPreferences(requireContext())
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        binding.tvDiagTitle.text = "Diagnosa ONT"
        binding.tvDiagSubtitle.text = serialNumber

        binding.btnDiagClose.setOnClickListener { dismiss() }
        binding.btnDiagReboot.setOnClickListener {
            binding.btnDiagReboot.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val result = api.rebootAcsDevice(serialNumber)
                binding.btnDiagReboot.isEnabled = true
                toast(result.fold({ "✅ $it" }, { "❌ Gagal reboot: ${it.message}" }))
            }
        }
        binding.btnDiagSummon.setOnClickListener {
            binding.btnDiagSummon.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val result = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken).summonDevice(serialNumber)
                binding.btnDiagSummon.isEnabled = true
                result.onSuccess { toast("⚡ $it"); load() }.onFailure { toast("❌ Gagal summon: ${it.message}") }
            }
        }
        binding.btnDiagOpenDetail.setOnClickListener {
            startActivity(Intent(requireContext(), DeviceDetailActivity::class.java)
                .putExtra(DeviceDetailActivity.EXTRA_DEVICE_ID, serialNumber))
            dismiss()
        }
        load()
    }

    private fun load() {
        binding.tvDiagOnlineStatus.text = "Memuat..."
        viewLifecycleOwner.lifecycleScope.launch {
            api.getDeviceDiagnostics(serialNumber)
                .onSuccess { bind(it) }
                .onFailure {
                    binding.tvDiagOnlineStatus.text = "Gagal: ${it.message}"
                    binding.tvDiagOnlineStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_offline))
                }
        }
    }

    private fun bind(d: DsBillingDeviceDiagnostics) {
        binding.tvDiagSubtitle.text = listOfNotNull(d.serial_number, d.model, d.customer_name).joinToString(" • ")
        binding.tvDiagOnlineStatus.text = if (d.is_online) "ONLINE" else "OFFLINE"
        binding.tvDiagOnlineStatus.setTextColor(ContextCompat.getColor(requireContext(), if (d.is_online) R.color.status_online else R.color.status_offline))
        binding.tvDiagQualityBadge.text = d.optical_quality
        binding.tvDiagRxPower.text = d.rx_power_dbm?.let { "%.2f dBm".format(it) } ?: "-"
        binding.tvDiagTxPower.text = d.tx_power_dbm?.let { "%.2f dBm".format(it) } ?: "-"
        binding.tvDiagLastSeen.text = d.last_seen_at ?: "-"
        binding.tvDiagMacAddress.text = d.mac_address ?: "-"
        binding.tvDiagWifiSsid.text = d.wifi_ssid ?: "-"
        binding.tvDiagOdpInfo.text = d.odp?.let { odp -> "${odp.code}${odp.port?.let { " port $it" } ?: ""}" } ?: "-"
    }

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

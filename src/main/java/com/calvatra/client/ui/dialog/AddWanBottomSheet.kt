/*
 * A bottom sheet that builds a WAN configuration request for one device and sends it through the
 * NBI service. Values passed in at construction prefill the form: the target WAN radios, the PPPoE
 * username, the VLAN switch and the SSID checkbox labels. Radio listeners copy an existing WAN's
 * type and VLAN into the fields. On submit the form is checked, turned into WanConfigParams and
 * sent in a coroutine; success runs onWanConfigured and closes the sheet. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.WanConfigParams
import com.calvatra.client.data.model.WanItem
import com.calvatra.client.data.model.WlanInstance
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetAddWanBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class AddWanBottomSheet(
    private val deviceId: String = "",
    private val deviceModel: String = "Modem",
    private val currentPppoeUser: String = "",
    private val existingWanList: List<WanItem> = emptyList(),
    private val wlanList: List<WlanInstance> = emptyList(),
    private val onWanConfigured: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetAddWanBinding? = null
    // Throws if read before onCreateView or after onDestroyView has cleared _binding.
    private val binding get() = _binding!!

    private lateinit var nbiService: CalvaTraNbiService
    private lateinit var prefs: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddWanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A blank deviceId closes the sheet before nbiService is created and before any listener
        // is attached, so submit can never run without a device.
        if (deviceId.isBlank()) {
            dismissAllowingStateLoss()
            return
        }

        prefs = AppPreferences(requireContext())
        val url = prefs.dsBillingUrl
        val token = prefs.dsBillingToken
        // The service is rebuilt from the stored URL and token every time the view is created.
        nbiService = CalvaTraNbiService(url, token = token)

        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // Tampilkan Subtitle model dan perangkat
        binding.tvDeviceTargetSubtitle.text = "Model: $deviceModel | ID: $deviceId"

        // Isi form PPPoE Username otomatis dari monitoring
        if (currentPppoeUser.isNotBlank() && currentPppoeUser != "-") {
            binding.etPppoeUsername.setText(currentPppoeUser)
        }

        // Sesuaikan pilihan target WAN dengan WAN yang didapat dari perangkat
        if (existingWanList.isNotEmpty()) {
            // Prefers the entry with instanceIndex 1 and otherwise takes the first entry. For
            // indices [2, 1] it picks the second item; for [3, 5] it picks index 3.
            val wan1 = existingWanList.firstOrNull { it.instanceIndex == 1 } ?: existingWanList[0]
            binding.rbEditWan1.text = "⚙️ Konfigurasi / Timpa WAN 1 (${wan1.name})"
            
            if (existingWanList.size > 1) {
                // WAN 2 is the first entry in the list that is not the one shown as WAN 1.
                val wan2 = secondWan()
                if (wan2 != null) {
                    binding.rbEditWan2.visibility = View.VISIBLE
                    binding.rbEditWan2.text = "⚙️ Konfigurasi / Timpa WAN 2 (${wan2.name})"
                }
            }

            // Jika WAN 1 punya VLAN aktif, buka kolom VLAN secara otomatis
            if (wan1.vlanId != null && wan1.vlanId > 0) {
                binding.switchVlan.isChecked = true
                binding.tilVlanId.visibility = View.VISIBLE
                binding.etVlanId.setText(wan1.vlanId.toString())
            }
        }

        // Tampilkan SSID aktual di Checkboxes SSID
        val ssid1Inst = wlanList.firstOrNull { it.index == 1 }
        val ssid2Inst = wlanList.firstOrNull { it.index == 2 }
        val ssid3Inst = wlanList.firstOrNull { it.index == 3 }
        val ssid4Inst = wlanList.firstOrNull { it.index == 4 }
        
        // Labels are cut to 10 characters of the SSID. Missing or blank SSIDs keep the label from
        // the layout.
        if (ssid1Inst != null && ssid1Inst.ssid.isNotBlank()) binding.cbWlan1.text = "SSID 1\n${ssid1Inst.ssid.take(10)}"
        if (ssid2Inst != null && ssid2Inst.ssid.isNotBlank()) binding.cbWlan2.text = "SSID 2\n${ssid2Inst.ssid.take(10)}"
        if (ssid3Inst != null && ssid3Inst.ssid.isNotBlank()) binding.cbWlan3.text = "SSID 3\n${ssid3Inst.ssid.take(10)}"
        if (ssid4Inst != null && ssid4Inst.ssid.isNotBlank()) binding.cbWlan4.text = "SSID 4\n${ssid4Inst.ssid.take(10)}"
    }

    private fun setupListeners() {
        binding.btnCloseSheet.setOnClickListener { dismiss() }
        binding.btnCancelWan.setOnClickListener { dismiss() }

        binding.rgWanTarget.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbEditWan1.id) {
                // Uses the same selection rule as firstWan, so this prefill matches the WAN named
                // on the radio and used for targetIndex.
                val wan1 = existingWanList.firstOrNull { it.instanceIndex == 1 } ?: existingWanList.firstOrNull()
                wan1?.let { applyWanToFields(it) }
            } else if (checkedId == binding.rbEditWan2.id) {
                val wan2 = secondWan()
                wan2?.let { applyWanToFields(it) }
            } else if (checkedId == binding.rbNewWan.id) {
                // Reset form untuk buat baru
                binding.switchVlan.isChecked = false
                binding.tilVlanId.visibility = View.GONE
                binding.etVlanId.setText("")
            }
        }

        // Hiding the PPPoE inputs keeps their text, and submit still reads the username and
        // password from them for every type.
        binding.rgConnType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbPppoe.id) {
                binding.layoutPppoeInputs.visibility = View.VISIBLE
            } else {
                binding.layoutPppoeInputs.visibility = View.GONE
            }
            
            // Jika memilih Bridge, otomatis arahkan SVC ke Other
            if (checkedId == binding.rbBridgePpp.id || checkedId == binding.rbBridgeIp.id) {
                // The service list at submit becomes "Other" unless the TR069 chip is also
                // checked, because that chip is tested first.
                binding.chipOther.isChecked = true
            }
        }

        // Turning the switch off only hides the field and keeps its text. Submit then ignores that
        // text and sends vlanId 0.
        binding.switchVlan.setOnCheckedChangeListener { _, isChecked ->
            binding.tilVlanId.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked && binding.etVlanId.text.isNullOrBlank()) {
                binding.etVlanId.requestFocus()
            }
        }

        binding.btnSubmitWan.setOnClickListener {
            submitWanConfiguration()
        }
    }

    // Checking a radio here also fires the rgConnType listener, which shows or hides the PPPoE
    // inputs.
    private fun applyWanToFields(wan: WanItem) {
        if (wan.username.isNotBlank()) {
            binding.etPppoeUsername.setText(wan.username)
        }
        
        // The exact bridged names must be tested before the "IP" substring test, because
        // "IP_Bridged" also contains "IP". "IP_Routed" goes to IPoE, and any type without "IP"
        // falls back to PPPoE.
        if (wan.connectionType.equals("PPPoE_Bridged", ignoreCase = true)) {
            binding.rbBridgePpp.isChecked = true
            binding.chipOther.isChecked = true
        } else if (wan.connectionType.equals("IP_Bridged", ignoreCase = true)) {
            binding.rbBridgeIp.isChecked = true
            binding.chipOther.isChecked = true
        } else if (wan.connectionType.contains("IP", ignoreCase = true)) {
            binding.rbIpoe.isChecked = true
        } else {
            binding.rbPppoe.isChecked = true
        }

        // Unlike the rbNewWan branch, this also clears the VLAN field when the WAN has no VLAN, so
        // a previous WAN's ID is not carried over.
        val hasVlan = wan.vlanId != null && wan.vlanId > 0
        binding.switchVlan.isChecked = hasVlan
        binding.tilVlanId.visibility = if (hasVlan) View.VISIBLE else View.GONE
        if (hasVlan) {
            binding.etVlanId.setText(wan.vlanId.toString())
        } else {
            binding.etVlanId.setText("")
        }
    }

    private fun firstWan(): WanItem? =
        existingWanList.firstOrNull { it.instanceIndex == 1 } ?: existingWanList.firstOrNull()

    private fun secondWan(): WanItem? {
        val first = firstWan()
        // Compares by identity, so an equal but separate object still counts as a second WAN.
        return existingWanList.firstOrNull { it !== first }
    }

    private fun submitWanConfiguration() {
        val buatBaru = binding.rbNewWan.isChecked
        // This is the instance index of the WAN shown on the checked radio, and 1 for a new WAN.
        // createNew decides whether the index is used for an overwrite.
        val targetIndex = when {
            // Falls back to 2 or 1 only when the list gives no WAN. For a list with indices [1,
            // 3], WAN 2 sends index 3.
            binding.rbEditWan2.isChecked -> secondWan()?.instanceIndex ?: 2
            binding.rbEditWan1.isChecked -> firstWan()?.instanceIndex ?: 1
            else -> 1
        }

        // Connection Type
        var typeProtocol = "PPP"
        // These defaults stand when rbPppoe is checked or no connection type is checked.
        var typeConnType = "PPPoE_Routed"
        
        when (binding.rgConnType.checkedRadioButtonId) {
            binding.rbBridgePpp.id -> {
                typeProtocol = "PPP"
                typeConnType = "PPPoE_Bridged"
            }
            binding.rbBridgeIp.id -> {
                typeProtocol = "IP"
                typeConnType = "IP_Bridged"
            }
            binding.rbIpoe.id -> {
                typeProtocol = "IP"
                typeConnType = "IP_Routed"
            }
        }

        val username = binding.etPppoeUsername.text.toString().trim()
        val password = binding.etPppoePassword.text.toString()

        // Only routed PPPoE requires a username; bridged PPP and the IP types may send it blank.
        if (typeConnType == "PPPoE_Routed" && username.isBlank()) {
            binding.etPppoeUsername.error = "Username PPPoE tidak boleh kosong!"
            binding.etPppoeUsername.requestFocus()
            return
        }

        val hasVlan = binding.switchVlan.isChecked
        var vlanId = 0
        if (hasVlan) {
            val vlanStr = binding.etVlanId.text.toString().trim()
            val parsedVlan = vlanStr.toIntOrNull()
            // Accepts 1 through 4094. Inputs such as "0", "4095" or "abc" show the error and stop
            // the submit before anything is sent.
            if (parsedVlan == null || parsedVlan <= 0 || parsedVlan > 4094) {
                binding.etVlanId.error = "Masukkan VLAN ID valid (1 - 4094)"
                binding.etVlanId.requestFocus()
                return
            }
            vlanId = parsedVlan
        }

        // Determine Service List
        val serviceList = when {
            binding.chipTr069Internet.isChecked -> "TR069,INTERNET"
            binding.chipOther.isChecked -> "Other"
            else -> "INTERNET" // Standar INTERNET murni
        }

        // The username is trimmed but the password is sent exactly as typed.
        val params = WanConfigParams(
            isNewInstance = buatBaru,
            wanIndex = targetIndex,
            wanSlot = typeProtocol,
            connectionType = typeConnType,
            username = username,
            password = password,
            vlanEnabled = hasVlan,
            vlanId = vlanId,
            serviceList = serviceList,
            bindLan1 = binding.cbLan1.isChecked,
            bindLan2 = binding.cbLan2.isChecked,
            bindLan3 = binding.cbLan3.isChecked,
            bindLan4 = binding.cbLan4.isChecked,
            bindWlan1 = binding.cbWlan1.isChecked,
            bindWlan2 = binding.cbWlan2.isChecked,
            bindWlan3 = binding.cbWlan3.isChecked,
            bindWlan4 = binding.cbWlan4.isChecked,
            deviceModel = deviceModel
        )

        // Set Loading progress state
        binding.pbWanLoading.visibility = View.VISIBLE
        // Disabling submit and cancel while the request runs keeps a second request from starting
        // from this form.
        binding.btnSubmitWan.isEnabled = false
        binding.btnCancelWan.isEnabled = false

        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            val result = nbiService.configureWan(deviceId, params)
            
            // The buttons are restored before the result is handled, so after a failure the sheet
            // stays open and can be submitted again.
            binding.pbWanLoading.visibility = View.GONE
            binding.btnSubmitWan.isEnabled = true
            binding.btnCancelWan.isEnabled = true

            // Success shows the message, runs the callback and then closes the sheet. Failure
            // shows a toast and, while the fragment is still added, an alert with the same text.
            result.fold(
                onSuccess = { message ->
                    Toast.makeText(requireContext(), "✅ $message", Toast.LENGTH_LONG).show()
                    onWanConfigured()
                    dismissAllowingStateLoss()
                },
                onFailure = { error ->
                    val errMsg = error.localizedMessage ?: "Gagal menyimpan konfigurasi WAN"
                    Toast.makeText(requireContext(), "❌ $errMsg", Toast.LENGTH_LONG).show()
                    if (isAdded) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Gagal Konfigurasi WAN")
                            .setMessage(errMsg)
                            .setPositiveButton("Mengerti", null)
                            .show()
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views, and any later read of
        // binding throws.
        _binding = null
    }

    companion object {
        /**
         * This is a fixed tag string equal to the class name.
         */
        const val TAG = "AddWanBottomSheet"
    }
}

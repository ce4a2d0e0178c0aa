/*
 * Drives a seven-screen ONT installation flow inside one activity. onCreate reads the launch
 * extras, wires each step's views, shows step 1 and starts loading service profiles, OLTs and ODPs
 * at the same time on lifecycleScope. The chosen work order, customer, profile, ODP and OLT are
 * held in fields; every other value stays in the layout's input views and is read back through
 * text(). showStep swaps the visible step layout, copies PPPoE values into step 5 and fills the
 * review on step 6, and Next only advances when checkStep passes. activate checks steps 1 to 5
 * again, sends one provisionOnt request and shows the outcome on step 7.
 */
package com.calvatra.client.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingOdp
import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.model.DsBillingServiceProfileItem
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.getOdps
import com.calvatra.client.data.network.getOlts
import com.calvatra.client.data.network.getServiceProfiles
import com.calvatra.client.data.network.getWorkOrders
import com.calvatra.client.data.network.provisionOnt
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityProvisionOntBinding
import com.calvatra.client.databinding.ItemServiceProfileBinding
import com.calvatra.client.ui.dialog.SelectCustomerDialog
import com.calvatra.client.ui.dialog.SelectPsbWorkOrderDialog
import com.calvatra.client.ui.dialog.SelectUnregisteredOnuDialog
import com.calvatra.client.utils.CustomerFieldSanitizer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.launch

/**
 * The 7-step PSB wizard: work order and customer, package and PPPoE, ODP and port, OLT/PON and the
 * ONT's serial, Wi-Fi and TR-069, material and review, then the activation result. Started from a
 * work order (also as a swap, EXTRA_IS_SWAP) or from the main screen's installation gate.
 */
class ProvisionOntActivity : AppCompatActivity() {

    /**
     * Every screen, step layout, chip and input is reached through this binding, which is inflated
     * in onCreate before any listener is set.
     */
    private lateinit var binding: ActivityProvisionOntBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built once in onCreate from the stored billing URL and token. Every load and the final
     * provisioning call go through it.
     */
    internal lateinit var api: DsBillingApiService

    /**
     * Filled by loadOlts in the same order as the OLT spinner's entries, so a spinner position
     * indexes this list. These three fields are internal rather than private, which lets other
     * code in the same module reach them.
     */
    internal var oltsList: List<DsBillingOlt> = emptyList()
    internal var selectedOlt: DsBillingOlt? = null
    /**
     * Set each time the detect button opens the unregistered-ONU dialog.
     */
    internal var unregisteredOnuDialog: SelectUnregisteredOnuDialog? = null

    /**
     * Holds a value from 1 to 7. Only showStep writes it, and the navigation buttons and chips
     * read it.
     */
    private var currentStep = 1
    /**
     * Null means no work order is linked. readExtras turns an ID of zero or less into null.
     */
    private var workOrderId: Long? = null
    private var customerId: Long? = null
    /**
     * The customer's location is passed to getOdps to order ODPs. It stays null when unknown, so
     * it is never taken as 0.0.
     */
    private var customerLat: Double? = null
    private var customerLng: Double? = null
    private var isSwap = false
    /**
     * Shared with ProfileAdapter, which draws one row per entry. loadServiceProfiles replaces the
     * list and then refreshes the adapter.
     */
    private var profiles: List<DsBillingServiceProfileItem> = emptyList()
    private var selectedProfile: DsBillingServiceProfileItem? = null
    /**
     * Stays empty until a getOdps call succeeds. The ODP picker then reloads instead of opening an
     * empty list.
     */
    private var odps: List<DsBillingOdp> = emptyList()
    private var selectedOdp: DsBillingOdp? = null

    /**
     * The order matches the Wi-Fi security spinner's positions. checkStep, activate and the
     * spinner listener all index this array by the selected position and compare against the
     * literal "OPEN".
     */
    private val securityModes = arrayOf("WPA2-PSK", "WPA/WPA2-PSK", "OPEN")

    companion object {
        const val EXTRA_WO_ID = "extra_wo_id"
        const val EXTRA_WO_TITLE = "extra_wo_title"
        const val EXTRA_CUSTOMER_ID = "extra_customer_id"
        const val EXTRA_CUSTOMER_NAME = "extra_customer_name"
        const val EXTRA_CUSTOMER_PHONE = "extra_customer_phone"
        const val EXTRA_CUSTOMER_ADDRESS = "extra_customer_address"
        const val EXTRA_CUSTOMER_LATITUDE = "extra_customer_latitude"
        const val EXTRA_CUSTOMER_LONGITUDE = "extra_customer_longitude"
        const val EXTRA_PREFILLED_SN = "extra_prefilled_sn"
        const val EXTRA_IS_SWAP = "EXTRA_IS_SWAP"
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started. A cancelled scan gives null contents and changes nothing.
     * Otherwise the text is trimmed and uppercased before it becomes the serial.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { setSerial(it.trim().uppercase()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProvisionOntBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view by the status bar height at the top and the navigation bar height at
        // the bottom, so the header and the bottom navigation are not drawn under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        // readExtras must run before loadOdps so that a location passed in the intent already
        // sorts the first ODP list. It also runs before the setups, so a prefilled serial is in
        // place.
        readExtras()
        setupNavigation()
        setupStep1()
        setupStep2()
        setupStep3()
        setupStep4()
        setupStep5()
        setupResult()
        // Called after every setup, so the first screen gets the same visibility, chip and button
        // state as any later step.
        showStep(1)

        // The three loads are independent coroutines and may finish in any order. Each one only
        // fills its own list or view.
        loadServiceProfiles()
        loadOlts()
        loadOdps()
    }

    // ── Extras and step 1 (work order / customer) ────────────────────────────────────────────

    private fun readExtras() {
        isSwap = intent.getBooleanExtra(EXTRA_IS_SWAP, false)
        // getLongExtra falls back to -1 when the extra is absent, and takeIf treats any value of
        // zero or less as "none". For example, an ID of 0 gives a null workOrderId.
        workOrderId = intent.getLongExtra(EXTRA_WO_ID, -1L).takeIf { it > 0 }
        customerId = intent.getLongExtra(EXTRA_CUSTOMER_ID, -1L).takeIf { it > 0 }
        // hasExtra is checked first because getDoubleExtra cannot tell a missing coordinate from a
        // real 0.0.
        customerLat = if (intent.hasExtra(EXTRA_CUSTOMER_LATITUDE)) intent.getDoubleExtra(EXTRA_CUSTOMER_LATITUDE, 0.0) else null
        customerLng = if (intent.hasExtra(EXTRA_CUSTOMER_LONGITUDE)) intent.getDoubleExtra(EXTRA_CUSTOMER_LONGITUDE, 0.0) else null
        // Only the header text changes for a swap. The steps and the request stay the same, and
        // isSwap is read again when the success title is chosen.
        binding.tvHeaderTitle.text = if (isSwap) "Ganti / Swap ONT" else "Wizard Instalasi PSB"
        binding.tvHeaderSubtitle.text = if (isSwap) "Pasang ONT pengganti untuk pelanggan" else "Aktivasi ONT pelanggan baru dalam 7 tahap"
        showWorkOrder(workOrderId, intent.getStringExtra(EXTRA_WO_TITLE))
        binding.etStep1CustomerName.setText(intent.getStringExtra(EXTRA_CUSTOMER_NAME).orEmpty())
        binding.etStep1CustomerPhone.setText(intent.getStringExtra(EXTRA_CUSTOMER_PHONE).orEmpty())
        binding.etStep1CustomerAddress.setText(intent.getStringExtra(EXTRA_CUSTOMER_ADDRESS).orEmpty())
        // A blank prefilled serial is ignored. A non-blank one goes only into the edit field, and
        // the detected-serial card stays hidden.
        intent.getStringExtra(EXTRA_PREFILLED_SN)?.takeIf { it.isNotBlank() }?.let { binding.etSn.setText(it) }
        showCustomerType()
    }

    private fun showWorkOrder(id: Long?, title: String?) {
        // With a work order, for example ID 42 and no title, this shows "SPK #42 • Instalasi PSB".
        // Without one it shows a placeholder.
        binding.tvStep1WoNumber.text = if (id != null) "SPK #$id • ${title ?: "Instalasi PSB"}" else "Belum ada SPK dipilih"
        binding.tvStep1StatusBadge.text = if (id != null) "Terhubung SPK" else "Tanpa SPK"
    }

    private fun showCustomerType() {
        binding.tvCustomerTypeBadge.text = if (customerId != null) "Pelanggan Terdaftar #$customerId" else "Pelanggan Baru"
    }

    private fun setupStep1() {
        binding.btnSelectAssignedWo.setOnClickListener {
            lifecycleScope.launch {
                // The status filter is sent as one comma-separated string. The result is narrowed
                // on the client to orders flagged isPsbJob, and if none remain a toast is shown
                // instead of an empty picker.
                api.getWorkOrders("assigned,in_progress,pending").onSuccess { orders ->
                    val psb = orders.filter { it.isPsbJob }
                    if (psb.isEmpty()) {
                        Toast.makeText(this@ProvisionOntActivity, "Tidak ada SPK PSB aktif untuk Anda", Toast.LENGTH_SHORT).show()
                    } else {
                        // The current workOrderId is passed so the dialog can mark the order
                        // already chosen. A pick goes through applyWorkOrder.
                        SelectPsbWorkOrderDialog.show(supportFragmentManager, psb, workOrderId) { applyWorkOrder(it) }
                    }
                }.onFailure { e ->
                    Toast.makeText(this@ProvisionOntActivity, "Gagal memuat SPK: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.btnSearchExistingCustomer.setOnClickListener {
            lifecycleScope.launch {
                // Asks for customers with all three filters null and shows the whole result in the
                // picker.
                api.getCustomers(null, null, null).onSuccess { customers ->
                    SelectCustomerDialog.show(supportFragmentManager, customers, customerId) { c ->
                        customerId = c.id
                        binding.etStep1CustomerName.setText(c.name.orEmpty())
                        binding.etStep1CustomerPhone.setText(c.phone.orEmpty())
                        binding.etStep1CustomerAddress.setText(c.address.orEmpty())
                        customerLat = c.latitude
                        customerLng = c.longitude
                        showCustomerType()
                        // The location may have changed, so ODPs are fetched again to re-rank them
                        // by distance.
                        loadOdps()
                    }
                }.onFailure { e ->
                    Toast.makeText(this@ProvisionOntActivity, "Gagal memuat pelanggan: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun applyWorkOrder(wo: DsBillingWorkOrder) {
        // The contact fields are taken from the sanitizer's result, not read from the work order
        // directly.
        val contact = CustomerFieldSanitizer.sanitize(wo)
        workOrderId = wo.id
        // The top-level customer_id is used first. If it is null, the nested customer's ID is
        // used.
        customerId = wo.customer_id ?: wo.customer?.id
        customerLat = contact.latitude
        customerLng = contact.longitude
        showWorkOrder(wo.id, wo.title)
        binding.etStep1CustomerName.setText(contact.name)
        binding.etStep1CustomerPhone.setText(contact.phone.orEmpty())
        binding.etStep1CustomerAddress.setText(contact.address)
        showCustomerType()
        // Reloads ODPs for the new customer's location. An ODP already chosen is kept.
        loadOdps()
    }

    // ── Step 2 (package and PPPoE) ───────────────────────────────────────────────────────────

    private fun setupStep2() {
        binding.rvServiceProfiles.layoutManager = LinearLayoutManager(this)
        binding.rvServiceProfiles.adapter = ProfileAdapter()
        binding.btnRetryProfiles.setOnClickListener { loadServiceProfiles() }
    }

    private fun loadServiceProfiles() {
        // The spinner shows and the empty or error panel hides before each attempt, so a retry
        // clears the last message.
        binding.progressServiceProfiles.visibility = View.VISIBLE
        binding.layoutEmptyProfiles.visibility = View.GONE
        lifecycleScope.launch {
            val result = api.getServiceProfiles()
            // The spinner is hidden whatever the outcome. On failure the previous profiles list is
            // kept.
            binding.progressServiceProfiles.visibility = View.GONE
            result.onSuccess { list ->
                profiles = list
                // The list is refreshed before the empty check, so a profile list that becomes
                // empty also clears old rows.
                binding.rvServiceProfiles.adapter?.notifyDataSetChanged()
                if (list.isEmpty()) {
                    binding.layoutEmptyProfiles.visibility = View.VISIBLE
                    binding.tvEmptyProfilesMessage.text = "Belum ada paket layanan."
                }
            }.onFailure { e ->
                binding.layoutEmptyProfiles.visibility = View.VISIBLE
                binding.tvEmptyProfilesMessage.text = "Gagal memuat paket: ${e.message}"
            }
        }
    }

    /**
     * Inner class so it reads profiles and selectedProfile straight from the activity. It keeps no
     * data of its own.
     */
    private inner class ProfileAdapter : RecyclerView.Adapter<ProfileAdapter.Holder>() {
        inner class Holder(val b: ItemServiceProfileBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemServiceProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = profiles.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val p = profiles[position]
            holder.b.tvProfileName.text = p.name
            // Formats the price with grouping and no decimals. For example, 150000.0 gives "Rp
            // 150,000"; the separator comes from the default locale.
            holder.b.tvProfilePrice.text = "Rp ${"%,.0f".format(p.price)}"
            holder.b.tvProfileSpeed.text = p.speed_limit ?: "-"
            // Rows are compared by ID, so the radio button stays right after the list is reloaded
            // with new objects.
            holder.b.rbSelected.isChecked = p.id == selectedProfile?.id
            // The same listener is on the card and the radio button. notifyDataSetChanged rebinds
            // every row so that only one radio stays checked.
            val select = View.OnClickListener {
                selectedProfile = p
                notifyDataSetChanged()
            }
            holder.b.cardProfile.setOnClickListener(select)
            holder.b.rbSelected.setOnClickListener(select)
        }
    }

    // ── Step 3 (ODP and port) ────────────────────────────────────────────────────────────────

    private fun setupStep3() {
        binding.btnOpenOdpPicker.setOnClickListener {
            // If no ODP has loaded yet, this starts a new load instead of opening the picker. The
            // user taps again once it arrives.
            if (odps.isEmpty()) {
                Toast.makeText(this, "Memuat daftar ODP...", Toast.LENGTH_SHORT).show()
                loadOdps()
                return@setOnClickListener
            }
            // Each title includes free and total ports, and the distance only when the server gave
            // one. For example: "ODP-01 • Name [Sisa 3/8 Port] (~120m)".
            val titles = odps.map { odp ->
                val dist = odp.distance_meters?.let { " (~${it}m)" } ?: ""
                "${odp.code} • ${odp.name} [Sisa ${odp.available_ports}/${odp.port_count} Port]$dist"
            }.toTypedArray()
            MaterialAlertDialogBuilder(this)
                .setTitle("Pilih ODP")
                .setItems(titles) { _, which -> selectOdp(odps[which]) }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    /** The customer's nearest ODPs first when their location is known. */
    private fun loadOdps() {
        lifecycleScope.launch {
            // A failed load is ignored here and leaves the previous list in place. Null
            // coordinates are passed unchanged.
            api.getOdps(null, customerLat, customerLng).onSuccess { odps = it }
        }
    }

    private fun selectOdp(odp: DsBillingOdp) {
        // Only the ODP is stored. The port number typed in step 3 is kept and is checked against
        // this ODP's port_count in checkStep.
        selectedOdp = odp
        binding.tvStep3SelectedOdp.text = "${odp.code} • ${odp.name}"
        binding.tvStep3OdpDetails.text = "Lokasi: ${odp.address ?: "-"} • Tersedia ${odp.available_ports} dari ${odp.port_count} port"
    }

    // ── Step 4 (OLT, PON and the ONT's serial) ───────────────────────────────────────────────

    private fun setupStep4() {
        // Set before loadOlts fills the spinner's adapter, which onCreate calls only after all the
        // setups.
        binding.spinnerStep4Olt.onItemSelectedListener = OltSelectionListener(this)
        binding.btnStep4DetectOlt.setOnClickListener {
            // Detection needs an OLT, so without a selectedOlt it stops with a toast.
            val olt = selectedOlt ?: run {
                Toast.makeText(this, "Pilih OLT terlebih dahulu", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A blank or non-numeric PON port field gives null, and that null is passed to both
            // the dialog and the detection.
            val ponPort = binding.etStep4PonPort.text?.toString()?.trim()?.toIntOrNull()
            // The dialog opens at once with an empty list and is kept in unregisteredOnuDialog.
            // The same OLT and PON port are then used for the first detection and for every
            // refresh.
            unregisteredOnuDialog = SelectUnregisteredOnuDialog.show(
                supportFragmentManager,
                oltName = olt.name,
                ponPort = ponPort,
                onusList = emptyList(),
                onRefreshRequested = { lifecycleScope.launch { detectUnregisteredOnus(olt, ponPort) } },
                onSelected = { onu ->
                    setSerial(onu.serialNumber)
                    onu.ponPort?.let { binding.etStep4PonPort.setText(it.toString()) }
                }
            )
            lifecycleScope.launch { detectUnregisteredOnus(olt, ponPort) }
        }
        // One listener serves both scan buttons. The launcher accepts every barcode type and does
        // not lock orientation.
        val scan = View.OnClickListener {
            barcodeLauncher.launch(ScanOptions().apply {
                setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
                setPrompt("Arahkan kamera ke Barcode / QR Code SN ONT")
                setBeepEnabled(true)
                setOrientationLocked(false)
            })
        }
        binding.btnStep4ScanBarcode.setOnClickListener(scan)
        binding.btnScanBarcode.setOnClickListener(scan)
        binding.btnPasteSn.setOnClickListener {
            val clip = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            // Only the first clip item is used, coerced to text and trimmed. A missing clip, an
            // empty clip or blank text all lead to the "empty" toast.
            val text = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()?.trim()
            if (text.isNullOrBlank()) {
                Toast.makeText(this, "Clipboard kosong", Toast.LENGTH_SHORT).show()
            } else {
                setSerial(text.uppercase())
            }
        }
    }

    /**
     * The one place a serial is stored, whether it comes from a scan, the clipboard or a detected
     * ONU. It fills the edit field that checkStep and activate read, and shows the summary card.
     */
    private fun setSerial(sn: String) {
        binding.etSn.setText(sn)
        binding.tvStep4SelectedSn.text = sn
        binding.cardStep4DetectedSn.visibility = View.VISIBLE
    }

    private fun loadOlts() {
        lifecycleScope.launch {
            api.getOlts(null).onSuccess { list ->
                oltsList = list
                // Spinner entries are built from list in order, right after oltsList is set to the
                // same list, so positions line up.
                val adapter = ArrayAdapter(this@ProvisionOntActivity, R.layout.item_spinner_olt, list.map { it.name })
                adapter.setDropDownViewResource(R.layout.item_spinner_olt_dropdown)
                binding.spinnerStep4Olt.adapter = adapter
            }.onFailure { e ->
                Toast.makeText(this@ProvisionOntActivity, "Gagal memuat OLT: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Step 5 (Wi-Fi, PPPoE and TR-069) ─────────────────────────────────────────────────────

    private fun setupStep5() {
        // Reuses the OLT spinner's row layouts. Its entries are securityModes in array order.
        val adapter = ArrayAdapter(this, R.layout.item_spinner_olt, securityModes)
        adapter.setDropDownViewResource(R.layout.item_spinner_olt_dropdown)
        binding.spinnerWifiSecurityMode.adapter = adapter
        binding.spinnerWifiSecurityMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // OPEN shows the info card and hides the password field. Any other mode does the
                // reverse.
                val open = securityModes[position] == "OPEN"
                binding.cardWifiOpenInfo.visibility = if (open) View.VISIBLE else View.GONE
                binding.tilWifiPassword.visibility = if (open) View.GONE else View.VISIBLE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.switchTr069AutoConfig.setOnCheckedChangeListener { _, checked ->
            binding.layoutTr069Fields.visibility = if (checked) View.VISIBLE else View.GONE
        }
        binding.rgTr069Mode.setOnCheckedChangeListener { _, checkedId ->
            binding.layoutTr069StaticInputs.visibility = if (checkedId == R.id.rbTr069Static) View.VISIBLE else View.GONE
        }
        // Runs after the listeners are attached, so these defaults also trigger them: the TR-069
        // fields are shown and the DHCP choice is selected. The static inputs are then hidden
        // explicitly.
        binding.switchTr069AutoConfig.isChecked = true
        binding.rbTr069Dhcp.isChecked = true
        binding.layoutTr069StaticInputs.visibility = View.GONE
    }

    // ── Navigation and checks ────────────────────────────────────────────────────────────────

    private fun setupNavigation() {
        // On steps 2 to 6 this goes back one step. On step 1 and on the result step it closes the
        // activity.
        binding.btnHeaderBack.setOnClickListener { if (currentStep in 2..6) showStep(currentStep - 1) else finish() }
        binding.btnPrevStep.setOnClickListener { if (currentStep > 1) showStep(currentStep - 1) }
        // Next validates only the current step. Earlier steps are checked together again in
        // activate.
        binding.btnNextStep.setOnClickListener { if (checkStep(currentStep)) showStep(currentStep + 1) }
        listOf(binding.chipStep1, binding.chipStep2, binding.chipStep3, binding.chipStep4, binding.chipStep5, binding.chipStep6)
            .forEachIndexed { i, chip -> chip.setOnClickListener { if (i + 1 < currentStep && currentStep < 7) showStep(i + 1) } }
        // The review's edit buttons jump straight to a step with no checks. Step 4 has no edit
        // button here.
        binding.btnEditStep1.setOnClickListener { showStep(1) }
        binding.btnEditStep2.setOnClickListener { showStep(2) }
        binding.btnEditStep3.setOnClickListener { showStep(3) }
        binding.btnEditStep5.setOnClickListener { showStep(5) }
        binding.btnFinalActivate.setOnClickListener { activate() }
    }

    /**
     * Returns trimmed text, or "" when the field has none.
     */
    private fun text(v: android.widget.EditText): String = v.text?.toString()?.trim().orEmpty()

    /** Whether the step's fields allow going on; says what is missing otherwise. */
    private fun checkStep(step: Int): Boolean {
        // The first failing rule of the step gives the message. Steps outside 1 to 5 always pass.
        val problem: String? = when (step) {
            1 -> if (text(binding.etStep1CustomerName).isBlank()) "Nama pelanggan wajib diisi" else null
            2 -> when {
                selectedProfile == null -> "Pilih paket layanan terlebih dahulu"
                text(binding.etStep2PppoeUsername).isBlank() -> "Username PPPoE wajib diisi"
                else -> null
            }
            3 -> {
                // For step 3 the port must be an integer from 1 to the chosen ODP's port_count.
                // For example, with 8 ports, "9" or "0" gives "Port ODP harus 1 sampai 8".
                val port = text(binding.etStep3OdpPort).toIntOrNull()
                val odp = selectedOdp
                when {
                    odp == null -> "Pilih ODP terlebih dahulu"
                    port == null || port < 1 || port > odp.port_count -> "Port ODP harus 1 sampai ${odp.port_count}"
                    else -> null
                }
            }
            4 -> when {
                selectedOlt == null -> "Pilih OLT terlebih dahulu"
                text(binding.etStep4PonPort).toIntOrNull() == null -> "Port PON wajib diisi"
                // A serial of fewer than 4 characters after trimming is rejected. Its format is
                // not checked.
                text(binding.etSn).length < 4 -> "Serial Number (SN) ONT wajib diisi minimal 4 karakter"
                else -> null
            }
            5 -> when {
                // An empty Wi-Fi password passes. A non-empty one under 8 characters is rejected,
                // for example "abc12" with 5. With OPEN mode the password is never checked.
                securityModes[binding.spinnerWifiSecurityMode.selectedItemPosition] != "OPEN" &&
                    text(binding.etWifiPassword).isNotEmpty() && text(binding.etWifiPassword).length < 8 ->
                    "Password WiFi minimal 8 karakter"
                // The static IP is required only when TR-069 auto-config is on and the static mode
                // is chosen. Netmask, gateway and VLAN are not checked.
                binding.switchTr069AutoConfig.isChecked && binding.rbTr069Static.isChecked &&
                    text(binding.etTr069StaticIp).isBlank() -> "IP statis TR-069 wajib diisi"
                else -> null
            }
            else -> null
        }
        // Every failure shows its own toast, so each call to checkStep can show one.
        if (problem != null) Toast.makeText(this, problem, Toast.LENGTH_SHORT).show()
        return problem == null
    }

    private fun showStep(step: Int) {
        // Every step change goes through here, so the visibility, chips, progress and buttons
        // always match currentStep.
        currentStep = step
        listOf(binding.layoutStep1, binding.layoutStep2, binding.layoutStep3, binding.layoutStep4,
            binding.layoutStep5, binding.layoutStep6, binding.layoutStep7)
            .forEachIndexed { i, layout -> layout.visibility = if (i + 1 == step) View.VISIBLE else View.GONE }
        listOf(binding.chipStep1, binding.chipStep2, binding.chipStep3, binding.chipStep4,
            binding.chipStep5, binding.chipStep6, binding.chipStep7)
            .forEachIndexed { i, chip -> chip.isSelected = i + 1 <= step }
        // Integer division. For example, step 3 gives 300 / 7 = 42, and step 7 gives 100.
        binding.stepProgressBar.progress = step * 100 / 7
        // INVISIBLE keeps the button's space in the bar on step 1. On the result step the whole
        // bar is hidden anyway.
        binding.btnPrevStep.visibility = if (step in 2..6) View.VISIBLE else View.INVISIBLE
        // Next is hidden from step 6 on, where btnFinalActivate is used to go forward.
        binding.btnNextStep.visibility = if (step < 6) View.VISIBLE else View.GONE
        binding.layoutBottomNav.visibility = if (step == 7) View.GONE else View.VISIBLE
        // The step 2 PPPoE values are copied only while the step 5 username is blank, so anything
        // edited on step 5 is kept when the step is shown again.
        if (step == 5 && text(binding.etPppoeUsername).isBlank()) {
            binding.etPppoeUsername.setText(text(binding.etStep2PppoeUsername))
            binding.etPppoePassword.setText(text(binding.etStep2PppoePassword))
        }
        // The review is rebuilt each time step 6 is shown, so edits made after jumping back
        // appear.
        if (step == 6) fillReview()
        binding.scrollContainer.scrollTo(0, 0)
    }

    private fun fillReview() {
        binding.tvReviewCustomer.text = "${text(binding.etStep1CustomerName)} • ${text(binding.etStep1CustomerPhone)}\n${text(binding.etStep1CustomerAddress)}"
        binding.tvReviewPackage.text = "${selectedProfile?.name ?: "-"} • PPPoE ${text(binding.etPppoeUsername)}"
        binding.tvReviewOdpOlt.text = "${selectedOdp?.code ?: "-"} port ${text(binding.etStep3OdpPort)} • ${selectedOlt?.name ?: "-"} PON ${text(binding.etStep4PonPort)}"
        // The serial is shown uppercased, as it will be sent. Blank model and SSID show "-".
        binding.tvReviewOnt.text = "SN ${text(binding.etSn).uppercase()} • ${text(binding.etModel).ifBlank { "-" }} • SSID ${text(binding.etSsid).ifBlank { "-" }}"
        binding.tvReviewMaterial.text = "Redaman ${text(binding.etOpticalPower).ifBlank { "-" }} dBm • Dropcore ${text(binding.etDropcoreMeters).ifBlank { "0" }} m • Fast connector ${text(binding.etFastConnectorQty).ifBlank { "0" }}"
    }

    // ── Activation and result (step 7) ───────────────────────────────────────────────────────

    private fun activate() {
        // all stops at the first failing step, so only that step's toast is shown and nothing is
        // sent.
        if (!(1..5).all { checkStep(it) }) return
        // The button stays disabled while the request runs, which prevents a second submission. It
        // is enabled again whatever the result.
        binding.btnFinalActivate.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        val sn = text(binding.etSn).uppercase()
        val tr069 = binding.switchTr069AutoConfig.isChecked
        // Static mode counts only when TR-069 is on, so a stale static selection with the switch
        // off sends no static settings.
        val static = tr069 && binding.rbTr069Static.isChecked
        val mode = securityModes[binding.spinnerWifiSecurityMode.selectedItemPosition]
        lifecycleScope.launch {
            // Blank text fields are sent as "" and non-numeric fields as null. The Wi-Fi password
            // is null for OPEN. The TR-069 mode is null when disabled, otherwise "static" or
            // "dhcp". The VLAN is sent only when TR-069 is on, and the static IP, netmask and
            // gateway only in static mode.
            val result = api.provisionOnt(
                customerPhone = text(binding.etStep1CustomerPhone),
                customerAddress = text(binding.etStep1CustomerAddress),
                serialNumber = sn,
                macAddress = text(binding.etMac),
                model = text(binding.etModel),
                workOrderId = workOrderId,
                customerId = customerId,
                customerName = text(binding.etStep1CustomerName),
                latitude = customerLat,
                longitude = customerLng,
                serviceProfileId = selectedProfile?.id,
                odpId = selectedOdp?.id,
                odpPort = text(binding.etStep3OdpPort).toIntOrNull(),
                oltId = selectedOlt?.id,
                ponPort = text(binding.etStep4PonPort).toIntOrNull(),
                wifiSecurityMode = mode,
                wifiSsid = text(binding.etSsid),
                wifiPassword = if (mode == "OPEN") null else text(binding.etWifiPassword),
                pppoeUsername = text(binding.etPppoeUsername),
                pppoePassword = text(binding.etPppoePassword),
                opticalPower = text(binding.etOpticalPower).toDoubleOrNull(),
                dropcoreMeters = text(binding.etDropcoreMeters).toIntOrNull(),
                fastConnectorQty = text(binding.etFastConnectorQty).toIntOrNull(),
                enableTr069IpHost = tr069,
                tr069Mode = if (!tr069) null else if (static) "static" else "dhcp",
                tr069Vlan = if (tr069) text(binding.etTr069Vlan).toIntOrNull() else null,
                tr069StaticIp = if (static) text(binding.etTr069StaticIp) else null,
                tr069Netmask = if (static) text(binding.etTr069Netmask) else null,
                tr069Gateway = if (static) text(binding.etTr069Gateway) else null
            )
            binding.btnFinalActivate.isEnabled = true
            binding.progressBar.visibility = View.GONE
            // The result step is shown before its texts are filled. The back button now closes the
            // activity.
            showStep(7)
            binding.tvResultSn.text = "SN: $sn"
            result.onSuccess { r ->
                binding.ivResultIcon.setImageResource(R.drawable.ic_check_circle)
                binding.tvResultTitle.text = if (isSwap) "ONT Berhasil Diganti" else "Aktivasi Berhasil"
                binding.tvResultSubtitle.text = "ONT terdaftar di OLT dan tertaut ke pelanggan."
                // Each line prefers the server's reply and falls back to the values entered
                // locally.
                binding.tvResultCustomer.text = "Pelanggan: ${r.customer?.name ?: text(binding.etStep1CustomerName)}"
                binding.tvResultWorkOrder.text = r.work_order?.let { "SPK #${it.id} • ${it.status ?: "-"}" } ?: "Tanpa SPK"
                binding.tvStatusOlt.text = "OLT: ${r.onu?.olt_name ?: selectedOlt?.name ?: "-"} ✓"
                binding.tvStatusCalvaTra.text = "CalvaTra: ${r.onu?.status_label ?: "terdaftar"} ✓"
                // Without a TR-069 status from the server, the text says whether it was requested.
                binding.tvStatusTr069.text = "TR-069: ${r.onu?.tr069_status ?: if (tr069) "dikonfigurasi" else "tidak diaktifkan"}"
                binding.cardErrorResult.visibility = View.GONE
                binding.btnRetryProvisioning.visibility = View.GONE
            }.onFailure { e ->
                binding.ivResultIcon.setImageResource(R.drawable.ic_warning_triangle)
                binding.tvResultTitle.text = "Aktivasi Gagal"
                binding.tvResultSubtitle.text = "Periksa data lalu coba lagi."
                // The error text comes from the exception message, or a fixed text when the
                // message is null.
                binding.tvErrorMessage.text = e.message ?: "Terjadi kesalahan saat provisioning."
                binding.cardErrorResult.visibility = View.VISIBLE
                binding.btnRetryProvisioning.visibility = View.VISIBLE
            }
        }
    }

    private fun setupResult() {
        // Retry goes back to the review step rather than sending again. Activation must be started
        // there again.
        binding.btnRetryProvisioning.setOnClickListener { showStep(6) }
        binding.btnOpenDiagnostic.setOnClickListener {
            // Passes the current serial, uppercased, so the diagnostic screen opens for the same
            // ONT.
            startActivity(Intent(this, DiagnosticActivity::class.java)
                .putExtra(DiagnosticActivity.EXTRA_SERIAL_NUMBER, text(binding.etSn).uppercase()))
        }
        binding.btnFinishWizard.setOnClickListener { finish() }
    }
}

/*
 * Shows a bottom sheet that signs a user in to a DSBilling server, lists the work orders it
 * returns, and acts on them. onViewCreated picks the connected or disconnected layout from
 * AppPreferences. Login saves the URL and token there, and every later request builds a fresh
 * DsBillingApiService from those saved values. Loaded orders are cached in allOrders and narrowed
 * by the chip filter in currentFilter before reaching WorkOrderAdapter, whose row callbacks open
 * the start, complete, material, assignment, evidence and ONT dialogs. Status and material calls
 * that fail with an IOException are queued through OfflineSyncManager, and each successful change
 * reloads the list.
 */
package com.calvatra.client.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.offline.OfflineSyncManager
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetWorkOrdersBinding
import com.calvatra.client.ui.adapter.WorkOrderAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.addWorkOrderMaterial
import com.calvatra.client.data.network.assignWorkOrder
import com.calvatra.client.data.network.getTechnicians
import com.calvatra.client.data.network.getWorkOrders
import com.calvatra.client.data.network.updateWorkOrderStatus

/**
 * The optional callback is used only by the ONT menu's device-search entry; when it is null, that
 * entry just closes the sheet.
 */
class WorkOrdersBottomSheet(
    private val onSelectWorkOrderForModem: ((DsBillingWorkOrder) -> Unit)? = null
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "WorkOrdersBottomSheet"
    }

    /**
     * _binding is non-null only between onCreateView and onDestroyView; the binding getter throws
     * outside that window, so coroutine results check _binding before touching any view.
     */
    private var _binding: BottomSheetWorkOrdersBinding? = null
    internal val binding get() = _binding!!
    private lateinit var adapter: WorkOrderAdapter
    internal lateinit var prefs: AppPreferences
    /**
     * Holds the last full list the server returned; chip taps re-filter this cache without any
     * network call, and a failed reload leaves it unchanged.
     */
    internal var allOrders: List<DsBillingWorkOrder> = emptyList()
    /**
     * One of "ALL", "ASSIGNED", "PENDING", "IN_PROGRESS", "PENDING_APPROVAL" or "COMPLETED"; any
     * value without its own branch in applyOrderFilter shows every order.
     */
    private var currentFilter = "ALL"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetWorkOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prefs must be assigned before setupUI, which reads prefs.dsBillingUrl to prefill the URL
        // field.
        prefs = AppPreferences(requireContext())

        setupUI()
        setupListeners()

        // The connected state comes only from stored preferences; no request checks the token
        // here, so an expired session shows up later as a load failure.
        if (prefs.isDsBillingConnected) {
            showConnectedView()
            loadWorkOrders()
        } else {
            showDisconnectedView()
        }
    }

    private fun setupUI() {
        // Each row action is routed to a dialog in this class; start, complete and assign are also
        // reachable from the detail dialog opened by onItemClick.
        adapter = WorkOrderAdapter(
            onStartClick = { confirmStartOrder(it) },
            onCompleteClick = { confirmCompleteOrder(it) },
            onFindInCalvaTraClick = { handleModemActionForOrder(it) },
            onAddMaterialClick = { showAddMaterialDialog(it) },
            onItemClick = { showOrderDetailDialog(it) },
            onAssignClick = { showAssignTechnicianDialog(it) },
            onEvidenceClick = { showWorkEvidenceBottomSheet(it) }
        )
        binding.rvWorkOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWorkOrders.adapter = adapter

        // Pull-to-refresh reuses loadWorkOrders, which turns the refresh indicator off once a
        // result arrives, whether it succeeds or fails.
        binding.swipeRefreshOrders.setOnRefreshListener {
            loadWorkOrders()
        }

        // Prefills the login form with the last saved server URL so only the email and password
        // need typing.
        binding.etDsBillingUrl.setText(prefs.dsBillingUrl)
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener { dismiss() }

        binding.btnConfigDsBilling.setOnClickListener { showConfigOptionsDialog() }

        binding.btnLoginDsBilling.setOnClickListener { attemptLogin() }

        // Chip Filters
        binding.chipFilterAll.setOnClickListener {
            // Each chip stores its key and re-applies the filter to the cached allOrders list; the
            // key must match a branch in applyOrderFilter.
            currentFilter = "ALL"
            applyOrderFilter()
        }
        binding.chipFilterAssigned.setOnClickListener {
            currentFilter = "ASSIGNED"
            applyOrderFilter()
        }
        binding.chipFilterPending.setOnClickListener {
            currentFilter = "PENDING"
            applyOrderFilter()
        }
        binding.chipFilterInProgress.setOnClickListener {
            currentFilter = "IN_PROGRESS"
            applyOrderFilter()
        }
        binding.chipFilterApproval.setOnClickListener {
            currentFilter = "PENDING_APPROVAL"
            applyOrderFilter()
        }
        binding.chipFilterCompleted.setOnClickListener {
            currentFilter = "COMPLETED"
            applyOrderFilter()
        }
    }

    private fun showDisconnectedView() {
        binding.layoutDisconnected.visibility = View.VISIBLE
        binding.layoutConnected.visibility = View.GONE
        binding.tvDsBillingStatus.text = "Belum terhubung ke DSBilling"
    }

    internal fun showConnectedView() {
        binding.layoutDisconnected.visibility = View.GONE
        binding.layoutConnected.visibility = View.VISIBLE

        // Falls back to the stored email when the stored name is blank, and shows the role as
        // "Staff" when none was saved.
        val userName = if (prefs.dsBillingUserName.isNotBlank()) prefs.dsBillingUserName else prefs.dsBillingUserEmail
        val role = prefs.userRole.ifBlank { "Staff" }
        binding.tvDsBillingStatus.text = "Terhubung: $userName [$role] (${prefs.dsBillingUrl})"
    }

    private fun attemptLogin() {
        // URL and email are trimmed but the password is sent exactly as typed, so leading or
        // trailing spaces count.
        val url = binding.etDsBillingUrl.text.toString().trim()
        val email = binding.etDsBillingEmail.text.toString().trim()
        val password = binding.etDsBillingPassword.text.toString()

        if (url.isBlank()) {
            Toast.makeText(requireContext(), "URL Server DSBilling harus diisi", Toast.LENGTH_SHORT).show()
            return
        }

        if (email.isBlank() || password.isBlank()) {
            Toast.makeText(requireContext(), "Email & Password harus diisi", Toast.LENGTH_SHORT).show()
            return
        }

        // The button stays disabled until the login result returns, so a second tap cannot start
        // another request while one is pending.
        binding.pbLogin.visibility = View.VISIBLE
        binding.btnLoginDsBilling.isEnabled = false

        // Built from the typed URL with no token; prefs are written only on success, so a failed
        // login leaves any earlier session untouched.
        val apiService = DsBillingApiService(url)
        lifecycleScope.launch {
            val result = apiService.login(email, password)
            // lifecycleScope belongs to the fragment, not its view, so the view may be gone by the
            // time login returns; in that case the result is dropped.
            if (_binding == null) return@launch
            binding.pbLogin.visibility = View.GONE
            binding.btnLoginDsBilling.isEnabled = true
            result.onSuccess { response ->
                prefs.dsBillingUrl = url
                prefs.dsBillingToken = response.token
                prefs.dsBillingUserName = response.user?.name ?: ""
                prefs.dsBillingUserEmail = response.user?.email ?: email
                prefs.userRole = response.user?.role ?: ""
                // Only the password is cleared; the URL and email stay in the form.
                binding.etDsBillingPassword.setText("")
                Toast.makeText(requireContext(), "Berhasil terhubung ke DSBilling", Toast.LENGTH_SHORT).show()
                showConnectedView()
                loadWorkOrders()
            }.onFailure {
                Toast.makeText(requireContext(), "Login gagal: ${it.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shows the spinner and hides the empty-state panel, then fetches with the stored URL and
     * token.
     */
    internal fun loadWorkOrders() {
        binding.pbLoadingOrders.visibility = View.VISIBLE
        binding.layoutEmptyOrders.visibility = View.GONE

        val token = prefs.dsBillingToken
        val url = prefs.dsBillingUrl
        val apiService = DsBillingApiService(url, token)

        lifecycleScope.launch {
            val result = apiService.getWorkOrders()
            // Skips all view updates if the view was destroyed while the request was in flight.
            if (_binding == null) return@launch
            binding.pbLoadingOrders.visibility = View.GONE
            binding.swipeRefreshOrders.isRefreshing = false
            // Only a successful result replaces allOrders; on failure the old list stays on screen
            // and the empty panel stays hidden.
            result.onSuccess { orders ->
                allOrders = orders
                applyOrderFilter()
            }.onFailure {
                Toast.makeText(requireContext(), "Gagal memuat SPK: ${it.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    internal fun applyOrderFilter() {
        // Maps the filter key to a status flag on each order. For example, with the "IN_PROGRESS"
        // chip selected and three orders of which one has isInProgress set, only that one is
        // shown.
        val filtered = when (currentFilter) {
            "ASSIGNED" -> allOrders.filter { it.isAssigned }
            "PENDING" -> allOrders.filter { it.isPending }
            "IN_PROGRESS" -> allOrders.filter { it.isInProgress }
            "PENDING_APPROVAL" -> allOrders.filter { it.isPendingApproval }
            "COMPLETED" -> allOrders.filter { it.isCompleted }
            else -> allOrders
        }

        adapter.submitList(filtered)

        // The empty message names the active filter, so an empty "PENDING" view reads differently
        // from an account with no orders at all.
        if (filtered.isEmpty()) {
            binding.layoutEmptyOrders.visibility = View.VISIBLE
            binding.tvEmptyOrdersMessage.text = when (currentFilter) {
                "ASSIGNED" -> "Tidak ada SPK yang berstatus Ditugaskan."
                "PENDING" -> "Tidak ada SPK yang berstatus Menunggu."
                "IN_PROGRESS" -> "Tidak ada SPK yang sedang dikerjakan."
                "PENDING_APPROVAL" -> "Tidak ada SPK yang menunggu approval."
                "COMPLETED" -> "Belum ada SPK yang diselesaikan."
                else -> "Belum ada SPK yang ditugaskan ke akun Anda."
            }
        } else {
            binding.layoutEmptyOrders.visibility = View.GONE
        }
    }

    private fun showOrderDetailDialog(order: DsBillingWorkOrder) {
        val ctx = requireContext()
        val customer = order.customer
        val custName = customer?.name ?: "Pelanggan Umum"
        // Uses the phone number when it is non-blank and otherwise the whatsapp field, which may
        // itself be null or blank; in that case no contact line and no chat button appear.
        val custPhone = customer?.phone?.takeIf { it.isNotBlank() } ?: customer?.whatsapp
        // A blank or missing address is shown as a fixed placeholder rather than omitted.
        val custAddress = customer?.address?.takeIf { it.isNotBlank() } ?: "Alamat tidak tersedia"
        
        val detailTxt = StringBuilder()
        detailTxt.append("📋 SPK #${order.id}: ${order.title ?: "Tugas"}\n")
        detailTxt.append("📊 Status: ${order.statusDisplay} | Prioritas: ${order.priorityDisplay}\n\n")
        detailTxt.append("👤 Pelanggan: $custName\n")
        // The customer code and contact lines are added only when they have content, so the
        // message has no empty labels.
        if (!customer?.customer_code.isNullOrBlank()) {
            detailTxt.append("🆔 ID Pelanggan: ${customer?.customer_code}\n")
        }
        if (!custPhone.isNullOrBlank()) {
            detailTxt.append("📞 Kontak: $custPhone\n")
        }
        detailTxt.append("📍 Alamat: $custAddress\n\n")
        
        if (!order.description.isNullOrBlank()) {
            detailTxt.append("📝 Deskripsi Pekerjaan:\n${order.description}\n\n")
        }
        if (!order.notes.isNullOrBlank()) {
            detailTxt.append("📌 Catatan / Riwayat Status:\n${order.notes}\n\n")
        }
        // Prints the technician's name only when an assigned technician object is present; a null
        // name inside it prints as "null".
        if (order.assigned_technician != null) {
            detailTxt.append("👷 Teknisi Ditugaskan: ${order.assigned_technician?.name}\n")
        }

        val builder = AlertDialog.Builder(ctx)
            .setTitle("Detail SPK #${order.id}")
            .setMessage(detailTxt.toString())

        if (!custPhone.isNullOrBlank()) {
            // Builds a wa.me link from the contact number by removing "+", "-" and spaces, then
            // replacing a leading 0 with "62". For example, "0812 3456" becomes "08123456" and
            // then "628123456".
            builder.setNeutralButton("Hubungi WA") { _, _ ->
                var waNumber = custPhone.replace("+", "").replace("-", "").replace(" ", "")
                if (waNumber.startsWith("0")) waNumber = "62" + waNumber.substring(1)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$waNumber"))
                // startActivity throws if no installed app can handle the link; the catch turns
                // that into a toast instead of a crash.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(ctx, "Tidak dapat membuka WhatsApp", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Only one positive button is set. can_approve wins over can_request_approval, which wins
        // over can_start. Both approval cases open confirmCompleteOrder, which reads can_approve
        // again to pick the target status.
        val perms = order.permissions
        val canManage = perms?.can_assign == true || perms?.can_approve == true
        
        if (perms?.can_approve == true) {
            builder.setPositiveButton("Setujui SPK") { _, _ -> confirmCompleteOrder(order) }
        } else if (perms?.can_request_approval == true) {
            builder.setPositiveButton("Kirim Approval") { _, _ -> confirmCompleteOrder(order) }
        } else if (perms?.can_start == true) {
            builder.setPositiveButton("Mulai Kerja") { _, _ -> confirmStartOrder(order) }
        } else {
            builder.setPositiveButton("Tutup", null)
        }

        // The negative button becomes "Tugaskan" only for users with can_assign; everyone else
        // gets a plain close button.
        if (canManage && perms?.can_assign == true) {
            builder.setNegativeButton("Tugaskan") { _, _ -> showAssignTechnicianDialog(order) }
        } else {
            builder.setNegativeButton("Tutup", null)
        }

        builder.show()
    }

    private fun showAssignTechnicianDialog(order: DsBillingWorkOrder) {
        // The context is captured once and reused by later callbacks, so toasts after the
        // assignment do not depend on requireContext, which throws once the fragment is detached.
        val ctx = requireContext()
        val token = prefs.dsBillingToken
        val apiService = DsBillingApiService(prefs.dsBillingUrl, token)
        lifecycleScope.launch {
            apiService.getTechnicians()
                .onSuccess { technicians ->
                    if (technicians.isEmpty()) {
                        Toast.makeText(ctx, "Tidak ada teknisi tersedia", Toast.LENGTH_SHORT).show()
                        return@onSuccess
                    }
                    // Names are mapped in list order, so the picker's which index points straight
                    // back into technicians; a null name shows as an empty row.
                    val names = technicians.map { it.name.orEmpty() }.toTypedArray()
                    AlertDialog.Builder(ctx)
                        .setTitle("Tugaskan SPK #${order.id}")
                        .setItems(names) { _, which ->
                            val technician = technicians[which]
                            lifecycleScope.launch {
                                apiService.assignWorkOrder(order.id, technician.id)
                                    .onSuccess {
                                        Toast.makeText(ctx, "SPK ditugaskan ke ${technician.name}", Toast.LENGTH_SHORT).show()
                                        // The toast uses the captured context, but the list
                                        // reloads only while the view still exists.
                                        if (_binding != null) loadWorkOrders()
                                    }
                                    .onFailure {
                                        Toast.makeText(ctx, "Gagal menugaskan SPK: ${it.message}", Toast.LENGTH_LONG).show()
                                    }
                            }
                        }
                        .setNegativeButton("Batal", null)
                        .show()
                }
                .onFailure {
                    Toast.makeText(ctx, "Gagal memuat daftar teknisi: ${it.message}", Toast.LENGTH_LONG).show()
                }
        }
    }

    /** A call that failed for want of a connection goes to the offline queue (the sync sheet uploads it). */
    private suspend fun queueIfOffline(ctx: Context, e: Throwable, actionType: String, orderId: Long, payload: Map<String, Any>): Boolean {
        // Only an IOException counts as offline. Any other failure returns false and leaves the
        // error toast to the caller. When the action is queued, the user is told and the method
        // returns true.
        if (e !is java.io.IOException) return false
        OfflineSyncManager(ctx).queueAction(actionType, orderId, payload)
        Toast.makeText(ctx, "Tidak ada koneksi: aksi SPK #$orderId disimpan ke antrean offline", Toast.LENGTH_LONG).show()
        return true
    }

    /**
     * Asks for confirmation, then sets the order to "in_progress" with no notes.
     */
    private fun confirmStartOrder(order: DsBillingWorkOrder) {
        AlertDialog.Builder(requireContext())
            .setTitle("Mulai Kerjakan SPK #${order.id}")
            .setMessage("Apakah Anda ingin menandai SPK '${order.title ?: "Tugas"}' sebagai sedang dikerjakan?")
            .setPositiveButton("Mulai") { _, _ ->
                val token = prefs.dsBillingToken
                val apiService = DsBillingApiService(prefs.dsBillingUrl, token)
                lifecycleScope.launch {
                    val result = apiService.updateWorkOrderStatus(order.id, "in_progress", null)
                    // This method checks the view before handling either outcome, so a result that
                    // arrives after the view is gone is dropped, even one that could have been
                    // queued offline.
                    if (_binding == null) return@launch
                    result.onSuccess {
                        Toast.makeText(requireContext(), "SPK #${order.id} sedang dikerjakan", Toast.LENGTH_SHORT).show()
                        loadWorkOrders()
                    }.onFailure {
                        // The queued payload holds only the target status, matching the request
                        // that failed.
                        if (!queueIfOffline(requireContext(), it, "update_status", order.id, mapOf("status" to "in_progress")))
                            Toast.makeText(requireContext(), "Gagal memulai SPK: ${it.message}", Toast.LENGTH_LONG).show()
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun confirmCompleteOrder(order: DsBillingWorkOrder) {
        // An approver finishes the order outright ("completed"); anyone else submits it as
        // "pending_approval". The same flag also sets the title, message and button text.
        val isAdminFinish = order.permissions?.can_approve == true
        val title = if (isAdminFinish) "Setujui & Selesaikan SPK #${order.id}" else "Kirim Hasil Pekerjaan SPK #${order.id}"
        val desc = if (isAdminFinish) "Apakah Anda menyetujui penyelesaian pekerjaan untuk ${order.customer?.name ?: "pelanggan"}?" else "Apakah pekerjaan lapangan telah selesai dan siap diajukan untuk approval?"

        val ctx = requireContext()
        val input = EditText(ctx).apply {
            hint = "Catatan hasil pekerjaan (opsional)"
        }
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(desc)
            .setView(input)
            .setPositiveButton(if (isAdminFinish) "Setujui" else "Kirim") { _, _ ->
                val notes = input.text.toString().trim().ifBlank { null }
                val targetStatus = if (isAdminFinish) "completed" else "pending_approval"
                val token = prefs.dsBillingToken
                val apiService = DsBillingApiService(prefs.dsBillingUrl, token)
                lifecycleScope.launch {
                    apiService.updateWorkOrderStatus(order.id, targetStatus, notes)
                        .onSuccess {
                            val message = if (isAdminFinish) "SPK #${order.id} disetujui & selesai" else "SPK #${order.id} diajukan untuk approval"
                            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                            if (_binding != null) loadWorkOrders()
                        }
                        .onFailure {
                            // Adds notes to the queued payload only when present. For example,
                            // notes "ok" give {status=pending_approval, notes=ok}, while empty
                            // notes give just {status=pending_approval}.
                            val payload = mapOf("status" to targetStatus) + listOfNotNull(notes?.let { n -> "notes" to n })
                            if (!queueIfOffline(ctx, it, "update_status", order.id, payload))
                                Toast.makeText(ctx, "Gagal memperbarui SPK: ${it.message}", Toast.LENGTH_LONG).show()
                        }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showAddMaterialDialog(order: DsBillingWorkOrder) {
        val ctx = requireContext()
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, so the spacing varies with screen density.
            setPadding(50, 20, 50, 10)
        }
        val etName = EditText(ctx).apply {
            hint = "Nama Material (e.g. ONT ZTE F663, Dropcore 150m)"
        }
        val etQty = EditText(ctx).apply {
            hint = "Jumlah / Qty (e.g. 1)"
            // The number input type limits the field to digits, so negative or decimal quantities
            // cannot be typed.
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            setText("1")
        }
        val etSn = EditText(ctx).apply {
            hint = "Serial Number / MAC (Opsional)"
        }
        layout.addView(etName)
        layout.addView(etQty)
        layout.addView(etSn)

        AlertDialog.Builder(ctx)
            .setTitle("Catat Material SPK #${order.id}")
            .setView(layout)
            .setPositiveButton("Simpan") { _, _ ->
                val name = etName.text.toString().trim()
                // An empty field, or digits too large to fit an Int, makes toIntOrNull return
                // null, so the quantity falls back to 1; "0" is sent as 0.
                val qty = etQty.text.toString().toIntOrNull() ?: 1
                val sn = etSn.text.toString().trim().ifBlank { null }
                // The dialog has already closed by the time this runs, so a missing name means the
                // user must reopen the dialog and re-enter everything.
                if (name.isBlank()) {
                    Toast.makeText(ctx, "Nama material harus diisi", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                val token = prefs.dsBillingToken
                val apiService = DsBillingApiService(prefs.dsBillingUrl, token)
                lifecycleScope.launch {
                    apiService.addWorkOrderMaterial(order.id, name, qty, sn)
                        .onSuccess {
                            Toast.makeText(ctx, "Material berhasil dicatat", Toast.LENGTH_SHORT).show()
                            if (_binding != null) loadWorkOrders()
                        }
                        .onFailure {
                            // The queued payload uses the keys material_name, quantity and
                            // serial_number; serial_number is included only when a serial was
                            // entered.
                            val payload = mapOf("material_name" to name, "quantity" to qty) + listOfNotNull(sn?.let { n -> "serial_number" to n })
                            if (!queueIfOffline(ctx, it, "add_material", order.id, payload))
                                Toast.makeText(ctx, "Gagal mencatat material: ${it.message}", Toast.LENGTH_LONG).show()
                        }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showWorkEvidenceBottomSheet(order: DsBillingWorkOrder) {
        // The evidence sheet gets a callback that reloads this list when it reports completion.
        WorkEvidenceBottomSheet(order) {
            loadWorkOrders()
        }.show(parentFragmentManager, "WorkEvidenceBottomSheet")
    }

    private fun handleModemActionForOrder(order: DsBillingWorkOrder) {
        val customer = order.customer
        val customerOnuSn = customer?.onu_sn
        
        // Compile actions
        val actions = mutableListOf<String>()
        // The diagnostics entry is offered only when the customer has a non-blank ONU serial; the
        // scan and device-search entries are always present.
        if (!customerOnuSn.isNullOrBlank()) {
            actions.add("📡 Diagnostik & Remote ONT ($customerOnuSn)")
        }
        actions.add("📷 Scan Barcode & Pasang ONT Baru")
        actions.add("🔍 Cari di Daftar Perangkat CalvaTra")

        AlertDialog.Builder(requireContext())
            .setTitle("Operasi ONT SPK #${order.id}")
            .setItems(actions.toTypedArray()) { _, which ->
                val selected = actions[which]
                // Entries are told apart by their leading emoji, so each label must keep its
                // prefix. The 📡 entry exists only when customerOnuSn is non-blank, which is what
                // the non-null assertion on the next line relies on.
                if (selected.startsWith("📡")) {
                    // Open standard Diagnostics directly
                    DeviceDiagnosticsBottomSheet(customerOnuSn!!).show(parentFragmentManager, "DeviceDiagnosticsBottomSheet")
                } else if (selected.startsWith("📷")) {
                    // Standalone provisioning
                    OntProvisioningBottomSheet(
                        workOrder = order,
                        onProvisionSuccess = { _: DsBillingOnuDevice ->
                            loadWorkOrders() 
                        }
                    ).show(parentFragmentManager, "OntProvisioningBottomSheet")
                } else if (selected.startsWith("🔍")) {
                    // Hand the order back to the caller to pick a device
                    dismissAllowingStateLoss()
                    // The sheet is dismissed first, then the order is handed to the caller; with
                    // no callback, this entry only closes the sheet.
                    onSelectWorkOrderForModem?.invoke(order)
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun showConfigOptionsDialog() {
        // The item positions drive the when below: 0 reloads and 1 logs out, so the array order
        // must match.
        val options = arrayOf("🔄 Muat Ulang SPK", "🚪 Putus Koneksi DSBilling (Logout)")
        AlertDialog.Builder(requireContext())
            .setTitle("Menu DSBilling")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> loadWorkOrders()
                    1 -> {
                        // Logging out clears the stored session and switches layouts, but
                        // allOrders keeps the old list until the next successful load.
                        prefs.clearDsBillingSession()
                        showDisconnectedView()
                        Toast.makeText(requireContext(), "Koneksi DSBilling diputus", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference is what lets coroutines still running in the fragment's
        // lifecycleScope detect that the view is gone and skip their UI updates.
        _binding = null
    }
}

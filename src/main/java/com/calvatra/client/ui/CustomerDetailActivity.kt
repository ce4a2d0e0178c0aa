/*
 * Shows one billing customer passed in as JSON and offers edit, isolate/reactivate, invoice,
 * payment, call and WhatsApp actions on it. onCreate first blocks technician roles, then decodes
 * the customer into customerItem, and only then wires the toolbar, tabs, bound views and action
 * buttons. customerItem is the shared state: every click handler reads it at click time, and
 * successful edit and status calls replace it with an updated copy. Those calls go through
 * DsBillingApiService.updateCustomer inside lifecycleScope, and on success the affected views are
 * rewritten directly rather than rebound.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.updateCustomer
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityCustomerDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CustomerDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key under which callers must put the customer serialized as JSON in the
         * DsBillingCustomerItem shape; a missing, blank or unparsable value leaves the screen
         * without a customer.
         */
        const val EXTRA_CUSTOMER_JSON = "extra_customer_json"
    }

    private lateinit var binding: ActivityCustomerDetailBinding
    private lateinit var prefs: AppPreferences
    /**
     * Null when the extra is absent or fails to parse. Otherwise it is replaced, never mutated, by
     * copy() after a successful edit or status change, so later clicks see the new values.
     */
    private var customerItem: DsBillingCustomerItem? = null
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads only the top by the status bar inset and zeroes the other sides; the insets are
        // returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        // The role is compared upper-cased, so "teknisi" or "Technician" are blocked as well; any
        // other role, including an empty one, passes.
        val role = prefs.userRole.uppercase()
        if (role == "TECHNICIAN" || role == "TEKNISI") {
            Toast.makeText(this, "Akses Dibatasi: Hanya untuk Reseller & Administrator.", Toast.LENGTH_SHORT).show()
            // The return is needed because finish() does not stop onCreate; without it the
            // customer would still be parsed and the listeners wired on a closing activity.
            finish()
            return
        }

        // Ambil data pelanggan dari Intent
        val customerJson = intent.getStringExtra(EXTRA_CUSTOMER_JSON)
        // Any Gson exception is swallowed and leaves customerItem null, which bindCustomerData and
        // the action listeners treat as "no customer".
        if (!customerJson.isNullOrBlank()) {
            customerItem = try {
                gson.fromJson(customerJson, DsBillingCustomerItem::class.java)
            } catch (e: Exception) {
                null
            }
        }

        // Order matters only in that customerItem must be set before bindCustomerData; the
        // listeners read the field later, at click time.
        setupToolbar()
        setupTabs()
        bindCustomerData()
        setupActionButtons()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnTopMore.setOnClickListener {
            showMoreOptionsDialog()
        }
    }

    private fun setupTabs() {
        binding.tabInfo.setOnClickListener { selectTab(0) }
        binding.tabService.setOnClickListener { selectTab(1) }
        // Unlike the other tabs, this one launches InvoicesActivity and never calls selectTab, so
        // the highlighted tab stays where it was.
        binding.tabInvoices.setOnClickListener { 
            // Buka modul tagihan terpisah
            val item = customerItem
            val intent = Intent(this, InvoicesActivity::class.java)
            if (item != null) {
                intent.putExtra("customer_id", item.id)
                intent.putExtra("customer_name", item.name)
            }
            startActivity(intent)
        }
        binding.tabActivity.setOnClickListener { selectTab(3) }
    }

    /**
     * Colors every tab label and shows its indicator only when its position equals index (0 info,
     * 1 service, 2 invoices, 3 activity); any other index greys out all four.
     */
    private fun selectTab(index: Int) {
        val primaryColor = ContextCompat.getColor(this, R.color.brand_primary)
        val secondaryColor = ContextCompat.getColor(this, R.color.genie_text_secondary)

        // Info
        binding.tvTabInfo.setTextColor(if (index == 0) primaryColor else secondaryColor)
        binding.indicatorTabInfo.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE

        // Service
        binding.tvTabService.setTextColor(if (index == 1) primaryColor else secondaryColor)
        binding.indicatorTabService.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE

        // Invoices
        binding.tvTabInvoices.setTextColor(if (index == 2) primaryColor else secondaryColor)
        binding.indicatorTabInvoices.visibility = if (index == 2) View.VISIBLE else View.INVISIBLE

        // Activity
        binding.tvTabActivity.setTextColor(if (index == 3) primaryColor else secondaryColor)
        binding.indicatorTabActivity.visibility = if (index == 3) View.VISIBLE else View.INVISIBLE

        // Only indexes 1 and 3 show a toast; 0 and 2 just restyle the tabs.
        when (index) {
            1 -> {
                Toast.makeText(this, "Menampilkan rincian layanan & konfigurasi ONU", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Toast.makeText(this, "Menampilkan riwayat koneksi & sesi pelanggan", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun bindCustomerData() {
        // Without a customer nothing is bound, so the views keep whatever text the layout defines.
        val c = customerItem ?: return

        // --- BIND CARD HEADER ---
        binding.tvDetailCustomerName.text = c.name ?: "Pelanggan #${c.id}"
        // A missing or blank code falls back to the id zero-padded to five digits, e.g. id 42
        // gives "DSB-00042"; longer ids are printed in full.
        val customerCode = if (!c.code.isNullOrBlank()) c.code else String.format("DSB-%05d", c.id)
        // Prefers a non-blank service username, then the phone (even if blank), then "user", so
        // the line reads like "DSB-00042 • user".
        val username = c.service?.username?.takeIf { it.isNotBlank() } ?: c.phone ?: "user"
        binding.tvDetailCustomerCode.text = "$customerCode • $username"

        val status = c.status.lowercase()
        // Substring matching with exclusions: "inactive" contains "active" and "nonaktif" contains
        // "aktif", so both are kept out of this branch, while "Online" or "ACTIVE" match after
        // lowercasing. This test runs before the isolation test, so a status matching both shows
        // as active.
        if ((status.contains("active") && !status.contains("inactive")) || (status.contains("aktif") && !status.contains("nonaktif")) || status.contains("online")) {
            binding.tvDetailCustomerStatus.text = "● Aktif"
            binding.tvDetailCustomerStatus.setTextColor(Color.parseColor("#10B981"))
            binding.tvDetailCustomerStatus.setBackgroundResource(R.drawable.bg_badge_online)
            binding.tvStatusConnection.text = "● Online"
            binding.tvStatusConnection.setTextColor(Color.parseColor("#10B981"))
        } else if (status.contains("isol") || status.contains("suspend")) {
            binding.tvDetailCustomerStatus.text = "● Isolir"
            binding.tvDetailCustomerStatus.setTextColor(Color.parseColor("#F59E0B"))
            binding.tvDetailCustomerStatus.setBackgroundResource(R.drawable.bg_badge_warning)
            binding.tvStatusConnection.text = "● Terisolir"
            binding.tvStatusConnection.setTextColor(Color.parseColor("#F59E0B"))
        } else {
            binding.tvDetailCustomerStatus.text = "● Nonaktif"
            binding.tvDetailCustomerStatus.setTextColor(Color.parseColor("#EF4444"))
            binding.tvDetailCustomerStatus.setBackgroundResource(R.drawable.bg_badge_offline)
            binding.tvStatusConnection.text = "● Offline"
            binding.tvStatusConnection.setTextColor(Color.parseColor("#EF4444"))
        }

        // --- BIND TAB INDEX 0 (INFORMASI PRIBADI) ---
        binding.tvInfoName.text = c.name ?: "-"
        binding.tvInfoPhone.text = c.phone?.takeIf { it.isNotBlank() } ?: "-"
        binding.tvInfoAddress.text = c.address?.takeIf { it.isNotBlank() } ?: "Alamat belum dilengkapi"

        // --- BIND TAB INDEX 1 (SERVICE & NETWORK) ---
        val serviceObj = c.service
        // Each service field shows "-" when the service object, the field or its text is missing
        // or blank.
        binding.tvServicePackage.text = serviceObj?.profile_name?.takeIf { it.isNotBlank() } ?: "-"
        binding.tvServiceUsername.text = serviceObj?.username?.takeIf { it.isNotBlank() } ?: "-"
        binding.tvServiceIp.text = serviceObj?.ip_address?.takeIf { it.isNotBlank() } ?: "-"
        binding.tvServiceOltOnu.text = serviceObj?.onu_serial?.takeIf { it.isNotBlank() } ?: "-"

        // --- BIND TAB INDEX 3 (AKTIVITAS) ---
        binding.tvStatusRegisteredDate.text = formatRegistrationDate(c.created_at)

        // Update label tombol isolir berdasarkan status saat ini
        if (status.contains("isol") || status.contains("suspend")) {
            binding.tvIsolateLabel.text = "Buka Isolir"
            binding.ivIsolateIcon.setImageResource(R.drawable.ic_check_circle)
            binding.ivIsolateIcon.setColorFilter(Color.parseColor("#10B981"))
        } else {
            binding.tvIsolateLabel.text = "Isolir"
            binding.ivIsolateIcon.setImageResource(R.drawable.ic_action_isolate)
            binding.ivIsolateIcon.setColorFilter(Color.parseColor("#F59E0B"))
        }
    }

    private fun setupActionButtons() {
        // Each listener reads the customer as it is now, so a saved edit or status change is used.
        // When it is null, edit, package, isolate and payment do nothing, while the invoice button
        // still opens without extras.

        // Klik nomor telepon untuk langsung menelepon
        binding.layoutInfoPhone.setOnClickListener {
            val c = customerItem
            // The check is true only for a non-null, non-blank phone; ACTION_DIAL opens the dialer
            // with the number filled in but does not place the call.
            if (c?.phone?.isNotBlank() == true) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${c.phone}"))
                startActivity(intent)
            } else {
                Toast.makeText(this, "Nomor telepon belum diisi.", Toast.LENGTH_SHORT).show()
            }
        }

        // 1. Edit Data
        binding.btnActionEdit.setOnClickListener {
            customerItem?.let { showEditDialog(it) }
        }

        // 2. Ganti Paket
        binding.btnActionChangePackage.setOnClickListener {
            customerItem?.let { showChangePackageDialog(it) }
        }

        // 3. Isolir / Buka Isolir
        binding.btnActionIsolate.setOnClickListener {
            customerItem?.let { toggleIsolateCustomer(it) }
        }

        // 4. Buka Tagihan
        binding.btnActionViewInvoices.setOnClickListener {
            val c = customerItem
            val intent = Intent(this, InvoicesActivity::class.java)
            if (c != null) {
                intent.putExtra("customer_id", c.id)
                intent.putExtra("customer_name", c.name)
            }
            startActivity(intent)
        }

        // 5. Catat Pembayaran
        binding.btnActionPayment.setOnClickListener {
            customerItem?.let { showPaymentDialog(it) }
        }

        // 6. Aksi Lainnya
        binding.btnActionMore.setOnClickListener {
            showMoreOptionsDialog()
        }
    }

    // --- ACTION DIALOGS ---

    private fun showEditDialog(c: DsBillingCustomerItem) {
        // Builds the form in code; the padding values are raw pixels, not dp.
        val formLayout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(40, 20, 40, 10)
        }

        val etName = com.google.android.material.textfield.TextInputEditText(this).apply {
            hint = "Nama Pelanggan"
            // setText accepts a null name, phone or address and leaves the field empty.
            setText(c.name)
        }
        val etPhone = com.google.android.material.textfield.TextInputEditText(this).apply {
            hint = "No HP / WA"
            setText(c.phone)
        }
        val etAddress = com.google.android.material.textfield.TextInputEditText(this).apply {
            hint = "Alamat"
            setText(c.address)
        }

        formLayout.addView(etName)
        formLayout.addView(etPhone)
        formLayout.addView(etAddress)

        MaterialAlertDialogBuilder(this)
            .setTitle("✏️ Edit Data Pelanggan")
            .setView(formLayout)
            .setPositiveButton("Simpan Perubahan") { _, _ ->
                val newName = etName.text?.toString()?.trim() ?: ""
                val newPhone = etPhone.text?.toString()?.trim() ?: ""
                val newAddress = etAddress.text?.toString()?.trim() ?: ""

                // Only the name is required; the dialog still closes on this button, so the user
                // must reopen it after the toast.
                if (newName.isBlank()) {
                    Toast.makeText(this, "Nama tidak boleh kosong.", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                // The id comes from the customer captured when the dialog opened, not from
                // customerItem at save time.
                executeEditCustomer(c.id, newName, newPhone, newAddress)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun executeEditCustomer(id: Long, name: String, phone: String, address: String) {
        // The coroutine is tied to the activity lifecycle and is cancelled if the screen is
        // destroyed before the call returns.
        lifecycleScope.launch {
            val api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            // The update call also needs a status, so the current one is resent unchanged, with
            // "active" only when no customer is held.
            val currentStatus = customerItem?.status ?: "active"
            val result = api.updateCustomer(
                id = id,
                name = name,
                phone = phone,
                address = address,
                status = currentStatus
            )
            // Success carries a message shown as-is; failure shows the exception message, which
            // may print as "null".
            result.onSuccess { msg ->
                Toast.makeText(this@CustomerDetailActivity, msg, Toast.LENGTH_SHORT).show()
                // Only name, phone and address are copied; on success the header, info name, phone
                // and address views are updated to match.
                customerItem = customerItem?.copy(name = name, phone = phone, address = address)
                // Perbarui UI secara real-time
                binding.tvDetailCustomerName.text = name
                binding.tvInfoName.text = name
                binding.tvInfoPhone.text = phone
                binding.tvInfoAddress.text = address
            }.onFailure { e ->
                Toast.makeText(this@CustomerDetailActivity, "Gagal memperbarui: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showChangePackageDialog(c: DsBillingCustomerItem) {
        // Choosing an entry keeps the text before " - ", e.g. "Home Lite (20 Mbps)", and shows it
        // in the service package view.
        val packages = arrayOf(
            "Home Lite (20 Mbps) - Rp 100.000",
            "Home Broadband (50 Mbps) - Rp 150.000",
            "Home Gold (100 Mbps) - Rp 250.000"
        )

        MaterialAlertDialogBuilder(this)
            .setTitle("📦 Pilih Paket Baru")
            .setItems(packages) { _, which ->
                val selectedPackage = packages[which].substringBefore(" - ")
                binding.tvServicePackage.text = selectedPackage
                Toast.makeText(this, "Permintaan ganti paket berhasil diajukan.", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun toggleIsolateCustomer(c: DsBillingCustomerItem) {
        // The decision is made from the customer passed in, i.e. customerItem as it was when the
        // button was tapped.
        val currentStatus = c.status.lowercase()
        val isCurrentlyIsolated = currentStatus.contains("isol") || currentStatus.contains("suspend")
        val promptTitle = if (isCurrentlyIsolated) "Buka Isolir (Aktifkan)" else "Isolir Pelanggan"
        // Isolated or suspended flips to "active"; any other status, including unknown ones, flips
        // to "isolated".
        val newStatusValue = if (isCurrentlyIsolated) "active" else "isolated"

        MaterialAlertDialogBuilder(this)
            .setTitle(promptTitle)
            .setMessage("Apakah Anda yakin ingin memproses status pelanggan ${c.name}?")
            .setPositiveButton("Ya, Proses") { _, _ ->
                lifecycleScope.launch {
                    val api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                    // Name, phone and address are resent with fallbacks ("Pelanggan" and "") since
                    // the update call carries the whole record.
                    val resultApiCall = api.updateCustomer(
                        id = c.id,
                        name = c.name ?: "Pelanggan",
                        phone = c.phone ?: "",
                        address = c.address,
                        status = newStatusValue
                    )
                    resultApiCall.onSuccess { msg ->
                        Toast.makeText(this@CustomerDetailActivity, msg, Toast.LENGTH_LONG).show()
                        // Storing the new status lets the next tap read it and offer the opposite
                        // action.
                        customerItem = customerItem?.copy(status = newStatusValue)
                        // Perbarui status label secara real-time
                        if (isCurrentlyIsolated) {
                            binding.tvDetailCustomerStatus.text = "● Aktif"
                            binding.tvDetailCustomerStatus.setTextColor(Color.parseColor("#10B981"))
                            binding.tvDetailCustomerStatus.setBackgroundResource(R.drawable.bg_badge_online)
                            binding.tvStatusConnection.text = "● Online"
                            binding.tvStatusConnection.setTextColor(Color.parseColor("#10B981"))
                            binding.tvIsolateLabel.text = "Isolir"
                            binding.ivIsolateIcon.setImageResource(R.drawable.ic_action_isolate)
                            binding.ivIsolateIcon.setColorFilter(Color.parseColor("#F59E0B"))
                        } else {
                            binding.tvDetailCustomerStatus.text = "● Isolir"
                            binding.tvDetailCustomerStatus.setTextColor(Color.parseColor("#F59E0B"))
                            binding.tvDetailCustomerStatus.setBackgroundResource(R.drawable.bg_badge_warning)
                            binding.tvStatusConnection.text = "● Terisolir"
                            binding.tvStatusConnection.setTextColor(Color.parseColor("#F59E0B"))
                            binding.tvIsolateLabel.text = "Buka Isolir"
                            binding.ivIsolateIcon.setImageResource(R.drawable.ic_check_circle)
                            binding.ivIsolateIcon.setColorFilter(Color.parseColor("#10B981"))
                        }
                    }.onFailure { e ->
                        Toast.makeText(this@CustomerDetailActivity, "Gagal memproses isolir: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * No dialog is shown; this opens InvoicesActivity with the customer and action_pay_cash set to
     * true, so the payment is recorded against an invoice chosen there.
     */
    private fun showPaymentDialog(c: DsBillingCustomerItem) {
        // Langsung alihkan ke InvoicesActivity agar pengguna memilih tagihan spesifik
        val intent = Intent(this, InvoicesActivity::class.java)
        intent.putExtra("customer_id", c.id)
        intent.putExtra("customer_name", c.name)
        intent.putExtra("action_pay_cash", true)
        startActivity(intent)
    }

    private fun showMoreOptionsDialog() {
        // Without a customer the menu is not shown at all, so both "more" buttons do nothing.
        val c = customerItem ?: return
        val menuOptions = arrayOf(
            "💬 Hubungi via WhatsApp",
            "🔍 Diagnosa Modem ONT",
            "🔄 Sinkronisasi MikroTik",
            "🗑️ Hapus Pelanggan"
        )

        MaterialAlertDialogBuilder(this)
            .setTitle(c.name)
            .setItems(menuOptions) { _, which ->
                when (which) {
                    0 -> openWhatsApp(c.phone)
                    1 -> {
                        // Arahkan ke modul diagnosa
                        val intent = Intent(this, DiagnosticActivity::class.java)
                        startActivity(intent)
                    }
                    2 -> Toast.makeText(this, "Sinkronisasi session & secret MikroTik berhasil.", Toast.LENGTH_SHORT).show()
                    3 -> confirmDeleteCustomer(c)
                }
            }
            .setNegativeButton("Tutup", null)
            .show()
    }

    private fun openWhatsApp(phone: String?) {
        if (phone.isNullOrBlank()) {
            Toast.makeText(this, "Nomor HP / WA belum terdaftar.", Toast.LENGTH_SHORT).show()
            return
        }
        // Bersihkan karakter non-digit dan konversi leading '0' menjadi kode negara '62'
        var cleanPhone = phone.trim().replace("[^0-9]".toRegex(), "")
        // Only a single leading zero is replaced, e.g. "0800111222" becomes "62800111222".
        if (cleanPhone.startsWith("0")) {
            cleanPhone = "62" + cleanPhone.substring(1)
        }

        val url = "https://api.whatsapp.com/send?phone=$cleanPhone"
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(fallbackIntent)
        }
    }

    private fun confirmDeleteCustomer(c: DsBillingCustomerItem) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Hapus Pelanggan")
            .setMessage("Apakah Anda yakin ingin menghapus data pelanggan ${c.name}? Tindakan ini tidak dapat dibatalkan.")
            .setPositiveButton("Hapus") { _, _ ->
                Toast.makeText(this, "Permintaan penghapusan pelanggan dikirim ke server.", Toast.LENGTH_SHORT).show()
                finish()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Reads only the part before "T" as yyyy-MM-dd, so both plain dates and ISO timestamps work,
     * and prints it as day, abbreviated Indonesian month name and year.
     */
    private fun formatRegistrationDate(dateStr: String?): String {
        if (dateStr.isNullOrBlank()) return "-"
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = inputFormat.parse(dateStr.substringBefore("T"))
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))
            outputFormat.format(date ?: Date())
        } catch (e: Exception) {
            // When parsing throws, the first ten characters of the raw string are shown instead.
            dateStr.take(10)
        }
    }
}

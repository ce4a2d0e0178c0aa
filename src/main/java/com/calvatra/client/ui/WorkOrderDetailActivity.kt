/*
 * Shows one work order fetched from the billing API by the id in the launching intent, and lets a
 * field worker move it through its lifecycle. Each successful load stores the order in
 * currentOrder and rebinds the whole screen: header badges, contact and location, details, photo
 * gallery, checklist, a card of tools chosen by order type, and a primary button driven by status.
 * Calls that change server state (start, complete, checklist toggles and seeding) run through
 * DsBillingApiService in lifecycleScope. Starting, completing and closing the evidence sheet each
 * trigger a fresh load, so the screen follows the new status. Completion reads currentOrder, so it
 * needs a prior successful load.
 */
package com.calvatra.client.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingChecklist
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityWorkOrderDetailBinding
import com.calvatra.client.databinding.BottomSheetGenericConfirmationBinding
import com.calvatra.client.ui.dialog.WorkEvidenceBottomSheet
import com.calvatra.client.utils.CustomerFieldSanitizer
import com.calvatra.client.utils.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.calvatra.client.data.network.addChecklistItem
import com.calvatra.client.data.network.completeWorkOrder
import com.calvatra.client.data.network.getWorkOrderDetail
import com.calvatra.client.data.network.startWorkOrder
import com.calvatra.client.data.network.updateChecklistItem

class WorkOrderDetailActivity : AppCompatActivity() {

    /**
     * Inflated first in onCreate; the insets listener and every bind method reach views through
     * it, so nothing may touch it before onCreate.
     */
    internal lateinit var binding: ActivityWorkOrderDetailBinding
    private lateinit var prefs: AppPreferences
    /**
     * Built in onCreate from the URL and token in AppPreferences; each network call in this screen
     * goes through this one instance.
     */
    internal lateinit var api: DsBillingApiService

    /**
     * Stays 0 when the intent carries no id, and onCreate treats 0 as invalid, so a real order id
     * of 0 cannot be opened.
     */
    private var workOrderId: Long = 0
    /**
     * Null until the first successful load, then replaced on every reload. A failed reload leaves
     * the previous order in place. confirmCompleteOrder returns early while this is null.
     */
    internal var currentOrder: DsBillingWorkOrder? = null

    companion object {
        /**
         * Callers must put the id as a Long under this key, because onCreate reads it with
         * getLongExtra and a value of another type falls back to 0.
         */
        const val EXTRA_WORK_ORDER_ID = "extra_work_order_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before the insets listener below, which reads
        // binding.layoutBottomAction.
        binding = ActivityWorkOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge Insets handling
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The root takes only the status bar height as top padding. The navigation bar height
            // goes to the bottom action bar instead, so the buttons sit above it while the content
            // still reaches the edge.
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Left, right and bottom padding of the root are forced to 0, so the bottom inset is
            // handled only by the action bar below.
            v.setPadding(0, systemBars.top, 0, 0)
            // Offset bottom button layout properly
            binding.layoutBottomAction.setPadding(
                binding.layoutBottomAction.paddingLeft,
                binding.layoutBottomAction.paddingTop,
                binding.layoutBottomAction.paddingRight,
                (16 * resources.displayMetrics.density).toInt() + navBars.bottom
            )
            // Returning the insets unconsumed lets child views still see them.
            insets
        }

        // prefs must be set before api, since the service is built from its URL and token.
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        workOrderId = intent.getLongExtra(EXTRA_WORK_ORDER_ID, 0)

        // finish() plus return stops the load from running with an invalid id; onCreate still
        // completes normally and the activity closes.
        if (workOrderId == 0L) {
            Toast.makeText(this, "ID Work Order tidak valid", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // setupToolbar only wires the back button; all other listeners are set in
        // bindWorkOrderData after data arrives, so they do nothing before the first load.
        setupToolbar()
        loadWorkOrderDetail()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Fetches the order and rebinds the whole screen. The coroutine belongs to lifecycleScope, so
     * it is cancelled with the activity. The function returns at once, before the data arrives.
     * The evidence sheet callback and the start and complete success handlers call it.
     */
    internal fun loadWorkOrderDetail() {
        lifecycleScope.launch {
            api.getWorkOrderDetail(workOrderId)
                .onSuccess { order ->
                    currentOrder = order
                    // currentOrder is set before binding so any handler bound here reads the same
                    // order.
                    bindWorkOrderData(order)
                }
                .onFailure { e ->
                    Toast.makeText(this@WorkOrderDetailActivity, "Gagal memuat detail: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * Rebuilds every section from one order and rebinds all click listeners, so calling it again
     * after a reload replaces the old handlers and lambdas that captured the old order.
     */
    private fun bindWorkOrderData(order: DsBillingWorkOrder) {
        // Header 
        binding.tvBadgeWoNumber.text = "${order.id}"
        
        // WO Type Badge
        val rawType = order.type?.lowercase()
        // Known type codes, compared lowercased, map to fixed labels. Any other code is shown with
        // underscores turned to spaces and its first letter capitalised, so "fiber_relocation"
        // becomes "Fiber relocation". A null type also lands in the else branch and falls back to
        // the installation label.
        val typeDisplay = when (rawType) {
            "pasang_baru", "install", "installation", "psb" -> "Instalasi (PSB)"
            "repair", "troubleshoot", "gangguan" -> "Tiket Gangguan"
            "maintenance", "perawatan", "pemeliharaan" -> "Pemeliharaan"
            "swap_ont", "onu_replacement", "ganti_onu", "ganti_ont" -> "Ganti ONT"
            "dismantle", "cabut_onu", "cabut_ont" -> "Cabut ONT"
            "upgrade" -> "Upgrade Paket"
            "survey" -> "Survey"
            else -> order.type?.replace("_", " ")?.replaceFirstChar { it.uppercase() } ?: "Instalasi (PSB)"
        }
        // The same label is reused for the details row further down.
        binding.tvBadgeWoType.text = typeDisplay

        // Priority Badge
        val rawPriority = order.priority?.lowercase() ?: "medium"
        // Null priority counts as "medium", so the badge is shown only for "urgent" or "high"; any
        // other value hides it.
        if (rawPriority == "urgent" || rawPriority == "high") {
            binding.tvBadgeWoPriority.visibility = View.VISIBLE
        } else {
            binding.tvBadgeWoPriority.visibility = View.GONE
        }

        // Extract Contact details sanitized
        val contact = CustomerFieldSanitizer.sanitize(order)
        // Raw customer object, used only as the last fallback for tracking code, reseller,
        // coordinates and package. Name, phone and address come from the sanitised contact
        // instead.
        val c = order.customer
        val displayName = contact.name 
        // A missing phone becomes an empty string here and the placeholder is applied only to the
        // displayed text, so setupContactActions receives the raw value.
        val displayPhone = contact.phone ?: ""
        // A missing address is replaced by this placeholder text, and setupContactActions compares
        // against the same text to skip address navigation.
        val displayAddress = contact.address ?: "Alamat tidak tersedia"

        binding.tvCustomerName.text = displayName
        binding.tvCustomerPhone.text = displayPhone.ifBlank { "Nomor tidak terdaftar" }

        // Customer/Ticket ID
        val trackingCode = order.ticket_code ?: order.ticket?.ticket_code ?: order.ticket?.ticket_number ?: c?.customer_code
        if (!trackingCode.isNullOrBlank()) {
            binding.tvCustomerId.visibility = View.VISIBLE
            binding.tvCustomerId.text = "$trackingCode"
        } else {
            binding.tvCustomerId.visibility = View.GONE
        }

        // Reseller Binding if available
        val resellerValue = order.reseller_name ?: order.ticket?.reseller_name ?: c?.reseller_name
        if (!resellerValue.isNullOrBlank()) {
            binding.layoutReseller.visibility = View.VISIBLE
            binding.tvResellerName.text = "Mitra / Reseller: $resellerValue"
        } else {
            binding.layoutReseller.visibility = View.GONE
        }

        // Coordinates Mapping
        val lat = contact.latitude
            ?: order.latitude
            ?: order.ticket?.latitude
            ?: c?.latitude
        val lng = contact.longitude
            ?: order.longitude
            ?: order.ticket?.longitude
            ?: c?.longitude

        // Both axes must be present and non-zero, so a latitude of 0.0 hides the row even when the
        // longitude is valid. setupContactActions applies the same test.
        if (lat != null && lng != null && lat != 0.0 && lng != 0.0) {
            binding.layoutCoordinates.visibility = View.VISIBLE
            binding.tvCoordinatesText.text = "Titik GPS: $lat, $lng"
        } else {
            binding.layoutCoordinates.visibility = View.GONE
        }

        // Contact & Navigate Action Buttons Binding
        setupContactActions(displayPhone, displayAddress, lat, lng, displayName)

        // Details Binding
        binding.tvDetailJenis.text = typeDisplay
        
        // Subjek if exists in ticket or other details
        val subject = order.ticket?.subject ?: (if (order.title != displayName) order.title else null)
        if (!subject.isNullOrBlank()) {
            binding.rowDetailSubjek.visibility = View.VISIBLE
            binding.tvDetailSubjek.text = subject
        } else {
            binding.rowDetailSubjek.visibility = View.GONE
        }

        // Objek Jaringan
        val networkObj = order.odp_name ?: order.network_object ?: order.ticket?.object_name
        // First non-null of ODP name, network object and ticket object name; the row is hidden
        // when that value is null or blank.
        if (!networkObj.isNullOrBlank()) {
            binding.rowDetailObjekJaringan.visibility = View.VISIBLE
            binding.tvDetailObjekJaringan.text = networkObj
        } else {
            binding.rowDetailObjekJaringan.visibility = View.GONE
        }

        // Paket
        val packageName = c?.package_name?.takeIf { it.isNotBlank() } 
            ?: extractPacketName(order.description) 
            ?: "- (Belum Ditentukan)"
        binding.tvDetailPaket.text = packageName

        // Address
        binding.tvDetailAlamat.text = displayAddress

        // Schedule
        binding.tvDetailJadwal.text = formatSchedule(order.scheduled_at)

        // Buttons
        binding.btnManageEvidence.setOnClickListener {
            // The sheet gets the order as of this bind; its callback reloads so new evidence
            // appears in the gallery and the completion photo count.
            openWorkEvidenceBottomSheet(order)
        }
        binding.layoutEmptyPhotos.setOnClickListener {
            openWorkEvidenceBottomSheet(order)
        }

        // Gallery and checklist views are rebuilt from scratch on each bind, which is why both
        // clear their containers first.
        renderPhotosGallery(order)
        renderChecklistSection(order)
        setupIntegratedActions(order)
        updatePrimaryActionButton(order)
    }

    /**
     * The sheet is shown under a fixed tag. Its callback runs loadWorkOrderDetail, which rebinds
     * the whole screen.
     */
    private fun openWorkEvidenceBottomSheet(order: DsBillingWorkOrder) {
        val sheet = WorkEvidenceBottomSheet(order) {
            // Reload or refresh data
            loadWorkOrderDetail()
        }
        sheet.show(supportFragmentManager, "WorkEvidenceBottomSheet")
    }

    /**
     * Builds one 96dp thumbnail per distinct photo URL and adds a category badge where an evidence
     * entry matches it.
     */
    private fun renderPhotosGallery(order: DsBillingWorkOrder) {
        // Collect unique photo urls
        val urls = mutableListOf<String>()
        // Sources are merged in a fixed order: order photos, then ticket photos, then evidence
        // photo URLs, with blank entries dropped.
        order.photos?.let { urls.addAll(it.filter { url -> url.isNotBlank() }) }
        order.ticket?.photos?.let { urls.addAll(it.filter { url -> url.isNotBlank() }) }
        order.evidence_photos?.let { urls.addAll(it.mapNotNull { photo -> photo.url }.filter { url -> url.isNotBlank() }) }
        // distinct keeps the first copy of each URL, so the merge order above sets the thumbnail
        // order.
        val uniqueUrls = urls.distinct()

        // The card is always shown; only its content switches between the strip and the empty
        // placeholder.
        binding.cardPhotos.visibility = View.VISIBLE

        if (uniqueUrls.isNotEmpty()) {
            binding.layoutEmptyPhotos.visibility = View.GONE
            binding.scrollPhotos.visibility = View.VISIBLE
            binding.tvPhotosTitle.text = "📸 Dokumentasi & Foto Bukti (${uniqueUrls.size})"
            
            // Clearing first stops a reload from stacking a second set of thumbnails onto the old
            // ones.
            binding.layoutPhotosContainer.removeAllViews()
            
            val density = resources.displayMetrics.density
            for (url in uniqueUrls) {
                // Absolute http or https URLs are used as they are. Anything else is treated as a
                // path on the configured billing server and joined to its base URL with a slash.
                val fullUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                    url
                } else {
                    "${prefs.dsBillingUrl.trimEnd(*charArrayOf())}/${url.trimStart(*charArrayOf())}"
                }
                
                // Create container FrameLayout for Image and Label overlay
                val container = FrameLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        (96 * density).toInt(),
                        (96 * density).toInt()
                    ).apply {
                        marginEnd = (8 * density).toInt()
                    }
                }

                // clipToOutline makes the image follow the outline of the bg_card background.
                val imgView = ImageView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setBackgroundResource(R.drawable.bg_card)
                    clipToOutline = true
                }
                // bg_card is passed as the placeholder, so a thumbnail that fails to load keeps
                // the card look.
                ImageLoader.loadImage(this, fullUrl, imgView, R.drawable.bg_card)

                // Find matching category label
                val evidenceItem = order.evidence_photos?.find { it.url == url }
                val catName = evidenceItem?.category
                if (evidenceItem != null && !catName.isNullOrBlank()) {
                    val tvBadge = TextView(this).apply {
                        // Known category codes, lowercased, get fixed labels. Unknown codes are
                        // shown with only their first letter capitalised.
                        val labelText = when (catName.lowercase()) {
                            "kondisi_sebelum", "before" -> "Sebelum"
                            "kondisi_setelah", "after" -> "Selesai"
                            "fault_point" -> "Titik Putus"
                            "cable_route", "wiring" -> "Kabel"
                            "odp" -> ""
                            "odc" -> ""
                            "ont", "modem" -> ""
                            "repair_process" -> "Perbaikan"
                            "inspection" -> "Inspeksi"
                            else -> catName.replaceFirstChar { it.uppercase() }
                        }
                        text = labelText
                        textSize = 9f
                        setTextColor(android.graphics.Color.WHITE)
                        setTypeface(null, android.graphics.Typeface.BOLD)
                        setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), (2 * density).toInt())
                        
                        val bgDrawable = android.graphics.drawable.GradientDrawable().apply {
                            setColor(android.graphics.Color.parseColor(""))
                            cornerRadius = 6 * density
                        }
                        background = bgDrawable
                        
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The badge sits in the bottom-start corner, inset 4dp, over the
                            // image.
                            gravity = Gravity.START or Gravity.BOTTOM
                            marginStart = (4 * density).toInt()
                            bottomMargin = (4 * density).toInt()
                        }
                    }
                    // The image is added before the badge so the badge is drawn on top.
                    container.addView(imgView)
                    container.addView(tvBadge)
                } else {
                    container.addView(imgView)
                }

                // Opens the full URL in any app that handles ACTION_VIEW. The empty catch means
                // nothing happens when no app can open it.
                container.setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
                        startActivity(intent)
                    } catch (e: Exception) { }
                }
                
                binding.layoutPhotosContainer.addView(container)
            }
        } else {
            // In this branch the old thumbnails stay in the container but are hidden with the
            // scroll view.
            binding.layoutEmptyPhotos.visibility = View.VISIBLE
            binding.scrollPhotos.visibility = View.GONE
            binding.tvPhotosTitle.text = "📸 Dokumentasi & Foto Bukti (0)"
        }
    }

    /**
     * Picks the tool card by order type. The branches are tested in order (install, repair,
     * maintenance, survey), so an order that matches more than one gets the first. Any other type
     * hides both the card and the secondary button.
     */
    private fun setupIntegratedActions(order: DsBillingWorkOrder) {
        val isInstall = order.type?.contains("install", true) == true || 
                        order.type?.contains("", true) == true || 
                        order.title?.contains("", true) == true ||
                        order.title?.contains("pasang baru", true) == true
        
        val isRepair = order.type?.contains("repair", true) == true ||
                       order.type?.contains("gangguan", true) == true ||
                       order.type?.contains("trouble", true) == true
        
        if (isInstall) {
            // PSB Installation Wizard button
            binding.cardWizardAction.visibility = View.VISIBLE
            binding.ivWizardCardIcon.setImageResource(R.drawable.ic_menu_instalasi)
            binding.ivWizardCardIcon.setColorFilter(android.graphics.Color.parseColor(""))
            binding.tvWizardCardTitle.text = "Instalasi PSB Terintegrasi"
            
            val custName = order.customer?.name ?: "pelanggan ini"
            binding.tvWizardCardDesc.text = "Jalankan Wizard 7 Tahap (Paket, ODP, OLT, Barcode ONT, PPPoE, Redaman & Aktivasi) untuk $custName."
            
            binding.btnLaunchWizard.text = "Buka Wizard PSB (7 Tahap)"
            binding.btnLaunchWizard.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnLaunchWizard.setOnClickListener {
                // An order not yet started is first started through the confirmation sheet, and
                // the wizard opens only after the start call succeeds. Orders already past that
                // state open the wizard directly.
                if (order.isPending || order.isAssigned) {
                    confirmStartOrder(order.id) {
                        launchPsbWizard(order)
                    }
                } else {
                    launchPsbWizard(order)
                }
            }
        } else if (isRepair) {
            // Diagnosa / Repair / Swap ONT card
            binding.cardWizardAction.visibility = View.VISIBLE
            binding.ivWizardCardIcon.setImageResource(R.drawable.ic_diagnosa_pulse)
            binding.ivWizardCardIcon.setColorFilter(android.graphics.Color.parseColor(""))
            binding.tvWizardCardTitle.text = "Diagnostik Lapangan TR-069"
            binding.tvWizardCardDesc.text = "Inspeksi redaman fiber optik, status PON, dan parameter ONT pelanggan secara real-time."
            binding.btnLaunchWizard.text = "⚡ Diagnosa ONT"
            binding.btnLaunchWizard.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnLaunchWizard.setOnClickListener {
                // A missing or blank ONU serial is passed on as an empty string, so
                // DiagnosticActivity always receives the extra.
                val onu = order.customer?.onu_sn
                val sn = onu?.takeIf { it.isNotBlank() } ?: ""
                startActivity(
                    Intent(this, DiagnosticActivity::class.java).apply {
                        putExtra("extra_serial_number", sn)
                    }
                )
            }
            
            // Secondary link to Swap ONT if repair
            binding.btnSecondaryWizard.visibility = View.VISIBLE
            binding.btnSecondaryWizard.text = "🔄 Ganti / Swap ONT"
            binding.btnSecondaryWizard.setOnClickListener {
                // The contact is sanitised again at click time from the order captured when this
                // bind ran.
                val sanitizedContact = CustomerFieldSanitizer.sanitize(order)
                val intent = Intent(this, ProvisionOntActivity::class.java).apply {
                    putExtra("extra_wo_id", order.id)
                    // The order's own customer_id is preferred over the nested customer id.
                    putExtra("extra_customer_id", order.customer_id ?: order.customer?.id)
                    putExtra("extra_customer_name", sanitizedContact.name)
                    putExtra("extra_customer_phone", sanitizedContact.phone ?: "")
                    putExtra("extra_customer_address", sanitizedContact.address ?: "")
                    // Coordinate extras are added only when present, so the receiver must treat
                    // them as optional.
                    sanitizedContact.latitude?.let { putExtra("extra_customer_latitude", it) }
                    sanitizedContact.longitude?.let { putExtra("extra_customer_longitude", it) }
                    // Same target as the PSB wizard, but this flag and the lack of a title extra
                    // mark the launch as a swap.
                    putExtra("EXTRA_IS_SWAP", true)
                }
                startActivity(intent)
            }

        } else {
            // Check if maintenance
            val isMaint = order.type?.contains("maint", true) == true || 
                          order.type?.contains("pelihara", true) == true ||
                          order.type?.contains("rawat", true) == true
            
            if (isMaint) {
                binding.cardWizardAction.visibility = View.VISIBLE
                binding.ivWizardCardIcon.setImageResource(R.drawable.ic_diagnosa_pulse)
                binding.ivWizardCardIcon.setColorFilter(android.graphics.Color.parseColor(""))
                binding.tvWizardCardTitle.text = "Pemeliharaan & Pengecekan Jaringan"
                binding.tvWizardCardDesc.text = "Lakukan inspeksi redaman kabel optik, pengecekan ODP, dan kelayakan perangkat secara berkala."
                binding.btnLaunchWizard.text = "⚡ Diagnosa ONT & Redaman"
                binding.btnLaunchWizard.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
                binding.btnLaunchWizard.setOnClickListener {
                val onu = order.customer?.onu_sn
                val sn = onu?.takeIf { it.isNotBlank() } ?: ""
                startActivity(
                    Intent(this, DiagnosticActivity::class.java).apply {
                        putExtra("extra_serial_number", sn)
                    }
                )
            }
            // Maintenance has no secondary action, so the swap button is hidden.
            binding.btnSecondaryWizard.visibility = View.GONE
            } else if (order.type?.contains("survey", true) == true) {
                binding.cardWizardAction.visibility = View.VISIBLE
                binding.ivWizardCardIcon.setImageResource(R.drawable.ic_map)
                binding.ivWizardCardIcon.setColorFilter(android.graphics.Color.parseColor(""))
                binding.tvWizardCardTitle.text = "Survey Lokasi & Coveran"
                binding.tvWizardCardDesc.text = "Pemeriksaan titik ODP terdekat, estimasi tarikan kabel dropcore, dan validasi titik koordinat GPS calon pelanggan."
                binding.btnLaunchWizard.text = "🗺️ Buka Peta Jaringan & ODP"
                binding.btnLaunchWizard.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
                // The network map opens without any order data.
                binding.btnLaunchWizard.setOnClickListener {
                    val intent = Intent(this, NetworkMapActivity::class.java)
                    startActivity(intent)
                }
                binding.btnSecondaryWizard.visibility = View.GONE
            } else {
                // Unmatched types hide both the card and the secondary button, so nothing from a
                // previous type stays on screen.
                binding.cardWizardAction.visibility = View.GONE
                binding.btnSecondaryWizard.visibility = View.GONE
            }
        }
    }

    /**
     * Opens ProvisionOntActivity for installation with the order id, customer id, title and
     * sanitised contact. Latitude and longitude are added only when known. Unlike the swap launch,
     * it sets no EXTRA_IS_SWAP.
     */
    private fun launchPsbWizard(order: DsBillingWorkOrder) {
        val sanitizedContact = CustomerFieldSanitizer.sanitize(order)
        val intent = Intent(this, ProvisionOntActivity::class.java).apply {
            putExtra("extra_wo_id", order.id)
            putExtra("extra_customer_id", order.customer_id ?: order.customer?.id)
            putExtra("extra_wo_title", order.title)
            putExtra("extra_customer_name", sanitizedContact.name)
            putExtra("extra_customer_phone", sanitizedContact.phone ?: "")
            putExtra("extra_customer_address", sanitizedContact.address ?: "")
            sanitizedContact.latitude?.let { putExtra("extra_customer_latitude", it) }
            sanitizedContact.longitude?.let { putExtra("extra_customer_longitude", it) }
            putExtra("extra_prefilled_sn", "")
        }
        startActivity(intent)
    }

    /**
     * phone and address arrive already resolved by bindWorkOrderData; the handlers capture them,
     * so they use values from the last bind.
     */
    private fun setupContactActions(phone: String, address: String, lat: Double? = null, lng: Double? = null, custName: String? = null) {
        binding.btnCallCustomer.setOnClickListener {
            // The placeholder check rejects the display text in case it arrives in place of a real
            // number; a blank phone also stops here.
            if (phone.isNotBlank() && phone != "Nomor tidak terdaftar") {
                try {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("$phone"))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "Tidak dapat membuka dialer: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Nomor telepon tidak tersedia", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnWhatsappCustomer.setOnClickListener {
            if (phone.isNotBlank() && phone != "Nomor tidak terdaftar") {
                // format number for WhatsApp link (e.g. convert 08xxx to 628xxx)
                var waNumber = phone.replace("+", "").replace("-", "").replace(" ", "")
                if (waNumber.startsWith("0")) {
                    waNumber = "62" + waNumber.substring(1)
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$waNumber"))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "Tidak dapat membuka WhatsApp: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Nomor WhatsApp tidak tersedia", Toast.LENGTH_SHORT).show()
            }
        }

        // Uses coordinates when both are non-zero, otherwise the address unless it is the
        // placeholder, otherwise opens the in-app network map. One catch covers all three launches
        // and reports the error in a toast.
        binding.btnNavigateCustomer.setOnClickListener {
            try {
                if (lat != null && lng != null && lat != 0.0 && lng != 0.0) {
                    // Open precise coordinate navigation
                    val labelEncoded = Uri.encode(custName ?: "Lokasi Pelanggan")
                    val uri = Uri.parse("$lat,$lng$lat,$lng($labelEncoded)")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else if (address.isNotBlank() && address != "Alamat tidak tersedia") {
                    // Open search by address
                    val encodedAddr = Uri.encode(address)
                    val uri = Uri.parse("$encodedAddr")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    // Open our integrated network map as an alternate
                    Toast.makeText(this, "Membuka Peta Jaringan dsBilling...", Toast.LENGTH_SHORT).show()
                    val intent = Intent(this, NetworkMapActivity::class.java)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Toast.makeText(this, "Tidak dapat membuka aplikasi navigasi: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderChecklistSection(order: DsBillingWorkOrder) {
        // Clearing before adding keeps a reload from duplicating the checkboxes.
        binding.layoutChecklistContainer.removeAllViews()
        val checklists = order.checklists ?: emptyList()

        // An order with no checklist gets default items created on the server; they appear on
        // screen as each call succeeds.
        if (checklists.isEmpty()) {
            // Seed default steps when the order has none
            seedDefaultChecklists(order.id)
        } else {
            for (item in checklists) {
                addChecklistView(order.id, item)
            }
        }
    }

    /**
     * Adds one checkbox bound to a server checklist item. Text colour shows state: primary colour
     * when done, secondary when not.
     */
    internal fun addChecklistView(woId: Long, item: DsBillingChecklist) {
        val color = ContextCompat.getColor(this@WorkOrderDetailActivity, R.color.genie_text_primary)
        val color2 = ContextCompat.getColor(this@WorkOrderDetailActivity, R.color.genie_text_secondary)
        
        val checkBox = MaterialCheckBox(this@WorkOrderDetailActivity).apply {
            text = item.item
            textSize = 14f
            // isChecked is set before the listener is attached, so drawing the saved state does
            // not send an update to the server.
            isChecked = item.completed
            setTextColor(if (item.completed) color else color2)
            buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this@WorkOrderDetailActivity, R.color.status_online)
            )
            setPadding(8, 12, 8, 12)
            
            // Each toggle sends the new state for this item's id. The box is disabled while the
            // call runs, so the user cannot toggle it again mid-request. On failure only a toast
            // is shown; the box keeps the toggled state.
            setOnCheckedChangeListener { _, isChecked ->
                setTextColor(if (isChecked) color else color2)
                // Call Checklist sync API
                lifecycleScope.launch {
                    this@apply.isEnabled = false
                    api.updateChecklistItem(woId, item.id, isChecked)
                        .onFailure { e ->
                            Toast.makeText(this@WorkOrderDetailActivity, "Gagal menyimpan checklist: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    this@apply.isEnabled = true
                }
            }
        }
        binding.layoutChecklistContainer.addView(checkBox)
    }

    /**
     * Items are created one after another in list order inside one coroutine, so they appear in
     * that order. A failed creation is skipped without a message. Seeded items are not added to
     * currentOrder.checklists, so the completion summary does not count them until the next load.
     */
    private fun seedDefaultChecklists(woId: Long) {
        val defaults = listOf(
            "Pasang kabel dropcore",
            "Instalasi ONU & registrasi",
            ""
        )
        
        lifecycleScope.launch {
            // Add the created items directly instead of reloading, so an empty result cannot loop
            for (title in defaults) {
                api.addChecklistItem(woId, title)
                    .onSuccess { item ->
                        addChecklistView(woId, item)
                    }
            }
        }
    }

    /**
     * Sets the bottom button from the order status, checked in order: pending or assigned, in
     * progress, pending approval, completed, then any other status. Only the first two stay
     * enabled. The disabled states keep their old click listener, but a disabled button ignores
     * clicks.
     */
    private fun updatePrimaryActionButton(order: DsBillingWorkOrder) {
        val isInstall = order.type?.contains("install", true) == true || 
                        order.type?.contains("", true) == true || 
                        order.title?.contains("", true) == true ||
                        order.title?.contains("pasang baru", true) == true
        
        if (order.isPending || order.isAssigned) {
            binding.btnPrimaryAction.text = "Mulai Pengerjaan SPK"
            binding.btnPrimaryAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnPrimaryAction.isEnabled = true
            binding.btnPrimaryAction.setOnClickListener {
                // After a successful start, only installation orders go straight on to the wizard.
                // Other types just reload and show the completion button.
                confirmStartOrder(order.id) {
                    if (isInstall) {
                        launchPsbWizard(order)
                    }
                }
            }
        } else if (order.isInProgress) {
            binding.btnPrimaryAction.text = if (isInstall) "Selesaikan / Tutup SPK" else "Selesaikan SPK"
            binding.btnPrimaryAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(if (isInstall) "" else ""))
            binding.btnPrimaryAction.isEnabled = true
            binding.btnPrimaryAction.setOnClickListener {
                // The id comes from the bound order, but confirmCompleteOrder reads the rest from
                // currentOrder.
                confirmCompleteOrder(order.id)
            }
        } else if (order.isPendingApproval) {
            binding.btnPrimaryAction.text = "Menunggu Approval Manager"
            binding.btnPrimaryAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnPrimaryAction.isEnabled = false
        } else if (order.isCompleted) {
            binding.btnPrimaryAction.text = "Pekerjaan Selesai ✓"
            binding.btnPrimaryAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnPrimaryAction.isEnabled = false
        } else {
            binding.btnPrimaryAction.text = order.statusDisplay
            binding.btnPrimaryAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
            binding.btnPrimaryAction.isEnabled = false
        }
    }

    /**
     * Asks for confirmation before starting the order. The sheet closes before the network call,
     * so a slow call leaves no dialog open. On success it reloads and then runs onSuccess.
     */
    private fun confirmStartOrder(woId: Long, onSuccess: (() -> Unit)? = null) {
        val dialog = BottomSheetDialog(this)
        val dBinding = BottomSheetGenericConfirmationBinding.inflate(layoutInflater)
        dialog.setContentView(dBinding.root)

        dBinding.tvConfirmationTitle.text = "Mulai Pengerjaan SPK"
        dBinding.tvConfirmationMessage.text = "Tandai SPK #$woId sebagai sedang dikerjakan? Status pekerjaan akan diperbarui di dashboard operasional."
        dBinding.btnConfirmAction.text = "MULAI KERJAKAN"
        dBinding.btnConfirmAction.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(""))
        dBinding.ivConfirmationIcon.setImageResource(R.drawable.ic_check_circle)

        dBinding.btnDismissConfirm.setOnClickListener { dialog.dismiss() }
        dBinding.btnConfirmAction.setOnClickListener {
            dialog.dismiss()
            lifecycleScope.launch {
                api.startWorkOrder(woId)
                    .onSuccess {
                        loadWorkOrderDetail()
                        // loadWorkOrderDetail returns before its fetch finishes, so this callback
                        // runs while the screen still shows the old status.
                        onSuccess?.invoke()
                    }
                    .onFailure { e ->
                        Toast.makeText(this@WorkOrderDetailActivity, "Gagal memulai SPK: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
            }
        }
        dialog.show()
    }

    /**
     * Completion is gated on photo count first, then asks for optional notes and sends the
     * completion call. It returns silently when no order has loaded yet.
     */
    private fun confirmCompleteOrder(woId: Long) {
        val order = currentOrder ?: return
        val isInstall = order.type?.contains("install", true) == true || 
                        order.type?.contains("", true) == true || 
                        order.title?.contains("", true) == true ||
                        order.title?.contains("pasang baru", true) == true

        // Photo validation (minimum 2 for installation, 1 otherwise)
        val photoEvidenceCount = order.evidence_photos?.size ?: 0
        val legacyPhotosCount = order.photos?.size ?: 0
        val ticketPhotosCount = order.ticket?.photos?.size ?: 0
        val totalPhotos = photoEvidenceCount + legacyPhotosCount + ticketPhotosCount
        val requiredPhotos = if (isInstall) 2 else 1

        // Installation needs at least 2 photos, other work at least 1. Below that, the warning
        // offers to open the evidence sheet instead of the completion dialog.
        if (totalPhotos < requiredPhotos) {
            val warningMessage = if (isInstall) {
                "Instalasi PSB memerlukan minimal 2 foto bukti (Sebelum/Jalur Kabel & ODP/ONT/Hasil Akhir) sebelum dapat diselesaikan."
            } else {
                "Pekerjaan memerlukan minimal 1 foto bukti lapangan sebelum dapat diselesaikan."
            }
            MaterialAlertDialogBuilder(this)
                .setTitle("Dokumentasi Belum Lengkap")
                .setMessage("$warningMessage\n\nSaat ini baru ada $totalPhotos foto bukti terlampir.")
                .setIcon(R.drawable.ic_warning_triangle)
                .setPositiveButton("Ambil Foto Sekarang") { _, _ ->
                    openWorkEvidenceBottomSheet(order)
                }
                .setNegativeButton("Batal", null)
                .show()
            return
        }

        val dialog = BottomSheetDialog(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_complete_spk, null)
        dialog.setContentView(dialogView)

        // Views are looked up by id and used with safe calls, so a layout missing one of them
        // skips that step rather than crashing.
        val tvSpkTitle = dialogView.findViewById<TextView>(R.id.tvSpkTitle)
        val tvChecklistSummary = dialogView.findViewById<TextView>(R.id.tvChecklistSummary)
        val etWorkNotes = dialogView.findViewById<TextInputEditText>(R.id.etWorkNotes)
        val btnSubmitComplete = dialogView.findViewById<MaterialButton>(R.id.btnSubmitComplete)
        val btnCancelComplete = dialogView.findViewById<MaterialButton>(R.id.btnCancelComplete)

        tvSpkTitle?.text = "Selesaikan SPK #$woId"

        // Uses the checklist as last loaded, so toggles made since then do not change this
        // summary.
        val checkListItems = order.checklists ?: emptyList()
        val totalChecks = checkListItems.size
        val doneChecks = checkListItems.count { it.completed }

        // With no checklist items only the photo count is shown.
        if (totalChecks > 0) {
            tvChecklistSummary?.text = "Checklist: $doneChecks/$totalChecks Selesai • Foto Bukti: $totalPhotos"
        } else {
            tvChecklistSummary?.text = "Seluruh pekerjaan lapangan terverifikasi ($totalPhotos foto bukti)"
        }

        btnCancelComplete?.setOnClickListener { dialog.dismiss() }
        btnSubmitComplete?.setOnClickListener {
            // Notes are trimmed and blank notes are sent as null.
            val notes = etWorkNotes?.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            // The button is disabled before the call to stop a second submission. On failure it
            // stays disabled with the saving text while the dialog remains open, so a retry means
            // closing and reopening it.
            btnSubmitComplete.isEnabled = false
            btnSubmitComplete.text = "Menyimpan & Validasi..."
            lifecycleScope.launch {
                api.completeWorkOrder(woId, notes)
                    .onSuccess {
                        // On success the sheet is closed before the reload, and the reload
                        // switches the primary button to the new status.
                        dialog.dismiss()
                        loadWorkOrderDetail()
                    }
                    .onFailure { e ->
                        Toast.makeText(this@WorkOrderDetailActivity, "Gagal menyelesaikan SPK: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
            }
        }

        dialog.show()
    }

    /**
     * Returns the first match of the pattern in the description, or null when the description is
     * null, blank or has no match.
     */
    private fun extractPacketName(desc: String?): String? {
        if (desc.isNullOrBlank()) return null
        val regex = Regex("", RegexOption.IGNORE_CASE)
        val match = regex.find(desc)
        if (match != null) return match.value
        return null
    }

    /**
     * Turns the server's schedule string into display text. It tries the space-separated form
     * first, then the form with "T". Parsing with the second pattern can throw, and the outer
     * catch handles that too.
     */
    private fun formatSchedule(raw: String?): String {
        if (raw.isNullOrBlank()) return "-"
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = try { inputFormat.parse(raw) } catch (e: ParseException) { null } ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(raw)
            val outputTime = SimpleDateFormat("", Locale("", ""))
            val outputDate = SimpleDateFormat("dd MMM", Locale("", ""))
            // "Today" is decided by comparing the raw string's leading date text with today's date
            // in the device's default time zone, not by comparing the parsed dates.
            val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(java.util.Date())
            return if (raw.startsWith(todayStr)) {
                "Hari ini, ${outputTime.format(date)}"
            } else {
                "${outputDate.format(date)}, ${outputTime.format(date)}"
            }
        } catch (e: Exception) {
            // When formatting fails, a string of at least 16 characters is cut to characters 11 to
            // 15, which is the HH:mm part in "yyyy-MM-dd HH:mm" layouts. Shorter strings are shown
            // unchanged.
            return if (raw.length >= 16) raw.substring(11, 16) else raw
        }
    }
}

/*
 * Collects field-work evidence for one work order in a bottom-sheet dialog: a GPS fix, optical
 * power readings, a technical checklist, categorized photos and a customer signature.
 * onViewCreated builds the API client from preferences and then sets up each section from the
 * order's current fields. Each user action sends one request through DsBillingApiService inside
 * lifecycleScope. On success the handler swaps the order property for a copy holding the new
 * values, refreshes its own section and calls onEvidenceUpdated. Photos go from a chooser dialog
 * to a camera or gallery launcher, whose callbacks read pendingUploadCategory and upload
 * compressed bytes tagged with the fix held in currentLocation.
 */
package com.calvatra.client.ui.dialog

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingChecklist
import com.calvatra.client.data.model.DsBillingEvidencePhoto
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetWorkEvidenceBinding
import com.calvatra.client.utils.ImageCompressor
import com.calvatra.client.utils.LocationHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import com.calvatra.client.data.network.addChecklist
import com.calvatra.client.data.network.logGPS
import com.calvatra.client.data.network.saveMeasurements
import com.calvatra.client.data.network.saveSignature
import com.calvatra.client.data.network.toggleChecklist
import com.calvatra.client.data.network.uploadEvidencePhoto

/**
 * Holds the work order as a mutable property: every successful save replaces it with
 * order.copy(...) carrying the new values, so later handlers and badge counts read the updated
 * state, not the constructor value. The default order has id 0 and an empty status.
 * onEvidenceUpdated is optional and runs only after a successful save, never on failure.
 */
class WorkEvidenceBottomSheet(
    private var order: DsBillingWorkOrder = DsBillingWorkOrder(0, null, null, null, type = null, status = "", priority = null,
        scheduled_at = null, started_at = null, completed_at = null, customer_id = null, customer = null),
    private val onEvidenceUpdated: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "WorkEvidenceBottomSheet"
    }

    private var _binding: BottomSheetWorkEvidenceBinding? = null
    /**
     * Non-null accessor for _binding. It throws if used before onCreateView or after onDestroyView
     * clears the backing field, which is why the GPS callback checks _binding directly.
     */
    private val binding get() = _binding!!

    /**
     * Both are lateinit and built in onViewCreated. Every handler that calls apiService is
     * attached after that point, which keeps them initialized before use.
     */
    private lateinit var apiService: DsBillingApiService
    private lateinit var prefs: AppPreferences

    /**
     * Latest result of the GPS section, or null when no fix was found. Uploads read it at upload
     * time to tag photos, so a photo sent before any fix carries null coordinates.
     */
    private var currentLocation: Location? = null
    /**
     * Category chosen in promptPhotoPicker. Both launcher callbacks read it because the activity
     * results carry no category of their own. It stays general until a slot button is tapped.
     */
    private var pendingUploadCategory: String = "general"
    /**
     * Cache file the camera app writes into. It is set before the camera launches so the result
     * callback can find it.
     */
    private var tempCameraFile: File? = null

    // Launchers for Camera Intent
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success && tempCameraFile != null && tempCameraFile!!.exists()) {
            // Uploads only when the camera reports success and the file exists. This launcher and
            // the gallery one are registered as property initializers because
            // registerForActivityResult must be called before the fragment is created.
            uploadPhotoFromFile(tempCameraFile!!, pendingUploadCategory)
        }
    }

    // Launcher for Gallery selection
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without a data Uri, such as a pick that returns nothing, skips the upload
            // without a message.
            result.data?.data?.let { uri ->
                uploadPhotoFromUri(uri, pendingUploadCategory)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = BottomSheetWorkEvidenceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preferences are read each time the view is created, so a changed billing URL or token
        // takes effect the next time the sheet opens.
        prefs = AppPreferences(requireContext())
        val url = prefs.dsBillingUrl
        val token = prefs.dsBillingToken
        apiService = DsBillingApiService(url, token)

        // Initialize all dynamic sections
        setupHeader()
        // The GPS lookup starts before the other sections are built, but its result comes back
        // through a callback that may run later.
        setupGpsSection()
        setupOpticalPowerSection()
        setupChecklistSection()
        setupPhotoSection()
        setupSignatureSection()

        // Closing only dismisses the sheet and sends no request of its own.
        binding.btnEvidenceClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setupHeader() {
        // Falls back to a fixed label when the order has no customer or the customer has no name.
        val customerName = order.customer?.name ?: "Pelanggan"
        binding.tvEvidenceHeaderTitle.text = "\uD83D\uDCF8 Bukti SPK #${order.id}"
        binding.tvEvidenceHeaderSubtitle.text = "Pelanggan: $customerName \u2022 Status: ${order.statusDisplay}"
    }

    // ==========================================
    // GPS LOCATION LOCK
    // ==========================================
    private fun setupGpsSection() {
        // Requests a fresh fix as soon as the sheet opens; the refresh button repeats the same
        // path.
        fetchAndBindGpsLocation()

        binding.btnRefreshGps.setOnClickListener {
            fetchAndBindGpsLocation()
        }
    }

    private fun fetchAndBindGpsLocation() {
        // The refresh button is disabled while a request is pending, so repeated taps do not start
        // overlapping lookups. The callback enables it again.
        binding.btnRefreshGps.isEnabled = false
        binding.tvEvidenceGpsCoords.text = "Mencari koordinat GPS terkini..."
        
        LocationHelper.requestFreshLocation(requireContext(), 6000L) { loc ->
            if (_binding == null) return@requestFreshLocation
            binding.btnRefreshGps.isEnabled = true
            // A null result replaces any earlier fix, so a failed refresh also clears the
            // coordinates that later photos would use.
            currentLocation = loc
            bindGpsData(loc)
        }
    }

    private fun bindGpsData(loc: Location?) {
        if (loc != null) {
            val lat = loc.latitude
            val lng = loc.longitude
            val acc = loc.accuracy
            
            // Shows coordinates with five decimals. String.format without a Locale uses the
            // default one, so the decimal separator follows the device settings.
            binding.tvEvidenceGpsCoords.text = String.format("Titik GPS: %.5f, %.5f", lat, lng)
            binding.tvEvidenceGpsAccuracy.text = LocationHelper.getAccuracyDescription(acc)
            
            // Accuracy color and warnings
            val accuracyColor: Int
            // isAccuracyAcceptable decides whether the warning shows. For an accepted fix, 20 m or
            // better gets status_online and anything coarser gets genie_blue: acc = 15 gives
            // status_online, and acc = 35, if accepted, gives genie_blue.
            if (LocationHelper.isAccuracyAcceptable(acc)) {
                binding.layoutGpsWarning.visibility = View.GONE
                accuracyColor = if (acc <= 20f) R.color.status_online else R.color.genie_blue
            } else {
                binding.layoutGpsWarning.visibility = View.VISIBLE
                // Math.round turns the Float accuracy into a whole number, so 73.6 appears as 74
                // in the message.
                binding.tvGpsWarningText.text = "Akurasi GPS rendah (±${Math.round(acc)}m > 50m). Disarankan berada di luar ruangan lalu ketuk 'Perbarui GPS'."
                accuracyColor = R.color.status_offline
            }
            binding.tvEvidenceGpsAccuracy.setTextColor(ContextCompat.getColor(requireContext(), accuracyColor))

            // Calculate distance from target customer coordinates
            val targetLat = order.customer?.latitude ?: order.latitude
            val targetLng = order.customer?.longitude ?: order.longitude
            val distance = LocationHelper.calculateDistanceMeters(lat, lng, targetLat, targetLng)
            if (distance != null) {
                binding.tvEvidenceGpsDistance.visibility = View.VISIBLE
                // Below 1000 m the distance is rounded to whole meters, so 850.4 shows as 850.
                // From 1000 m it shows kilometers with one decimal, so 1234 shows as 1.2.
                val distText = if (distance < 1000) {
                    "${Math.round(distance)} meter dari pelanggan"
                } else {
                    String.format("%.1f km dari pelanggan", distance / 1000f)
                }
                binding.tvEvidenceGpsDistance.text = distText
            } else {
                binding.tvEvidenceGpsDistance.visibility = View.GONE
            }
            
            // Log coordinate to backend
            lifecycleScope.launch {
                apiService.logGPS(lat, lng)
            }
        } else {
            // With no fix, every GPS row switches to the no-location state and the warning is
            // forced visible.
            binding.tvEvidenceGpsCoords.text = "GPS tidak aktif / izin belum diberikan"
            binding.tvEvidenceGpsAccuracy.text = "⚠️ Lokasi belum terdeteksi"
            binding.tvEvidenceGpsAccuracy.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_offline))
            binding.tvEvidenceGpsDistance.visibility = View.GONE
            binding.layoutGpsWarning.visibility = View.VISIBLE
            binding.tvGpsWarningText.text = "Izin lokasi diperlukan untuk memastikan keaslian pengerjaan di titik pelanggan."
        }
    }

    // ==========================================
    // OPTICAL POWER METER
    // ==========================================
    private fun setupOpticalPowerSection() {
        // Only existing readings are prefilled, so an empty field stays empty instead of showing
        // the text null.
        if (order.optical_rx_power != null) {
            binding.etOpticalRx.setText(order.optical_rx_power.toString())
        }
        if (order.optical_tx_power != null) {
            binding.etOpticalTx.setText(order.optical_tx_power.toString())
        }

        // The first badge uses the quality stored on the order. When that is null,
        // updateOpticalBadge classifies the RX value itself.
        updateOpticalBadge(order.optical_rx_power, order.opticalQuality)

        binding.btnSaveMeasurements.setOnClickListener {
            val rxStr = binding.etOpticalRx.text?.toString()?.trim()
            val txStr = binding.etOpticalTx.text?.toString()?.trim()

            // Blank or non-numeric input becomes null. RX is required, TX is optional, and a null
            // TX is still passed to saveMeasurements.
            val rxVal = rxStr?.toDoubleOrNull()
            val txVal = txStr?.toDoubleOrNull()

            if (rxVal == null) {
                Toast.makeText(requireContext(), "Nilai RX Optical Power (dBm) wajib diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            lifecycleScope.launch {
                val result = apiService.saveMeasurements(order.id, rxVal, txVal)
                if (result.isSuccess) {
                    // A blank quality string from the server is shown as Optimal. The value is
                    // never null here, so the local RX classification in updateOpticalBadge is not
                    // used on this path.
                    val quality = result.getOrThrow().ifBlank { "Optimal" }
                    // The copy keeps the saved readings on the order, so later reads of order
                    // match what the server accepted.
                    order = order.copy(optical_rx_power = rxVal, optical_tx_power = txVal)
                    updateOpticalBadge(rxVal, quality)
                    Toast.makeText(requireContext(), "Pengukuran redaman tersimpan: $quality!", Toast.LENGTH_SHORT).show()
                    onEvidenceUpdated?.invoke()
                } else {
                    Toast.makeText(requireContext(), "Gagal menyimpan redaman: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun updateOpticalBadge(rxPower: Double?, quality: String?) {
        if (rxPower != null) {
            binding.tvOpticalQualityStatus.visibility = View.VISIBLE
            // Local fallback by RX dBm: -23 to -14 inclusive is Optimal, below -26 or above -8 is
            // Loss/Kritis, and anything else is Toleransi. So -20 gives Optimal, -25 and -10 give
            // Toleransi, and -28 gives Loss/Kritis.
            val qualText = quality ?: run {
                if (rxPower in -23.0..-14.0) "Optimal"
                else if (rxPower < -26.0 || rxPower > -8.0) "Loss/Kritis"
                else "Toleransi"
            }
            binding.tvOpticalQualityStatus.text = "Kualitas Redaman: $qualText ($rxPower dBm)"
            
            // The colour is chosen by substring, so server labels map too. A label containing
            // Optimal is status_online, one containing Loss or Kritis is status_offline, and any
            // other is status_warning.
            val colorRes = when {
                qualText.contains("Optimal", ignoreCase = true) -> R.color.status_online
                qualText.contains("Loss", ignoreCase = true) || qualText.contains("Kritis", ignoreCase = true) -> R.color.status_offline
                else -> R.color.status_warning
            }
            binding.tvOpticalQualityStatus.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        } else {
            // With no RX reading the badge is hidden, even when a quality label is present.
            binding.tvOpticalQualityStatus.visibility = View.GONE
        }
    }

    // ==========================================
    // SPK TECHNICAL CHECKLIST
    // ==========================================
    private fun setupChecklistSection() {
        // A null checklist on the order renders as empty, which shows the disabled sample row.
        renderChecklistItems(order.checklists ?: emptyList())

        binding.btnAddChecklistItem.setOnClickListener {
            val nameStr = binding.etNewChecklistItem.text.toString().trim()
            // Blank input is rejected before any request is sent.
            if (nameStr.isBlank()) {
                Toast.makeText(requireContext(), "Nama item checklist tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            lifecycleScope.launch {
                val result = apiService.addChecklist(order.id, nameStr)
                if (result.isSuccess) {
                    // The !! means a successful result must carry a checklist item, or this line
                    // throws. The item is appended locally instead of refetching the list.
                    val newChecklist = result.getOrNull()!!
                    val updatedList = (order.checklists ?: emptyList()).toMutableList()
                    updatedList.add(newChecklist)
                    order = order.copy(checklists = updatedList)
                    renderChecklistItems(updatedList)
                    // The input is cleared only on success, so a failed add keeps the typed text
                    // for another try.
                    binding.etNewChecklistItem.text?.clear()
                    Toast.makeText(requireContext(), "Item checklist berhasil ditambahkan", Toast.LENGTH_SHORT).show()
                    onEvidenceUpdated?.invoke()
                } else {
                    Toast.makeText(requireContext(), "Gagal menambahkan checklist: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun renderChecklistItems(items: List<DsBillingChecklist>) {
        // Rebuilds the container from scratch each time, so callers must pass the full list, not
        // only changes.
        binding.llChecklistContainer.removeAllViews()
        
        if (items.isEmpty()) {
            // Placeholder row for an empty list. It is disabled so it cannot trigger a toggle
            // request.
            val dummy = CheckBox(requireContext()).apply {
                text = "Tarik dropcore ke ODP & ONT (Contoh)"
                isEnabled = false
                setTextColor(android.graphics.Color.GRAY)
            }
            binding.llChecklistContainer.addView(dummy)
            binding.tvChecklistSummary.text = "Belum ada checklist. Tambahkan item di bawah:"
            return
        }

        // The summary counts completed items; with 2 of 5 items completed it reads Selesai: 2 dari
        // 5 item.
        val completedCount = items.count { it.completed }
        binding.tvChecklistSummary.text = "Selesai: $completedCount dari ${items.size} item"

        items.forEach { item ->
            val checkBox = CheckBox(requireContext()).apply {
                text = item.item
                // isChecked is set before the listener is attached, so building the row does not
                // fire a toggle request.
                isChecked = item.completed
                textSize = 13f
                setPadding(8, 8, 8, 8)
                
                setOnCheckedChangeListener { _, isChecked ->
                    lifecycleScope.launch {
                        // Each change sends the new state for this row's item id, captured from
                        // the render that created the row.
                        val r = apiService.toggleChecklist(order.id, item.id, isChecked)
                        if (r.isSuccess) {
                            val updatedItem = r.getOrNull()!!
                            // On success the matching item is replaced by id and the summary is
                            // recounted without rebuilding the rows, since the checkbox already
                            // shows the new state.
                            val currentList = (order.checklists ?: emptyList()).map {
                                if (it.id == updatedItem.id) updatedItem else it
                            }
                            order = order.copy(checklists = currentList)
                            
                            val newCompleted = currentList.count { it.completed }
                            binding.tvChecklistSummary.text = "Selesai: $newCompleted dari ${currentList.size} item"
                            onEvidenceUpdated?.invoke()
                        } else {
                            Toast.makeText(requireContext(), "Gagal memperbarui checklist: ${r.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                            // On failure the rows are rebuilt from order.checklists, which still
                            // holds the last confirmed state, so the tapped box returns to its
                            // previous value.
                            renderChecklistItems(order.checklists ?: emptyList())
                        }
                    }
                }
            }
            binding.llChecklistContainer.addView(checkBox)
        }
    }

    // ==========================================
    // EVIDENCE PHOTO GALLERY UPLOADS (5 SLOTS)
    // ==========================================
    private fun setupPhotoSection() {
        // The order type decides both the five slot titles and the category sent for the three
        // middle slots. The before and after slots send the same category in both modes.
        val isInstall = isInstallOrPsb()
        // Set category labels based on work order type
        if (isInstall) {
            binding.tvTitleBefore.text = "\uD83D\uDCF8 Lokasi Sebelum"
            binding.tvTitleStage2.text = "\uD83D\uDEE3\ufe0f Jalur Kabel"
            binding.tvTitleOdp.text = "\uD83D\uDD0C ODC / ODP"
            binding.tvTitleModem.text = "\uD83D\uDCE1 Label ONT/SN"
            binding.tvTitleAfter.text = "\uD83C\uDFE0 Hasil Akhir"
        } else {
            binding.tvTitleBefore.text = "\uD83D\uDCF8 Kondisi Awal"
            binding.tvTitleStage2.text = "\uD83D\uDD0D Pemeriksaan"
            binding.tvTitleOdp.text = "\u26A0\ufe0f Titik Kerusakan"
            binding.tvTitleModem.text = "\uD83D\uDEE0\ufe0f Perbaikan"
            binding.tvTitleAfter.text = "\u2705 Hasil Normal"
        }

        // Bind initial badges
        updatePhotoBadges()

        binding.btnUploadBefore.setOnClickListener {
            promptPhotoPicker("before")
        }
        binding.btnUploadStage2.setOnClickListener {
            promptPhotoPicker(if (isInstall) "cable_route" else "inspection")
        }
        binding.btnUploadOdp.setOnClickListener {
            promptPhotoPicker(if (isInstall) "odp" else "fault_point")
        }
        binding.btnUploadModem.setOnClickListener {
            promptPhotoPicker(if (isInstall) "ont" else "repair_process")
        }
        binding.btnUploadAfter.setOnClickListener {
            promptPhotoPicker("after")
        }
    }

    /**
     * True when type contains install or psb, or title contains psb, ignoring case. A null type or
     * title counts as no match: type "PSB Fiber" gives true, while a null type with title "Repair"
     * gives false.
     */
    private fun isInstallOrPsb(): Boolean {
        val type = order.type
        val title = order.title
        return type?.contains("install", ignoreCase = true) == true ||
               type?.contains("psb", ignoreCase = true) == true ||
               title?.contains("psb", ignoreCase = true) == true
    }

    private fun updatePhotoBadges() {
        val photos = order.evidence_photos ?: emptyList()
        val isInstall = isInstallOrPsb()

        // Each slot counts photos under more than one category name. The middle three slots count
        // different names depending on isInstallOrPsb.
        val countBefore = photos.count { it.category == "before" || it.category == "initial_condition" }
        val countStage2 = photos.count { 
            if (isInstall) it.category == "cable_route" || it.category == "wiring"
            else it.category == "inspection"
        }
        val countOdp = photos.count { 
            if (isInstall) it.category == "odp" || it.category == "odc_odp"
            else it.category == "fault_point" || it.category == "damage"
        }
        val countModem = photos.count { 
            if (isInstall) it.category == "ont" || it.category == "modem"
            else it.category == "repair_process" || it.category == "action"
        }
        val countAfter = photos.count { it.category == "after" || it.category == "final_result" }

        setPhotoStatusBadge(binding.tvStatusBefore, countBefore)
        setPhotoStatusBadge(binding.tvStatusStage2, countStage2)
        setPhotoStatusBadge(binding.tvStatusOdp, countOdp)
        setPhotoStatusBadge(binding.tvStatusModem, countModem)
        setPhotoStatusBadge(binding.tvStatusAfter, countAfter)
    }

    private fun setPhotoStatusBadge(tv: android.widget.TextView, count: Int) {
        // A count above zero shows the number in status_online colour; zero shows the empty label
        // in the muted colour.
        if (count > 0) {
            tv.text = "✅ $count Foto"
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_online))
        } else {
            tv.text = "Belum ada"
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.genie_text_muted))
        }
    }

    private fun promptPhotoPicker(category: String) {
        // Stored before the chooser opens because the camera and gallery callbacks read this
        // field, not an argument. Cancelling the dialog leaves it set to this value.
        pendingUploadCategory = category
        val options = arrayOf<CharSequence>("📸 Ambil Foto Langsung (Kamera)", "🖼️ Pilih dari Galeri")
        // The title upper-cases the category and turns underscores into spaces, so cable_route
        // becomes CABLE ROUTE. Item 0 opens the camera and item 1 the gallery, in the order of
        // options.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Unggah Bukti: ${category.uppercase().replace('_', ' ')}")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> openCameraIntent()
                    1 -> openGalleryIntent()
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun openCameraIntent() {
        val ctx = requireContext()
        // A timestamped name in cacheDir gives each capture its own file. It is recorded in
        // tempCameraFile before the launch so the result callback can read it.
        val file = File(ctx.cacheDir, "temp_cam_${System.currentTimeMillis()}.jpg")
        tempCameraFile = file
        
        try {
            // The camera app writes through a content Uri from FileProvider. getUriForFile throws
            // when no provider with this authority covers the path, and the catch below reports it
            // with a toast.
            val uri: Uri = FileProvider.getUriForFile(
                ctx,
                "${ctx.packageName}.fileprovider",
                file
            )
            takePictureLauncher.launch(uri)
        } catch (e: Exception) {
            Toast.makeText(ctx, "Tidak dapat membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openGalleryIntent() {
        // ACTION_PICK on the external images collection returns the chosen image's Uri in the
        // result data. A launch failure, such as no app to handle the intent, is reported by the
        // toast.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            pickImageLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Tidak dapat membuka galeri: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun uploadPhotoFromFile(file: File, category: String) {
        // The context is captured once before the coroutine starts, so the code inside does not
        // call requireContext again.
        val ctx = requireContext()
        Toast.makeText(ctx, "Mengompresi & mengunggah foto...", Toast.LENGTH_SHORT).show()
        
        lifecycleScope.launch {
            val rawBytes = ImageCompressor.compressFileToBytes(file)
            // The name holds the category and the time, for example evidence_odp_ followed by the
            // current milliseconds and .jpg.
            val filename = "evidence_${category}_${System.currentTimeMillis()}.jpg"
            // Location fields are read from currentLocation when the upload starts. With no fix,
            // all three are null.
            val lat = currentLocation?.latitude
            val lng = currentLocation?.longitude
            val acc = currentLocation?.accuracy

            // The same random UUID is sent with the upload and stored on the local photo record,
            // so both share one identifier.
            val tempUuid = UUID.randomUUID().toString()
            val titleStr = "Bukti foto $category"

            val r = apiService.uploadEvidencePhoto(rawBytes, filename, category, titleStr, lat, lng, acc, tempUuid, order.id)
            if (r.isSuccess) {
                // Add photo locally to order
                val currentPhotos = (order.evidence_photos ?: emptyList()).toMutableList()
                // Appends a local record with an empty url and the upload's category, caption,
                // coordinates and UUID. The order is not refetched from the server.
                currentPhotos.add(
                    DsBillingEvidencePhoto(
                        uuid = tempUuid,
                        type = category,
                        caption = titleStr,
                        url = "",
                        latitude = lat,
                        longitude = lng,
                        accuracy = acc
                    )
                )
                order = order.copy(evidence_photos = currentPhotos)
                updatePhotoBadges()
                Toast.makeText(ctx, "Foto berhasil diunggah dengan GPS!", Toast.LENGTH_SHORT).show()
                onEvidenceUpdated?.invoke()
                
                // The temp capture is deleted after both outcomes and any delete error is ignored,
                // so retrying a failed upload needs a new capture.
                try { file.delete() } catch (e: Exception) {}
            } else {
                Toast.makeText(ctx, "Gagal unggah foto: ${r.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                try { file.delete() } catch (e: Exception) {}
            }
        }
    }

    private fun uploadPhotoFromUri(uri: Uri, category: String) {
        val ctx = requireContext()
        Toast.makeText(ctx, "Mengompresi & mengunggah foto...", Toast.LENGTH_SHORT).show()

        lifecycleScope.launch {
            // Reads and compresses the picked image through ctx. The rest matches
            // uploadPhotoFromFile except that nothing is deleted, since the Uri points to content
            // this fragment did not create.
            val rawBytes = ImageCompressor.compressUriToBytes(ctx, uri)
            val filename = "evidence_${category}_${System.currentTimeMillis()}.jpg"
            val lat = currentLocation?.latitude
            val lng = currentLocation?.longitude
            val acc = currentLocation?.accuracy

            val tempUuid = UUID.randomUUID().toString()
            val titleStr = "Bukti foto $category"

            val r = apiService.uploadEvidencePhoto(rawBytes, filename, category, titleStr, lat, lng, acc, tempUuid, order.id)
            if (r.isSuccess) {
                // Add photo locally to order
                val currentPhotos = (order.evidence_photos ?: emptyList()).toMutableList()
                currentPhotos.add(
                    DsBillingEvidencePhoto(
                        uuid = tempUuid,
                        type = category,
                        caption = titleStr,
                        url = "",
                        latitude = lat,
                        longitude = lng,
                        accuracy = acc
                    )
                )
                order = order.copy(evidence_photos = currentPhotos)
                updatePhotoBadges()
                Toast.makeText(ctx, "Foto berhasil diunggah dengan GPS!", Toast.LENGTH_SHORT).show()
                onEvidenceUpdated?.invoke()
            } else {
                Toast.makeText(ctx, "Gagal unggah foto: ${r.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==========================================
    // E-SIGNATURE PAD
    // ==========================================
    private fun setupSignatureSection() {
        // The first status depends on whether the order already holds a non-blank signature
        // string.
        if (!order.customer_signature.isNullOrBlank()) {
            binding.tvSignatureStatus.text = "✅ Sudah Ditandatangani"
            binding.tvSignatureStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_online))
        } else {
            binding.tvSignatureStatus.text = "Belum Ditandatangani"
            binding.tvSignatureStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.genie_text_muted))
        }

        binding.btnClearSignature.setOnClickListener {
            binding.signatureView.clear()
        }

        binding.btnSaveSignature.setOnClickListener {
            // Two checks stop the save before any request: the pad must have strokes, and its PNG
            // must encode to a non-blank Base64 string.
            if (!binding.signatureView.hasSignature()) {
                Toast.makeText(requireContext(), "Silakan goreskan tanda tangan terlebih dahulu", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val base64Signature = binding.signatureView.toBase64Png()
            if (base64Signature.isNullOrBlank()) {
                Toast.makeText(requireContext(), "Gagal membuat format tanda tangan", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The name is read before the launch, with the same fallback as the header.
            val custName = order.customer?.name ?: "Pelanggan"
            lifecycleScope.launch {
                val result = apiService.saveSignature(order.id, base64Signature)
                if (result.isSuccess) {
                    // On success the order stores the encoded PNG and has_signature, and the
                    // status line adds the customer name.
                    order = order.copy(has_signature = true, customer_signature = base64Signature)
                    binding.tvSignatureStatus.text = "✅ Sudah Ditandatangani ($custName)"
                    binding.tvSignatureStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_online))
                    Toast.makeText(requireContext(), "Tanda tangan digital berhasil disimpan!", Toast.LENGTH_SHORT).show()
                    onEvidenceUpdated?.invoke()
                } else {
                    Toast.makeText(requireContext(), "Gagal menyimpan TTD: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field pairs with the null check in the GPS callback; from here on, binding
        // throws.
        _binding = null
    }
}

/*
 * Shows a fiber network map in a WebView that loads a bundled HTML page, and feeds the page
 * device, topology and GPS data from the activity. loadDevices merges results from the billing API
 * and from CalvaTraNbiService into DeviceItem records, keeps them in devicesList and pushes them
 * to the page as JSON through evaluateJavascript. That push happens either right away or, if the
 * page is still loading, from onPageFinished. The page calls back through the AndroidBridge
 * interface to save or remove device locations, summon a device, open a route, or open the add,
 * edit and photo flows for network nodes. All camera flows share one launcher, so each one sets
 * tempPhotoFile and onPhotoCapturedCallback just before launching it.
 */
package com.calvatra.client.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.createNode
import com.calvatra.client.data.network.getCustomers
import com.calvatra.client.data.network.getNetworkTopology
import com.calvatra.client.data.network.getNode
import com.calvatra.client.data.network.searchDevices
import com.calvatra.client.data.network.updateNode
import com.calvatra.client.data.network.uploadNodePhoto
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityNetworkMapBinding
import com.calvatra.client.databinding.DialogAddNetworkNodeBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched in lifecycleScope here start on the main thread, so the view updates after
 * each awaited network call need no thread switch.
 */
class NetworkMapActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityNetworkMapBinding
    private val gson = Gson()

    private lateinit var nbiService: CalvaTraNbiService
    internal lateinit var prefs: AppPreferences

    /**
     * Holds the last merged device list. Bridge methods look devices up here by id, and
     * pushDevicesToMap serializes the whole list on every push.
     */
    private var devicesList: List<DeviceItem> = emptyList()
    /**
     * Only onPageFinished sets this, and nothing resets it. loadDevices checks it, so a list that
     * arrives before the page is ready is pushed from onPageFinished instead.
     */
    private var isMapLoaded = false
    /**
     * Holds the device id passed in the launching intent. pushDevicesToMap clears it after the
     * first render, so later refreshes do not move the map again.
     */
    private var pendingFocusDeviceId: String? = null
    /**
     * Caches the topology JSON so onPageFinished can replay it when the topology arrives before
     * the page has loaded.
     */
    private var topologyJson: String? = null
    /**
     * Holds the newest fix from either location path. The add-node dialog uses it as the default
     * position when no tap position is given.
     */
    private var latestGpsLocation: Location? = null
    private var locationListener: LocationListener? = null
    /**
     * Only one capture can be pending at a time; every camera flow overwrites both this file and
     * the callback below before it launches the camera.
     */
    private var tempPhotoFile: File? = null
    private var onPhotoCapturedCallback: ((File) -> Unit)? = null

    companion object {
        const val EXTRA_FOCUS_DEVICE_ID = "extra_focus_device_id"
    }

    /**
     * TakePicture writes into the URI passed at launch. The callback runs only when the camera
     * reports success and the temp file still exists, so a cancelled capture leaves the dialog
     * untouched.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success && tempPhotoFile != null && tempPhotoFile!!.exists()) {
            onPhotoCapturedCallback?.invoke(tempPhotoFile!!)
        }
    }

    /**
     * Either grant is enough to start location tracking. A permission missing from the result map
     * counts as denied.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLoc = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseLoc = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        if (fineLoc || coarseLoc) {
            fetchGpsLocation()
        } else {
            Toast.makeText(this, "Izin lokasi diperlukan untuk navigasi GPS", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The order matters: prefs and nbiService must exist before the WebView callbacks and
     * loadDevices read them, and the focus id must be set before the first push.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge to Edge Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the status bar top inset becomes padding; the other sides are left to the
            // layout.
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        prefs = AppPreferences(this)
        nbiService = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)

        // Parse Extra Intent
        pendingFocusDeviceId = intent.getStringExtra(EXTRA_FOCUS_DEVICE_ID)

        setupToolbar()
        setupWebView()
        loadDevices()
        // This either asks for location permission or starts GPS tracking at once if permission is
        // already held.
        checkLocationPermissionAndFetch()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnRefreshMap.setOnClickListener {
            loadDevices()
        }

        setupBottomNavigation()
    }

    /**
     * Reselecting the map item does nothing. Every other item opens its target activity and
     * finishes this one.
     */
    private fun setupBottomNavigation() {
        // The selection is set before the listener is attached, so marking the map item does not
        // trigger navigation.
        binding.bottomNavigation.selectedItemId = R.id.nav_map
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward
                        // instead of stacking a new copy.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(intent)
                    finish()
                    true
                }
                R.id.nav_devices -> {
                    val intent = Intent(this, DeviceActivity::class.java)
                    startActivity(intent)
                    finish()
                    true
                }
                R.id.nav_map -> {
                    true
                }
                R.id.nav_settings -> {
                    val intent = Intent(this, SettingsActivity::class.java)
                    startActivity(intent)
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupWebView() {
        binding.webViewMap.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setGeolocationEnabled(true)
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        binding.webViewMap.webChromeClient = object : WebChromeClient() {}

        binding.webViewMap.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from navigating. Local storage files and data URLs
            // are blocked. http and https links are handed to an outside app, and if no app can
            // handle them the exception is dropped. Any other URL, such as the bundled asset page,
            // loads inside the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url ?: return false
                val url = uri.toString()
                if (url.startsWith("file:///storage/") || url.startsWith("data:") || url.contains("data:image/")) {
                    return true
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                    }
                    return true
                }
                return false
            }

            // Steps run in this order: set the backend base URL, replay any cached topology, then
            // push devices, so the page has its base URL before anything renders. Any trailing
            // slash is removed from the base URL first. gson.toJson turns the base into a quoted,
            // escaped JavaScript string literal.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isMapLoaded = true
                val cleanBase = prefs.dsBillingUrl.trimEnd('/')
                view?.evaluateJavascript("window.backendBaseUrl = ${gson.toJson(cleanBase)};", null)
                // The cached topology text is placed as a raw JavaScript expression, so it must be
                // valid JSON text.
                topologyJson?.let { view?.evaluateJavascript("javascript:renderUnifiedTopology($it);", null) }
                pushDevicesToMap()
            }
        }

        // Exposes WebAppInterface to page scripts under the name AndroidBridge. It is registered
        // before loadUrl so the first page load can see it.
        binding.webViewMap.addJavascriptInterface(WebAppInterface(), "AndroidBridge")
        binding.webViewMap.loadUrl("file:///android_asset/map/peta.html")
    }

    /**
     * Fetches check-list devices and customers, then the device list from nbiService. It builds
     * one DeviceItem list from the first source that is not empty: nbiService devices, then
     * check-list rows, then customers. It publishes the counts, then loads the topology and pushes
     * everything to the map. Every failed fetch becomes an empty list or null through getOrNull,
     * so a failure only moves the choice to the next source.
     */
    internal fun loadDevices() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvMapStatus.text = "Mengambil data jaringan..."

        lifecycleScope.launch {
            val billingApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val ceklistList = billingApi.searchDevices(5000, null, null, null, null, null).getOrNull() ?: emptyList()
            val customersList = billingApi.getCustomers(null, null, null).getOrNull() ?: emptyList()

            // Keys are upper-cased and trimmed serials. If two rows share a serial, associateBy
            // keeps the later one.
            val cekMap = ceklistList.associateBy { it.serial_number.uppercase().trim() }
            // Customers with no username are skipped. Keys are lower-cased and trimmed, and a
            // later customer with the same key replaces an earlier one. custByName below follows
            // the same rules for names.
            val custByUser = customersList.filter { !it.service?.username.isNullOrBlank() }
                .associateBy { it.service!!.username!!.lowercase().trim() }
            val custByName = customersList.filter { !it.name.isNullOrBlank() }
                .associateBy { it.name!!.lowercase().trim() }

            // Ambil Data ACS NBI
            val acsDevices = nbiService.getDevices().getOrNull() ?: emptyList()

            // When nbiService returns devices, they stay the base records and are only filled in
            // from the other two sources.
            val finalDevices = if (acsDevices.isNotEmpty()) {
                acsDevices.map { acs ->
                    val sn = acs.serialNumber.uppercase().trim()
                    // A serial with a dash is also tried by the part after its last dash. For
                    // "AB-CD-123" the lookup tries "AB-CD-123" first, then "123".
                    val suffix = if (sn.contains("-")) sn.substringAfterLast("-") else sn
                    val ceklistMatch = cekMap[sn] ?: cekMap[suffix]

                    val uname = acs.pppoeUsername.lowercase().trim()
                    // The username "-" counts as no username, so matching falls back to the
                    // customer name.
                    val custMatch = if (uname.isNotBlank() && uname != "-") {
                        custByUser[uname]
                    } else {
                        custByName[acs.customerName?.lowercase()?.trim()]
                    }

                    // Latitude comes from the device itself, then the matched customer, then a
                    // "geo:" tag. For the tag "geo:1.5,2.25" this gives 1.5, and the next line
                    // gives 2.25. With "geo:1.5,2.25,10" the longitude text is "2.25,10", which
                    // does not parse, so it becomes null.
                    val dLat = acs.lat ?: custMatch?.latitude ?: acs.tags.firstOrNull { it.startsWith("geo:") }?.substringAfter("geo:")?.substringBefore(",")?.toDoubleOrNull()
                    val dLng = acs.lng ?: custMatch?.longitude ?: acs.tags.firstOrNull { it.startsWith("geo:") }?.substringAfter(",")?.toDoubleOrNull()
                    // ODP name comes from the device, then the check-list row, then the text after
                    // "odp:" in a tag. Rx power and customer name below follow the same order of
                    // device first.
                    val dOdpName = acs.odpName ?: ceklistMatch?.odp_name ?: acs.tags.firstOrNull { it.startsWith("odp:") }?.substringAfter("odp:")
                    val dRxPower = acs.rxPower ?: ceklistMatch?.rx_power_dbm
                    val dCustName = acs.customerName ?: custMatch?.name ?: ceklistMatch?.customer_name

                    // copy keeps every other field of the device as received and only replaces the
                    // five enriched ones.
                    acs.copy(
                        customerName = dCustName,
                        rxPower = dRxPower,
                        lat = dLat,
                        lng = dLng,
                        odpName = dOdpName
                    )
                }
            } else {
                // In this fallback, id and serialNumber are both the check-list serial, and
                // placeholders fill the text fields that are missing.
                if (ceklistList.isNotEmpty()) {
                    ceklistList.map { ceklist ->
                        val uname = (ceklist.pppoe_username ?: "").lowercase().trim()
                        val custMatch = if (uname.isNotBlank() && uname != "-") {
                            custByUser[uname]
                        } else {
                            custByName[ceklist.customer_name?.lowercase()?.trim()]
                        }

                        // A row counts as online if status_label is ONLINE or status is online,
                        // ignoring case.
                        val isOnline = ceklist.status_label.equals("ONLINE", ignoreCase = true) || ceklist.status.equals("online", ignoreCase = true)
                        // Coordinates here can only come from a matched customer, so an unmatched
                        // row stays off the map. When olt_pon is missing it is built from its
                        // parts: olt_name null and pon_port_number 3 give "OLT / PON 3".
                        DeviceItem(
                            id = ceklist.serial_number,
                            serialNumber = ceklist.serial_number,
                            productClass = ceklist.model ?: "Modem ONU",
                            manufacturer = ceklist.name ?: "ONT",
                            pppoeUsername = ceklist.pppoe_username ?: "-",
                            customerName = ceklist.customer_name ?: custMatch?.name ?: "Belum Terikat",
                            ssid = ceklist.wifi_ssid ?: "Wi-Fi",
                            rxPower = ceklist.rx_power_dbm,
                            lastInform = ceklist.last_seen_at ?: "Aktif",
                            isOnline = isOnline,
                            odpName = ceklist.odp_name,
                            lat = custMatch?.latitude,
                            lng = custMatch?.longitude,
                            onuId = ceklist.id,
                            statusLabel = ceklist.status_label ?: if (isOnline) "ONLINE" else "OFFLINE",
                            macAddress = ceklist.mac_address,
                            ipAddress = ceklist.ip_address,
                            oltPon = ceklist.olt_pon ?: "${ceklist.olt_name ?: "OLT"} / PON ${ceklist.pon_port_number ?: "-"}",
                            branchName = ceklist.branch_name ?: "Cabang",
                            txPower = ceklist.tx_power_dbm,
                            rxTxPowerFormatted = ceklist.rx_tx_power,
                            oltId = ceklist.olt_id,
                            oltName = ceklist.olt_name
                        )
                    }
                } else {
                    // This last fallback builds one item per customer. Ids get a "cust-" prefix,
                    // and the serial falls back to "ONU-" plus the code or id. The SSID uses the
                    // first word of the name, so "Foo Bar" becomes "Wi-Fi Foo".
                    customersList.map { cust ->
                        val isOnline = cust.status.equals("active", ignoreCase = true) || cust.status.equals("online", ignoreCase = true)
                        DeviceItem(
                            id = "cust-${cust.id}",
                            serialNumber = cust.service?.onu_serial ?: "ONU-${cust.code ?: cust.id}",
                            productClass = cust.service?.profile_name ?: "Modem Fiber",
                            manufacturer = "ONT",
                            pppoeUsername = cust.service?.username ?: cust.name ?: "",
                            customerName = cust.name,
                            ssid = "Wi-Fi ${cust.name?.split(" ")?.firstOrNull() ?: ""}",
                            rxPower = null,
                            lastInform = null,
                            isOnline = isOnline,
                            tags = listOf("dsBilling", if (isOnline) "online" else "offline"),
                            lat = cust.latitude,
                            lng = cust.longitude,
                            odpName = "ODP"
                        )
                    }
                }
            }

            // The list is published before the topology request, so the counts show even if the
            // topology call is slow or fails.
            binding.progressBar.visibility = View.GONE
            devicesList = finalDevices
            val mappedCount = finalDevices.count { it.isMapped }
            binding.tvMapStatus.text = "Total Node: ${finalDevices.size} | Terpetakan: $mappedCount"
            binding.tvMapFloatingDetails.text = "Online • ${finalDevices.count { it.isOnline }} Pelanggan"

            // Load Topologi Peta
            val topologyResult = billingApi.getNetworkTopology().getOrNull()
            if (topologyResult != null) {
                // The result's text form is embedded directly as the JavaScript argument. It is
                // cached so that onPageFinished can send it if the page is not ready yet, which
                // means the page may receive it twice.
                val jsonStr = topologyResult.toString()
                topologyJson = jsonStr
                binding.webViewMap.post {
                    binding.webViewMap.evaluateJavascript("javascript:renderUnifiedTopology($jsonStr);", null)
                }
            }

            // If the page is still loading, onPageFinished performs this push instead.
            if (isMapLoaded) {
                pushDevicesToMap()
            }
        }
    }

    /**
     * The list is serialized at call time, so the page gets a snapshot of it. Focusing runs in the
     * callback of evaluateJavascript, which fires after renderMapDevices has returned, and then
     * waits another 400 ms. The id is cleared right away, so only the first push focuses.
     * gson.toJson quotes the id as a JavaScript string.
     */
    private fun pushDevicesToMap() {
        val jsonArrayString = gson.toJson(devicesList)
        binding.webViewMap.post {
            binding.webViewMap.evaluateJavascript("javascript:renderMapDevices($jsonArrayString);") {
                pendingFocusDeviceId?.let { targetId ->
                    binding.webViewMap.postDelayed({
                        binding.webViewMap.evaluateJavascript("javascript:focusDevice(${gson.toJson(targetId)});", null)
                    }, 400)
                    pendingFocusDeviceId = null
                }
            }
        }
    }

    /**
     * Holding either fine or coarse permission is enough to skip the request.
     */
    private fun checkLocationPermissionAndFetch() {
        val fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!fine && !coarse) {
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            fetchGpsLocation()
        }
    }

    /**
     * Sends the most accurate last-known fix from the enabled providers to the page right away,
     * then listens to the GPS and network providers. Both use a 2000 ms and 5 m minimum. The
     * previous listener is removed first, so repeated requests from the page do not stack
     * listeners. Errors while registering are dropped, so tracking simply does not start.
     */
    private fun fetchGpsLocation() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        for (provider in providers) {
            val loc = locationManager.getLastKnownLocation(provider)
            if (loc != null) {
                // A smaller accuracy value means a tighter radius, so a 12 m fix replaces a 30 m
                // one.
                if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                    bestLocation = loc
                }
            }
        }

        if (bestLocation != null) {
            latestGpsLocation = bestLocation
            sendGpsToMap(bestLocation.latitude, bestLocation.longitude, bestLocation.accuracy)
        }

        removeGpsUpdates()
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                latestGpsLocation = location
                sendGpsToMap(location.latitude, location.longitude, location.accuracy)
            }

            override fun onStatusChanged(p0: String?, p1: Int, p2: Bundle?) {}
            override fun onProviderEnabled(p0: String) {}
            override fun onProviderDisabled(p0: String) {}
        }
        locationListener = listener

        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Both providers share one listener, so whichever reports last sets
                // latestGpsLocation.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5f, listener)
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5f, listener)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when no listener is registered. Clearing the field lets the next
     * fetchGpsLocation start fresh.
     */
    private fun removeGpsUpdates() {
        locationListener?.let { listener ->
            try {
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.removeUpdates(listener)
            } catch (e: Exception) {
            }
            locationListener = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking stops whenever the activity leaves the foreground.
        removeGpsUpdates()
    }

    override fun onDestroy() {
        removeGpsUpdates()
        super.onDestroy()
    }

    /**
     * Kotlin formats Double with a dot in string templates whatever the locale, so the numbers
     * stay valid JavaScript.
     */
    private fun sendGpsToMap(lat: Double, lng: Double, accuracy: Float = 15f) {
        binding.webViewMap.post {
            binding.webViewMap.evaluateJavascript("javascript:setCurrentGpsLocation($lat, $lng, $accuracy);", null)
        }
    }

    private fun showAddNodeDialog(targetLat: Double?, targetLng: Double?) {
        val dialogBinding = DialogAddNetworkNodeBinding.inflate(layoutInflater)

        val defLat = targetLat ?: latestGpsLocation?.latitude ?: -6.2088
        val defLng = targetLng ?: latestGpsLocation?.longitude ?: 106.8456
        dialogBinding.etNodeLat.setText(String.format(Locale.US, "%.6f", defLat))
        dialogBinding.etNodeLng.setText(String.format(Locale.US, "%.6f", defLng))

        // One random four-digit number is reused across type switches so code and name stay
        // paired. For example 4821 gives "ODP-4821" and "ODP 4821", and choosing closure gives
        // "JC-4821" and "Closure 4821".
        val randomId = (1000..9999).random()
        dialogBinding.etNodeCode.setText("ODP-$randomId")
        dialogBinding.etNodeName.setText("ODP $randomId")

        // Switching the type overwrites any code, name and port count the user typed. Port
        // defaults are 24 for closure, 48 for ODC, and 8 for OLT and ODP. The closure type field
        // shows only for closure.
        dialogBinding.rgNodeType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbClosure -> {
                    dialogBinding.tilClosureType.visibility = View.VISIBLE
                    dialogBinding.etNodeCode.setText("JC-$randomId")
                    dialogBinding.etNodeName.setText("Closure $randomId")
                    dialogBinding.etNodePortCount.setText("24")
                }
                R.id.rbOdc -> {
                    dialogBinding.tilClosureType.visibility = View.GONE
                    dialogBinding.etNodeCode.setText("ODC-$randomId")
                    dialogBinding.etNodeName.setText("ODC $randomId")
                    dialogBinding.etNodePortCount.setText("48")
                }
                R.id.rbOlt -> {
                    dialogBinding.tilClosureType.visibility = View.GONE
                    dialogBinding.etNodeCode.setText("OLT-$randomId")
                    dialogBinding.etNodeName.setText("OLT $randomId")
                    dialogBinding.etNodePortCount.setText("8")
                }
                else -> {
                    dialogBinding.tilClosureType.visibility = View.GONE
                    dialogBinding.etNodeCode.setText("ODP-$randomId")
                    dialogBinding.etNodeName.setText("ODP $randomId")
                    dialogBinding.etNodePortCount.setText("8")
                }
            }
        }

        // This is local to one dialog, so a photo taken here goes only with this node's save.
        var capturedPhotoFile: File? = null
        dialogBinding.btnTakePhoto.setOnClickListener {
            try {
                val photoFile = File.createTempFile("node_photo_", ".jpg", cacheDir)
                tempPhotoFile = photoFile
                val photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
                // The callback replaces any earlier one, so only the dialog that launched the
                // camera receives the file.
                onPhotoCapturedCallback = { capturedFile ->
                    capturedPhotoFile = capturedFile
                    dialogBinding.tvPhotoStatus.text = "Foto siap: ${capturedFile.name}"
                    dialogBinding.tvPhotoStatus.setTextColor(Color.parseColor("#059669"))
                    dialogBinding.ivNodePreview.visibility = View.VISIBLE
                    dialogBinding.ivNodePreview.setImageURI(Uri.fromFile(capturedFile))
                }
                cameraLauncher.launch(photoUri)
            } catch (e: Exception) {
                Toast.makeText(this, "Gagal membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        // The positive button gets a null listener here and its own click handler in
        // setOnShowListener. Because of that the dialog stays open when validation or saving
        // fails, and closes only after a successful save.
        val alertDialog = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setPositiveButton("Simpan Titik", null)
            .setNegativeButton("Batal", null)
            .create()

        alertDialog.setOnShowListener {
            val positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveBtn.setOnClickListener {
                // ODP is the type when none of the other radio buttons is checked.
                val type = when {
                    dialogBinding.rbClosure.isChecked -> "closure"
                    dialogBinding.rbOdc.isChecked -> "odc"
                    dialogBinding.rbOlt.isChecked -> "olt"
                    else -> "odp"
                }

                val code = dialogBinding.etNodeCode.text.toString().trim()
                val name = dialogBinding.etNodeName.text.toString().trim()
                // Coordinates that cannot be parsed fall back to the defaults, and the port count
                // falls back to 8. A blank closure type becomes "Dome" and is sent for every type.
                val latVal = dialogBinding.etNodeLat.text.toString().toDoubleOrNull() ?: defLat
                val lngVal = dialogBinding.etNodeLng.text.toString().toDoubleOrNull() ?: defLng
                val address = dialogBinding.etNodeAddress.text.toString().trim()
                val portCount = dialogBinding.etNodePortCount.text.toString().toIntOrNull() ?: 8
                val closureType = dialogBinding.etClosureType.text.toString().trim().ifBlank { "Dome" }

                // Only code and name are required; all other fields have fallbacks.
                if (code.isNotBlank() && name.isNotBlank()) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvMapStatus.text = "Mendaftarkan titik $type..."
                    lifecycleScope.launch {
                        val billingApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                        // Compression runs on the IO dispatcher. photo is null when no picture was
                        // taken.
                        val photo = capturedPhotoFile?.let { withContext(Dispatchers.IO) { compressImageFile(it) } }
                        val result = billingApi.createNode(type, code, name, latVal, lngVal, address, portCount, closureType, photo)
                        binding.progressBar.visibility = View.GONE
                        if (result.isSuccess) {
                            Toast.makeText(this@NetworkMapActivity, "Titik $type berhasil disimpan", Toast.LENGTH_SHORT).show()
                            alertDialog.dismiss()
                            // On success the map reloads so the new node appears.
                            loadDevices()
                        } else {
                            Toast.makeText(this@NetworkMapActivity, "Gagal menyimpan titik: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(this, "Kode dan Nama titik wajib diisi", Toast.LENGTH_SHORT).show()
                }
            }
        }
        alertDialog.show()
    }

    /**
     * The type and id are fixed here, so the type radio group is hidden. The dialog is shown
     * without waiting for getNode, and its fields fill in when the fetch returns. If the fetch
     * fails, they stay empty.
     */
    private fun showEditNodeDialog(type: String, id: Int) {
        val dialogBinding = DialogAddNetworkNodeBinding.inflate(layoutInflater)
        dialogBinding.rgNodeType.visibility = View.GONE

        var capturedPhotoFile: File? = null
        dialogBinding.btnTakePhoto.setOnClickListener {
            try {
                val photoFile = File.createTempFile("node_edit_${type}_${id}_", ".jpg", cacheDir)
                tempPhotoFile = photoFile
                val photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
                onPhotoCapturedCallback = { capturedFile ->
                    capturedPhotoFile = capturedFile
                    dialogBinding.tvPhotoStatus.text = "Foto baru siap: ${capturedFile.name}"
                    dialogBinding.tvPhotoStatus.setTextColor(Color.parseColor("#059669"))
                    dialogBinding.ivNodePreview.visibility = View.VISIBLE
                    dialogBinding.ivNodePreview.setImageURI(Uri.fromFile(capturedFile))
                }
                cameraLauncher.launch(photoUri)
            } catch (e: Exception) {
                Toast.makeText(this, "Gagal membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        val alertDialog = MaterialAlertDialogBuilder(this)
            .setTitle("Edit Titik ${type.uppercase()}")
            .setView(dialogBinding.root)
            .setPositiveButton("Simpan Perubahan", null)
            .setNegativeButton("Batal", null)
            .create()

        lifecycleScope.launch {
            val billingApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
            val detailRes = billingApi.getNode(type, id).getOrNull()
            if (detailRes != null) {
                // The node may arrive wrapped in a "data" object. Otherwise the response root
                // itself is read as the node.
                val obj = if (detailRes.has("data") && !detailRes.get("data").isJsonNull && detailRes.get("data").isJsonObject) {
                    detailRes.getAsJsonObject("data")
                } else {
                    detailRes
                }
                dialogBinding.etNodeCode.setText(obj.get("code").asSafeString())
                dialogBinding.etNodeName.setText(obj.get("name").asSafeString())
                dialogBinding.etNodeLat.setText(obj.get("latitude").asSafeString())
                dialogBinding.etNodeLng.setText(obj.get("longitude").asSafeString())
                dialogBinding.etNodeAddress.setText(obj.get("address").asSafeString())
                // A port_count that is missing or not a number shows as 8.
                dialogBinding.etNodePortCount.setText(obj.get("port_count").asSafeInt(8).toString())

                if (type == "closure") {
                    dialogBinding.tilClosureType.visibility = View.VISIBLE
                    // A missing type field shows as "Dome".
                    dialogBinding.etClosureType.setText(obj.get("type").asSafeString("Dome"))
                } else {
                    dialogBinding.tilClosureType.visibility = View.GONE
                }

                // Existing photos are only counted in the status text; none of them is displayed.
                val photos = obj.get("photos")?.takeIf { !it.isJsonNull && it.isJsonArray }?.asJsonArray
                if (photos != null && photos.size() > 0) {
                    dialogBinding.tvPhotoStatus.text = "Foto (${photos.size()}) tersimpan"
                    dialogBinding.tvPhotoStatus.setTextColor(Color.parseColor("#0284c7"))
                }
            }
        }

        alertDialog.setOnShowListener {
            val positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveBtn.setOnClickListener {
                val code = dialogBinding.etNodeCode.text.toString().trim()
                val name = dialogBinding.etNodeName.text.toString().trim()
                // Unlike the add dialog, empty or invalid numbers become null rather than
                // defaults. closureType is null for every type except closure. These values go to
                // updateNode as they are.
                val portCount = dialogBinding.etNodePortCount.text.toString().toIntOrNull()
                val closureType = if (type == "closure") dialogBinding.etClosureType.text.toString().trim() else null
                val latVal = dialogBinding.etNodeLat.text.toString().toDoubleOrNull()
                val lngVal = dialogBinding.etNodeLng.text.toString().toDoubleOrNull()
                val address = dialogBinding.etNodeAddress.text.toString().trim()

                if (code.isNotBlank() && name.isNotBlank()) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvMapStatus.text = "Memperbarui titik $type..."
                    lifecycleScope.launch {
                        val billingApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                        val photo = capturedPhotoFile?.let { withContext(Dispatchers.IO) { compressImageFile(it) } }
                        val result = billingApi.updateNode(type, id, code, name, latVal, lngVal, address, portCount, closureType, photo)
                        binding.progressBar.visibility = View.GONE
                        if (result.isSuccess) {
                            Toast.makeText(this@NetworkMapActivity, "Titik $type berhasil diperbarui", Toast.LENGTH_SHORT).show()
                            alertDialog.dismiss()
                            loadDevices()
                        } else {
                            Toast.makeText(this@NetworkMapActivity, "Gagal memperbarui titik: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(this, "Kode dan Nama titik wajib diisi", Toast.LENGTH_SHORT).show()
                }
            }
        }
        alertDialog.show()
    }

    /**
     * Has no dialog: once the camera reports success, the photo is compressed and uploaded
     * straight away, and the map reloads after a successful upload.
     */
    private fun captureNodePhoto(type: String, id: Int) {
        try {
            val photoFile = File.createTempFile("node_doc_${type}_${id}_", ".jpg", cacheDir)
            tempPhotoFile = photoFile
            val photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
            onPhotoCapturedCallback = { capturedFile ->
                binding.progressBar.visibility = View.VISIBLE
                binding.tvMapStatus.text = "Mengompres & mengunggah foto tiang..."
                lifecycleScope.launch {
                    val billingApi = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                    val compressed = withContext(Dispatchers.IO) { compressImageFile(capturedFile) }
                    val result = billingApi.uploadNodePhoto(type, id, compressed)
                    binding.progressBar.visibility = View.GONE
                    if (result.isSuccess) {
                        Toast.makeText(this@NetworkMapActivity, "Foto tiang berhasil diunggah", Toast.LENGTH_SHORT).show()
                        loadDevices()
                    } else {
                        Toast.makeText(this@NetworkMapActivity, "Gagal mengunggah foto: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            cameraLauncher.launch(photoUri)
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal membuka kamera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView thread, not the main thread. That
     * is why each one runs its work through runOnUiThread before it touches views, devicesList or
     * the dialogs.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun requestGps() {
            runOnUiThread {
                checkLocationPermissionAndFetch()
            }
        }

        @JavascriptInterface
        fun openGoogleMapsRoute(lat: Double, lng: Double, label: String) {
            runOnUiThread {
                try {
                    // Targets the Google Maps app with a navigation URI. If that app is not
                    // installed, it opens the web directions page with the same coordinates
                    // instead.
                    val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lng")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(packageManager) != null) {
                        startActivity(mapIntent)
                    } else {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lng")
                        )
                        startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@NetworkMapActivity, "Gagal membuka Google Maps", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JavascriptInterface
        fun openDeviceDetail(deviceId: String) {
            runOnUiThread {
                // The device may not be found after a refresh, so the model extra falls back to
                // "Modem".
                val device = devicesList.find { it.id == deviceId }
                val intent = Intent(this@NetworkMapActivity, DeviceDetailActivity::class.java)
                intent.putExtra("extra_device_id", deviceId)
                intent.putExtra("extra_device_model", device?.productClass ?: "Modem")
                startActivity(intent)
            }
        }

        @JavascriptInterface
        fun saveDeviceLocation(deviceId: String, lat: Double, lng: Double, odpName: String, odpLat: Double, odpLng: Double) {
            runOnUiThread {
                val device = devicesList.find { it.id == deviceId }
                val currentTags = device?.tags ?: emptyList()
                // A blank ODP name and ODP coordinates of exactly 0.0 are sent as null. For
                // example odpLat 0.0 becomes null. The device's current tags are passed along with
                // the new values.
                val bindOdp = odpName.ifBlank { null }
                val bindOdpLat = if (odpLat == 0.0) null else odpLat
                val bindOdpLng = if (odpLng == 0.0) null else odpLng

                binding.progressBar.visibility = View.VISIBLE
                binding.tvMapStatus.text = "Menyimpan titik lokasi ke sistem..."
                lifecycleScope.launch {
                    val result = nbiService.saveDeviceLocation(deviceId, lat, lng, bindOdp, currentTags, bindOdpLat, bindOdpLng)
                    binding.progressBar.visibility = View.GONE
                    if (result.isSuccess) {
                        Toast.makeText(this@NetworkMapActivity, "Lokasi perangkat tersimpan", Toast.LENGTH_SHORT).show()
                        loadDevices()
                    } else {
                        Toast.makeText(this@NetworkMapActivity, "Gagal menyimpan lokasi: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        @JavascriptInterface
        fun editNode(type: String, id: Int) {
            runOnUiThread {
                showEditNodeDialog(type, id)
            }
        }

        @JavascriptInterface
        fun summonDevice(deviceId: String) {
            runOnUiThread {
                val device = devicesList.find { it.id == deviceId }
                // The label prefers the PPPoE username, then the serial, then the raw id.
                val sn = device?.pppoeUsername ?: device?.serialNumber ?: deviceId
                Toast.makeText(this@NetworkMapActivity, "⚡ Mengirim Summon ke $sn...", Toast.LENGTH_SHORT).show()

                binding.progressBar.visibility = View.VISIBLE
                lifecycleScope.launch {
                    // Summon only reports the result; it does not reload the device list.
                    val result = nbiService.summonDevice(deviceId)
                    binding.progressBar.visibility = View.GONE
                    if (result.isSuccess) {
                        Toast.makeText(this@NetworkMapActivity, "Summon terkirim ke $sn", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@NetworkMapActivity, "Gagal mengirim Summon ke $sn", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        @JavascriptInterface
        fun removeDeviceLocation(deviceId: String) {
            runOnUiThread {
                val device = devicesList.find { it.id == deviceId }
                val currentTags = device?.tags ?: emptyList()
                binding.progressBar.visibility = View.VISIBLE
                lifecycleScope.launch {
                    val result = nbiService.removeDeviceLocation(deviceId, currentTags)
                    binding.progressBar.visibility = View.GONE
                    if (result.isSuccess) {
                        Toast.makeText(this@NetworkMapActivity, "Lokasi perangkat dihapus", Toast.LENGTH_SHORT).show()
                        loadDevices()
                    } else {
                        Toast.makeText(this@NetworkMapActivity, "Gagal menghapus lokasi: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        @JavascriptInterface
        fun openAddNodeDialog(lat: Double, lng: Double) {
            runOnUiThread {
                showAddNodeDialog(lat, lng)
            }
        }

        @JavascriptInterface
        fun captureNodePhoto(type: String, id: Int) {
            runOnUiThread {
                // The call must be qualified, because an unqualified captureNodePhoto here would
                // resolve to this bridge method and call itself again.
                this@NetworkMapActivity.captureNodePhoto(type, id)
            }
        }
    }

    /**
     * Returns a JPEG at quality 70 whose longer side is at most 960 pixels, turned to match its
     * EXIF orientation. Any failure returns the original file. For a 4000x3000 photo the sample
     * size grows 1, 2, 4 and stops once 2000/4 and 1500/4 are below 960. The decode then gives
     * about 1000x750, which is scaled to 960x720.
     */
    internal fun compressImageFile(file: File): File {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)

            val targetDim = 960
            var sampleSize = 1
            // Images that fit within 960 on both sides keep sample size 1 and are decoded at full
            // size.
            if (options.outWidth > targetDim || options.outHeight > targetDim) {
                val halfWidth = options.outWidth / 2
                val halfHeight = options.outHeight / 2
                while ((halfWidth / sampleSize) >= targetDim || (halfHeight / sampleSize) >= targetDim) {
                    sampleSize *= 2
                }
            }

            val decodeOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                // RGB_565 uses half the memory of ARGB_8888 and has no alpha, which JPEG output
                // does not need.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            // If the full decode fails, the original file is returned unchanged.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOptions) ?: return file

            val matrix = Matrix()
            // BitmapFactory does not apply EXIF orientation, so it is read from the source file.
            // If reading fails, the matrix stays identity and the image is kept as decoded.
            try {
                val exif = ExifInterface(file.absolutePath)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }
            } catch (e: Throwable) {
            }

            var newWidth = targetDim
            val newHeight: Int
            // Bitmaps within 960 on both sides keep their size. Landscape images get width 960.
            // Portrait and square images get height 960, so a 1000x1000 bitmap becomes 960x960.
            if (bitmap.width <= targetDim && bitmap.height <= targetDim) {
                newWidth = bitmap.width
                newHeight = bitmap.height
            } else if (bitmap.width > bitmap.height) {
                newHeight = (bitmap.height * (targetDim.toFloat() / bitmap.width)).toInt()
            } else {
                newWidth = (bitmap.width * (targetDim.toFloat() / bitmap.height)).toInt()
                newHeight = targetDim
            }
            // The decoded bitmap is reused when no scaling is needed. The recycle steps below
            // therefore compare references, so they never free a bitmap that is still in use.
            val scaledBitmap = if (newWidth == bitmap.width && newHeight == bitmap.height) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            }

            var rotatedBitmap = scaledBitmap
            // Rotation happens after scaling. Turning by 90 or 270 degrees only swaps the sides,
            // so the 960 limit still holds.
            if (!matrix.isIdentity) {
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
            }

            val compressedFile = File.createTempFile("compressed_node_", ".jpg", cacheDir)
            val outStream = FileOutputStream(compressedFile)
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream)
            outStream.flush()
            outStream.close()

            // Each intermediate bitmap is freed only if it is a separate object from the next
            // stage. The final bitmap is freed once the file has been written.
            if (bitmap != scaledBitmap && !bitmap.isRecycled) bitmap.recycle()
            if (scaledBitmap != rotatedBitmap && !scaledBitmap.isRecycled) scaledBitmap.recycle()
            if (!rotatedBitmap.isRecycled) rotatedBitmap.recycle()

            compressedFile
        } catch (e: Throwable) {
            file
        }
    }

    /**
     * Null and JSON null give the default. Objects and arrays throw from asString, so they also
     * give the default. A number such as 1.5 becomes "1.5".
     */
    private fun JsonElement?.asSafeString(defaultVal: String = ""): String {
        if (this == null || this.isJsonNull) return defaultVal
        return try { this.asString } catch (e: Exception) { defaultVal }
    }

    /**
     * Numbers, and strings that parse as integers, convert. Any other value gives the default.
     */
    private fun JsonElement?.asSafeInt(defaultVal: Int = 0): Int {
        if (this == null || this.isJsonNull) return defaultVal
        return try { this.asInt } catch (e: Exception) { defaultVal }
    }
}

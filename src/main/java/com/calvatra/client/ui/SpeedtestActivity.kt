/*
 * Runs a network diagnostics screen: it shows device, Wi-Fi, cellular and IP details, pings a
 * fixed set of hosts, and runs a full speed test with a result history. On creation it builds the
 * preferences, the billing API client and the speed test engine, then fills the local details
 * synchronously and starts the public IP lookup and latency checks on background coroutines that
 * post their results back to the main thread. The gateway IP found during the local scan is stored
 * in a field that the latency checks read afterwards, so that scan must run first. Speed test
 * results are kept in the last* fields, which saving and sharing read. Saved results are kept as
 * newline-joined records in a private SharedPreferences file.
 */
package com.calvatra.client.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.SpeedTestEngine
import com.calvatra.client.data.network.getSpeedtestConfig
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivitySpeedtestBinding
import com.google.gson.JsonParser

import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class SpeedtestActivity : AppCompatActivity() {

    /**
     * Created in onCreate before any other method touches it, so every handler and coroutine below
     * assumes it is already set.
     */
    internal lateinit var binding: ActivitySpeedtestBinding
    internal lateinit var prefs: AppPreferences
    /**
     * Built from the billing URL and token held in prefs. It is only used as the second source for
     * the public IP and ISP.
     */
    private lateinit var api: DsBillingApiService
    /**
     * Nullable so startSpeedTest can build a fresh engine if this one is missing. cancelSpeedTest
     * calls this instance only, so a test run on a fallback engine is not reached by cancel.
     */
    private var speedTestEngine: SpeedTestEngine? = null
    /**
     * Guards the start button against a second run. It is set in startSpeedTest and cleared in
     * cancelSpeedTest and finishSpeedTest.
     */
    private var isTesting = false
    
    /**
     * Shared by the IP lookups and the HTTP pings. The short timeouts limit how long each lookup
     * step can hold the background coroutine before it falls through to the next source.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(6, TimeUnit.SECONDS)
        .build()

    // Server Info Detected
    private var detectedServerName: String = "Auto Server Detection"
    private var detectedServerHost: String = ""
    /**
     * Filled by loadNetworkAndHardwareInfo and read by runNetworkLatencyTests to decide whether
     * and where to ping the gateway. It stays null when neither gateway source gives an address.
     */
    internal var detectedGatewayIp: String? = null

    // Last speed test results, used for sharing and saving
    internal var lastDownload = 0f
    internal var lastUpload = 0f
    /**
     * Ping and jitter are in milliseconds. All of these values start at zero, so a save or share
     * before any test completes reports zeros.
     */
    internal var lastPing = 0L
    internal var lastJitter = 0L
    internal var lastPacketLoss = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedtestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pad the root for the status and navigation bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top status-bar inset and the bottom navigation-bar inset are applied. Left
            // and right padding is forced to zero.
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The listener returns the insets unconsumed, so child views still receive them.
            binding.root.setPadding(0, systemBars.top, 0, navigationBars.bottom)
            insets
        }

        // prefs must exist before the next two lines, because both the API client and the engine
        // read the billing URL from it.
        prefs = AppPreferences(this)
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)
        speedTestEngine = SpeedTestEngine(prefs.dsBillingUrl)

        // Setup listeners & initial state
        setupButtons()
        // This call must run before the latency checks, because it sets detectedGatewayIp
        // synchronously, and the gateway ping depends on it.
        loadNetworkAndHardwareInfo()
        runNetworkLatencyTests()
    }

    /**
     * Wires every button on the screen. Each handler reads state only when it is tapped, so values
     * filled later by background work are picked up.
     */
    private fun setupButtons() {
        binding.btnBack.setOnClickListener { finish() }

        // Runs the same refresh order as onCreate, local scan first and latency second, so the
        // gateway ping uses the newly detected gateway.
        binding.btnRefreshHeader.setOnClickListener {
            loadNetworkAndHardwareInfo()
            runNetworkLatencyTests()
            Toast.makeText(this, "Informasi jaringan diperbarui", Toast.LENGTH_SHORT).show()
        }

        binding.btnStartSpeedTest.setOnClickListener {
            if (!isTesting) {
                startSpeedTest()
            }
        }

        binding.btnCancelTest.setOnClickListener {
            cancelSpeedTest()
        }

        binding.btnShareResult.setOnClickListener {
            shareTestResult()
        }

        binding.btnSaveResult.setOnClickListener {
            // Save result locally
            saveTestResultLocally()
            Toast.makeText(this, "Hasil pengujian berhasil disimpan!", Toast.LENGTH_SHORT).show()
        }

        binding.btnAllResults.setOnClickListener {
            showAllResultsDialog()
        }

        // Builds the server choices from the brand name and the host of the billing URL. If the
        // URL has no scheme, or fails to parse, the whole string is used as the host. The choice
        // only rewrites the two server labels.
        binding.btnServerSelect.setOnClickListener {
            val brandName = prefs.brandName?.takeIf { it.isNotBlank() } ?: "dsBilling ISP"
            val ispUrl = prefs.dsBillingUrl
            val ispHost = try {
                URI(ispUrl).host ?: ispUrl
            } catch (e: Exception) {
                ispUrl
            }
            // detectedServerName starts as a fixed placeholder and is replaced when the public IP
            // lookup finishes, so the first option shows whichever value is current at tap time.
            val detectedName = detectedServerName.takeIf { it.isNotBlank() } ?: "$brandName Edge Node"

            val options = arrayOf(
                "$detectedName (Auto - Rekomendasi)",
                "$brandName Gateway ($ispHost)",
                "Cloudflare Global Anycast (1.1.1.1)",
                "Google DNS Edge Node (8.8.8.8)"
            )

            AlertDialog.Builder(this)
                .setTitle("Pilih Server Pengujian")
                .setItems(options) { _, which ->
                    val selected = when (which) {
                        // Each index matches the order of the options array. The third and fourth
                        // choices drop the IP suffix from the label.
                        0 -> detectedName
                        1 -> "$brandName Gateway ($ispHost)"
                        2 -> "Cloudflare Global Anycast"
                        3 -> "Google DNS Edge Node"
                        else -> detectedName
                    }
                    binding.tvSelectedServer.text = selected
                    // The footer always shows the billing host on the second line, whichever
                    // server was picked.
                    binding.tvTestingServerFooter.text = "$selected\n$ispHost"
                }
                .setNegativeButton("Tutup", null)
                .show()
        }
    }

    /**
     * Fills the device, Wi-Fi, cellular and topology cards from system services. It then starts
     * the asynchronous public IP lookup. Everything before that last call runs on the main thread.
     */
    private fun loadNetworkAndHardwareInfo() {
        // 1. Device Hardware Info
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // Reading connectionInfo can throw on some devices. A failure leaves wifiInfo null, and
        // then every Wi-Fi field below falls back to its zero or dash value.
        val wifiInfo = try { wifiManager?.connectionInfo } catch (e: Exception) { null }

        // Capitalises only the first letter of the manufacturer, so "acme" becomes "Acme".
        val manufacturer = (Build.MANUFACTURER ?: "").replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        val model = Build.MODEL ?: ""
        // Avoids doubled names. With manufacturer "Acme", the model "Acme X1" is kept as it is,
        // while the model "X1" becomes "Acme X1".
        val deviceName = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        val finalDeviceName = deviceName.trim().ifBlank { "Android Device" }
        binding.tvTopologyDeviceName.text = finalDeviceName

        // 2. Local IP Address
        val localIp = getLocalIpAddress() ?: "-"
        binding.tvTopologyLocalIp.text = localIp

        // 3. SSID & Network Capabilities / SIM Cellular
        var currentSsid = wifiInfo?.ssid?.replace("\"", "") ?: ""
        // The active network's transports decide the fallback SSID label when the real SSID is
        // blank or hidden.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val nc = cm?.getNetworkCapabilities(cm.activeNetwork)
        val isWifi = nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val isCellular = nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // Quotes were stripped above, so a reported "\"Home\"" becomes Home. The platform returns
        // "<unknown ssid>" when it withholds the name, and that case is treated like a blank SSID.
        if (currentSsid.isBlank() || currentSsid == "<unknown ssid>") {
            currentSsid = if (isWifi) "Wi-Fi Network" else if (isCellular) "Cellular Network" else "Tidak terhubung"
        }
        binding.tvHeaderSsid.text = currentSsid

        // Access Point (AP) / Router Info
        binding.tvTopologyApName.text = if (isWifi && currentSsid != "Wi-Fi Network" && currentSsid != "Tidak terhubung") {
            currentSsid
        } else {
            "Access Point"
        }
        // The result is stored in the field as well as shown, because runNetworkLatencyTests reads
        // it next.
        val gateway = getGatewayIpAddress()
        detectedGatewayIp = gateway
        binding.tvTopologyApDetail.text = "Gateway: ${gateway ?: "-"}"

        // 4. Spectrum Usage (Wi-Fi 2.4 / 5 / 6 GHz) from WifiInfo
        val freq = wifiInfo?.frequency ?: 0
        // An RSSI of -127 is treated as no reading and mapped to 0. Every later check treats 0 as
        // "no signal value".
        val rssi = wifiInfo?.rssi?.takeIf { it != -127 } ?: 0
        val linkSpeed = wifiInfo?.linkSpeed ?: 0
        val bssidValue = wifiInfo?.bssid ?: "-"
        // 02:00:00:00:00:00 is the placeholder address the platform reports when the real BSSID is
        // withheld, so it is shown as a dash.
        val safeBssid = if (bssidValue.isNullOrBlank() || bssidValue == "02:00:00:00:00:00") "-" else bssidValue

        // Order matters: each branch only sees frequencies below the one before it. 5955 MHz is 6
        // GHz, 5180 MHz is 5 GHz and 2437 MHz is 2.4 GHz, while 0, meaning no Wi-Fi info, gives a
        // dash.
        val band = when {
            freq >= 5920 -> "6 GHz"
            freq >= 4900 -> "5 GHz"
            freq > 0 -> "2.4 GHz"
            else -> "-"
        }

        // The branches mirror the band thresholds above, so a frequency and its channel are worked
        // out with the same band offset.
        val channel = when {
            // The channel is derived from the centre frequency. 2437 MHz gives (2437 - 2407) / 5 =
            // 6, 5180 MHz gives (5180 - 5000) / 5 = 36, and 5955 MHz gives (5955 - 5950) / 5 = 1.
            // 5935 MHz is 6 GHz channel 2.
            // A result of zero or below is shown as Wi-Fi Tidak Aktif.
            freq == 5935 -> 2
            freq >= 5920 -> (freq - 5950) / 5
            freq >= 4900 -> (freq - 5000) / 5
            freq > 2400 -> (freq - 2407) / 5
            else -> 0
        }

        // Wi-Fi standard from WifiInfo, falling back to a guess from the band
        val wifiStandardLabel = when {
            // wifiStandard is only read from Android R onward. Below that, and for any value not
            // listed, the label is guessed from the band. The 6 GHz band has no guess and shows a
            // dash.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                when (wifiInfo?.wifiStandard) {
                    android.net.wifi.ScanResult.WIFI_STANDARD_11AX -> "Wi-Fi 6 (802.11ax)"
                    android.net.wifi.ScanResult.WIFI_STANDARD_11AC -> "Wi-Fi 5 (802.11ac)"
                    android.net.wifi.ScanResult.WIFI_STANDARD_11N -> "Wi-Fi 4 (802.11n)"
                    android.net.wifi.ScanResult.WIFI_STANDARD_LEGACY -> "Wi-Fi Legacy (802.11a/b/g)"
                    else -> when (band) {
                        "5 GHz" -> "Wi-Fi 5"
                        "2.4 GHz" -> "Wi-Fi 4"
                        else -> "-"
                    }
                }
            }
            else -> {
                when (band) {
                    "5 GHz" -> "Wi-Fi 5"
                    "2.4 GHz" -> "Wi-Fi 4"
                    else -> "-"
                }
            }
        }

        // A link speed of 0 and an RSSI of 0 both mean no reading, so they are shown as a dash
        // instead of a number.
        binding.tvSpectrumDetail.text = "Wi-Fi Band $band   Link Speed ${if (linkSpeed > 0) "$linkSpeed Mbps" else "-"}"
        binding.tvRadioPotentialDetail.text = "Standard $wifiStandardLabel   Signal ${if (rssi != 0) "$rssi dBm" else "-"}   BSSID $safeBssid"
        // A zero channel covers both no Wi-Fi and frequencies at or below 2400 MHz.
        binding.tvChannelHealthDetail.text = if (channel > 0) "Channel $channel   Frekuensi $freq MHz" else "Wi-Fi Tidak Aktif"

        // 5. Wi-Fi Quality indicator
        val qualityLabel = when {
            // Thresholds are checked from strongest to weakest. For example, -65 dBm fails -60 but
            // passes -70, giving "Baik", while -90 dBm falls through to "Buruk".
            rssi == 0 -> "-"
            rssi >= -60 -> "Sangat Baik"
            rssi >= -70 -> "Baik"
            rssi >= -82 -> "Sedang"
            else -> "Buruk"
        }
        binding.tvWifiQualityOverall.text = qualityLabel

        // Maps each label to its colour. The dash label gets the secondary text colour.
        val qualityColor = when (qualityLabel) {
            "Sangat Baik", "Baik" -> ContextCompat.getColor(this, R.color.wifiman_green)
            "Sedang" -> ContextCompat.getColor(this, R.color.wifiman_orange)
            "Buruk" -> ContextCompat.getColor(this, R.color.wifiman_red)
            else -> ContextCompat.getColor(this, R.color.wifiman_text_secondary)
        }
        binding.tvWifiQualityOverall.setTextColor(qualityColor)

        // 6. SIM Card Operator and Cellular network status
        try {
            // A blank operator name is treated the same as no SIM. Any exception from the
            // telephony service switches to a neutral dash text.
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val operatorName = telephonyManager?.networkOperatorName?.takeIf { it.isNotBlank() }
            if (operatorName != null && operatorName.isNotBlank()) {
                binding.tvCellularSimTitle.text = "SIM / Cellular ($operatorName)"
                binding.tvCellularDetail.text = "Operator $operatorName   Status Aktif"
            } else {
                binding.tvCellularSimTitle.text = "SIM / Cellular"
                binding.tvCellularDetail.text = "Cellular tidak aktif / No SIM"
            }
        } catch (e: Exception) {
            binding.tvCellularSimTitle.text = "SIM / Cellular"
            binding.tvCellularDetail.text = "Cellular: -"
        }

        // 7. Load Public IP and Server Metadata
        loadPublicIpAndServerInfo()
    }

    /**
     * Returns the IPv4 default gateway of the active network, or null. It tries the link routes
     * first, then the Wi-Fi DHCP info. Any exception in a step is swallowed, and the next step is
     * tried.
     */
    fun getGatewayIpAddress(): String? {
        // Try ConnectivityManager first
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = cm?.activeNetwork
            if (network != null) {
                val props = cm.getLinkProperties(network)
                val routes = props?.routes
                // Only an IPv4 default route counts, so an IPv6-only gateway leads on to the DHCP
                // fallback.
                val defaultRoute = routes?.firstOrNull { it.isDefaultRoute && it.gateway is Inet4Address }
                val gatewayHost = defaultRoute?.gateway?.hostAddress
                if (!gatewayHost.isNullOrBlank() && gatewayHost != "0.0.0.0") {
                    return gatewayHost
                }
            }
        } catch (e: Exception) {
        }

        // Fallback to WifiManager DhcpInfo
        try {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            @Suppress("DEPRECATION")
            val dhcp = wifiManager?.dhcpInfo
            // DhcpInfo reports the gateway as a packed int, and 0 means not set.
            val gatewayInt = dhcp?.gateway ?: 0
            if (gatewayInt != 0) {
                // The int holds the octets low byte first. For example, 0x0101A8C0 unpacks as C0,
                // A8, 01, 01, which gives 192.168.1.1.
                val ip = String.format(
                    Locale.US,
                    "%d.%d.%d.%d",
                    gatewayInt and 0xff,
                    gatewayInt shr 8 and 0xff,
                    gatewayInt shr 16 and 0xff,
                    gatewayInt shr 24 and 0xff
                )
                if (ip != "0.0.0.0") {
                    return ip
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Returns the first IPv4, non-loopback address of the active network. If that fails, it
     * returns the first such address on any interface that is up. Otherwise it returns null, which
     * the caller shows as a dash.
     */
    private fun getLocalIpAddress(): String? {
        // 1. Try ConnectivityManager Link Properties
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = cm?.activeNetwork
            if (network != null) {
                val linkProps = cm.getLinkProperties(network)
                val addresses = linkProps?.linkAddresses
                // IPv6 link addresses are skipped, so a network with only IPv6 falls through to
                // the interface scan.
                val ipv4 = addresses?.firstOrNull { it.address is Inet4Address && !it.address.isLoopbackAddress }
                val ipStr = ipv4?.address?.hostAddress
                if (!ipStr.isNullOrBlank()) return ipStr
            }
        } catch (e: Exception) {}

        // 2. Fallback to scanning Network Interfaces
        try {
            // Interfaces are scanned in the order the system lists them, and the first match wins.
            // With both Wi-Fi and cellular up, either one may be returned.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (intf.isLoopback || !intf.isUp) continue
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        val ipStr = addr.hostAddress
                        // The 127. prefix check repeats the loopback filter on the address text.
                        if (!ipStr.isNullOrBlank() && !ipStr.startsWith("127.")) {
                            return ipStr
                        }
                    }
                }
            }
        } catch (e: Exception) {}
        return null
    }

    /**
     * Resolves the public IP, ISP and server metadata through up to four sources. Each later
     * source runs only if an earlier one left a value missing. All network work happens on the IO
     * dispatcher, and the labels are updated in a single step on the main thread.
     */
    private fun loadPublicIpAndServerInfo() {
        // Set dynamic placeholders immediately
        binding.tvTopologyPublicIp.text = "Mendeteksi..."
        binding.tvTopologyIsp.text = "Mendeteksi..."
        binding.tvTopologyStatus.text = "Memeriksa..."
        binding.tvTopologyStatus.setTextColor(ContextCompat.getColor(this, R.color.wifiman_orange))

        // lifecycleScope cancels this coroutine when the activity is destroyed. Until then the
        // calls below run one after another, each bounded by the client timeouts.
        lifecycleScope.launch(Dispatchers.IO) {
            var publicIp: String? = null
            var clientIsp: String? = null
            var serverName: String? = null
            var serverLocation: String? = null
            
            // The trailing slash is trimmed so the endpoint paths below do not end up with a
            // double slash.
            val baseUrl = prefs.dsBillingUrl.trimEnd('/')
            val ispHost = try {
                URI(baseUrl).host ?: baseUrl
            } catch (e: Exception) {
                baseUrl
            }

            // 1. Try dsBilling info endpoint
            try {
                val infoRequest = Request.Builder()
                    .url("$baseUrl/speedtest/info")
                    .header("Cache-Control", "no-cache")
                    .build()
                
                // use() closes the response even when parsing throws inside the block.
                httpClient.newCall(infoRequest).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        // An empty or non-object body makes asJsonObject throw. The outer catch
                        // swallows it, leaving every value from this source null.
                        val json = JsonParser.parseString(body ?: "").asJsonObject
                        val infoIp = json["client_ip"]?.takeIf { it.isJsonPrimitive }?.asString
                        // A missing is_private_ip flag counts as public. A true flag drops
                        // client_ip even if it looks public.
                        val isPrivate = json["is_private_ip"]?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
                        val infoIsp = json["client_isp"]?.takeIf { it.isJsonPrimitive }?.asString
                        serverName = json["server_name"]?.takeIf { it.isJsonPrimitive }?.asString
                        serverLocation = json["server_location"]?.takeIf { it.isJsonPrimitive }?.asString

                        // The prefix check covers 127., 192.168. and 10. only. Any other address
                        // that passes is taken as the public IP.
                        if (!infoIp.isNullOrBlank() && !isPrivate) {
                            // Exclude local/home private IP prefixes
                            if (!infoIp.startsWith("127.") && !infoIp.startsWith("192.168.") && !infoIp.startsWith("10.")) {
                                publicIp = infoIp
                            }
                        }
                        if (!infoIsp.isNullOrBlank()) {
                            clientIsp = infoIsp
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // 2. Try dsBilling client-config as backup for public IP and ISP
            if (publicIp.isNullOrBlank() || clientIsp.isNullOrBlank()) {
                try {
                    // On success the call yields an IP and ISP pair. Each value only fills a slot
                    // that is still empty, so values from the info endpoint are never overwritten.
                    val res = api.getSpeedtestConfig()
                    res.onSuccess { pair ->
                        val (ip, isp) = pair
                        if (publicIp.isNullOrBlank() && ip.isNotBlank() && !ip.startsWith("192.168.") && !ip.startsWith("10.") && !ip.startsWith("127.")) {
                            publicIp = ip
                        }
                        if (isp.isNotBlank() && clientIsp.isNullOrBlank()) {
                            clientIsp = isp
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // 3. Fallback to third-party providers
            if (publicIp.isNullOrBlank()) {
                // Tried in order until one gives an answer that passes the filter. A failed or
                // rejected provider moves on to the next one.
                val providers = listOf(
                    "https://api.ipify.org",
                    "https://icanhazip.com",
                    "https://ifconfig.me/ip"
                )
                for (url in providers) {
                    try {
                        val req = Request.Builder().url(url).build()
                        httpClient.newCall(req).execute().use { res ->
                            if (res.isSuccessful) {
                                val ip = res.body?.string()?.trim()
                                // An answer without a dot, such as a bare IPv6 address, is
                                // rejected, as are the 192.168. and 10. prefixes.
                                if (!ip.isNullOrBlank() && ip.contains(".") && !ip.startsWith("192.168.") && !ip.startsWith("10.")) {
                                    publicIp = ip
                                }
                            }
                        }
                        if (!publicIp.isNullOrBlank()) {
                            break
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // 4. Resolve ISP Name from third-party API if dsBilling didn't provide it
            if (clientIsp.isNullOrBlank()) {
                // The ISP lookup needs an IP to query, so it is skipped entirely when every source
                // above failed.
                if (!publicIp.isNullOrBlank()) {
                    try {
                        val req = Request.Builder()
                            .url("http://ip-api.com/json/$publicIp?fields=status,isp,org,as")
                            .build()
                        httpClient.newCall(req).execute().use { res ->
                            if (res.isSuccessful) {
                                val body = res.body?.string()
                                val json = JsonParser.parseString(body ?: "").asJsonObject
                                val status = json["status"]?.takeIf { it.isJsonPrimitive }?.asString
                                if (status == "success") {
                                    // Preference: org > isp
                                    val org = json["org"]?.takeIf { it.isJsonPrimitive }?.asString
                                    val isp = json["isp"]?.takeIf { it.isJsonPrimitive }?.asString
                                    // org is preferred over isp. If both are blank, clientIsp
                                    // stays null, and the default name is used below.
                                    clientIsp = if (!org.isNullOrBlank()) org else if (!isp.isNullOrBlank()) isp else null
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // A missing public IP becomes a dash. That dash is what makes the status label show
            // not connected below.
            val finalPublicIp = publicIp ?: "-"
            val finalIsp = clientIsp ?: "Internet Network"
            
            // Server name falls back to the brand name from prefs, or to a fixed default, with "
            // Server" appended. Location falls back to the billing host.
            val finalServerName = serverName ?: ("${prefs.brandName ?: "dsBilling"} Server")
            val finalServerLocation = serverLocation ?: ispHost

            // Save detected server info
            detectedServerName = finalServerName
            // Both fields are written from the IO thread. detectedServerName is read later, when
            // the server dialog is opened.
            detectedServerHost = ispHost

            // All label updates happen here, because views may only be changed on the main thread.
            withContext(Dispatchers.Main) {
                binding.tvTopologyPublicIp.text = finalPublicIp
                binding.tvTopologyIsp.text = finalIsp
                if (finalPublicIp != "-") {
                    binding.tvTopologyStatus.text = "Terhubung"
                    binding.tvTopologyStatus.setTextColor(ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_green))
                } else {
                    binding.tvTopologyStatus.text = "Tidak Terhubung"
                    binding.tvTopologyStatus.setTextColor(ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_red))
                }
                binding.tvSelectedServer.text = finalServerName
                binding.tvTestingServerFooter.text = "$finalServerName\n$finalServerLocation"
            }
        }
    }

    /**
     * Pings ten fixed targets one at a time on a background coroutine and writes each result into
     * its own label. A label shows the time coloured by speed, or Timeout.
     */
    private fun runNetworkLatencyTests() {
        // Set initial loading indicators
        val providers = listOf(
            Triple("Server", "server", binding.tvLatencyServer),
            Triple("Gateway", detectedGatewayIp ?: "gateway", binding.tvLatencyGateway),
            Triple("Google", "google.com", binding.tvLatencyGoogle),
            Triple("Facebook", "facebook.com", binding.tvLatencyFacebook),
            Triple("YouTube", "youtube.com", binding.tvLatencyYoutube),
            Triple("TikTok", "tiktok.com", binding.tvLatencyTiktok),
            Triple("WhatsApp", "whatsapp.com", binding.tvLatencyWhatsapp),
            Triple("WebWhatsApp", "web.whatsapp.com", binding.tvLatencyWebWhatsapp),
            Triple("X", "x.com", binding.tvLatencyX),
            Triple("MobileLegends", "mobilelegends.com", binding.tvLatencyMobileLegends)
        )

        // Resets every label first, so results left over from an earlier refresh do not stay
        // visible while the new checks run.
        providers.forEach { (_, _, view) ->
            view.text = "..."
            view.setTextColor(ContextCompat.getColor(this, R.color.wifiman_text_secondary))
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The targets are checked one after another, not in parallel, so a slow or unreachable
            // target delays every later one.
            for ((name, host, view) in providers) {
                // Server is pinged over HTTP, Gateway via its detected IP, the rest via socket connect
                val pingMs = if (name == "Server") {
                    // The server target ignores its host field and sends an HTTP HEAD to the
                    // billing URL's health path instead.
                    measureHttpPing("${prefs.dsBillingUrl}/health")
                } else if (name == "Gateway") {
                    if (detectedGatewayIp != null) {
                        // Tries a TCP connect to port 80 first. If neither that nor its
                        // reachability fallback answers, it tries a plain HTTP request to the
                        // gateway.
                        measureSocketPing(detectedGatewayIp!!, 80) ?: measureHttpPing("http://$detectedGatewayIp/")
                    } else {
                        null
                    }
                } else {
                    // Every other target is timed by a TCP connect to port 443.
                    measureSocketPing(host, 443)
                }

                withContext(Dispatchers.Main) {
                    if (pingMs != null) {
                        view.text = "$pingMs ms"
                        // For example, 35 ms is green, 80 ms is orange and 150 ms is red.
                        val color = when {
                            pingMs < 40 -> ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_green)
                            pingMs < 120 -> ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_orange)
                            else -> ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_red)
                        }
                        view.setTextColor(color)
                    } else {
                        view.text = "Timeout"
                        view.setTextColor(ContextCompat.getColor(this@SpeedtestActivity, R.color.wifiman_red))
                    }
                }
            }
        }
    }

    /**
     * Times a TCP connect in whole milliseconds, with a 2000 ms timeout by default. If the connect
     * fails, it times InetAddress.isReachable on the resolved host instead. It returns null only
     * when both fail.
     */
    internal fun measureSocketPing(host: String, port: Int = 443, timeoutMs: Int = 2000): Long? {
        // The start time is taken before the socket is built, so the measured time includes
        // resolving the host name.
        val start = System.nanoTime()
        return try {
            // use() closes the socket as soon as the connect succeeds. Only the handshake time is
            // measured.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), timeoutMs)
            }
            val end = System.nanoTime()
            // Nanoseconds are converted to milliseconds with a floor of 1. For example, 35,400,000
            // ns gives 35 ms, and a connect under 1 ms still reports 1 ms.
            maxOf(1L, (end - start) / 1_000_000L)
        } catch (e: Exception) {
            // Fallback to ICMP reachability if the socket connection fails
            try {
                // In the fallback the name is resolved before the timer starts, so this
                // measurement leaves out DNS time, unlike the TCP path.
                val inetAddress = InetAddress.getByName(host)
                val icmpStart = System.nanoTime()
                if (inetAddress.isReachable(timeoutMs)) {
                    val icmpEnd = System.nanoTime()
                    maxOf(1L, (icmpEnd - icmpStart) / 1_000_000L)
                } else {
                    null
                }
            } catch (e2: Exception) {
                null
            }
        }
    }

    /**
     * Returns the host part of a URL, or the input unchanged when the URL has no parseable host,
     * such as a bare name with no scheme.
     */
    internal fun extractHostFromUrl(url: String): String = try { URI(url).host ?: url } catch (e: Exception) { url }

    /**
     * Times an HTTP HEAD request up to the point the response arrives. Any status other than
     * success returns null, the same as a network failure, so a server that answers with an error
     * code is shown as a timeout.
     */
    internal fun measureHttpPing(url: String): Long? {
        val start = System.nanoTime()
        return try {
            // HEAD avoids downloading a body, and the no-cache header asks intermediate caches not
            // to answer for the server.
            val request = Request.Builder().url(url).head().header("Cache-Control", "no-cache").build()
            httpClient.newCall(request).execute().use { res ->
                if (res.isSuccessful) {
                    val end = System.nanoTime()
                    maxOf(1L, (end - start) / 1_000_000L)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shows the testing overlay with reset live values and starts the engine's full test, which
     * reports through a SpeedtestUiListener bound to this activity.
     */
    private fun startSpeedTest() {
        // isTesting stops the start button from launching a second test. It is cleared by
        // finishSpeedTest and cancelSpeedTest.
        isTesting = true

        // Show testing animation overlay
        binding.layoutTestingOverlay.visibility = View.VISIBLE
        // The graph and live labels are cleared before the engine starts, so values from the
        // previous run do not appear at the start of this one.
        binding.speedWaveGraph.resetGraph(false)
        binding.tvTestingLiveDownload.text = "↓ --- Mbps"
        binding.tvTestingLiveUpload.text = "↑ --- Mbps"
        binding.tvTestingBigSpeed.text = "0.0"
        binding.tvTestingPhaseLabel.text = "Download"
        binding.tvTestingPhaseLabel.setTextColor(ContextCompat.getColor(this, R.color.wifiman_cyan))
        binding.tvTestingLatencyJitter.text = "Testing Latency & Jitter..."

        // Launched on lifecycleScope, so the test coroutine is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            // Falls back to a new engine only if the field is null. The field is set in onCreate.
            val engine = speedTestEngine ?: SpeedTestEngine(prefs.dsBillingUrl)
            engine.executeFullTest(SpeedtestUiListener(this@SpeedtestActivity))
        }
    }

    /**
     * Stops a running test and resets the screen for a new one.
     */
    private fun cancelSpeedTest() {
        // The overlay is hidden immediately. The engine then stops without calling the listener.
        speedTestEngine?.cancel()
        isTesting = false
        binding.layoutTestingOverlay.visibility = View.GONE
        Toast.makeText(this, "Pengujian dibatalkan", Toast.LENGTH_SHORT).show()
    }

    /**
     * Ends a finished test run. isTesting is cleared at once, so the start button works again
     * during the 500 ms wait, while the overlay is still visible.
     */
    fun finishSpeedTest() {
        isTesting = false
        lifecycleScope.launch {
            // Short delay before hiding the overlay
            delay(500)
            // The result summary card is only made visible here, after the first completed test.
            binding.layoutTestingOverlay.visibility = View.GONE
            binding.layoutLastResultSummary.visibility = View.VISIBLE

            // Update the test result timestamp card
            val sdf = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
            // The timestamp shown on the card is the moment the overlay closes. shareTestResult
            // reads this label.
            binding.tvResultTimestamp.text = sdf.format(Date())

            // Save automatically
            saveTestResultLocally()

            Toast.makeText(this@SpeedtestActivity, "Pengujian Kecepatan Selesai!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds the current last* values to the front of the stored history. Both finishSpeedTest and
     * the save button call this, so saving by hand after a test stores that result a second time.
     * Packet loss is not part of a record.
     */
    private fun saveTestResultLocally() {
        val sharedPref = getSharedPreferences("speedtest_history", Context.MODE_PRIVATE)
        // The stored date uses a sortable year-month-day pattern, unlike the timestamp shown on
        // the card.
        val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        // The SSID comes from the header label, so it stores the fallback text, such as "Wi-Fi
        // Network", when the real SSID is unknown.
        val ssid = binding.tvHeaderSsid.text.toString()
        
        // Record format, newest first, one per line:
        // "Date|Download|Upload|Ping|Jitter|SSID"
        val currentNewRecord = "$dateStr|$lastDownload|$lastUpload|$lastPing|$lastJitter|$ssid"
        
        // History is one string. Adding a record rewrites the whole string, and it grows with
        // every save because nothing trims old records.
        val history = sharedPref.getString("history_records", "") ?: ""
        // With no history yet, the record is stored on its own, so the string never starts or ends
        // with a newline.
        val nextHistory = if (history.isNotBlank()) {
            "$currentNewRecord\n$history"
        } else {
            currentNewRecord
        }
        // apply() writes to disk asynchronously. The in-memory value is updated straight away, so
        // the history dialog sees it immediately.
        sharedPref.edit().putString("history_records", nextHistory).apply()
    }

    /**
     * Builds a plain-text summary from the labels on screen and the last* values, and opens the
     * system share sheet.
     */
    private fun shareTestResult() {
        val timestamp = binding.tvResultTimestamp.text
        val ssid = binding.tvHeaderSsid.text
        val isp = binding.tvTopologyIsp.text
        val ip = binding.tvTopologyPublicIp.text

        // Formatted with Locale.US, so the decimal separator is always a dot. For example, 93.456
        // becomes "93.5".
        val downloadStr = String.format(Locale.US, "%.1f", lastDownload)
        val uploadStr = String.format(Locale.US, "%.1f", lastUpload)

        // trimIndent removes the common leading indentation, so each line of the shared text
        // starts flush left.
        val shareText = """
            ⚡ Hasil Uji Kecepatan dsBilling ⚡
            ----------------------------------------------
            📅 Tanggal: $timestamp
            📶 Jaringan: $ssid
            🌐 ISP: $isp ($ip)
            
            📥 Download: $downloadStr Mbps
            📤 Upload: $uploadStr Mbps
            ⏱ Ping: $lastPing ms
            〰 Jitter: $lastJitter ms
            📦 Packet Loss: $lastPacketLoss%
            ----------------------------------------------
            Diuji via dsBilling Mobile Operations
        """.trimIndent()

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        // The chooser lets the user pick the target app each time, rather than sending straight to
        // a default app.
        val shareIntent = Intent.createChooser(sendIntent, "Bagikan Hasil Speed Test")
        startActivity(shareIntent)
    }

    /**
     * Shows the newest ten saved records, or a notice when none exist. It also offers a button
     * that deletes the whole history.
     */
    private fun showAllResultsDialog() {
        val sharedPref = getSharedPreferences("speedtest_history", Context.MODE_PRIVATE)
        val historyRaw = sharedPref.getString("history_records", "") ?: ""
        // Blank lines are filtered out, so an empty stored string gives no entries and shows the
        // notice dialog.
        val entries = historyRaw.split("\n").filter { it.isNotBlank() }

        if (entries.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("Riwayat Speed Test")
                .setMessage("Belum ada riwayat pengujian kecepatan. Silakan jalankan speed test.")
                .setPositiveButton("OK", null)
                .show()
            return
        }

        // Only the first ten entries are listed, and they are the newest because records are added
        // at the front. The title still counts all entries.
        val items = entries.take(10).map { entry ->
            val parts = entry.split("|")
            // A record with fewer than six fields is shown raw. A well-formed one shows date and
            // SSID, then download, upload and ping. Jitter is not shown.
            if (parts.size >= 6) {
                "${parts[0]} • ${parts[5]}\n↓ ${parts[1]} Mbps   ↑ ${parts[2]} Mbps   Ping: ${parts[3]} ms"
            } else {
                entry
            }
        }.toTypedArray()

        // Items have no click handler, so tapping a row only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle("All Results (${entries.size} Pengujian)")
            .setItems(items, null)
            .setPositiveButton("Tutup", null)
            .setNeutralButton("Hapus Riwayat") { _, _ ->
                sharedPref.edit().remove("history_records").apply()
                Toast.makeText(this, "Riwayat pengujian dihapus", Toast.LENGTH_SHORT).show()
            }
            .show()
    }

}

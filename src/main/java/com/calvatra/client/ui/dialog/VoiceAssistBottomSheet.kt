/*
 * Runs a voice assistant bottom sheet for managing a list of modems. Indonesian speech recognition
 * turns a spoken phrase into text, and processVoiceCommand routes it by keyword to a local answer,
 * a CalvaTraNbiService call or a GeminiAiService fallback. Each answer is shown on a result card
 * and read aloud through TextToSpeech. Reboot, password and SSID changes are not sent at once:
 * they are stored in pendingDeviceId and pendingAction, and only executePendingAction, run from
 * the commit button, sends them. onViewCreated sets up services, the device list, speech and
 * listeners before listening begins, and onDestroyView releases the recognizer and speech engine.
 */
package com.calvatra.client.ui.dialog

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.network.GeminiAiService
import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetVoiceAssistBinding
import com.calvatra.client.ui.NetworkMapActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * allDevices may be replaced from the cached JSON in onViewCreated when it arrives empty;
 * onDeviceUpdated is invoked only after a successful password or SSID commit.
 */
class VoiceAssistBottomSheet(
    private var allDevices: List<DeviceItem> = emptyList(),
    private val onDeviceUpdated: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Non-null only between onCreateView and onDestroyView; the binding getter throws if read
    // outside that window.
    private var _binding: BottomSheetVoiceAssistBinding? = null
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var nbiService: CalvaTraNbiService
    private lateinit var geminiService: GeminiAiService
    private var speechRecognizer: SpeechRecognizer? = null
    private var textToSpeech: TextToSpeech? = null
    private var isListening = false

    // Pending action awaiting confirmation via the commit button
    private var pendingDeviceId: String? = null
    // Both stay set until another confirmation command overwrites them; the commit button that
    // reads them is visible only while a confirmation card is shown, because every other
    // showResultCard call hides it.
    private var pendingAction: String? = null // "REBOOT", "CHANGE_PASSWORD", "CHANGE_SSID"

    // Registered as a property initializer so the launcher exists before the fragment starts. A
    // grant goes straight to startListening; a denial only shows a toast and leaves the recognizer
    // idle.
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startListening()
        } else {
            Toast.makeText(context, "Izin mikrofon diperlukan untuk perintah suara", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetVoiceAssistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom padding is rebuilt from a fixed 20dp base each time insets arrive, so it does
        // not grow on repeated dispatch; for example, density 2.75 and a 66px bar inset give 55 +
        // 66 = 121px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val density = resources.displayMetrics.density
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, (20 * density).toInt() + navBars.bottom)
            insets
        }

        // Preferences must exist before the services below, because both read their base URL and
        // token from it.
        prefs = AppPreferences(requireContext())

        // Initialize services using custom DSBilling hostname
        val url = prefs.dsBillingUrl
        val token = prefs.dsBillingToken
        nbiService = CalvaTraNbiService(
            baseUrl = url,
            token = token
        )
        // Both services share the same URL and token, so the settings callback below rebuilds them
        // together.
        geminiService = GeminiAiService(
            dsBillingUrl = url,
            authToken = token
        )

        // Ensure devices list is populated if parent activity didn't pass it
        if (allDevices.isEmpty() && prefs.cachedDevicesJson.isNotBlank()) {
            try {
                val type = object : TypeToken<List<DeviceItem>>() {}.type
                allDevices = Gson().fromJson(prefs.cachedDevicesJson, type) ?: emptyList()
            } catch (e: Exception) {
                allDevices = emptyList()
            }
        }

        // Speech output and the recognizer are prepared before the automatic
        // checkPermissionAndListen at the end of this method, since startListening uses
        // speechRecognizer; if recognition is unavailable, that field stays null and listening
        // does nothing.
        initTTS()
        initSpeechRecognizer()

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnVoiceSettings.setOnClickListener {
            // The callback builds fresh service instances from the newly saved preferences,
            // replacing the ones created above, so later commands use the updated endpoint and
            // token.
            val settingsDialog = ServerConfigDialog {
                // When settings updated, re-initialize endpoints with fresh settings
                geminiService = GeminiAiService(prefs.dsBillingUrl, prefs.dsBillingToken)
                nbiService = CalvaTraNbiService(baseUrl = prefs.dsBillingUrl, token = prefs.dsBillingToken)
                Toast.makeText(context, "Pengaturan berhasil diperbarui!", Toast.LENGTH_SHORT).show()
            }
            settingsDialog.show(parentFragmentManager, "ServerConfigDialog")
        }

        binding.fabMic.setOnClickListener {
            // isListening turns true only when the recognizer reports it is ready, so a tap before
            // that starts listening again rather than stopping.
            if (isListening) {
                stopListening()
            } else {
                checkPermissionAndListen()
            }
        }

        binding.btnCopyPassword.setOnClickListener {
            val pass = binding.etAssistPassword.text.toString()
            // Only non-blank text from the password field is copied; an empty field does nothing
            // and shows no toast.
            if (pass.isNotBlank()) {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("WiFi Password", pass)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Password disalin ke clipboard", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnCardCommit.setOnClickListener {
            // Runs whatever action the last confirmation card armed; the card itself holds no
            // reference to it.
            executePendingAction()
        }

        // Automatically trigger listening when opened
        checkPermissionAndListen()
    }

    // Sets up speech output in Indonesian and picks a voice when the engine is ready. Among voices
    // whose locale language is "id", it prefers a name containing "network", then any with at
    // least QUALITY_HIGH, then one that needs no network, then the first. If there is none, the
    // engine's default voice stays with the id-ID locale. The listener reaches the engine through
    // the textToSpeech field, which the constructor below assigns.
    private fun initTTS() {
        val initListener = TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                val locale = Locale("id", "ID")
                textToSpeech?.language = locale
                
                // Query all installed Indonesian voices
                val idVoices = textToSpeech?.voices?.filter { it.locale.language.equals("id", ignoreCase = true) }
                
                // Look for common natural/neural network voice markers in Google Speech Service
                val bestVoice = idVoices?.find { it.name.contains("network", ignoreCase = true) }
                    ?: idVoices?.find { it.quality >= Voice.QUALITY_HIGH }
                    ?: idVoices?.find { !it.isNetworkConnectionRequired }
                    ?: idVoices?.firstOrNull()
                    
                if (bestVoice != null) {
                    textToSpeech?.voice = bestVoice
                }
                
                // Make speaking style slightly slower and more natural
                textToSpeech?.setSpeechRate(0.95f)
                textToSpeech?.setPitch(1.0f)
            }
        }

        // Attempt to connect to the Google TTS engine explicitly
        try {
            // Binds the engine package named here; if the constructor throws, the default system
            // engine is used with the same listener.
            textToSpeech = TextToSpeech(requireContext(), initListener, "com.google.android.tts")
        } catch (e: Exception) {
            // Fallback to default system-assigned TTS if explicit binding fails
            textToSpeech = TextToSpeech(requireContext(), initListener)
        }
    }

    // Cleans text for speech and speaks it sentence by sentence. For example, "Modem online. Dua
    // offline!" becomes "Modem online." spoken with QUEUE_FLUSH, which cuts off anything still
    // playing, then "Dua offline!" queued with QUEUE_ADD. A blank result after cleaning speaks
    // nothing and leaves the current queue untouched.
    private fun speak(text: String) {
        val cleanText = cleanForSpeech(text)
        if (cleanText.isBlank()) return
        
        // Split into sentences; the first flushes the queue, the rest are queued after it.
        val sentences = cleanText.split(Regex("(?<=[.!?\\n])\\s+"))
        sentences.forEachIndexed { index, sentence ->
            val s = sentence.trim()
            if (s.isNotBlank()) {
                val queueMode = if (index == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
                textToSpeech?.speak(s, queueMode, null, "GenieVoice_${s.hashCode()}")
            }
        }
    }

    // Rewrites units and abbreviations into Indonesian words before speaking. The replacements are
    // case-sensitive, which is why both spellings are listed. Order matters: "-" is replaced first
    // so negative numbers read as minus. For example, "RX: -25.3 dBm" becomes "power optik minus
    // 25.3 desibel" after the colon is dropped and the spaces are compressed. The "." inside 25.3
    // is kept and is not a sentence break, because no whitespace follows it.
    private fun cleanForSpeech(raw: String): String {
        var clean = raw
        clean = clean.replace("-", " minus ")
            .replace("dBm", " desibel ")
            .replace("dbm", " desibel ")
            .replace("pppoe", "username")
            .replace("PPPoE", "username")
            .replace("RX", "power optik")
            .replace("rx", "power optik")
            .replace("TX", "daya pancar")
            .replace("tx", "daya pancar")
            .replace("SSID", "nama wifi")
            .replace("ssid", "nama wifi")
            .replace(":", " ")
        
        // Remove emojis and markdown symbols
        clean = clean.replace(Regex("[\ud83d\udd34\ud83d\udfe2\ud83d\udfe1\ud83d\udc49•*#|_\\[\\]()]"), " ")
        
        // Compress spaces and newlines
        clean = clean.replace(Regex("\\s+"), " ").trim()
        
        // Symbols are replaced with spaces rather than removed so the whitespace compression above
        // can join the neighbouring words cleanly.
        return clean
    }

    // Creates the recognizer and wires its callbacks to the mic button tint, the status text and
    // isListening. When recognition is unavailable, it only writes a status message and returns,
    // so speechRecognizer stays null for the rest of the sheet's life.
    private fun initSpeechRecognizer() {
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            binding.tvVoiceStatus.text = "Pengenalan suara tidak tersedia di perangkat ini."
            return
        }

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                isListening = true
                binding.tvVoiceStatus.text = "Mendengarkan... Silakan berbicara"
                binding.fabMic.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.status_online)
            }

            override fun onBeginningOfSpeech() {
                binding.tvVoiceStatus.text = "Mendengar suara Anda..."
            }

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                // Speech has ended but results have not arrived yet; the mic returns to idle here
                // so a tap during processing starts a new session.
                isListening = false
                binding.tvVoiceStatus.text = "Memproses perintah..."
                binding.fabMic.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
            }

            override fun onError(error: Int) {
                isListening = false
                binding.fabMic.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                // Only network and no-match errors get their own message; every other error code
                // shares the generic retry prompt.
                val errorMsg = when (error) {
                    SpeechRecognizer.ERROR_NETWORK -> "Koneksi pengenal suara terputus."
                    SpeechRecognizer.ERROR_NO_MATCH -> "Suara tidak terdengar jelas, silakan coba lagi."
                    else -> "Tekan tombol mic untuk mencoba lagi."
                }
                binding.tvVoiceStatus.text = errorMsg
            }

            override fun onResults(results: Bundle?) {
                // Only the first match is used, which agrees with EXTRA_MAX_RESULTS set to 1 in
                // startListening.
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (!matches.isNullOrEmpty()) {
                    val spokenText = matches[0]
                    binding.tvRecognizedSpeech.visibility = View.VISIBLE
                    binding.tvRecognizedSpeech.text = "\"$spokenText\""
                    // The raw recognized text, not yet lowercased, is passed on so the Gemini
                    // fallback receives the phrase as spoken.
                    processVoiceCommand(spokenText)
                } else {
                    binding.tvVoiceStatus.text = "Tidak ada kata yang terdeteksi."
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    private fun checkPermissionAndListen() {
        // Already granted goes straight to listening; otherwise the launcher asks and continues in
        // its own callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startListening()
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun startListening() {
        // Requests free-form Indonesian recognition with a single result. It does not set
        // isListening; that waits for onReadyForSpeech.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID")
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "id-ID")
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }
        speechRecognizer?.startListening(intent)
    }

    // Resets the mic state at once instead of waiting for a recognizer callback, so the button
    // returns to idle even if no further callback arrives.
    private fun stopListening() {
        speechRecognizer?.stopListening()
        isListening = false
        binding.fabMic.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        binding.tvVoiceStatus.text = "Tekan tombol mic untuk berbicara..."
    }

    // Routes a spoken phrase by keyword in a fixed priority: map, then network totals, then
    // actions on a named device, then the Gemini fallback. Each branch returns, so the first match
    // wins. For example, "ganti password budi jadi rahasia123" skips the map and totals checks,
    // finds the device whose fields contain "budi", and reaches the change-password branch.
    // Without a matched device, every action word is ignored and the phrase goes to Gemini.
    private fun processVoiceCommand(raw: String) {
        val text = raw.lowercase(Locale.ROOT).trim()

        // 1. Check for Network Map Navigation commands
        if (text.contains("peta") || text.contains("map") || text.contains("mapping") || text.contains("odp")) {
            val msg = "Membuka peta jaringan ODP dan klien."
            showResultCard("Peta Jaringan", msg)
            speak(msg)
            // The 1200 ms delay leaves time for the card and spoken message. isAdded guards
            // against the sheet already being gone, and dismissAllowingStateLoss tolerates running
            // after the state was saved.
            binding.root.postDelayed({
                if (!isAdded) return@postDelayed
                dismissAllowingStateLoss()
                val intent = Intent(requireContext(), NetworkMapActivity::class.java)
                startActivity(intent)
            }, 1200)
            return
        }

        // 2. Check for Total/Stats commands
        if (text.contains("berapa") || text.contains("total") || (text.contains("modem") && ((text.contains("mati") && !text.contains("matikan")) || text.contains("offline") || text.contains("online")))) {
            val total = allDevices.size
            val online = allDevices.count { it.isOnline }
            // Offline is derived as the rest of the list, so a list of 10 with 7 online reports 3
            // offline.
            val offline = total - online
            val resultMsg = "Total ada $total modem terdaftar. $online modem online, dan $offline modem sedang offline."
            showResultCard("Status Jaringan", resultMsg)
            speak(resultMsg)
            return
        }

        // 3. Device Search and Action
        val targetDevice = findTargetDevice(text)
        // Evaluated once here but used only when a device was matched.
        val isOpticalQuery = text.contains("power") || text.contains("daya") || text.contains("sinyal") || 
                             text.contains("rx") || text.contains("optik") || text.contains("redaman") || 
                             text.contains("rekaman") || text.contains("rekam")

        if (targetDevice != null) {
            // Handle Power Optik
            if (isOpticalQuery) {
                val rxPower = targetDevice.rxPower
                val resultMsg = if (rxPower != null) {
                    // rxPower of -23.0 is very good, -25.5 falls into the middle band, and -28.0
                    // is critical. The message writes "minus" itself and uses the absolute value,
                    // so -25.5 is read as "minus 25.5".
                    val quality = when {
                        rxPower >= -24.0 -> "kondisi sangat bagus"
                        rxPower >= -27.0 -> "kondisi sedang"
                        else -> "kondisi kritis, perlu diperiksa"
                    }
                    "Power optik modem username ${targetDevice.pppoeUsername} adalah minus ${Math.abs(rxPower)} desibel, $quality."
                } else {
                    "Nilai power optik untuk modem ${targetDevice.pppoeUsername} belum terbaca di server."
                }
                showResultCard("Informasi Power Optik", resultMsg)
                speak(resultMsg)
                return
            }

            // Handle Summon
            if (text.contains("summon") || (text.contains("update") && text.contains("modem")) || text.contains("tarik")) {
                binding.tvVoiceStatus.text = "Mengirim perintah summon ke modem ${targetDevice.pppoeUsername}..."
                lifecycleScope.launch {
                    val result = nbiService.summonDevice(targetDevice.id)
                    result.onSuccess {
                        val msg = "Perintah summon berhasil dikirim ke modem ${targetDevice.pppoeUsername}. Modem sedang mengirimkan data live terbaru."
                        showResultCard("Summon Live", msg)
                        speak(msg)
                    }
                    result.onFailure {
                        val errMsg = "Gagal mengirim summon: ${it.localizedMessage}"
                        showResultCard("Summon Gagal", errMsg)
                        speak(errMsg)
                    }
                }
                return
            }
            // Handle Password lookup
            if ((text.contains("sandi") || text.contains("password")) && !text.contains("ganti") && !text.contains("ubah") && !text.contains("set")) {
                binding.tvVoiceStatus.text = "Mengambil data WiFi dari modem..."
                lifecycleScope.launch {
                    val result = nbiService.getDeviceDetail(targetDevice.id)
                    result.onSuccess { detail ->
                        val pass = detail.password24
                        val ssid = detail.ssid24
                        val cleanText = if (pass.isNotBlank()) {
                            "Password WiFi modem username ${detail.pppoeUsername} dengan nama $ssid adalah: $pass"
                        } else {
                            "Sandi WiFi untuk nama $ssid belum terbaca di sistem."
                        }
                        // The password editor is filled with the fetched value so the copy button
                        // can put it on the clipboard.
                        showResultCard(
                            "Informasi Sandi WiFi",
                            "SSID: $ssid\nPassword: $pass",
                            showPasswordAssist = true,
                            initialPassword = pass
                        )
                        // The introduction goes through speak(), which flushes the queue. The
                        // spelled password is then queued with QUEUE_ADD so it follows, and it
                        // bypasses cleanForSpeech so characters such as "-" or ":" are not
                        // rewritten; "ab12" is spoken as "a, b, 1, 2".
                        if (pass.isNotBlank()) {
                            speak("Password WiFi modem username ${detail.pppoeUsername} adalah:")
                            textToSpeech?.speak(spellPassword(pass), TextToSpeech.QUEUE_ADD, null, "GenieVoice_pass")
                        } else {
                            speak(cleanText)
                        }
                    }
                    result.onFailure {
                        val errMsg = "Gagal mengambil data modem dari server."
                        showResultCard("Error", errMsg)
                        speak(errMsg)
                    }
                }
                return
            }

            // Handle Change Password
            if ((text.contains("ganti") || text.contains("ubah") || text.contains("set")) && (text.contains("sandi") || text.contains("password"))) {
                // The text was lowercased above, so any value taken from speech is lowercase. In
                // "ganti password budi jadi rahasia123", "jadi" yields "rahasia123" as the
                // editor's starting value.
                val possibleSandi = extractParamAfterKeyword(text, listOf("jadi", "menjadi", "ke", "adalah"))
                pendingDeviceId = targetDevice.id
                pendingAction = "CHANGE_PASSWORD"
                showResultCard(
                    "Konfirmasi Ganti Sandi",
                    "Silakan periksa atau ketik sandi baru di bawah ini sebelum diterapkan ke modem:",
                    showPasswordAssist = true,
                    initialPassword = possibleSandi ?: "",
                    showCommitBtn = true
                )
                speak("Silakan periksa kata sandi di layar, lalu tekan terapkan.")
                return
            }

            // Handle Change SSID
            if ((text.contains("ganti") || text.contains("ubah") || text.contains("set")) && (text.contains("wifi") || text.contains("ssid") || text.contains("nama"))) {
                val possibleSsid = extractParamAfterKeyword(text, listOf("jadi", "menjadi", "ke", "adalah"))
                pendingDeviceId = targetDevice.id
                pendingAction = "CHANGE_SSID"
                showResultCard(
                    "Konfirmasi Ganti Nama WiFi",
                    "Ubah nama WiFi untuk username ${targetDevice.pppoeUsername}:",
                    showSsidAssist = true,
                    initialSsid = possibleSsid ?: targetDevice.ssid,
                    showCommitBtn = true
                )
                speak("Silakan periksa nama WiFi di layar, lalu tekan terapkan.")
                return
            }

            // Handle Reboot
            if (text.contains("restart") || text.contains("reboot") || text.contains("matikan")) {
                pendingDeviceId = targetDevice.id
                pendingAction = "REBOOT"
                showResultCard(
                    "Konfirmasi Restart Modem",
                    "Apakah Anda yakin ingin me-restart modem milik username ${targetDevice.pppoeUsername}?",
                    showCommitBtn = true
                )
                speak("Konfirmasi restart modem username ${targetDevice.pppoeUsername}. Tekan tombol terapkan untuk melanjutkan.")
                return
            }
        }

        // --- FALLBACK: CONSULT GEMINI AI ---
        consultGeminiAi(raw)
    }

    // Asks Gemini with a short text summary of the device list built in Indonesian. For example,
    // it might read "Total Perangkat: 10 (Online: 7, Offline: 3). " plus lists of critical and
    // offline devices. The card and status show a waiting message before the request, and both are
    // overwritten by the reply or the error.
    private fun consultGeminiAi(query: String) {
        binding.tvVoiceStatus.text = "🤖 Menanyakan ke Asisten AI..."
        showResultCard("🤖 AI Copilot", "Sedang mencari jawaban untuk:\n\"$query\"...")

        // Build a summarized context from cached devices to give to Gemini
        val total = allDevices.size
        val online = allDevices.count { it.isOnline }
        val offline = total - online
        
        // Collect devices with critical signal
        val criticalDevices = allDevices.filter { it.rxPower != null && it.rxPower < -27.0 }
        
        val contextBuilder = StringBuilder()
        contextBuilder.append("Total Perangkat: $total (Online: $online, Offline: $offline). ")
        if (criticalDevices.isNotEmpty()) {
            // At most four critical devices are listed, in list order.
            val critList = criticalDevices.take(4).joinToString { "${it.pppoeUsername} (${it.rxPower} dBm)" }
            contextBuilder.append("Perangkat redaman kritis (< -27 dBm): $critList. ")
        }
        
        // Find some offline devices to mention
        val offlineDevices = allDevices.filter { !it.isOnline }.take(4).map { it.pppoeUsername }.filter { it != "-" }
        if (offlineDevices.isNotEmpty()) {
            contextBuilder.append("Beberapa modem offline: ${offlineDevices.joinToString()}. ")
        }

        val summarizedContext = contextBuilder.toString()

        lifecycleScope.launch {
            val aiResult = geminiService.askGemini(query, summarizedContext)
            aiResult.onSuccess { reply ->
                showResultCard("🤖 Gemini AI Copilot", reply)
                speak(reply)
                binding.tvVoiceStatus.text = "Jawaban Gemini selesai"
            }
            aiResult.onFailure { ex ->
                val errMsg = "Maaf, kendala menghubungkan ke Gemini AI: ${ex.localizedMessage ?: "Koneksi terputus"}"
                showResultCard("Kendala Gemini AI", errMsg)
                speak("Maaf, terjadi kendala saat menghubungkan ke Gemini AI.")
                binding.tvVoiceStatus.text = "Gagal memproses AI"
            }
        }
    }

    // Finds a device from the spoken words by substring match. Words shorter than three characters
    // are skipped. Each remaining word, in spoken order, is checked against every device's
    // username, customer name, serial number, id and tags. The first word that matches any device
    // returns the first such device in list order. For example, in "power optik budi", "power" is
    // tried before "budi".
    private fun findTargetDevice(spokenText: String): DeviceItem? {
        // Tokenize the spoken text
        val words = spokenText.split(" ")
        
        // Look for pppoe_username matches or customer name, serial number, or ID in the spoken text
        for (word in words) {
            val trimmed = word.trim().lowercase(Locale.ROOT)
            if (trimmed.length < 3) continue
            
            // Search in loaded device list
            val match = allDevices.find { device ->
                device.pppoeUsername.lowercase(Locale.ROOT).contains(trimmed) ||
                device.customerName?.lowercase(Locale.ROOT)?.contains(trimmed) == true ||
                device.serialNumber.lowercase(Locale.ROOT).contains(trimmed) ||
                device.id.lowercase(Locale.ROOT).contains(trimmed) ||
                device.tags.any { tag -> tag.lowercase(Locale.ROOT).contains(trimmed) }
            }
            if (match != null) return match
        }
        
        return null
    }

    // Tries the keywords in list order, not by position in the text, and returns everything after
    // the first one found, trimmed. If every found keyword has only blank text after it, null is
    // returned.
    private fun extractParamAfterKeyword(text: String, keywords: List<String>): String? {
        for (kw in keywords) {
            val idx = text.indexOf(kw)
            if (idx != -1) {
                val after = text.substring(idx + kw.length).trim()
                if (after.isNotBlank()) {
                    return after
                }
            }
        }
        return null
    }

    private fun spellPassword(pass: String): String {
        // Joining with commas makes the speech engine pause between characters.
        return pass.toCharArray().joinToString(", ")
    }

    // Every call sets the visibility of both editors and the commit button, so any card shown
    // without those flags hides them. Setting an editor's text replaces whatever the user typed.
    private fun showResultCard(
        title: String,
        message: String,
        showPasswordAssist: Boolean = false,
        initialPassword: String = "",
        showSsidAssist: Boolean = false,
        initialSsid: String = "",
        showCommitBtn: Boolean = false
    ) {
        binding.cardAssistResult.visibility = View.VISIBLE
        binding.tvCardTitle.text = title
        binding.tvCardMessage.text = message

        if (showPasswordAssist) {
            binding.layoutPasswordAssist.visibility = View.VISIBLE
            binding.etAssistPassword.setText(initialPassword)
        } else {
            binding.layoutPasswordAssist.visibility = View.GONE
        }

        if (showSsidAssist) {
            binding.layoutSsidAssist.visibility = View.VISIBLE
            binding.etAssistSsid.setText(initialSsid)
        } else {
            binding.layoutSsidAssist.visibility = View.GONE
        }

        binding.btnCardCommit.visibility = if (showCommitBtn) View.VISIBLE else View.GONE
    }

    // Sends the armed action for pendingDeviceId and does nothing when none is armed. The commit
    // button is disabled while the request runs, and re-enabled afterwards or when validation
    // fails.
    private fun executePendingAction() {
        val deviceId = pendingDeviceId ?: return

        binding.btnCardCommit.isEnabled = false

        lifecycleScope.launch {
            when (pendingAction) {
                "REBOOT" -> {
                    val result = nbiService.rebootDevice(deviceId)
                    result.onSuccess {
                        val msg = "Perintah restart berhasil dikirim ke modem!"
                        showResultCard("Sukses", msg)
                        speak(msg)
                    }
                    result.onFailure {
                        showResultCard("Gagal", "Gagal restart: ${it.localizedMessage}")
                    }
                }
                "CHANGE_PASSWORD" -> {
                    val newPass = binding.etAssistPassword.text.toString().trim()
                    // The check uses the trimmed text, so "abc1234" (7 characters) is rejected
                    // with a toast and no request is sent.
                    if (newPass.length < 8) {
                        Toast.makeText(context, "Password minimal 8 karakter", Toast.LENGTH_SHORT).show()
                        binding.btnCardCommit.isEnabled = true
                        return@launch
                    }
                    // A password change passes an empty ssid24 and the new password.
                    val result = nbiService.commitWifi(deviceId, ssid24 = "", password24 = newPass)
                    result.onSuccess {
                        val msg = "Sandi WiFi berhasil diperbarui ke modem!"
                        showResultCard("Sukses", msg)
                        speak(msg)
                        onDeviceUpdated()
                    }
                    result.onFailure {
                        showResultCard("Gagal", "Gagal menerapkan sandi: ${it.localizedMessage}")
                    }
                }
                "CHANGE_SSID" -> {
                    val newSsid = binding.etAssistSsid.text.toString().trim()
                    if (newSsid.isBlank()) {
                        Toast.makeText(context, "SSID tidak boleh kosong", Toast.LENGTH_SHORT).show()
                        binding.btnCardCommit.isEnabled = true
                        return@launch
                    }
                    // An SSID change passes the new SSID and an empty password24.
                    val result = nbiService.commitWifi(deviceId, ssid24 = newSsid, password24 = "")
                    result.onSuccess {
                        val msg = "Nama WiFi (SSID) berhasil diubah menjadi $newSsid!"
                        showResultCard("Sukses", msg)
                        speak(msg)
                        onDeviceUpdated()
                    }
                    result.onFailure {
                        showResultCard("Gagal", "Gagal menerapkan SSID: ${it.localizedMessage}")
                    }
                }
            }
            binding.btnCardCommit.isEnabled = true
        }
    }

    // Releases the recognizer and speech engine before the binding is cleared, since both
    // callbacks and results write into views.
    override fun onDestroyView() {
        super.onDestroyView()
        speechRecognizer?.destroy()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        _binding = null
    }

    companion object {
        const val TAG = "VoiceAssistBottomSheet"
    }
}

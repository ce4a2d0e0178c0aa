/*
 * Drives the voice assistant sheet by feeding text results to Robolectric's shadow speech
 * recogniser instead of audio. Setup signs in as user 4, registers a recognition service, grants
 * the record-audio permission, builds the main activity, waits for its device list and opens the
 * sheet from the eighth quick action. Each phrase is then checked through the card text, the stub
 * server's stored device and task rows, or a toast. Two tests have no assertion; they pass if the
 * app survives closing the sheet, or leaving the app, right after a map request.
 */
package com.calvatra.client

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvatra.client.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSpeechRecognizer

class VoiceAssistTest : StubServerTest() {

    private lateinit var sheet: View
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun openFromTheMainScreen() {
        signIn(4)
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        // The service is added to the package manager first and the RecognitionService intent
        // filter is attached to it on the next line.
        shadowOf(context.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(context.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Waits until the main screen holds devices before opening the sheet, so the modem
        // commands below run against a loaded screen.
        waitFor { main.allDevices.isNotEmpty() }
        main.binding.btnQuickAction8.performClick()
        idle()
        // requireView throws if the sheet has not been shown, so the idle above must run first.
        sheet = main.supportFragmentManager.findFragmentByTag("VoiceAssistBottomSheet")!!.requireView()
    }

    /** Feeds [text] as the recogniser's result. */
    private fun say(text: String) {
        // Uses the most recently created recogniser, so a command given after listening restarts
        // still reaches the current instance.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })
        idle()
    }

    private fun card() = sheet.findViewById<TextView>(R.id.tvCardMessage).text.toString()
    private fun commit() = sheet.findViewById<View>(R.id.btnCardCommit).performClick()
    private fun wlan1() = server.find("acs_devices", 301)!!.getAsJsonArray("wlanList")[0].asJsonObject

    /** Counts, summon, the Wi-Fi password, a password change (too short first) and a reboot, by voice. */
    @Test
    fun voiceCommands() {
        say("berapa modem mati")
        assertTrue(card(), card().startsWith("Total ada "))

        // Summon is proven on the server side: device 301's lastInform value must change from the
        // value read here.
        val before = server.find("acs_devices", 301)!!.get("lastInform").asString
        say("summon modem andi")
        waitFor { server.find("acs_devices", 301)!!.get("lastInform").asString != before }

        say("sandi wifi andi")
        waitFor { card() == "SSID: Andi-Home\nPassword: andi12345" }

        // The first phrase gives a password shorter than 8 characters, so commit is refused with a
        // toast; a valid password is then typed into the sheet's field and committed.
        say("ganti sandi andi jadi pendek")
        commit()
        waitFor { latestToast() == "Password minimal 8 karakter" }
        sheet.findViewById<EditText>(R.id.etAssistPassword).setText("andibaru2026")
        commit()
        waitFor { wlan1().get("password").asString == "andibaru2026" }

        say("restart modem andi")
        commit()
        // The reboot is confirmed by a reboot task for device 301 appearing in the stub server's
        // acs_tasks table.
        waitFor { server.rows("acs_tasks").any { it.get("deviceId").asLong == 301L && it.get("name").asString == "reboot" } }
    }

    /** Closing the sheet right after asking for the map leaves the app running. */
    @Test
    fun mapRequestThenClose() {
        say("buka peta")
        sheet.findViewById<View>(R.id.btnClose).performClick()
        waitFor { !sheet.isAttachedToWindow }
        // Runs two more seconds of main-looper time so that work posted after the map request runs
        // while the sheet is already detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Leaving the app right after asking for the map does not crash when the sheet closes itself. */
    @Test
    fun mapRequestThenLeaveTheApp() {
        say("buka peta")
        // Pauses and stops the activity before the sheet closes itself; the two-second idle then
        // lets that delayed close run.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Unmatched speech goes to the assistant with the network summary; a blank prompt is refused. */
    @Test
    fun aiFallback() {
        say("bagaimana cuaca hari ini")
        waitFor { card().startsWith("Pertanyaan: bagaimana cuaca hari ini. Data jaringan: Total Perangkat:") }
        // Speech that is only whitespace counts as an empty prompt and gives the error card
        // instead of a request.
        say("   ")
        waitFor { card() == "Maaf, kendala menghubungkan ke Gemini AI: Perintah suara kosong" }
    }
}

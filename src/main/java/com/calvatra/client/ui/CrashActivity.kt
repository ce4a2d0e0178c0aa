/*
 * Shows a crash cause and a stack trace that arrive as intent extras, and offers three actions on
 * them. Copy puts both into the clipboard, and share sends them as a formatted plain-text message
 * through a chooser. Reset clears the stored session token and the cached device data, then starts
 * login in a fresh task.
 */
package com.calvatra.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityCrashBinding

class CrashActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCrashBinding

    companion object {
        /**
         * Both keys are the contract for whoever starts this screen, and each extra is an optional
         * string.
         */
        const val EXTRA_CRASH_CAUSE = "extra_crash_cause"
        const val EXTRA_CRASH_INFO = "extra_crash_info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to fixed text, so the screen, the clipboard text and the shared
        // report always have content.
        val crashCause = intent.getStringExtra(EXTRA_CRASH_CAUSE) ?: "Unknown Exception"
        val stackTraceInfo = intent.getStringExtra(EXTRA_CRASH_INFO) ?: "No stack trace available."

        binding.tvCrashCause.text = crashCause
        binding.tvStackTrace.text = stackTraceInfo

        binding.btnCopyError.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard text is the cause, a blank line, then the stack trace.
            val clip = ClipData.newPlainText("dsBilling Crash Report", "$crashCause\n\n$stackTraceInfo")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Laporan error disalin ke clipboard!", Toast.LENGTH_SHORT).show()
        }

        binding.btnShareLog.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Laporan Gangguan dsBilling Mobile")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Penyebab:\n$crashCause\n\nStack Trace:\n$stackTraceInfo")
            startActivity(Intent.createChooser(shareIntent, "Kirim Laporan Gangguan"))
        }

        binding.btnResetAndRestart.setOnClickListener {
            // Hapus token sesi dan cache perangkat yang tersimpan
            try {
                val prefs = AppPreferences(this)
                // Both values are overwritten with empty strings rather than removed from the
                // preferences.
                prefs.dsBillingToken = ""
                prefs.cachedDevicesJson = ""
            } catch (e: Exception) {
                // Biarkan berlanjut ke navigasi restart
            }

            val intent = Intent(this, LoginActivity::class.java)
            // Using NEW_TASK with CLEAR_TASK drops every activity in the old task, so Back cannot
            // return to the crashed screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }
}

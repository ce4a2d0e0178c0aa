/*
 * Installs a process-wide handler that sends any uncaught exception to a crash screen before
 * killing the process, then applies the saved theme and language, creates notification channels
 * and starts the notification poller when the user is logged in. The handler is set before the
 * rest of the startup work, so crashes anywhere after that point reach the crash screen. The theme
 * and language helpers sit in the companion object, so they can be called without an instance.
 */
package com.calvatra.client

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.notification.NotificationHelper
import com.calvatra.client.notification.NotificationPoller
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

/**
 * Application class that initializes services shared across the app
 * (notifications, preferences).
 */
class CalvaTraApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Global Crash Interceptor with Custom Page and Standby Hold
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                val stacktraceWriter = StringWriter()
                throwable.printStackTrace(PrintWriter(stacktraceWriter))
                val stacktrace = stacktraceWriter.toString()
                val crashName = "${throwable.javaClass.name}: ${throwable.message ?: "No message"}"
                
                Log.e("CalvaTraCrash", "FATAL CRASH on thread ${thread.name}: $crashName\n$stacktrace")

                // NEW_TASK is required because this context is the Application and not an
                // activity; CLEAR_TASK with it drops the app's existing activities, so only the
                // crash screen remains.
                val intent = Intent(this, com.calvatra.client.ui.CrashActivity::class.java).apply {
                    putExtra("extra_crash_cause", crashName)
                    putExtra("extra_crash_info", stacktrace)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)

                // Wait 0.3 seconds before killing the process
                try {
                    Thread.sleep(300)
                } catch (ignored: InterruptedException) {}

                // Killing our own process normally does not return; exitProcess(10) ends the JVM
                // if it does.
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(10)
            } catch (t: Throwable) {
                // Ignore inner errors and fallback
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }

        // A failure while reading preferences or setting up notifications is only logged, so app
        // startup carries on.
        try {
            val prefs = AppPreferences(this)
            applyTheme(prefs.themeMode)
            // The value "system" means keep the device locale; applyLanguage checks for it as
            // well.
            if (prefs.language != "system") {
                applyLanguage(prefs.language)
            }

            NotificationHelper.createNotificationChannels(this)

            // Start notification poller if user is logged in
            if (prefs.isLoggedIn) {
                NotificationPoller.start(this)
            }
        } catch (t: Throwable) {
            Log.e("CalvaTraApp", "Error in theme/locale init: ${t.message}")
        }
    }

    companion object {
        fun applyTheme(themeMode: Int) {
            // Only the explicit light and dark values pass through; any other stored number, for
            // example -1 or 3, falls back to following the system setting.
            val mode = when (themeMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(mode)
        }

        fun applyLanguage(languageCode: String) {
            try {
                if (languageCode != "system") {
                    // forLanguageTags takes comma-separated tags, so "de" yields a one-locale
                    // list.
                    val localeList = LocaleListCompat.forLanguageTags(languageCode)
                    AppCompatDelegate.setApplicationLocales(localeList)
                }
            } catch (t: Throwable) {
                Log.e("CalvaTraApp", "Error applying language: ${t.message}")
            }
        }
    }
}

package com.calvatra.client

import android.app.Activity
import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.calvatra.client.data.pref.AppPreferences
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stand-in server on a free loopback port and points the app's server URL at it. */
@RunWith(RobolectricTestRunner::class)
abstract class StubServerTest {
    lateinit var server: StubServer
    lateinit var context: Context
    lateinit var prefs: AppPreferences

    /** CalvaTraApp's crash handler, which ends the process; the tests run with one that prints. */
    lateinit var appCrashHandler: Thread.UncaughtExceptionHandler

    @Before
    fun startServer() {
        appCrashHandler = Thread.getDefaultUncaughtExceptionHandler()!!
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            System.err.println("Uncaught on ${t.name}:")
            e.printStackTrace()
        }
        server = StubServer().start()
        context = RuntimeEnvironment.getApplication()
        prefs = AppPreferences(context)
        prefs.dsBillingUrl = server.url
    }

    @After
    fun stopServer() = server.stop()

    /** A session for a seeded user, as a login saves it. */
    fun signIn(userId: Long = 1) {
        val user = server.find("users", userId)!!
        prefs.dsBillingToken = server.issueToken(userId)
        prefs.userId = userId
        prefs.userName = user.get("name").asString
        prefs.userRole = user.get("role").asString
        prefs.branchId = user.get("branch_id")?.asLong
    }

    /** Runs the main looper until [done] holds (network calls finish on IO threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (synchronized(server) { done() }) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : android.view.View> Activity.view(id: Int): T = findViewById(id)
}

/*
 * Runs SpeedtestActivity against the stub server through three tests. One is a full test that
 * measures and saves a result, one cancels mid-test, and one saves, shares, lists and clears
 * stored results. Before each test the default ProxySelector is replaced so that only loopback
 * hosts connect directly. After each test the screen opened by openFromMain is destroyed and the
 * earlier selector is put back. Saved results are read straight from the speedtest_history shared
 * preferences.
 */
package com.calvatra.client

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.SpeedtestActivity
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SpeedtestActivityTest : StubServerTest() {

    /**
     * Captured when the test instance is created, so teardown restores whatever selector was in
     * place before the test.
     */
    private val realSelector: ProxySelector? = ProxySelector.getDefault()

    /**
     * The screen also probes public hosts (google.com, ipify, ...). Those connections go to a closed
     * loopback port here, so only the stand-in is reached and nothing depends on them.
     */
    @Before
    fun keepConnectionsOnLoopback() {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.SOCKS, InetSocketAddress(InetAddress.getLoopbackAddress(), 9)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    /**
     * Set only by openFromMain, so teardown does nothing to a screen in tests that never opened
     * one.
     */
    private var screen: ActivityController<SpeedtestActivity>? = null

    /** Ends the screen's probes (its scope) before the selector is restored. */
    @After
    fun closeAndRestoreProxySelector() {
        screen?.pause()?.stop()?.destroy()
        // The short wait gives background probes time to stop after the destroy, before the
        // earlier selector comes back.
        Thread.sleep(300)
        ProxySelector.setDefault(realSelector)
    }

    /** Opens the speed test the way the main screen does. */
    private fun openFromMain(): SpeedtestActivity {
        signIn(3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<View>(R.id.btnQuickActionSpeedtest).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SpeedtestActivity::class.java.name, intent.component!!.className)
        // The controller is kept so teardown can close this screen.
        return Robolectric.buildActivity(SpeedtestActivity::class.java, intent).setup().also { screen = it }.get()
    }

    /**
     * Records are separated by newlines, and a missing key and an empty value both read as the
     * empty string.
     */
    private fun history(): String =
        context.getSharedPreferences("speedtest_history", Context.MODE_PRIVATE).getString("history_records", "") ?: ""

    private fun text(a: SpeedtestActivity, id: Int) = a.view<TextView>(id).text.toString()

    @Test
    fun speedTestRunsAgainstTheServerAndSavesItsResult() {
        val a = openFromMain()
        // /speedtest/info names the server and the ISP from the stand-in's store.
        waitFor { text(a, R.id.tvSelectedServer) == "CalvaTra Edge Kota" }
        assertEquals("CalvaTra Net", text(a, R.id.tvTopologyIsp))
        // The server row pings <server>/health.
        waitFor { text(a, R.id.tvLatencyServer).endsWith(" ms") }

        a.view<View>(R.id.btnStartSpeedTest).performClick()
        assertEquals(View.VISIBLE, a.view<View>(R.id.layoutTestingOverlay).visibility)
        // A full run gets a 60-second limit, and the summary panel becoming visible marks its end.
        waitFor(60_000) { a.view<View>(R.id.layoutLastResultSummary).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.view<View>(R.id.layoutTestingOverlay).visibility)
        // On loopback a phase can end before the first 100 ms sample: its rate then comes from its bytes and time.
        val download = text(a, R.id.tvSummaryDownload).removeSuffix(" Mbps").toFloat()
        assertTrue(download > 0f && text(a, R.id.tvSummaryUpload).removeSuffix(" Mbps").toFloat() > 0f)
        assertTrue(text(a, R.id.tvSummaryPing).endsWith(" ms"))
        // The upload phase sent its 8 MiB to the stand-in.
        assertEquals(8 * 1024 * 1024, server.rows("speedtest_uploads").single().get("received_bytes").asInt)
        // The finished test is saved on its own: date|download|upload|ping|jitter|ssid
        val parts = history().lines().single().split("|")
        assertEquals(6, parts.size)
        // Stored and shown rates may differ by rounding; the 0.051 tolerance allows just over half
        // a unit in the first decimal.
        assertEquals(download, parts[1].toFloat(), 0.051f)
        assertEquals(text(a, R.id.tvSummaryUpload).removeSuffix(" Mbps").toFloat(), parts[2].toFloat(), 0.051f)
    }

    @Test
    fun cancelStopsTheTest() {
        val a = openFromMain()
        a.view<View>(R.id.btnStartSpeedTest).performClick()
        // Waiting for the ping attempts ensures the cancel lands while the test is running.
        waitFor { text(a, R.id.tvTestingLatencyJitter).startsWith("Ping attempt") }
        a.view<View>(R.id.btnCancelTest).performClick()
        assertEquals(View.GONE, a.view<View>(R.id.layoutTestingOverlay).visibility)
        // The wait and idle give any late result time to post; none appears and nothing is saved.
        Thread.sleep(1_500)
        idle()
        assertEquals(View.GONE, a.view<View>(R.id.layoutLastResultSummary).visibility)
        assertEquals("", history())
        // Start is free again after a cancel.
        a.view<View>(R.id.btnStartSpeedTest).performClick()
        assertEquals(View.VISIBLE, a.view<View>(R.id.layoutTestingOverlay).visibility)
        // Cancels the second run so it is not left running into teardown.
        a.view<View>(R.id.btnCancelTest).performClick()
    }

    @Test
    fun resultsAreSavedSharedAndListed() {
        val a = openFromMain()
        a.view<View>(R.id.btnAllResults).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Belum ada riwayat"))
        dialog.dismiss()

        // Saving works before any test has run, and each click appends a record, so two identical
        // clicks give two lines.
        a.view<View>(R.id.btnSaveResult).performClick()
        a.view<View>(R.id.btnSaveResult).performClick()
        assertEquals(2, history().lines().size)

        // Sharing goes through a chooser, and the wrapped intent's text shows 0.0 Mbps download
        // because no test has run.
        a.view<View>(R.id.btnShareResult).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("📥 Download: 0.0 Mbps"))

        a.view<View>(R.id.btnAllResults).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title counts the stored records, matching the two rows in the list.
        assertEquals("All Results (2 Pengujian)", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(2, dialog.listView.adapter.count)
        // The neutral button clears the whole history.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals("", history())
    }
}

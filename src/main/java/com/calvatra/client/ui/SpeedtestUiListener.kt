/*
 * Turns speed-test engine callbacks into updates on SpeedtestActivity's views, posting every view
 * change through runOnUiThread so the callbacks can come from a background thread. Completion
 * callbacks first store their results in the activity's last* fields, then update the summary
 * text. The phases are expected in order: ping, download, upload. onDownloadComplete switches the
 * screen to upload, and onUploadComplete ends the test.
 */
package com.calvatra.client.ui

import android.widget.Toast
import androidx.core.content.ContextCompat
import com.calvatra.client.R
import com.calvatra.client.data.network.SpeedTestEngine
import java.util.Locale

class SpeedtestUiListener(private val activity: SpeedtestActivity) : SpeedTestEngine.SpeedTestListener {

    override fun onPingProgress(attempt: Int, total: Int, currentPingMs: Long) {
        activity.runOnUiThread {
            activity.binding.tvTestingLatencyJitter.text = "Ping attempt $attempt/$total: $currentPingMs ms"
        }
    }

    override fun onPingComplete(avgPingMs: Long, jitterMs: Long, packetLossPct: Int) {
        // Results are written on the calling thread before the UI block is posted, so they are
        // already set when the summary text appears.
        activity.lastPing = avgPingMs
        activity.lastJitter = jitterMs
        activity.lastPacketLoss = packetLossPct
        activity.runOnUiThread {
            activity.binding.tvTestingLatencyJitter.text = "Latency $avgPingMs ms   Jitter $jitterMs ms"
            activity.binding.tvSummaryPing.text = "$avgPingMs ms"
            activity.binding.tvSummaryJitter.text = "$jitterMs ms"
        }
    }

    override fun onDownloadProgress(currentMbps: Float, peakMbps: Float, totalBytes: Long) {
        activity.runOnUiThread {
            // Locale.US keeps a dot as decimal separator regardless of device language; for
            // example 12.345f becomes "12.3". peakMbps and totalBytes are not shown.
            val formatMbps = String.format(Locale.US, "%.1f", currentMbps)
            activity.binding.tvTestingLiveDownload.text = "↓ $formatMbps Mbps"
            
            activity.binding.tvTestingBigSpeed.text = formatMbps
            activity.binding.speedWaveGraph.addSpeedPoint(currentMbps)
        }
    }

    override fun onDownloadComplete(finalMbps: Float) {
        activity.lastDownload = finalMbps
        activity.runOnUiThread {
            val formatMbps = String.format(Locale.US, "%.1f", finalMbps)
            activity.binding.tvTestingLiveDownload.text = "↓ $formatMbps Mbps"
            activity.binding.tvSummaryDownload.text = "$formatMbps Mbps"
            
            // Switch the UI to the upload phase
            activity.binding.tvTestingPhaseLabel.text = "Upload"
            activity.binding.tvTestingPhaseLabel.setTextColor(ContextCompat.getColor(activity, R.color.wifiman_purple))
            activity.binding.tvTestingBigSpeed.text = "0.0"
            // Clears the download curve so the points from onUploadProgress start on an empty
            // graph.
            activity.binding.speedWaveGraph.resetGraph(true)
        }
    }

    override fun onUploadProgress(currentMbps: Float, peakMbps: Float, totalBytes: Long) {
        activity.runOnUiThread {
            val formatMbps = String.format(Locale.US, "%.1f", currentMbps)
            activity.binding.tvTestingLiveUpload.text = "↑ $formatMbps Mbps"
            
            activity.binding.tvTestingBigSpeed.text = formatMbps
            activity.binding.speedWaveGraph.addSpeedPoint(currentMbps)
        }
    }

    override fun onUploadComplete(finalMbps: Float) {
        activity.lastUpload = finalMbps
        activity.runOnUiThread {
            val formatMbps = String.format(Locale.US, "%.1f", finalMbps)
            activity.binding.tvTestingLiveUpload.text = "↑ $formatMbps Mbps"
            activity.binding.tvSummaryUpload.text = "$formatMbps Mbps"
            
            // Runs on the UI thread only after both summary speed texts are set.
            activity.finishSpeedTest()
        }
    }

    override fun onError(phase: String, message: String) {
        activity.runOnUiThread {
            // Only a toast is shown: the phase label, graph and stored results are left unchanged,
            // and finishSpeedTest is not called.
            Toast.makeText(activity, "Error $phase: $message", Toast.LENGTH_SHORT).show()
        }
    }
}

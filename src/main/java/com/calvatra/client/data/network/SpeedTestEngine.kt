/*
 * Runs a three-phase network speed test against one base URL: ping, download, then upload, each
 * reporting through a listener. The ping phase times six HTTP requests and, if none succeed, falls
 * back to timing one TCP connect. Download and upload time a fixed payload in roughly 100 ms
 * samples to report current and peak Mbps, then an overall figure. A volatile flag shared with
 * cancel() is polled between steps so the run stops without reporting errors.
 */
package com.calvatra.client.data.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Speed test against the configured API host: ping, then download, then upload,
 * each phase reporting progress through [SpeedTestListener].
 */
class SpeedTestEngine(
    private val baseUrl: String,
    customClient: OkHttpClient? = null
) {

    /**
     * Callbacks run on the Dispatchers.IO thread that executes the test, upload progress included,
     * since writeTo runs inside the blocking execute() call; callers updating UI must switch
     * threads themselves.
     */
    interface SpeedTestListener {
        fun onPingProgress(attempt: Int, total: Int, currentPingMs: Long)
        fun onPingComplete(avgPingMs: Long, jitterMs: Long, packetLossPct: Int)
        fun onDownloadProgress(currentMbps: Float, peakMbps: Float, totalBytes: Long)
        fun onDownloadComplete(finalMbps: Float)
        fun onUploadProgress(currentMbps: Float, peakMbps: Float, totalBytes: Long)
        fun onUploadComplete(finalMbps: Float)
        fun onError(phase: String, message: String)
    }

    /**
     * A supplied client is used exactly as given; the timeouts here apply only to the default
     * client.
     */
    private val client: OkHttpClient = customClient ?: OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * Volatile because cancel() is called from another thread while the ping, read and write loops
     * poll this flag.
     */
    @Volatile
    private var isCancelled = false

    /**
     * cancelAll() aborts in-flight calls so a blocked execute() or read throws; the catch blocks
     * see the flag and return silently instead of calling onError.
     */
    fun cancel() {
        isCancelled = true
        client.dispatcher.cancelAll()
    }

    suspend fun executeFullTest(listener: SpeedTestListener) = withContext(Dispatchers.IO) {
        // Resetting here means a cancel() issued before this call has no effect on the new run.
        isCancelled = false

        val base = baseUrl.trimEnd('/')
        val pingAttempts = 6
        val pingValues = mutableListOf<Long>()
        var lossCount = 0

        // Six attempts spaced 100 ms apart; each measured time includes any connection setup, not
        // just server round trip.
        repeat(pingAttempts) { index ->
            if (isCancelled) return@withContext

            val attempt = index + 1
            val url = "$base/speedtest/ping"
            val start = System.nanoTime()
            try {
                val request = Request.Builder()
                    .url(url)
                    .header("Cache-Control", "no-cache")
                    .build()
                client.newCall(request).execute().use { response ->
                    val elapsedMs = ((System.nanoTime() - start) / 1_000_000L)
                    if (response.isSuccessful) {
                        // Stored samples are clamped to at least 1 ms, but the progress callback
                        // gets the raw value, which can be 0.
                        val safeMs = max(1L, elapsedMs)
                        pingValues += safeMs
                        listener.onPingProgress(attempt, pingAttempts, elapsedMs)
                    } else {
                        // A non-2xx reply counts as lost, just like an exception.
                        lossCount += 1
                    }
                }
            } catch (_: Exception) {
                if (isCancelled) return@withContext
                lossCount += 1
            }

            delay(100)
        }

        // No HTTP ping succeeded: fall back to timing a plain TCP connect to the host.
        if (pingValues.isEmpty()) {
            val hostOnly = runCatching { URI(base).host }.getOrNull()
            if (!hostOnly.isNullOrBlank()) {
                val start = System.nanoTime()
                val fallbackPort = runCatching {
                    // URI.port is -1 when the URL has no explicit port, so the scheme prefix picks
                    // 443 or 80; a parse failure also falls back to 80.
                    val parsedPort = URI(base).port
                    if (parsedPort > 0) parsedPort else if (base.startsWith("https")) 443 else 80
                }.getOrDefault(80)

                val tcpReachable = runCatching {
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(hostOnly, fallbackPort), 2_000)
                    }
                    // Elapsed time covers the whole connect, bounded by the 2 s connect timeout; a
                    // failure leaves this null.
                    max(1L, (System.nanoTime() - start) / 1_000_000L)
                }.getOrNull()

                if (tcpReachable != null) {
                    pingValues += tcpReachable
                    // With one TCP sample, loss becomes 6 - 1 = 5, which reports as 83%.
                    lossCount = pingAttempts - pingValues.size
                } else {
                    listener.onError("PING", "Server speedtest tidak dapat dijangkau")
                }
            } else {
                listener.onError("PING", "Server speedtest tidak dapat dijangkau")
            }
        }

        // Drop the first sample when multiple values are available.
        val warmed = if (pingValues.size >= 4) pingValues.drop(1) else pingValues
        // Example: samples [40, 20, 22, 24] drop the first to give [20, 22, 24]; the average is 66
        // / 3 = 22 ms.
        val avgPing = if (warmed.isNotEmpty()) (warmed.sum().toDouble() / warmed.size).toLong() else 0L
        // Jitter is the mean absolute difference of consecutive samples: for [20, 22, 24] that is
        // (2 + 2) / 2 = 2 ms.
        val jitter = if (warmed.size > 1) {
            (warmed.zipWithNext { a, b -> abs(b - a) }.sum().toDouble() / (warmed.size - 1)).toLong()
        } else {
            0L
        }
        // One lost attempt gives (1 / 6) * 100 = 16.67, truncated to 16%.
        val lossPct = ((lossCount.toDouble() / pingAttempts) * 100.0).toInt().coerceIn(0, 100)
        listener.onPingComplete(avgPing, jitter, lossPct)

        if (isCancelled) return@withContext
        delay(300)

        // 15 MiB, that is 15,728,640 bytes, requested through the size query parameter.
        val downloadBytes = 15 * 1024 * 1024
        val downloadUrl = "$base/speedtest/download?size=$downloadBytes"
        var downloadPeak = 0f
        var downloadFinal = 0f
        try {
            val request = Request.Builder()
                .url(downloadUrl)
                .header("Cache-Control", "no-cache")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${response.message}")
                val body = response.body ?: throw IOException("Empty download response body")
                val input = body.byteStream()
                val buffer = ByteArray(32 * 1024)
                val start = System.nanoTime()
                var total = 0L
                var lastSampleAt = start
                var lastSampleBytes = 0L

                while (!isCancelled) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    total += read
                    lastSampleBytes += read

                    val now = System.nanoTime()
                    val sampleSec = (now - lastSampleAt).toDouble() / 1_000_000_000.0
                    // Progress is reported at most once per 100 ms window; bytes read since the
                    // last report form the window.
                    if (sampleSec >= 0.10) {
                        // Mbps uses decimal megabits: 1,310,720 bytes in 0.1 s is 10,485,760 bits
                        // / 100,000 = 104.9 Mbps.
                        val currentMbps = ((lastSampleBytes * 8.0) / (sampleSec * 1_000_000.0)).toFloat()
                        downloadPeak = max(downloadPeak, currentMbps)
                        listener.onDownloadProgress(currentMbps, downloadPeak, total)
                        lastSampleAt = now
                        lastSampleBytes = 0L
                    }
                }

                val elapsedSec = (System.nanoTime() - start).toDouble() / 1_000_000_000.0
                // Under 50 ms the average is unreliable, so the peak is used when a sample was
                // taken; with no bytes the peak stands. A cancelled read still averages over the
                // bytes received.
                downloadFinal = if ((elapsedSec > 0.05 || downloadPeak == 0f) && total > 0L) {
                    ((total * 8.0) / (elapsedSec * 1_000_000.0)).toFloat()
                } else {
                    downloadPeak
                }
            }
        } catch (e: Exception) {
            if (isCancelled) return@withContext
            listener.onError("DOWNLOAD", e.message ?: "Gagal mengunduh payload pengujian")
            // After a failure the best sampled rate stands in as the result, 0 if no sample was
            // taken.
            downloadFinal = downloadPeak
        }

        // onDownloadComplete is called even after an error, so listeners always see the phase end
        // unless cancelled.
        listener.onDownloadComplete(if (downloadFinal <= 0f) downloadPeak else downloadFinal)

        if (isCancelled) return@withContext
        delay(400)

        // 8 MiB upload, declared up front as the body's content length.
        val uploadBytes = 8 * 1024 * 1024L
        val uploadUrl = "$base/speedtest/upload"
        var uploadPeak = 0f
        var uploadFinal = 0f

        // The body generates its filler on the fly rather than holding 8 MiB in memory, and writes
        // uploadFinal as a side effect of being sent.
        val requestBody = object : RequestBody() {
            override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

            override fun contentLength(): Long = uploadBytes

            override fun writeTo(sink: BufferedSink) {
                val buffer = ByteArray(32 * 1024) { 0x55 }
                val uploadStart = System.nanoTime()
                var lastSampleAt = uploadStart
                var written = 0L
                var lastSampleBytes = 0L
                // A cancel stops writing before the declared length is reached.
                while (written < uploadBytes && !isCancelled) {
                    val toWrite = minOf(buffer.size.toLong(), uploadBytes - written).toInt()
                    sink.write(buffer, 0, toWrite)
                    // Flushing each 32 KiB chunk moves it out of the Okio buffer so the timing
                    // follows bytes actually handed on, not bytes merely buffered.
                    sink.flush()
                    written += toWrite
                    lastSampleBytes += toWrite

                    val now = System.nanoTime()
                    val sampleSec = (now - lastSampleAt).toDouble() / 1_000_000_000.0
                    if (sampleSec >= 0.10) {
                        val currentMbps = ((lastSampleBytes * 8.0) / (sampleSec * 1_000_000.0)).toFloat()
                        uploadPeak = max(uploadPeak, currentMbps)
                        listener.onUploadProgress(currentMbps, uploadPeak, written)
                        lastSampleAt = now
                        lastSampleBytes = 0L
                    }
                }

                val elapsedSec = (System.nanoTime() - uploadStart).toDouble() / 1_000_000_000.0
                // Under 50 ms the peak is used instead, when a sample was taken.
                if ((elapsedSec > 0.05 || uploadPeak == 0f) && written > 0L) {
                    // Measured when the last byte is written, before the server reply, so server
                    // processing time after the transfer is not counted.
                    uploadFinal = ((written * 8.0) / (elapsedSec * 1_000_000.0)).toFloat()
                }
            }
        }

        try {
            val request = Request.Builder()
                .url(uploadUrl)
                .post(requestBody)
                .header("Cache-Control", "no-cache")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${response.message}")
            }
        } catch (e: Exception) {
            if (isCancelled) return@withContext
            listener.onError("UPLOAD", e.message ?: "Gagal mengunggah payload pengujian")
            // As with download, a failed upload reports its best sampled rate.
            uploadFinal = uploadPeak
        }

        // uploadFinal stays 0 if writeTo never finished its measurement, in which case the peak is
        // reported instead.
        listener.onUploadComplete(if (uploadFinal <= 0f) uploadPeak else uploadFinal)
    }
}

/*
 * Runs an in-app update of this app from a server-provided update record. A confirmation dialog
 * leads to a streamed APK download with a live progress dialog; the finished file is checked and
 * then opened in the system installer through a FileProvider URI. Relative or loopback download
 * URLs are rewritten against the configured base URL before use. On Android 8 and later, if the
 * app may not yet request package installs, the file path, target version code and a timestamp are
 * saved in AppPreferences, and resumePendingInstallIfAllowed finishes the install once the user
 * returns from Settings. The progress dialog's buttons cancel the coroutine held in downloadJob.
 */
package com.calvatra.client.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.DsBillingAppUpdateInfo
import com.calvatra.client.data.pref.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Helper untuk menampilkan dialog pembaruan dan mengunduh APK di dalam aplikasi.
 * - Menyediakan progress bar real-time agar status unduhan transparan kepada pengguna.
 */
object AppUpdateHelper {

    /**
     * Holds the most recent download coroutine so the progress dialog's Cancel and Open in Browser
     * buttons can stop it; each call to startInAppDownload replaces it.
     */
    private var downloadJob: Job? = null

    // ==================== APK DOWNLOAD ENGINE ====================
    // OkHttp client khusus unduhan APK:
    // - followRedirects agar tidak terputus saat URL berpindah
    // - readTimeout panjang agar input stream mengalir kontinu di jaringan tidak stabil
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .build()

    /**
     * Menampilkan dialog konfirmasi pembaruan dengan tombol unduh dalam aplikasi otomatis
     */
    fun showUpdateDialog(activity: AppCompatActivity, info: DsBillingAppUpdateInfo) {
        // Returns early when the activity is finishing or destroyed, so no dialog is built for a
        // window that is going away.
        if (activity.isFinishing || activity.isDestroyed) return

        // update_required switches between a mandatory and an optional update: it picks the title
        // here, turns off back/outside cancellation below and hides the 'later' button.
        val titleStr = if (info.update_required) "⚠️ Pembaruan Wajib" else "🚀 Pembaruan Tersedia"
        // Null or blank release notes fall back to a fixed generic text, so the changelog section
        // is never empty.
        val msgChangelog = info.release_notes?.takeIf { it.isNotBlank() } ?: "Peningkatan stabilitas dan perbaikan performa sistem."
        
        val prefs = AppPreferences(activity)
        // The URL is resolved once, before the dialog appears, against the stored base URL. Both
        // the install button and the browser button use this value, and it is null when the server
        // sent no URL.
        val targetUrl = resolveDownloadUrl(info.download_url, prefs.dsBillingUrl)

        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(titleStr)
            .setMessage(
                "Versi terbaru dsBilling (v${info.latest_version_name} • Build ${info.latest_version_code}) telah tersedia.\n\n" +
                "Catatan Perubahan:\n$msgChangelog\n\n" +
                "Apakah Anda ingin memperbarui aplikasi sekarang?"
            )
            .setCancelable(!info.update_required)
            .setPositiveButton("Unduh & Pasang Otomatis") { _, _ ->
                if (!targetUrl.isNullOrBlank()) {
                    // The positive button has already dismissed this dialog by the time the
                    // progress dialog opens.
                    startInAppDownload(activity, targetUrl, info)
                } else {
                    Toast.makeText(activity, "URL unduhan tidak valid", Toast.LENGTH_SHORT).show()
                }
            }
            .setNeutralButton("Buka di Browser") { _, _ ->
                if (!targetUrl.isNullOrBlank()) {
                    // With no usable URL this button just closes the dialog without feedback,
                    // unlike the install button, which shows a toast.
                    openInBrowser(activity, targetUrl)
                }
            }

        if (!info.update_required) {
            // Only optional updates get a dismiss button; a required update offers only the
            // download and browser choices.
            builder.setNegativeButton("Nanti Saja", null)
        }
        builder.show()
    }

    /** Normalizes relative / stale local download URLs to the current configured dsBilling host. */
    fun resolveDownloadUrl(rawUrl: String?, baseUrl: String): String? {
        // Turns the server's value into an absolute URL. Null or blank input gives null, which
        // callers treat as having no URL.
        if (rawUrl.isNullOrBlank()) return null
        // Trailing slashes are trimmed so each join below adds exactly one slash: base 'B/' with
        // raw '/a.apk' gives 'B/a.apk'.
        val base = baseUrl.trimEnd('/')
        if (rawUrl.startsWith("/")) {
            return base + rawUrl
        }
        // Any other value without an http or https scheme is treated as relative to the base, so
        // 'files/a.apk' becomes 'B/files/a.apk'.
        if (!rawUrl.startsWith("http://") && !rawUrl.startsWith("https://")) {
            return "$base/$rawUrl"
        }
        // Absolute URLs are parsed only to read the host. A parse failure leaves the host empty,
        // so the raw URL comes back unchanged.
        val parsed = try { Uri.parse(rawUrl) } catch (_: Exception) { null }
        val host = parsed?.host.orEmpty()
        // A loopback host points at the phone itself. Such a URL is rewritten only when the
        // configured base has a real, non-loopback host; every other absolute URL passes through
        // unchanged.
        val isLoopback = host == "127.0.0.1" || host.equals("localhost", ignoreCase = true)
        if (isLoopback) {
            val baseHost = try { Uri.parse(base)?.host } catch (_: Exception) { null }
            val externalBase = !baseHost.isNullOrBlank() &&
                baseHost != "127.0.0.1" && baseHost != "localhost"
            if (externalBase) {
                // The loopback URL keeps its path and query, and only the scheme, host and port
                // come from the base. A raw loopback URL ending '/download-app/staff.apk?v=7'
                // becomes 'B/download-app/staff.apk?v=7'. A null path falls back to the fixed APK
                // path.
                val path = parsed?.path ?: "/download-app/staff.apk"
                val query = parsed?.query
                return "$base$path${if (query.isNullOrBlank()) "" else "?$query"}"
            }
        }
        // Reached for non-loopback absolute URLs, and for loopback URLs whose base is also
        // loopback or has no host.
        return rawUrl
    }

    /**
     * Resumes a staged install once the user has allowed installs from unknown sources.
     * Re-validates the staged APK (avoids corrupted / incomplete installations) then opens the installer.
     */
    fun resumePendingInstallIfAllowed(activity: AppCompatActivity) {
        // Safe to call over and over, for example on each resume. It does nothing unless
        // triggerInstall has saved a staged APK path.
        if (activity.isFinishing || activity.isDestroyed) return
        val prefs = AppPreferences(activity)
        val pendingPath = prefs.pendingUpdateApkPath
        if (pendingPath.isNullOrBlank()) return

        val savedAt = prefs.pendingUpdateSavedAt
        val targetVersion = prefs.pendingUpdateVersionCode
        val apkFile = File(pendingPath)

        // Drops a stale stage: the file is missing, or it was saved more than
        // PENDING_INSTALL_TTL_MS ago (2 × 60 × 60 × 1000 = 7,200,000 ms, two hours). A savedAt of
        // 0 or less skips the age check.
        if (!apkFile.exists() || (savedAt > 0 && System.currentTimeMillis() - savedAt > PENDING_INSTALL_TTL_MS)) {
            prefs.clearPendingUpdate()
            return
        }

        val installedCode = getInstalledVersionCode(activity)
        // If the installed version already meets the target (target 42, installed 42), the update
        // is done, so the file is deleted and the record cleared. A target of 0, which is
        // triggerInstall's default, skips this check.
        if (targetVersion > 0 && installedCode >= targetVersion) {
            runCatching { apkFile.delete() }
            prefs.clearPendingUpdate()
            return
        }

        // Without the unknown-sources permission the record stays in place. A later call can then
        // try again until the two-hour limit expires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !activity.packageManager.canRequestPackageInstalls()
        ) {
            return // still waiting for user to enable unknown sources
        }

        // The record is cleared before validation and install, so a bad file or a failing
        // installer is not retried on every later call.
        prefs.clearPendingUpdate()

        // Checks the file again because it may have changed or been removed while the user was in
        // Settings.
        val (valid, error) = validateDownloadedApk(activity, apkFile)
        if (!valid) {
            runCatching { apkFile.delete() }
            Toast.makeText(
                activity,
                error ?: "Paket pembaruan tidak valid.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        Toast.makeText(
            activity,
            "Izin aktif — melanjutkan pemasangan pembaruan...",
            Toast.LENGTH_SHORT
        ).show()
        // No fallback URL is passed, because the pending record does not store one. An installer
        // failure here therefore only shows a toast.
        launchInstallIntent(activity, apkFile, null)
    }

    /**
     * Mengunduh file APK langsung di dalam aplikasi menggunakan OkHttp dengan progress real-time.
     * Memvalidasi integritas APK setelah unduhan selesai.
     */
    private fun startInAppDownload(activity: AppCompatActivity, downloadUrl: String, info: DsBillingAppUpdateInfo) {
        // Builds a progress dialog, then streams the file on Dispatchers.IO inside the activity's
        // lifecycleScope, so destroying the activity cancels the download.
        if (activity.isFinishing || activity.isDestroyed) return

        // 1. Siapkan tampilan dialog progress bar kustom
        val context = activity
        val progressLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 20 dp horizontal and 10 dp vertical padding to pixels; at density 2.0 that
            // is 40 px and 20 px.
            val p = (20 * activity.resources.displayMetrics.density).toInt()
            setPadding(p, p / 2, p, p / 2)
        }

        val progressText = TextView(context).apply {
            text = "Menghubungkan ke server..."
            textSize = 14f
            setPadding(0, 0, 0, (12 * activity.resources.displayMetrics.density).toInt())
        }

        // The horizontal style is needed for a determinate bar. It starts at 0 of 100 and switches
        // to indeterminate if the server sends no length.
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = false
            max = 100
            progress = 0
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        progressLayout.addView(progressText)
        progressLayout.addView(progressBar)

        // Not cancelable, so only its two buttons or the code below can close it.
        val progressDialog = MaterialAlertDialogBuilder(context)
            .setTitle("Mengunduh dsBilling v${info.latest_version_name}")
            .setView(progressLayout)
            .setCancelable(false)
            .setNegativeButton("Batal") { dialog, _ ->
                downloadJob?.cancel()
                // The loop notices the cancellation the next time it switches to the main thread.
                // The catch block then deletes the partial file and shows no error dialog.
                dialog.dismiss()
            }
            .setNeutralButton("Buka di Browser") { dialog, _ ->
                downloadJob?.cancel()
                dialog.dismiss()
                openInBrowser(activity, downloadUrl)
            }
            .create()

        progressDialog.show()

        // 2. Jalankan proses unduhan di blok Coroutine IO
        downloadJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            // Gunakan direktori file eksternal aplikasi agar tidak perlu izin penyimpanan tambahan pada Android tinggi
            val externalDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: activity.cacheDir
            // Before each download, deletes every file in this folder whose name starts with
            // 'dsbilling' and ends in '.apk', including files staged by an earlier attempt.
            cleanupOldUpdateApks(externalDir)

            // Uses the app-specific external Downloads folder, or the cache folder when that is
            // unavailable. The name carries the target version code, e.g. dsbilling-update-42.apk.
            val destFile = File(externalDir, "dsbilling-update-${info.latest_version_code}.apk")

            try {
                // Hapus berkas sebelumnya jika ada (mencegah konflik file korup)
                if (destFile.exists()) destFile.delete()

                // Minta file APK secara eksplisit agar server tidak mengembalikan halaman HTML
                val request = Request.Builder()
                    .url(downloadUrl)
                    .addHeader("Accept", "application/vnd.android.package-archive, application/octet-stream, */*")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("User-Agent", "dsBilling-Mobile/${info.current_version_code}")
                    .build()

                // Runs blocking on the IO thread with the shared client: 30 s to connect, up to
                // 120 s of silence between reads, redirects followed. use closes the response on
                // every exit from the block.
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        // A non-2xx status becomes an exception, so the catch below shows it in
                        // the failure dialog.
                        throw Exception("Server merespons kode ${response.code}: ${response.message}")
                    }

                    // Verifikasi Content-Type (mencegah ketidakcocokan file HTML menjadi file APK)
                    val contentType = response.header("Content-Type")?.lowercase() ?: ""
                    // A 200 response can still carry an HTML or JSON page, so those types are
                    // rejected before any bytes are written. Other types, or a missing header
                    // (read as empty), pass on to file validation.
                    if (contentType.contains("text/html") || contentType.contains("application/json")) {
                        throw Exception("Server tidak mengembalikan file APK (Content-Type: $contentType). Pastikan server sudah diperbarui.")
                    }

                    val body = response.body ?: throw Exception("Respons server kosong")
                    // Every progress calculation below checks totalBytes > 0 first, because -1
                    // means the length is unknown.
                    val totalBytes = body.contentLength() // Bernilai -1 jika ukuran tidak diketahui
                    
                    body.byteStream().use { inputStream ->
                        FileOutputStream(destFile).use { outputStream ->
                            val buffer = ByteArray(16 * 1024) // Buffer 16KB
                            var bytesCopied = 0L
                            var bytesRead: Int
                            var lastUiUpdateTime = 0L

                            // Reads up to 16 KB per pass and writes exactly bytesRead bytes,
                            // because the last read can be shorter than the buffer.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                bytesCopied += bytesRead

                                // Update UI setiap 80ms atau saat unduhan selesai agar UI tetap ringan (smooth)
                                val now = System.currentTimeMillis()
                                // Throttles UI updates to one per 80 ms, plus one when the known
                                // total is reached so the bar ends at 100%. Because
                                // lastUiUpdateTime starts at 0, the first chunk always updates.
                                if (now - lastUiUpdateTime >= 80 || (totalBytes > 0 && bytesCopied >= totalBytes)) {
                                    // For example, 5,242,880 of 20,971,520 bytes gives 524,288,000
                                    // / 20,971,520 = 25. A value of -1 marks an unknown total.
                                    val percent = if (totalBytes > 0) {
                                        ((bytesCopied * 100) / totalBytes).toInt().coerceIn(0, 100)
                                    } else -1
                                    
                                    val copiedMb = bytesCopied / (1024f * 1024f)
                                    val totalMb = if (totalBytes > 0) totalBytes / (1024f * 1024f) else 0f
                                    
                                    // The IO loop suspends here until the main thread has applied
                                    // the update. A cancelled job throws at this call.
                                    withContext(Dispatchers.Main) {
                                        if (percent >= 0) {
                                            progressBar.isIndeterminate = false
                                            progressBar.progress = percent
                                            // A known size shows, e.g., 'Mengunduh: 5.0 MB / 20.0
                                            // MB (25%)'.
                                            progressText.text = String.format(
                                                "Mengunduh: %.1f MB / %.1f MB (%d%%)",
                                                copiedMb, totalMb, percent
                                            )
                                        } else {
                                            // An unknown size spins the bar and shows only the
                                            // megabytes downloaded so far.
                                            progressBar.isIndeterminate = true
                                            progressText.text = String.format(
                                                "Mengunduh: %.1f MB",
                                                copiedMb
                                            )
                                        }
                                    }
                                    lastUiUpdateTime = now
                                }
                            }
                            outputStream.flush()
                        }
                    }

                    // 3. Validasi File Hasil Unduhan (Memverifikasi kecocokan file APK)
                    val (valid, error) = validateDownloadedApk(activity, destFile)
                    // Runs after both streams are closed, because validation reads the finished
                    // file from disk.
                    if (valid) {
                        withContext(Dispatchers.Main) {
                            try { progressDialog.dismiss() } catch (_: Exception) {}
                            // Runs on the main thread because triggerInstall may show dialogs and
                            // toasts. The version code lets a staged install be recognized later
                            // as already done.
                            triggerInstall(activity, destFile, info.latest_version_code, downloadUrl)
                        }
                    } else {
                        // File hasil unduhan rusak atau tidak valid
                        try { destFile.delete() } catch (_: Exception) {}
                        // Throwing sends an invalid file into the same catch as network errors, so
                        // the user gets the browser fallback dialog.
                        throw Exception(error ?: "File APK tidak valid atau rusak.")
                    }
                }
            } catch (e: Exception) {
                try {
                    // Any failure, including cancellation, removes the partial or rejected file.
                    if (destFile.exists()) destFile.delete()
                } catch (_: Exception) {}

                withContext(Dispatchers.Main) {
                    try { progressDialog.dismiss() } catch (_: Exception) {}
                    // A user cancel or a closing activity ends quietly; only real failures get a
                    // dialog.
                    if (e is CancellationException || activity.isFinishing || activity.isDestroyed) {
                        return@withContext
                    }
                    MaterialAlertDialogBuilder(activity)
                        .setTitle("Gagal Mengunduh Pembaruan")
                        .setMessage(
                            "Terjadi kendala saat mengunduh:\n${e.message}\n\n" +
                            "Silakan coba unduh langsung melalui browser."
                        )
                        .setPositiveButton("Buka di Browser") { _, _ ->
                            openInBrowser(activity, downloadUrl)
                        }
                        .setNegativeButton("Tutup", null)
                        .show()
                }
            }
        }
    }

    /** Max time to wait for "Install unknown apps" after the user taps Open Settings. */
    private const val PENDING_INSTALL_TTL_MS = 2 * 60 * 60 * 1000L

    /**
     * Standard MIME type for Android packages, set on the VIEW install intent.
     */
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /**
     * Files under 500,000 bytes are rejected before any parsing, and a short HTML page falls far
     * below this.
     */
    private const val MIN_VALID_APK_BYTES = 500_000L

    /**
     * Memicu panggilan Intent Android internal untuk memasang paket APK lokal.
     *
     * Alur yang benar (menghindari "APK korup"):
     * 1) Android 8+ tanpa izin "Install Unknown Apps" — simpan APK, arahkan ke Pengaturan.
     * 2) Tes izin aktif, kontinu (onResume) via [resumePendingInstallIfAllowed].
     * 3) Validasi berkas APK sebelum pemasangan (package name, versi, header ZIP).
     * 4) Berikan grant URI eksplisit ke semua pemasang yang cocok.
     */
    fun triggerInstall(
        context: Context,
        apkFile: File,
        targetVersionCode: Int = 0,
        fallbackDownloadUrl: String? = null
    ) {
        // Public entry point that checks everything again, so any caller's file is validated. An
        // exception from the steps below ends in a toast.
        try {
            val (valid, error) = validateDownloadedApk(context, apkFile)
            if (!valid) {
                // An invalid file also clears any staged record and is deleted, so
                // resumePendingInstallIfAllowed will not pick it up.
                AppPreferences(context).clearPendingUpdate()
                runCatching { apkFile.delete() }
                Toast.makeText(
                    context,
                    error ?: "File APK rusak atau tidak cocok.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 the user must allow this app to install unknown apps; older
                // versions skip this branch.
                val canInstall = context.packageManager.canRequestPackageInstalls()
                if (!canInstall) {
                    // Simpan APK tertunda agar pemasangan dapat dilanjutkan setelah izin diberikan
                    val prefs = AppPreferences(context)
                    // Stages the install so resumePendingInstallIfAllowed can continue after
                    // Settings, within the two-hour limit.
                    prefs.pendingUpdateApkPath = apkFile.absolutePath
                    prefs.pendingUpdateVersionCode = targetVersionCode
                    prefs.pendingUpdateSavedAt = System.currentTimeMillis()

                    MaterialAlertDialogBuilder(context)
                        .setTitle("Izin Pemasangan Aplikasi Diperlukan")
                        .setMessage(
                            "dsBilling memerlukan izin untuk memasang pembaruan langsung.\n\n" +
                            "1. Tekan 'Buka Pengaturan'\n" +
                            "2. Aktifkan 'Izinkan dari sumber ini'\n" +
                            "3. Tekan tombol Kembali — pemasangan akan dilanjutkan otomatis."
                        )
                        .setPositiveButton("Buka Pengaturan") { _, _ ->
                            try {
                                // Opens this app's own entry on the unknown-sources settings
                                // screen via a package: URI.
                                val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                                    data = Uri.parse("package:${context.packageName}")
                                    if (context !is Activity) {
                                        // A non-activity context needs the new-task flag to start
                                        // an activity.
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                }
                                context.startActivity(settingsIntent)
                            } catch (_: Exception) {
                                // If the settings screen cannot be opened, the installer is tried
                                // directly with the fallback URL.
                                launchInstallIntent(context, apkFile, fallbackDownloadUrl)
                            }
                        }
                        .setNegativeButton("Batal") { _, _ ->
                            prefs.clearPendingUpdate()
                        }
                        .show()
                    // Returns without installing; only resumePendingInstallIfAllowed continues
                    // from here.
                    return
                }
            }

            // The permission is granted or not needed, so any older staged record is cleared and
            // the installer opens at once.
            AppPreferences(context).clearPendingUpdate()
            launchInstallIntent(context, apkFile, fallbackDownloadUrl)

        } catch (e: Exception) {
            Toast.makeText(context, "Gagal meluncurkan installer: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private fun launchInstallIntent(
        context: Context,
        apkFile: File,
        fallbackDownloadUrl: String? = null
    ) {
        try {
            // The authority is the package name plus '.fileprovider'. getUriForFile throws
            // IllegalArgumentException if no provider with this authority covers the file, and the
            // outer catch turns that into a toast and the browser fallback.
            val authority = context.packageName + ".fileprovider"
            val apkUri = FileProvider.getUriForFile(context, authority, apkFile)

            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, APK_MIME_TYPE)
                // Setting clipData as well as data lets the read-grant flag reach the URI through
                // the clip.
                clipData = ClipData.newRawUri("dsBilling APK", apkUri)
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            // Grants read access to every matching installer before starting it, in addition to
            // the intent flags.
            grantUriPermissionsToResolvers(context, installIntent, apkUri)

            try {
                // ACTION_VIEW is tried first. Both catches retry with ACTION_INSTALL_PACKAGE, and
                // an error from that retry falls to the outer catch.
                context.startActivity(installIntent)
            } catch (_: ActivityNotFoundException) {
                val fallback = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                    data = apkUri
                    clipData = ClipData.newRawUri("dsBilling APK", apkUri)
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    // These extras mark the source as not unknown, ask for no result, and name
                    // this app as the installer.
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    putExtra(Intent.EXTRA_RETURN_RESULT, false)
                    putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context.packageName)
                }
                grantUriPermissionsToResolvers(context, fallback, apkUri)
                context.startActivity(fallback)
            } catch (_: SecurityException) {
                // Builds the same intent as the ActivityNotFoundException branch, used when the
                // VIEW intent is refused with a SecurityException.
                val fallback2 = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                    data = apkUri
                    clipData = ClipData.newRawUri("dsBilling APK", apkUri)
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    putExtra(Intent.EXTRA_RETURN_RESULT, false)
                    putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context.packageName)
                }
                grantUriPermissionsToResolvers(context, fallback2, apkUri)
                context.startActivity(fallback2)
            }
        } catch (e: Exception) {
            // Shows the error and, if a URL is known, opens it in the browser so the user can
            // still get the APK.
            Toast.makeText(context, "Gagal membuka installer APK: ${e.message}", Toast.LENGTH_LONG).show()
            if (!fallbackDownloadUrl.isNullOrBlank()) {
                openInBrowser(context, fallbackDownloadUrl)
            }
        }
    }

    private fun grantUriPermissionsToResolvers(context: Context, intent: Intent, apkUri: Uri) {
        try {
            // Lists the activities that would handle the intent, using the flags-object overload
            // from Android 13 and the int overload before it.
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            }
            for (resolveInfo in resolveInfos) {
                // Skips entries without activityInfo; each package found gets read access to the
                // APK URI.
                val packageName = resolveInfo.activityInfo?.packageName ?: continue
                context.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } catch (_: Exception) {
            // grantUriPermission on intent is secondary; startActivity grant flags still apply.
        }
    }

    /**
     * Validates a staged APK before handing it to PackageInstaller.
     * Catches truncated / renamed HTML downloads, wrong package, or version downgrade attempts.
     */
    private fun validateDownloadedApk(context: Context, apkFile: File): Pair<Boolean, String?> {
        // Checks run from cheapest to costliest and stop at the first failure, returning false and
        // a user-facing message; success returns true and null. A missing file reports length 0.
        if (!apkFile.exists() || apkFile.length() < MIN_VALID_APK_BYTES) {
            return false to "File APK terlalu kecil atau tidak lengkap (${apkFile.length()} bytes)."
        }

        val sig = ByteArray(4)
        // Reads the first four bytes. An unreadable file counts as -1 bytes read and fails the
        // check below.
        val read = try {
            FileInputStream(apkFile).use { it.read(sig) }
        } catch (_: Exception) {
            -1
        }
        // This is the ZIP header check, so an HTML page saved under an .apk name fails here.
        if (read < 4 || sig[0] != 0x50.toByte() || sig[1] != 0x4B.toByte() ||
            sig[2] != 0x03.toByte() || sig[3] != 0x04.toByte()
        ) {
            return false to "File unduhan bukan paket APK yang valid (header korup atau halaman HTML)."
        }

        // Parses the archive's manifest. A null result or an exception, as with a truncated
        // archive, is reported as unreadable.
        val apkInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageArchiveInfo(
                    apkFile.absolutePath,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
            }
        } catch (_: Exception) {
            null
        } ?: return false to "Manifest APK tidak dapat dibaca. Unduhan kemungkinan terpotong."

        // Only an APK with this app's own package name is accepted.
        if (apkInfo.packageName != context.packageName) {
            return false to "Paket APK tidak cocok (${apkInfo.packageName} != ${context.packageName})."
        }

        // Reads the version code as a long from Android 9 and from the older int field before
        // that.
        val apkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            apkInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            apkInfo.versionCode.toLong()
        }
        val installedVersion = getInstalledVersionCode(context)
        // Equal versions pass and only older ones fail: installed 42 accepts 42 or 43 but rejects
        // 41.
        if (apkVersion < installedVersion) {
            return false to "Versi APK server ($apkVersion) lebih lama dari aplikasi terpasang ($installedVersion)."
        }

        return true to null
    }

    private fun getInstalledVersionCode(context: Context): Int {
        // From Android 9 the long version code is narrowed to Int.
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }
        } catch (_: Exception) {
            // Falls back to 1 if the package lookup fails.
            1
        }
    }

    private fun cleanupOldUpdateApks(dir: File) {
        try {
            // listFiles gives null for a missing or unreadable folder, which skips cleanup. Errors
            // are swallowed so cleanup does not stop a download.
            dir.listFiles()?.forEach { f ->
                if (f.isFile && f.name.startsWith("dsbilling") && f.name.endsWith(".apk")) {
                    f.delete()
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun openInBrowser(context: Context, downloadUrl: String) {
        try {
            // Parses the URL without checking it. The new-task flag allows starting from any
            // context, and a missing browser or bad URI ends in a toast.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            Toast.makeText(context, "Gagal membuka browser: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

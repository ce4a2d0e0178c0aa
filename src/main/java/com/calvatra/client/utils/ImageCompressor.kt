package com.calvatra.client.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Scales a photo down to at most 1280 px on its longer side and encodes it as JPEG. */
object ImageCompressor {

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    suspend fun compressFileToBytes(file: File): ByteArray = withContext(Dispatchers.IO) {
        compress(file.readBytes())
    }

    suspend fun compressUriToBytes(context: Context, uri: Uri): ByteArray = withContext(Dispatchers.IO) {
        val raw = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        compress(raw)
    }

    /** Bytes that do not decode as an image are returned unchanged. */
    private fun compress(raw: ByteArray): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size) ?: return raw
        val longest = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longest > MAX_SIDE) {
            val ratio = MAX_SIDE.toFloat() / longest
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
        } else bitmap
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
        return out.toByteArray()
    }
}

package com.calvatra.client.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Shows [placeholderRes] at once, downloads the image on a background thread and sets it on the
 * main thread, unless the view has been given another URL meanwhile; a failed download leaves the
 * placeholder.
 */
object ImageLoader {
    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    private val executor = Executors.newFixedThreadPool(2)

    fun loadImage(context: Context, url: String, imageView: ImageView, @DrawableRes placeholderRes: Int) {
        imageView.setImageResource(placeholderRes)
        imageView.tag = url
        executor.execute {
            val bitmap = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val bytes = if (response.isSuccessful) response.body?.bytes() else null
                    bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) ContextCompat.getMainExecutor(context).execute { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
        }
    }
}

package com.calvatra.client.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Location fixes from android.location: the best last known fix, a fresh fix with a time limit,
 * and the accuracy and distance figures the work-order screens show.
 */
object LocationHelper {

    /** Fixes less accurate than this many meters get the low-accuracy warning. */
    private const val ACCEPTABLE_ACCURACY_METERS = 50f

    private fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The most accurate last known fix of the enabled providers, or null without permission or fix. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context): Location? {
        val fine = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!fine && !coarse) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        var best: Location? = null
        try {
            for (provider in manager.getProviders(true)) {
                if (provider == LocationManager.GPS_PROVIDER && !fine) continue
                val loc = try { manager.getLastKnownLocation(provider) } catch (_: SecurityException) { null }
                if (loc != null && (best == null || loc.accuracy < best.accuracy)) best = loc
            }
        } catch (_: SecurityException) {
        }
        return best
    }

    /**
     * Asks the enabled providers for one new fix and calls [callback] once on the main thread:
     * with the first fix, or after [timeoutMs] with the last known fix (null when there is none).
     */
    @SuppressLint("MissingPermission")
    fun requestFreshLocation(context: Context, timeoutMs: Long, callback: (Location?) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val fine = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (manager == null || (!fine && !coarse)) {
            handler.post { callback(null) }
            return
        }
        var done = false
        lateinit var listener: LocationListener
        fun finish(loc: Location?) {
            if (done) return
            done = true
            try { manager.removeUpdates(listener) } catch (_: Exception) {}
            callback(loc)
        }
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location) = finish(location)
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        try {
            for (provider in manager.getProviders(true)) {
                if (provider == LocationManager.GPS_PROVIDER && !fine) continue
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            }
        } catch (_: SecurityException) {
        }
        handler.postDelayed({ finish(getLastKnownLocation(context)) }, timeoutMs)
    }

    fun getAccuracyDescription(accuracy: Float): String = when {
        accuracy <= 10f -> "Akurasi Sangat Baik (±${Math.round(accuracy)}m)"
        accuracy <= 20f -> "Akurasi Baik (±${Math.round(accuracy)}m)"
        accuracy <= ACCEPTABLE_ACCURACY_METERS -> "Akurasi Cukup (±${Math.round(accuracy)}m)"
        else -> "Akurasi Rendah (±${Math.round(accuracy)}m)"
    }

    fun isAccuracyAcceptable(accuracy: Float): Boolean = accuracy <= ACCEPTABLE_ACCURACY_METERS

    /** Meters between the two points, or null when the target has no coordinates. */
    fun calculateDistanceMeters(lat: Double, lng: Double, targetLat: Double?, targetLng: Double?): Float? {
        if (targetLat == null || targetLng == null) return null
        val result = FloatArray(1)
        Location.distanceBetween(lat, lng, targetLat, targetLng, result)
        return result[0]
    }
}

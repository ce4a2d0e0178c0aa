/*
 * Starts a work order and sends the device's last known location, or nulls when none is known,
 * then reports the outcome with a toast.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.network.startWorkOrder
import com.calvatra.client.utils.LocationHelper

suspend fun WorkOrderDetailActivity.startWorkOrder(woId: Long, onSuccess: (() -> Unit)?) {
        val location = LocationHelper.getLastKnownLocation(this)
        val lat = location?.latitude
        val lng = location?.longitude
        val acc = location?.accuracy

        val result = api.startWorkOrder(woId, lat, lng, acc)
        if (result.isSuccess) {
            Toast.makeText(this, "Pengerjaan SPK #$woId dimulai!", Toast.LENGTH_SHORT).show()
            // On success the details are reloaded before the optional callback runs, and a null
            // callback is skipped.
            loadWorkOrderDetail()
            onSuccess?.invoke()
        } else {
            Toast.makeText(this, "Gagal memulai: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
        }
    }

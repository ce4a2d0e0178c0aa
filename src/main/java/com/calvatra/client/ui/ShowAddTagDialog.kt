/*
 * Adds the given tag to the activity's device in a lifecycle-bound coroutine. Both outcomes hide
 * the progress bar; success shows a short snackbar naming the tag and reloads the device detail.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

internal fun __DeviceDetailActivity_showAddTagDialog(activity: DeviceDetailActivity, rawTag: String) {
    activity.lifecycleScope.launch {
                // The tag is sent exactly as passed in, with no trimming or checks here.
                activity.nbiService.addTag(activity.deviceId, rawTag).onSuccess {
                    activity.binding.progressBarDetail.visibility = View.GONE
                    activity.showFeedbackSnackbar("Tag '$rawTag' berhasil ditambahkan!", R.color.genie_blue, Snackbar.LENGTH_SHORT)
                    activity.loadDeviceDetail()
                }.onFailure {
                    activity.binding.progressBarDetail.visibility = View.GONE
                    Toast.makeText(activity, "Gagal: ${it.localizedMessage}", Toast.LENGTH_LONG).show()
                }
    }
}

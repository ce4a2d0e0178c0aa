/*
 * Removes one tag from the activity's device in a lifecycle-bound coroutine. Both outcomes hide
 * the progress bar; success shows a short snackbar and reloads the device detail.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

internal fun __DeviceDetailActivity_confirmRemoveTag(activity: DeviceDetailActivity, tag: String) {
    activity.lifecycleScope.launch {
                activity.nbiService.removeTag(activity.deviceId, tag).onSuccess {
                    activity.binding.progressBarDetail.visibility = View.GONE
                    activity.showFeedbackSnackbar("Tag '$tag' dihapus", R.color.genie_dark, Snackbar.LENGTH_SHORT)
                    activity.loadDeviceDetail()
                }.onFailure {
                    activity.binding.progressBarDetail.visibility = View.GONE
                    // Failures show a toast instead of the feedback snackbar used on success.
                    Toast.makeText(activity, "Gagal: ${it.localizedMessage}", Toast.LENGTH_LONG).show()
                }
    }
}

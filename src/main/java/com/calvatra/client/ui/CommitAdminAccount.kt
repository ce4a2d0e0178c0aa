/*
 * Sends new admin credentials for the activity's device from a lifecycle-bound coroutine. Whatever
 * the outcome, it then hides the progress bar and re-enables the save button. On success it stores
 * the credentials in the cached detail and reloads the device tasks.
 */
package com.calvatra.client.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import kotlinx.coroutines.launch

fun __DeviceDetailActivity_commitAdminAccount(activity: DeviceDetailActivity, newUser: String, newPass: String) {
    activity.lifecycleScope.launch {
        val mAcs = activity.currentDetail?.manufacturer ?: ""
        val result = activity.nbiService.setAdminAccount(activity.deviceId, newUser, newPass, mAcs)
        activity.binding.progressBarDetail.visibility = View.GONE
        activity.binding.btnSaveAdminAccount.isEnabled = true
        if (result.isSuccess) {
            activity.showFeedbackSnackbar(result.getOrThrow(), R.color.genie_blue)
            activity.currentDetail?.adminUser = newUser
            activity.currentDetail?.adminPassword = newPass
            activity.loadDeviceTasks()
        }
        // Reached only on failure, so each result shows exactly one snackbar.
        result.exceptionOrNull()?.let { activity.showFeedbackSnackbar("Gagal: ${it.localizedMessage}", R.color.status_offline) }
    }
}

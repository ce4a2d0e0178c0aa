/*
 * Asks the NBI service to enable or disable the active WLAN and updates the screen to match. On
 * success it patches the cached WLAN entry, rebuilds the selector and reloads tasks. On failure it
 * flips the switch back and reports the error.
 */
package com.calvatra.client.ui

import android.view.View
import com.calvatra.client.R

suspend fun DeviceDetailActivity.toggleWlanStatus(isChecked: Boolean, activeSsid: String?) {
    val result = nbiService.setWlanEnable(deviceId, activeWlanIndex, isChecked, activeSsid)
    binding.progressBarDetail.visibility = View.GONE
    result.onSuccess { msg ->
        showFeedbackSnackbar(msg, R.color.genie_blue)
        currentDetail?.wlanList?.find { it.index == activeWlanIndex }?.let { wlan ->
            wlan.isEnabled = isChecked
            // An empty SSID is filled from activeSsid only when enabling, and the form field is
            // updated to match.
            if (isChecked && !activeSsid.isNullOrBlank() && wlan.ssid.isBlank()) {
                wlan.ssid = activeSsid
                binding.etSsid.setText(activeSsid)
            }
        }
        // The selector is rebuilt from the patched list before tasks reload, so it reflects the
        // new enabled state.
        currentDetail?.wlanList?.let { setupWlanSelector(it) }
        loadDeviceTasks()
    }.onFailure { err ->
        // Revert back in case of failure, without the listener sending it again.
        fillingWlanForm = true
        binding.switchWlanEnable.isChecked = !isChecked
        fillingWlanForm = false
        showFeedbackSnackbar("Gagal: ${err.localizedMessage}", R.color.status_offline)
    }
}

/*
 * Deletes a device through a billing API service built from the saved URL and token, in a
 * coroutine bound to the activity's lifecycle. The progress bar is hidden once the call returns.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.network.DsBillingApiService
import kotlinx.coroutines.launch
import com.calvatra.client.data.network.deleteAcsDevice

internal fun __DeviceDetailActivity_confirmDeleteThisDevice(activity: DeviceDetailActivity, targetId: String) {
    activity.lifecycleScope.launch {
                    val service = DsBillingApiService(activity.prefs.dsBillingUrl, activity.prefs.dsBillingToken)
                    val result = service.deleteAcsDevice(targetId)
                    activity.binding.progressBarDetail.visibility = View.GONE
                    if (result.isSuccess) {
                        Toast.makeText(activity, "✅ ${result.getOrThrow()}", Toast.LENGTH_SHORT).show()
                        // The screen closes only after a successful delete; a failure leaves it
                        // open and shows a long toast with the error.
                        activity.finish()
                    }
                    result.exceptionOrNull()?.let { Toast.makeText(activity, "❌ Gagal: ${it.localizedMessage}", Toast.LENGTH_LONG).show() }
                }
}

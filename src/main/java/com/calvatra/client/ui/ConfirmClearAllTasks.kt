package com.calvatra.client.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

fun __DeviceDetailActivity_confirmClearAllTasks(activity: DeviceDetailActivity) {
    activity.lifecycleScope.launch {
        // Tasks are deleted one at a time in list order. An empty list goes straight to the
        // snackbar and reload.
        for (task in activity.currentTasks) { activity.nbiService.deleteTask(task.id) }
        activity.binding.progressBarDetail.visibility = View.GONE
        activity.showFeedbackSnackbar("Antrean tugas berhasil dibersihkan!", R.color.status_online, Snackbar.LENGTH_SHORT)
        activity.loadDeviceTasks()
    }
}

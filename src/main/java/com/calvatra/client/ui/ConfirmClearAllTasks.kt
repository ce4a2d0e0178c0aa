package com.calvatra.client.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

fun __DeviceDetailActivity_confirmClearAllTasks(activity: DeviceDetailActivity) {
    activity.lifecycleScope.launch {
        // Tasks are deleted one at a time in list order. An empty list goes straight to the
        // snackbar and reload; a failed deletion is counted and the rest are still tried.
        var failed = 0
        for (task in activity.currentTasks) { if (activity.nbiService.deleteTask(task.id).isFailure) failed++ }
        activity.binding.progressBarDetail.visibility = View.GONE
        if (failed > 0) activity.showFeedbackSnackbar("Gagal menghapus $failed tugas dari antrean.", R.color.status_offline)
        else activity.showFeedbackSnackbar("Antrean tugas berhasil dibersihkan!", R.color.status_online, Snackbar.LENGTH_SHORT)
        activity.loadDeviceTasks()
    }
}

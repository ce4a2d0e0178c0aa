/*
 * Writes a latency value into a text view and colours it by threshold.
 */
package com.calvatra.client.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvatra.client.R

internal suspend fun SpeedtestActivity.showLatency(ms: Long?, targetTextView: TextView) {
    // Null, zero or negative values show "--" in the secondary colour.
    if (ms != null && ms > 0) {
        targetTextView.text = "$ms ms"
        
        // The bounds are inclusive: 50 ms is green, 51 to 100 ms is orange, and 101 ms is red.
        val colorResId = when {
            ms <= 50 -> R.color.wifiman_green
            ms <= 100 -> R.color.wifiman_orange
            else -> R.color.wifiman_red
        }
        targetTextView.setTextColor(ContextCompat.getColor(this@showLatency, colorResId))
    } else {
        targetTextView.text = "--"
        targetTextView.setTextColor(ContextCompat.getColor(this@showLatency, R.color.wifiman_text_secondary))
    }
}

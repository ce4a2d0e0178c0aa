/*
 * Draws a live speed history as a smoothed line with a gradient fill beneath it. Callers call
 * resetGraph to start a run, which picks purple for upload or cyan for download, then feed samples
 * through addSpeedPoint. Each change posts an invalidate, and onDraw rebuilds both paths from the
 * shared points list and maxSpeed.
 */
package com.calvatra.client.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class SpeedWaveGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels converted to pixels, so the line looks equally thick on
        // any screen density.
        strokeWidth = 3f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val linePath = Path()
    private val fillPath = Path()

    private val points = mutableListOf<Float>()
    private var maxSpeed = 20f
    private var isUpload = false

    private val cyanColor = Color.parseColor("#54B9E8")
    private val purpleColor = Color.parseColor("#B779E5")

    init {
        updateTheme()
    }

    fun resetGraph(upload: Boolean) {
        isUpload = upload
        points.clear()
        maxSpeed = 20f
        updateTheme()
        // postInvalidate can be called from a background thread, unlike invalidate.
        postInvalidate()
    }

    private fun updateTheme() {
        val glowColor = if (isUpload) purpleColor else cyanColor
        strokePaint.color = glowColor
    }

    fun addSpeedPoint(speed: Float) {
        points.add(speed)
        // Dropping the oldest sample keeps a sliding window, and since x comes from the index, the
        // curve shifts left.
        if (points.size > 60) { // Keep up to 60 points history drawn
            points.removeAt(0)
        }
        // Adds 15% headroom, so a sample of 40 raises maxSpeed to 46. The scale never shrinks
        // until resetGraph.
        maxSpeed = max(maxSpeed, speed * 1.15f)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0 || points.isEmpty()) return

        linePath.reset()
        fillPath.reset()

        val glowColor = if (isUpload) purpleColor else cyanColor
        strokePaint.color = glowColor

        // Apply gradient fill under the curve
        val gradientFillStart = Color.argb(110, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor))
        val gradientFillEnd = Color.argb(0, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor))

        // The gradient runs over the full view height, from alpha 110 at the top to transparent at
        // the bottom.
        fillPaint.shader = LinearGradient(0f, 0f, 0f, h, gradientFillStart, gradientFillEnd, Shader.TileMode.CLAMP)

        val displayCount = points.size
        // With a single point, x is index 0 times step, so it sits at the left edge.
        val step = if (displayCount > 1) w / (displayCount - 1) else w

        val coords = points.mapIndexed { index, speed ->
            val x = index * step
            val ratio = (speed / maxSpeed).coerceIn(0f, 1f)
            // Map speed linearly to pixels height, with margins
            val y = h - (ratio * (h * 0.85f)) - (h * 0.05f)
            Pair(x, y)
        }

        linePath.moveTo(coords[0].first, coords[0].second)
        fillPath.moveTo(0f, h)
        fillPath.lineTo(coords[0].first, coords[0].second)

        // Draw Cubic Bezier wave
        for (i in 0 until coords.size - 1) {
            val p1 = coords[i]
            val p2 = coords[i + 1]

            // Both control points sit at the horizontal midpoint at each end's own height, giving
            // flat tangents at samples, so no segment overshoots its endpoints.
            val controlX1 = (p1.first + p2.first) / 2
            val controlX2 = (p1.first + p2.first) / 2

            linePath.cubicTo(controlX1, p1.second, controlX2, p2.second, p2.first, p2.second)
            fillPath.cubicTo(controlX1, p1.second, controlX2, p2.second, p2.first, p2.second)
        }

        val lastCoord = coords.last()
        // Dropping to the bottom edge and back to the origin closes the area under the curve for
        // filling.
        fillPath.lineTo(lastCoord.first, h)
        fillPath.lineTo(0f, h)
        fillPath.close()

        // Draw fill
        canvas.drawPath(fillPath, fillPaint)

        // Draw wave line
        canvas.drawPath(linePath, strokePaint)
    }
}

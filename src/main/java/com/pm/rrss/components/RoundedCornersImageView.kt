/*
 * Clips each draw to a rectangle with rounded corners, sized to the view on every draw.
 */
package com.pm.rrss.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that clips its content to a rectangle with rounded corners.
 */
class RoundedCornersImageView(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * 12 dp in pixels, e.g. 24 px at density 2.0.
     */
    private val radius = 12f * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Reset first, or each draw would add another shape to the same path.
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Clipping must come before super.onDraw so the image itself is drawn inside the curve.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}

/*
 * Clips an image view's drawing to a rounded rectangle. The two subclasses only fix the radius,
 * and the clip is rebuilt on every draw from the view's current size.
 */
package com.zenrilix.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose corners are rounded by radiusDp. */
open class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val radiusDp: Float = 20f
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * The path and rectangle are reused on each draw, so onDraw allocates nothing.
     */
    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The radius in pixels is half the dp value: radiusDp 20 at density 3 gives 20 × 3 / 2 =
        // 30 px.
        val radius = radiusDp * resources.displayMetrics.density / 2
        // The rectangle spans the whole view, padding included.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The saved count lets restoreToCount lift the clip once the image is drawn, so later
        // drawing on the canvas is not clipped.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

/** An image view with corners of radius 20 (px of the design, at half size in dp). */
class Rounded20ImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr, 20f)

/** An image view with corners of radius 50, round for a square avatar. */
class Rounded50ImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr, 50f)

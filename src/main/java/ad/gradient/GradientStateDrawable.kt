/*
 * Turns a shared GradientState into pixels. Each draw rebuilds the shader, color, alpha and filter
 * from the state's current values, so changes made to the state after this drawable exists show on
 * the next draw. draw chooses between a gradient shader and a flat color, scales the alpha, picks
 * a filter, and then hands the bounds to drawShape. The drawable's own alpha and color filter live
 * in its fields, apart from the state, which getConstantState shares.
 */
package ad.gradient

import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Draws a [GradientState]: its colors as a linear (along the orientation), radial or sweep
 * gradient, or its solid color; a rectangle with the state's corner radii, or an oval. Without a
 * color filter of its own, it tints with the state's tint list and blend mode.
 */
class GradientStateDrawable(private val state: GradientState) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var paintAlpha = 255
    private var colorFilter: ColorFilter? = null

    override fun draw(canvas: Canvas) {
        val r = RectF(bounds)
        // Null entries become 0, which is fully transparent. A null colorStates gives a null
        // array.
        val colors = state.colorStates?.map { it?.defaultColor ?: 0 }?.toIntArray()
        if (colors != null && colors.size >= 2) {
            fillPaint.shader = shader(r, colors)
            // When a shader is set, the paint's RGB is ignored but its alpha still scales the
            // shader, so opaque black keeps the gradient at full strength before the alpha scaling
            // below.
            fillPaint.color = Color.BLACK
        } else {
            fillPaint.shader = null
            // One color paints flat. No colors, or an empty array, fall back to the solid color's
            // default and then to 0, which is transparent.
            fillPaint.color = colors?.firstOrNull() ?: state.solidColor?.defaultColor ?: 0
        }
        // Combines the color's alpha with the drawable's. With both at 128, 128 × 128 / 255 gives
        // 64 after integer division; with paintAlpha at 255 nothing changes.
        fillPaint.alpha = fillPaint.alpha * paintAlpha / 255
        val tint = state.tintList
        // Set on every draw because fillPaint is reused, so a filter from an earlier draw never
        // lingers. With no filter and no tint, the result is null.
        fillPaint.colorFilter = colorFilter ?: tint?.getColorForState(getState(), tint.defaultColor)?.let { color ->
            // blendMode is null below API level 29, where SRC_IN, its default, is used instead.
            state.blendMode?.let { BlendModeColorFilter(color, it) }
                ?: PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        drawShape(canvas, r, fillPaint)
    }

    private fun shader(r: RectF, colors: IntArray): Shader {
        // Stops apply only when there is one for each color; otherwise null spaces the colors
        // evenly.
        val stops = state.stops?.takeIf { it.size == colors.size }
        return when (state.gradientType) {
            // The radius is a ratio of the shorter side and is at least 1, because RadialGradient
            // rejects a radius of 0 or less. For example, 20×10 bounds with ratio 0.5 give a
            // radius of 5.
            GradientDrawable.RADIAL_GRADIENT -> RadialGradient(
                r.left + r.width() * state.centerXRatio, r.top + r.height() * state.centerYRatio,
                maxOf(state.radiusRatio * minOf(r.width(), r.height()), 1f), colors, stops, Shader.TileMode.CLAMP
            )
            GradientDrawable.SWEEP_GRADIENT -> SweepGradient(
                r.left + r.width() * state.centerXRatio, r.top + r.height() * state.centerYRatio, colors, stops
            )
            else -> {
                // Linear is also the fallback for any type other than radial or sweep. The
                // horizontal and vertical cases keep the other coordinate fixed, since the
                // gradient doesn't vary across its axis.
                val (x0, y0, x1, y1) = when (state.orientation) {
                    GradientDrawable.Orientation.TOP_BOTTOM -> floatArrayOf(r.left, r.top, r.left, r.bottom)
                    GradientDrawable.Orientation.TR_BL -> floatArrayOf(r.right, r.top, r.left, r.bottom)
                    GradientDrawable.Orientation.RIGHT_LEFT -> floatArrayOf(r.right, r.top, r.left, r.top)
                    GradientDrawable.Orientation.BR_TL -> floatArrayOf(r.right, r.bottom, r.left, r.top)
                    GradientDrawable.Orientation.BOTTOM_TOP -> floatArrayOf(r.left, r.bottom, r.left, r.top)
                    GradientDrawable.Orientation.BL_TR -> floatArrayOf(r.left, r.bottom, r.right, r.top)
                    GradientDrawable.Orientation.LEFT_RIGHT -> floatArrayOf(r.left, r.top, r.right, r.top)
                    GradientDrawable.Orientation.TL_BR -> floatArrayOf(r.left, r.top, r.right, r.bottom)
                }
                // CLAMP repeats the end colors beyond the two endpoints.
                LinearGradient(x0, y0, x1, y1, colors, stops, Shader.TileMode.CLAMP)
            }
        }
    }

    private fun drawShape(canvas: Canvas, r: RectF, paint: Paint) {
        val radii = state.cornerRadii
        // An oval ignores any radii, a radii array goes through a path, and otherwise one uniform
        // radius is used, where 0 gives square corners.
        when {
            state.gradientShape == GradientDrawable.OVAL -> canvas.drawOval(r, paint)
            // The array holds x and y radius pairs for each corner, clockwise from the top left.
            radii != null -> canvas.drawPath(Path().apply { addRoundRect(r, radii, Path.Direction.CW) }, paint)
            else -> canvas.drawRoundRect(r, state.cornerRadius, state.cornerRadius, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Stored rather than applied, so each draw multiplies the freshly set color's alpha by it.
        paintAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha() = paintAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Null clears it, which lets the state's tint apply again.
        this.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getPadding(padding: Rect): Boolean {
        // Without state padding, the answer is Drawable's default.
        val statePadding = state.padding ?: return super.getPadding(padding)
        padding.set(statePadding)
        return true
    }

    /**
     * Any alpha below 255 makes even an opaque state TRANSLUCENT.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() =
        if (state.isOpaque && paintAlpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT

    /**
     * The state itself, not a copy, so every drawable built from it sees the same values.
     */
    override fun getConstantState() = state
}

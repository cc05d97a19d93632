/*
 * Keeps the shareable settings of a gradient drawable, from colors and stops to corners, padding,
 * stroke and center ratios, and hands them to a new GradientStateDrawable on request. The main
 * constructor turns raw colors into color lists and derives the opacity flags, while the copy
 * constructor duplicates another state. After changing colors, angle or corner radii, call
 * updateOpaqueState again, since the plain property setters don't refresh those flags.
 */
package ad.gradient

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build

class GradientState(
    val orientation: GradientOrientation,
    colors: IntArray?
) : Drawable.ConstantState() {
    var changingConfigs = 0
    var flags = 0
    var colorStates: Array<ColorStateList?>? = null
    var solidColor: ColorStateList? = null
    var tintList: ColorStateList? = null
    var stops: FloatArray? = null
    var colorStopIndex = -1
    var gradientAngle = 0f
    var cornerRadii: FloatArray? = null
    var padding: Rect? = null
    var startIndex = -1
    var endIndex = -1
    var cornerRadius = 3f
    var strokeWidth = 9f
    var gradientType = -1
    var gradientShape = -1
    var useLevel = false
    var centerXRatio = 0.5f
    var centerYRatio = 0.5f
    var radiusRatio = 0.5f
    var padBits = 0
    var isOpaque = false
    var needsAlpha = false

    var fillColor: ColorStateList? = null

    /**
     * Defaults to [BlendMode.SRC_IN] on API level 29 and above, null otherwise.
     */
    var blendMode: BlendMode? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendMode.SRC_IN else null

    init {
        // Each raw ARGB int becomes a single-color ColorStateList, and null colors leave
        // colorStates null.
        colorStates = colors?.let { c -> Array<ColorStateList?>(c.size) { i -> ColorStateList.valueOf(c[i]) } }
        solidColor = null

        updateOpaqueState()
    }

    /**
     * Opacity is only claimed when some colors exist and none has an alpha byte other than 255;
     * for example, 0x80FF0000 has alpha 0x80 = 128 and makes the shape non-opaque. Even with all
     * colors opaque, a positive angle or any corner radii keep isOpaque false. With only
     * solidColor set, the check on colorStates yields null, which counts as no translucent color.
     */
    fun updateOpaqueState() {
        isOpaque = false
        needsAlpha = false
        if (colorStates != null || solidColor != null) {
            val hasTranslucentColor = colorStates?.any { it != null && (it.defaultColor shr 24 and 0xff) != 255 }

            if (hasTranslucentColor != true) {
                needsAlpha = true
                isOpaque = gradientAngle <= 0f && cornerRadii == null
            }
        }
    }

    /**
     * Merges this state's own changing configs with those of the tint, solid and fill color lists,
     * and absent lists add nothing.
     */
    override fun getChangingConfigurations() =
        changingConfigs or
                (tintList?.changingConfigurations ?: 0) or
                (solidColor?.changingConfigurations ?: 0) or
                (fillColor?.changingConfigurations ?: 0)

    override fun newDrawable(): Drawable {
        return GradientStateDrawable(this)
    }

    /**
     * Delegates with null colors, so init first runs on no colors and the fields are then
     * overwritten. Arrays and padding are copied, so edits to them on the copy don't reach the
     * original, while color lists and the blend mode are shared references. The opacity flags are
     * copied as they are rather than recomputed.
     */
    constructor(originalGradientState: GradientState) : this(originalGradientState.orientation, null) {
        changingConfigs = originalGradientState.changingConfigs
        flags = originalGradientState.flags

        colorStates = originalGradientState.colorStates?.clone()
        solidColor = originalGradientState.solidColor
        tintList = originalGradientState.tintList
        stops = originalGradientState.stops?.clone()
        colorStopIndex = originalGradientState.colorStopIndex
        gradientAngle = originalGradientState.gradientAngle
        cornerRadii = originalGradientState.cornerRadii?.clone()
        padding = originalGradientState.padding?.let { Rect(it) }
        startIndex = originalGradientState.startIndex
        endIndex = originalGradientState.endIndex
        cornerRadius = originalGradientState.cornerRadius
        strokeWidth = originalGradientState.strokeWidth
        gradientType = originalGradientState.gradientType
        gradientShape = originalGradientState.gradientShape
        useLevel = originalGradientState.useLevel
        centerXRatio = originalGradientState.centerXRatio
        centerYRatio = originalGradientState.centerYRatio
        radiusRatio = originalGradientState.radiusRatio

        padBits = originalGradientState.padBits
        isOpaque = originalGradientState.isOpaque
        needsAlpha = originalGradientState.needsAlpha

        fillColor = originalGradientState.fillColor
        blendMode = originalGradientState.blendMode
    }
}

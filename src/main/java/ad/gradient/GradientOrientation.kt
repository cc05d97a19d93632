package ad.gradient

import android.graphics.drawable.GradientDrawable

/** The direction of a linear gradient: the framework's eight orientations. */
typealias GradientOrientation = GradientDrawable.Orientation

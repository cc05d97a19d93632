/*
 * Converts stored 1-based values to ordinals: 1 gives 0, 3 gives 2.
 */
package app.ad.listener

object RestrictionModeUtil {
    /** An enum value stored as a 1-based Int, as its 0-based ordinal. */
    fun ordinal(value: Int): Int = value - 1
}

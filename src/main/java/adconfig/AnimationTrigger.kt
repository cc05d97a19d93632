/*
 * Enumerates what can start an ad animation; there is one trigger.
 */
package adconfig

/** What starts an ad animation; AnimationBinding counts only [OnClick] as a click. */
enum class AnimationTrigger {
    OnClick
}

/*
 * Pairs the event tracker with an optional control config, and lists a click as the only click
 * trigger.
 */
package ad.animation

import adconfig.AnimationTrigger
import ads.control.ControlConfig
import controller.EventTracker

class AnimationBinding(
    val animationController: EventTracker,
    val config: ControlConfig?
) {
    companion object {
        val clickTriggers = listOf(AnimationTrigger.OnClick)
    }
}

/*
 * Builds deferred suspend blocks that a caller runs later inside a CoroutineScope: one emits a
 * VisibilityState into the controller's visibility flow, one animates the creative view's
 * appearance, and one applies a state holder to a slot state. Arguments are captured when each
 * factory is called, but the creative view is looked up only when the animation block runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.view.View
import animation.AnimationParams
import com.moloco.sdk.internal.AnimationSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.VisibilityState
import app.ads.render.AdDownloadController
import app.adapter.MultiTypeHolder
import kotlinx.coroutines.CoroutineScope
import motion.applyState
import properties.AnimationProperties
import render.RenderTarget
import slot.SlotState
import state.StateHolder
import tracker.EventTracker
import viewconfig.ViewConfig

/** Emits a new [VisibilityState] built from [visible] and [mraidConfig] into the controller's flow. */
internal fun emitVisibilityState(
    controller: AdDownloadController,
    visible: Boolean,
    mraidConfig: MraidConfig,
): suspend CoroutineScope.() -> Unit = {
    controller.visibilityFlow.emit(VisibilityState(visible, mraidConfig))
}

/** Plays the appear animation on the creative view, if the view is available. */
internal fun animateAppear(
    eventTracker: EventTracker,
    viewConfig: ViewConfig,
    enabled: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val adView: View? = eventTracker.getCreativeView(viewConfig)
    if (adView != null) {
        val target = RenderTarget.Appear
        val params = viewConfig.params
        // The holder's label embeds params.name, so each view config gets its own label.
        val holder = MultiTypeHolder("AdElementAnimator (${params.name})", 22)
        val properties = params.properties
        val settings = AnimationSettings()
        // The settings take both the view config's params and the caller's enabled flag before
        // being wrapped into the animation parameters.
        settings.params = params
        settings.enabled = enabled
        val animation = AnimationParams(holder, AnimationProperties(properties), settings)

        eventTracker.animate(adView, animation, target, viewConfig.immediate)
    }
}

/** Applies [stateHolder] to [slotState] unless [skip] is set. */
internal fun applyStateUnlessSkipped(
    skip: Boolean,
    slotState: SlotState,
    stateHolder: StateHolder,
): suspend CoroutineScope.() -> Unit = {
    if (!skip) {
        // When skip is true the block finishes without touching slotState.
        applyState(stateHolder, slotState)
    }
}

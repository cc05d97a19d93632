/*
 * Both classes look up an ad element's view on the tracker's I/O dispatcher and return quietly if
 * none is found. One then starts the Appear phase with a freshly built animator, and the other
 * removes and cancels the animator the tracker holds under that view's id.
 */
package ad.animation

import adconfig.AnimationPhase
import app.scheduling.AdElement
import attributes.AttributeMap
import binding.ParamsBinding
import controller.EventTracker
import kotlinx.coroutines.withContext
import logging.TaggedLogger

class AdAppearCoroutine(
    val animationController: EventTracker,
    val request: AdElement
) {
    suspend fun invoke() {
        val result = withContext(animationController.dispatcherRegistry.ioDispatcher) {
            request.findView()
        } ?: return
        // Params are read after the lookup, back on the caller's dispatcher, and feed both the
        // attribute map and the binding.
        val params = request.params
        val animator = AdPhaseAnimator(
            TaggedLogger("AdPhaseAnimator", 22),
            AttributeMap(params.attributes),
            ParamsBinding(params)
        )
        animationController.animate(result, animator, AnimationPhase.Appear, true)
    }
}

class AdAnimationCancelCoroutine(
    val animationController: EventTracker,
    val request: AdElement
) {
    suspend fun invoke() {
        val result = withContext(animationController.dispatcherRegistry.ioDispatcher) {
            request.findView()
        } ?: return
        // Stop the animator still running on this view, if any
        animationController.activeAnimators.remove(result.id)?.cancel()
    }
}

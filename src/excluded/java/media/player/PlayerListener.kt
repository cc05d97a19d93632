/*
 * Forwards a handful of player events to a PlayerController and ignores the rest. Playback states,
 * play/pause changes, position jumps and volume changes map one-to-one onto controller calls.
 * Errors from c take one of two routes. Once playback has started they go to
 * controller.reportError. Before that, and only while the controller is not released, they go to
 * the ErrorCallback held in callbackHolder.
 */
package media.player

import callbacks.ErrorCallback
import errors.PlaybackError
import km.c0_2
import km.d0_2
import km.e0_2
import km.f0_2
import km.g0_2
import km.h0_2
import km.r0_2
import km.t0_2
import km.u_2
import km.x0_2
import km.x_2
import km.z_2
import mm.c_2

class PlayerListener(@JvmField val controller: PlayerController) : g0_2 {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only states 3 and 4 trigger a call; any other value, such as 1 or 2, is dropped.
        when (playbackState) {
            3 -> controller.onReady()
            4 -> controller.onEnded()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            controller.onPlaying()
        } else {
            controller.onPaused()
        }
    }

    override fun u(
        oldPosition: h0_2,
        newPosition: h0_2,
        reason: Int
    ) {
        // Only the new position's f is forwarded; the old position and the reason are ignored.
        controller.updatePosition(newPosition.f)
    }

    override fun onVolumeChanged(volume: Float) {
        controller.onVolumeChanged(volume)
    }

    override fun a(value: Int) { /* No-op */ }

    override fun b(value: Int) { /* No-op */ }

    override fun c(throwable: c0_2) {
        // A throwable with a null message still produces an error, with the text "Unknown error".
        val reason = PlaybackError(throwable.message ?: "Unknown error")
        // The started check wins, so the released flag is consulted only before playback starts. A
        // released controller that never started gets no report, and a null callbackHolder also
        // results in no call.
        when {
            controller.isPlaybackStarted -> controller.reportError(reason)
            !controller.isReleased.get() -> controller.callbackHolder?.let { (it.callback as ErrorCallback).onError(reason) }
        }
    }

    override fun e(value: t0_2) { /* No-op */ }

    /**
     * This receives the same c0_2 type as c but reports nothing; only c routes errors.
     */
    override fun f(error: c0_2) { /* No-op */ }

    override fun g(value: x_2) { /* No-op */ }

    override fun h(value: c_2) { /* No-op */ }

    override fun j(value: r0_2) { /* No-op */ }

    override fun m(value: f0_2) { /* No-op */ }

    override fun n(value: u_2, reason: Int) { /* No-op */ }

    override fun onCues(value: MutableList<*>) { /* No-op */ }

    override fun onIsLoadingChanged(isLoading: Boolean) { /* No-op */ }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { /* No-op */ }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) { /* No-op */ }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { /* No-op */ }

    override fun onRenderedFirstFrame() { /* No-op */ }

    override fun onRepeatModeChanged(repeatMode: Int) { /* No-op */ }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { /* No-op */ }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { /* No-op */ }

    override fun onSurfaceSizeChanged(width: Int, height: Int) { /* No-op */ }

    override fun p(value: e0_2) { /* No-op */ }

    override fun q(value: z_2) { /* No-op */ }

    override fun r(value: x0_2) { /* No-op */ }

    override fun s(value: d0_2) { /* No-op */ }
}

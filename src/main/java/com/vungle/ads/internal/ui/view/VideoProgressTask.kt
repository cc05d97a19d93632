package com.vungle.ads.internal.ui.view

import java.lang.ref.WeakReference

class VideoProgressTask(adVideoView: AdVideoView) : Runnable {
    private val adVideoRef: WeakReference<AdVideoView> = WeakReference(adVideoView)

    override fun run() {
        // Held weakly, so a queued task never keeps the view alive; once collected, polling stops.
        val adVideoView = adVideoRef.get() ?: return
        adVideoView.updateProgress()
        // Keep polling once per second while playback is running and not paused
        if (adVideoView.isRunning.get() && adVideoView.mediaPlayer?.isPlaying == true && !adVideoView.isPaused) {
            adVideoView.handler.postDelayed(this, 1000L)
        }
    }
}

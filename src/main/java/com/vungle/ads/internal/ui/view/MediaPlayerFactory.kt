/*
 * Supplies MediaPlayer instances through a singleton usable as a plain function.
 */
package com.vungle.ads.internal.ui.view

import android.media.MediaPlayer

object MediaPlayerFactory : () -> MediaPlayer {

    /**
     * Each call builds a new player in its idle state.
     */
    override fun invoke(): MediaPlayer = MediaPlayer()
}

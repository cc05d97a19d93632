package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Vungle SDK's AdVideoView, with only the members VideoProgressTask reads. It
 * keeps the handler it is given and counts the calls of updateProgress().
 */
public class AdVideoView {
    public final AtomicBoolean isRunning = new AtomicBoolean();
    public MediaPlayer mediaPlayer;
    public boolean isPaused;
    public final Handler handler;
    public int progressUpdates;

    public AdVideoView(Handler handler) {
        this.handler = handler;
    }

    public void updateProgress() {
        progressUpdates++;
    }
}

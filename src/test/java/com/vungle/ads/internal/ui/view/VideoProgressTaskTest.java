/*
 * Checks how VideoProgressTask polls on the main looper. Each run records one progress update on
 * the AdVideoView. While a player reports that it is playing and the view is not paused, the next
 * run follows one second later. The looper clock only moves when the test advances it, so the test
 * controls every tick.
 */
package com.vungle.ads.internal.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoProgressTaskTest {

    private static void oneSecond() {
        // idleFor moves the main looper clock forward and runs every task that falls due, so each
        // call lets at most one one-second tick fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pollsEachSecondOnlyWhileTheVideoPlays() {
        AdVideoView view = new AdVideoView(new Handler(Looper.getMainLooper()));
        // Making isPlaying always answer true keeps the polling going without real media.
        view.mediaPlayer = new MediaPlayer() {
            @Override
            public boolean isPlaying() {
                return true;
            }
        };
        view.isRunning.set(true);

        new VideoProgressTask(view).run();
        assertEquals(1, view.progressUpdates);
        oneSecond();
        assertEquals(2, view.progressUpdates);

        // After pausing, the tick that was already due still fires once, bringing the count to 3,
        // and no further tick follows, so the second idle second adds nothing.
        view.isPaused = true;
        oneSecond();
        oneSecond();
        assertEquals(3, view.progressUpdates);
    }

    @Test
    public void updatesOnceWithoutAPlayer() {
        AdVideoView view = new AdVideoView(new Handler(Looper.getMainLooper()));
        view.isRunning.set(true);
        new VideoProgressTask(view).run();
        oneSecond();
        // Without a mediaPlayer the first run still records an update, but nothing follows it a
        // second later.
        assertEquals(1, view.progressUpdates);
    }

    @Test
    public void mediaPlayerFactoryMakesAFreshPlayerEachCall() {
        // Two invocations must give two distinct MediaPlayer objects, never a shared one.
        assertNotSame(MediaPlayerFactory.INSTANCE.invoke(), MediaPlayerFactory.INSTANCE.invoke());
    }
}

/**
 * Stand-in for com.vungle.ads.internal.ui.view.d_2, an obfuscated view class of the Vungle SDK; not
 * the real SDK. It only keeps the arguments of the last call made with an instance as target.
 */
package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;

public class d_2 {
    /** Arguments of the last call to {@link #b} with this instance as target, the target first. */
    public Object[] lastB;

    public static void b(d_2 target, MediaPlayer mediaPlayer) {
        target.lastB = new Object[] {target, mediaPlayer};
    }
}

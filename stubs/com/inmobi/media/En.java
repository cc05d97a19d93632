/**
 * Stand-in for com.inmobi.media.En, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import android.media.MediaPlayer;

public class En {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(En target, MediaPlayer mediaPlayer) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, mediaPlayer};
    }
}

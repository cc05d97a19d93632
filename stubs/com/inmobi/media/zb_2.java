/**
 * Stand-in for com.inmobi.media.zb_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the last result it was given.
 */
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class zb_2 {
    /** The argument of the last call to {@link #a}. */
    public static ConnectionResult lastResult;

    public static void a(ConnectionResult connectionResult) {
        lastResult = connectionResult;
    }
}

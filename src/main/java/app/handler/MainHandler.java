/*
 * One Handler for the process, so any thread can post to the main thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the shared Handler on the main looper.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}

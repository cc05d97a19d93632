/*
 * Writes lazily built messages only while a static flag is set. Show and click go through logLazy,
 * while hide differs only in passing true instead of false as the last argument.
 */
package app.dispatch;

import android.support.v4.media.session.b_2;

import app.util2.LazyLogger;

import functions.Function0;

/**
 * Logger whose messages are only built and written while logging is enabled.
 */
public final class DebugLogger implements LazyLogger {
    public static void logLazy(Function0 factory, final Object tag) {
        // Returning before invoke means the factory, and any cost of building the string, is
        // skipped while the flag is false.
        if (!b_2.c) return;
        String message = (String) factory.invoke();
        if (tag != null) {
            b_2.i(tag, message, false);
        } else {
            b_2.i(null, message, false);
        }
    }


    @Override
    public final void notifyShow(Function0 message, Object tag) {
        logLazy(message, tag);
    }

    @Override
    public final void notifyHide(Function0 message, Object tag) {
        if (!b_2.c) return;
        final String text = (String) message.invoke();
        if (tag != null) {
            b_2.i(tag, text, true);
        } else {
            b_2.i(null, text, true);
        }
    }

    @Override
    public final void notifyClick(Function0 message, Object tag) {
        logLazy(message, tag);
    }
}

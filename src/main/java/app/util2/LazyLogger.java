/*
 * Reports ad click, hide and show events; taking a factory lets an implementation skip building a
 * message it doesn't write.
 */
package app.util2;

import functions.Function0;

/**
 * A logger of lazily built messages: each call takes the message's factory and a tag.
 */
public interface LazyLogger {
    void notifyClick(Function0 message, Object tag);

    void notifyHide(Function0 message, Object tag);

    void notifyShow(Function0 message, Object tag);
}

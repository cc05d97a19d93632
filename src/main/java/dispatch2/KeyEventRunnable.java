/*
 * Defers a call to M0.a carrying a target, a callback, a time value, a flag and an hi listener.
 * The id decides which overload of M0.a is used.
 */
package dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.M0;
import com.inmobi.media.hi;

public final class KeyEventRunnable implements Runnable {
    public final int id;
    public final M0 target;
    /**
     * Typed as KeyEvent.Callback so that one field can hold either a View or an Activity, since
     * both implement that interface; run casts it back to the concrete type.
     */
    public final KeyEvent.Callback callback;
    public final long time;
    public final boolean flag;
    public final hi listener;

    public KeyEventRunnable(M0 target, KeyEvent.Callback callback, long time, boolean flag, hi listener, int id) {
        this.id = id;
        this.target = target;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                M0.a(this.target, (View) this.callback, this.time, this.flag, this.listener);
                return;
            // Any id other than 0 casts to Activity, so a View passed with such an id throws
            // ClassCastException when run executes.
            default:
                M0.a(this.target, (Activity) this.callback, this.time, this.flag, this.listener);
                return;
        }
    }
}

/*
 * Sends each touch event and its view to one of four Y5 handlers on a stored target. The handler's
 * boolean is returned as the onTouch result, which tells the view whether the event was consumed.
 */
package dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y5;

public final class TouchListenerDispatcher implements View.OnTouchListener {
    public final int id;
    public final Y5 target;

    public TouchListenerDispatcher(Y5 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                return Y5.d(this.target, view, motionEvent);
            case 1:
                return Y5.b(this.target, view, motionEvent);
            case 2:
                return Y5.a(this.target, view, motionEvent);
            // Ids 0 to 2 use d, b and a in that order; all other ids use Y5.c.
            default:
                return Y5.c(this.target, view, motionEvent);
        }
    }
}

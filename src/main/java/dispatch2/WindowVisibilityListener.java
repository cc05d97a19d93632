/*
 * Forwards each window visibility change, with the stored owner, to dp_2.a; the visibility passed
 * is the raw int the view tree observer reports.
 */
package dispatch2;

import android.view.ViewTreeObserver;

import com.inmobi.media.dp_2;

import rt.r_2;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final r_2 owner;

    public WindowVisibilityListener(r_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        dp_2.a(this.owner, visibility);
    }
}

/*
 * Defers a no-argument xa_2 call on a stored target. Id 0 runs xa_2.b, id 1 runs xa_2.c, and any
 * other id runs xa_2.a.
 */
package dispatch2;

import com.inmobi.media.xa_2;

public final class XaRunnableDispatcher implements Runnable {
    public final int id;
    public final xa_2 target;

    public XaRunnableDispatcher(xa_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                xa_2.b(this.target);
                return;
            case 1:
                xa_2.c(this.target);
                return;
            default:
                xa_2.a(this.target);
                return;
        }
    }
}

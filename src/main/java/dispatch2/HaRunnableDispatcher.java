/*
 * Defers a no-argument Ha call on a stored target: id 0 runs Ha.b, id 1 runs Ha.c, and any other
 * id runs Ha.a. These are the single-argument forms of names that also take strings elsewhere in
 * this package.
 */
package dispatch2;

import com.inmobi.media.Ha;

public final class HaRunnableDispatcher implements Runnable {
    public final int id;
    public final Ha target;

    public HaRunnableDispatcher(Ha target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Ha.b(this.target);
                return;
            case 1:
                Ha.c(this.target);
                return;
            default:
                Ha.a(this.target);
                return;
        }
    }
}

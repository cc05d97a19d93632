/*
 * Defers one of three static cl_2 calls on a stored target. Id 0 runs cl_2.b, id 1 runs cl_2.c,
 * and every other id runs cl_2.a. No other state is kept.
 */
package dispatch2;

import com.inmobi.media.cl_2;

public final class ClRunnableDispatcher implements Runnable {
    public final int id;
    public final cl_2 target;

    public ClRunnableDispatcher(cl_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                cl_2.b(this.target);
                return;
            case 1:
                cl_2.c(this.target);
                return;
            default:
                cl_2.a(this.target);
                return;
        }
    }
}

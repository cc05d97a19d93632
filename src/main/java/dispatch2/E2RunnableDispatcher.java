/*
 * Defers one of five static e2_2 calls on a stored target, with the call chosen by id when run
 * executes.
 */
package dispatch2;

import com.inmobi.media.e2_2;

public final class E2RunnableDispatcher implements Runnable {
    public final int id;
    public final e2_2 target;

    public E2RunnableDispatcher(e2_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                e2_2.d(this.target);
                return;
            case 1:
                e2_2.b(this.target);
                return;
            case 2:
                e2_2.a(this.target);
                return;
            case 3:
                e2_2.c(this.target);
                return;
            // Ids 0 to 3 map to d, b, a and c in that order; any other id, including a negative
            // one, runs e2_2.f.
            default:
                e2_2.f(this.target);
                return;
        }
    }
}

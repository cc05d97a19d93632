/*
 * Defers one no-argument va_2 call on a stored target. Ids 0, 1 and 2 run va_2.a, b and c, and any
 * other id runs va_2.e.
 */
package dispatch2;

import com.inmobi.media.va_2;

public final class VaRunnableDispatcher implements Runnable {
    public final int id;
    /**
     * Only handed on to va_2; this class never reads or changes it.
     */
    public final va_2 target;

    public VaRunnableDispatcher(va_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                va_2.a(this.target);
                return;
            case 1:
                va_2.b(this.target);
                return;
            case 2:
                va_2.c(this.target);
                return;
            default:
                va_2.e(this.target);
                return;
        }
    }
}

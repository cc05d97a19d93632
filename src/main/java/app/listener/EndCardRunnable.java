/*
 * Runnable that calls one of three no-argument methods on the stored end-card listener when run,
 * chosen by type: 0 calls d, 1 calls h, and any other value calls f.
 */
package app.listener;

import com.vallania.sdk.flow.components.endcard.l_2;

public final class EndCardRunnable implements Runnable {

    public final int type;

    public final l_2 listener;

    public EndCardRunnable(l_2 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                listener.d();
                break;
            case 1:
                listener.h();
                break;
            default:
                listener.f();
                break;
        }
    }

}

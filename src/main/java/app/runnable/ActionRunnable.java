/*
 * Runnable that passes its stored action to one of three static r_2 methods when run, chosen by
 * type: 0 calls d, 1 calls c, and any other value calls e.
 */
package app.runnable;

import com.vungle.ads.internal.presenter.r_2;

public final class ActionRunnable implements Runnable {

    public final int type;

    public final r_2 action;

    public ActionRunnable(r_2 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                r_2.d(action);
                break;
            case 1:
                r_2.c(action);
                break;
            default:
                r_2.e(action);
                break;
        }
    }

}

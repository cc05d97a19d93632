/*
 * Runnable that, when run, invokes one of two no-argument methods on its target, chosen by mode.
 */
package app.runner;

import com.five_corp.ad.internal.fullscreen.c_2;

public final class DispatchRunnable implements Runnable {

    // Selects which method of the target run() invokes.
    public final int mode;

    public final c_2 target;

    public DispatchRunnable(c_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {

        // Mode 0 calls b, and every other value falls through to a.
        switch (mode) {
            case 0:
                this.target.b();
                return;
            default:
                this.target.a();
        }
    }

}

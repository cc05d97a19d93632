/*
 * Runnable that acts on a stored t_2 when run, chosen by type: 0 passes it to the static o_2.a, 1
 * calls its q method, and any other value calls its a method with true.
 */
package app.listener;

import com.vallania.sdk.flow.components.endcard.o_2;
import com.vallania.sdk.flow.components.endcard.t_2;

public final class EndCardTaskRunnable implements Runnable {

    public final int type;

    public final t_2 listener;

    public EndCardTaskRunnable(t_2 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                o_2.a(listener);
                break;
            case 1:
                listener.q();
                break;
            default:
                listener.a(true);
                break;
        }
    }

}

/*
 * Defers a call to Ei with four captured objects, which are passed in the order Jo, Yi, Fi, xi_2
 * whichever branch runs.
 */
package dispatch2;

import com.inmobi.media.Ei;
import com.inmobi.media.Fi;
import com.inmobi.media.Jo;
import com.inmobi.media.Yi;
import com.inmobi.media.xi_2;

public final class RunnableDispatcher implements Runnable {
    public final int id;
    public final Jo jo;
    public final Yi yi;
    public final Fi fi;
    public final xi_2 xi;

    public RunnableDispatcher(Jo jo, Yi yi, Fi fi, xi_2 xi, int i) {
        this.id = i;
        this.jo = jo;
        this.yi = yi;
        this.fi = fi;
        this.xi = xi;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Ei.b(this.jo, this.yi, this.fi, this.xi);
                return;
            // Only id 0 reaches Ei.b; any other value, including a negative one, runs Ei.a.
            default:
                Ei.a(this.jo, this.yi, this.fi, this.xi);
                return;
        }
    }
}

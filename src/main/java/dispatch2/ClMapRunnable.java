/*
 * Stores a map and a cl_2 target so that run can pass both to cl_2.b when id is 0, or to cl_2.a
 * for any other id.
 */
package dispatch2;

import com.inmobi.media.cl_2;

import java.util.HashMap;
import java.util.Map;

public final class ClMapRunnable implements Runnable {
    public final int id;
    public final cl_2 target;
    public final Map map;

    /**
     * The constructor takes a HashMap, but the field is typed as Map; only the reference is kept,
     * so changes made to the map before run are visible to it.
     */
    public ClMapRunnable(cl_2 target, HashMap map, int id) {
        this.id = id;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                cl_2.b(this.target, this.map);
                return;
            default:
                cl_2.a(this.target, this.map);
                return;
        }
    }
}

/*
 * Adapts a one-argument callback to one of three static handlers, each given the bound m1_2 target
 * and the argument cast to the type its handler needs.
 */
package dispatch2;

import com.inmobi.media.W;
import com.inmobi.media.i1_2;
import com.inmobi.media.i6_2;
import com.inmobi.media.k1_2;
import com.inmobi.media.m1_2;

public final class FunctionDispatcher implements dt.e_2 {
    public final int id;
    public final m1_2 target;

    public FunctionDispatcher(m1_2 target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return i1_2.a(this.target, (W) obj);
            case 1:
                return k1_2.a(this.target, (W) obj);
            // Ids 0 and 1 need a W argument and every other id needs an i6_2; an argument of the
            // wrong type throws ClassCastException at the cast.
            default:
                return m1_2.a(this.target, (i6_2) obj);
        }
    }
}

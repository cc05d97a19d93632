/*
 * Returns the result of Qd.a on the stored target when id is 0, and of Qd.b for any other id. The
 * target and id never change after construction.
 */
package dispatch2;

import com.inmobi.media.Qd;

public final class QdSupplierDispatcher implements functions.Function0 {
    public final int id;
    public final Qd target;

    public QdSupplierDispatcher(Qd target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Qd.a(this.target);
            default:
                return Qd.b(this.target);
        }
    }
}

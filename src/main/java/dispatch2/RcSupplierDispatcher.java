/*
 * Returns the result of Rc.b on the stored target when id is 0, and of Rc.a for any other id. A
 * fixed id therefore always picks the same method.
 */
package dispatch2;

import com.inmobi.media.Rc;

public final class RcSupplierDispatcher implements functions.Function0 {
    public final int id;
    public final Rc target;

    public RcSupplierDispatcher(Rc target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Rc.b(this.target);
            default:
                return Rc.a(this.target);
        }
    }
}

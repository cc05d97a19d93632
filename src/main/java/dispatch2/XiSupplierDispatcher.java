/*
 * Returns the result of xi_2.c on the stored target for id 0, and of xi_2.b for any other id.
 * Unlike the other suppliers here, the constructor takes the id first.
 */
package dispatch2;

import com.inmobi.media.xi_2;

public final class XiSupplierDispatcher implements functions.Function0 {
    public final int id;
    public final xi_2 target;

    public XiSupplierDispatcher(int id, xi_2 target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return xi_2.c(this.target);
            default:
                return xi_2.b(this.target);
        }
    }
}

/*
 * Returns the result of so_2.a on the stored target when id is 0, and of so_2.b for any other id.
 * Neither field changes after construction.
 */
package dispatch2;

import com.inmobi.media.so_2;

public final class SoSupplierDispatcher implements functions.Function0 {
    public final int id;
    public final so_2 target;

    public SoSupplierDispatcher(so_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return so_2.a(this.target);
            default:
                return so_2.b(this.target);
        }
    }
}

/*
 * Returns the result of one of five static Yc methods applied to the stored target. Ids 0 to 3
 * pick c, e, b and a in that order, and every other id picks d.
 */
package dispatch2;

import com.inmobi.media.Yc;

public final class YcSupplierDispatcher implements functions.Function0 {
    public final int id;
    public final Yc target;

    public YcSupplierDispatcher(Yc target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Yc.c(this.target);
            case 1:
                return Yc.e(this.target);
            case 2:
                return Yc.b(this.target);
            case 3:
                return Yc.a(this.target);
            default:
                return Yc.d(this.target);
        }
    }
}

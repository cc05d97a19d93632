/*
 * Wraps an Ie instance and an id so that invoke returns the result of the static Ie method the id
 * selects, with the instance as the only argument.
 */
package dispatch2;

import com.inmobi.media.Ie;

public final class IeSupplierDispatcher implements dt.a_2 {
    public final int id;
    public final Ie target;

    public IeSupplierDispatcher(Ie ie, int i) {
        this.id = i;
        this.target = ie;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Ie.g(this.target);
            case 1:
                return Ie.c(this.target);
            case 2:
                return Ie.e(this.target);
            case 3:
                return Ie.h(this.target);
            case 4:
                return Ie.b(this.target);
            case 5:
                return Ie.a(this.target);
            case 6:
                return Ie.f(this.target);
            // Every id outside 0 to 6 falls back to Ie.d.
            default:
                return Ie.d(this.target);
        }
    }
}

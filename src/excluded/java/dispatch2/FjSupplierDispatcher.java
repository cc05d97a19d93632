/*
 * Binds one Fj instance to an id. When invoked, it forwards that instance to the static Fj method
 * the id selects and returns whatever that method returns. Both the id and the target are final,
 * so one dispatcher always makes the same call.
 */
package dispatch2;

import com.inmobi.media.Fj;

public final class FjSupplierDispatcher implements dt.a_2 {
    public final int id;
    /**
     * Passed unchanged to every branch and not checked here, so a null target reaches the called
     * Fj method as it is.
     */
    public final Fj target;

    public FjSupplierDispatcher(Fj target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Fj.a(this.target);
            case 1:
                return Fj.b(this.target);
            case 2:
                return Fj.l(this.target);
            case 3:
                return Fj.m(this.target);
            case 4:
                return Fj.n(this.target);
            case 5:
                return Fj.o(this.target);
            case 6:
                return Fj.p(this.target);
            case 7:
                return Fj.q(this.target);
            case 8:
                return Fj.r(this.target);
            case 9:
                return Fj.s(this.target);
            case 10:
                return Fj.c(this.target);
            case 11:
                return Fj.d(this.target);
            case 12:
                return Fj.e(this.target);
            case 13:
                return Fj.f(this.target);
            case 14:
                return Fj.g(this.target);
            case 15:
                return Fj.h(this.target);
            case 16:
                return Fj.i(this.target);
            case 17:
                return Fj.j(this.target);
            // Ids outside 0 to 17 fall through to Fj.k, so an unexpected id still makes a call
            // instead of failing.
            default:
                return Fj.k(this.target);
        }
    }
}

/*
 * Turns an integer id into a call to one of thirty static no-argument methods spread over several
 * classes, and returns that method's result. The object holds no state beyond the id, so every
 * invoke on one instance repeats the same call. The dispatcher itself creates nothing; whether the
 * returned object is new or shared depends on the method called.
 */
package dispatch2;

import com.inmobi.media.Ve;
import com.inmobi.media.Yc;
import com.inmobi.media.aa_2;
import com.inmobi.media.bp_2;
import com.inmobi.media.dp_2;
import com.inmobi.media.fh;
import com.inmobi.media.fj;
import com.inmobi.media.mh;
import com.inmobi.media.mj_2;
import com.inmobi.media.nk_2;
import com.inmobi.media.r4_2;
import com.inmobi.media.s9_2;
import com.inmobi.media.v6_2;
import com.inmobi.media.vk_2;
import com.inmobi.media.w6_2;
import com.inmobi.media.xi_2;

/**
 * Ids are grouped by the class they call: 0 to 4 go to Ve, 14 and 15 to mj_2, 18 and 19 to s9_2,
 * 22 to 27 to w6_2, and 28 and the default to xi_2.
 */
public final class SupplierDispatcher implements dt.a_2 {
    public final int id;

    public SupplierDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Ve.b();
            case 1:
                return Ve.c();
            case 2:
                return Ve.f();
            case 3:
                return Ve.g();
            case 4:
                return Ve.h();
            case 5:
                return Yc.a();
            case 6:
                return aa_2.b();
            case 7:
                return bp_2.a();
            case 8:
                return dp_2.a();
            case 9:
                return com.inmobi.media.e_2.a();
            case 10:
                return fh.a();
            case 11:
                return fh.f();
            case 12:
                return fj.a();
            case 13:
                return mh.c();
            case 14:
                return mj_2.a();
            case 15:
                return mj_2.b();
            case 16:
                return nk_2.a();
            case 17:
                return r4_2.a();
            case 18:
                return s9_2.a();
            case 19:
                return s9_2.c();
            case 20:
                return v6_2.a();
            case 21:
                return vk_2.c();
            case 22:
                return w6_2.a();
            case 23:
                return w6_2.c();
            case 24:
                return w6_2.e();
            case 25:
                return w6_2.b();
            case 26:
                return w6_2.d();
            case 27:
                return w6_2.f();
            case 28:
                return xi_2.A();
            // Ids from 29 upward and all negative ids call xi_2.y, so callers get a result even
            // for an id this switch never names.
            default:
                return xi_2.y();
        }
    }
}

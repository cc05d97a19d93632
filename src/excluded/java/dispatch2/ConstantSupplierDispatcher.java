/*
 * Returns a value chosen by an integer id that is fixed at construction, and the object keeps no
 * other state. Each invoke call runs the same switch. Some ids call a static factory, some return
 * a new empty collection, and the rest return a fixed message string.
 */
package dispatch2;

import com.inmobi.media.xi_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The only field is the final id, so repeated invoke calls on one instance always take the same
 * branch.
 */
public final class ConstantSupplierDispatcher implements dt.a_2 {
    public final int id;

    public ConstantSupplierDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return xi_2.f();
            case 1:
                return iv.e_2.b("io.ktor.client.plugins.SaveBody");
            case 2:
                // A new map is built on every call, so two callers never receive the same
                // instance; id 16 and the default branch do the same with lists.
                return new LinkedHashMap();
            case 3: {
                CopyOnWriteArrayList list = wl.a_2.a;
                return "handleJsCommand not found";
            }
            case 4: {
                int value = yl.k_2.u;
                return "Callback - can't parse privacy sheet";
            }
            case 5:
                return "Callback - onClose";
            case 6:
                return "Callback - onLoaded";
            case 7:
                return "handleJsCommand not found";
            case 8:
                return "Can't open url because webView wasn't clicked";
            case 9:
                return "url is null or empty";
            case 10:
                return "mraid.resize is not supported";
            case 11:
                return "data is null or empty";
            case 12:
                return "data must be base64 encoded json";
            case 13: {
                int value = cm.j.c;
                return "onPageFinished";
            }
            case 14: {
                int value = cm.j.c;
                return "onRenderProcessGone";
            }
            case 15: {
                int value = cm.j.c;
                return "onPageStarted";
            }
            case 16:
                return new ArrayList();
            // Any id not matched above, including negative values and values above 16, lands here
            // and gets a new empty list, so an out-of-range id never throws.
            default:
                return new ArrayList();
        }
    }
}

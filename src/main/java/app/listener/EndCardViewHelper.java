/*
 * Static helpers named for styling, loading, binding and querying an end-card view; the three void
 * methods have empty bodies and so change nothing, while getContainer and getWebView always return
 * null whatever view is passed.
 */
package app.listener;

import android.webkit.WebView;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.endcard.t_2;
import com.vallania.sdk.flow.components.endcard.w_2;

public abstract class EndCardViewHelper {

    public static void setStyle(w_2 view, com.vallania.sdk.flow.components.video.template.style.model.g_2 style) {}

    public static void loadAd(w_2 view, AdResponse info) {}

    public static void bindView(w_2 view, com.vallania.sdk.base.common.view.a_2 target, t_2 listener) {}

    public static com.vallania.sdk.base.common.view.a_2 getContainer(w_2 view) {
        return null;
    }

    public static WebView getWebView(w_2 view) {
        return null;
    }

}

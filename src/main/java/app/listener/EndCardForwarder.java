/*
 * Forwards both a coordinate pair and a targets object unchanged to one shared delegate, so a
 * single t_2 instance serves both interfaces this class implements.
 */
package app.listener;

import com.vallania.sdk.base.common.webview.y_2;
import com.vallania.sdk.flow.components.endcard.t_2;

public final class EndCardForwarder implements com.vallania.sdk.flow.components.endcard.c_2, y_2 {

    public final t_2 delegate;

    public EndCardForwarder(t_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(float x, float y) {
        delegate.a(x, y);
    }

    @Override
    public void a(com.vallania.sdk.base.network.bean.e_2 targets) {
        delegate.a(targets);
    }
}

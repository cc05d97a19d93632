/*
 * Forwards a touch with its view and coordinates, unchanged, to the stored listener, chosen once
 * by the type given at construction: type 0 calls a(view, x, y) and any other value calls b(view,
 * x, y).
 */
package app.listener;

import android.view.View;

import com.vallania.sdk.flow.components.endcard.l_2;
import com.vallania.sdk.flow.components.helper.p_2;

public final class EndCardTouchListener implements p_2 {

    public final int type;

    public final l_2 listener;

    public EndCardTouchListener(l_2 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void a(View view, float x, float y) {
        switch (this.type) {
            case 0:
                this.listener.a(view, x, y);
                break;
            default:
                this.listener.b(view, x, y);
                break;
        }
    }
}

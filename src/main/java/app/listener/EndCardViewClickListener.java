/*
 * Forwards a view click to one of two methods on the stored view target, chosen once by the type
 * given at construction: type 0 calls a(view) and any other value calls b(view).
 */
package app.listener;

import android.view.View;

import com.vallania.sdk.flow.components.endcard.u_2;

public final class EndCardViewClickListener implements View.OnClickListener {

    public final int type;

    public final u_2 listener;

    public EndCardViewClickListener(u_2 listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.listener.a(view);
                break;
            default:
                this.listener.b(view);
                break;
        }
    }
}

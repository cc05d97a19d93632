/*
 * Routes a view click to oe_2.a when id is 0 and to oe_2.b for any other id, passing the bound
 * oe_2 target and the clicked view.
 */
package dispatch2;

import android.view.View;

import com.inmobi.media.oe_2;

public final class ClickListenerDispatcher implements View.OnClickListener {
    public final int id;
    public final oe_2 target;

    public ClickListenerDispatcher(oe_2 target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                oe_2.a(this.target, view);
                return;
            default:
                oe_2.b(this.target, view);
                return;
        }
    }
}

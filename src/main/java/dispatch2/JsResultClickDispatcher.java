/*
 * Handles a button click in a web page script dialog by passing the stored JsResult, the dialog
 * and the clicked button code to one of three bi_2 methods chosen by id.
 */
package dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.bi_2;

public final class JsResultClickDispatcher implements DialogInterface.OnClickListener {
    public final int id;
    public final JsResult result;

    public JsResultClickDispatcher(JsResult result, int id) {
        this.id = id;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0:
                bi_2.a(this.result, dialog, which);
                return;
            case 1:
                bi_2.b(this.result, dialog, which);
                return;
            // Id 0 goes to bi_2.a and id 1 to bi_2.b; every other id goes to bi_2.c.
            default:
                bi_2.c(this.result, dialog, which);
                return;
        }
    }
}

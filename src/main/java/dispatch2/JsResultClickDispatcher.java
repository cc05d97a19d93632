package dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.bi_2;

/**
 * Dialog listener holding the page's JsResult. Ids 0 and 1 go to bi_2.a and bi_2.b and all others
 * to bi_2.c, each with the dialog and button index.
 */
public final class JsResultClickDispatcher implements DialogInterface.OnClickListener {
    public final int id;
    public final JsResult result;

    public JsResultClickDispatcher(JsResult jsResult, int i) {
        this.id = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                bi_2.a(this.result, dialogInterface, i);
                return;
            case 1:
                bi_2.b(this.result, dialogInterface, i);
                return;
            default:
                bi_2.c(this.result, dialogInterface, i);
                return;
        }
    }
}

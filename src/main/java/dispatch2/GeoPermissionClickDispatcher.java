/*
 * Handles a button click in a web page geolocation prompt. It passes the stored permission
 * callback and origin, together with the dialog and the clicked button code, to bi_2.a for id 0 or
 * to bi_2.b for any other id.
 */
package dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.bi_2;

public final class GeoPermissionClickDispatcher implements DialogInterface.OnClickListener {
    public final int id;
    public final GeolocationPermissions.Callback callback;
    /**
     * Captured at construction and passed unchanged on each click, alongside the callback.
     */
    public final String origin;

    public GeoPermissionClickDispatcher(GeolocationPermissions.Callback callback, String origin, int id) {
        this.id = id;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0:
                bi_2.a(this.callback, this.origin, dialog, which);
                return;
            default:
                bi_2.b(this.callback, this.origin, dialog, which);
                return;
        }
    }
}

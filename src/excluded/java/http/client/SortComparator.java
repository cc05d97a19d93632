/*
 * Comparator whose order depends on mode: 0 compares Charsets by their names, and any other mode
 * compares the Float values of NamedIcons.
 */
package http.client;

import app.support.AppUtils;

import java.nio.charset.Charset;
import java.util.Comparator;

import core.NamedIcon;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return android.support.v4.media.session.b_2.y(AppUtils.charsetName((Charset) obj), AppUtils.charsetName((Charset) obj2));
            default:
                // Here the second argument's value is passed first, the reverse of the charset
                // branch's argument order.
                return android.support.v4.media.session.b_2.y((Float) ((NamedIcon) obj2).value, (Float) ((NamedIcon) obj).value);
        }
    }
}

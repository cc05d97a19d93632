/*
 * Defers handing an AdMetaInfo to xa_2. When id is 0, run calls xa_2.b with the stored target and
 * info; for any other id it calls xa_2.a with the same arguments.
 */
package dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.xa_2;

public final class XaAdMetaInfoRunnable implements Runnable {
    public final int id;
    public final xa_2 target;
    public final AdMetaInfo info;

    public XaAdMetaInfoRunnable(xa_2 target, AdMetaInfo info, int id) {
        this.id = id;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                xa_2.b(this.target, this.info);
                return;
            default:
                xa_2.a(this.target, this.info);
                return;
        }
    }
}

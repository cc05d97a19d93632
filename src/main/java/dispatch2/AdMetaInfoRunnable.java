/*
 * Defers handing an AdMetaInfo to a2_2. When id is 0, run calls a2_2.b; for any other id it calls
 * a2_2.a. Both calls receive the captured target and info.
 */
package dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.a2_2;

public final class AdMetaInfoRunnable implements Runnable {
    public final int id;
    public final a2_2 target;
    public final AdMetaInfo info;

    public AdMetaInfoRunnable(a2_2 target, AdMetaInfo info, int id) {
        this.id = id;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                a2_2.b(this.target, this.info);
                return;
            default:
                a2_2.a(this.target, this.info);
                return;
        }
    }
}

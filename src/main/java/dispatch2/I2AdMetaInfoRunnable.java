/*
 * Defers handing an AdMetaInfo to i2_2. When id is 0, run calls i2_2.b with the stored target and
 * info; for any other id it calls i2_2.a with the same arguments.
 */
package dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i2_2;

public final class I2AdMetaInfoRunnable implements Runnable {
    public final int id;
    public final i2_2 target;
    public final AdMetaInfo info;

    public I2AdMetaInfoRunnable(i2_2 target, AdMetaInfo info, int id) {
        this.id = id;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                i2_2.b(this.target, this.info);
                return;
            default:
                i2_2.a(this.target, this.info);
                return;
        }
    }
}

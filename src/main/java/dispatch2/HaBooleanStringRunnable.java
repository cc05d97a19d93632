/*
 * Captures an Ha target, a flag and a string. When run executes, it calls Ha.a for id 0 or Ha.b
 * for any other id, passing the three values in that order.
 */
package dispatch2;

import com.inmobi.media.Ha;

public final class HaBooleanStringRunnable implements Runnable {
    public final int id;
    public final Ha target;
    /**
     * Stored as a primitive boolean, so unlike text it can never be null.
     */
    public final boolean flag;
    public final String text;

    public HaBooleanStringRunnable(Ha target, boolean flag, String text, int id) {
        this.id = id;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Ha.a(this.target, this.flag, this.text);
                return;
            default:
                Ha.b(this.target, this.flag, this.text);
                return;
        }
    }
}

/*
 * Captures an Ha target and one string. When run executes, it passes both to Ha.c for id 0, Ha.b
 * for id 1, or Ha.a for any other id.
 */
package dispatch2;

import com.inmobi.media.Ha;

public final class HaStringRunnable implements Runnable {
    public final int id;
    public final Ha target;
    public final String text;

    public HaStringRunnable(Ha target, String text, int id) {
        this.id = id;
        this.target = target;
        // Stored as given and not checked, so a null string reaches the Ha method unchanged.
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Ha.c(this.target, this.text);
                return;
            case 1:
                Ha.b(this.target, this.text);
                return;
            default:
                Ha.a(this.target, this.text);
                return;
        }
    }
}

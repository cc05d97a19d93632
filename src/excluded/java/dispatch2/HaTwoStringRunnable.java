/*
 * Captures an Ha target and two strings so that a later run call can pass them to one of six
 * static Ha methods picked by id. Nothing is computed here; the class only defers the call until a
 * thread or handler runs it. All fields are final, so run sees exactly the arguments given to the
 * constructor.
 */
package dispatch2;

import com.inmobi.media.Ha;

public final class HaTwoStringRunnable implements Runnable {
    public final int id;
    public final Ha target;
    public final String first;
    public final String second;

    /**
     * The id comes last in the parameter list but picks the Ha method; first and second keep their
     * order in every call.
     */
    public HaTwoStringRunnable(Ha ha, String first, String second, int i) {
        this.id = i;
        this.target = ha;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                String first = this.first;
                String second = this.second;
                Ha.a(this.target, first, second);
                return;
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                Ha.e(this.target, first, second);
                return;
            }
            case 2: {
                String first = this.first;
                String second = this.second;
                Ha.b(this.target, first, second);
                return;
            }
            case 3: {
                String first = this.first;
                String second = this.second;
                Ha.d(this.target, first, second);
                return;
            }
            case 4: {
                String first = this.first;
                String second = this.second;
                Ha.f(this.target, first, second);
                return;
            }
            // Every id other than 0 to 4, negatives included, calls Ha.c.
            default: {
                String first = this.first;
                String second = this.second;
                Ha.c(this.target, first, second);
                return;
            }
        }
    }
}

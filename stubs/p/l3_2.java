/**
 * Stand-in for p.l3_2, an obfuscated helper class of the app's libraries; not the real class. It
 * only keeps the arguments of the last call; each call returns its arguments.
 */
package p;

public class l3_2 {
    /** Arguments of the last call to {@link #o}, in order; it is also what that call returns. */
    public static Object[] lastO;

    public static Object o(String prefix, String text) {
        lastO = new Object[] {prefix, text};
        return lastO;
    }
}

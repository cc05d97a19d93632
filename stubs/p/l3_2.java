/**
 * Stand-in for p.l3_2, an obfuscated helper class of the app's libraries; not the real class. It
 * keeps the arguments of the last call and returns the prefix followed by the text.
 */
package p;

public class l3_2 {
    /** Arguments of the last call to {@link #o}, in order. */
    public static Object[] lastO;

    public static Object o(String prefix, String text) {
        lastO = new Object[] {prefix, text};
        return prefix + text;
    }
}

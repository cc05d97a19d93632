/*
 * Static string helpers; the private constructor prevents instances.
 */
package format;

public final class Formats {

    private Formats() {
    }

    /**
     * The prefix followed by n in decimal, e.g. ("index ", 5) gives "index 5".
     */
    public static String appendNumber(int n, String prefix) {
        // A negative n keeps its sign: ("x", -3) gives "x-3".
        return prefix + n;
    }
}

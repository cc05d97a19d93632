package android.support.v4.media.session;

/**
 * Stand-in for the app's obfuscated log and error helper shipped as
 * android.support.v4.media.session.b_2. It only keeps what it is given.
 */
public final class b_2 {
    /** Whether logging is on. */
    public static boolean c;

    public static Throwable lastError;
    public static Object lastTag;
    public static String lastMessage;
    public static boolean lastFlag;
    public static int logCount;

    public static void q(Throwable th) {
        lastError = th;
    }

    public static void i(Object tag, String msg, boolean flag, Object... args) {
        lastTag = tag;
        lastMessage = msg;
        lastFlag = flag;
        logCount++;
    }
}

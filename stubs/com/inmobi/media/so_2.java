/**
 * Stand-in for com.inmobi.media.so_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

public class so_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first; it is also what the call returns. */
    public Object[] lastArgs;

    public static Object a(so_2 target) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target};
        return target.lastArgs;
    }

    public static Object b(so_2 target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
        return target.lastArgs;
    }
}

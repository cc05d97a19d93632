/**
 * Stand-in for com.inmobi.media.a2_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class a2_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(a2_2 target, AdMetaInfo info) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, info};
    }

    public static void b(a2_2 target, AdMetaInfo info) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, info};
    }
}

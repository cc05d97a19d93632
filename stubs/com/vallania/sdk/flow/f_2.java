/**
 * Stand-in for com.vallania.sdk.flow.f_2, an obfuscated class of the Vallania SDK; not the real SDK.
 */
package com.vallania.sdk.flow;

import com.vallania.sdk.flow.components.IComponent;

public class f_2 {
    /** The callback given to the last call to {@link #a}. */
    public static IComponent.ComponentCallback lastCallback;

    public static void a(IComponent.ComponentCallback callback) {
        lastCallback = callback;
    }
}

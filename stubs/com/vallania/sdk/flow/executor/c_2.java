/**
 * Stand-in for com.vallania.sdk.flow.executor.c_2, an obfuscated component executor of the Vallania
 * SDK; not the real SDK. It only keeps the last call it was given.
 */
package com.vallania.sdk.flow.executor;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.context.a_2;

import org.json.JSONObject;

public class c_2 {
    /** Name and arguments of the last call. */
    public String lastMethod;
    public Object[] lastArgs;

    public void d(IComponent component, a_2 context, IComponent.ComponentCallback callback, JSONObject json) {
        lastMethod = "d";
        lastArgs = new Object[] {component, context, callback, json};
    }

    public void e(IComponent component, a_2 context, IComponent.ComponentCallback callback, JSONObject json) {
        lastMethod = "e";
        lastArgs = new Object[] {component, context, callback, json};
    }
}

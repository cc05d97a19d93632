/**
 * Stand-in for com.vallania.sdk.flow.components.IComponent of the Vallania SDK; not the real SDK.
 */
package com.vallania.sdk.flow.components;

public interface IComponent {
    interface ComponentCallback {
        void a();
    }
}

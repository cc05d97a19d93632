/*
 * Runs a component callback later. Kind 0 invokes the callback's own a() directly, and any other
 * kind passes the callback to a static flow helper.
 */
package flow.tasks;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.f_2;

public final class ComponentCallbackTask implements Runnable {
    public final int kind; public final IComponent.ComponentCallback callback;
    public ComponentCallbackTask(IComponent.ComponentCallback callback, int kind){this.kind=kind;this.callback=callback;}
    @Override public void run(){ switch(kind){
        case 0: callback.a(); break;
        default: f_2.a(callback); break;
    } }
}

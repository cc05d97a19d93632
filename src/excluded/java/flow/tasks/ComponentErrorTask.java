/*
 * Wraps a component callback and an error in a Runnable. Kind 0 hands both to the executor
 * package's static helper, and any other kind hands them to the flow-level one.
 */
package flow.tasks;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.f_2;
import com.vallania.sdk.flow.model.ComponentError;

public final class ComponentErrorTask implements Runnable {
    public final int kind; public final IComponent.ComponentCallback callback; public final ComponentError error;
    public ComponentErrorTask(IComponent.ComponentCallback c, ComponentError e, int k){kind=k;callback=c;error=e;}
    @Override public void run(){ switch(kind){
        case 0: com.vallania.sdk.flow.executor.b_2.a(callback, error); break;
        default: f_2.a(callback, error); break;
    } }
}

/*
 * Captures an executor, a component, a context, a callback and a JSON payload so that a component
 * step can run later. On run(), kind 0 calls the executor's d and any other kind calls its e. Both
 * receive the same four arguments in the same order.
 */
package flow.tasks;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.context.a_2;
import com.vallania.sdk.flow.executor.c_2;

import org.json.JSONObject;

public final class ComponentExecTask implements Runnable {
    public final int kind; public final c_2 executor; public final IComponent component;
    public final a_2 context; public final IComponent.ComponentCallback callback; public final JSONObject json;
    public ComponentExecTask(c_2 executor, IComponent component, a_2 context, IComponent.ComponentCallback callback, JSONObject json, int kind){this.kind=kind;this.executor=executor;this.component=component;this.context=context;this.callback=callback;this.json=json;}
    @Override public void run(){ switch(kind){
        case 0: executor.d(component, context, callback, json); break;
        default: executor.e(component, context, callback, json); break;
    } }
}

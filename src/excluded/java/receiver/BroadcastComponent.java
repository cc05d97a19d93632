/*
 * Ties one DispatchReceiver, built at construction, to a ConstraintTracker: register attaches it
 * to the inherited context with the subclass's filter, and unregister detaches it. register and
 * unregister are final, so subclasses supply only handleIntent and createIntentFilter.
 */
package receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.receiver.DispatchReceiver;
import app.stream.TrackHelper;

public abstract class BroadcastComponent extends ConstraintTracker {
    public final DispatchReceiver receiver;

    public BroadcastComponent(Context context, TrackHelper data) {
        super(context, data);
        this.receiver = new DispatchReceiver(this, 6);
    }

    public abstract void handleIntent(Intent intent);

    public abstract IntentFilter createIntentFilter();

    @Override
    public final void register() {
        androidx.work.s_2.d().a(Event.TAG, getClass().getSimpleName() + ": registering receiver");
        // createIntentFilter is called anew on every register rather than cached.
        this.context.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override
    public final void unregister() {
        androidx.work.s_2.d().a(Event.TAG, getClass().getSimpleName() + ": unregistering receiver");
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // each call must follow a register.
        this.context.unregisterReceiver(this.receiver);
    }
}

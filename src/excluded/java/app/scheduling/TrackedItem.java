/*
 * A TaskScheduler whose label comes from the ConnectionState it was built with.
 */
package app.scheduling;

import app.emitter.EventEmitter;
import app.events.ConnectionState;

public final class TrackedItem extends TaskScheduler {
    public final ConnectionState state;

    public TrackedItem(ConnectionState state, EventEmitter eventDispatcher) {
        super(eventDispatcher);
        this.state = state;
    }

    @Override
    public final String getLabel() {
        // Throws NullPointerException if the constructor was given a null state.
        return state.label;
    }
}

/*
 * A ReceiverBase built with a given priority and no behavior of its own.
 */
package app.receiver2;

import app.receiver.ReceiverBase;

public final class ReceiverIntentFilter extends ReceiverBase {

    public ReceiverIntentFilter(int priority) {
        super(priority);
    }
}

/*
 * Keeps a final priority that subclasses read and cannot change.
 */
package app.receiver;

/** Base of the receiver filters: keeps the priority it is built with. */
public class ReceiverBase {
    public final int priority;

    public ReceiverBase(int priority) {
        this.priority = priority;
    }
}

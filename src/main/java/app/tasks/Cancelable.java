/*
 * Lets a scheduler flag any task as cancelled without knowing its type.
 */
package app.tasks;

/**
 * A task that carries a cancelled flag; the scheduler sets it on pause and clears it on repost.
 */
public interface Cancelable {
    void setCancelled(boolean cancelled);
}

/*
 * Splits a runnable task's body from its handling of failures.
 */
package app.tasks;

/**
 * A task whose body is {@link #execute()}; a throw from the body goes to {@link #onError}.
 */
public interface GuardedTask extends Runnable {
    void onError(Throwable throwable);

    void execute();
}

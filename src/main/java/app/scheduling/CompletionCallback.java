/*
 * Single-method callback taking no arguments; TaskScheduler implements it as a no-op.
 */
package app.scheduling;

@FunctionalInterface
public interface CompletionCallback {
    void onComplete();
}

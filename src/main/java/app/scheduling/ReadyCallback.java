/*
 * No-argument readiness callback; TaskScheduler overrides it with an empty body.
 */
package app.scheduling;

@FunctionalInterface
public interface ReadyCallback {
    void onReady();
}

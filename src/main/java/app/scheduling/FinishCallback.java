/*
 * No-argument callback; TaskScheduler provides an empty default.
 */
package app.scheduling;

@FunctionalInterface
public interface FinishCallback {
    void onFinish();
}

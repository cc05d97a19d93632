/*
 * Callback receiving two longs and a float; TaskScheduler ignores all three by default.
 */
package app.scheduling;

@FunctionalInterface
public interface ProgressCallback {
    void onProgress(long position, long duration, float ratio);
}

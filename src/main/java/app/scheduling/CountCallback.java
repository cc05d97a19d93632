/*
 * Two callbacks each carrying a boxed Integer; TaskScheduler implements both as no-ops.
 */
package app.scheduling;

public interface CountCallback {
    void onCountSelected(Integer count);

    void onCountChanged(Integer count);
}

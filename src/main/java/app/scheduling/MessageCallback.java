/*
 * Callback receiving one String; TaskScheduler ignores it by default.
 */
package app.scheduling;

@FunctionalInterface
public interface MessageCallback {
    void onMessage(String message);
}

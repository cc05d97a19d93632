/*
 * Single-method callback receiving an EventType, usable as a lambda.
 */
package app.scheduling;

import model.EventType;

@FunctionalInterface
public interface EventCallback {
    void onEvent(EventType eventType);
}

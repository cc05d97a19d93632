package app.scheduling;

import app.tasks.GuardedTask;

/**
 * A guarded task that can be posted to the main handler.
 */
public interface ScheduledTask extends GuardedTask {
}

/*
 * Static helper that keeps a task's failure from reaching its caller.
 */
package tasks;

import app.tasks.GuardedTask;

/**
 * Runs guarded task bodies.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    /**
     * Runs {@code task.execute()} and hands anything it throws to {@code task.onError}.
     */
    public static void runSafely(GuardedTask task) {
        try {
            task.execute();
        } catch (Throwable t) {
            task.onError(t);
        }
    }
}

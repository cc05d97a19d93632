/*
 * A main-thread task owned by a TaskScheduler; when it fires, it emits OnScheduled with no
 * arguments and then removes itself from its owner's list.
 */
package app.scheduling;

import app.emitter.EventEmitter;
import app.events.Resources2;
import app.safety.SafeRunner;

public final class DelayedTask implements ScheduledTask {
    public final TaskScheduler tracker;
    public long scheduledTime;
    /**
     * Milliseconds left at the last pause or cancel, clamped at zero; postAll posts the task at
     * once when this is zero.
     */
    public long remainingDelay;

    public DelayedTask(TaskScheduler tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.session.b_2.q(e);
    }

    @Override
    public final void run() {
        SafeRunner.run(this);
    }

    /**
     * Reports that the task fired and drops it from its owner's list.
     */
    @Override
    public final void execute() {
        EventEmitter dispatcher = this.tracker.eventDispatcher;
        Object[] args = new Object[0];
        dispatcher.emit(Resources2.OnScheduled, args);
        this.tracker.tasks.remove(this);
    }
}

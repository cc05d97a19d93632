/*
 * Main-thread task that starts a delayed countdown on a Schedule target. schedule creates a
 * DelayedTask, adds it to the target's task list, stamps its due time and posts it. run goes
 * through TaskRunner.runSafely.
 */
package ads.control;

import app.dispatch.MainThreadScheduler;

import app.scheduling.DelayedTask;
import app.scheduling.Schedule;
import app.scheduling.ScheduledTask;
import app.scheduling.TaskScheduler;

import tasks.TaskRunner;

public final class ScheduleRunnable implements ScheduledTask {

    public final Object target;

    public final long delayMillis;

    public ScheduleRunnable(Object obj, long j) {
        this.target = obj;
        this.delayMillis = j;
    }

    @Override
    public final void onError(Throwable th) {
        android.support.v4.media.session.b_2.q(th);
    }

    @Override
    public final void run() {
        TaskRunner.runSafely(this);
    }

    @Override
    public final void schedule() {
        // The target must be both a Schedule and a TaskScheduler, or this cast throws
        // ClassCastException.
        TaskScheduler taskScheduler = (TaskScheduler) ((Schedule) this.target);
        DelayedTask delayedTask = new DelayedTask(taskScheduler);
        taskScheduler.tasks.add(delayedTask);
        long j = this.delayMillis;
        delayedTask.remainingDelay = j;
        delayedTask.scheduledTime = System.currentTimeMillis() + j;
        long j2 = delayedTask.remainingDelay;
        // A delay of zero or less posts at once; for example, 500 gives postDelayed with 500 ms
        // and scheduledTime now+500.
        if (j2 > 0) {
            MainThreadScheduler.postDelayed(delayedTask, j2);
        } else {
            MainThreadScheduler.post(delayedTask);
        }
    }
}

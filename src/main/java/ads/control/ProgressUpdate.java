/*
 * Forwards one progress report, made of position, duration and ratio, to a ProgressCallback target
 * as a ScheduledTask. run hands the task to TaskRunner.runSafely.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.ProgressCallback;
import app.scheduling.ScheduledTask;
import tasks.TaskRunner;

public final class ProgressUpdate implements ScheduledTask {
    /**
     * The target is typed Object but cast to ProgressCallback only when execute runs, so a wrong
     * type fails then and not at construction.
     */
    public final Object target;
    public final long position;
    public final long duration;
    public final float ratio;

    public ProgressUpdate(Object target, long position, long duration, float ratio) {
        this.target = target;
        this.position = position;
        this.duration = duration;
        this.ratio = ratio;
    }

    @Override
    public final void onError(Throwable th) {
        b_2.q(th);
    }

    @Override
    public final void run() {
        TaskRunner.runSafely(this);
    }

    @Override
    public final void execute() {
        ((ProgressCallback) this.target).onProgress(this.position, this.duration, this.ratio);
    }
}

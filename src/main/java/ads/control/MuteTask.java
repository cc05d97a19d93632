/*
 * Delivers value to a CountCallback target as a ScheduledTask: kind 0 calls onCountSelected and
 * any other kind calls onCountChanged. run hands the task to TaskRunner.runSafely, and onError
 * treats both kinds alike.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.CountCallback;
import app.scheduling.ScheduledTask;
import tasks.TaskRunner;

public final class MuteTask implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    /**
     * The target is typed Object but cast to CountCallback in execute. MuteCoroutine posts only
     * elements that pass CountCallback.class.isInstance.
     */
    public final Object target;
    /**
     * The value is forwarded as is, null included; MuteCoroutine supplies it unchanged from its
     * own value.
     */
    public final Integer value;

    public MuteTask(Object target, Integer value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                b_2.q(th);
                break;
            default:
                b_2.q(th);
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskRunner.runSafely(this);
                break;
            default:
                TaskRunner.runSafely(this);
                break;
        }
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                ((CountCallback) this.target).onCountSelected(this.value);
                break;
            default:
                ((CountCallback) this.target).onCountChanged(this.value);
                break;
        }
    }
}

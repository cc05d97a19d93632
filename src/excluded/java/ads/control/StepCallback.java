/*
 * Runs one lifecycle step on a ViewConfig as a ScheduledTask: kind 0 calls start, kind 1 calls
 * complete and any other kind calls release. run hands the task to TaskRunner.runSafely, and
 * onError treats every kind alike.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.ScheduledTask;
import elements.ViewConfig;
import tasks.TaskRunner;

public final class StepCallback implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    /**
     * The config is final and set at construction, so one instance always steps the same
     * ViewConfig.
     */
    public final ViewConfig config;

    public StepCallback(ViewConfig viewConfig, int i) {
        this.kind = i;
        this.config = viewConfig;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                b_2.q(th);
                break;
            case 1:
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
            case 1:
                TaskRunner.runSafely(this);
                break;
            default:
                TaskRunner.runSafely(this);
                break;
        }
    }

    @Override
    public final void execute() {
        ViewConfig viewConfig = this.config;
        switch (this.kind) {
            case 0:
                viewConfig.start();
                break;
            case 1:
                viewConfig.complete();
                break;
            // Any kind other than 0 or 1, negatives included, releases the element.
            default:
                viewConfig.release();
                break;
        }
    }
}

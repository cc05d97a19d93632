/*
 * Hides (kind 0) or shows (any other kind) a ViewConfig through
 * AdPhaseController.setElementVisibility. It passes the owner, the element, the wanted visibility
 * and whether value was set. It also passes a TimedDispatch that performs the same change directly
 * on the element. run hands the task to TaskRunner.runSafely.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.ScheduledTask;
import elements.ViewConfig;
import tasks.TaskRunner;

public final class VisibilityTask implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    public final Object target;
    public final AdPhaseController owner;
    public final Integer value;

    public VisibilityTask(Object obj, AdPhaseController adPhaseController, Integer num, int i) {
        this.kind = i;
        this.target = obj;
        this.owner = adPhaseController;
        this.value = num;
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
                ViewConfig viewConfig = (ViewConfig) this.target;
                // value != null reduces the Integer to a flag, and the number itself is never
                // read. The TimedDispatch kind mirrors this task's kind: 0 hides and 1 shows.
                AdPhaseController.setElementVisibility(this.owner, viewConfig, false, this.value != null, new TimedDispatch(viewConfig, 0));
                break;
            default:
                ViewConfig viewConfig2 = (ViewConfig) this.target;
                AdPhaseController.setElementVisibility(this.owner, viewConfig2, true, this.value != null, new TimedDispatch(viewConfig2, 1));
                break;
        }
    }
}

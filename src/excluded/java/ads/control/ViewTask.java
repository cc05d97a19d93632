/*
 * Carries out one step on an AdPhaseController for an AdPhaseManager as a ScheduledTask. Kind 0
 * asks the manager to activate the controller. Any other kind passes a removal message with the
 * manager's tag to b_2.i, destroys the controller through DisplayConfig.destroy with a
 * ManagerTask(manager, 0), and then removes it from the manager. run hands the task to
 * TaskRunner.runSafely.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.ScheduledTask;
import display.DisplayConfig;
import tasks.TaskRunner;

public final class ViewTask implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    public final AdPhaseManager manager;
    public final AdPhaseController controller;

    public ViewTask(AdPhaseManager adPhaseManager, AdPhaseController adPhaseController, int i) {
        this.kind = i;
        this.manager = adPhaseManager;
        this.controller = adPhaseController;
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
        AdPhaseController phaseController = this.controller;
        AdPhaseManager phaseManager = this.manager;
        switch (this.kind) {
            case 0:
                phaseManager.activateController(phaseController);
                break;
            default:
                b_2.i(phaseManager.tag, "removeAndDestroyAdPhaseController (%s)", false, phaseController);
                DisplayConfig.destroy(phaseController, new ManagerTask(phaseManager, 0));
                // The manager drops the controller only after DisplayConfig.destroy has been
                // called with it.
                phaseManager.removeController(phaseController);
                break;
        }
    }
}

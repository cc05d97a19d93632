/*
 * Defers one no-argument call on a target object as a ScheduledTask, with kind choosing both the
 * call and the type the target must have. Kinds 0 to 3 call onComplete on a CompletionCallback,
 * and 4 calls onReady on a ReadyCallback. Kinds 5 to 8 call onFinish on a FinishCallback, 9 clears
 * a ViewConfig's visibility override, and 10 to 13 refresh a ViewConfig. Kinds 14 to 17 call
 * pauseAll on an InteractionHandler; 18 to 20 and any other value call postAll on one. run passes
 * the task to TaskRunner.runSafely.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.CompletionCallback;
import app.scheduling.FinishCallback;
import app.scheduling.InteractionHandler;
import app.scheduling.ReadyCallback;
import app.scheduling.ScheduledTask;
import elements.ViewConfig;
import tasks.TaskRunner;

public final class DelayedCall implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    /**
     * The target is cast in execute to the type its kind needs, so a target of the wrong type
     * throws ClassCastException there rather than at construction.
     */
    public final Object target;

    public DelayedCall(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onError(Throwable th) {
        // Each of the 21 numbered cases and the default make the same call, so a new kind needs no
        // branch of its own here.
        switch (this.kind) {
            case 0:
                b_2.q(th);
                break;
            case 1:
                b_2.q(th);
                break;
            case 2:
                b_2.q(th);
                break;
            case 3:
                b_2.q(th);
                break;
            case 4:
                b_2.q(th);
                break;
            case 5:
                b_2.q(th);
                break;
            case 6:
                b_2.q(th);
                break;
            case 7:
                b_2.q(th);
                break;
            case 8:
                b_2.q(th);
                break;
            case 9:
                b_2.q(th);
                break;
            case 10:
                b_2.q(th);
                break;
            case 11:
                b_2.q(th);
                break;
            case 12:
                b_2.q(th);
                break;
            case 13:
                b_2.q(th);
                break;
            case 14:
                b_2.q(th);
                break;
            case 15:
                b_2.q(th);
                break;
            case 16:
                b_2.q(th);
                break;
            case 17:
                b_2.q(th);
                break;
            case 18:
                b_2.q(th);
                break;
            case 19:
                b_2.q(th);
                break;
            case 20:
                b_2.q(th);
                break;
            default:
                b_2.q(th);
                break;
        }
    }

    @Override
    public final void run() {
        // As in onError, every branch is identical; run never calls execute directly but hands the
        // whole task to TaskRunner.runSafely.
        switch (this.kind) {
            case 0:
                TaskRunner.runSafely(this);
                break;
            case 1:
                TaskRunner.runSafely(this);
                break;
            case 2:
                TaskRunner.runSafely(this);
                break;
            case 3:
                TaskRunner.runSafely(this);
                break;
            case 4:
                TaskRunner.runSafely(this);
                break;
            case 5:
                TaskRunner.runSafely(this);
                break;
            case 6:
                TaskRunner.runSafely(this);
                break;
            case 7:
                TaskRunner.runSafely(this);
                break;
            case 8:
                TaskRunner.runSafely(this);
                break;
            case 9:
                TaskRunner.runSafely(this);
                break;
            case 10:
                TaskRunner.runSafely(this);
                break;
            case 11:
                TaskRunner.runSafely(this);
                break;
            case 12:
                TaskRunner.runSafely(this);
                break;
            case 13:
                TaskRunner.runSafely(this);
                break;
            case 14:
                TaskRunner.runSafely(this);
                break;
            case 15:
                TaskRunner.runSafely(this);
                break;
            case 16:
                TaskRunner.runSafely(this);
                break;
            case 17:
                TaskRunner.runSafely(this);
                break;
            case 18:
                TaskRunner.runSafely(this);
                break;
            case 19:
                TaskRunner.runSafely(this);
                break;
            case 20:
                TaskRunner.runSafely(this);
                break;
            default:
                TaskRunner.runSafely(this);
                break;
        }
    }

    @Override
    public final void execute() {
        // The target is read once and cast per branch, so only the branch that runs checks its
        // type.
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 0 to 3 run the same call, so the caller's choice among them changes nothing in
            // execute.
            case 0:
                ((CompletionCallback) obj).onComplete();
                break;
            case 1:
                ((CompletionCallback) obj).onComplete();
                break;
            case 2:
                ((CompletionCallback) obj).onComplete();
                break;
            case 3:
                ((CompletionCallback) obj).onComplete();
                break;
            // Kind 4 is the only one that needs a ReadyCallback.
            case 4:
                ((ReadyCallback) obj).onReady();
                break;
            // Kinds 5 to 8 all call onFinish on a FinishCallback.
            case 5:
                ((FinishCallback) obj).onFinish();
                break;
            case 6:
                ((FinishCallback) obj).onFinish();
                break;
            case 7:
                ((FinishCallback) obj).onFinish();
                break;
            case 8:
                ((FinishCallback) obj).onFinish();
                break;
            case 9:
                // Drops the explicit visibility and restores the element's default one.
                ViewConfig viewConfig = (ViewConfig) obj;
                // This undoes Dispatch, which applies a visibility and then marks it overridden;
                // here the mark is cleared first and defaultVisible is reapplied.
                viewConfig.visibilityOverridden = false;
                viewConfig.updateVisibility(viewConfig.defaultVisible);
                break;
            // Kinds 10 to 13 all refresh a ViewConfig.
            case 10:
                ((ViewConfig) obj).refresh();
                break;
            case 11:
                ((ViewConfig) obj).refresh();
                break;
            case 12:
                ((ViewConfig) obj).refresh();
                break;
            case 13:
                ((ViewConfig) obj).refresh();
                break;
            // Kinds 14 to 17 call pauseAll. Everything from 18 upward, and any unlisted value
            // including a negative one, falls to postAll below.
            case 14:
                ((InteractionHandler) obj).pauseAll();
                break;
            case 15:
                ((InteractionHandler) obj).pauseAll();
                break;
            case 16:
                ((InteractionHandler) obj).pauseAll();
                break;
            case 17:
                ((InteractionHandler) obj).pauseAll();
                break;
            // Kinds 18 to 20 share postAll with the default, so an unknown kind also calls postAll
            // and needs an InteractionHandler target.
            case 18:
                ((InteractionHandler) obj).postAll();
                break;
            case 19:
                ((InteractionHandler) obj).postAll();
                break;
            case 20:
                ((InteractionHandler) obj).postAll();
                break;
            default:
                ((InteractionHandler) obj).postAll();
                break;
        }
    }
}

/*
 * Wraps one of three single calls as a ScheduledTask: kind chooses the call, target receives it
 * and argument supplies its input. run hands the task to TaskRunner.runSafely instead of calling
 * execute itself, and onError treats every kind alike. Kind 0 passes a ClickEvent's data to an
 * InteractionHandler's notifyClick. Kind 1 passes an ElementEvent to a ViewConfig's handleEvent.
 * Any other kind sends a String to a MessageCallback's onMessage.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.InteractionHandler;
import app.scheduling.MessageCallback;
import app.scheduling.ScheduledTask;
import display.ClickEvent;
import elements.ViewConfig;
import events.ElementEvent;
import tasks.TaskRunner;

public final class ActionTask implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    public final Object target;
    /**
     * Target and argument are held as Object and cast only in execute, so a value of the wrong
     * type fails with ClassCastException when the task executes, not at construction.
     */
    public final Object argument;

    public ActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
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
        switch (this.kind) {
            case 0:
                ((InteractionHandler) this.target).notifyClick(((ClickEvent) this.argument).data);
                break;
            case 1:
                ((ViewConfig) this.target).handleEvent((ElementEvent) this.argument);
                break;
            default:
                ((MessageCallback) this.target).onMessage((String) this.argument);
                break;
        }
    }
}

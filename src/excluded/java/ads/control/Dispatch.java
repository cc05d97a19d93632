/*
 * Applies a fixed visibility to a ViewConfig target as a ScheduledTask and then marks the element
 * as explicitly overridden. This is the reverse of DelayedCall kind 9, which clears that mark and
 * restores the default.
 */
package ads.control;

import android.support.v4.media.session.b_2;
import app.scheduling.ScheduledTask;
import elements.ViewConfig;
import tasks.TaskRunner;

public final class Dispatch implements ScheduledTask {
    public final Object target;
    public final boolean visible;

    public Dispatch(Object obj, boolean z) {
        this.target = obj;
        this.visible = z;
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
        ViewConfig viewConfig = (ViewConfig) this.target;
        viewConfig.updateVisibility(this.visible);
        viewConfig.visibilityOverridden = true;
    }
}

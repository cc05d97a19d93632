/*
 * Finds an element by id on an AdPhaseController and, when it implements ProgressCallback, posts a
 * ProgressUpdate carrying position, duration and ratio to MainThreadScheduler. A missing element
 * is reported as "progress" through reportMissingElement, and one of another type through
 * reportUnsupportedElement. invoke builds a copy with create, runs that copy's invokeSuspend at
 * once and returns os.w_2.a.
 */
package ads.control;

import app.dispatch.MainThreadScheduler;
import app.scheduling.ProgressCallback;
import io.bidmachine.w1_2;

public final class ProgressCoroutine extends vs.i_2 implements dt.g_2 {
    public final AdPhaseController controller;
    public final String elementId;
    public final long position;
    public final long duration;
    public final float ratio;

    public ProgressCoroutine(AdPhaseController adPhaseController, String str, ts.c_2 continuation, long j, long j2, float f) {
        super(2, continuation);
        this.controller = adPhaseController;
        this.elementId = str;
        this.position = j;
        this.duration = j2;
        this.ratio = f;
    }

    /**
     * The first argument is ignored; only the continuation differs from this instance.
     */
    @Override
    public final ts.c_2 create(Object obj, ts.c_2 continuation) {
        long j = this.duration;
        float f = this.ratio;
        return new ProgressCoroutine(this.controller, this.elementId, continuation, this.position, j, f);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProgressCoroutine progressCoroutine = (ProgressCoroutine) create((pt.a0_2) obj, (ts.c_2) obj2);
        os.w_2 unit = os.w_2.a;
        progressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
        w1_2.Q(obj);
        AdPhaseController phaseController = this.controller;
        String str = this.elementId;
        Object element = phaseController.findElement(str);
        if (element == null) {
            AdPhaseController.reportMissingElement(phaseController, "progress", str);
        } else if (ProgressCallback.class.isInstance(element)) {
            if (ProgressCallback.class.isInstance(element)) {
                long j = this.duration;
                float f = this.ratio;
                long j2 = this.position;
                // The arguments go in the order position, duration, ratio, matching
                // ProgressUpdate's constructor and its later onProgress call.
                MainThreadScheduler.post(new ProgressUpdate(element, j2, j, f));
            }
        } else {
            AdPhaseController.reportUnsupportedElement(phaseController, "progress", str, "Progress");
        }
        return os.w_2.a;
    }
}

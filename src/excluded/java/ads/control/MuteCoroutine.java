/*
 * Looks up an element by id on an AdPhaseController and, if it is a CountCallback, posts a
 * MuteTask for it to MainThreadScheduler, with value passed through. Kind 0 posts MuteTask kind 0
 * and any other kind posts kind 1. A missing element is reported with reportMissingElement, and
 * one of another type with reportUnsupportedElement, tagged "mute" or "unmute". invoke builds a
 * copy through create and runs that copy's invokeSuspend.
 */
package ads.control;

import app.dispatch.MainThreadScheduler;
import app.scheduling.CountCallback;
import io.bidmachine.w1_2;

public final class MuteCoroutine extends vs.i_2 implements dt.g_2 {
    // Selects muting (0) or unmuting (otherwise).
    public final int kind;
    public final AdPhaseController controller;
    public final String elementId;
    /**
     * The value is handed unchanged to MuteTask, which passes it on to onCountSelected or
     * onCountChanged; nothing here checks it for null.
     */
    public final Integer value;

    public MuteCoroutine(AdPhaseController adPhaseController, String str, ts.c_2 continuation, Integer num, int i) {
        super(2, continuation);
        this.kind = i;
        this.controller = adPhaseController;
        this.elementId = str;
        this.value = num;
    }

    /**
     * The first argument is ignored, and the copy keeps controller, elementId and value. Its kind
     * is rewritten as 0 or 1, so a kind of 7 becomes 1 and still unmutes.
     */
    @Override
    public final ts.c_2 create(Object obj, ts.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new MuteCoroutine(this.controller, this.elementId, continuation, this.value, 0);
            default:
                return new MuteCoroutine(this.controller, this.elementId, continuation, this.value, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // invokeSuspend runs on the fresh copy, not on this instance, and its result is
                // discarded in favour of os.w_2.a.
                MuteCoroutine muteCoroutine = (MuteCoroutine) create((pt.a0_2) obj, (ts.c_2) obj2);
                os.w_2 unit = os.w_2.a;
                muteCoroutine.invokeSuspend(unit);
                return unit;
            default:
                MuteCoroutine muteCoroutine2 = (MuteCoroutine) create((pt.a0_2) obj, (ts.c_2) obj2);
                os.w_2 unit2 = os.w_2.a;
                muteCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        os.w_2 unit = os.w_2.a;
        Integer num = this.value;
        String str = this.elementId;
        AdPhaseController phaseController = this.controller;
        switch (this.kind) {
            case 0: {
                us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object element = phaseController.findElement(str);
                if (element == null) {
                    AdPhaseController.reportMissingElement(phaseController, "mute", str);
                } else if (CountCallback.class.isInstance(element)) {
                    if (CountCallback.class.isInstance(element)) {
                        MainThreadScheduler.post(new MuteTask(element, num, 0));
                    }
                } else {
                    // The last argument, "Mutable", names the capability the element lacked.
                    AdPhaseController.reportUnsupportedElement(phaseController, "mute", str, "Mutable");
                }
                return unit;
            }
            default: {
                us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object element = phaseController.findElement(str);
                if (element == null) {
                    AdPhaseController.reportMissingElement(phaseController, "unmute", str);
                } else if (CountCallback.class.isInstance(element)) {
                    if (CountCallback.class.isInstance(element)) {
                        MainThreadScheduler.post(new MuteTask(element, num, 1));
                    }
                } else {
                    AdPhaseController.reportUnsupportedElement(phaseController, "unmute", str, "Mutable");
                }
                return unit;
            }
        }
    }
}

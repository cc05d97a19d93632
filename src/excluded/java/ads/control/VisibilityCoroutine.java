/*
 * Looks up an element by id on controller and, if it is a ViewConfig, posts a VisibilityTask to
 * MainThreadScheduler on behalf of owner; kind 0 hides the element and any other kind shows it. A
 * missing element is reported as "hide" or "show" with reportMissingElement. An element of another
 * type is reported with reportUnsupportedElement, naming "VisibilityChanger". invoke builds a copy
 * with create, runs that copy's invokeSuspend immediately and returns os.w_2.a.
 */
package ads.control;

import app.dispatch.MainThreadScheduler;
import elements.ViewConfig;
import io.bidmachine.w1_2;

public final class VisibilityCoroutine extends vs.i_2 implements dt.g_2 {
    // Selects hiding (0) or showing (otherwise).
    public final int kind;
    public final AdPhaseController controller;
    public final String elementId;
    /**
     * Owner is separate from controller: the element is looked up on controller, but owner is
     * passed on to VisibilityTask and then to setElementVisibility.
     */
    public final AdPhaseController owner;
    /**
     * Only whether the value is present matters downstream. VisibilityTask turns it into value !=
     * null, so any non-null Integer, 0 included, has the same effect.
     */
    public final Integer value;

    public VisibilityCoroutine(AdPhaseController adPhaseController, String str, ts.c_2 continuation, AdPhaseController adPhaseController2, Integer num, int i) {
        super(2, continuation);
        this.kind = i;
        this.controller = adPhaseController;
        this.elementId = str;
        this.owner = adPhaseController2;
        this.value = num;
    }

    /**
     * The first argument is ignored, and any nonzero kind, such as 5, becomes 1 in the copy, so
     * the copy still shows rather than hides.
     */
    @Override
    public final ts.c_2 create(Object obj, ts.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new VisibilityCoroutine(this.controller, this.elementId, continuation, this.owner, this.value, 0);
            default:
                return new VisibilityCoroutine(this.controller, this.elementId, continuation, this.owner, this.value, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                VisibilityCoroutine visibilityCoroutine = (VisibilityCoroutine) create((pt.a0_2) obj, (ts.c_2) obj2);
                os.w_2 unit = os.w_2.a;
                visibilityCoroutine.invokeSuspend(unit);
                return unit;
            default:
                VisibilityCoroutine visibilityCoroutine2 = (VisibilityCoroutine) create((pt.a0_2) obj, (ts.c_2) obj2);
                os.w_2 unit2 = os.w_2.a;
                visibilityCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        os.w_2 unit = os.w_2.a;
        Integer num = this.value;
        AdPhaseController adPhaseController = this.owner;
        String str = this.elementId;
        AdPhaseController phaseController = this.controller;
        switch (this.kind) {
            case 0: {
                us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object element = phaseController.findElement(str);
                if (element == null) {
                    AdPhaseController.reportMissingElement(phaseController, "hide", str);
                } else if (ViewConfig.class.isInstance(element)) {
                    if (ViewConfig.class.isInstance(element)) {
                        // VisibilityTask kind 0 passes false to setElementVisibility along with a
                        // TimedDispatch kind 0, which calls updateVisibility(false).
                        MainThreadScheduler.post(new VisibilityTask(element, adPhaseController, num, 0));
                    }
                } else {
                    AdPhaseController.reportUnsupportedElement(phaseController, "hide", str, "VisibilityChanger");
                }
                return unit;
            }
            default: {
                us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object element = phaseController.findElement(str);
                if (element == null) {
                    AdPhaseController.reportMissingElement(phaseController, "show", str);
                } else if (ViewConfig.class.isInstance(element)) {
                    if (ViewConfig.class.isInstance(element)) {
                        MainThreadScheduler.post(new VisibilityTask(element, adPhaseController, num, 1));
                    }
                } else {
                    AdPhaseController.reportUnsupportedElement(phaseController, "show", str, "VisibilityChanger");
                }
                return unit;
            }
        }
    }
}

/*
 * One coroutine step class serves two registry actions, chosen by mode. Mode 0 looks up a
 * ReadyCallback and posts an ActionRunnable with argument 4 for the "repeat" action. Any other
 * mode looks up a ViewConfig and posts an ActionRunnable with argument 9 for "unlockVisibility".
 * On both paths a missing key or a value of the wrong type is reported to the ControlRegistry
 * instead of posting anything. create copies the client, key and mode onto a new continuation, and
 * invoke runs that copy at once and returns Unit.
 */
package ads.control;

import io.bidmachine.w1_2;

import scope.ScopeData;

import functions.Function2;

import app.dispatch.MainThreadScheduler;

import app.scheduling.ReadyCallback;

import visibility.ViewConfig;

import core.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSuspended;

import continuation.ContinuationImpl;

public final class VisibilityAction extends ContinuationImpl implements Function2 {
    public final ControlRegistry client;
    public final String key;
    /**
     * 0 selects the repeat action; every other value selects the visibility-unlock action.
     */
    public final int mode;

    public VisibilityAction(ControlRegistry client, String key, Continuation2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.client = client;
        this.key = key;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Modes other than 0 collapse to 1 in the copy; for example, mode 7 yields a copy with
        // mode 1, which takes the same branch.
        switch (this.mode) {
            case 0:
                return new VisibilityAction(this.client, this.key, continuation, 0);
            default:
                return new VisibilityAction(this.client, this.key, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same work; the mode reaches the copy through create, so branching
        // here changes nothing about the result.
        int i = this.mode;
        ScopeData scopeData = (ScopeData) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (i) {
            case 0:
                VisibilityAction visibilityAction = (VisibilityAction) create(scopeData, continuation);
                Unit unit = Unit.INSTANCE;
                visibilityAction.invokeSuspend(unit);
                return unit;
            default:
                VisibilityAction visibilityAction2 = (VisibilityAction) create(scopeData, continuation);
                Unit unit2 = Unit.INSTANCE;
                visibilityAction2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.key;
        ControlRegistry controlRegistry = this.client;
        // The copy made by invoke decides the branch from its own mode field, which create has
        // already set to 0 or 1.
        switch (i) {
            case 0:
                CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object obj2 = controlRegistry.lookup(str);
                if (obj2 != null) {
                    // A ReadyCallback is posted to the main thread rather than run here, so the
                    // action takes effect on a later main-thread turn.
                    if (obj2 instanceof ReadyCallback) {
                        if (obj2 instanceof ReadyCallback) {
                            MainThreadScheduler.post(new ActionRunnable(obj2, 4));
                            break;
                        }
                    } else {
                        // Wrong-type reports name the expected type "Repeatable", which differs
                        // from the class name ReadyCallback that is checked.
                        ControlRegistry.reportWrongType(controlRegistry, "repeat", str, "Repeatable");
                        break;
                    }
                } else {
                    ControlRegistry.reportMissing(controlRegistry, "repeat", str);
                    break;
                }
                break;
            default:
                CoroutineSuspended coroutineSuspended2 = CoroutineSuspended.COROUTINE_SUSPENDED;
                w1_2.Q(obj);
                Object obj3 = controlRegistry.lookup(str);
                if (obj3 != null) {
                    // The second branch mirrors the first: null goes to reportMissing, and a
                    // non-ViewConfig goes to reportWrongType.
                    if (obj3 instanceof ViewConfig) {
                        if (obj3 instanceof ViewConfig) {
                            MainThreadScheduler.post(new ActionRunnable(obj3, 9));
                            break;
                        }
                    } else {
                        // The expected type is named "VisibilityChanger" here, though the check is
                        // against ViewConfig.
                        ControlRegistry.reportWrongType(controlRegistry, "unlockVisibility", str, "VisibilityChanger");
                        break;
                    }
                } else {
                    ControlRegistry.reportMissing(controlRegistry, "unlockVisibility", str);
                    break;
                }
                break;
        }
        // Unit comes back on every path that reaches here, including those that only made a
        // report.
        return unit;
    }
}

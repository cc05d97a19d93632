/*
 * Runs a one-shot coroutine step that looks up a registered object by key in a ControlRegistry.
 * When the object is a Schedule, the step posts a ScheduleRunnable to the main thread with the
 * stored timeout. A missing key or an object of another type is reported to the registry instead,
 * tagged with the action name "schedule". create binds a fresh copy to a new continuation, and
 * invoke runs that copy at once and returns Unit.
 */
package ads.control;

import io.bidmachine.w1_2;

import scope.ScopeData;

import functions.Function2;

import app.dispatch.MainThreadScheduler;

import app.scheduling.Schedule;

import core.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSuspended;

import continuation.ContinuationImpl;

public final class ScheduleAction extends ContinuationImpl implements Function2 {
    public final ControlRegistry client;
    public final String key;
    public final long timeoutMillis;

    public ScheduleAction(ControlRegistry client, String key, Continuation2 continuation, long timeoutMillis) {
        super(2, continuation);
        this.client = client;
        this.key = key;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ScheduleAction(this.client, this.key, continuation, this.timeoutMillis);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; nothing from it is kept, and the new copy carries over
        // just the client, key and timeout.
        ScheduleAction scheduleAction = (ScheduleAction) create((ScopeData) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        scheduleAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        w1_2.Q(obj);
        ControlRegistry controlRegistry = this.client;
        String str = this.key;
        Object obj2 = controlRegistry.lookup(str);
        // Reports are split by cause: a null lookup goes to reportMissing, while a non-null value
        // that is not a Schedule goes to reportWrongType with the expected type named.
        if (obj2 != null) {
            if (obj2 instanceof Schedule) {
                if (obj2 instanceof Schedule) {
                    MainThreadScheduler.post(new ScheduleRunnable(obj2, this.timeoutMillis));
                }
            } else {
                ControlRegistry.reportWrongType(controlRegistry, "schedule", str, "Schedule");
            }
        } else {
            ControlRegistry.reportMissing(controlRegistry, "schedule", str);
        }
        // Unit comes back on every path that reaches here, whether the runnable was posted or a
        // report was made.
        return Unit.INSTANCE;
    }
}

/*
 * Keeps one item's DelayedTask list and moves it between posted and paused states. pauseAll and
 * cancelAll record each task's remaining time and remove its pending post from the main handler,
 * postAll re-posts with those delays, and cancelAll also empties the list. The callback methods
 * default to no-ops for subclasses, and click results are emitted as OnClickResolved.
 */
package app.scheduling;

import app.dispatch.MainThreadScheduler;
import app.emitter.EventEmitter;
import app.events.Resources2;
import app.handler.MainHandler;
import app.tasks.Cancelable;
import app.tasks.ClickResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base for items that keep a list of delayed tasks on the main handler and
 * report their events through the event dispatcher.
 */
public abstract class TaskScheduler implements SchedulerListener, CountCallback, ReadyCallback, ProgressCallback, MessageCallback, FinishCallback, CompletionCallback {
    public final EventEmitter eventDispatcher;
    /**
     * A raw list that is cast to DelayedTask when iterated, so an element of any other type throws
     * ClassCastException there.
     */
    public final CopyOnWriteArrayList tasks;

    public TaskScheduler(EventEmitter eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        this.tasks = new CopyOnWriteArrayList<>();
    }

    public void cancelAll() {
        for (DelayedTask tracked : (CopyOnWriteArrayList<DelayedTask>) this.tasks) {
            // With now at 10000 and scheduledTime at 12500 this stores 2500; a time already past
            // stores 0.
            tracked.remainingDelay = Math.max(tracked.scheduledTime - System.currentTimeMillis(), 0L);
            try {
                if ((Object) tracked instanceof Cancelable) {
                    ((Cancelable) (Object) tracked).setCancelled(true);
                }
            } catch (Throwable e) {
                // ignored
            }
            MainHandler.handler.removeCallbacks(tracked);
        }
        this.tasks.clear();
    }


    public final void postAll() {
        // MainThreadScheduler.post runs a task inline when called on the main handler's thread,
        // and that task removes itself from tasks; the snapshot iterator still visits every task
        // present when the loop began.
        Iterator it = this.tasks.iterator();
        while (it.hasNext()) {
            DelayedTask tracked = (DelayedTask) it.next();
            long delay = tracked.remainingDelay;
            if (delay > 0L) {
                MainThreadScheduler.postDelayed(tracked, delay);
            } else {
                MainThreadScheduler.post(tracked);
            }
        }
    }

    /**
     * Removes the pending posts but keeps the tasks and their remaining delays,
     * so {@link #postAll} can resume them.
     */
    public final void pauseAll() {
        Iterator it = this.tasks.iterator();
        while (it.hasNext()) {
            DelayedTask tracked = (DelayedTask) it.next();
            // Computed from scheduledTime rather than from the previous remainingDelay, so
            // repeated pauses do not shift the target time.
            tracked.remainingDelay = Math.max(tracked.scheduledTime - System.currentTimeMillis(), 0L);
            try {
                if ((Object) tracked instanceof Cancelable) {
                    ((Cancelable) (Object) tracked).setCancelled(true);
                }
            } catch (Throwable e) {
                // ignored
            }
            MainHandler.handler.removeCallbacks(tracked);
        }
    }

    @Override
    public void onFinish() {
    }


    @Override
    public void onProgress(long state, long total, float progress) {
    }


    public void onClickResolved(ClickResult result) {
        Object[] args = {result};
        eventDispatcher.emit(Resources2.OnClickResolved, args);
    }

    public abstract String getLabel();

    @Override
    public void onCountSelected(Integer selectedId) {
    }

    @Override
    public void onReady() {
    }


    @Override
    public void onCountChanged(Integer userLabel) {
    }


    @Override
    public void onComplete() {
    }

    @Override
    public void onMessage(String message) {
    }
}

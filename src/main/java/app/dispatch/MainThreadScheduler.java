package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.handler.MainHandler;
import app.scheduling.ScheduledTask;
import app.tasks.Cancelable;

/**
 * Posts tasks to the shared main handler.
 */
public abstract class MainThreadScheduler {
    public static final MainHandler mainHandler = new MainHandler();

    /**
     * Schedules {@code task} on the main handler after {@code delay} milliseconds.
     */
    public static void postDelayed(ScheduledTask task, long delay) {
        try {
            // Clears the cancelled flag so that a task flagged by pauseAll can run again once
            // reposted.
            if (task instanceof Cancelable) {
                ((Cancelable) task).setCancelled(false);
            }
        } catch (Throwable e) {
            // ignored
        }
        MainHandler.handler.postDelayed(task, delay);
    }


    /**
     * Runs {@code task} right away when already on the handler's thread,
     * otherwise posts it to the handler.
     */
    public static void post(Runnable task) {
        try {
            if (task instanceof Cancelable) {
                ((Cancelable) task).setCancelled(false);
            }
        } catch (Throwable e) {
            // ignored
        }
        // myLooper is null on threads without a looper; the comparison then fails and the task is
        // posted.
        Looper looper = Looper.myLooper();
        Handler handler = MainHandler.handler;
        if (looper == handler.getLooper()) {
            // Runs synchronously, before post returns.
            task.run();
            return;
        }
        handler.post(task);
    }
}

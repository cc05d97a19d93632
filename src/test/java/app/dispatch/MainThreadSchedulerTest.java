/*
 * Checks under Robolectric that MainThreadScheduler runs tasks on the main looper. A task posted
 * from the main looper runs at once, one posted from another thread runs after the looper idles, a
 * delayed post runs after its delay, and a thrown error ends up in b_2. Every Task starts
 * cancelled, and ranCancelled must read false, so the scheduler has to clear the flag before it
 * runs the task.
 */
package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.media.session.b_2;

import ads.control.MuteTask;
import app.scheduling.CountCallback;
import app.scheduling.ScheduledTask;
import app.tasks.Cancelable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadSchedulerTest {

    /** A cancelled task, as pauseAll leaves it, that records the looper it ran on. */
    static final class Task implements ScheduledTask, Cancelable {
        boolean cancelled = true;
        boolean ranCancelled;
        /**
         * Stays null until run, so a null check shows the task has not run yet.
         */
        Looper ranOn;

        @Override
        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void run() {
            ranCancelled = cancelled;
            ranOn = Looper.myLooper();
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void execute() {
        }
    }

    @Test
    public void postRunsAtOnceWhenAlreadyOnTheMainLooper() {
        Task task = new Task();
        // Robolectric runs the test on the main looper's thread, so this post runs inline and
        // needs no idling.
        MainThreadScheduler.post(task);
        assertSame(Looper.getMainLooper(), task.ranOn);
        assertFalse(task.ranCancelled);
    }

    @Test
    public void postFromAnotherThreadRunsLaterOnTheMainLooper() throws Exception {
        Task task = new Task();
        Thread other = new Thread(() -> MainThreadScheduler.post(task));
        other.start();
        // After join the task has only been queued, not run; idle then drains the main looper's
        // queue.
        other.join();
        assertNull(task.ranOn);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), task.ranOn);
        assertFalse(task.ranCancelled);
    }

    @Test
    public void postDelayedRunsOnTheMainLooperAfterItsDelay() {
        Task task = new Task();
        MainThreadScheduler.postDelayed(task, 500L);
        // 499 ms must leave the task waiting and one more millisecond must run it, which pins the
        // delay at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(task.ranOn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertSame(Looper.getMainLooper(), task.ranOn);
        assertFalse(task.ranCancelled);
    }

    @Test
    public void aThrowInAPostedTaskGoesToItsOnError() {
        IllegalStateException failure = new IllegalStateException("muted twice");
        CountCallback target = new CountCallback() {
            @Override
            public void onCountSelected(Integer selectedId) {
                throw failure;
            }

            @Override
            public void onCountChanged(Integer userLabel) {
            }
        };
        b_2.lastError = null;
        // Kind 0 calls onCountSelected, which throws. The throw must be caught and land in
        // b_2.lastError, which is cleared first so an earlier test cannot satisfy the check.
        MainThreadScheduler.postDelayed(new MuteTask(target, 1, 0), 10L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertSame(failure, b_2.lastError);
    }
}

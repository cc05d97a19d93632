/*
 * Kinds 0 and 1 hide or show a ViewConfig through updateVisibility, and any other kind runs one
 * tick of a CountdownView. A tick brings the CountdownTimer up to date and, while counting,
 * redraws the progress and the whole seconds left. Once elapsed reaches duration it fires
 * onFinished once. Otherwise it posts itself again after 16 ms, so one instance drives the whole
 * countdown.
 */
package ads.control;

import android.os.SystemClock;
import android.support.v4.media.session.b_2;
import app.dispatch.MainThreadScheduler;
import app.scheduling.ScheduledTask;
import elements.ViewConfig;
import tasks.TaskRunner;
import widget.CountdownListener;
import widget.CountdownTimer;
import widget.CountdownView;

public final class TimedDispatch implements ScheduledTask {
    // Selects which of the bundled actions this task performs.
    public final int kind;
    public final Object target;

    public TimedDispatch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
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
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ViewConfig) obj).updateVisibility(false);
                break;
            case 1:
                ((ViewConfig) obj).updateVisibility(true);
                break;
            default:
                CountdownView countdownView = (CountdownView) obj;
                CountdownTimer timer = countdownView.timer;
                // The countdown only advances while the view is shown, unless hiding doesn't pause it.
                boolean counting = !countdownView.pauseWhenHidden || countdownView.isShown();
                if (counting) {
                    if (timer.running) {
                        long now = SystemClock.elapsedRealtime();
                        // The time since lastTick is added, capped at duration. For example,
                        // duration 5000, elapsed 4990 and 30 ms since the last tick give min(5000,
                        // 5020) = 5000.
                        timer.elapsed = Math.min(timer.duration, timer.elapsed + (now - timer.lastTick));
                        timer.lastTick = now;
                    }
                } else {
                    timer.getClass();
                    // While hiding pauses the countdown, only lastTick moves forward. When
                    // counting resumes, just the gap since the last hidden tick is added, not the
                    // whole hidden time.
                    timer.lastTick = SystemClock.elapsedRealtime();
                }
                long duration = timer.duration;
                long elapsed = timer.elapsed;
                if (counting) {
                    // Progress is a percentage of duration; for example, 1250 of 5000 ms gives
                    // 25.0.
                    float f = (elapsed * 100.0f) / duration;
                    // Rounds up: 2100 ms left gives ceil(2.1) = 3, and the count reaches 0 only
                    // when elapsed equals duration.
                    int secondsLeft = (int) Math.ceil((duration - elapsed) / 1000.0d);
                    if (f >= 0.0f || f <= 100.0f) {
                        countdownView.progress = f;
                    }
                    countdownView.remainingSeconds = secondsLeft;
                    countdownView.postInvalidate();
                }
                CountdownTimer currentTimer = countdownView.timer;
                if (currentTimer.elapsed >= currentTimer.duration) {
                    // compareAndSet lets onFinished fire at most once, even if several ticks see
                    // the timer complete.
                    if (countdownView.finished.compareAndSet(false, true)) {
                        CountdownListener listener = countdownView.listener;
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                } else {
                    // Rescheduling stops once elapsed reaches duration. A hidden view that pauses
                    // keeps re-posting every 16 ms without advancing.
                    MainThreadScheduler.postDelayed(this, 16L);
                }
                break;
        }
    }
}

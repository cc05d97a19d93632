/*
 * MultiRunnable is one Runnable that picks a job by its integer type code and casts target to the
 * class that job expects, so a mismatched target throws ClassCastException. Code 0 continues or
 * ends a bottom sheet settle, 1 drains tasks from a TaskRunner in a loop, 2 delivers a null
 * result, 3 closes or hides an MRAID ad view by its current state, 4 fires a DelayedAction, 5
 * releases tracks and the extractor, and any other code runs a TaskWrapper's inner task.
 */
package app.dispatch3

import ai.ResultCallback
import am.ViewHelper
import c5.Extractor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ft.TaskLogger
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import mq.ViewUtils
import qc.SettlingTracker
import uu.TaskRunner
import w4.ConnectionState
import app.mraid.MraidController
import app.mraid.ViewState
import yo.DelayedAction
import z8.TaskWrapper

class MultiRunnable(
    val target: Any?,
    val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val tracker = target as SettlingTracker
                // The posted flag is cleared at the start of every run, whichever branch follows.
                tracker.posted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.K
                // While the drag helper keeps settling, the target state goes back to settleTo;
                // otherwise the target state is passed to A only when J equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.J == 2) {
                    behavior.A(tracker.targetState)
                }
            }

            1 -> {
                // The loop ends only when awaitTaskToRun, called under the runner's lock, returns
                // null.
                while (true) {
                    val taskRunner = target as TaskRunner
                    val task =
                        synchronized(taskRunner) { taskRunner.awaitTaskToRun() }
                            ?: return
                    // A task without a queue throws NullPointerException here.
                    val queue = task.queue!!
                    val runner = target as TaskRunner
                    val isLoggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    // Timing happens only when FINE logging is enabled; otherwise startNanos is -1
                    // and is never read.
                    if (isLoggable) {
                        startNanos = System.nanoTime()
                        TaskLogger.log(
                            task,
                            queue,
                            "starting"
                        )
                    } else {
                        startNanos = -1L
                    }
                    // If a task throws, this same runnable is submitted to the executor so another
                    // thread keeps draining, and then the exception ends this thread's loop; the
                    // cast fails if the executor is not a ThreadPoolExecutor.
                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (e: Throwable) {
                        // Hand the loop over to a fresh thread before rethrowing.
                        try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // The finally block logs the failure even though the exception is
                            // rethrown.
                            if (isLoggable) {
                                val durationNs = System.nanoTime() - startNanos
                                TaskLogger.log(
                                    task, queue,
                                    "failed a run in ${TaskLogger.formatDuration(durationNs)}"
                                )
                            }
                        }
                    }
                    if (isLoggable) {
                        // For example, a start of 1000 ns and a current time of 5000 ns give 4000
                        // ns to formatDuration.
                        val durationNs = System.nanoTime() - startNanos
                        TaskLogger.log(
                            task, queue,
                            "finished run in ${TaskLogger.formatDuration(durationNs)}"
                        )
                    }
                }
            }

            2 -> {
                (target as ResultCallback).onResult(null)
            }

            3 -> {
                val controller = target as MraidController
                val adView = controller.adView
                val state = adView.getMraidViewState()
                if (state == ViewState.RESIZED) {
                    val webView = adView.webViewHolder.webView
                    // Errors while clearing children are swallowed so the web view is still put
                    // back and the state reset to DEFAULT.
                    try {
                        adView.removeAllViews()
                    } catch (e: Throwable) {
                    }
                    ViewUtils.addChild(adView, webView, null)
                    adView.setViewState(ViewState.DEFAULT)
                } else if (state == ViewState.EXPANDED) {
                    val container = controller.expandContainer
                    if (container != null) {
                        container.removeAllViews()
                        ViewHelper.removeFromParent(container)
                    }
                    // The saved orientation is applied once and then nulled so it is not
                    // reapplied; with no activity it stays saved.
                    controller.expandContainer = null
                    val act = controller.findActivity()
                    if (act != null) {
                        val init = controller.originalOrientation
                        if (init != null) {
                            act.setRequestedOrientation(init)
                            controller.originalOrientation = null
                        }
                    }
                    adView.closeExpanded()
                } else if (adView.canHide()) {
                    adView.setViewState(ViewState.HIDDEN)
                    val listener = controller.listener
                    if (listener != null) {
                        listener.onHidden(controller)
                    }
                }
            }

            4 -> {
                DelayedAction.fire(target as DelayedAction)
            }

            5 -> {
                val state = target as ConnectionState
                val ready = state.sampleTracks
                for (track in ready) {
                    // Every track is reset, but session, dispatcher release and pendingFormat are
                    // cleared only for tracks that hold a session.
                    track.reset(true)
                    val session = track.session
                    if (session != null) {
                        session.release(track.eventDispatcher)
                        track.session = null
                        track.pendingFormat = null
                    }
                }

                val holder = state.extractorHolder
                val buffered = holder.state as Extractor?
                if (buffered != null) {
                    buffered.release()
                    holder.state = null
                }
                // The cache is cleared even when no extractor was held.
                holder.cache = null
            }

            else -> {
                // Every code outside 0 to 5 reaches this branch.
                val imp = (target as TaskWrapper).inner
                imp.runNow()
            }
        }
    }
}

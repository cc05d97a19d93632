/*
 * A task whose mode decides what dispatchAction does with the untyped target: detach a placeholder
 * view, call back a weakly held renderer, start a task, or cancel a scheduler. run passes the task
 * to SafeRunner.
 */
package app.view

import app.scheduling.ScheduledTask
import app.scheduling.StartTask
import app.scheduling.TaskScheduler

import guard.SafeRunner

import java.lang.ref.WeakReference

import placeholder.PlaceholderView

import references.WeakTargetHolder

import viewutil.ActivityHolder

class CallbackTask(
    @JvmField val target: Any?,
    @JvmField val mode: Int
) : ScheduledTask {

    /**
     * Every mode reports the throwable through the same call, so mode has no effect here.
     */
    override fun onError(throwable: Throwable) {
         when (mode) {
             0 -> android.support.v4.media.session.b_2.q(throwable)
             1 -> android.support.v4.media.session.b_2.q(throwable)
             2 -> android.support.v4.media.session.b_2.q(throwable)
             else -> android.support.v4.media.session.b_2.q(throwable)
         }
    }

    override fun run() {
        SafeRunner.runSafely(this)
    }

    override fun dispatchAction() {
        when (mode) {
             0 -> {
                 ActivityHolder.detachView(target as PlaceholderView)
             }
             1 -> {
                 val wrapper = target as WeakTargetHolder
                 // If the renderer behind the weak reference has been collected, the callback is
                 // skipped.
                 val textView = (wrapper.target as WeakReference<*>).get() as FullscreenAdWebViewRenderer?
                 textView?.let { FullscreenAdWebViewRenderer.dispatchCallback(it) }
             }
             2 -> {
                 (target as StartTask).start()
             }
             else -> {
                 (target as TaskScheduler).cancelAll()
             }
         }
    }
}

/*
 * Moves a fullscreen renderer into an expanded activity and back, with mode choosing the step.
 * Mode 0 saves the view's parent and layout params in parentSnapshot and launches ExpandActivity.
 * Mode 2 reads that snapshot to reattach the view and report the collapse, and mode 1 clears the
 * view's children. The snapshot is the state shared by modes 0 and 2, so mode 2 restores a parent
 * only after mode 0 has saved one.
 */
package app.view

import android.view.ViewGroup

import app.scheduling.ScheduledTask
import app.support.AppUtils

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o1_2

import guard.SafeRunner

import io.bidmachine.rendering.ad.view.ExpandActivity

import java.lang.ref.WeakReference

import listeners.ListenerInvoker

import viewutil.ActivityHolder
import viewutil.DisplayConfig
import viewutil.TaskPoster

class ExpandTask(
    @JvmField val view: FullscreenAdWebViewRenderer,
    @JvmField val mode: Int
) : ScheduledTask {

    override fun onError(throwable: Throwable) {
         when (mode) {
             0 -> android.support.v4.media.session.b_2.q(throwable)
             1 -> android.support.v4.media.session.b_2.q(throwable)
             else -> android.support.v4.media.session.b_2.q(throwable)
         }
    }

    override fun run() {
        SafeRunner.runSafely(this)
    }

    override fun dispatchAction() {
        when (mode) {
            0 -> {
                val viewFactory = view.parentSnapshot
                val viewParent = view.parent
                val container = viewParent as? ViewGroup
                if (container != null) {
                    // The parent is held weakly so the snapshot does not keep a detached container
                    // alive.
                    viewFactory.parentRef = WeakReference(container)
                    viewFactory.layoutParams = view.layoutParams
                    container.indexOfChild(view)
                }

                try {
                    o1_2.a_5 = WeakReference(view)
                    view.context.startActivity(AppUtils.newClearTaskIntent(view.context, ExpandActivity::class.java))
                } catch (t: Throwable) {
                    view.handleExpandFailure()
                    // If the activity cannot start, a mode 2 task is posted to put the view back
                    // and report the collapse.
                    TaskPoster.post(ExpandTask(view, 2))
                }
            }
            1 -> {
                 view.contentContainer.removeAllViews()
                 view.removeAllViews()
            }
            else -> {
                 val viewFactory = view.parentSnapshot
                 val ref = viewFactory.parentRef as WeakReference<*>?
                 if (ref != null) {
                      val container = ref.get() as ViewGroup?
                      if (container != null) {
                           ActivityHolder.addToParent(container, view, viewFactory.layoutParams as ViewGroup.LayoutParams?)
                      }
                 }
                 (viewFactory.parentRef as WeakReference<*>?)?.clear()
                 // Clearing the snapshot means a repeated collapse finds no parent and does not
                 // add the view twice.
                 viewFactory.parentRef = null
                 viewFactory.layoutParams = null
                 
                 val controller = view.controller
                 // After reattaching, onCollapsed is passed with false to the controller's event
                 // target, and then the listener is run through the invoker if one is set.
                 android.support.v4.media.session.b_2.i(controller.eventTarget, "onCollapsed", false)
                 val listener = controller.listener
                 val invoker = ListenerInvoker(6)
                 val displayValue = DisplayConfig.value
                 if (listener != null) {
                      invoker.execute(listener)
                 }
            }
        }
    }
}

/*
 * Forwards foreground and background activity changes for the whole process to the one registered
 * renderer: resume sends 1 and pause sends 2. A resume with no renderer sets a flag instead. A
 * pause with no renderer is dropped.
 */
package app.lifecycle

import adapter.FullscreenAdWebViewRenderer
import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 进程级 Activity 生命周期追踪器。
 *
 * 生命周期变化时，通过 stateSink 将前后台信号转发给当前注册的控制器；
 * resume 时没有控制器（stateSink == null）则记录到 noControllerResumed。
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /** 唯一的信号分发目标；null = 无控制器 */
    @JvmField
    var stateSink: FullscreenAdWebViewRenderer? = null

    /** 没有 controller 在 resume 信号到达时为 true */
    @JvmField
    var noControllerResumed: Boolean = false

    // --- 其他生命周期事件，不分发 ---
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    // --- 前后台事件，分发给当前控制器（1 = resumed，2 = paused）---
    override fun onActivityResumed(activity: Activity) {
        // The sink is copied to a local once, so the null check and the call use the same object.
        // The flag is set here and is not cleared by this object.
        val sink = stateSink
        if (sink != null) sink.onLifecycleSignal(1)
        else noControllerResumed = true
    }

    override fun onActivityPaused(activity: Activity) {
        stateSink?.onLifecycleSignal(2)
    }
}

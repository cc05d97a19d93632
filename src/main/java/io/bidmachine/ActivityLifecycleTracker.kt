/*
 * Stores the most recently started or resumed activity in ActivityHolder as a weak reference. On
 * each resume and pause it also posts an ActivityEvent to EventBus. The other lifecycle callbacks
 * do nothing.
 */
package io.bidmachine

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ah.ActivityEvent
import mq.ActivityHolder
import sl.EventBus
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Any throwable is swallowed, so a failure here never propagates into the platform's
        // lifecycle dispatch.
        try {
            ActivityHolder.activity = WeakReference(activity)
        } catch (_: Throwable) {
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            // The holder is reassigned on resume as well as start, so it follows the activity that
            // most recently came to the foreground.
            ActivityHolder.activity = WeakReference(activity)
            EventBus.post(ActivityEvent(8))
        } catch (_: Throwable) {
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            EventBus.post(ActivityEvent(9))
        } catch (_: Throwable) {
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

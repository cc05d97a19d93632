/*
 * A shared slot whose readers must null-check both the reference and get(); being volatile, a
 * write is seen on all threads.
 */
package mq

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Holds the current activity weakly, so holding it never keeps a finished activity alive.
 */
object ActivityHolder {
    @Volatile
    var activity: WeakReference<Activity>? = null
}

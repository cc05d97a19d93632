/*
 * Tracks the last network type code and notifies weakly held listeners when it changes. The same
 * four untyped fields are also reused to drive a Paint. The Context constructor registers a kind-0
 * DispatchReceiver for connectivity changes and stores a main-looper Handler, a
 * CopyOnWriteArrayList of listeners and a lock object. The Paint setters expect target to hold a
 * Paint and throw ClassCastException otherwise.
 */
package app.receiver

import android.content.Context
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Handler
import android.os.Looper
import graphics.BlendModeHelper
import graphics.ColorConversions
import graphics.ColorFilterWrapper
import layout.LayoutSpec
import listeners.NetworkTypeListener
import source.SourceEntry
import tree.TreeNode
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class NetworkStateMonitor {
    constructor(state: Int, lock: String?, target: ArrayList<*>?, listeners: ArrayList<*>?) {
        this.state = state
        this.lock = lock
        this.target = target
        this.listeners = listeners
    }

    /**
     * Each instance built this way registers its own receiver; getInstance keeps one such instance
     * so repeated lookups share a single registration.
     */
    constructor(context: Context) {
        this.target = Handler(Looper.getMainLooper())
        this.listeners = CopyOnWriteArrayList<Any>()
        this.lock = Any()
        this.state = 0
        val intentFilter: IntentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        Platform.registerReceiverCompat(context, DispatchReceiver(this, 0), intentFilter)
    }

    constructor()

    constructor(state: Int, source: SourceEntry?, layout: LayoutSpec?, node: TreeNode?) {
        this.target = layout
        this.state = state
        this.listeners = source
        this.lock = node
    }

    @JvmField
    var target: Any? = null
    @JvmField
    var lock: Any? = null
    @JvmField
    var listeners: Any? = null
    @JvmField
    var state: Int = 0

    companion object {
        @JvmField
        var instance: NetworkStateMonitor? = null

        @JvmStatic
        fun dispatchState(monitor: NetworkStateMonitor, state: Int) {
            // The compare-and-set runs under lock, and a duplicate code returns before any
            // listener is touched; lock must be non-null, so a monitor from the no-argument
            // constructor cannot dispatch.
            synchronized(monitor.lock!!) {
                if (monitor.state == state) {
                    return
                }
                monitor.state = state
            }
            // Listeners are called outside the lock. Removing cleared references while looping is
            // allowed because a CopyOnWriteArrayList iterator walks a snapshot.
            for (weakRef in monitor.listeners as CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>) {
                val listener: NetworkTypeListener? = weakRef.get()
                if (listener != null) {
                    listener.onNetworkTypeChanged(state)
                } else {
                    // The listener has been garbage collected
                    (monitor.listeners as CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>).remove(weakRef)
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): NetworkStateMonitor {
            if (instance == null) {
                instance = NetworkStateMonitor(context)
            }
            return instance!!
        }
    }

    fun getState(): Int {
        synchronized(lock!!) { return state }
    }

    fun setAlpha(alpha: Float) {
        val paint = target as Paint
        // Alpha from 0 to 1 is scaled to 0..255 and rounded with rint; for example, 0.5 gives
        // 127.5, which rounds to 128.
        paint.setAlpha(Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt())
    }

    fun setBlendMode(value: Int) {
        state = value
        val paint = target as Paint
        // The mode value is also kept in state. From API 29 the blend mode helper sets it; older
        // releases get a PorterDuff xfermode converted from the same value.
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeHelper.instance.setBlendMode(paint, value)
        } else {
            paint.setXfermode(PorterDuffXfermode(ColorConversions.toPorterDuffMode(value)))
        }
    }

    fun setColor(value: Long) {
        val paint = target as Paint
        paint.setColor(ColorConversions.toArgb(value))
    }

    fun setColorFilter(value: ColorFilterWrapper?) {
        // The wrapper is kept in lock, and null clears the paint's filter.
        lock = value
        val paint = target as Paint
        value?.let {
            paint.setColorFilter(value.nativeColorFilter)
        } ?: paint.setColorFilter(null)
    }

    fun setStyle(value: Int) {
        val paint = target as Paint
        // Only 1 selects STROKE; any other value gives FILL.
        paint.setStyle(if (value == 1) {
            Paint.Style.STROKE
        } else {
            Paint.Style.FILL
        })
    }
}

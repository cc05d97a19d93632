/*
 * Wraps each AdProcessCallback method as a one-argument function value, so a single shared
 * constant can stand for that notification; invoke picks the method from index.
 */
package io.bidmachine

import kotlin.jvm.internal.Lambda

/**
 * Every constant below passes arity 1 to Lambda; only index chooses the callback method.
 */
class AdProcessEvent(arity: Int, val index: Int) : Lambda<Unit>(arity), Function1<AdProcessCallback, Unit> {
    override fun invoke(callback: AdProcessCallback) {
        when (index) {
            // Indices assigned in order of appearance in the companion object.
            0 -> {
                callback.processClosed()
            }
            1 -> {
                callback.processDestroy()
            }
            2 -> {
                callback.processExpired()
            }
            3 -> {
                callback.processFillAd()
            }
            4 -> {
                callback.processFinished()
            }
            5 -> {
                callback.processLoadSuccess()
            }
            else -> {
                // Any index outside 0 to 5 ends up here, so SHOWN (6) and any out-of-range index
                // both call processShown.
                callback.processShown()
            }
        }
    }

    /**
     * Each constant's index must match its when branch: EXPIRED has index 2 and so calls
     * processExpired. A new event needs both a constant and a branch placed before the else.
     */
    companion object {
        @kotlin.jvm.JvmField
        val CLOSED = AdProcessEvent(1, 0)

        @kotlin.jvm.JvmField
        val DESTROY = AdProcessEvent(1, 1)

        @kotlin.jvm.JvmField
        val EXPIRED = AdProcessEvent(1, 2)

        @kotlin.jvm.JvmField
        val FILL_AD = AdProcessEvent(1, 3)

        @kotlin.jvm.JvmField
        val FINISHED = AdProcessEvent(1, 4)

        @kotlin.jvm.JvmField
        val LOAD_SUCCESS = AdProcessEvent(1, 5)

        @kotlin.jvm.JvmField
        val SHOWN = AdProcessEvent(1, 6)
    }
}

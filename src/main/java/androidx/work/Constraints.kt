/*
 * Holds the eight conditions a piece of work can require: network type, charging, device idle,
 * battery, storage, the two content-trigger delays and the set of content URI triggers. All of
 * them are read-only values fixed at construction. Two instances are equal exactly when all eight
 * fields match, and hashCode mixes the same eight fields.
 */
package androidx.work

import app.ad.listener.RestrictionModeUtil

class Constraints {
    val requiredNetworkType: Int
    val requiresCharging: Boolean
    val requiresDeviceIdle: Boolean
    val requiresBatteryNotLow: Boolean
    val requiresStorageNotLow: Boolean
    val contentTriggerUpdateDelayMillis: Long
    val contentTriggerMaxDelayMillis: Long
    val contentUriTriggers: Set<ContentUriTrigger>

    /**
     * Every value is stored as given, with no range or consistency checks; NONE, for example,
     * passes -1 for both delays.
     */
    constructor(
            requiredNetworkType: Int,
            requiresCharging: Boolean,
            requiresDeviceIdle: Boolean,
            requiresBatteryNotLow: Boolean,
            requiresStorageNotLow: Boolean,
            contentTriggerUpdateDelayMillis: Long,
            contentTriggerMaxDelayMillis: Long,
            contentUriTriggers: Set<ContentUriTrigger>) {
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    /**
     * The four flags and two delays are compared first, then the network type and the trigger set.
     * The sets are compared by content, regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as Constraints
        if (requiresCharging != that.requiresCharging) {
            return false
        }
        if (requiresDeviceIdle != that.requiresDeviceIdle) {
            return false
        }
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) {
            return false
        }
        if (requiresStorageNotLow != that.requiresStorageNotLow) {
            return false
        }
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
            return false
        }
        return if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
            false
        } else requiredNetworkType == that.requiredNetworkType
                && contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Uses the usual multiply-by-31 mix, starting from RestrictionModeUtil.ordinal of the network
     * type. Each Long is folded into an Int by xoring its high half into its low half: for -1L,
     * the xor gives 0xFFFFFFFF00000000, whose Int value is 0.
     */
    override fun hashCode(): Int {
        var result = RestrictionModeUtil.ordinal(requiredNetworkType)
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        result = 31 * result + (contentTriggerUpdateDelayMillis xor contentTriggerUpdateDelayMillis.ushr(32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor contentTriggerMaxDelayMillis.ushr(32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        return result
    }

    /**
     * Every flag is off, both longs are -1 and there are no triggers. The NONE instance compares
     * equal to any instance built with the same values.
     */
    companion object {
        /** The default, empty `Constraints`.  */
        @JvmField
        val NONE = Constraints(
                1,
                false, false, false, false, -1L, -1L, emptySet())
    }
}

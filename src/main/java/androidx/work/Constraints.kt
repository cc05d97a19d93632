package androidx.work

import app.ad.listener.RestrictionModeUtil

class Constraints {
    val requiredNetworkType: Int
    val b: Boolean
    val c: Boolean
    val d: Boolean
    val e: Boolean
    val f: Long
    val g: Long
    val contentUriTriggers: Set<ContentUriTrigger>

    constructor(
            requiredNetworkType: Int,
            b: Boolean,
            c: Boolean,
            d: Boolean,
            e: Boolean,
            f: Long,
            g: Long,
            contentUriTriggers: Set<ContentUriTrigger>) {
        this.requiredNetworkType = requiredNetworkType
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.contentUriTriggers = contentUriTriggers
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // Compares every field that hashCode mixes in, so equal constraints always produce equal
        // hashes.
        val that = other as Constraints
        if (b != that.b) {
            return false
        }
        if (c != that.c) {
            return false
        }
        if (d != that.d) {
            return false
        }
        if (e != that.e) {
            return false
        }
        if (f != that.f) {
            return false
        }
        return if (g != that.g) {
            false
        } else requiredNetworkType == that.requiredNetworkType
                && contentUriTriggers == that.contentUriTriggers
    }

    override fun hashCode(): Int {
        // The network type goes through RestrictionModeUtil.ordinal here, so it must be given the
        // same value that equals compares.
        var result = RestrictionModeUtil.ordinal(requiredNetworkType)
        result = 31 * result + if (b) 1 else 0
        result = 31 * result + if (c) 1 else 0
        result = 31 * result + if (d) 1 else 0
        result = 31 * result + if (e) 1 else 0
        // Folds the 64-bit value into 32 bits. For -1L, the high half XOR the low half gives 0.
        result = 31 * result + (f xor f.ushr(32)).toInt()
        result = 31 * result + (g xor g.ushr(32)).toInt()
        // Set hashes depend only on their elements, so trigger order never affects the result.
        result = 31 * result + contentUriTriggers.hashCode()
        return result
    }

    /**
     * Every flag is off, both longs are -1 and there are no triggers. The i instance compares
     * equal to any instance built with the same values.
     */
    companion object {
        /** The default, empty `Constraints`.  */
        @JvmField
        val i = Constraints(
                1,
                false, false, false, false, -1L, -1L, emptySet())
    }
}

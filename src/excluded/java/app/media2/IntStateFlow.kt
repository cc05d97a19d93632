package app.media2

import rt.a_2
import st.d1_2
import st.m1_2

class IntStateFlow(
    nCollectors: Int,
    nBufferedPages: Int,
    onBufferOverflow: a_2,
) : d1_2<Int>(nCollectors, nBufferedPages, onBufferOverflow),
    m1_2<Int> {
    // The current value is the last entry of the replay part of the buffer
    override val value: Int
        get() =
            synchronized(this) {
                val buffer = i!!
                // The index wraps with a bit mask, so the buffer size must be a power of two, e.g.
                // size 8 and index 9 gives slot 1.
                buffer[(j + (o() + l - j).toInt() - 1L).toInt() and buffer.size - 1] as Int
            }

    fun increment(delta: Int) {
        synchronized(this) {
            val buffer = i!!
            // Reading and writing under one lock keeps concurrent increments from being lost.
            l((buffer[(j + (o() + this.l - j).toInt() - 1L).toInt() and buffer.size - 1] as Int) + delta)
        }
    }
}

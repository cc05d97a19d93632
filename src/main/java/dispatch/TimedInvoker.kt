package dispatch

import android.content.Context
import com.inmobi.media.x9_2
import kotlin.jvm.internal.h0_2
import yads.q05

/**
 * No-argument callback holding two captured values and a long; [kind]
 * selects which call receives them.
 */
class TimedInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val timeoutMillis: Long,
    @JvmField val kind: Int,
) : functions.Function0 {

    /**
     * Any value other than 0 selects the second call. The casts throw ClassCastException if the
     * captured values don't match.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> q05.a(first as h0_2, second as q05, timeoutMillis)
        else -> com.inmobi.media.q_2.a(first as x9_2, second as Context, timeoutMillis)
    }
}

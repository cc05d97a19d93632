/*
 * Defers one of three six-argument static calls until invoke runs, keeping the arguments in
 * untyped slots and a tag fixed at construction. Each branch casts the slots back, so a wrongly
 * typed slot, or null for a non-null type, makes invoke throw.
 */
package dispatch

import android.view.View
import com.inmobi.media.em_2
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.i0
import org.xmlpull.v1.XmlPullParser
import yads.dt_2
import yads.hq0
import yads.my1
import yads.nx3
import yads.qy1
import yads.tp0
import yads.xo0

/**
 * No-argument callback holding six captured values; [switchingField] selects
 * which call receives them.
 */
class DeferredInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val switchingField: Int,
) : dt.a_2<Any?> {

    /**
     * The arguments are stored out of order, with groups in fourth, keys in first and complement
     * in sixth, and the tag is fixed at 1. Branch 1 passes them back in the constructor's own
     * order.
     */
    constructor(
        groups: hq0, keys: dt_2, complement: View, keySelector: tp0,
        pos: my1, selection: nx3,
    ) : this(keys, keySelector, pos, groups, selection, complement, 1)

    /**
     * Any tag other than 0 or 1 takes the else branch.
     */
    override fun invoke(): Any? = when (switchingField) {
        0 -> hq0.a(
            first as List<*>,
            second as qy1,
            third as String,
            fourth as hq0,
            fifth as xo0,
            sixth as View,
        )
        1 -> hq0.a(
            fourth as hq0,
            first as dt_2,
            sixth as View,
            second as tp0,
            third as my1,
            fifth as nx3,
        )
        else -> em_2.a(
            first as XmlPullParser,
            second as e0_2,
            third as em_2,
            fourth as i0,
            fifth as i0,
            sixth as ArrayList<*>,
        )
    }
}

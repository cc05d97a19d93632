package app.media2

import kotlinx.coroutines.flow.FlowCollector as m_2
import kotlin.coroutines.Continuation

abstract class FlowEmitterHolder {
    companion object {
        // emit exposed as a plain three-argument function that takes the continuation last
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val emitter: Function3<m_2<Any?>, Any?, Continuation<Unit>, Any?> =
            m_2<Any?>::emit as Function3<m_2<Any?>, Any?, Continuation<Unit>, Any?>
    }
}

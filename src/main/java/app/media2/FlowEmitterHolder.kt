package app.media2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

abstract class FlowEmitterHolder {
    companion object {
        // emit exposed as a plain three-argument function that takes the continuation last
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val emitter: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
            FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
    }
}

/*
 * Calls the emitter function directly with a collector, a value and a no-op continuation. It
 * expects the value to be emitted once and Unit to be returned without suspending.
 */
package app.media2

import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class FlowEmitterHolderTest {
    @Test
    fun emitterEmitsIntoItsCollector() {
        val got = mutableListOf<Any?>()
        val collector = FlowCollector<Any?> { got += it }
        val result = FlowEmitterHolder.emitter.invoke(collector, 7, Continuation(EmptyCoroutineContext) {})
        assertEquals(listOf<Any?>(7), got)
        assertEquals(Unit, result)
    }
}

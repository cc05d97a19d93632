package app.util

import com.moloco.sdk.internal.publisher.i0
import f3.b1_2

// Sequence over a source whose iteration strategy is selected by kind.
@Suppress("UNCHECKED_CAST")
class SourceIterable(
	val source:Any?,
	val kind:Int
): Sequence<Any?> {

	constructor(
		block: Function2<Any?, Any?, Any?>,
	) : this(block, 2)

	override fun iterator(): Iterator<Any?> {

		return when(kind) {

			5 -> (source as Array<*>).iterator()

			4 -> mt.e_2(source as CharSequence)

			// The same iterator is returned each time, so the sequence can be consumed only once.
			3 -> source as Iterator<*>

			2 -> i0.q0(source as Function2<Any?, Any?, Any?>)

			1 -> b1_2(source as android.view.ViewGroup, 0)

			// Each iterator shares one reader, so a new iteration continues where the last one
			// stopped.
			0 -> LineIterator(this)

			else -> (source as Iterable<*>).iterator()
		}

	}

}

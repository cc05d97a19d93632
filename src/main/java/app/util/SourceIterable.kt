/*
 * Wraps an arbitrary source as a Sequence, with kind choosing how iterator() treats it: array,
 * character sequence, existing iterator, sequence-builder block, ViewGroup, buffered lines, or
 * otherwise an Iterable.
 */
package app.util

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

			4 -> (source as CharSequence).iterator()

			// The same iterator is returned on every call, so this kind of sequence can be walked
			// only once.
			3 -> source as Iterator<*>

			2 -> iterator(source as suspend SequenceScope<Any?>.() -> Unit)

			1 -> b1_2(source as android.view.ViewGroup, 0)

			0 -> LineIterator(this)

			else -> (source as Iterable<*>).iterator()
		}

	}

}

/*
 * Adapts the BufferedReader held in SourceIterable.source to an Iterator of lines, reading one
 * line ahead in hasNext and caching it in nextLine until next consumes it; once readLine returns
 * null, done stops further reads.
 */
package app.util

import java.io.BufferedReader
import java.util.NoSuchElementException

// Lazily reads lines from the source's BufferedReader until it is exhausted.
class LineIterator(
	val source: SourceIterable
): Iterator<String> {

	var done: Boolean = false
	var nextLine: String? = null

	override fun hasNext(): Boolean {
		if (this.nextLine == null && !this.done) {
			this.nextLine = (source.source as BufferedReader).readLine()
			if (this.nextLine == null) {
				this.done = true
			}
		}
		return this.nextLine != null
	}

	override fun next(): String {
		if (!hasNext()) {
			throw NoSuchElementException()
		} else {
			val line = this.nextLine!!
			this.nextLine = null
			return line
		}
	}
}

/*
 * Checks that SourceIterable walks several kinds of source. With kind 0 it reads a reader's lines,
 * with 4 a string's chars and with 1 a view group's children, and a sequence block is passed with
 * no kind at all.
 */
package app.util

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.BufferedReader
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SourceIterableTest {

  @Test
  fun readsTheReaderLineByLine() {
    // The blank line between b and c comes out as an empty string, and c is kept even though no
    // newline follows it.
    val lines = SourceIterable(BufferedReader(StringReader("a\nb\n\nc")), 0)
    assertEquals(listOf("a", "b", "", "c"), lines.toList())
  }

  @Test
  fun lineIteratorBuffersOneLineAndStopsAtTheEnd() {
    val source = SourceIterable(BufferedReader(StringReader("a\nb")), 0)
    val first = source.iterator()
    // Two hasNext calls before next must not consume two lines, so the iterator buffers one line
    // and next returns that line.
    first.hasNext()
    first.hasNext()
    assertEquals("a", first.next())
    // A second iteration shares the reader and goes on where the first stopped.
    assertEquals(listOf("b"), source.toList())
    assertFalse(first.hasNext())
    assertEquals(NoSuchElementException::class.java, runCatching { first.next() }.exceptionOrNull()?.javaClass)
  }

  @Test
  fun iteratesCharsBlocksAndViewChildren() {
    assertEquals(listOf('h', 'i'), SourceIterable("hi", 4).toList())
    val block: suspend SequenceScope<Any?>.() -> Unit = { yield(1); yield(2) }
    @Suppress("UNCHECKED_CAST")
    assertEquals(listOf(1, 2), SourceIterable(block as Function2<Any?, Any?, Any?>).toList())
    val group = FrameLayout(RuntimeEnvironment.getApplication())
    val child = TextView(group.context)
    group.addView(child)
    // single also requires exactly one child, so the lone TextView must come out once, as the same
    // object.
    assertSame(child, SourceIterable(group, 1).single())
  }
}

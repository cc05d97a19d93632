/*
 * Checks small pieces of the serialization package. These are the runtime-visible
 * SerializerOverride annotation and its default, the messages of UnknownFieldException, and how
 * ClassifierProvider and TypeListProvider choose their result from a list by an index.
 */
package serialization

import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SerializationTest {

  @SerializerOverride private class Plain

  @SerializerOverride(with = String::class) private class Named

  @Test
  fun serializerOverrideIsReadAtRuntime() {
    // When no with argument is given, with defaults to KSerializer. Because getAnnotation finds
    // the annotation at all, it must be retained at runtime.
    assertEquals(KSerializer::class.java, Plain::class.java.getAnnotation(SerializerOverride::class.java).with.java)
    assertEquals(String::class.java, Named::class.java.getAnnotation(SerializerOverride::class.java).with.java)
  }

  @Test
  fun unknownFieldMessagesNameTheIndex() {
    // The Int constructor builds its message from the index; the String constructor uses the text
    // itself as the message.
    val e: IllegalArgumentException = UnknownFieldException(5)
    assertEquals("An unknown field for index 5", e.message)
    assertTrue(e is SerializationArgumentException)
    assertEquals("no such name", UnknownFieldException("no such name").message)
  }

  @Test
  fun classifierProviderGivesTheFirstClassifierOrTheList() {
    val types = listOf(typeOf<String>(), typeOf<Int>())
    // Indices 0 and 1 both give the classifier of the first type, here String. Index 2 gives the
    // list itself, and an empty list makes the call fail.
    assertEquals(String::class, ClassifierProvider(types, 0).invoke())
    assertEquals(String::class, ClassifierProvider(types, 1).invoke())
    assertSame(types, ClassifierProvider(types, 2).invoke())
    assertTrue(runCatching { ClassifierProvider(emptyList<Any>(), 0).invoke() }.isFailure)
  }

  @Test
  fun typeListProviderTrimsOneLeadingAndOneTrailingBlank() {
    // At index 0 it behaves like ClassifierProvider and gives String.
    assertEquals(String::class, TypeListProvider(arrayListOf(typeOf<String>()), 0).invoke())
    // At index 1, one blank entry is dropped from each end. So ["", "a", ""] becomes ["a"], while
    // ["", "", "a", "b"] loses only its first blank and has none at the end to drop. A list
    // holding one blank, or nothing, becomes empty.
    assertEquals(listOf("a"), TypeListProvider(arrayListOf("", "a", ""), 1).invoke())
    assertEquals(listOf("", "a", "b"), TypeListProvider(arrayListOf("", "", "a", "b"), 1).invoke())
    assertEquals(emptyList<String>(), TypeListProvider(arrayListOf(""), 1).invoke())
    assertEquals(emptyList<String>(), TypeListProvider(arrayListOf<String>(), 1).invoke())
  }
}

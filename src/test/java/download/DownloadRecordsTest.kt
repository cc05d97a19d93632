/*
 * Checks that CallDataMapper turns a finished header request into CallData holding the request's
 * execution time and its headers. It also checks that the mapper turns a NetworkError into a
 * failed Result carrying its cause, and that DownloadKey works as a map key compared by URL and
 * path.
 */
package download

import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import network.NetworkError
import network.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DownloadRecordsTest {

  /**
   * The mapper is called as a function of request and value, and what it returns is cast here to
   * Result<CallData>.
   */
  @Suppress("UNCHECKED_CAST")
  private fun map(mapper: CallDataMapper, request: Request?, value: Any?) = mapper(request, value) as Result<CallData>

  @Test
  fun finishedHeaderRequestsBecomeCallData() {
    val request = Request().apply { executionTime = 120.milliseconds }
    val headers = mapOf("ETag" to "x1")
    assertEquals(CallData(120.milliseconds, headers), map(CallDataMapper.successInstance, request, headers).getOrThrow())
    // A null request with null headers still succeeds, giving a zero duration and an empty map
    // rather than a failure.
    assertEquals(CallData(Duration.ZERO, emptyMap()), map(CallDataMapper.successInstance, null, null).getOrThrow())
  }

  @Test
  fun failedHeaderRequestsBecomeFailures() {
    val cause = IOException("offline")
    // The failure holds the very exception that NetworkError wraps, not a new one.
    assertSame(cause, map(CallDataMapper.errorInstance, Request(), NetworkError(cause)).exceptionOrNull())
  }

  @Test
  fun downloadKeysMatchByUrlAndPath() {
    val inFlight = hashMapOf(DownloadKey("https://example.invalid/a", "/tmp/a") to "first")
    assertEquals("first", inFlight[DownloadKey("https://example.invalid/a", "/tmp/a")])
    // The same URL with a different path is a different key.
    assertEquals(null, inFlight[DownloadKey("https://example.invalid/a", "/tmp/b")])
  }
}

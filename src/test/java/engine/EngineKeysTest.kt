/*
 * Checks that the attribute keys engineCapabilities, clientConfigKey and callContextKey line up
 * with the keys Ktor itself uses, so that values Ktor stores can be read back through them.
 */
package engine

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class EngineKeysTest {

  @Test
  fun keysReadWhatKtorStores() {
    // setCapability stores under ktor's own capabilities key; engineCapabilities reads it back.
    val request = HttpRequestBuilder()
    // Any capability value would do; the check is that the very same object comes back.
    val timeout = HttpTimeoutConfig(requestTimeoutMillis = 500)
    request.setCapability(HttpTimeoutCapability, timeout)
    assertSame(timeout, request.attributes[engineCapabilities][HttpTimeoutCapability])

    // Keys match by name and type, as ktor's own "client-config" key is declared.
    val attributes = Attributes()
    val config = HttpClientConfig<Nothing>()
    attributes.put(AttributeKey<HttpClientConfig<*>>("client-config"), config)
    assertSame(config, attributes[clientConfigKey])
    // callContextKey is checked by name only.
    assertEquals("call-context", callContextKey.name)
  }
}

package engine

import io.ktor.client.HttpClientConfig
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineName

  /**
   * Coroutine name of a call and the attribute key under which the client configuration is stored.
   */
val callContextKey = CoroutineName("call-context")

/**
 * The key is typed, so reads return HttpClientConfig without an unchecked cast.
 */
val clientConfigKey: AttributeKey<HttpClientConfig<*>> =
  AttributeKey("client-config", typeInfo<HttpClientConfig<*>>())

package engine

import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.typeInfo

  /**
   * Attribute key under which the capabilities map of an engine is stored.
   */
val engineCapabilities: AttributeKey<MutableMap<HttpClientEngineCapability<*>, Any>> =
  AttributeKey("EngineCapabilities", typeInfo<MutableMap<HttpClientEngineCapability<*>, Any>>())

/**
 * This set holds only the timeout capability. Being private, it is visible only within this file.
 */
private val defaultCapabilities = setOf(HttpTimeoutCapability)

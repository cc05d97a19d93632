package download

import kotlin.time.Duration

  /**
   * Result of a header-only request: how long the call took and the response [headers]
   * (empty when the response carried none).
   */
  data class CallData(
    val executionTime: Duration,
    val headers: Map<String, String>
  )

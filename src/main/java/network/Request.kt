/*
 * Base for requests that records how long each run took.
 */
package network

import kotlin.time.Duration

/**
 * A network request; [executionTime] is how long it took, null until it has run.
 */
open class Request {
  var executionTime: Duration? = null
}

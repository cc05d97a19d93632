package download

import kotlin.time.Duration.Companion.milliseconds
import network.NetworkError
import network.Request

  /**
   * Completion callbacks of a header-only request. [kind] `0` maps a finished request
   * (request, headers) to [CallData], using a zero duration and empty headers where they are
   * missing; any other value maps a failed one (request, network error) to a failure.
   */
  class CallDataMapper private constructor(private val kind: Int) : (Request?, Any?) -> Any? {
    override operator fun invoke(request: Request?, value: Any?): Any = when (kind) {
      0 -> {
        // Only Map-ness is checked at runtime; key and value types are erased.
        val headers = value as Map<String, String>?
        Result.success(CallData(request?.executionTime ?: 0.milliseconds, headers ?: emptyMap()))
      }
      else -> {
        val error = value as NetworkError
        Result.failure<CallData>(error.error)
      }
    }

    /**
     * These mappers hold no per-call state, so one success and one error instance serve every
     * request.
     */
    internal companion object {
      val successInstance = CallDataMapper(0)
      val errorInstance = CallDataMapper(1)
    }
  }

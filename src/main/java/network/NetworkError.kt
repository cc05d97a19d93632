package network

/**
 * A failed request, carrying the [error] it failed with.
 */
class NetworkError(val error: Throwable)

package download

import kotlinx.coroutines.Deferred

  /**
   * A download in flight for [url] together with the deferred that completes with its result.
   */
  data class DownloadTask(
    val url: String,
    val deferred: Deferred<*>
  )

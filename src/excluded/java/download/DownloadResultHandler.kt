package download

import java.io.File
import logging.LogEntry
import network.NetworkError
import network.Request
import ui.listeners.ListenerEvent

  /**
   * Completion callbacks of a download request. [kind] `0` handles a finished download
   * (request, output file) and yields [DownloadData], or null when the file or the timing is
   * missing; any other value handles a failed one (request, network error) and yields a failure.
   */
  class DownloadResultHandler internal constructor(
    private val manager: DownloadManager,
    private val url: String,
    private val kind: Int
  ) : (Request?, Any?) -> Any? {
    override operator fun invoke(request: Request?, value: Any?): Any = when (kind) {
      0 -> {
        // The cast also accepts null, which yields a successful null result instead of a failure.
        val output = value as File?
        manager.logger.notifyClick(LogEntry(url, 2), "DownloadManager")
        val executionTime = request?.executionTime
        // Callers must null-check the success value, since it is null whenever the file or the
        // timing is missing.
        Result.success(if (output != null && executionTime != null) DownloadData(executionTime, output) else null)
      }
      else -> {
        // If the failure callback delivers anything other than a NetworkError, this cast throws
        // ClassCastException.
        val error = value as NetworkError
        manager.logger.notifyShow(ListenerEvent(9, error, url), "DownloadManager")
        Result.failure<DownloadData?>(error.error)
      }
    }
  }

package download

import java.io.File
import kotlin.time.Duration

  /**
   * Result of a finished download: how long the request took and the file it was written to.
   */
  data class DownloadData(
    val executionTime: Duration,
    val output: File
  )

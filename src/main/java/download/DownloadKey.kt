package download

  /**
   * Identifies a download by its [url] and the path of the file it is written to.
   */
  data class DownloadKey(
    val url: String,
    val outputFilePath: String
  )

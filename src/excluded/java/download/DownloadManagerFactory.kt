package download

import android.content.Context
import app.util2.LazyLogger
import java.io.File

  /**
   * Creates a [DownloadManager] from a context, the temporary download directory and the logger.
   */
  object DownloadManagerFactory : (Context, File, LazyLogger) -> DownloadManager {
    /**
     * Each call builds a new manager; nothing is cached, so callers must keep the instance they
     * use.
     */
    override fun invoke(context: Context, tempDownloadDir: File, logger: LazyLogger): DownloadManager =
      DownloadManager(context, tempDownloadDir, logger)
  }

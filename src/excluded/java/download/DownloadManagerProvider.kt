package download

import app.ads.render.AdDownloadController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

  /**
   * [kind] `0` builds the [DownloadManager] from the holder's parts; any other value creates a
   * coroutine scope on the holder's dispatcher.
   */
  class DownloadManagerProvider internal constructor(
    private val holder: AdDownloadController,
    private val kind: Int
    ) : () -> Any? {
    /**
     * Every call returns a new object, so callers must keep the one they get.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            // Kind 1 builds a scope on a fresh SupervisorJob, so one failing child does not cancel
            // its siblings.
            0 -> holder.executor(holder.context, holder.cacheFile, holder.reporter)
            else -> CoroutineScope(SupervisorJob() + holder.dispatchers.io())
        }
    }
}

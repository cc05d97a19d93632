package download

import android.content.Context
import app.adapter.MultiRoleBridge
import app.scheduling.SchedulingOptions
import app.util2.LazyLogger
import java.io.File
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogEntry
import network.Request
import request.RequestBehavior

  class DownloadManager internal constructor(
    context: Context,
    internal val tempDownloadDir: File,
    internal val logger: LazyLogger
  ) {
    /**
     * The application context is kept instead of the given one, so the manager never holds a
     * shorter-lived context.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Downloads [url] into [outputFile] and suspends until the request finishes or fails.
     * [timeout], when given, is passed to the request in milliseconds.
     */
    suspend fun downloadFile(url: String, outputFile: File, timeout: Duration?): Result<DownloadData?> = suspendCancellableCoroutine { continuation ->
      val task = MultiRoleBridge(continuation, handler = DownloadResultHandler(this, url, 0), predecessor = DownloadResultHandler(this, url, 1))
      // The behaviour carries the output file, the temporary directory and the context for the
      // request.
      val bgInit = RequestBehavior()
      bgInit.source = outputFile
      bgInit.state = tempDownloadDir
      bgInit.cache = appContext.applicationContext
      val options = bgInit
      // The timeout is truncated to whole milliseconds: 1.5 s becomes 1500, and 999 µs becomes 0.
      // A null timeout stays null.
      val builder = Request(
        url,
        1,
        HashMap(),
        HashMap(),
        3,
        timeout?.inWholeMilliseconds,
        null,
        options,
        task,
        null
      )
      // This is attached before execute, so the bridge already holds the request if completion
      // arrives during execute.
      task.fourth = builder

      // The start is logged before execute, so it always precedes the completion entry logged by
      // the handler.
      logger.notifyClick(LogEntry(url, 1), "DownloadManager")

      // The coroutine resumes only through the bridge's handler or predecessor callbacks.
      builder.execute(Request.defaultOptions)
    }

    /**
     * Requests the headers of [url] and suspends until the request finishes or fails.
     * [timeout], when given, is passed to the request in milliseconds.
     */
    suspend fun fetchHeaders(url: String, timeout: Duration?): Result<CallData> = suspendCancellableCoroutine { continuation ->
      val task = MultiRoleBridge(continuation, handler = CallDataMapper.successInstance, predecessor = CallDataMapper.errorInstance)
      // Unlike downloadFile, no start or completion entries are logged for this request.
      val builder = Request(
        url,
        3,
        HashMap(),
        HashMap(),
        3,
        timeout?.inWholeMilliseconds,
        null,
        SchedulingOptions(24, false),
        task,
        null
      )
      task.fourth = builder

      builder.execute(Request.defaultOptions)
    }
  }

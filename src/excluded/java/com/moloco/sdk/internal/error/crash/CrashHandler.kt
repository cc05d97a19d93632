/*
 * Handles uncaught exceptions by sorting them into SDK or app crashes through the reporter's
 * filters, logging the result, then passing them on.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

class CrashHandler internal constructor(
    private val config: CrashHandlerConfig,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        val reporter = config.reporter
        var sdkCrashDetected = false
        // The first filter that matches records one count event and ends the loop, so overlapping
        // filters never count a crash twice.
        for (filter in reporter.primary) {
            if (!filter.isCrash(e)) {
                continue
            }
            reporter.secondary.record(CountEvent("crash_detected"))
            MolocoLogger.error("ErrorReportingApi", "SDK Crashed", e)
            sdkCrashDetected = true
            break
        }
        if (!sdkCrashDetected) {
            MolocoLogger.error("CrashHandlerService", "App Crashed")
        }
        val handler = config.defaultHandler
        if (handler != null) {
            handler.uncaughtException(t, e)
        } else {
            // With no default handler to chain to, the process ends with status 2.
            exitProcess(2)
        }
    }
}

/*
 * Combines four roles over one set of untyped fields: deduplicated file downloads with a direct
 * fetch, assembling a transport event, wiring an MRAID bridge to a controller, and tracking a view
 * with a pre-draw listener. Each role casts the same ten fields to its own types, so a field's
 * meaning depends on which constructor or setter filled it. The secondary constructor prepares
 * only the download role; the other roles read fields that must be set elsewhere before they are
 * called.
 */
package app.ads.render

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.d0_2
import core.DispatcherProvider
import core.removePreDrawListenerSafely
import download.Download
import download.DownloadKey
import download.Downloader
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DownloadListener
import log.ViewLogger
import logging.AppLogger
import org.json.JSONObject
import presenter.MraidController
import web.MraidBridge

/**
 * One set of untyped fields shared by several roles: a download manager (secondary constructor,
 * [startDownload], [fetch]), an event builder ([addMetadata], [build]), an MRAID bridge
 * initializer ([setupMraidBridge]) and a view tracker ([startTracking], [stopTracking]).
 * Each field holds whatever the active role stores in it.
 */
class AdDownloadController() {

    /**
     * Download directory (File?) in the download role; transport name (String?) in build.
     */
    @JvmField
    var transportNameOrDir: Any? = null

    @JvmField
    var pseudonymousIdOrLogger: Any? = null

    /**
     * DispatcherProvider for the download role; lock object for the tracking role.
     */
    @JvmField
    var dispatchersOrLock: Any? = null

    @JvmField
    var loggerOrListener: Any? = null

    @JvmField
    var contextOrFlag: Any? = null

    @JvmField
    var scopeOrFlag: Any? = null

    /**
     * Lazy directory resolver, uptime Long, d0_2 state or AtomicBoolean, depending on the role.
     */
    @JvmField
    var lazyOrState: Serializable? = null

    @JvmField
    var lockOrMetadata: Any? = null

    @JvmField
    var downloadsOrScope: Any? = null

    @JvmField
    var jobOrViewRef: Any? = null

    constructor(
        context: Context,
        dir: File?,
        dispatchers: DispatcherProvider,
        logger: AppLogger?
    ) : this() {
        transportNameOrDir = dir
        pseudonymousIdOrLogger = Downloader
        dispatchersOrLock = dispatchers
        loggerOrListener = logger
        contextOrFlag = context.applicationContext
        // Scope is created on first access, which the launch below triggers during construction.
        val scope = lazy { CoroutineScope(SupervisorJob() + dispatchers.background()) }
        scopeOrFlag = scope
        // A null dir falls back to the application context's cache directory; the cast matches the
        // field's Serializable type.
        lazyOrState = lazy { (transportNameOrDir as File?) ?: (contextOrFlag as Context).cacheDir } as Serializable
        lockOrMetadata = Any()
        downloadsOrScope = LinkedHashMap<DownloadKey, Download>()
        // Touches the lazy directory once so later downloads find it already resolved.
        jobOrViewRef = scope.value.launch(dispatchers.background()) {
            // Resolve the download directory off the caller's thread.
            (lazyOrState as Lazy<*>).value
        }
    }

    /**
     * Throws when the metadata map was never set; an existing key is overwritten.
     */
    fun addMetadata(key: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val metadata = lockOrMetadata as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    /**
     * Collects every missing required property before throwing, so nulls in eventMillis and
     * uptimeMillis give "Missing required properties: eventMillis uptimeMillis". The other five
     * values may stay null.
     */
    fun build(): TransportEvent {
        var missing = if ((transportNameOrDir as String?) == null) " transportName" else ""
        if ((contextOrFlag as Payload?) == null) {
            missing += " encodedPayload"
        }
        if ((scopeOrFlag as Long?) == null) {
            missing += " eventMillis"
        }
        if ((lazyOrState as Long?) == null) {
            missing += " uptimeMillis"
        }
        if ((lockOrMetadata as HashMap<*, *>?) == null) {
            missing += " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        @Suppress("UNCHECKED_CAST")
        return TransportEvent(
            transportNameOrDir as String?,
            dispatchersOrLock as Int?,
            contextOrFlag as Payload?,
            scopeOrFlag as Long?,
            lazyOrState as Long?,
            lockOrMetadata as HashMap<String, String>?,
            loggerOrListener as Int?,
            pseudonymousIdOrLogger as String?,
            downloadsOrScope as ByteArray?,
            jobOrViewRef as ByteArray?
        )
    }

    /**
     * Sets the state to Default before sending it, then pushes supports, state, placement and the
     * current metrics before subscribing to updates.
     */
    fun setupMraidBridge() {
        lazyOrState = d0_2.Default
        val bridge = contextOrFlag as MraidBridge
        bridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")
        val state = lazyOrState as d0_2
        bridge.evaluate("mraidbridge.setState(${JSONObject.quote(state.b)})")
        bridge.evaluate("mraidbridge.setPlacementType(${JSONObject.quote("interstitial")})")

        val controller = lockOrMetadata as MraidController
        bridge.applyMetrics(controller.metrics.value.a)

        // Forward controller updates to the bridge
        val scope = loggerOrListener as CoroutineScope
        // Both collectors live in the scope held in loggerOrListener and stop when it is
        // cancelled; each emission rereads contextOrFlag for the bridge.
        controller.events
            .onEach { (contextOrFlag as MraidBridge).dispatchEvent(it) }
            .launchIn(scope)
        controller.metrics
            .onEach { (contextOrFlag as MraidBridge).applyMetrics(it.a) }
            .launchIn(scope)
    }

    /**
     * Deduplicates by URL plus file path under the lock, so one URL saved to two files runs twice.
     */
    fun startDownload(
        url: String,
        file: File,
        listener: DownloadListener?
    ): Download = synchronized(lockOrMetadata!!) {
        val downloadKey = DownloadKey(url, file.path)
        @Suppress("UNCHECKED_CAST")
        val downloads = downloadsOrScope as LinkedHashMap<DownloadKey, Download>
        val existing = downloads[downloadKey]
        if (existing == null) {
            @Suppress("UNCHECKED_CAST")
            val job = (scopeOrFlag as Lazy<CoroutineScope>).value.launch {
                try {
                    (pseudonymousIdOrLogger as Downloader).download(url, file, listener)
                } finally {
                    synchronized(lockOrMetadata!!) {
                        downloads.remove(downloadKey)
                    }
                }
            }
            val download = Download(url, job)
            downloads[downloadKey] = download
            return download
        }
        (loggerOrListener as AppLogger?)?.log(
            { "Skipping download for URL: $url as it's already in progress for the same file" },
            "DownloadManager"
        )
        existing
    }

    /**
     * Runs on the background dispatcher; runCatching turns any thrown exception into a failed
     * Result instead of rethrowing.
     */
    suspend fun fetch(
        url: String,
        listener: DownloadListener?
    ): Result<Any?> = withContext((dispatchersOrLock as DispatcherProvider).background()) {
        runCatching { (pseudonymousIdOrLogger as Downloader).fetch(url, listener) }
    }

    /**
     * compareAndSet lets only the first call proceed; the flag is cleared only by stopTracking.
     */
    fun startTracking(view: View) {
        // Only start tracking once
        if (!(contextOrFlag as AtomicBoolean).compareAndSet(false, true)) return

        synchronized(dispatchersOrLock!!) {
            (pseudonymousIdOrLogger as ViewLogger).log({ "Tracking view: $view" }, null)
            // Weak reference so tracking does not keep the view alive.
            jobOrViewRef = WeakReference(view)
            val listener = loggerOrListener as ViewTreeObserver.OnPreDrawListener
            val viewTreeObserver = view.viewTreeObserver
            // The listener is skipped when the observer is dead, yet the flag stays set until
            // stopTracking.
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.addOnPreDrawListener(listener)
            }
        }
    }

    /**
     * Resets the tracking flag so startTracking can run again, detaches the listener if the view
     * still exists, cancels the scope in downloadsOrScope and clears two more flags.
     */
    fun stopTracking() {
        synchronized(dispatchersOrLock!!) {
            (contextOrFlag as AtomicBoolean).set(false)
            val view = (jobOrViewRef as WeakReference<*>?)?.get() as View?
            if (view != null) {
                (pseudonymousIdOrLogger as ViewLogger).log({ "Stopped tracking view: $view" }, null)
                // Remove pre-draw listener
                view.removePreDrawListenerSafely(loggerOrListener as ViewTreeObserver.OnPreDrawListener)
            }
            (downloadsOrScope as CoroutineScope).coroutineContext.cancel()
            (scopeOrFlag as AtomicBoolean).set(false)
            (lazyOrState as AtomicBoolean).set(false)
        }
    }
}

/*
 * Adapts many unrelated callback interfaces onto one wrapped target object, which each method
 * casts to whatever type that callback needs before forwarding to it. The integer kind set by each
 * constructor records which role the target plays. A few methods (onDismissed, runScript, the
 * no-argument onAdLoaded, toString) branch on kind, while the rest assume the matching target and
 * throw ClassCastException otherwise. Ad lifecycle callbacks check state on a relay or ad unit
 * before posting work to the main thread, so repeated or late events are dropped. The class also
 * assembles MRAID HTML, maps transport-stream descriptors to payload readers and bridges WebView
 * web messages.
 */
package web

import app.adapter.ActionDispatcher
import adcache.AdCache
import adcontrol.AdController
import adcontrol.AdControllerListener
import valvabex.AdEventRelay
import valvabex.ErrorNotifyTask
import valvabex.NotifyTask
import valvabex.PayloadNotifyTask
import valvabex.StateChangeTask
import aderrors.CreativeError
import aderrors.LoadError
import aderrors.RenderError
import ads.AdUnit
import ads.AdUnitErrorTask
import ads.AdUnitListener
import ads.AdUnitTask
import adthread.InteractionEvent
import adthread.MainPoster
import adthread.ViewToggles
import analytics.AnalyticsBridgeImpl
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import assets.AssetSource
import boundary.BoundaryCasts
import bytes.ByteReader
import collect.FixedList
import collect.PackedList
import com.applovin.impl.na_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2
import common.ValueBundle
import defaults.DefaultImpl
import executors.UiThreadExecutor
import extras.EventExtras
import fontquery.ProviderQuery
import formats.FormatBuilder
import formats.TrackFormat
import inject.ContextHolder
import inject.InstanceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import legacy.LegacyImpl
import logging.SdkLog
import app.bridge2.MultiHandler
import media.VideoLoader
import mediaview.VideoLoadListener
import messaging.WebMessageCallback
import messaging.WebMessagePayload
import mraid.ScreenMetrics
import nativead.NativeMediaView
import nativedata.NativeMediaDataImpl
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import payload.EventPayload
import peers.PeerFactory
import placeholder.PlaceholderController
import placeholder.PlaceholderListener
import placeholder.PlaceholderTask
import placeholder.PlaceholderViews
import platform.ModernImpl
import ports.PortWrapper
import preload.PreloadCallback
import preload.PreloadRequest
import preloadjobs.PreloadJob
import progress.ProgressTracker
import rewarded.RewardedAd
import rewarded.RewardedShowHandler
import scheduling.SchedulerConfig
import signals.CancelListener
import tasks.Cancellable
import text.Encodings
import transport.TransportFactory
import ts.AdtsStreamReader
import ts.DolbyStreamReader
import ts.DtsStreamReader
import ts.H262StreamReader
import ts.H263StreamReader
import ts.H264StreamReader
import ts.H265StreamReader
import ts.LatmStreamReader
import ts.MetadataStreamReader
import ts.MpegAudioStreamReader
import ts.PayloadReader
import ts.PesStreamReader
import ts.SectionStreamReader
import uithread.UiPoster
import vasterror.VastErrors
import vastlog.VastLogger
import viewcompat.ContentInfoSource
import viewcompat.InsetsControllerApi30
import viewcompat.InsetsControllerLegacy
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.min

/**
 * Holds the target as Any? and never checks kind before casting, so callers must only invoke the
 * methods that match the constructor they used.
 */
class DelegatingListener(
    val target: Any?,
    val kind: Int
) : WebMessageListenerBoundaryInterface,
    AnalyticsEventLogger,
    VideoLoadListener,
    ProviderQuery,
    CancelListener,
    PreloadCallback,
    AdShowListener,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2,
    PlaceholderListener,
    AdControllerListener,
    InstanceProvider,
    OnUserEarnedRewardListener,
    AdUnitListener,
    ContentInfoSource {
    /**
     * Stores only the asset source under kind 19, which buildMraidHtml later reads from; the
     * executor argument is not kept.
     */
    constructor(
        pollingWebViewClient: AssetSource,
        uiThreadExecutor: UiThreadExecutor
    ) : this(pollingWebViewClient, 19)

    constructor(externalLinkHandler: z0_2) : this(externalLinkHandler, 18)

    /**
     * Holds the ad unit through a WeakReference so this listener does not keep it reachable;
     * notifyAdLoaded and notifyAdFailToLoad return silently once it has been collected.
     */
    constructor(webContentLoader: AdUnit) : this(WeakReference(webContentLoader), 27)

    constructor(info: ContentInfo) : this(target = info, kind = 25)

    /**
     * Picks the API 30 insets controller on SDK 30 and above and also sets its attachedView; older
     * devices get the legacy controller.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsControllerApi30(view).also { it.attachedView = view }
        else InsetsControllerLegacy(view),
        26
    )

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the URI, which is
     * why query and close use nullable casts.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        9
    )

    /**
     * Builds the target from kind through createTarget, so kinds 6, 11 and 29 get specific objects
     * and every other kind gets a DefaultImpl.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    private fun traceScript(script: String) {}

    @Suppress("UNCHECKED_CAST")
    fun countDownLatchRelease() = (target as CountDownLatch).countDown()

    fun notifyProgress(millis: Int, isVideoVisible: Boolean) {
        val mraidWebViewComponent = target as ProgressTracker
        // Progress is forwarded only while the video is visible; hidden updates are dropped rather
        // than queued.
        if (isVideoVisible) mraidWebViewComponent.update(millis)
    }

    /**
     * Emits five mraidbridge calls in a single script. Sizes are formatted as "width,height" and
     * rects as "left,top,width,height"; for Rect(10,20,110,70) the position is "10,20,100,50" and
     * the size-change event gets "100,50", taken from the current position rather than the screen.
     */
    fun notifyScreenMetrics(screenMetrics: ScreenMetrics) {
        val curSize = sizeToString(screenMetrics.screenRect as Rect)
        val maxSize = sizeToString(screenMetrics.maxSizeRect as Rect)
        val currentPosition = screenMetrics.currentPositionRect as Rect
        val defaultPosition = screenMetrics.defaultPositionRect as Rect

        val js = "\n                mraidbridge.setScreenSize(" + curSize +
                ");\n                mraidbridge.setMaxSize(" + maxSize +
                ");\n                mraidbridge.setCurrentPosition(" + rectToString(currentPosition) +
                ");\n                mraidbridge.setDefaultPosition(" + rectToString(defaultPosition) +
                ");\n                mraidbridge.notifySizeChangeEvent(" + sizeToString(currentPosition) +
                ");\n            "

        // runScript has an effect only when this instance was built with kind 17.
        runScript(js)
    }

    override fun a(url: String) {
        (target as z0_2).a(url)
    }

    override fun onInteraction(event: InteractionEvent?) = Unit

    override fun onScriptResult(result: String?) = Unit

    override fun onDismissed() {
        // Kind 20 swaps visibility between the two placeholder views; every other kind treats the
        // target as a PlaceholderController and posts its close task, the same as
        // onPlaceholderClosed.
        when (kind) {
            20 -> {
                val views = target as PlaceholderViews
                ViewToggles.hide(views.primary)
                ViewToggles.show(views.secondary)
            }
            else -> {
                val controller = target as PlaceholderController
                android.support.v4.media.session.b_2.i(controller.logTag, "notifyPlaceholderClosed", false)
                // Posting through UiPoster keeps the controller's close handling on the UI thread
                // whatever thread reported the dismissal.
                UiPoster.post(PlaceholderTask(controller, 1))
            }
        }
    }

    override fun onStarted() = Unit

    override fun onStopped() = Unit

    override fun onPlaceholderClosed() {
        val controller = target as PlaceholderController
        android.support.v4.media.session.b_2.i(controller.logTag, "notifyPlaceholderClosed", false)
        UiPoster.post(PlaceholderTask(controller, 1))
    }

    /**
     * Shows the placeholder container first, then hides both child views, so only the container's
     * own content remains visible.
     */
    override fun onPlaceholderShown() {
        val views = (target as PlaceholderController).views
        ViewToggles.show(views)
        ViewToggles.hide(views.primary)
        ViewToggles.hide(views.secondary)
    }

    override fun onPlaceholderReset() {
        (target as PlaceholderController).views.reset()
    }

    override fun onRenderError(error: RenderError?) = Unit

    override fun onBrokenCreative(error: CreativeError?) {
        val controller = target as PlaceholderController
        android.support.v4.media.session.b_2.i(controller.logTag, "notifyBrokenCreativeEvent", false)
        // The error is handed to the posted task as it was received, and may be null.
        UiPoster.post(com.zenbevio.androidnotifications.c_2(13, controller, error))
    }

    @Suppress("UNCHECKED_CAST")
    override fun runScript(script: String?) {
        when (kind) {
            17 -> {
                // Starts a new Main-dispatcher scope on every call, so scripts are not cancelled
                // together and run in launch order on the main thread.
                CoroutineScope(Dispatchers.Main).launch(
                    block = androidx.lifecycle.q_2(this, script, null, 12) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        if (kind == 25) "ContentInfoCompat{" + (target as ContentInfo) + "}" else super.toString()

    /**
     * The adController argument is not read; only the weakly held ad unit is updated.
     */
    fun notifyAdLoaded(adController: AdController) {
        val self =
            (target as WeakReference<*>).get() as AdUnit? ?: return
        val state = self.loadState
        // tryFinishLoad decides whether this outcome is accepted; when it refuses, nothing is
        // logged or posted, so a second load result for the same unit is ignored.
        if (!state.tryFinishLoad(true)) return
        android.support.v4.media.session.b_2.i(self.logTag, "notifyAdLoaded", false)
        MainPoster.post(AdUnitTask(self, 1))
    }

    fun notifyAdFailToLoad(adController: AdController, placementStatus: LoadError?) {
        val self =
            (target as WeakReference<*>).get() as AdUnit? ?: return
        val state = self.loadState
        if (!state.tryFinishLoad(false)) return
        // The failure status is passed as a format argument for "%s" and may be null.
        android.support.v4.media.session.b_2.i(self.logTag, "notifyAdFailToLoad - %s", true, placementStatus)
        MainPoster.post(AdUnitErrorTask(self, placementStatus, 1))
    }

    override fun onAdShowStarted(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        // A display start is posted only when the relay's state accepts it; finished displays go
        // through tryFinishDisplay with true for shown and false for aborted.
        if (!state.tryStartDisplay()) return
        MainPoster.post(StateChangeTask(relay))
    }

    override fun onAdShowAborted(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        if (!state.tryFinishDisplay(false)) return
        MainPoster.post(StateChangeTask(relay))
    }

    override fun onAdShown(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        if (!state.tryFinishDisplay(true)) return
        MainPoster.post(StateChangeTask(relay))
    }

    /**
     * These four Moloco callbacks forward unchanged to a nullable AdShowListener target and do
     * nothing when it is null.
     */
    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (target as AdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (target as AdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (target as AdShowListener?)?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (target as AdShowListener?)?.onAdHidden(molocoAd)
    }

    /**
     * This overload gates on the relay's load state; the no-argument overload below serves the
     * PreloadCallback role instead.
     */
    override fun onAdLoaded(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        if (!relay.state.tryFinishLoad(true)) return
        MainPoster.post(NotifyTask(relay, 1))
    }

    override fun onAdLoaded() {
        // For kind 12 the preloaded rewarded ad is stored in the cache map under its request key;
        // ConcurrentHashMap throws NullPointerException if that key or ad is null.
        when (kind) {
            12 -> {
                val it = target as PreloadJob
                @Suppress("UNCHECKED_CAST")
                ((it.cache as AdCache).entries as ConcurrentHashMap<Any?, Any?>)[(it.request as PreloadRequest).key] =
                    it.ad as RewardedAd
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    override fun onAdImpression(ad: Any?, payload: EventPayload?, extras: EventExtras?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        // Impressions and creative errors are dropped once the state's destroyed flag is set;
        // unlike load and display, they are not limited to one post.
        if ((state.destroyed as AtomicBoolean).get()) return
        MainPoster.post(na_2(relay, payload, extras, 19))
    }

    override fun onAdCreativeError(ad: Any?, error: CreativeError?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        if ((state.destroyed as AtomicBoolean).get()) return
        MainPoster.post(PayloadNotifyTask(1, relay, error))
    }

    override fun onAdInteraction(ad: Any?, event: InteractionEvent?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        // compareAndSet records event 8 only for the first interaction, yet every interaction is
        // still posted to the main thread.
        if ((state.interactionRecorded as AtomicBoolean).compareAndSet(false, true)) state.recordEvent(8)
        MainPoster.post(PayloadNotifyTask(0, relay, event))
    }

    /**
     * Render and display errors are posted without any state check, so each report reaches the
     * relay.
     */
    override fun onAdRenderError(ad: Any?, error: RenderError?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        MainPoster.post(PayloadNotifyTask(2, relay, error))
    }

    override fun onAdExpired(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        val state = relay.state
        // The compareAndSet result is kept so that only the first expiry both records event 12 and
        // posts a notification; later expiries return early.
        val compareAndSet = (state.expiryRecorded as AtomicBoolean).compareAndSet(false, true)
        if (compareAndSet) state.recordEvent(12)
        if (!compareAndSet) return
        MainPoster.post(NotifyTask(relay, 2))
    }

    override fun onAdClosed(ad: Any?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        // Stops the tracker before any state change. If a display was still open, it is finished
        // as not shown so a state change is posted even when no show-end callback came.
        relay.tracker.stop()
        val state = relay.state
        if (state.tryFinishDisplay(false)) MainPoster.post(StateChangeTask(relay))
        // Close, like expiry, records its event and posts its notification once per state, guarded
        // by its own flag.
        val compareAndSet = (state.closeRecorded as AtomicBoolean).compareAndSet(false, true)
        if (compareAndSet) state.recordEvent(11)
        if (!compareAndSet) return
        MainPoster.post(NotifyTask(relay, 0))
    }

    override fun onAdDisplayError(ad: Any?, error: LoadError?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        MainPoster.post(ErrorNotifyTask(relay, error, 0))
    }

    override fun onAdLoadFailed(ad: Any?, error: LoadError?) {
        ad as AdUnit?
        val relay = target as AdEventRelay
        // A load failure is posted only if the state accepts finishing the load, so a failure
        // after a success is dropped.
        if (!relay.state.tryFinishLoad(false)) return
        MainPoster.post(ErrorNotifyTask(relay, error, 1))
    }

    /**
     * Copies the loaded URI into the media data when present, then signals readiness; with no
     * media data only onMediaReady runs.
     */
    override fun onVideoLoaded(loader: VideoLoader?, uri: Uri?) {
        SdkLog.debug("MediaView video is loaded")
        val mediaView = target as NativeMediaView
        val nativeMediaData = mediaView.nativeMediaData
        if (nativeMediaData != null) {
            (nativeMediaData as NativeMediaDataImpl).videoUri = uri
        }
        mediaView.onMediaReady()
    }

    /**
     * On failure the view moves to state 1 and clears videoLoading so a later load can start
     * again.
     */
    override fun onVideoLoadFailed(loader: VideoLoader?) {
        SdkLog.debug("MediaView video is not loaded")
        val mediaView = target as NativeMediaView
        mediaView.updateState(1)
        mediaView.videoLoading = false
    }

    /**
     * Each call appends positionMs to U. When U holds two positions and the first exceeds the
     * last, the older one is dropped as a seek. At nineteen entries, if the newest has advanced
     * past the oldest, the oldest is dropped; otherwise V is incremented, and at three a hang
     * error goes to p and the method returns.
     */
    fun onVideoProgress(percent: Float, durationMs: Int, positionMs: Int) {
        val activity = target as io.bidmachine.iab.vast.activity.f_2
        if (activity.U.size == 2 && (activity.U.getFirst() as Int) > (activity.U.getLast() as Int)) {
            VastLogger.error(activity.b, "Playing progressing error: seek")
            activity.U.removeFirst()
        }
        if (activity.U.size == 19) {
            val first = activity.U.getFirst() as Int
            val last = activity.U.getLast() as Int
            VastLogger.debug(activity.b, "Playing progressing position: last=%d, first=%d)", last, first)
            if (last > first) {
                activity.U.removeFirst()
            } else if (++activity.V >= 3) {
                activity.p(VastErrors.of("Playing progressing error: video hang detected"))
                return
            }
        }
        try {
            activity.U.addLast(positionMs)
            // The percent callback fires only for a nonzero duration, a positive position and a
            // non-null m, and only when percent exceeds the stored W, so reported percentages
            // never go down.
            if (durationMs != 0 && positionMs > 0 && activity.m != null) {
                VastLogger.debug(activity.b, "Playing progressing percent: %s", percent)
                if (activity.W < percent) {
                    activity.W = percent
                    val durationSec = durationMs / 1000
                    // Seconds are clamped to the duration; with durationMs 30500 and positionMs
                    // 12300, durationSec is 30 and positionSec is ceil(12.3) = 13.
                    val positionSec = min(durationSec, ceil(positionMs / 1000.0f).toInt())
                    activity.m.i(percent, positionSec, durationSec)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun close() {
        (target as ContentProviderClient?)?.close()
    }

    /**
     * Returns null both when no provider client was acquired and when the remote call fails. The
     * selection is fixed to "query = ?", so selectionArgs must supply exactly one value.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onCancel() {
        (target as Cancellable).cancel()
    }

    /**
     * Forwards the bundle, which may be null, to logEvent with fixed origin and event-name
     * strings.
     */
    override fun r(bundle: Bundle?) {
        (target as AnalyticsBridgeImpl).logEvent("clx", "_ae", bundle)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedShowHandler).callback.onUserEarnedReward()
    }

    /**
     * These ContentInfoSource methods read straight from the wrapped ContentInfo and apply only to
     * kind 25.
     */
    override fun getSource(): Int = (target as ContentInfo).source

    override fun unwrap(): ContentInfo = target as ContentInfo

    override fun clip(): ClipData = (target as ContentInfo).clip

    override fun flags(): Int = (target as ContentInfo).flags

    /**
     * Reading either asset can throw IOException, which propagates to the caller.
     */
    @Throws(IOException::class)
    fun buildMraidHtml(html: String): String {
        val assets = target as AssetSource
        val frameworkJs = assets.read("mraid.js")
        val bridgeJs = assets.read("mraid-bridge.js")

        // Only the exact tag <script src="mraid.js"></script> is swapped for the inlined framework
        // script; any other spelling is left unchanged.
        val safeHtml = ("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " + html)
            .replace("<script src=\"mraid.js\"></script>", "<script>" + frameworkJs + "</script>")
            .trimIndent()

        // The creative is Base64-encoded so it can go into a data: URL without escaping quotes or
        // angle brackets. NO_PADDING omits trailing '=' characters.
        val safeHtmlBase64 = Base64.encodeToString(
            safeHtml.toByteArray(Charsets.UTF_8),
            Base64.NO_PADDING
        )

        // The bridge script runs in the outer document, while the creative loads in a
        // full-viewport iframe sandboxed to allow scripts and same-origin access.
        return ("\n            <script>" + bridgeJs +
                "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64," +
                safeHtmlBase64 +
                "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ")
            .trimIndent()
    }

    /**
     * Converts boundary objects from the WebView support library into app-side types: ports, then
     * the payload, then the reply proxy, and hands the result to the WebMessageCallback target.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView?,
        wmb: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        jsReplyProxy: InvocationHandler?
    ) {
        val wmbi = BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java, wmb) as WebMessageBoundaryInterface
        val wmbiPorts = wmbi.ports

        // Each boundary port is wrapped in its own PortWrapper, in the same order, so indices in
        // the payload match the ones the page sent.
        val ports = arrayOfNulls<PortWrapper>(wmbiPorts.size)
        for (i in wmbiPorts.indices) {
            val port = PortWrapper(8)
            port.delegate = BoundaryCasts.castTo(
                WebMessagePortBoundaryInterface::class.java,
                wmbiPorts[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }

        var message: WebMessagePayload? = null
        if (WebFeature.ARRAY_BUFFER_MESSAGES.isSupportedByWebView()) {
            val wmpbi = BoundaryCasts.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                wmbi.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            // Payload type 0 is read as a string and type 1 as an array buffer; any other type
            // leaves message null, and the callback is then skipped.
            when (wmpbi.type) {
                0 ->
                    message = WebMessagePayload(wmpbi.asString, ports)

                1 ->
                    message = WebMessagePayload(wmpbi.asArrayBuffer, ports)
            }
        } else {
            // Without array-buffer support only the string data is available, so a message is
            // always built on this path.
            message = WebMessagePayload(wmbi.data, ports)
        }
        if (message == null) return
        val iobi = BoundaryCasts.castTo(JsReplyProxyBoundaryInterface::class.java, jsReplyProxy) as JsReplyProxyBoundaryInterface
        // getOrCreatePeer returns an existing peer for this boundary object or creates one through
        // the factory, so repeated messages on one proxy share a wrapper.
        val replyProxy = iobi.getOrCreatePeer(PeerFactory(iobi, 3)) as FullscreenAdWebViewRenderer
        (target as WebMessageCallback).onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    /**
     * Builds a new ValueBundle on every call from the held context and freshly created transport
     * and scheduler objects.
     */
    override fun get(): Any =
        ValueBundle((target as ContextHolder).value as Context, TransportFactory(11), SchedulerConfig(11), 23)

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun buildMediaTrack(kind: Int, fmt: ValueBundle): PayloadReader? {
        val lang = fmt.first as String?
        return when (kind) {
            // Video readers get caption formats parsed from the descriptor bytes, while audio
            // readers receive only the language from fmt.first.
            2, 128 ->
                PesStreamReader(H262StreamReader(ActionDispatcher(parseCaptionServices(fmt), 4)))

            15    -> PesStreamReader(AdtsStreamReader(false, lang))
            16    -> PesStreamReader(H263StreamReader(ActionDispatcher(parseCaptionServices(fmt), 4)))
            17    -> PesStreamReader(LatmStreamReader(lang))
            3, 4  -> PesStreamReader(MpegAudioStreamReader(lang))
            21    -> PesStreamReader(MetadataStreamReader(1))
            // H.264 and H.265 readers wrap caption formats in MultiHandler, whereas the H.262 and
            // H.263 readers use ActionDispatcher.
            27    -> PesStreamReader(H264StreamReader(MultiHandler(parseCaptionServices(fmt), 5), false, false))
            36    -> PesStreamReader(H265StreamReader(MultiHandler(parseCaptionServices(fmt), 5)))
            89    -> PesStreamReader(MetadataStreamReader(fmt.second as List<*>, 0))
            129, 135 -> PesStreamReader(DolbyStreamReader(lang, 0))
            // Section-based streams are tagged with a MIME type rather than parsed as PES, as
            // kinds 134 and 257 show.
            134 -> SectionStreamReader(ValueBundle("application/x-scte35"))
            138 -> PesStreamReader(DtsStreamReader(lang))
            172 -> PesStreamReader(DolbyStreamReader(lang, 1))
            257 -> SectionStreamReader(ValueBundle("application/vnd.dvb.ait"))
            else  -> null
        }
    }

    fun parseCaptionServices(fmt: ValueBundle): List<*> {
        // When no caption descriptor is found, the result is the target cast to PackedList, which
        // createTarget sets to PackedList.EMPTY for kind 11.
        var res: List<*> = target as PackedList
        val data = ByteReader(fmt.third as ByteArray)
        // Each descriptor is a tag byte, a length byte and that many payload bytes; nextPosition
        // is computed before the body is read, so unknown tags and unread bytes are skipped.
        while (data.bytesLeft() > 0) {
            val id = data.readUnsignedByte()
            val len = data.readUnsignedByte()
            val nextPosition = data.position + len

            if (id == 0x86) { // CEA-708 / CEA-608
                val list = ArrayList<TrackFormat?>()
                // The low five bits give the service count, and each service uses six bytes: three
                // language bytes, a flag byte, a byte of which bit 0x40 is read, and one skipped
                // byte.
                val count = data.readUnsignedByte() and 0x1F
                repeat(count) {
                    val lang = data.readString(3, Encodings.DEFAULT)
                    val flag = data.readUnsignedByte() and 0xFF
                    // Flag 0x85 gives a 708 service on channel 5; flag 0x05 gives a 608 service,
                    // whose channel is always 1.
                    val is708 = flag and 0x80 != 0
                    val ccChan = if (is708) flag and 0x3F else 1
                    val mime = if (is708) "application/cea-708" else "application/cea-608"
                    val quality = (data.readUnsignedByte().toByte().toInt() and 0x40) != 0
                    data.skipBytes(1)

                    val mediaFormatBuilder = FormatBuilder().apply {
                        sampleMimeType = mime
                        language = lang
                        accessibilityChannel = ccChan
                        // Only 708 services get initialization data, a single byte of 1 or 0 taken
                        // from bit 0x40.
                        initializationData = if (is708) {
                            Collections.singletonList(if (quality) byteArrayOf(1) else byteArrayOf(0))
                        } else null
                    }
                    list += TrackFormat(mediaFormatBuilder)
                }
                // If several caption descriptors appear, the last one replaces the earlier lists.
                res = list
            }
            data.setPosition(nextPosition)
        }
        return res
    }

    companion object {
        @JvmStatic
        fun sizeToString(rect: Rect): String = "${rect.width()},${rect.height()}"

        @JvmStatic
        fun rectToString(rect: Rect): String = "${rect.left},${rect.top},${rect.width()},${rect.height()}"

        @JvmStatic
        private fun createTarget(kind: Int): Any = when (kind) {
            // Kind 6 selects ModernImpl on SDK 28 and above and LegacyImpl otherwise.
            6 -> if (Build.VERSION.SDK_INT >= 28) ModernImpl() else LegacyImpl(6)
            11 -> {
                // read only for its class-initialization side effect
                val emptyIterator = FixedList.EMPTY_ITERATOR
                PackedList.EMPTY
            }
            // Kind 29 supplies the ProgressTracker that notifyProgress later casts the target to.
            29 -> ProgressTracker(1)
            else -> DefaultImpl()
        }
    }
}

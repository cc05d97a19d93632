/*
 * Routes callbacks from many unrelated listener interfaces through one class: each instance holds
 * one target object and an integer kind, both chosen by the constructor that built it. Most
 * callbacks cast target to the single type they need and forward to it, so an instance answers
 * only the callbacks that match its target; any other callback fails its cast. The kind field is
 * read only by onSuccess, to choose between invoking a result callback and counting down a latch.
 * Besides forwarding, the class sends a bid-token HTTP request and maps its failures to coded
 * results, turns analytics bundles into JSON breadcrumbs, and parses EBML block and element
 * payloads by reading and updating state kept on an MkvExtractor target.
 */
package app.adapter

import video.CallbackNotifier
import video.VideoEventRunnable
import video.VideoRenderer

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.WindowManager

import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.m_2
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.internal.l0_2
import com.moloco.sdk.internal.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o1_2

import telemetry.CallbackAdapter

import io.bidmachine.AdProcessCallback
import io.bidmachine.iab.vast.activity.VastActivity
import io.bidmachine.protobuf.rendering.RenderingTaskPermission
import io.bidmachine.v0_2

import util.Checks
import util.Platform

import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong

import kotlin.reflect.typeOf

import mediacommon.ColorInfoUtil
import mediacommon.ParserException

import app.bridge2.MultiHandler

import org.json.JSONException
import org.json.JSONObject

import httpstatement.HttpStatement

import httperrors.RequestTimeoutException

import httpheaders.Headers

import httpcore.ContentTypes
import httpcore.HttpMethod
import httpcore.HttpStatusCode

import httpclient.HttpClient
import httprequest.RequestBuilder
import httprequest.RequestBuilders
import httpresponse.HttpResponse
import httptimeout.Timeouts
import lambdas.RequestLambda
import typeinfo.TypeInfo

import fonts.ContentQueryWrapper
import permission.PermissionCallback
import permission.PermissionError
import media.VideoLoadListener
import media.VideoLoader
import analytics.AnalyticsEventReceiver
import ads.AdLoadListener
import ads.AdRequest
import vast.CloseListener
import vast.VastRequest
import measure.MeasureListener
import phase.AdPhase
import phase.AdPhaseListener
import events.EventHandler
import contentinfo.ContentPayload
import contentinfo.PayloadBuilder
import display.DisplayHelper
import visibility.VisibilityCallback
import viewability.ViewabilityTracker
import errors.LoadError
import placement.PlacementLoader
import placement.PlacementRunnable
import tracking.ViewabilityEvent
import payload.EventPayload
import wrappers.DelegateWrapper
import threading.UiThread
import nativead.NativeMediaDataImpl
import mediaview.MediaView
import support.SdkLog
import support.UiThreadRunner
import vastresult.VastResult
import adview.ControllerRunnable
import loading.LoadSession
import cache.AdCache
import loaded.LoadedAd
import rewarded.RewardedAdWrapper
import settings.AppSettings
import callbacks.ResultCallback
import audio.AudioAttributesConfig
import audio.CapturePolicyApi29
import audio.SpatializationApi32
import counters.CounterSource
import text.PatternMatcher
import state.StateHolder
import geometry.Size
import matroska.MkvExtractor
import matroska.Track
import extractor.CryptoData
import extractor.ExtractorInput
import diskcache.CachedEntry
import diskcache.CacheKey
import diskcache.DiskCache
import entries.EntryLoader

/**
 * The primary constructor; every secondary constructor delegates here with a fixed kind. target is
 * a var because registerBreadcrumbHandler and some constructors replace it after delegation.
 */
class DispatchAdapter(@JvmField var target: Any?, @JvmField val kind: Int) : CallbackNotifier, ContentQueryWrapper,
    BreadcrumbSource, OnUserEarnedRewardListener, PermissionCallback, VideoLoadListener, AnalyticsEventReceiver,
    AdLoadListener, CloseListener, MeasureListener, SuccessContinuation<Any?, Any?>, AdPhaseListener,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, EventHandler, PayloadBuilder, DisplayHelper,
    VisibilityCallback {

    /**
     * acquireUnstableContentProviderClient returns null when no provider serves the uri, so target
     * may be null; query then returns null and close does nothing.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 9)

    /**
     * Instances built here are driven through setLinkUri, setFlags, setExtras and build, each of
     * which casts target to ContentInfo.Builder.
     */
    constructor(data: ClipData, source: Int) : this(com.zenbevio.androidnotifications.b_2.h(data, source), 23)

    /**
     * The tracker is held only weakly. Each viewability callback re-reads the reference and does
     * nothing once the tracker has been collected, so this adapter never keeps it alive.
     */
    constructor(tracker: ViewabilityTracker) : this(WeakReference(tracker), 26)

    /**
     * Delegates with a null target, then replaces target with a built AudioAttributes. The
     * attributes parameter is not read.
     */
    constructor(attributes: AudioAttributesConfig) : this(null, 28) {
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = Platform.SDK_INT
        // The capture-policy setter is applied only on SDK 29 or higher and the spatialization
        // setter only on 32 or higher; older platforms get the base builder settings alone.
        if (sdkInt >= 29) {
            CapturePolicyApi29.setAllowedCapturePolicy(builder, 1)
        }
        if (sdkInt >= 32) {
            SpatializationApi32.setSpatializationBehavior(builder, 0)
        }
        // Must run after both version checks, because build() freezes whatever the builder holds
        // at that moment.
        this.target = builder.build()
    }

    /**
     * Only kinds 17, 20 and 25 get a target here; any other kind leaves target null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // The pattern accepts lowercase dotted names of at least two segments, each starting
            // with a letter: "com.example" and "a.b2.c" match, but "Com.example", "com" and
            // "com.2x" do not.
            17 -> this.target = PatternMatcher("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$")
            // A latch of one is released by whichever of onSuccess (for kinds other than 4),
            // onFailure or onCanceled arrives first; later calls leave it at zero.
            20 -> this.target = CountDownLatch(1)
            25 -> this.target = StateHolder(7, false)
        }
    }

    constructor(database: WorkDatabase_Impl) : this(database, 0) {
        com.moloco.sdk.acm.db.e_2(database, 5)
    }

    constructor(source: CounterSource) : this(AtomicLong(0L), 14)

    /**
     * Only client is kept, as target. requestBidToken casts target back to HttpClient and also
     * passes this adapter into the request configuration lambda.
     */
    constructor(
        client: HttpClient,
        configProvider: com.moloco.sdk.internal.services.bidtoken.l_2,
        host: com.moloco.sdk.internal.services.bidtoken.h_2
    ) : this(client, 15)

    /**
     * Returns null when the store has nothing under the loader's key, and otherwise wraps the
     * stored value in a new CachedEntry.
     */
    fun getCachedEntry(): CachedEntry? {
        val loader = target as EntryLoader
        val store = loader.cache as DiskCache
        // ensureOpen and get run under one lock on the store, so other code that locks the same
        // store cannot change it between the two calls.
        val entry = synchronized(store) {
            loader.ensureOpen(true)
            store.get((loader.key as CacheKey).key)
        }
        if (entry != null) {
            return CachedEntry(entry)
        }
        return null
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Values are copied as Bundle.get returns them. A value org.json cannot encode makes
            // put throw JSONException, which reaches the caller.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }

        @JvmStatic
        fun buildBidRequestBytes(): ByteArray {
            val bytes = (com.moloco.sdk.c_2.b().build() as com.moloco.sdk.c_2).toByteArray()
            return bytes
        }

        @JvmStatic
        suspend fun requestBidToken(adapter: DispatchAdapter, extraData: String): Any {
            val response: HttpResponse
            // Builds a POST to the URL in extraData, with a protobuf body taken from
            // buildBidRequestBytes and a 2800 request timeout, then executes it with the adapter's
            // client.
            try {
                val client = adapter.target as HttpClient
                val request = RequestBuilder()
                request.setMethod(HttpMethod.POST)
                RequestBuilders.setUrl(request, extraData)
                RequestBuilders.configure(request, RequestLambda(adapter, 7))
                Headers.setContentType(request, ContentTypes.PROTOBUF)
                val payload = buildBidRequestBytes()
                request.body = payload
                request.setBodyType(TypeInfo(ByteArray::class, byteArrayType()))
                Timeouts.setRequestTimeout(request, 2800L)
                request.setMethod(HttpMethod.POST)
                response = HttpStatement(request, client).execute() as HttpResponse
            } catch (e: RequestTimeoutException) {
                MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                return k0_2(y_2("bidtoken request failed due to timeout", -101))
            } catch (e: UnknownHostException) {
                MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                return k0_2(y_2("bidtoken request failed due to not being able to connect to host", -102))
            } catch (e: Exception) {
                MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                return k0_2(y_2("bidtoken request failed due to unknown exception", -100))
            }
            // Only an OK status reads the body. Any other status skips parsing and falls through
            // to the generic failure below, which carries that status code.
            if (response.status() == HttpStatusCode.OK) {
                try {
                    val body = response.call().body(TypeInfo(ByteArray::class, byteArrayType()))
                    // The body is read as a ByteArray and parsed. A malformed payload throws
                    // InvalidProtocolBufferException and is caught below.
                    val parsedResponse = com.moloco.sdk.g_2.f(body as ByteArray)
                    val bidToken = parsedResponse.b()
                    val pk = parsedResponse.d()
                    // The third field depends on parsedResponse.e(): when it is true, a value
                    // built from parsedResponse.c().c() is used, and otherwise the fixed f_2.a.
                    return l0_2(
                        com.moloco.sdk.internal.services.bidtoken.m_2(
                            bidToken, pk,
                            if (parsedResponse.e()) com.moloco.sdk.internal.services.bidtoken.g_2(parsedResponse.c().c())
                            else com.moloco.sdk.internal.services.bidtoken.f_2.a
                        )
                    )
                } catch (error: InvalidProtocolBufferException) {
                    // A parse failure is reported with code 422, the UNPROCESSABLE_ENTITY value,
                    // even though the server itself answered OK.
                    val errorMessage = "Bidtoken parsing failed. Reason: $error"
                    return k0_2(y_2(errorMessage, HttpStatusCode.UNPROCESSABLE_ENTITY.value))
                }
            }
            // Non-OK responses keep their own status: for example, a 503 reply yields code 503
            // with the message "bidtoken request failed".
            return k0_2(y_2("bidtoken request failed", response.status().value))
        }

        // The reflected type is optional; it stays null where it cannot be resolved.
        private fun byteArrayType() = try {
            typeOf<ByteArray>()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Moves the target drawing context's canvas origin by (left, top) without changing its size.
     */
    fun translate(left: Float, top: Float) {
        (target as DrawContext).canvas().translate(left, top)
    }

    /**
     * Any permission error, including a null one, is reported as a null result to the stored
     * callback.
     */
    override fun onError(error: PermissionError?) {
        (target as ResultCallback).invoke(null)
    }

    /**
     * Does nothing if the tracker has been collected. Otherwise an in-screen report calls
     * setShown(false) and stops there, and an out-of-screen report logs and then hands off to
     * handleOutOfScreen.
     */
    override fun onScreenVisibilityChanged(inScreen: Boolean) {
        val tracker = (target as WeakReference<*>).get() as ViewabilityTracker?
        if (tracker != null) {
            if (inScreen) {
                tracker.setShown(false)
                return
            }
            android.support.v4.media.session.b_2.i(tracker.logger, "onViewOutOfScreen", false)
            tracker.handleOutOfScreen()
        }
    }

    /**
     * Logs the phase and error, then releases the phase; the error itself is only logged.
     */
    override fun onAdPhaseFailToLoad(phase: AdPhase, error: LoadError?) {
        android.support.v4.media.session.b_2.i((target as PlacementLoader).logger, "onAdPhaseFailToLoad (%s) - %s", true, phase, error)
        phase.release()
    }

    /**
     * Builds the accumulated ContentInfo and wraps it; setLinkUri, setFlags and setExtras have to
     * run before this to be included.
     */
    override fun build(): ContentPayload {
        return ContentPayload(DelegateWrapper((target as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri?) {
        com.zenbevio.androidnotifications.b_2.v(target as ContentInfo.Builder, uri)
    }

    /**
     * Releases the provider client acquired in the Context/Uri constructor. With no provider,
     * target is null and nothing happens.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Returns null either when no provider client was acquired or when the remote call fails.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            // The selection is fixed as "query = ?", so selectionArgs should supply exactly one
            // value to bind.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            // A RemoteException is logged and turned into a null cursor, so callers see the same
            // result as having no provider.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun setFlags(flags: Int) {
        com.zenbevio.androidnotifications.b_2.u(target as ContentInfo.Builder, flags)
    }

    /**
     * Ends the view's current flow, passing its own w and u fields together with a VastResult of
     * code 5 and the close message.
     */
    override fun onCloseButtonClicked() {
        val view = target as io.bidmachine.iab.vast.activity.f_2
        view.l(view.w, view.u, VastResult(5, "Close button clicked"))
    }

    /**
     * Copies the video location and its request onto the media data before calling onVideoReady,
     * so the view can read both once it is ready.
     */
    override fun onVideoLoaded(loader: VideoLoader?, videoFileUri: Uri, vastRequest: VastRequest) {
        SdkLog.debug("MediaView video is loaded")
        val mediaView = target as MediaView
        val nativeMediaData = mediaView.getNativeMediaData()
        if (nativeMediaData != null) {
            (nativeMediaData as NativeMediaDataImpl).videoFileUri = videoFileUri
        }
        // getNativeMediaData is read again rather than reused; if it returns null, the request is
        // not stored but onVideoReady still runs.
        val nativeMediaData1 = mediaView.getNativeMediaData()
        if (nativeMediaData1 != null) {
            (nativeMediaData1 as NativeMediaDataImpl).vastRequest = vastRequest
        }
        mediaView.onVideoReady()
    }

    /**
     * Events that arrive before registerBreadcrumbHandler sets a handler, or after a null one is
     * registered, are dropped.
     */
    override fun onEvent(params: Bundle, name: String?) {
        val handler = target as m_2?
        if (handler != null) {
            try {
                // Each breadcrumb is the "$A$:" prefix followed by the eventToJson text, for
                // example "$A$:{"name":"x","parameters":{}}".
                val message = "\$A\$:" + eventToJson(params, name)
                handler.a.log(message)
            } catch (e: JSONException) {
                // A bundle that cannot be serialized is logged and skipped, so one bad event does
                // not stop later ones.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Reports the window manager's current default display once, at registration; unregister does
     * nothing, so no later changes are pushed.
     */
    override fun register(listener: CallbackAdapter) {
        listener.onDisplayChanged((target as WindowManager).defaultDisplay)
    }

    /**
     * The null check on the renderer's surface runs first, so a missing surface throws before any
     * event is posted or any state changes.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        Checks.checkNotNull(renderer.surface)
        val dispatcher = renderer.eventDispatcher
        val surface = renderer.surface
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            // The timestamp is taken before posting, so the event carries the render time rather
            // than the time the handler runs it.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(VideoEventRunnable(dispatcher, surface, elapsedRealtime, 0))
        }
        // Set even when there is no handler, so the renderer records the first frame whether or
        // not anyone is notified.
        renderer.renderedFirstFrame = true
    }

    /**
     * Forwards the event and its payload unchanged, and drops them if the tracker has been
     * collected.
     */
    override fun onViewabilityEventWithData(event: ViewabilityEvent?, data: EventPayload?) {
        val tracker = (target as WeakReference<*>).get() as ViewabilityTracker?
        if (tracker != null) {
            tracker.dispatchEvent(event, data)
        }
    }

    /**
     * Replaces target with the handler that onEvent later reads, so this must be called before
     * events are expected; passing null stops breadcrumb logging.
     */
    override fun registerBreadcrumbHandler(handler: m_2?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Wires the loader in as the phase's listeners and callback before posting the placeholder
     * notification, so callbacks fired after that post reach the loader.
     */
    override fun onAdPhaseLoaded(phase: AdPhase) {
        val loader = target as PlacementLoader
        val logger: AdLogger = loader.logger
        android.support.v4.media.session.b_2.i(logger, "onAdPhaseLoaded (%s)", false, phase)
        phase.setListeners(loader, loader)
        phase.callback = DelegateWrapper(loader, 21)
        android.support.v4.media.session.b_2.i(logger, "notifyPlaceholderLoaded", false)
        // The notification is posted to the UI thread through UiThread.run instead of being
        // delivered on the calling thread.
        UiThread.run(PlacementRunnable(loader, 0))
    }

    /**
     * Marks the view with state 1 and clears its loading flag; unlike onVideoLoaded, it does not
     * touch the media data.
     */
    override fun onVideoLoadFailed(loader: VideoLoader?) {
        SdkLog.debug("MediaView video is not loaded")
        val mediaView = target as MediaView
        mediaView.setState(1)
        mediaView.videoLoading = false
    }

    override fun unregister() {
    }

    /**
     * Stores the loaded ad under its request key. ConcurrentHashMap replaces any earlier ad for
     * the same key and throws NullPointerException for a null key or ad.
     */
    override fun onAdLoaded() {
        val session = target as LoadSession
        @Suppress("UNCHECKED_CAST")
        ((session.cache as AdCache).entries as ConcurrentHashMap<Any?, Any?>).put(
            (session.request as AdRequest).key,
            session.ad as LoadedAd
        )
    }

    /**
     * Cancellation releases the same latch as success and failure, so a waiter cannot tell the
     * three apart from the latch alone.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 4 converts the result's event task list and passes it on; every other kind only counts
     * down the latch.
     */
    override fun onSuccess(taskSnapshot: Any?) {
        when (kind) {
            4 -> {
                // A null permission or a missing response or list becomes a null result instead of
                // an exception.
                val permission = taskSnapshot as RenderingTaskPermission?
                val response = permission?.response
                val eventTasksList = response?.eventTasksList
                val list = if (eventTasksList != null) RenderingTasks.convert(eventTasksList) else null
                (target as ResultCallback).invoke(list)
            }
            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * The reward item is not inspected; every earned reward is forwarded as the same no-argument
     * call.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdWrapper).listener.onUserEarnedReward()
    }

    /**
     * Same as onViewabilityEventWithData with no payload, except that the event is logged first.
     */
    override fun onViewabilityEvent(event: ViewabilityEvent?) {
        val tracker = (target as WeakReference<*>).get() as ViewabilityTracker?
        if (tracker != null) {
            android.support.v4.media.session.b_2.i(tracker.logger, "onViewabilityEvent (%s)", false, event)
            tracker.dispatchEvent(event, null)
        }
    }

    /**
     * Each call adds one to the dropped-buffer count and zero to the other counter.
     */
    override fun onFrameDropped() {
        (target as VideoRenderer).updateDroppedBufferCounters(0, 1)
    }

    override fun onStopped() {
    }

    /**
     * Logs and marks the tracker shown; if the tracker has been collected, nothing happens.
     */
    override fun onViewabilityShown() {
        val tracker = (target as WeakReference<*>).get() as ViewabilityTracker?
        if (tracker != null) {
            android.support.v4.media.session.b_2.i(tracker.logger, "onViewabilityShown", false)
            tracker.setShown(true)
        }
    }

    /**
     * Adds the extras to the pending ContentInfo builder; they take effect only when build runs
     * afterwards.
     */
    override fun setExtras(extras: Bundle?) {
        com.zenbevio.androidnotifications.b_2.w(target as ContentInfo.Builder, extras)
    }

    /**
     * Both paths return an already completed task with a null result, so the chain continues
     * either way; only non-null settings trigger the controller work.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val handler = target as MultiHandler
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        // controller and reportingController are the same object read twice from the handler.
        val controller = handler.controller as CrashlyticsController
        val reportingController = handler.controller as CrashlyticsController
        // Runs the controller's static step first, then the call on its m field using the value
        // e.a, and then completes r with null.
        CrashlyticsController.a(controller)
        reportingController.m.v(null, reportingController.e.a)
        reportingController.r.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Parses one binary element payload of contentSize bytes for the given id, keeping all
     * progress on the extractor target. Ids 161 and 163 carry laced sample blocks, and several
     * other ids store raw bytes on the current track; any other id throws ParserException.
     */
    @Throws(ParserException::class)
    fun readBlock(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = target as MkvExtractor
        val varintReader = extractor.varintReader
        val tracks: SparseArray<*> = extractor.tracks
        val seekIdScratch = extractor.seekIdScratch
        val scratch = extractor.scratch
        // blockState tracks progress through a block: 0 means nothing read yet, 1 means the track
        // number is known, and 2 means the header and sample sizes are parsed. Each stage checks
        // it, so a call that finds state 2 goes straight to writing samples.
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                // The track number is an unsigned varint of at most 8 bytes; lastLength records
                // how many bytes it used, and later size arithmetic subtracts that count.
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                scratch.reset(0)
            }
            // A block for a track number with no registered track is skipped whole: the bytes
            // after the track number are consumed and the state is reset for the next block.
            val track = tracks.get(extractor.blockTrackNumber) as Track?
            if (track == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            // The track must already have an output; a null output throws here, before any header
            // bytes are read.
            track.output!!
            if (extractor.blockState == 1) {
                // The three scratch bytes are the 16-bit relative timecode followed by the flags
                // byte.
                extractor.readScratch(input, 3)
                // Bits 1-2 of the flags byte select the lacing mode.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing, the block holds one sample: everything after the track number
                // and the 3 header bytes. For example, contentSize 100 with a 1-byte track number
                // gives a sample of 96 bytes.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    var sizes = extractor.blockSampleSizes
                    // The sizes array is reused across blocks and grows only when too small, to
                    // the larger of double its length or the count needed.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    extractor.readScratch(input, 4)
                    // The fourth header byte stores the sample count minus one, so a byte of 0
                    // means 1 sample and 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            // headerSize starts at 4, covering the 3 header bytes and the count
                            // byte, and then advances past every lacing byte read.
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                // All sizes except the last are read from the header; the last one
                                // is derived from what remains.
                                extractor.blockSampleSizes!![sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    extractor.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    extractor.blockSampleSizes!![sampleIndex] += byteValue
                                    val sampleSize = extractor.blockSampleSizes!![sampleIndex]
                                    // A byte below 255 ends the current size. For example, the
                                    // bytes 255 then 10 give a size of 265 and use two header
                                    // bytes.
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // Worked example: contentSize 600, a 1-byte track number, 3 samples
                            // and lacing bytes [255, 10] and [100] give sizes 265 and 100 with
                            // headerSize 7, so the last sample is 600 - 1 - 7 - 365 = 227.
                            extractor.blockSampleSizes!![lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            // Lacing is two bits wide, so after 0, 1 and 2 only 3 should remain;
                            // anything else is rejected here.
                            if (lacing != 3) {
                                throw ParserException.malformed(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing: first size is a varint, the rest are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            // As with the other lacing mode, headerSize starts after the 3 header
                            // bytes and the count byte.
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes!![sampleIndex] = 0
                                var readPosition = headerSize + 1
                                extractor.readScratch(input, readPosition)
                                // A zero first byte has no length-marker bit, so no varint length
                                // can be found and parsing stops with an error.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.malformed(null, "No valid varint length mask found")
                                }
                                // maskIndex counts the leading zero bits before the first set bit,
                                // and the varint occupies maskIndex + 1 bytes. For example, a
                                // first byte of 0x40 gives maskIndex 1, a 2-byte varint.
                                var maskIndex = 0
                                var endPosition: Int
                                var readValue: Long
                                while (true) {
                                    if (maskIndex >= 8) {
                                        readValue = 0L
                                        endPosition = readPosition
                                        break
                                    }
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    // All remaining varint bytes are loaded into the scratch
                                    // buffer before any value is assembled.
                                    endPosition = readPosition + maskIndex
                                    extractor.readScratch(input, endPosition)
                                    // The first byte contributes its bits after the marker bit is
                                    // cleared, and each following byte is shifted in below them,
                                    // most significant first.
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (readPosition < endPosition) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // Sizes after the first are stored as signed differences, made
                                    // unsigned by adding a bias of 2^(7·(maskIndex+1)−1) − 1. For
                                    // a 1-byte varint the bias is 63, so the byte 0x80|70 decodes
                                    // to 70 − 63 = 7.
                                    if (sampleIndex > 0) {
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded value must fit in an Int before it is narrowed;
                                // larger values fail the parse instead of wrapping.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = readValue.toInt()
                                val sampleSizes = extractor.blockSampleSizes!!
                                // Each difference is added to the previous sample's size. For
                                // example, a first size of 500 followed by a difference of −20
                                // gives 480.
                                if (sampleIndex != 0) {
                                    sampleSize += sampleSizes[sampleIndex - 1]
                                }
                                sampleSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            // The last sample takes whatever the header and earlier samples leave,
                            // using the same formula as the other variable-size lacing mode.
                            extractor.blockSampleSizes!![lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining size equally.
                        val remaining = contentSize - extractor.blockTrackNumberLength - 4
                        // Integer division drops any remainder. For example, contentSize 100, a
                        // 1-byte track number and 5 samples give 95 / 5 = 19 bytes each.
                        val count = extractor.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // The high byte is not masked, so the relative timecode is a signed 16-bit value:
                // bytes 0xFF and 0xFE give −256 | 254 = −2.
                val highByte = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xff) or highByte
                val clusterTimecodeUs = extractor.clusterTimecodeUs
                // The block time is the scaled relative timecode added to the cluster's start
                // time.
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimecodeUs
                // Flag 1 is set when the track type is 2, or when the block id is 163 and the top
                // bit of the flags byte is set; every other case gets 0.
                extractor.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // From here on, the header is never re-read for this block, even if the sample
                // loops below end early.
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // Id 163 blocks write and commit each sample immediately, then reset the state for the
            // next block.
            if (id == 163) {
                while (true) {
                    val sampleIndex = extractor.blockSampleIndex
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break
                    }
                    val size = extractor.writeSampleData(input, track, extractor.blockSampleSizes!![sampleIndex], false)
                    val blockTimeUs = extractor.blockTimeUs
                    // Each sample is offset from the block time by index × defaultSampleDuration /
                    // 1000. For example, sample 2 with a duration of 20000 adds 40.
                    extractor.commitSampleToOutput(
                        track,
                        extractor.blockSampleIndex * track.defaultSampleDuration / 1000 + blockTimeUs,
                        extractor.blockFlags,
                        size,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // Id 161 blocks only write sample data, passing true, and store the returned size in
            // place of the laced size; they are not committed here, and blockState stays at 2.
            while (true) {
                val sampleIndex = extractor.blockSampleIndex
                if (sampleIndex >= extractor.blockSampleCount) {
                    return
                }
                val sampleSizes = extractor.blockSampleSizes!!
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true)
                extractor.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Extra data is read only while a block is in progress. Its bytes are kept only
                // when the additional id is 4 and the track codec is "V_VP9"; otherwise they are
                // skipped.
                if (extractor.blockState == 2) {
                    val track = tracks.get(extractor.blockTrackNumber) as Track?
                    val additionalId = extractor.blockAdditionalId
                    val additionalData = extractor.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }
            // Bytes are stored only when the current track's add-id type is one of the two values
            // checked; any other type is skipped without allocating a buffer.
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                val addIdType = track.blockAddIdType
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            // Ids 16981, 25506 and 30322 each copy the whole payload into a fresh array on the
            // current track, after confirming that a track entry is open.
            16981 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            // Here the payload is read before the track-entry check and wrapped as CryptoData with
            // mode 1 and zero for the other two fields.
            18402 -> {
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = CryptoData(1, bytes, 0, 0)
            }
            // Right-aligns a payload of up to 4 bytes in a zeroed 4-byte buffer and reads it as an
            // unsigned int. For example, the 2 bytes 0x12 0x34 become 00 00 12 34, which is 4660.
            21419 -> {
                Arrays.fill(seekIdScratch.data, 0.toByte())
                input.readFully(seekIdScratch.data, 4 - contentSize, contentSize)
                seekIdScratch.setPosition(0)
                extractor.seekEntryId = seekIdScratch.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }
            else -> throw ParserException.malformed(null, "Unexpected id: $id")
        }
    }

    /**
     * Shrinks the drawing area by x + width horizontally and y + height vertically, then moves the
     * origin to (x, y). For example, 100×80 with x=10, y=5, width=20, height=15 becomes 70×60 at
     * (10, 5).
     */
    fun resizeViewport(x: Float, y: Float, width: Float, height: Float) {
        val original = this.target as DrawContext
        val canvas = original.canvas()
        val newSize: Long = o1_2.G(Size.width(original.size()) - (width + x), Size.height(original.size()) - (height + y))
        // The size is checked before anything changes, so a negative result throws and leaves both
        // the size and the canvas untouched.
        if (Size.width(newSize) >= 0.0f && Size.height(newSize) >= 0.0f) {
            original.setSize(newSize)
            canvas.translate(x, y)
        } else {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
    }

    /**
     * Applies one unsigned integer element to the extractor: some ids are validated against the
     * only accepted values, and most store the value on the extractor or its current track. Ids
     * not listed are ignored without error.
     */
    @Throws(ParserException::class)
    fun applyElementValue(id: Int, value: Long) {
        val extractor = this.target as MkvExtractor
        // Id 20529 accepts only 0 and id 20530 accepts only 1; both are checked in the else
        // branches at the bottom.
        if (id != 20529) {
            if (id != 20530) {
                when (id) {
                    // Track fields require an open track entry, and assertInTrackEntry is called
                    // before each write to currentTrack.
                    131 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.type = value.toInt()
                    }
                    136 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.flagDefault = value == 1L
                    }
                    // Block duration and cluster time are both stored after passing through
                    // scaleTimecodeToUs; timecodeScale, stored by id 2807729, is just another
                    // field here.
                    155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
                    159 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.channelCount = value.toInt()
                    }
                    176 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.width = value.toInt()
                    }
                    179 -> {
                        extractor.assertInCues(id)
                        extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value))
                    }
                    186 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.height = value.toInt()
                    }
                    215 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.number = value.toInt()
                    }
                    231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
                    238 -> extractor.blockAdditionalId = value.toInt()
                    241 -> {
                        // Only the first cluster position for each cue point is recorded; later
                        // values are ignored while the flag stays set.
                        if (!extractor.seenClusterPositionForCuePoint) {
                            extractor.assertInCues(id)
                            extractor.cueClusterPositions.add(value)
                            extractor.seenClusterPositionForCuePoint = true
                        }
                    }
                    251 -> extractor.blockHasReferenceBlock = true
                    16871 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.blockAddIdType = value.toInt()
                    }
                    16980 -> {
                        if (value != 3L) {
                            throw ParserException.malformed(null, "ContentCompAlgo $value not supported")
                        }
                    }
                    17029 -> {
                        if (value < 1L || value > 2L) {
                            throw ParserException.malformed(null, "DocTypeReadVersion $value not supported")
                        }
                    }
                    17143 -> {
                        if (value != 1L) {
                            throw ParserException.malformed(null, "EBMLReadVersion $value not supported")
                        }
                    }
                    18401 -> {
                        if (value != 5L) {
                            throw ParserException.malformed(null, "ContentEncAlgo $value not supported")
                        }
                    }
                    18408 -> {
                        if (value != 1L) {
                            throw ParserException.malformed(null, "AESSettingsCipherMode $value not supported")
                        }
                    }
                    // The stored seek position is offset by segmentContentPosition. For example, a
                    // value of 4096 with a segment start of 52 gives 4148.
                    21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
                    21432 -> {
                        val mode = value.toInt()
                        extractor.assertInTrackEntry(id)
                        // Mode values are remapped: 0→0, 1→2, 3→1 and 15→3. Any other mode leaves
                        // stereoMode unchanged.
                        when (mode) {
                            0 -> extractor.currentTrack.stereoMode = 0
                            1 -> extractor.currentTrack.stereoMode = 2
                            3 -> extractor.currentTrack.stereoMode = 1
                            15 -> extractor.currentTrack.stereoMode = 3
                        }
                    }
                    21680 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.displayWidth = value.toInt()
                    }
                    21682 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.displayUnit = value.toInt()
                    }
                    21690 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.displayHeight = value.toInt()
                    }
                    21930 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.flagForced = value == 1L
                    }
                    // Besides the bit depth, this element marks the track as having color info.
                    21938 -> {
                        extractor.assertInTrackEntry(id)
                        val track = extractor.currentTrack
                        track.hasColorInfo = true
                        track.bitsPerChannel = value.toInt()
                    }
                    21998 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.maxBlockAdditionId = value.toInt()
                    }
                    22186 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.codecDelayNs = value
                    }
                    22203 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.seekPreRollNs = value
                    }
                    25188 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.audioBitDepth = value.toInt()
                    }
                    30114 -> extractor.blockGroupDiscardPaddingNs = value
                    30321 -> {
                        extractor.assertInTrackEntry(id)
                        // Only projection types 0 to 3 are copied; other values leave the field as
                        // it was.
                        when (value.toInt()) {
                            0 -> extractor.currentTrack.projectionType = 0
                            1 -> extractor.currentTrack.projectionType = 1
                            2 -> extractor.currentTrack.projectionType = 2
                            3 -> extractor.currentTrack.projectionType = 3
                        }
                    }
                    2352003 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.defaultSampleDuration = value.toInt()
                    }
                    2807729 -> extractor.timecodeScale = value
                    // Range values are swapped when stored: 1 becomes 2 and 2 becomes 1; anything
                    // else is ignored.
                    21945 -> {
                        extractor.assertInTrackEntry(id)
                        when (value.toInt()) {
                            1 -> extractor.currentTrack.colorRange = 2
                            2 -> extractor.currentTrack.colorRange = 1
                        }
                    }
                    21946 -> {
                        extractor.assertInTrackEntry(id)
                        // A result of −1 means the value had no mapping, and the track keeps its
                        // previous transfer.
                        val colorTransfer = ColorInfoUtil.isoTransferToColorTransfer(value.toInt())
                        if (colorTransfer != -1) {
                            extractor.currentTrack.colorTransfer = colorTransfer
                        }
                    }
                    21947 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.hasColorInfo = true
                        // hasColorInfo is set even when the primaries value has no mapping and
                        // colorSpace is left unchanged.
                        val colorSpace = ColorInfoUtil.isoPrimariesToColorSpace(value.toInt())
                        if (colorSpace != -1) {
                            extractor.currentTrack.colorSpace = colorSpace
                        }
                    }
                    21948 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.maxContentLuminance = value.toInt()
                    }
                    21949 -> {
                        extractor.assertInTrackEntry(id)
                        extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
                    }
                }
            } else if (value != 1L) {
                // Reached only for id 20530 with a value other than 1.
                throw ParserException.malformed(null, "ContentEncodingScope $value not supported")
            }
        } else if (value != 0L) {
            // Reached only for id 20529 with a value other than 0.
            throw ParserException.malformed(null, "ContentEncodingOrder $value not supported")
        }
    }

    /**
     * The vastRequest argument is not read. When the activity holds a bridge, a controller task is
     * posted to the UI thread and the process callback is told the work is finished, in that
     * order.
     */
    fun finishVastRequest(vastRequest: VastRequest) {
        val bridge = (this.target as VastActivity).f
        // With no bridge, nothing is posted and processFinished is not called.
        if (bridge != null) {
            val controller = bridge.adController
            if (controller != null) {
                // The controller step is posted rather than run directly, so it can execute after
                // processFinished has already returned.
                UiThreadRunner.post(ControllerRunnable(controller, 1))
            }
            ((bridge.processHolder as v0_2).c as AdProcessCallback).processFinished()
        }
    }
}

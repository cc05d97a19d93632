/*
 * Packs many small, unrelated adapters into one class. Each constructor stores a type code and two
 * untyped slots, first and second, and each method casts those slots to the types it needs, so a
 * method works only on an instance built by the matching constructor. The behaviours include
 * creating asynchronous media codecs, building closed-caption tracks, caching serializers per
 * class, posting events and font results to handlers, forwarding ad callbacks, retrying a failed
 * trigger registration with a doubling delay, writing a file through a backup copy, deciding
 * whether to send or delete cached crash reports, and trimming long stack traces. Methods read
 * type only in a(), get() and clearReferences. Elsewhere the caller must pick the method that fits
 * the instance, or the slot casts fail at run time.
 */
package app.bridge2

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.Surface

import callbacks.FailureListener
import channels.BufferedQueue
import checks.Preconditions
import common.AtomicOutputStream
import common.Util
import config.ConfigSource
import data.ContextClient
import dataflow.InputEvent
import dataflow.InputObserver
import decoder.DecoderStats
import web.DelegatingListener
import dispatch.EventRunnable
import exo.ExoExtractorOutput
import exo.ExoTrackOutput
import exoformat.ExoFormat
import exoformat.ExoFormatBuilder
import executor.TaskExecutor
import extractor.ExtractorOutput
import extractor.TrackOutput
import fonts.FailureRunnable
import fonts.TypefaceResult
import functions.Mapper
import futures.ResultFuture
import handlers.Callback
import ids.TrackIdGenerator
import inject.InstanceFactory
import inject.Provider
import listeners.Listener
import lists.StringList
import lists.StringListFactory
import media.FormatBuilder
import media.MimeTypeUtil
import media.VideoSize
import mediacodec.AsyncCodecAdapter
import mediacodec.BufferEnqueuer
import mediacodec.CodecAdapterFactory
import mediacodec.CodecCallback
import mediacodec.CodecConfiguration
import mediacodec.CodecInfo
import mediacodec.ThreadSupplier
import network.NetworkSourceFactory
import platform.Versions
import providers.ContextProvider
import reports.ReportStore
import runnables.CallbackRunnable
import runtime.Dispatch
import runtime.ReferenceArray
import serializers.SerializerCache
import serializers.SerializerHolder
import services.ServiceClient
import sources.ContextualSource
import sources.Source
import sources.SourceFactory
import stacktrace.TrimmingStrategy
import states.OperationState
import text.StringUtil
import tracking.ActivityTracker
import trimming.FallbackHandler
import typeface.FontCallback
import util.JvmClasses
import util.LambdaContinuation

import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzam
import com.google.android.gms.measurement.internal.zzgi
import com.google.android.gms.measurement.internal.zzhe
import com.google.android.gms.measurement.internal.zzif
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzlw
import com.google.android.gms.measurement.internal.zzov
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

/**
 * The primary constructor swaps its arguments: o1 goes into first and o goes into second. Every
 * secondary constructor below relies on this swap when it places its values.
 */
class MultiHandler(val type: Int, o: Any?, o1: Any?) :
    CodecAdapterFactory, SuccessContinuation<Any?, Any?>, com.moloco.sdk.internal.publisher.m1_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2, Provider, InputObserver, FailureListener, SerializerCache,
    androidx.work.x_2, zzo, TrimmingStrategy, SourceFactory
{
    // Untyped slot whose meaning depends on the constructor used. For example, it holds the base
    // file for type 18, the Mapper for type 16 and the trimming strategies for type 21.
    var first: Any? = o1
    // Second untyped slot. For example, it holds the backup file for type 18, the serializer cache
    // for type 16 and the fallback trimmer for type 21.
    var second: Any? = o

    // Leaves both slots null and ignores z. Only methods that tolerate null slots, or callers that
    // assign the slots later, can use this instance.
    constructor(i: Int, z: Boolean) : this(i, null, null)

    // Passes o1 as o and o as o1 to the primary constructor, which swaps them again, so here first
    // ends up as o and second as o1.
    constructor(o: Any?, o1: Any?, z: Boolean, i: Int) : this(i, o1, o)

    // Builds type 8 with the recorder in first and a fresh AtomicBoolean(false) in second.
    constructor(metricsRecorder: com.moloco.sdk.acm.recorder.b_2) : this(
        8,
        AtomicBoolean(false),
        metricsRecorder
    )

    // Builds type 9. The adShowListener goes into second, and the object built by b_2.d from all
    // the arguments goes into first. a(), onInternalError, e, onAdClicked and onAdHidden forward
    // to that object.
    constructor(
        adShowListener: AdShowListener,
        serviceProvider: com.moloco.sdk.internal.services.r_2?,
        eventService: com.moloco.sdk.internal.services.events.c_2?,
        firstProvider: com.moloco.sdk.internal.publisher.a1_2?,
        secondProvider: com.moloco.sdk.internal.publisher.a1_2?,
        adFormatType: AdFormatType,
        recorderEvent: com.moloco.sdk.acm.recorder.c_2?,
        thirdProvider: com.moloco.sdk.internal.publisher.a1_2?
    ): this(
        9,
        adShowListener,
        android.support.v4.media.session.b_2.d(
            adShowListener,
            serviceProvider,
            eventService,
            firstProvider,
            secondProvider,
            adFormatType,
            recorderEvent,
            thirdProvider,
            608
        )
    )

    // Type 11 keeps the click-through URL in first and the tracking URL list in second.
    constructor(clickThroughUrl: String, clickTrackingUrls: List<*>) : this(11, clickTrackingUrls, clickThroughUrl)

    // Type 14 keeps the callback in first and the tracker in second, which is the layout
    // onDataReceived expects.
    constructor(callback: Callback, tracker: ActivityTracker?) : this(14, tracker, callback)

    // Type 22 keeps the pointer list in first and the MotionEvent in second.
    constructor(pointers: ArrayList<*>, motionEvent: MotionEvent) : this(22, motionEvent, pointers)

    // Type 21 stores the strategies in first and a FallbackHandler in second. trimStackTrace reads
    // them in that order.
    constructor(strategies: Array<TrimmingStrategy>?) : this(21, FallbackHandler(11, false), strategies)

    // Puts the input formats in first, then replaces second with an empty output array of the same
    // length. Type 17 gets TrackOutput slots for createCaptionTracks; any other code gets
    // ExoTrackOutput slots for addCaptionTracks.
    constructor(c: List<*>, i: Int) : this(i, null, c) {
        when (i) {
            17 -> second = arrayOfNulls<TrackOutput>(c.size)
            else ->  second = arrayOfNulls<ExoTrackOutput>(c.size)
        }
    }

    // Type 18 keeps the target file in first and, in second, a sibling file whose path has ".bak"
    // appended. For example, data.xml gets data.xml.bak. startWrite relies on this pair.
    constructor(c: File) : this(18, File(c.path + ".bak"), c)

    // Type 27 stores the application context, not the given context, in first and a
    // NetworkSourceFactory in second. createDataSource combines the two.
    constructor(context: Context) : this(27, NetworkSourceFactory(0.toByte(), 5), context.applicationContext)

    // Type 16 pairs the Mapper that builds serializers (first) with an empty concurrent cache
    // (second). getSerializer uses both.
    constructor(c: Mapper?) : this(16, ConcurrentHashMap<Any, Any>(), c)

    // Type 25 stores the StringList built from source in first and the int values in second.
    constructor(source: StringList?, values: IntArray?) : this(25, values, StringListFactory.create(source))

    // Fills the slots according to the code. Type 6 gets an empty HashMap for getCachedMap, and
    // type 29 gets a 16-slot ReferenceArray plus a ReferenceQueue. Every other code, except 19,
    // gets two SparseIntArrays.
    constructor(i: Int) : this(i, null, null) {
        when (i) {
            6 -> this.first = HashMap<Any, Any>()
            // For type 19, the holder and the future must both be set before onWorkStateChanged
            // runs, because that method casts first and second right away.
            19 -> { this.first = androidx.lifecycle.d0_2(); this.second = ResultFuture(); onWorkStateChanged(androidx.work.x_2.Y8) }
            29 -> { this.first = ReferenceArray(arrayOfNulls<Reference<*>>(16)); this.second = ReferenceQueue<Any>() }
            else -> {
            this.first = SparseIntArray()
            this.second = SparseIntArray()
        }
        }
    }

    // Type 9 forwards to the object built in the listener constructor. Any other type treats first
    // as a nullable e_2, so a null first makes this call do nothing.
    override fun a() {
        when(type) {
            9 -> (this.first as com.moloco.sdk.internal.publisher.a_2).a()
            else -> {
                val customWebView = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2?
                customWebView?.a()
            }
        }
    }

    fun onInternalError(internalError: com.moloco.sdk.internal.d0_2) {
        (this.first as com.moloco.sdk.internal.publisher.a_2).b(internalError)
    }

    override fun onFailure(e: Throwable?) {}

    // Wraps a source from the stored NetworkSourceFactory together with the application context
    // kept in first.
    override fun createDataSource(): Source {
        return ContextualSource(first as Context, (second as NetworkSourceFactory).createDataSource())
    }

    override fun e(molocoAd: MolocoAd, s: String?) {
        (this.first as com.moloco.sdk.internal.publisher.a_2).e(molocoAd, s)
    }

    override fun execute(value: Any?) {
        Dispatch.dispatch(this, value)
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val name = (configuration.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            val enqueuer = BufferEnqueuer(
                codec,
                (this.second as ThreadSupplier).get() as HandlerThread?
            )
            // The adapter is assembled field by field and starts with state 0 before configure is
            // called.
            val callbackThread = (this.first as ThreadSupplier).get() as HandlerThread?
            val created = AsyncCodecAdapter()
            created.codec = codec
            created.callback = CodecCallback(callbackThread, 0)
            created.enqueuer = enqueuer
            created.listener = configuration.listener as Listener?
            created.state = 0
            // From here on, adapter is non-null, so a failure during configure releases the whole
            // adapter instead of the bare codec.
            adapter = created
            // Closes the trace section opened for this codec name before configuration begins.
            Trace.endSection()
            val surface = configuration.surface as Surface?
            // Flag 8 is used when no surface is given, the codec supports detached surfaces and the API level is 35+.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Versions.sdkInt >= 35) 8 else 0
            AsyncCodecAdapter.configure(
                created,
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags
            )
            return created
        } catch (e: Exception) {
            // Releases whatever has been built so far, so the codec is never left open when
            // creation fails. The original exception is then rethrown unchanged.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }


    // Builds one caption track per slot of the TrackOutput array created by the type 17
    // constructor, reading the matching input format from the list in first.
    fun createCaptionTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {

        val captionTracks = this.second as Array<TrackOutput?>

        for (i in captionTracks.indices) {
            // A new id is generated for each format, and the uninitialized check runs before
            // trackId is read. Each output track is created with type 3.
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitializedError()
            val extractorTrackOutput = output.track(idGenerator.trackId, 3)
            val inputFormat = (first as List<*>)[i] as androidx.media3.common.b_2
            val inputSampleMimeType = inputFormat.m
            // Only CEA-608 and CEA-708 MIME types are accepted. Any other type throws through
            // checkArgument and stops the loop, leaving later slots null.
            Util.checkArgument(
                "application/cea-608" == inputSampleMimeType || "application/cea-708" == inputSampleMimeType,
                "Invalid closed caption MIME type provided: $inputSampleMimeType"
            )
            var language = inputFormat.a
            // When the input's a field is null, the generator's formatId is used instead. The
            // check must run again before formatId is read.
            if (language == null) {
                idGenerator.maybeThrowUninitializedError()
                language = idGenerator.formatId
            }
            val builder = FormatBuilder()
            builder.id = language
            builder.sampleMimeType = MimeTypeUtil.normalize(inputSampleMimeType)
            builder.selectionFlags = inputFormat.e
            builder.language = inputFormat.d
            builder.accessibilityChannel = inputFormat.F
            builder.initializationData = inputFormat.p
            // The new format is written to the output track before the track is stored in its
            // slot.
            extractorTrackOutput.format(androidx.media3.common.b_2(builder))
            captionTracks[i] = extractorTrackOutput
        }
    }

    // Type 12 builds a ContextClient from an InstanceFactory context and a listener. Every other
    // type builds a ServiceClient from a ContextProvider and an InstanceFactory config.
    override fun get(): Any {
        return when (type) {
            12 -> ContextClient(
                (first as InstanceFactory).instance as Context,
                (second as DelegatingListener).get() as Listener
            )
            else -> ServiceClient(
                (this.first as ContextProvider).get() as Context,
                (this.second as InstanceFactory).instance as ConfigSource
            )
        }
    }

    // Works like createCaptionTracks but uses the ExoTrackOutput array and ExoFormat types. The id
    // falls back to the generator's formatId when the format's id is null, and the MIME type is
    // copied without normalizing.
    fun addCaptionTracks(output: ExoExtractorOutput, idGenerator: TrackIdGenerator) {

        val captionTracks = this.second as Array<ExoTrackOutput?>

        for (i in captionTracks.indices) {
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitializedError()
            val extractorTrackOutput = output.track(idGenerator.trackId, 3)
            val inputFormat = (this.first as List<*>)[i] as ExoFormat
            val inputSampleMimeType = inputFormat.sampleMimeType
            Preconditions.checkArgument(
                "application/cea-608" == inputSampleMimeType || "application/cea-708" == inputSampleMimeType,
                "Invalid closed caption mime type provided: $inputSampleMimeType"
            )
            var language = inputFormat.id
            if (language == null) {
                idGenerator.maybeThrowUninitializedError()
                language = idGenerator.formatId
            }
            val builder = ExoFormatBuilder()
            builder.id = language
            builder.sampleMimeType = inputSampleMimeType
            builder.selectionFlags = inputFormat.selectionFlags
            builder.language = inputFormat.language
            builder.accessibilityChannel = inputFormat.accessibilityChannel
            builder.initializationData = inputFormat.initializationData
            extractorTrackOutput.format(ExoFormat(builder))
            captionTracks[i] = extractorTrackOutput
        }
    }

    // If the Handler in first is null, the event is dropped without notice. Otherwise an
    // EventRunnable with code 1 carries this object and the counters to the handler's thread.
    fun postAdAction(counters: DecoderStats) {
        synchronized(counters) {}

        val handler = this.first as Handler?
        handler?.post(
            EventRunnable(1, this, counters)
        )
    }

    // Posts a c_2 runnable built with code 20 instead of an EventRunnable. A null handler means
    // nothing is posted.
    fun postAdClick(counters: DecoderStats) {
        synchronized(counters) {}
        val handler = this.first as Handler?
        handler?.post(
            com.zenbevio.androidnotifications.c_2(20, this, counters)
        )
    }

    @Synchronized
    fun getCachedMap(): Map<*, *>? {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(HashMap(this.first as HashMap<Any?, Any?>))
        }
        return this.second as Map<*, *>?
    }

    // Clears only the first SparseIntArray; second keeps its counts.
    fun clearCounts() {
        (this.first as SparseIntArray).clear()
    }

    // Ignores errorType. It chooses the timeout error from the h value of the object in second:
    // VAST, MRAID and STATIC each map to their own error for the renderer in first. Null, template
    // and invalid values only log and never call the renderer.
    override fun o(errorType: a_2) {
        val adRenderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
        when((second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2).h) {
            null -> MolocoLogger.error(
                "AggregatedFullscreenAd",
                "creativeType is null"
            )

            k_2.VAST -> adRenderer.o(a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            k_2.MRAID -> adRenderer.o(a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            k_2.STATIC -> adRenderer.o(a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            k_2.TEMPLATE_SINGLE_IMAGE,
            k_2.TEMPLATE_MULTIPLE_IMAGE,
            k_2.TEMPLATE_VIDEO -> MolocoLogger.error(
                "AggregatedFullscreenAd",
                "Template creative types should not be used with AggregatedFullscreenAd. Use TemplateFullscreenAd instead."
            )

            k_2.INVALID -> MolocoLogger.error(
                "AggregatedFullscreenAd",
                "Failed to resolve creative type for the ad. Please check the ad markup and ensure it follows the expected format."
            )
        }
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (this.first as com.moloco.sdk.internal.publisher.a_2).onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (this.first as com.moloco.sdk.internal.publisher.a_2).onAdHidden(molocoAd)
    }

    // Drops both held objects. Any later method that casts first or second to a non-null type will
    // then fail.
    fun clearReferences() {
        when(type) {
            24 -> { first = null; second = null }
            else -> { first = null; second = null }
        }

    }

    // Caches one SerializerHolder per Java class. On a miss, the Mapper builds a serializer and
    // putIfAbsent stores it. If two threads race, both may call the Mapper, but both return
    // whichever holder was stored first.
    override fun getSerializer(kc: KClass<*>): KSerializer<Any> {
        val cache = this.second as ConcurrentHashMap<Any, Any>
        val jClass = JvmClasses.javaClassOf(kc)
        val orPut = cache.get(jClass)
        var e = orPut

        if (orPut == null) {
            val holder = SerializerHolder((this.first as Mapper).invoke(kc) as KSerializer<*>)
            val possiblyPrevJ = cache.putIfAbsent(jClass, holder)
            e = possiblyPrevJ ?: holder
        }
        return (e as SerializerHolder).serializer as KSerializer<Any>
    }

    // Only an enabled event starts the tracker and has its data offered to the queue. finish()
    // runs for every event, enabled or not. The callback in first must also be a BufferedQueue.
    override fun onDataReceived(p: Any?) {
        val input = p as InputEvent
        val owner = this.second as ActivityTracker
        if (input.enabled) {
            owner.start()
            val callback = this.first as Callback
            (callback as BufferedQueue).offer(input.data)
        }
        owner.finish()
    }

    // Result code 0 posts the typeface to the callback. Any other code posts a FailureRunnable
    // carrying that code. Both go through the Handler in second.
    fun onResult(result: TypefaceResult) {

        val mainHandler = this.second as Handler

        val callback = this.first as FontCallback
        val resultCode = result.resultCode

        when {
            resultCode == 0 -> mainHandler.post(
                CallbackRunnable(
                    10,
                    callback,
                    result.typeface
                )
            )
            else -> mainHandler.post(FailureRunnable(callback, resultCode, 0))
        }
    }

    // Under the lock on holder.a, the previous value of f is compared with the marker c0_2.k and
    // then replaced. When the old value was that marker, holder.j is posted to the main thread
    // after the lock is released.
    fun onWorkStateChanged(f: OperationState) {
        val holder: androidx.lifecycle.c0_2 = this.first as androidx.lifecycle.d0_2
        var isFinished = false
        synchronized(holder.a) {
            if (holder.f == androidx.lifecycle.c0_2.k) {
                isFinished = true
            }
            holder.f = f
        }
        if (isFinished) {
            TaskExecutor.getInstance().postToMainThread(holder.j)
        }
        // A w_2 state completes the future, and a u_2 state fails it with its m value. Any other
        // state leaves the future pending.
        if (f is androidx.work.w_2) {
            (this.second as ResultFuture).complete(f)
        } else if (f is androidx.work.u_2) {
            (this.second as ResultFuture).fail(f.m)
        }
    }

    // Sorts the failure into three outcomes through i, which starts at 2. Outcome 1 retries later,
    // outcome 2 schedules a retry with a growing delay, and outcome 3 drops the event.
    fun onRegisterFailure(e: Throwable) {
        val event = this.first as zzov
        val measurement = this.second as zzlw

        measurement.h0()
        measurement.k = false
        val client = measurement.c as zzio
        val config: zzam = client.h
        val logger: zzhe = client.j
        var i = 2

        // The error is classified only when this config check passes and the message is non-null;
        // otherwise i stays 2. An IllegalStateException, a message containing "garbage collected"
        // or a ServiceUnavailableException gives 1. A SecurityException whose message does not end
        // with READ_DEVICE_CONFIG gives 3.
        if (config.u0(null, zzgi.a1)) {
            val message: String? = e.message
            measurement.p = false
            if (message != null) {
                if (e !is IllegalStateException && !message.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException")
                {
                    if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        i = 3
                    }
                } else {
                    // A "Background" message additionally sets p to true.
                    if (message.contains("Background")) {
                        measurement.p = true
                    }
                    i = 1
                }
            }
        }

        when ((i - 1)) {
            0 -> {
                zzio.j(logger)
                logger.k.c(
                    zzhe.p0(
                        client.n().n0()
                    ),
                    zzhe.p0(e.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )
                // Outcome 1 resets the delay counter l to 1 and queues the event again without
                // scheduling a task.
                measurement.l = 1
                measurement.F0().add(event)
            }

            1 -> {
                measurement.F0().add(event)
                // Once l has grown past the limit read from zzgi.w0, it resets to 1 and logs
                // without scheduling. Below the limit, a task runs after l seconds and l then
                // doubles. For example, starting at 1, the delays go 1000 ms, then 2000 ms, then
                // 4000 ms.
                if (measurement.l > (zzgi.w0.a(null) as Int)) {
                    measurement.l = 1
                    zzio.j(logger)
                    logger.k.c(
                        zzhe.p0(
                            client.n().n0()
                        ),
                        zzhe.p0(e.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                } else {
                    zzio.j(logger)
                    logger.k.d(
                        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        zzhe.p0(
                            client.n().n0()
                        ),
                        zzhe.p0(measurement.l.toString()),
                        zzhe.p0(e.toString())
                    )
                    val delaySeconds = measurement.l
                    // The scheduled task is created lazily and reused for every later retry.
                    if (measurement.m == null) {
                        measurement.m = ScheduledTask(
                            measurement,
                            client,
                            1
                        )
                    }
                    measurement.m.schedule(delaySeconds * 1000L)
                    val current = measurement.l
                    measurement.l = current + current
                }
            }

            else -> {
                zzio.j(logger)
                logger.h.c(
                    zzhe.p0(client.n().n0()),
                    e,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // Outcome 3 records the event's URI source first, then resets l to 1 and calls
                // v0().
                flushUriSources()
                measurement.l = 1
                measurement.v0()
            }
        }
    }

    // Adds the event's d key with its c value to the stored sparse array, then saves all entries
    // as two parallel arrays. Index i of uriSources matches index i of uriTimestamps. Each stored
    // value must be a Long, or the copy loop throws.
    fun flushUriSources() {
        val client = (this.second as zzlw).c as zzio
        val store = client.i
        zzio.h(store)
        val sparseArray = store.getUriSources() as SparseArray<Any?>
        val event = this.first as zzov
        sparseArray.put(event.d, event.c)
        val sameStore = client.i
        zzio.h(sameStore)
        val iArr = IntArray(sparseArray.size())
        val jArr = LongArray(sparseArray.size())
        for (i in 0 ..< sparseArray.size()) {
            iArr[i] = sparseArray.keyAt(i)
            jArr[i] = sparseArray.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", iArr)
        bundle.putLongArray("uriTimestamps", jArr)
        sameStore.uriSourcesPref.set(bundle)
    }

    @Throws(IOException::class)
    fun startWrite(): AtomicOutputStream {
        val backup = this.second as File
        val base = this.first as File
        if (base.exists()) {
            if (!backup.exists()) {
                if (!base.renameTo(backup)) {
                    Util.warn("AtomicFile", "Couldn't rename file $base to backup file $backup")
                }
            } else {
                base.delete()
            }
        }
        try {
            return AtomicOutputStream(base)
        } catch (e: FileNotFoundException) {
            val parentFile = base.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException(StringUtil.join(base, "Couldn't create "), e)
            }
            try {
                return AtomicOutputStream(base)
            } catch (e2: FileNotFoundException) {
                throw IOException(StringUtil.join(base, "Couldn't create "), e2)
            }
        }
    }

    // Posts the video size as an EventRunnable with code 0. A null handler means the update is
    // dropped.
    fun postVideoSize(videoSize: VideoSize) {
        val handler = this.first as Handler?
        handler?.post(EventRunnable(0, this, videoSize))
    }

    // The Boolean decides the path. False deletes the filtered files in the crash store and all
    // files in the report store's three folders, sets a null result on controller.r and returns a
    // completed task. True grants data-collection permission and chains the task in first on the
    // controller's executor.
    override fun then(o: Any?): Task<Any?> {
        val send = o as Boolean
        val controller = this.second as CrashlyticsController
        if (!send) {
            // Levels 2 and 3 are Android's VERBOSE and DEBUG log levels, so each message appears
            // only when that level is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.g
            val filter = CrashlyticsController.t
            for (file in FileStore.f(fileStore.c.listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportFiles = (controller.m.c as ReportStore).fileStore
            ReportStore.deleteFiles(FileStore.f(reportFiles.e.listFiles()))
            ReportStore.deleteFiles(FileStore.f(reportFiles.f.listFiles()))
            ReportStore.deleteFiles(FileStore.f(reportFiles.g.listFiles()))
            controller.r.trySetResult(null)
            return Tasks.forResult<Any?>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        controller.b.grantDataCollectionPermission(send)
        return (this.first as Task<Any?>).onSuccessTask(controller.e.a, LambdaContinuation(this, 13))
    }

    // Looks up the map stored under first in the f field of the zzif held in second. It returns
    // null when no map exists for that key, when s is absent or when the stored value is null.
    override fun zza(s: String?): String? {
        val channelEntries = (this.second as zzif).f
            .get(this.first as String?) as Map<Any?, Any?>?
        if (channelEntries != null && channelEntries.containsKey(s)) {
            return channelEntries.get(s) as String?
        }
        return null
    }

    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        (this.first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2).a(internalError)
    }

    // Arrays of 1024 elements or fewer are returned unchanged. For a longer array, only the
    // strategy at index 0 is tried. If the result is still over 1024, the FallbackHandler in
    // second trims it. For example, a 3000-element trace goes first to strategy 0.
    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        var stackTrace = stackTrace
        if (stackTrace.size <= 1024) {
            return stackTrace
        }

        val strategies = this.first as Array<TrimmingStrategy>
        for (i in 0..<1) {
            val strategy = strategies.get(i)
            if (stackTrace.size <= 1024) {
                break
            }
            stackTrace = strategy.trimStackTrace(stackTrace)
        }

        if (stackTrace.size > 1024) {
            return (this.second as FallbackHandler).trimStackTrace(stackTrace)
        }

        return stackTrace
    }

    companion object {
        // Walks the items one by one, counting each time the running count reaches the group size.
        fun countChunks(width: Int, height: Int): Int {
            // For a group size of 1 or more, the loop resets the count at each full group, so the
            // count never exceeds the group size. The check after the loop then never adds one,
            // and leftover items are not counted. For example, 5 items with size 2 give 2.
            val w = width
            val c = height
            var w0 = 0 // remainder
            var result = 0
            for (i in 0 until w) {
                if (++w0 == c) {
                    result++
                    w0 = 0
                } else if (w0 > c) {
                    result++
                    w0 = 1
                }
            }
            // With a group size of 0, each item adds one and this check adds one more. For
            // example, 3 items give 4, and 0 items give 1.
            if (w0 + 1 > c)
                return result + 1
            return result
        }

    }

}

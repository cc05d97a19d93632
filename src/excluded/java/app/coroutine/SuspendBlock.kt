/*
 * Runs one of twelve coroutine bodies through a single suspend-lambda class: caseId picks the
 * body, and label records the point where a suspended body resumes. invoke calls create, which
 * copies the captured values into a fresh instance, and then starts that instance with
 * invokeSuspend at label 0. Before each suspension, a body writes any values it still needs into
 * the receiver and param slots, and it reads them back when invokeSuspend is re-entered with the
 * resumed result in el. The bodies cover a lifecycle-bound flow block, a counting producer, media
 * and ad downloads, a VAST launch with static cleanup, an HTTP POST, a recomposer run loop, a
 * mutex-guarded action, showing a view, an image interceptor chain, corner-region checks and
 * gesture tracking.
 */
package app.coroutine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.CoroutineStep
import androidx.lifecycle.Lifecycle
import androidx.work.SharedSuspendBlock
import channels.ProducerCoroutine
import channels.ProducerScope
import client.HttpClient
import collections.CollectionsKt
import collections.EmptyList
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.AdShowTracker
import com.moloco.sdk.internal.publisher.ChannelHelpers
import com.moloco.sdk.internal.publisher.PublisherSuspendBlock
import com.moloco.sdk.internal.publisher.nativead.ui.HeaderBlock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RenderOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.JobCanceller
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.TimerCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.DownloadBlock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaStreamLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastLaunchBlock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.TouchTracker
import concurrency.CoroutineBuilders
import concurrency.CoroutineScope
import concurrency.Deferred
import concurrency.Job
import content.EmptyContent
import content.OutgoingContent
import continuations.SuspendLambda
import coroutines.Continuation
import coroutines.CoroutineContext
import corners.CornerChecker
import corners.CornerSpec
import delegates.EnumSupport
import app.scheduling.DispatcherRegistry
import download.DownloadData
import download.DownloadKey
import download.DownloadManager
import app.ads.render.AdDownloadController
import exceptions.NoWhenBranchMatchedException
import flow.Flow
import flow.FlowOperators
import functions.Function2
import gestures.GestureBlock
import gestures.GestureCallback
import gestures.GestureState
import handles.ObserverHandle
import hashmap.PersistentHashMap
import http.ContentType
import http.HttpMethod
import http.HttpStatusCode
import imageloader.EventListener
import imageloader.RealImageLoader
import imagerequest.ImageRequest
import immutable.PersistentSet
import intercept.RealInterceptorChain
import intrinsics.CoroutineSingletons
import io.bidmachine.ResultKt
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.TypeReference
import markers.EndOfChain
import message.ContentTypes
import model.AdData
import observers.ApplyObserverBlock
import orderedset.Links
import orderedset.PersistentOrderedSet
import pointer.PointerInputScope
import actions.SuspendAction
import reflect.TypeInfo
import render.EventTracker
import request.HttpRequestBuilder
import request.RequestBuilders
import response.HttpResponse
import runtime.ControlledComposition
import runtime.FrameClockHolder
import runtime.ProduceStateScope
import runtime.RecomposeAction
import runtime.Recomposer
import runtime.RecomposerInfoImpl
import scheduling.DefaultIoScheduler
import size.Size
import snapshot.Snapshots
import statement.HttpStatement
import stdlib.CountValue
import stdlib.Result
import stdlib.ResultFailure
import stdlib.Unit
import support.SessionCleaner
import text.StringsKt
import timeout.Timeouts
import views.ViewContainer

/**
 * The five slots hold the captured values for the body chosen by caseId. Slots declared var are
 * reused as scratch storage across suspensions, so their meaning can change with label. Code that
 * reads a slot must match the label path that wrote it.
 */
class SuspendBlock(
    @JvmField var receiver: Any?,
    @JvmField var param1: Any?,
    @JvmField var param2: Any?,
    @JvmField val param3: Any?,
    @JvmField val param4: Any?,
    completion: Continuation<*>?,
    @JvmField val caseId: Int
) : SuspendLambda(2, completion), Function2 {
    /**
     * Resume point of the running body. 0 means a fresh start, and each body sets it just before a
     * call that may suspend. An unexpected value makes the body throw "call to 'resume' before
     * 'invoke'".
     */
    @JvmField var label: Int = 0

    /**
     * Used by the bodies that take their receiver from the invoke argument; create fills receiver
     * after construction.
     */
    constructor(
        param1: Any?,
        param2: Any?,
        param3: Any?,
        param4: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : this(null, param1, param2, param3, param4, completion, caseId)

    /**
     * Recomposer body (caseId 5). recomposer goes to param2, action to param3 and frameClock to
     * param4, which leaves receiver and param1 free to hold the runner job and observer handle
     * across the suspension.
     */
    constructor(
        recomposer: Recomposer,
        action: RecomposeAction,
        frameClock: FrameClockHolder,
        completion: Continuation<*>?
    ) : this(null, null, recomposer, action, frameClock, completion, 5)

    /**
     * Counter body (caseId 1). countRef goes to param2, intervalRef to param3 and flow to param4,
     * and param1 is later reused for the job reference.
     */
    constructor(
        countRef: Ref.IntRef,
        flow: Flow?,
        intervalRef: Ref.IntRef,
        completion: Continuation<*>?
    ) : this(null, null, countRef, intervalRef, flow, completion, 1)

    /**
     * Mutex body (caseId 6). mutex goes to param3 and action to param4, so receiver, param1 and
     * param2 can hold the scope, mutex and action while the body waits for the lock.
     */
    constructor(
        mutex: Mutex,
        action: SuspendAction,
        completion: Continuation<*>?
    ) : this(null, null, null, mutex, action, completion, 6)

    /**
     * Builds a new instance with the same captured values for each invocation. For caseIds 0, 1,
     * 5, 6, 10 and 11, value becomes the receiver (the scope passed in). For the other cases the
     * captured receiver is kept and value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (caseId) {
            0 -> {
                val invokeSuspend = SuspendBlock(param1 as Lifecycle, param2 as Lifecycle.State, param3 as CoroutineContext, param4 as Flow, completion, 0)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
            1 -> {
                // Arguments follow the secondary constructor's order, so countRef, intervalRef and
                // flow return to param2, param3 and param4.
                val invokeSuspend = SuspendBlock(param2 as Ref.IntRef, param4 as Flow?, param3 as Ref.IntRef, completion)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
            2 -> return SuspendBlock(receiver as MediaStreamLoader, param1 as String, param2 as File, param3 as String, param4 as StreamCallback, completion, 2)
            3 -> return SuspendBlock(receiver as VastAd, param1 as RenderOptions, param2 as AdShowTracker, param3 as Context, param4 as String, completion, 3)
            4 -> return SuspendBlock(receiver as HttpClient, param1 as String, param2 as String?, param3 as ByteArray?, param4 as ContentType, completion, 4)
            5 -> {
                val invokeSuspend = SuspendBlock(param2 as Recomposer, param3 as RecomposeAction, param4 as FrameClockHolder, completion)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
            6 -> {
                val invokeSuspend = SuspendBlock(param3 as Mutex, param4 as SuspendAction, completion)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
            // param3 is passed on uncast because the body forwards it to fetchDownload as an
            // untyped range.
            7 -> return SuspendBlock(receiver as AdDownloadController, param1 as String, param2 as File, param3, param4 as DownloadKey, completion, 7)
            8 -> return SuspendBlock(receiver as EventTracker, param1 as AdData, param2 as ViewContainer, param3 as Runnable, param4 as Runnable, completion, 8)
            9 -> return SuspendBlock(receiver as ImageRequest, param1 as RealImageLoader, param2 as Size, param3 as EventListener, param4 as Bitmap?, completion, 9)
            10 -> {
                val invokeSuspend = SuspendBlock(param1 as CornerChecker, param2 as Rect, param3 as CoroutineContext, param4 as Bitmap, completion, 10)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
            else -> {
                // Any caseId not matched above, including 11, produces a gesture-tracking instance
                // with caseId 11.
                val invokeSuspend = SuspendBlock(param1 as TouchTracker, param2 as PointerInputScope, param3 as GestureState, param4 as GestureCallback, completion, 11)
                invokeSuspend.receiver = value
                return invokeSuspend
            }
        }
    }

    /**
     * p2 must be the caller's Continuation. Starting with Unit puts the new instance at label 0,
     * so its first throwOnFailure always passes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Body for caseId 7. It waits for the controller's initDeferred (label 1), fetches the url
     * into the file (label 2), and then removes the key from pendingDownloads. It returns a Result
     * that holds either the DownloadData or a failure wrapping the fetch error.
     */
    private fun downloadContent(el: Any?): Any? {
        val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        val downloadResult: Any?
        if (label != 0 && label != 1) {
            if (label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(el)
            // The fetch result arrives boxed in Result, and its value may itself be a
            // ResultFailure, which is tested below.
            downloadResult = (el as Result).value
        } else {
            if (label != 0) {
                // Resumed after initDeferred completed; the awaited value is not needed, only its
                // failure check.
                ResultKt.throwOnFailure(el)
            } else {
                ResultKt.throwOnFailure(el)
                val controller = receiver as AdDownloadController
                this.label = 1
                // Waits until the controller has finished initializing
                val awaited = (controller.initDeferred as Deferred).await(this)
                if (awaited === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            // The download manager is read only after initialization has completed, whether that
            // happened at once or after a suspension.
            val manager = (receiver as AdDownloadController).downloadManager.getValue() as DownloadManager
            val url = param1 as String
            val file = param2 as File
            val range = param3
            this.label = 2
            downloadResult = manager.fetchDownload(url, file, range, this)
            if (downloadResult === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        // A failed fetch becomes null here, and that null selects the failure branch below.
        val data = (if (downloadResult is ResultFailure) null else downloadResult) as DownloadData?
        val controller = receiver as AdDownloadController
        val lock = controller.lock
        val downloadKey = param4 as DownloadKey

        // Unregister the finished download
        synchronized(lock) {
            // The key is removed under the controller's lock for both success and failure, so it
            // no longer counts as pending either way.
            controller.pendingDownloads.remove(downloadKey)
        }
        // For example, a failed fetch of url U yields a failure whose message is "Failed to
        // download content from url (U)" and whose cause is the exception from the fetch result,
        // if it has one.
        val outcome = data
            ?: ResultKt.createFailure(
                Exception("Failed to download content from url (${param1 as String})", Result.exceptionOrNull(downloadResult))
            )
        // The outcome is boxed again in Result, so callers must unwrap it and check it for
        // failure.
        return Result(outcome)
    }

    /**
     * Dispatches on caseId; each branch is a separate state machine driven by label. Resuming with
     * a failed el rethrows through throwOnFailure, except where a branch catches it to run cleanup
     * first.
     */
    override fun invokeSuspend(el: Any?): Any? {
        when (caseId) {
            // Body for caseId 0. It passes the lifecycle, the target state and a block built from
            // the context, flow and produce scope to CoroutineStep inside coroutineScope, and it
            // finishes with Unit.
            0 -> {
                var result: Any = Unit.INSTANCE
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                } else {
                    ResultKt.throwOnFailure(el)
                    val produceScope = receiver as ProduceStateScope
                    val lifecycle = param1 as Lifecycle
                    val state = param2 as Lifecycle.State
                    // The block captures the produce scope so that it has the produce scope
                    // available while it runs.
                    val block = SharedSuspendBlock(param3 as CoroutineContext, param4 as Flow, produceScope, null, 2)
                    this.label = 1
                    // Rejected before any work starts; the check happens after label is set but
                    // before anything suspends.
                    if (state === Lifecycle.State.INITIALIZED) {
                        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                    }
                    // Nothing is repeated once the lifecycle is destroyed
                    if (lifecycle.currentState !== Lifecycle.State.DESTROYED) {
                        // The suspended marker is passed up to the caller. Any other scope result
                        // is dropped in favour of Unit.
                        val scopeResult = CoroutineBuilders.coroutineScope(CoroutineStep(lifecycle, state, block, null), this)
                        if (scopeResult === coroutine_suspended) {
                            result = coroutine_suspended
                        }
                    }
                }
                return result
            }

            // Body for caseId 1. It sends the current count once, and then it either runs an
            // interval job until the channel closes (flow null) or collects the transformed flow
            // with a TimerCollector. Both paths share countRef, intervalRef, jobRef and the
            // producer.
            1 -> {
                val intervalRef = param3 as Ref.IntRef
                val countRef = param2 as Ref.IntRef
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val jobRef: Ref.ObjectRef<Any?>
                val producer: ProducerScope
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2 && label != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Labels 2 and 3 are the final suspensions, so resuming from either one
                        // only checks for failure and finishes.
                        ResultKt.throwOnFailure(el)
                        return Unit.INSTANCE
                    }
                    @Suppress("UNCHECKED_CAST")
                    jobRef = param1 as Ref.ObjectRef<Any?>
                    producer = receiver as ProducerScope
                    ResultKt.throwOnFailure(el)
                } else {
                    ResultKt.throwOnFailure(el)
                    producer = receiver as ProducerScope
                    jobRef = Ref.ObjectRef()
                    // The first value emitted is the count as it is when the body starts.
                    val count = countRef.element
                    val value = CountValue(count)
                    // Saved so that the label-1 resume path can read them back.
                    receiver = producer
                    param1 = jobRef
                    this.label = 1
                    if ((producer as ProducerCoroutine).channel.send(value, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val flow = param4 as Flow?
                if (flow == null) {
                    // A job is launched only when the interval is non-zero and none is stored yet.
                    // It is kept in jobRef, which the close handler below also holds.
                    if (intervalRef.element != 0 && jobRef.element == null) {
                        jobRef.element = CoroutineBuilders.launch(producer, null, null, CoroutineStep(intervalRef, jobRef, countRef, producer, null, 7), 3)
                    }
                    val onClose = JobCanceller(jobRef, 0)
                    // The slots are cleared because neither the label-2 nor the label-3 resume
                    // path reads them.
                    receiver = null
                    param1 = null
                    this.label = 2
                    if (ChannelHelpers.awaitClose(producer, onClose, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                } else {
                    // The collector receives the same refs and producer, so count and job state
                    // stay shared with the interval path.
                    val chained = FlowOperators.transform(flow)
                    val collector = TimerCollector(intervalRef, jobRef, producer, countRef)
                    receiver = null
                    param1 = null
                    this.label = 3
                    if (chained.collect(collector, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit.INSTANCE
            }

            // Body for caseId 2. It runs the DownloadBlock on the IO scheduler, and then it drops
            // the url from the loader's job and status maps.
            2 -> {
                val url = param1 as String
                val loader = receiver as MediaStreamLoader
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                } else {
                    ResultKt.throwOnFailure(el)
                    val downloader = loader.fileDownloader
                    val file = param2 as File
                    val cacheKey = param3 as String
                    val callback = param4 as StreamCallback
                    this.label = 1
                    // The download runs off the caller's dispatcher; the call suspends until the
                    // block finishes.
                    if (CoroutineBuilders.withContext(
                            DefaultIoScheduler.INSTANCE,
                            DownloadBlock(downloader, url, file, callback, cacheKey, null),
                            this
                        ) === coroutine_suspended
                    ) {
                        return coroutine_suspended
                    }
                }
                // Reached only when the download block completes without throwing; an exception
                // from withContext propagates before these removals.
                loader.downloadJobs.remove(url)
                loader.downloadStatuses.remove(url)
                return Unit.INSTANCE
            }

            // Body for caseId 3. It publishes the ad and render options in VastActivity's static
            // fields and runs the VastLaunchBlock. It then finishes any current activity and
            // clears those fields, on success or failure, before returning the Job or rethrowing.
            3 -> {
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // On first entry the failure check happens before the try, while no shared
                    // state has been set yet. On resume, the check inside the try makes a failed
                    // launch still run the cleanup.
                    ResultKt.throwOnFailure(el)
                }
                val job = try {
                    val launchResult: Any?
                    if (label != 0) {
                        ResultKt.throwOnFailure(el)
                        launchResult = el
                    } else {
                        // These fields are set before the launch block starts, and both exit paths
                        // below reset them to null.
                        VastActivity.ad = receiver as VastAd
                        val options = param1 as RenderOptions
                        VastActivity.renderOptions = options.activityOptions
                        val block = VastLaunchBlock(param2 as AdShowTracker, param3 as Context, options, param4 as String, null)
                        this.label = 1
                        launchResult = CoroutineBuilders.coroutineScope(block, this)
                        if (launchResult === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    // A launch result that is not a Job also throws inside the try and so reaches
                    // the cleanup.
                    launchResult as Job
                } catch (e: Throwable) {
                    // Always close the activity and clear the shared state
                    val activity: Activity? = VastActivity.currentActivity.get()
                    activity?.finish()
                    VastActivity.closeListener = null
                    VastActivity.ad = null
                    VastActivity.eventListener = null
                    VastActivity.renderOptions = null
                    SessionCleaner.clear()
                    throw e
                }
                // The success path runs the same cleanup before returning the Job.
                val activity: Activity? = VastActivity.currentActivity.get()
                activity?.finish()
                VastActivity.closeListener = null
                VastActivity.ad = null
                VastActivity.eventListener = null
                VastActivity.renderOptions = null
                SessionCleaner.clear()
                return job
            }

            // Body for caseId 4. It builds and executes a POST request with an optional header, a
            // body, a content type and a 5000 ms timeout, and it returns whether the response
            // status lies in the 2xx range.
            4 -> {
                val url = param1 as String
                val byteArrayClass = ByteArray::class.java
                var bodyType: TypeReference? = null
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                    response = el
                } else {
                    ResultKt.throwOnFailure(el)
                    val client = receiver as HttpClient
                    val header = param2 as String?
                    val body = param3 as ByteArray?
                    val contentType = param4 as ContentType
                    val builder = HttpRequestBuilder()
                    builder.setMethod(HttpMethod.POST)
                    RequestBuilders.url(builder, url)
                    // A null or blank header string adds no header.
                    if (header != null && !StringsKt.isBlank(header)) {
                        RequestBuilders.headers(builder, HeaderBlock(header, 1))
                    }
                    // A missing body is sent as EmptyContent, but it is still tagged with the
                    // ByteArray body type.
                    if (body == null) {
                        builder.body = EmptyContent.INSTANCE
                        val kClass = Reflection.getOrCreateKotlinClass(byteArrayClass)
                        // If typeOf fails, bodyType stays null and TypeInfo is built from the
                        // class alone.
                        try {
                            bodyType = Reflection.typeOf(byteArrayClass)
                        } catch (e: Throwable) {
                        }
                        builder.setBodyType(TypeInfo(kClass, bodyType))
                    } else if ((body as Any) is OutgoingContent) {
                        builder.body = body
                        builder.setBodyType(null)
                    } else {
                        builder.body = body
                        val kClass = Reflection.getOrCreateKotlinClass(byteArrayClass)
                        try {
                            bodyType = Reflection.typeOf(byteArrayClass)
                        } catch (e: Throwable) {
                        }
                        builder.setBodyType(TypeInfo(kClass, bodyType))
                    }
                    ContentTypes.contentType(builder, contentType)
                    // Sets a 5000 ms timeout for the whole request on this builder only.
                    Timeouts.requestTimeout(builder, 5000L)
                    builder.setMethod(HttpMethod.POST)
                    val statement = HttpStatement(builder, client)
                    this.label = 1
                    response = statement.execute(this)
                    if (response === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val status = (response as HttpResponse).getStatus()
                // Logged through the debug-build logger with the url for every response, whatever
                // its status.
                MolocoLogger.debugBuildLog("HttpClient", "Response status: $status for url: $url")
                // Only 2xx codes count as success
                return status.compareTo(HttpStatusCode.OK) >= 0 && status.compareTo(HttpStatusCode.MULTIPLE_CHOICES) < 0
            }

            // Body for caseId 5. It registers a runner job and a snapshot apply observer, adds the
            // recomposer's info to the shared running set, invalidates every known composition,
            // and runs the action block. It then always disposes the observer, releases the runner
            // job and removes the info before rethrowing any failure.
            5 -> {
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val runnerJob: Job
                val observerHandle: ObserverHandle
                var failure: Throwable? = null
                if (label == 0) {
                    ResultKt.throwOnFailure(el)
                    // The runner job is created from the scope's coroutine context and registered
                    // with the recomposer.
                    runnerJob = CoroutineBuilders.job((receiver as CoroutineScope).getCoroutineContext())
                    Recomposer.registerRunnerJob(param2 as Recomposer, runnerJob)
                    // The handle is kept so that the observer can be disposed on every exit path.
                    observerHandle = Snapshots.registerApplyObserver(ApplyObserverBlock(param2 as Recomposer, 1))
                    val info = (param2 as Recomposer).recomposerInfo
                    // Lock-free update of runningRecomposers: it reads the set, builds an updated
                    // copy and retries if the compare-and-set loses to another writer.
                    while (true) {
                        // Adds this recomposer's info to the shared running set
                        val running = Recomposer.runningRecomposers
                        val current = running.getValue() as PersistentSet
                        var updated = current as PersistentOrderedSet
                        val end = EndOfChain.INSTANCE
                        val map = updated.hashMap
                        // If the info is already present, updated stays identical to current and
                        // no write is attempted.
                        if (!map.containsKey(info)) {
                            if (updated.isEmpty()) {
                                val newMap: PersistentHashMap = map.put(info, Links(end, end))
                                // In an empty set the info becomes both first and last, with the
                                // end marker on both sides.
                                updated = PersistentOrderedSet(info, info, newMap)
                            } else {
                                val last = updated.lastElement
                                val lastLinks = map.get(last)!! as Links
                                // Appends the info after the last element. For example, {A}
                                // becomes A linked (end, info) and info linked (A, end), with A
                                // still first and info now last.
                                val newMap: PersistentHashMap = map.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                                updated = PersistentOrderedSet(updated.firstElement, info, newMap)
                            }
                        }
                        // A failed compare-and-set restarts the loop from a fresh read of the set.
                        if (current !== updated && !running.compareAndSet(current, updated)) {
                            continue
                        }
                        try {
                            val recomposer = param2 as Recomposer
                            val compositions: List<*>
                            // The composition list is read under stateLock, and each composition
                            // is invalidated after the lock is released.
                            synchronized(recomposer.stateLock) {
                                compositions = recomposer.knownCompositions()
                            }
                            val size = compositions.size
                            for (index in 0 until size) {
                                (compositions[index] as ControlledComposition).invalidateAll()
                            }
                            val block = SharedSuspendBlock(param3 as RecomposeAction, param4 as FrameClockHolder, null, 21)
                            // Saved for the label-1 resume path, which reads them back before
                            // cleanup.
                            receiver = runnerJob
                            param1 = observerHandle
                            this.label = 1
                            if (CoroutineBuilders.coroutineScope(block, this) === coroutine_suspended) {
                                return coroutine_suspended
                            }
                        } catch (e: Throwable) {
                            // The failure is captured so that the cleanup below runs before it is
                            // rethrown.
                            failure = e
                        }
                        break
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the saved handle and job are read back, and a failed result is
                    // recorded rather than thrown.
                    observerHandle = param1 as ObserverHandle
                    runnerJob = receiver as Job
                    try {
                        ResultKt.throwOnFailure(el)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                observerHandle.dispose()
                val recomposer = param2 as Recomposer
                synchronized(recomposer.stateLock) {
                    // The runner job is cleared only if it is still this body's job, so a newer
                    // runner registered since then is left untouched.
                    if (recomposer.runnerJob === runnerJob) {
                        recomposer.runnerJob = null
                    }
                    recomposer.deriveStateLocked()
                }
                // Removal runs on both the success and the failure path, matching the add done in
                // the loop above.
                RecomposerInfoImpl.removeRunning((param2 as Recomposer).recomposerInfo)
                if (failure != null) {
                    throw failure
                }
                return Unit.INSTANCE
            }

            // Body for caseId 6. It locks the mutex (label 1), runs the action with the scope
            // while holding the lock (label 2), and returns the action's result. Each path that
            // acquires the lock unlocks it exactly once, including when the action throws or
            // resumes with a failure.
            6 -> {
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val mutex: Mutex
                val outcome: Any?
                if (label == 2) {
                    // After the action suspended, only the mutex was kept in receiver, and a
                    // failed result unlocks it before rethrowing.
                    mutex = receiver as Mutex
                    outcome = try {
                        ResultKt.throwOnFailure(el)
                        el
                    } catch (e: Throwable) {
                        (mutex as MutexImpl).unlock(null)
                        throw e
                    }
                } else {
                    val scope: CoroutineScope
                    val action: Function2
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        action = param2 as SuspendAction
                        mutex = param1 as Mutex
                        scope = receiver as CoroutineScope
                        ResultKt.throwOnFailure(el)
                    } else {
                        ResultKt.throwOnFailure(el)
                        scope = receiver as CoroutineScope
                        val pending = param3 as Mutex
                        action = param4 as SuspendAction
                        // Saved because locking may suspend, and the label-1 path reads scope,
                        // mutex and action back from these slots.
                        receiver = scope
                        param1 = pending
                        param2 = action
                        this.label = 1
                        val impl = pending as MutexImpl
                        if (impl.lock(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        mutex = impl
                    }
                    val invoked = try {
                        // Only the mutex is kept, in receiver, because the label-2 path needs
                        // nothing else.
                        receiver = mutex
                        param1 = null
                        param2 = null
                        this.label = 2
                        action.invoke(scope, this)
                    } catch (e: Throwable) {
                        (mutex as MutexImpl).unlock(null)
                        throw e
                    }
                    if (invoked === coroutine_suspended) {
                        return coroutine_suspended
                    }
                    outcome = invoked
                }
                (mutex as MutexImpl).unlock(null)
                return outcome
            }

            7 -> return downloadContent(el)

            // Body for caseId 8. It creates a view for the ad (label 1) and, when the view is
            // non-null, shows it in the container with the two runnables and the ad's flag (label
            // 2).
            8 -> {
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                val created: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultKt.throwOnFailure(el)
                        return Unit.INSTANCE
                    }
                    ResultKt.throwOnFailure(el)
                    created = el
                } else {
                    ResultKt.throwOnFailure(el)
                    val tracker = receiver as EventTracker
                    val ad = param1 as AdData
                    this.label = 1
                    created = EventTracker.createView(tracker, ad, this)
                    if (created === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                // A null view ends the body with Unit, so showView is not called and neither
                // runnable is passed on.
                val view = created as View?
                if (view != null) {
                    val tracker = receiver as EventTracker
                    val container = param2 as ViewContainer
                    val ad = param1 as AdData
                    val onShown = param3 as Runnable
                    val onClosed = param4 as Runnable
                    val flag = ad.flag
                    this.label = 2
                    if (tracker.showView(view, container, flag, onShown, onClosed, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit.INSTANCE
            }

            // Body for caseId 9. It builds an interceptor chain starting at index 0 from the
            // loader's interceptors, and it returns whatever proceed returns, or returns the
            // resumed value after a suspension.
            9 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                    return el
                }
                ResultKt.throwOnFailure(el)
                val request = receiver as ImageRequest
                // The last argument is true only when a bitmap was supplied in param4.
                val chain = RealInterceptorChain(
                    request,
                    (param1 as RealImageLoader).interceptors,
                    0,
                    request,
                    param2 as Size,
                    param3 as EventListener,
                    (param4 as Bitmap?) != null
                )
                this.label = 1
                return chain.proceed(request, this)
            }

            // Body for caseId 10. It computes the corner regions of the bounds, checks each region
            // in its own async job, and returns the awaitAll list in corner order.
            10 -> {
                val checker = param1 as CornerChecker
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                    return el
                }
                ResultKt.throwOnFailure(el)
                val scope = receiver as CoroutineScope
                val delegate = checker.delegate
                val bounds = param2 as Rect
                val spec = delegate.value as CornerSpec
                val corners: Iterable<*>
                // Empty bounds produce no regions, so awaitAll receives an empty list.
                if (bounds.isEmpty()) {
                    corners = EmptyList.INSTANCE
                } else {
                    // One square region per corner of the bounds
                    val cornerValues = EnumSupport.values(4)
                    val list = ArrayList<Rect>(cornerValues.size)
                    for (corner in cornerValues) {
                        val resolver = spec.dimensionResolver
                        // Offset and size are resolved from the bounds width and height with the
                        // spec's margin and size.
                        val offset = resolver.resolve(bounds.width(), bounds.height(), spec.margin)
                        val size = resolver.resolve(bounds.width(), bounds.height(), spec.size)
                        // For example, bounds (0,0,100,80) with offset 10 and size 20 give
                        // (10,10,30,30), (70,10,90,30), (10,50,30,70) and (70,50,90,70) for
                        // ordinals 0 to 3.
                        val rect = when (EnumSupport.ordinal(corner)) {
                            0 -> {
                                val left = bounds.left + offset
                                val top = bounds.top + offset
                                Rect(left, top, left + size, size + top)
                            }
                            1 -> {
                                val right = bounds.right - offset
                                val top = bounds.top + offset
                                Rect(right - size, top, right, size + top)
                            }
                            2 -> {
                                val left = bounds.left + offset
                                val bottom = bounds.bottom - offset
                                Rect(left, bottom - size, size + left, bottom)
                            }
                            3 -> {
                                val right = bounds.right - offset
                                val bottom = bounds.bottom - offset
                                Rect(right - size, bottom - size, right, bottom)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        list.add(rect)
                    }
                    corners = list
                }
                val context = param3 as CoroutineContext
                val bitmap = param4 as Bitmap
                // The capacity falls back to 10 when the size of the iterable is unknown.
                val jobs = ArrayList<Any?>(CollectionsKt.collectionSizeOrDefault(corners, 10))
                @Suppress("UNCHECKED_CAST")
                for (rect in corners as Iterable<Rect>) {
                    // Each region runs in the given context plus the currently registered
                    // dispatcher, with the checker, bitmap and rect captured in the block.
                    jobs.add(
                        CoroutineBuilders.async(
                            scope,
                            context.plus(DispatcherRegistry.current.dispatcher()),
                            null,
                            PublisherSuspendBlock(checker, bitmap, rect, null, 12),
                            2
                        )
                    )
                }
                this.label = 1
                return CoroutineBuilders.awaitAll(jobs, this)
            }

            else -> {
                val tracker = param1 as TouchTracker
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(el)
                } else {
                    ResultKt.throwOnFailure(el)
                    val scope = receiver as CoroutineScope
                    // The press state and both flags are reset before any pointer event is
                    // handled, so stale values from an earlier gesture are not carried over.
                    tracker.pressState.reset()
                    tracker.pressed = false
                    tracker.moved = false
                    val pointerScope = param2 as PointerInputScope
                    val block = GestureBlock(param3 as GestureState, scope, tracker, param4 as GestureCallback, null, 1)
                    this.label = 1
                    // Suspends for the whole pointer-event block, and resuming at label 1 finishes
                    // with Unit.
                    if (pointerScope.awaitPointerEventScope(block, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                return Unit.INSTANCE
            }
        }
    }
}

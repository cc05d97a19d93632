/*
 * Runs one of many unrelated one-argument callbacks. The integer tag i picks the behaviour and j
 * is the object it works on. A caller builds an instance from a tag and a target, then passes it
 * wherever a one-argument function is expected. Each invoke runs only that tag's branch: tags 0 to
 * 28 have their own branches, and any other tag falls to the focus-move branch. Tags 23 and 24 go
 * through the private helpers b and c. A tag paired with a target of the wrong type fails with a
 * ClassCastException at the branch's first cast.
 */
package androidx.work

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import adkit.ClickDetails
import adkit.Links

import animation.AnimationDefaults
import animation.EnterExitSpecs
import animation.EnterExitState
import animation.TransitionData

import app.ad.listener.RestrictionModeUtil
import app.ad.listener.TransitionSegment

import app.render.Connection
import app.render.FailedState
import app.render.Store

import cache.DiskCache

import channels.BufferedChannel
import channels.SendPort

import collections.IdentityCounts

import coroutines.Cancellations

import creative.AreaSample
import creative.DetectionResult
import creative.DialogAction
import creative.StopPolicy

import detection.BrokenCreativeDetector

import dialog.ActionDialog
import dialog.ActionMappings

import dispatch.EventDispatcher

import drawing.DrawTarget

import effects.CompletionAction

import events.InputEvent

import focus.FocusProperties
import focus.FocusTarget

import focusing.FocusRequests

import fonts.FontResolver
import fonts.TypefaceRequest

import futures.ResultFuture

import gestures.AwaitingScope

import graphics.LayerModifier
import graphics.LayerScope

import httpcache.JournalCache

import httputil.Bytes

import inputmode.InputMode
import inputmode.InputModeManager
import inputmode.InputModeState

import io.bidmachine.AdProcessCallback
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseAdProcessCallback
import io.bidmachine.TrackEventType
import io.bidmachine.w1_2

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import media.MediaFileStore
import media.NodeReadAction

import modifiers.DrawNode

import nodes.EffectNode
import nodes.NodeOwner
import nodes.ObservedNode

import runtime.CompositionRecorder
import runtime.EffectTarget
import runtime.FrameClock
import runtime.FrameWaiter
import runtime.Recomposer
import runtime.RecomposerState

import semantics.RoleElement
import semantics.SemanticsProps
import semantics.SemanticsReceiver

import session.DetectorSession

import snapshots.IdSet
import snapshots.ReadSnapshot
import snapshots.Snapshots
import snapshots.StateObserver

import tasks.CancellableTask

/** Single-argument function whose behaviour is chosen by [i], acting on the captured [j]. */
class l_2(@JvmField val j: Any?, @JvmField val i: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Tag 23 builds a read snapshot under the next global snapshot id, with arg as its invalid set
     * and the function captured in j as its read observer.
     */
    private fun b(arg: Any?): Any? {
        val invalid = arg as IdSet
        // The id is read and incremented while holding the shared snapshot lock, so two threads
        // creating snapshots at once never get the same id. The value before the increment is the
        // one used.
        val id = synchronized(Snapshots.lock) {
            Snapshots.nextId++
        }
        @Suppress("UNCHECKED_CAST")
        val observer = j as (Any?) -> Any?
        return ReadSnapshot(id, invalid, observer)
    }

    /**
     * Tag 24 records that arg was read in the observer's current scope. It needs currentMap and
     * currentScope to be set, otherwise the !! throws NullPointerException.
     */
    private fun c(arg: Any?): Any? {
        val observer = j as StateObserver
        // All of this bookkeeping runs under the observer's own lock, so the lazily created read
        // map and the recorded read change together for any other holder of that lock.
        synchronized(observer.lock) {
            val scopeMap = observer.currentMap!!
            val scope = scopeMap.currentScope!!
            val token = scopeMap.currentToken
            var reads = scopeMap.currentReads
            // The per-scope read counts are created only on the first read. They are then cached
            // in currentReads and registered once in scopeValues under the scope, so later reads
            // in the same scope reuse them.
            if (reads == null) {
                reads = IdentityCounts()
                scopeMap.currentReads = reads
                scopeMap.scopeValues.put(scope, reads)
            }
            scopeMap.recordRead(arg, token, scope, reads)
        }
        return Unit
    }

    /**
     * Each branch casts arg and j straight to its own types without checking them first.
     */
    override fun invoke(arg: Any?): Any? {
        when (i) {
            // Tag 0 copies a job's outcome into the future held in job.b. A null error requires
            // the future to be done already, otherwise require throws IllegalArgumentException. A
            // cancellation cancels the future with true. Any other error is set on the future,
            // unwrapped to its cause when it has one.
            0 -> {
                val error = arg as Throwable?
                val job = j as m_2
                if (error == null) {
                    require(job.b.isDone)
                } else if (error is CancellationException) {
                    job.b.cancel(true)
                } else {
                    val future: ResultFuture = job.b
                    // For example, an error whose cause is an IOException sets the IOException,
                    // while an error with no cause is set as it is.
                    val cause = error.cause
                    future.setException(cause ?: error)
                }
                return Unit
            }
            // Tag 1 cancels the captured task, passing false, and ignores arg.
            1 -> {
                (j as CancellableTask).cancel(false)
                return Unit
            }
            // Tag 2 copies the modifier's scale, alpha, translation, rotation, shape, clip and
            // shadow values onto the layer scope on every run, so the scope picks up the
            // modifier's current field values each time.
            2 -> {
                val scope = arg as LayerScope
                val modifier = j as LayerModifier
                scope.scaleX = modifier.scaleX
                scope.scaleY = modifier.scaleY
                scope.alpha = modifier.alpha
                scope.translationX = modifier.translationX
                scope.rotationX = modifier.rotationX
                scope.rotationY = modifier.rotationY
                val shape = modifier.shape
                scope.shape = shape
                scope.clip = modifier.clip
                scope.translationY = modifier.translationY
                scope.shadowElevation = modifier.shadowElevation
                return Unit
            }
            // Tag 3 builds a copy of the request whose first constructor argument is null, keeping
            // its weight, style, synthesis and cache key. It resolves that copy and returns the
            // value of the result.
            3 -> {
                val request = arg as TypefaceRequest
                val resolver = j as FontResolver
                val fontWeight = request.fontWeight
                val fontStyle = request.fontStyle
                val fontSynthesis = request.fontSynthesis
                val cacheKey = request.cacheKey
                return resolver.resolve(TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value
            }
            // Tag 4 only flags the disk cache as having errors.
            4 -> {
                (j as DiskCache).hasErrors = true
                return Unit
            }
            // Tag 5 runs the draw node's block against the given target.
            5 -> {
                val drawTarget = arg as DrawTarget
                (j as DrawNode).block.draw(drawTarget)
                return Unit
            }
            // Tags 6 and 19 ignore arg and return a new instance of the other l_2 class, built
            // around the captured object with tag 3 or 5.
            6 -> {
                val target = j as EffectTarget
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.l_2(target, 3)
            }
            // Tag 7 reports a verified click, using the captured details, to the callback passed
            // in.
            7 -> {
                val callback = arg as AdProcessCallback
                callback.processClickVerified(j as ClickDetails)
                return Unit
            }
            8 -> {
                val response = arg as AdResponse
                val set = (j as AdResponseAdProcessCallback).trackedEvents
                val type = TrackEventType.Show
                // Set.add returns true only the first time Show is added. As a result, the Show
                // finish event goes out at most once per callback, however often this branch runs.
                if (set.add(type)) {
                    response.eventFinish(type, true)
                }
                return Unit
            }
            // Tag 9 acts on a dialog action by its mapped type. Mapping 1 opens the action's value
            // through Links.open, mapping 2 copies the value to the clipboard as plain text with
            // an empty label, and any other mapping does nothing.
            9 -> {
                val action = arg as DialogAction
                val dialog: Dialog = j as ActionDialog
                val value = action.value
                val type = action.type
                when (ActionMappings.`$EnumSwitchMapping$0`[RestrictionModeUtil.ordinal(type)]) {
                    // Any Throwable from either action is caught here and handed to w1_2.w, so a
                    // failure does not escape this callback.
                    1 -> try {
                        val context: Context = dialog.context
                        Links.open(context, value)
                    } catch (e: Throwable) {
                        w1_2.w(e)
                    }
                    2 -> try {
                        val context: Context = dialog.context
                        // If the system service lookup throws or returns something other than a
                        // ClipboardManager, manager is null and the clipboard write is skipped.
                        val manager = try {
                            context.getSystemService("clipboard") as? ClipboardManager
                        } catch (e: Throwable) {
                            null
                        }
                        manager?.setPrimaryClip(ClipData.newPlainText("", value))
                    } catch (e: Throwable) {
                        w1_2.w(e)
                    }
                    else -> {}
                }
                return Unit
            }
            // Tag 10 forwards the input event to the captured dispatcher.
            10 -> {
                val event = arg as InputEvent
                (j as EventDispatcher).dispatch(event)
                return Unit
            }
            // Tag 11 removes the captured frame waiter from the choreographer's frame callbacks.
            11 -> {
                FrameClock.choreographer.removeFrameCallback(j as FrameWaiter)
                return Unit
            }
            // Tag 12 runs when the recomposer's effect job completes; cause is null on normal
            // completion. Both paths below use a CancellationException that wraps cause.
            12 -> {
                val cause = arg as Throwable?
                val shutdownError = Cancellations.cancellationException("Recomposer effect job completed", cause)
                val recomposer = j as Recomposer
                // The state update and the runner handling both happen under stateLock, so no
                // other holder of that lock can see the state changed without the runner handled.
                synchronized(recomposer.stateLock) {
                    val runner = recomposer.runnerJob
                    // If a runner job still exists, the recomposer moves to ShuttingDown, the
                    // runner is cancelled, workContinuation is dropped, and a completion action
                    // registered on the runner takes the last step. With no runner, the close
                    // cause is stored and the state goes straight to ShutDown.
                    if (runner != null) {
                        recomposer.state.updateState(null, RecomposerState.ShuttingDown)
                        val runningRecomposers = Recomposer.runningRecomposers
                        runner.cancel(shutdownError)
                        recomposer.workContinuation = null
                        runner.invokeOnCompletion(CompletionAction(12, recomposer, cause))
                    } else {
                        recomposer.closeCause = shutdownError
                        recomposer.state.updateState(null, RecomposerState.ShutDown)
                    }
                }
                return Unit
            }
            // Tag 13 passes arg to the recorder as a read.
            13 -> {
                (j as CompositionRecorder).recordRead(arg)
                return Unit
            }
            // Tag 14 cancels any pending continuation with the given cause, then clears it, so a
            // later call finds null and does nothing.
            14 -> {
                val cause = arg as Throwable?
                val scope = j as AwaitingScope
                val continuation = scope.continuation
                continuation?.cancel(cause)
                scope.continuation = null
                return Unit
            }
            // Tag 15 pairs a media URL with its stored file, or returns null when the store gives
            // no file for that URL.
            15 -> {
                val mediaUrl = arg as String
                val file = (j as MediaFileStore).fileFor(mediaUrl)
                return if (file != null) Pair(mediaUrl, file) else null
            }
            // Tag 16 returns whether arg is a regular file and counts such files in the captured
            // IntRef. For three entries of which two are files, the count rises by 2.
            16 -> {
                val file = arg as File
                val isFile = file.isFile
                if (isFile) {
                    (j as Ref.IntRef).element++
                }
                return isFile
            }
            // Tag 17 moves the store to a FailedState only when cause is non-null, so a null cause
            // leaves the state as it is. It then closes the connection, but only when the
            // connection reports that it is initialized.
            17 -> {
                val cause = arg as Throwable?
                val store = j as Store
                val connection = store.connection
                if (cause != null) {
                    store.state.update(FailedState(cause))
                }
                if (connection.isInitialized()) {
                    (connection.value as Connection).close()
                }
                return Unit
            }
            // Tag 18 starts observing the node's reads with the owner's change callback, but only
            // while the node is still in its registry.
            18 -> {
                val node = arg as ObservedNode
                val owner = j as NodeOwner
                if (node.registry.contains(node)) {
                    owner.host.snapshotObserver.observeReads(node, owner.onParamsChanged, NodeReadAction(node, owner))
                }
                return Unit
            }
            19 -> {
                val node = j as EffectNode
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.l_2(node, 5)
            }
            // Tag 20 offers Unit to the channel with trySend and discards the result of that call.
            20 -> {
                val channel: SendPort = j as BufferedChannel
                val unit = Unit
                channel.trySend(unit)
                return unit
            }
            21 -> {
                val cache = j as JournalCache
                val emptyBytes: ByteArray = Bytes.EMPTY
                cache.hasErrors = true
                return Unit
            }
            // Tag 22 calls each listener with the same arg, in list order. An exception from one
            // listener stops the rest from running, and an empty list does nothing.
            22 -> {
                val listeners = j as List<*>
                val size = listeners.size
                for (index in 0 until size) {
                    @Suppress("UNCHECKED_CAST")
                    (listeners[index] as (Any?) -> Any?).invoke(arg)
                }
                return Unit
            }
            23 -> return b(arg)
            24 -> return c(arg)
            // Tag 25 sets the semantics role taken from the captured element.
            25 -> {
                val receiver = arg as SemanticsReceiver
                SemanticsProps.setRole(receiver, (j as RoleElement).role)
                return Unit
            }
            // Tag 26 scores a batch of area samples, but only while the detector is active. The
            // broken share is brokenWeight / totalWeight: weights 2 broken and 3 intact give 2 / 5
            // = 0.4, which counts as detected only if it reaches brokenThreshold. A total weight
            // of zero gives a ratio of 0.
            26 -> {
                val samples = arg as List<*>
                val detector = j as BrokenCreativeDetector
                if (detector.isActive()) {
                    val iterator = samples.iterator()
                    var totalWeight = 0.0
                    var brokenWeight = 0.0
                    while (iterator.hasNext()) {
                        val sample = iterator.next() as AreaSample
                        val weight = sample.measure.weight
                        if (sample.isBroken) {
                            brokenWeight += weight.toDouble()
                        }
                        totalWeight += weight.toDouble()
                    }
                    val ratio = if (totalWeight == 0.0) 0.0 else brokenWeight / totalWeight
                    val config = detector.config
                    val detected = ratio >= config.brokenThreshold
                    // Unless reportDetectedOnly is set, results that are not detected are reported
                    // too, with a value of 0.0 instead of 1.0.
                    if (!config.reportDetectedOnly || detected) {
                        val detectionResult = DetectionResult(if (detected) 1.0 else 0.0, detector.creativeId, detector.sessionId,
                                System.currentTimeMillis() - detector.startTimeMillis, samples)
                        // Unless allowDuplicates is set, a result equal to one already in
                        // reportedResults is neither stored nor sent.
                        if (detector.config.allowDuplicates || !detector.reportedResults.contains(detectionResult)) {
                            detector.reportedResults.add(detectionResult)
                            // isActive is checked again before notifying, and the listener is
                            // called only while the session control's closed flag is false.
                            if (detector.isActive()) {
                                android.support.v4.media.session.b_2.i("BrokenCreativeDetector",
                                        "Notify detector result: %s", false, detectionResult)
                                val notifier = detector.notifier
                                val session = notifier.session as DetectorSession
                                if (!(session.control.closed as AtomicBoolean).get()) {
                                    val listener = session.listener
                                    listener?.onResult(detectionResult)
                                }
                            }
                        }
                    }
                    val stopPolicy = detector.config.stopPolicy
                    // The listed policy cases stop the detector now; Never neither stops it nor sets
                    // pendingStop, and every other case only sets pendingStop.
                    if (stopPolicy == StopPolicy.ValidCreative && detected || stopPolicy == StopPolicy.BrokenCreative && !detected) {
                        detector.stop()
                    } else if (stopPolicy != StopPolicy.Never) {
                        detector.pendingStop.set(true)
                    }
                }
                return Unit
            }
            // Tag 27 picks the animation spec for a transition segment. PreEnter to Visible uses
            // the enter data, Visible to PostExit uses the exit data, and any other segment uses
            // the default. Missing data or a null spec also falls back to the default.
            27 -> {
                val segment = arg as TransitionSegment
                val specs = j as EnterExitSpecs
                val preEnter = EnterExitState.PreEnter
                val visible = EnterExitState.Visible
                var spec: Any? = null
                if (segment.matches(preEnter, visible)) {
                    val value = specs.enterData.value as TransitionData?
                    if (value != null) {
                        spec = value.spec
                    }
                } else if (segment.matches(visible, EnterExitState.PostExit)) {
                    val value = specs.exitData.value as TransitionData?
                    if (value != null) {
                        spec = value.spec
                    }
                } else {
                    spec = AnimationDefaults.defaultSpec
                }
                return spec ?: AnimationDefaults.defaultSpec
            }
            // Tag 28 allows focus unless the current input mode's value is 1.
            28 -> {
                val properties = arg as FocusProperties
                val inputMode = ((j as InputModeManager) as InputModeState).mode.value as InputMode
                properties.canFocus = inputMode.value != 1
                return Unit
            }
            else -> {
                // Any tag not matched above moves focus. If the destination is the captured target
                // itself, nothing moves and the branch returns false. Any other destination must
                // have a parent, or IllegalStateException is thrown; otherwise focus is requested
                // on it and the branch returns true.
                val destination = arg as FocusTarget
                val moved: Boolean
                if (destination == j as FocusTarget) {
                    moved = false
                } else {
                    if (destination.parent == null) {
                        throw IllegalStateException("Move focus landed at the root.")
                    }
                    FocusRequests.requestFocus(destination)
                    moved = true
                }
                return moved
            }
        }
    }
}

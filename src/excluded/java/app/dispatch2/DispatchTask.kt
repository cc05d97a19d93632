/*
 * Runs one of many unrelated deferred actions as a Runnable, picked by an integer kind and applied
 * to a single target object given at construction. run() switches on kind, casts target to the
 * type that branch expects, and then either forwards to a method on it or does the work inline.
 * The larger inline branches reset a bandwidth meter when the network type changes, release the
 * listener sets of two event dispatchers, and diff accessibility semantics snapshots to send
 * change events. The task keeps no state of its own between runs; each branch writes only into its
 * target.
 */
package app.dispatch2

import analytics.AnalyticsDispatcher
import analytics.Event
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.lambdas.DispatchLambda
import app.media.ActivityTracker
import app.media.AdWebViewScreenKt
import app.media.DeferredTask
import app.receiver.FlushCallback
import app.receiver.ListenerHolder
import app.receiver.Logger
import app.vector.DeviceSensors
import bandwidth.NetworkChangeListener
import collection.SetIterator
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.inmobi.media.B0
import com.inmobi.media.Ci
import com.inmobi.media.E2
import com.inmobi.media.L4
import com.inmobi.media.Lo
import com.inmobi.media.V8
import com.inmobi.media.Y5
import com.inmobi.media.a2_2
import com.inmobi.media.so_2
import com.inmobi.media.xi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.m_2
import com.vallania.sdk.flow.components.endcard.i_2
import com.vallania.sdk.flow.components.endcard.o_2
import encoding.SignalEncoder
import io.bidmachine.w1_2
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import logging.DebugLog
import monitor.StatusReceiver
import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.PNWebView
import network.NetworkObserverHolder
import overlay.WebViewContainerFactory
import platform.AccessibilityBridge
import platform.HostView
import platform.ScrollObservationScope
import platform.ScrollScopes
import platform.SemanticsSnapshot
import player.FullscreenAdWebViewRenderer
import player.PendingMessage
import registration.ReceiverRegistration
import render.CallbackNotifier
import render.RendererState
import semantics.LabeledAction
import semantics.NodeActions
import semantics.NodeProperties
import semantics.NodeRole
import semantics.TreeNode
import text.SelectionRange
import text.StyledText
import tracking.AdWebViewFactory
import tracking.EventDispatcher

/**
 * The pair of values must match: kind selects the branch in run(), and target is cast to the type
 * that branch needs, so a mismatched pair fails with ClassCastException only when run() executes.
 * Any kind outside 0 to 28, negative values included, falls through to receiver unregistration.
 */
class DispatchTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    // The callback is not used.
    constructor(callback: Handler.Callback?, target: Any, kind: Int) : this(target, kind)

    /**
     * Handles kind 8. It reads the current network type from the holder's observer and updates the
     * listener's meter, resetting its sampling and estimate state when the type has changed.
     */
    private fun updateNetworkState() {
        val nState = target as NetworkObserverHolder
        // If the reference yields no listener, nothing is updated and the meter is never read.
        val networkListener = nState.listenerRef.get() as NetworkChangeListener? ?: return
        val connectionType = nState.observer.getNetworkType()
        val meter = networkListener.meter
        // Every read and write of the meter below happens under the meter's monitor, so other code
        // that locks the meter never sees a half-reset sample window.
        synchronized(meter) {
            // Once a nonzero type is recorded, later changes are ignored unless
            // resetOnNetworkTypeChange is set.
            if (meter.networkType != 0 && !meter.resetOnNetworkTypeChange) return
            // Returns early when the type is unchanged and a country code is already known, so a
            // repeat notification does no work.
            if (meter.networkType == connectionType && meter.countryCode != null) return
            meter.networkType = connectionType
            // For types 1, 0 and 8 the new type is stored, but the country lookup, estimate reset
            // and sample reset are skipped.
            if (connectionType == 1 || connectionType == 0 || connectionType == 8) return
            // The country code is resolved only once. A later type change keeps the first value.
            if (meter.countryCode == null) {
                val context = meter.context
                // Prefers the telephony network country ISO. It falls back to the default locale's
                // country when there is no context, no telephony manager, or an empty ISO string.
                // Either way the value passes through SignalEncoder.normalize.
                val countryCode = if (context != null) {
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    val networkCountryIso = manager?.networkCountryIso
                    if (manager != null && !TextUtils.isEmpty(networkCountryIso)) {
                        SignalEncoder.normalize(networkCountryIso!!)
                    } else {
                        SignalEncoder.normalize(Locale.getDefault().country)
                    }
                } else {
                    SignalEncoder.normalize(Locale.getDefault().country)
                }
                meter.countryCode = countryCode
            }
            // The estimate is reset to the type-specific starting value before the closing sample
            // is reported, so the report carries the new estimate.
            meter.bitrateEstimate = meter.initialBitrateEstimate(connectionType)
            val now = SystemClock.elapsedRealtime()
            // This is the elapsed milliseconds since the sample window opened when at least one
            // stream is active, and 0 otherwise. For example, a window that opened at 10_000 read
            // at 12_500 gives 2_500.
            val downstreamKbps =
                if (meter.streamCount > 0) (now - meter.sampleStartTimeMs).toInt() else 0
            meter.reportBandwidthSample(downstreamKbps, meter.sampleBytesTransferred, meter.bitrateEstimate)
            // Opens a fresh sample window at the current time. The sample and total byte counts
            // and the total elapsed time start again from zero, so throughput from the old network
            // is not mixed into the new one.
            meter.sampleStartTimeMs = now
            meter.sampleBytesTransferred = 0L
            meter.totalBytesTransferred = 0L
            meter.totalElapsedTimeMs = 0L
            // Empties the sliding percentile and resets its sort order to -1, its next index to 0
            // and its weight to 0, so the percentile is rebuilt only from samples on the new
            // network.
            val throughputMeasure = meter.slidingPercentile
            throughputMeasure.samples.clear()
            throughputMeasure.currentSortOrder = -1
            throughputMeasure.nextSampleIndex = 0
            throughputMeasure.totalWeight = 0
        }
    }

    /**
     * Handles kind 20. It calls the message target's handleMessage with the message type and
     * payload. The finally block marks the message processed even when the handler throws.
     */
    private fun deliverMessage() {
        val message = target as PendingMessage
        try {
            // waits for any thread holding the message's lock
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markProcessed(true)
            }
        } catch (e: FullscreenAdWebViewRenderer) {
            DebugLog.log("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    override fun run() {
        when (kind) {
            0 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity).also { return }
            // Same delivery sequence as deliverMessage, but for an ActivityTracker target, with
            // the failure logged through Logger.
            1 -> {
                val message = target as ActivityTracker
                try {
                    // waits for any thread holding the message's lock
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: AdWebViewScreenKt) {
                    Logger.log("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Kinds 0 and 2 to 7 each forward to a single call on the target and return.
            2 -> (target as DeferredTask).execute().also { return }
            3 -> DeviceInfo.b(target as DeviceInfo).also { return }
            4 -> PNHttpClient.a(target as PendingRequest).also { return }
            5 -> (target as PNAPIContentInfoView).closeLayout().also { return }
            6 -> (target as PNWebView).destroy().also { return }
            7 -> com.vungle.ads.internal.omsdk.c_2.a(target as com.vungle.ads.internal.omsdk.c_2).also { return }
            8 -> updateNetworkState().also { return }
            // Kind 9 sends event 1028 with Event(1) at a freshly created event time before
            // releasing the listeners, so listeners still receive that event.
            9 -> {
                val dispatcher = target as AnalyticsDispatcher
                val event = dispatcher.createEventTime()
                dispatcher.sendEvent(event, 1028, Event(1))
                val listenerSet = dispatcher.listeners
                // Iterating a CopyOnWriteArraySet walks a snapshot, so the clear() after the loop
                // does not disturb iteration. Each holder is marked released, and only holders
                // with needsFlush set are flushed, once, through the set's e callback.
                for (holder in (listenerSet.f as CopyOnWriteArraySet<ListenerHolder>)) {
                    val listener = (listenerSet.e as FlushCallback)
                    holder.released = true
                    if (holder.needsFlush) {
                        holder.needsFlush = false
                        listener.onFlush(holder.listener, holder.flags.build())
                    }
                }
                (listenerSet.f as CopyOnWriteArraySet<ListenerHolder>).clear()
                // The listener set's b flag is set to true only after every holder has been
                // released and the set cleared.
                listenerSet.b = true
                return
            }
            // Kinds 10 to 18 each forward the target to a static call and return.
            10 -> B0.a(target as B0).also { return }
            11 -> Ci.a(target as Ci).also { return }
            12 -> E2.a(target as E2).also { return }
            13 -> L4.a(target as L4).also { return }
            14 -> Lo.a(target as Lo).also { return }
            15 -> V8.a(target as Y5).also { return }
            16 -> a2_2.a(target as a2_2).also { return }
            17 -> so_2.c(target as so_2).also { return }
            18 -> xi_2.a(target as xi_2).also { return }
            // Kind 19 calls t on the container's vastView when one is present, then drops the
            // reference so a later run finds null and skips the call.
            19 -> {
                val container = target as WebViewContainerFactory
                container.vastView?.t()
                container.vastView = null
                return
            }
            20 -> deliverMessage().also { return }
            21 -> (target as com.vallania.sdk.flow.components.banner.f_2).k().also { return }
            // Kind 22 sends event 1028 with AdWebViewFactory(20), then releases the dispatcher's
            // listeners, in that order so the event goes out before release.
            22 -> {
                val dispatcher = target as EventDispatcher
                dispatcher.sendEvent(dispatcher.createEventTime(), 1028, AdWebViewFactory(20))
                dispatcher.listeners.release()
                return
            }
            23 -> (target as i_2).l().also { return }
            24 -> (target as o_2).f().also { return }
            // Kind 25 clears hoverExitPending before dispatching. previousHoverEvent must be
            // non-null, or the !! throws NullPointerException. The check throws
            // IllegalStateException unless the event's masked action is 10, the value its message
            // names as ACTION_HOVER_EXIT.
            25 -> {
                val hostView = target as HostView
                hostView.hoverExitPending = false
                val event = hostView.previousHoverEvent!!
                check(event.actionMasked == 10) { "The ACTION_HOVER_EXIT event was not cleared." }
                hostView.sendHoverEvent(event)
                return
            }
            // Kind 26 lays out the host view, compares each node's previous semantics snapshot
            // with its current config and sends events for changed properties. It then sends pane
            // disappear and appear events and stores fresh snapshots and the root for the next
            // pass.
            26 -> {
                val bridge = target as AccessibilityBridge
                val hostView = bridge.view
                hostView.measureAndLayout(true)
                val prevSemanticsNodes = bridge.previousNodes
                // checkForSemanticsChanges runs before getCurrentNodes so that the current map
                // reflects the latest tree.
                bridge.checkForSemanticsChanges(hostView.semanticsOwner.getUnmergedRoot(), bridge.previousRoot)
                val currSemanticsNodes = bridge.getCurrentNodes()
                val displayableNodeIds = bridge.scrollScopes
                // The old scroll scopes are copied before the shared list is cleared, so existing
                // scopes can be found and reused. The cleared list is refilled with one scope per
                // node that still has a scroll range.
                val currDescendantIds = ArrayList(displayableNodeIds)
                displayableNodeIds.clear()
                for (id in currSemanticsNodes.keys) {
                    // Nodes with no previous snapshot are new and are skipped here. Their panes
                    // are handled after the loop.
                    val prevNode = prevSemanticsNodes[id] ?: continue
                    val prevConfig = prevNode.config
                    val newSemanticsNode = currSemanticsNodes[id]
                    val currNode = newSemanticsNode!!.node
                    val currSemanticsConfig = currNode.unmergedConfig
                    val currDescendants = currNode.id
                    var contentChangedIdsChecked = false
                    for (entry in currSemanticsConfig) {
                        var changedDescendantState = false
                        if (entry.key == NodeProperties.horizontalScrollRange || entry.key == NodeProperties.verticalScrollRange) {
                            // A node that already had a scope keeps the same object. A new scope
                            // is bound to the shared list, and the property is treated as changed
                            // even if its value matches the old config.
                            var currDescendantNode = ScrollScopes.findById(id, currDescendantIds)
                            if (currDescendantNode == null) {
                                currDescendantNode = ScrollObservationScope(id, displayableNodeIds)
                                changedDescendantState = true
                            }
                            // Because this runs before the branch that handles scroll ranges, the
                            // findById lookup in that branch finds this scope.
                            displayableNodeIds.add(currDescendantNode)
                        }
                        // A property counts as changed when its value differs from the previous
                        // config's value for the same key, or when a scroll scope was just created
                        // for it.
                        if (changedDescendantState || entry.value != w1_2.A(prevConfig, entry.key)) {
                            val changedPropertyKey = entry.key
                            val value = entry.value
                            if (changedPropertyKey == NodeProperties.paneTitle) {
                                val prevCollapsedValue = value as String
                                // A pane title change is reported with 8 only when the node
                                // already had a title. A first title is announced by the appear
                                // loop further down.
                                if (prevConfig.contains(NodeProperties.paneTitle)) {
                                    bridge.sendPaneChanged(
                                        id,
                                        8,
                                        prevCollapsedValue
                                    )
                                }
                            } else if (changedPropertyKey == NodeProperties.stateDescription || changedPropertyKey == NodeProperties.toggleState) {
                                // State description and toggle changes send two events on the
                                // virtual id, first with 64 and then with 0. Progress ranges and
                                // most selection changes use the same pair.
                                bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 64)
                                bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 0)
                            } else if (changedPropertyKey == NodeProperties.progressRange) {
                                bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 64)
                                bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 0)
                            } else if (changedPropertyKey == NodeProperties.selected) {
                                val prevStateDescription =
                                    (w1_2.A(currNode.getConfig(), NodeProperties.role) as NodeRole?)
                                // Selection gets special handling only when the node's role value
                                // is 4. Other roles fall back to the 64 and 0 pair.
                                if (prevStateDescription != null && prevStateDescription.value == 4) {
                                    val currStateDescription =
                                        w1_2.A(currNode.getConfig(), NodeProperties.selected)
                                    // When the node is now selected, it builds one type-4 event.
                                    // Its content description and text are joined from a merged
                                    // TreeNode built from the node's source, so descendants'
                                    // labels are included. Either value is left unset when the
                                    // merged config lacks it.
                                    if (currStateDescription == true) {
                                        val prevStateNodeId = bridge.toVirtualId(id)

                                        val event =
                                            bridge.createEvent(prevStateNodeId, 4)
                                        val mergedNode =
                                            TreeNode(currNode.source, true)
                                        val contentDescription: String? =
                                            (w1_2.A(
                                                mergedNode.getConfig(),
                                                NodeProperties.contentDescription
                                            ) as List<*>?)?.let {
                                                DeviceSensors.join(
                                                    it
                                                )
                                            }
                                        val stateDescription: String? =
                                            (w1_2.A(
                                                mergedNode.getConfig(),
                                                NodeProperties.text
                                            ) as List<*>?)?.let {
                                                DeviceSensors.join(
                                                    it
                                                )
                                            }
                                        contentDescription?.let {
                                            event.contentDescription = it
                                        }
                                        stateDescription?.let { event.text.add(it) }
                                        bridge.sendEvent(event)
                                    } else {
                                        val eventType = 2048
                                        val semanticsChangeType = 0
                                        bridge.sendNodeEvent(bridge.toVirtualId(id), eventType, semanticsChangeType)
                                    }
                                } else {
                                    bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 64)
                                    bridge.sendNodeEvent(bridge.toVirtualId(id), 2048, 0)
                                }
                            } else if (changedPropertyKey == NodeProperties.contentDescription) {
                                // Content description changes send a single event with 4 and the
                                // new description list.
                                bridge.sendNodeEvent(
                                    bridge.toVirtualId(id),
                                    2048,
                                    4,
                                    value as List<String>
                                )
                            } else if (changedPropertyKey == NodeProperties.editableText) {
                                // Only nodes exposing the setText action get a text-change event
                                // with a computed diff. Other nodes get a plain change event with
                                // 2.
                                if (currSemanticsConfig.contains(NodeActions.setText)) {
                                    val prevEditableText: CharSequence =
                                        w1_2.A(prevConfig, NodeProperties.editableText) as StyledText? ?: ""
                                    val newEditableText: CharSequence =
                                        w1_2.A(
                                            currSemanticsConfig,
                                            NodeProperties.editableText
                                        ) as StyledText? ?: ""

                                    // Estimate the changed range from the common prefix and suffix.
                                    val prevLength: Int = prevEditableText.length
                                    val newLength: Int = newEditableText.length
                                    val minLength =
                                        if (prevLength > newLength) newLength else prevLength
                                    // This loop finds the length of the common prefix. For
                                    // example, with previous text "abc" and new text "abxc", the
                                    // minimum length is 3, 'a' and 'b' match and 'c' differs from
                                    // 'x', so the prefix length is 2.
                                    var sameStartositionIterator = 0
                                    while (sameStartositionIterator < minLength) {
                                        if (prevEditableText[sameStartositionIterator] != newEditableText[sameStartositionIterator]) {
                                            break
                                        }
                                        sameStartositionIterator++
                                    }
                                    var sameEndositionIterator = 0
                                    // This loop finds the common suffix. It is capped at minLength
                                    // minus the prefix so the two never overlap. In the example
                                    // the cap is 1 and the final 'c' matches, so the suffix length
                                    // is 1.
                                    while (sameEndositionIterator < minLength - sameStartositionIterator) {
                                        if (prevEditableText[prevLength - 1 - sameEndositionIterator] != newEditableText[newLength - 1 - sameEndositionIterator]) {
                                            break
                                        }
                                        sameEndositionIterator++
                                    }
                                    // Continuing the example: deleted is 3 - 1 - 2 = 0 and
                                    // inserted is 4 - 1 - 2 = 1, with fromIndex 2. An identical
                                    // text gives 0 and 0.
                                    val deleted: Int = prevLength - sameEndositionIterator - sameStartositionIterator
                                    val inserted: Int = newLength - sameEndositionIterator - sameStartositionIterator
                                    val event =
                                        bridge.createEvent(
                                            bridge.toVirtualId(id),
                                            16
                                        )
                                    event.fromIndex = sameStartositionIterator
                                    event.removedCount = deleted
                                    event.addedCount = inserted
                                    // The event carries the full previous text as beforeText and
                                    // the trimmed new text.
                                    event.beforeText = prevEditableText
                                    event.text.add(AccessibilityBridge.trimText(newEditableText))
                                    bridge.sendEvent(event)
                                } else {
                                    val eventType = 2048

                                    val semanticsChangeType = 2

                                    bridge.sendNodeEvent(bridge.toVirtualId(id), eventType, semanticsChangeType)
                                }
                            } else if (changedPropertyKey == NodeProperties.textSelection) {
                                // A missing editable text is treated as the empty string, so the
                                // event reports a length of 0.
                                val newSelectionTextString =
                                    w1_2.A(
                                        currSemanticsConfig,
                                        NodeProperties.editableText
                                    ) as StyledText?
                                val newSelectionText: String =
                                    newSelectionTextString?.plainText ?: ""
                                // the selection range must be present
                                val selection = currSemanticsConfig.get(NodeProperties.textSelection) as SelectionRange
                                // The event passes the selection's start and end and the full
                                // text length.
                                val event =
                                    bridge.createSelectionEvent(
                                        bridge.toVirtualId(id),
                                        selection.start,
                                        selection.end,
                                        newSelectionText.length,
                                        AccessibilityBridge.trimText(newSelectionText)
                                    )
                                bridge.sendEvent(event)
                                // After the selection event is sent, pending text traversal is
                                // updated using the node's own id.
                                bridge.updatePendingTextTraversal(currDescendants)
                            } else if (changedPropertyKey == NodeProperties.horizontalScrollRange || changedPropertyKey == NodeProperties.verticalScrollRange) {
                                // For scroll ranges, the subtree is notified first. The scope is
                                // then looked up in the refilled list, where it was added earlier
                                // in this same pass, so the !! holds.
                                bridge.notifySubtreeStateChanged(currNode.layoutNode)
                                val currNodeWithDisplayBounds: ScrollObservationScope =
                                    ScrollScopes.findById(id, displayableNodeIds)!!
                                // any present scroll range value is rejected with a ClassCastException
                                if (w1_2.A(currSemanticsConfig, NodeProperties.horizontalScrollRange) != null) {
                                    throw ClassCastException()
                                }
                                if (w1_2.A(currSemanticsConfig, NodeProperties.verticalScrollRange) != null) {
                                    throw ClassCastException()
                                }
                                // Reads are observed only while the scope is still a member of its
                                // own allScopes set. The DispatchLambda pairs the scope with the
                                // bridge for the onScrollChanged callback.
                                if (currNodeWithDisplayBounds.allScopes.contains(
                                        currNodeWithDisplayBounds
                                    )
                                ) {
                                    val nodeWrapper = currNodeWithDisplayBounds
                                    hostView.snapshotObserver.observeReads(
                                        nodeWrapper,
                                        bridge.onScrollChanged,
                                        DispatchLambda(
                                            nodeWrapper,
                                            bridge
                                        )
                                    )
                                }
                            } else if (changedPropertyKey == NodeProperties.focused) {
                                // When focus becomes true, a type-8 event is sent for the node
                                // first. The plain change event is then sent whether focus was
                                // gained or lost.
                                val prevToggledValue = value as Boolean
                                if (prevToggledValue) {
                                    val mergedNode: Int = bridge.toVirtualId(currDescendants)
                                    val event =
                                        bridge.createEvent(
                                            mergedNode,
                                            8
                                        )
                                    bridge.sendEvent(event)
                                }
                                bridge.sendNodeEvent(
                                    bridge.toVirtualId(currDescendants),
                                    2048,
                                    0
                                )
                            } else if (changedPropertyKey == NodeActions.customActions) {
                                val prevStateDescription =
                                    currSemanticsConfig.get(NodeActions.customActions) as List<*>
                                val newStateDescription =
                                    (w1_2.A(
                                        prevConfig,
                                        NodeActions.customActions
                                    ) as List<*>?)

                                // When the previous config also had custom actions, the two are
                                // compared as sets in both directions, so only a difference in
                                // membership counts, not order. When it had none, any non-empty
                                // current list counts as a change.
                                if (newStateDescription != null) {
                                    val prevStateDescriptions = LinkedHashSet<Any>()
                                    if (prevStateDescription.size > 0) {
                                        // any element fails the cast to the action type
                                        prevStateDescription[0]!!.javaClass
                                        throw ClassCastException()
                                    }
                                    val newStateDescriptions = LinkedHashSet<Any>()
                                    if (newStateDescription.size > 0) {
                                        newStateDescription[0]!!.javaClass
                                        throw ClassCastException()
                                    }
                                    contentChangedIdsChecked =
                                        !prevStateDescriptions.containsAll(
                                            newStateDescriptions
                                        ) || !newStateDescriptions.containsAll(
                                            prevStateDescriptions
                                        )
                                } else {
                                    if (!prevStateDescription.isEmpty()) {
                                        contentChangedIdsChecked = true
                                    }
                                }
                            } else if (value is LabeledAction) {
                                val prevValue1 = value
                                val newValue =
                                    w1_2.A(
                                        prevConfig,
                                        changedPropertyKey
                                    )
                                // Two labeled actions are the same when they are one object, or
                                // when their labels are equal and both actions are null or both
                                // are non-null. For example, the same label with a previous action
                                // set and a new action null counts as changed.
                                val sameAction = if (prevValue1 === newValue) {
                                    true
                                } else if (newValue is LabeledAction && prevValue1.label == newValue.label) {
                                    (prevValue1.action != null || newValue.action == null) &&
                                        (prevValue1.action == null || newValue.action != null)
                                } else {
                                    false
                                }
                                contentChangedIdsChecked = !sameAction
                            } else {
                                contentChangedIdsChecked = true
                            }
                        }
                    }
                    // The flag is assigned rather than accumulated, so the last entry that set it
                    // decides. When it is false, the previous config is scanned for keys the
                    // current config lacks. Losing any one key counts as a change. For example, a
                    // node whose old config had a text key that is now gone gets the generic
                    // event.
                    if (!contentChangedIdsChecked) {
                        // a property that disappeared also counts as a change
                        var stateChangedIdsChecked = false
                        val prevNodeIterator =
                            prevConfig.iterator()
                        while (prevNodeIterator.hasNext()) {
                            val (key) = prevNodeIterator.next()
                            val prevDescendantCandidate =
                                currNode.getConfig()
                                    .contains(key)
                            if (!prevDescendantCandidate) {
                                stateChangedIdsChecked = true
                                break
                            }
                        }
                        contentChangedIdsChecked = stateChangedIdsChecked
                    }
                    // At most one generic change event with 0 is sent per node, on top of any
                    // property-specific events.
                    if (contentChangedIdsChecked) {
                        bridge.sendNodeEvent(
                            bridge.toVirtualId(id),
                            2048,
                            0
                        )
                    }
                }
                // Panes recorded from earlier passes are checked here. A pane whose node is gone,
                // or that no longer has a pane title, is removed from the set and reported with 32
                // using the title from its previous snapshot. That title may be null.
                val accessibilityFocusElementNodeId = bridge.displayedPaneIds
                val haveNotAttachedToInfoTreeYet =
                    SetIterator(accessibilityFocusElementNodeId)
                while (haveNotAttachedToInfoTreeYet.hasNext()) {
                    val prevDisplayableNodeId =
                        haveNotAttachedToInfoTreeYet.next() as Int
                    val semanticsNode =
                        bridge.getCurrentNodes()[prevDisplayableNodeId]?.node
                    val isElementInSemanticsTree: Boolean =
                        if (semanticsNode != null) {
                            semanticsNode.getConfig().contains(NodeProperties.paneTitle)
                        } else {
                            false
                        }
                    if (!isElementInSemanticsTree) {
                        accessibilityFocusElementNodeId.remove(prevDisplayableNodeId)
                        val newDescendantNode =
                            prevSemanticsNodes[prevDisplayableNodeId]
                        val prevCollapsedState =
                            if (newDescendantNode?.config != null) {
                                w1_2.A(
                                    newDescendantNode.config,
                                    NodeProperties.paneTitle
                                ) as String?
                            } else {
                                null
                            }
                        bridge.sendPaneChanged(prevDisplayableNodeId, 32, prevCollapsedState)
                    }
                }
                // The previous snapshots are rebuilt from scratch, so nodes that disappeared are
                // dropped and the next pass compares against this tree only.
                prevSemanticsNodes.clear()
                for (entry in bridge.getCurrentNodes().entries) {
                    val stateDescription = entry.value.node.getConfig()
                    // add returns true only for an id not already in the set. The appear event
                    // with 16 is therefore sent once, when a titled pane first shows up, and not
                    // on every pass.
                    if (stateDescription.contains(NodeProperties.paneTitle) &&
                        accessibilityFocusElementNodeId.add(entry.key)
                    ) {
                        bridge.sendPaneChanged(
                            entry.key,
                            16,
                            entry.value.node.unmergedConfig.get(NodeProperties.paneTitle) as String?
                        )
                    }
                    val nodeId: Int = entry.key
                    val semanticsNodeCopy =
                        SemanticsSnapshot(entry.value.node, bridge.getCurrentNodes())
                    prevSemanticsNodes.put(nodeId, semanticsNodeCopy)
                }
                // The root snapshot is saved for the next checkForSemanticsChanges call, and
                // checkingForChanges is reset only after all events for this pass are sent.
                bridge.previousRoot = SemanticsSnapshot(hostView.semanticsOwner.getUnmergedRoot(), bridge.getCurrentNodes())
                bridge.checkingForChanges = false
            }
            27 -> {
                val notifier = target as CallbackNotifier
                // The flag is raised once at least 300_000 ms have accumulated, and the counter
                // restarts at 0. For example, 299_999 does nothing, while 300_000 sets
                // timeoutReached on the host's RendererState.
                if (notifier.elapsedSinceResetMs >= 300_000L) {
                    (notifier.host.state as RendererState).timeoutReached = true
                    notifier.elapsedSinceResetMs = 0L
                }
                return
            }
            28 -> com.vungle.ads.internal.session.b_2.b(target as com.vungle.ads.internal.session.b_2).also { return }
            else -> {
                // Context.unregisterReceiver throws IllegalArgumentException when the receiver is
                // not registered, so this default branch must run at most once per registration.
                val registration = target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as StatusReceiver)
            }
        }
    }
}

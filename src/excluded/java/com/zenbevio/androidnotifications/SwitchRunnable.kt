/*
 * Runs one of many deferred calls chosen by an integer opcode, so a single Runnable type can carry
 * any of them to an executor or handler. Each instance holds the opcode plus two untyped slots,
 * target and argument. run() casts them to the types its branch expects and forwards them to a
 * static helper, a method on target, or a listener held by target. The caller must pair each
 * opcode with objects of the matching types, because a wrong pairing throws ClassCastException
 * only when run() executes. A few branches change shared state, such as a player's last media
 * update or a surface controller's current surface.
 */
package com.zenbevio.androidnotifications

import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.view.Surface

import network.NetworkStateListener

import com.ironsource.w5_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.store.core.api.Store
import com.vallania.sdk.base.common.executor.p_2
import com.vallania.sdk.base.common.i_2
import com.vallania.sdk.base.common.j
import com.vallania.sdk.base.common.m0_2
import com.vallania.sdk.base.common.mraid.v2.s0_2
import com.vallania.sdk.base.common.o_2
import com.vallania.sdk.base.common.t1_2
import com.vallania.sdk.flow.api.LoggingApiProvider
import com.vallania.sdk.video.exo.audio.t0_2
import com.vallania.sdk.video.exo.b0_2
import com.vallania.sdk.video.exo.c2_2
import com.vallania.sdk.video.exo.f0_2
import com.vallania.sdk.video.exo.j0_2

import tracking.CreativeTracker

import receiver.DeviceInfo
import app.receiver.NetworkStateMonitor

import events.EventDispatcher

import telemetry.TelemetryHandler

import mediainfo.MediaUpdate

import video.SurfaceController

import view.FullscreenAdWebViewRenderer

import valvabex.BrokenCreativeEvent
import valvabex.ResourceRequest

import java.util.concurrent.CopyOnWriteArrayList

import app.bridge2.MultiHandler

import records.TelemetryRecord

import wrappers.CallbackWrapper

import messages.WebMessage

import media.EventInvoker
import media.MediaUpdateEvent
import media.PlayerBinding

import periods.PeriodKey

import org.json.JSONArray

import pending.PendingDispatch

import stats.PlaybackCounters

import callbacks.ValueConsumer

import reporting.EventReporter

/**
 * All three fields are set once in a constructor and never reassigned, so every call to run() uses
 * the same opcode and objects.
 */
class SwitchRunnable : Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own cases, and any other value,
     * negatives included, falls through to the else branch.
     */
    val opcode: Int
    val target: Any?
    val argument: Any?

    constructor(opcode: Int, target: Any?, argument: Any?) {
        this.opcode = opcode
        this.target = target
        this.argument = argument
    }

    /**
     * The parameter order is swapped against the fields: the Int is stored as argument and the
     * String as target, and case 28 passes them back to Store.a in the (Int, String) order.
     */
    constructor(argument: Int?, target: String?) {
        this.opcode = 28
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // Casts to a nullable type let null through, while casts to a non-null type throw if the
        // slot holds null; generic casts such as Map<*, *> or List<*> check only the raw class.
        when (opcode) {
            0 -> {
                UnityNotificationManager.a(target as UnityNotificationManager?, argument as Int?)
            }
            1 -> {
                InlineStoreActivity.b(target as Map<*, *>?, argument as w5_2?)
            }
            2 -> {
                UnityAdsImplementation.c(target as IUnityAdsLoadListener?, argument as String?)
            }
            3 -> {
                BiddingBaseManager.a(target as BiddingBaseManager?, argument as BiddingSignals?)
            }
            4 -> {
                BiddingBaseManager.b(target as BiddingBaseManager?, argument as String?)
            }
            5 -> {
                ShowOperationState.b(target as ShowOperationState?, argument as String?)
            }
            6 -> {
                ShowOperationState.d(target as ShowOperationState?, argument as UnityAds.UnityAdsShowCompletionState?)
            }
            7 -> {
                SdkProperties.c(target as InitializationListener?, argument as String?)
            }
            8 -> {
                SdkProperties.b(target as IUnityAdsInitializationListener?, argument as String?)
            }
            9 -> {
                i_2.a(target as m0_2?, argument as o_2?)
            }
            10 -> {
                (target as j).a(argument as String?, "recovery_init")
            }
            11 -> {
                t1_2.a(target as t1_2?, argument as String?)
            }
            12 -> {
                (target as LoggingApiProvider).a(argument as JSONArray?)
            }
            13 -> {
                // These bare casts act as statements so that target and argument are smart-cast
                // for the rest of the branch.
                target as CreativeTracker
                argument as BrokenCreativeEvent
                val callback = target.callback
                // The event is dropped when the tracker has no callback; otherwise the report goes
                // to the delegate held inside the CallbackWrapper.
                if (callback != null) {
                    ((callback as CallbackWrapper).delegate as EventReporter).report(argument)
                }
            }
            14 -> {
                target as NetworkStateMonitor
                (argument as NetworkStateListener).onNetworkStateChanged(target.getState())
            }
            15 -> {
                target as PendingDispatch
                argument as List<*>?
                (target.dispatcher as EventDispatcher).dispatch(target.eventName as String?, argument)
            }
            16 -> {
                (target as p_2).a(argument)
            }
            17 -> {
                (target as ValueConsumer).accept(argument)
            }

            18 -> {
                (target as TelemetryHandler).handle(argument as TelemetryRecord)
            }
            19 -> {
                target as MultiHandler
                val media = argument as MediaUpdate
                val binding = target.secondary as PlayerBinding
                val apiLevel = DeviceInfo.apiLevel
                val player = binding.player
                // The update is stored on the player before event 25 is sent, so a listener that
                // reads the player during the event sees the new value.
                player.lastMediaUpdate = media
                player.listeners.sendEvent(25, MediaUpdateEvent(media))
            }
            20 -> {
                target as MultiHandler
                val counters = argument as PlaybackCounters
                synchronized(counters) {}
                val binding = target.secondary as PlayerBinding
                val apiLevel = DeviceInfo.apiLevel
                val analytics = binding.player.analytics
                // Event info is built for the period the analytics tracker marks as current; it is
                // then sent as event 1020, with an EventInvoker tagged 11 carrying that info and
                // the counters.
                val eventInfo = analytics.createEventInfo(analytics.periodTracker.currentPeriod as PeriodKey)
                analytics.sendEvent(eventInfo, 1020, EventInvoker(11, eventInfo, counters))
            }
            21 -> {
                target as SurfaceController
                val surface = argument as SurfaceTexture
                // The old texture and surface are kept so they can be released after every player
                // has been moved to the new one.
                val prevSurface = target.surfaceTexture
                val prevSurfaceHolder = target.surface
                val newSurface = Surface(surface)
                target.surfaceTexture = surface
                target.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so adding or removing
                // bindings during the loop does not throw.
                for (ap in target.listeners as CopyOnWriteArrayList<PlayerBinding>) {
                    ap.player.setSurface(newSurface)
                }
                // Releasing the old objects comes last; done earlier, a player could still be
                // drawing to a released surface.
                prevSurface?.release()
                prevSurfaceHolder?.release()
            }
            22 -> {
                (target as b0_2).a(argument as f0_2)
            }
            23 -> {
                (target as j0_2).a(argument as c2_2)
            }
            24 -> {
                target as FullscreenAdWebViewRenderer
                val message = argument as WebMessage
                // The renderer passes itself to the listener so one listener can serve several
                // renderers; with no listener set, the message is dropped.
                target.listener?.onMessage(target, message)
            }
            25 -> {
                target as FullscreenAdWebViewRenderer
                val detail = argument as BrokenCreativeEvent
                // Same pattern as the message case; with no listener, the broken-creative report
                // is lost.
                target.listener?.onBrokenCreative(target, detail)
            }
            26 -> {
                target as FullscreenAdWebViewRenderer
                val request = argument as ResourceRequest
                // Same pattern again, forwarding the resource request when a listener is set.
                target.listener?.onRequest(target, request)
            }
            27 -> {
                (target as s0_2).c(argument as String?)
            }
            28 -> {
                Store.a(argument as Int?, target as String?)
            }
            else -> {
                // Catch-all branch: any opcode without its own case runs this call, which expects
                // an AudioTrack as target.
                t0_2.a(target as AudioTrack?, argument as com.vallania.sdk.video.exo.util.f_2?)
            }
        }
    }
}

/*
 * Routes each broadcast to one target object, picking the handling by the kind passed at
 * construction and casting target to the type that branch expects. Kinds 0 and 3 classify the
 * active connection into an integer code and hand it to a NetworkStateMonitor or a
 * NetworkTypeTracker. When the version value is at least 31, a code of 5 first goes through a
 * TelephonyCallback registration. Kind 1 unregisters itself and dispatches a task once, and kinds
 * 2, 4, 5 and 6 forward to their targets. Kind 7 and every other kind turn capability broadcasts
 * into updates and skip sticky replays.
 */
package app.receiver

import ads.EndCardView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import audio.Capabilities
import audio.CapabilitiesReceiver
import audio.DeviceInfo
import receiver.BroadcastComponent
import app.dispatch2.DispatchTask
import media.HandlerHost
import media.RoutedDevice
import net.pubnative.lite.sdk.utils.a_2
import output.OutputCapabilities
import player.NetworkTypeTracker
import player.PlayerUtil
import settings.OutputAttrs
import tasks.Task
import tasks.TaskDispatcher
import tasks.Trigger
import tracks.TrackAttributes
import work.WorkController
import java.util.concurrent.Executor

/**
 * kind is fixed for each instance and selects the branch in onReceive; a target whose runtime type
 * does not match that branch's cast throws ClassCastException.
 */
class DispatchReceiver(val target: Any?, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (this.kind) {
            0 -> {
                target as NetworkStateMonitor
                // A missing connectivity service gives code 0, the same code used when reading the
                // active network is refused.
                val connectivity_manager = context.getSystemService("connectivity") as ConnectivityManager?
                // Map the active network to an internal network type code
                val network_state: Int = if (connectivity_manager == null) {
                    0
                } else {
                    var active_network_info: NetworkInfo? = null
                    var access_denied = false
                    // A SecurityException here is caught and turned into code 0, so it does not
                    // propagate out of onReceive.
                    try {
                        active_network_info = connectivity_manager.activeNetworkInfo
                    } catch (ex: SecurityException) {
                        access_denied = true
                    }
                    // If there is no active network, or it is not connected, the code is 1; only
                    // connected networks reach the type switch.
                    if (access_denied) {
                        0
                    } else if (active_network_info == null || !active_network_info.isConnected) {
                        1
                    } else {
                        when (active_network_info.type) {
                            ConnectivityManager.TYPE_WIFI -> {
                                2
                            }
                            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                                // Mobile networks are split by subtype: 1 and 2 give 3, the listed
                                // middle subtypes give 4, 13 gives 5, 18 gives 2 like Wi-Fi, and
                                // any unlisted subtype gives 6.
                                when (active_network_info.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 ->
                                        4
                                    13 -> 5
                                    18 -> 2
                                    // Subtype 20 gives 9 only when Platform.sdkInt is at least 29;
                                    // below that it falls back to 0.
                                    20 -> if (Platform.sdkInt >= 29) 9 else 0
                                    else -> 6
                                }
                            }
                            ConnectivityManager.TYPE_WIMAX -> {
                                5
                            }
                            ConnectivityManager.TYPE_ETHERNET -> {
                                7
                            }
                            else -> {
                                // Any connection type not matched above gives 8.
                                8
                            }
                        }
                    }
                }
                // With Platform.sdkInt at 31 or more, a code of 5 is not dispatched here: a
                // TelephonyDisplayCallback for the target is registered on the main executor and
                // unregistered right away. If that throws a RuntimeException, 5 is dispatched
                // directly so the monitor still gets an update.
                if (Platform.sdkInt >= 31 && network_state == 5) {
                    try {
                        val telephonyManager: TelephonyManager = context.getSystemService("phone") as TelephonyManager
                        val telephonyCallback = TelephonyDisplayCallback(target, 0)
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, telephonyCallback)
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                    } catch (e: RuntimeException) {
                        NetworkStateMonitor.dispatchState(target, 5)
                    }
                } else {
                    // dispatchState ignores a code equal to the stored one, so repeated broadcasts
                    // with no change notify nobody.
                    NetworkStateMonitor.dispatchState(target, network_state)
                }
            }
            1 -> {
                // Unregistering first makes this receiver fire at most once, so the task is
                // dispatched a single time for each registration.
                context.unregisterReceiver(this)
                val scheduledExecutorService = TaskDispatcher.scheduler
                TaskDispatcher.dispatch(Trigger.BROADCAST, target as Task)
            }
            2 -> {
                val endCardView = target as EndCardView
                endCardView.handleBroadcast()
            }
            3 -> {
                // Same classification as kind 0, except that the version checks read
                // PlayerUtil.sdkInt, the callback is built with 1 instead of 0, and the result
                // goes to NetworkTypeTracker.updateNetworkType.
                target as NetworkTypeTracker
                val connectivity_manager2 = context.getSystemService("connectivity") as ConnectivityManager?
                val network_state2: Int = if (connectivity_manager2 == null) {
                    0
                } else {
                    var active_network_info2: NetworkInfo? = null
                    var access_denied2 = false
                    try {
                        active_network_info2 = connectivity_manager2.activeNetworkInfo
                    } catch (ex: SecurityException) {
                        access_denied2 = true
                    }
                    if (access_denied2) {
                        0
                    } else if (active_network_info2 == null || !active_network_info2.isConnected) {
                        1
                    } else {
                        when (active_network_info2.type) {
                            ConnectivityManager.TYPE_WIFI -> {
                                2
                            }
                            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                                when (active_network_info2.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 ->
                                        4
                                    13 -> 5
                                    18 -> 2
                                    20 -> if (PlayerUtil.sdkInt >= 29) 9 else 0
                                    else -> 6
                                }
                            }
                            ConnectivityManager.TYPE_WIMAX -> {
                                5
                            }
                            ConnectivityManager.TYPE_ETHERNET -> {
                                7
                            }
                            else -> {
                                8
                            }
                        }
                    }
                }
                if (PlayerUtil.sdkInt >= 31 && network_state2 == 5) {
                    try {
                        val telephonyManager2: TelephonyManager = context.getSystemService("phone") as TelephonyManager
                        val telephonyCallback2 = TelephonyDisplayCallback(target, 1)
                        telephonyManager2.registerTelephonyCallback(context.mainExecutor, telephonyCallback2)
                        telephonyManager2.unregisterTelephonyCallback(telephonyCallback2)
                    } catch (e: RuntimeException) {
                        NetworkTypeTracker.updateNetworkType(5, target)
                    }
                } else {
                    NetworkTypeTracker.updateNetworkType(network_state2, target)
                }
            }
            4 -> {
                target as HandlerHost
                // The handling is posted to the target's handler instead of running inside
                // onReceive.
                target.handler.post(DispatchTask(target, 2))
            }
            5 -> {
                // The work is handed to the controller's executor, so onReceive returns without
                // waiting for it.
                target as WorkController
                (target.executor as Executor).execute(a_2(7, this, context))
            }
            6 -> {
                target as BroadcastComponent
                target.handleIntent(intent)
            }
            7 -> {
                // The sticky broadcast replayed at registration is skipped, so only broadcasts
                // sent after that produce a capabilities callback.
                if (isInitialStickyBroadcast) return
                // Capabilities are rebuilt from the intent plus the receiver's current attributes
                // and routed device, which must be OutputAttrs and DeviceInfo in this branch.
                target as CapabilitiesReceiver
                target.onCapabilitiesChanged(
                    Capabilities.fromIntent(context, intent, target.attributes as OutputAttrs, target.routedDevice as DeviceInfo)
                )
            }
            else -> {
                if (isInitialStickyBroadcast) return
                // Same as kind 7, but built with OutputCapabilities from TrackAttributes and
                // RoutedDevice and reported through onCapabilitiesUpdated.
                target as CapabilitiesReceiver
                target.onCapabilitiesUpdated(
                    OutputCapabilities.fromIntent(context, intent, target.attributes as TrackAttributes, target.routedDevice as RoutedDevice)
                )
            }
        }
    }
}

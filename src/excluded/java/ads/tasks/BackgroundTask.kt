/*
 * Runs one of many small deferred jobs from a single Runnable class, picked by the integer type.
 * run() switches on type, casts target and arg to the types that case expects, and calls into
 * them. The jobs cover stepping a waterfall ad-unit load, advancing a serial queue, finishing a
 * scheduled job, SDK start-up, copying device fields, flushing uploads, relaying ad load and paid
 * callbacks to an AdUnitLoadListener, and forwarding state changes. Cases 12 and 14 call
 * fetchAppSetIdentifiers and logError, which switch on type again. Case 15 builds and submits a
 * type-14 task of its own.
 */
package ads.tasks

import actions.WifiStateActionTask
import app.adapter.ActionDispatcher
import app.adapter.MultiTypeHolder
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.applovin.impl.na_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.appset.AppSet
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.z2_2
import com.vallania.sdk.video.exo.audio.v_2
import app.bridge.EventConfigHolder
import consent.PreferencesConsentSource
import consent.SdkScope
import core.EventBus
import core.Logger2
import counters.SharedCounters
import dismiss.DismissAction
import errors.SdkError
import executors.ExecutorWrapper
import gam.GamAdViewAd
import gam.GamInterstitialAd
import gam.GamInterstitialPaidListener
import gam.GamRewardedAd
import gam.GamRewardedPaidListener
import gam.GamUtils
import gam.GamViewPaidListener
import gamload.InterstitialLoadCallback
import gamload.RewardedLoadCallback
import io.appmetrica.analytics.impl.Ag
import io.appmetrica.analytics.impl.M9
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.impl.Pa
import io.appmetrica.analytics.impl.Ub
import io.appmetrica.analytics.impl.Y
import io.appmetrica.analytics.impl.qd_2
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.AdRequest
import io.bidmachine.Debugger
import io.bidmachine.DeviceInfo
import io.bidmachine.InstallInfoProvider
import io.bidmachine.NetworkRegistry
import io.bidmachine.SessionManager
import io.bidmachine.TrackEventType
import io.bidmachine.c2_2
import io.bidmachine.j1_2
import io.bidmachine.j2_2
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.RequestExtension
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.s1
import io.bidmachine.w1_2
import io.bidmachine.y1
import java.util.Objects
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import app.listener.CallbackAdapter
import notifier.CallbackNotifier
import os.e_2
import prefs.PrefsExt
import providers.ValueProvider
import results.ResultCallback
import settings.SdkPreferences
import startup.KotlinInit
import state.ActionChangeEvent
import state.StateChangeRelay
import taskqueue.SerialTaskQueue
import transport.UploadPriority
import transportruntime.TransportRegistry
import transportruntime.TransportTarget
import upload.PendingUpload
import waterfall.AdUnitLoadListener
import waterfall.InternalAdLogMessage
import waterfall.ResponseDetails
import waterfall.WaterfallLoader
import waterfall.WaterfallLogMessage

/**
 * Unified runnable.
 * [type] identifies the task; [target] and [arg] hold operands.
 */
class BackgroundTask(val type: Int, val target: Any?, val arg: Any?) : Runnable {

    /**
     * Every case casts without checking, so a target or arg of the wrong type fails with
     * ClassCastException. Any type outside 0–28, including negatives, falls into the final else
     * branch.
     */
    override fun run() {
        when (type) {
        // target: v_2, arg: String
        0 -> (target as v_2).b(arg as String)

        // target: WaterfallLoader, arg: Waterfall.Configuration.AdUnit
        1 -> {
            val m = target as WaterfallLoader
            val sid = arg as Waterfall.Configuration.AdUnit
            // These values are read once at the start, so the skip check and the load both use the
            // same cache, format and queue.
            val waterfallId = m.waterfallId
            val label = m.tag
            val queue = m.pendingAdUnits
            val manager = m.adCache
            val format = m.adsFormat
            val topAd = manager.topAd(format)

            // Skip when an already loaded ad is at least as valuable and enough ads are loaded
            if (topAd != null && sid.price <= topAd.adUnit.price && manager.loadedCount(format) >= m.targetCount) {
                    // Worked case: the top ad's price is 2.0, this unit's is 1.5, and loadedCount
                    // is 2 against a targetCount of 2, so the unit is skipped. An equal price of
                    // 2.0 also skips, because the test is <=. With loadedCount 1, loading goes
                    // ahead even for a cheaper unit.
                    Logger2.log(label, WaterfallLogMessage(m, 2))
                    m.reportResult(sid, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)

                    // Each unit still waiting in pendingAdUnits is also reported as skipped, so
                    // every unit gets a result before complete() ends the run. The queue is
                    // iterated here, not cleared.
                    for (skippedSid in queue) {
                        m.reportResult(skippedSid, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    }
                    m.complete()
                    // Returning here stops an ad from being created after the waterfall has
                    // completed.
                    return
                }

                try {
                    // The factory can return null or throw. Both paths report STATUS_SKIPPED with
                    // an SdkError and call onAdUnitDone(null), so the loader can move on in either
                    // case.
                    val internalAd = m.adFactory.create(m.requestContext, m.requestConfig, m.adsFormat, sid, EventConfigHolder(m, 5))
                    if (internalAd == null) {
                        Logger2.log(label, WaterfallLogMessage(m, 3))
                        m.reportResult(sid, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, SdkError.fromMessage("Can't create InternalAd"))
                        m.onAdUnitDone(null)
                        return
                    }

                    val extras = internalAd.extras
                    // TextUtils.isEmpty is true for both null and "", so the two extras are only
                    // added when a real waterfall id exists.
                    if (!TextUtils.isEmpty(waterfallId)) {
                        extras.put("gam_waterfall_id", waterfallId)
                        extras.put("gam_ad_unit_id", sid.adUnitId)
                    }

                    val context = m.context
                    // This listener receives the load outcome. Cases 19, 21, 22, 24 and 25 call
                    // onLoaded or onLoadFailed on listeners of this type.
                    val c = AdUnitLoadListener(m)
                    Logger2.log(internalAd.tag, InternalAdLogMessage(internalAd, 1))
                    val appContext = context.applicationContext
                    // The load is handed to EventBus.execute as a separate job. The
                    // AdUnitLoadStart event is tracked right after the hand-off.
                    EventBus.execute(na_2(internalAd, appContext, c, 26))
                    m.trackEvent(TrackEventType.AdUnitLoadStart, internalAd.adUnit, internalAd, null)
                } catch (t: Throwable) {
                    // This catches any Throwable from creating the ad, writing extras or handing
                    // off the load. All of them are reported the same way as a null ad, with the
                    // cause wrapped.
                    Logger2.logThrowable(t)
                    m.reportResult(sid, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, SdkError.fromThrowable("Exception loading InternalAd object", t))
                    m.onAdUnitDone(null)
                }
        }

        // target: SerialTaskQueue, arg: Runnable task
        2 -> {
            val m = target as SerialTaskQueue
            val r = arg as Runnable
            try {
                // The finally block calls scheduleNext even if the task throws, so one failing
                // task cannot stall the queue. The exception still propagates out of run.
                r.run()
            } finally {
                m.scheduleNext()
            }
        }

        // target: JobInfoSchedulerService, arg: JobParameters params
        3 -> {
            val s: JobService = target as JobInfoSchedulerService
            val params = arg as JobParameters
            // Passing false as wantsReschedule tells the JobScheduler that this job is done and
            // should not be retried.
            s.jobFinished(params, false)
        }

        // target: BidTokenCallback, arg: e_2
        4 -> z2_2.a(target as BidTokenCallback, arg as e_2)

        // target: sg, arg: Ag
        5 -> M9.a(target as sg, arg as Ag)

        // target: M9, arg: sg
        6 -> M9.a(target as M9, arg as sg)

        // target: O0, arg: PluginErrorDetails
        7 -> O0.a(target as O0, arg as PluginErrorDetails)

        // target: sg, arg: Pa
        8 -> Pa.a(target as sg, arg as Pa)

        // target: Ub, arg: Y
        9 -> Ub.a(target as Ub, arg as Y)

        // target: qd_2, arg: List
        10 -> qd_2.a(target as qd_2, arg as List<*>)

        // target: s1, arg: RequestExtension.Builder
        11 -> AdRequest.b(target as s1, arg as RequestExtension.Builder)

        // target: InstallInfoProvider, arg: Context context
        12 -> {
            try {
                // Errors from the fetch are logged. If logging itself fails, that error is
                // swallowed, so nothing escapes run.
                fetchAppSetIdentifiers()
            } catch (e: Throwable) {
                try {
                    logError(e)
                } catch (ignored: Throwable) {
                }
            }
        }

        // target: SessionManager, arg: Context context
        13 -> SessionManager.a(target as SessionManager, arg as Context)

        // target: j1_2, arg: Context context
        14 -> {
            try {
                fetchAppSetIdentifiers()
            } catch (e: Throwable) {
                try {
                    logError(e)
                } catch (ignored: Throwable) {
                }
            }
        }

        // target: s1, arg: Context context
        15 -> {
            val sdk = target as s1
            val context = arg as Context
            try {
                Debugger.setup(context)
                val consentStore = sdk.f
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Consent values are read from the default SharedPreferences through this source.
                consentStore.source = PreferencesConsentSource(preferences)
                val settingsTracker = sdk.k
                val trackedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // The change listener is registered before the seven current values are pushed.
                // The loop reads exactly seven entries, so the key array must hold at least seven.
                trackedPreferences.registerOnSharedPreferenceChangeListener(settingsTracker.c as y1)
                val keys = j2_2.f
                for (i in 0 until 7) {
                    settingsTracker.b(trackedPreferences, keys[i])
                }
                val appSetFetcher = sdk.n
                // compareAndSet lets only the first caller schedule the type-14 fetch. If execute
                // throws, the failure is ignored and the flag stays true, so the fetch is not
                // tried again.
                if (appSetFetcher.a.compareAndSet(false, true)) {
                    val executor = w1_2.j()
                    val task = BackgroundTask(14, appSetFetcher, context)
                    val wrapper = executor as ExecutorWrapper
                    try {
                        wrapper.executor.execute(task)
                    } catch (ignored: Throwable) {
                    }
                }
                val sessionSettings = sdk.B
                sessionSettings.a(c2_2(sessionSettings.c, 0))
                // A value of 0 means the first-launch time has not been loaded yet. If the stored
                // value is 0, the current time is saved once. Every later start reads that saved
                // time, so sdk.z stays the same across launches.
                if (sdk.z == 0L) {
                    val launchPreferences = SdkPreferences.get(context)
                    var firstLaunch = PrefsExt.getLong(launchPreferences, "first_app_launch_ms", 0L)
                    if (firstLaunch == 0L) {
                        firstLaunch = System.currentTimeMillis()
                        PrefsExt.putLong(launchPreferences, "first_app_launch_ms", firstLaunch)
                    }
                    sdk.z = firstLaunch
                }
                sdk.r.initialize(context)
                NetworkRegistry.registerCoreNetworks()
                NetworkRegistry.initializeNetworksAsync(context, null)
                sdk.h()
                sdk.B.c()
                Logger2.logTagged("BidMachine", "Init Kt")
                // launch starts KotlinInit.start in the SdkScope coroutine scope and returns
                // without waiting for it.
                SdkScope.scope.launch { KotlinInit.start() }
            } catch (e: Throwable) {
                // A failure at any step skips all later init steps. It is logged and not rethrown.
                Logger2.logThrowable(e)
            }
        }

        // target: DeviceInfo, arg: InitRequest.Builder
        16 -> {
            target as DeviceInfo
            val builder = arg as InitRequest.Builder
            val model = target.model
            // Null model or hwv values are left unset in the builder rather than written.
            if (model != null) builder.setModel(model)
            val hwv = target.hwv
            if (hwv != null) builder.setHwv(hwv)
        }

        // target: ValueProvider, arg: ResultCallback
        17 -> {
            val l = target as ValueProvider
            val d = arg as ResultCallback
            // The provider is read on the thread running this task, and the value goes straight to
            // the callback.
            d.onResult(l.get())
        }

        // target: PendingUpload, arg: CountDownLatch
        18 -> {
            val b = target as PendingUpload
            val latch = arg as CountDownLatch
            try {
                val holder = b.transportHolder
                val priority = UploadPriority.HIGHEST
                val transportContext = (holder.target as TransportTarget).withPriority(priority)
                // The upload runs with HIGHEST priority on the registry's uploader. Exceptions are
                // ignored so that countDown is still reached.
                TransportRegistry.getInstance().uploader.upload(transportContext, 1)
            } catch (e: Exception) { /* ignore */ }
            // Counting down after the try block releases whoever waits on the latch, whether or
            // not the upload worked.
            latch.countDown()
        }

        // target: e_2, arg: LoadAdError loadAdError
        19 -> {
            val e = target as com.google.ads.mediation.e_2
            val error = arg as LoadAdError
            val d = e.d as AdUnitLoadListener
            val c = e.c as GamAdViewAd
            val code = error.code
            val message = error.message
            // The error's code and message are wrapped in an SdkError of kind adapterLoadError.
            // Cases 22 and 24 map interstitial and rewarded failures the same way.
            d.onLoadFailed(c, SdkError(SdkError.adapterLoadError, code, message))
        }

        // target: GamViewPaidListener, arg: AdValue adValue
        20 -> {
            val c = target as GamViewPaidListener
            val adValue = arg as AdValue
            // AdValue is turned into the SDK's revenue form by GamUtils.toRevenue and reported on
            // the banner ad. Cases 23 and 26 do the same for interstitial and rewarded ads.
            c.ad.reportRevenue(GamUtils.toRevenue(adValue))
        }

        // target: InterstitialLoadCallback, arg: AdManagerInterstitialAd adManagerInterstitialAd
        21 -> {
            val f = target as InterstitialLoadCallback
            // A null ad skips the extraction, and null details are passed to both
            // applyResponseDetails and onLoaded.
            val ad = arg as AdManagerInterstitialAd?
            val g = f.ad as GamInterstitialAd
            var enrichment: ResponseDetails? = null
            if (ad != null) {
                // The string array is passed unchanged to extractEstimatedPrice. The rewarded case
                // passes a different array.
                val info = GamUtils.extractEstimatedPrice(arrayOf("zzc", "zza", "a", "a", "k", "ae"), ad)
                val infoStr = ad.responseInfo.toString()
                enrichment = ResponseDetails(info, infoStr)
            }
            // Details are applied to the ad before onLoaded, so the listener sees an ad that
            // already carries them.
            g.applyResponseDetails(enrichment)
            val a = f.listener as AdUnitLoadListener
            a.onLoaded(g, enrichment)
        }

        // target: InterstitialLoadCallback, arg: LoadAdError loadAdError
        22 -> {
            val f = target as InterstitialLoadCallback
            val error = arg as LoadAdError
            val a = f.listener as AdUnitLoadListener
            val g = f.ad as GamInterstitialAd
            a.onLoadFailed(g, SdkError(SdkError.adapterLoadError, error.code, error.message))
        }

        // target: GamInterstitialPaidListener, arg: AdValue adValue
        23 -> {
            val f = target as GamInterstitialPaidListener
            val adValue = arg as AdValue
            f.ad.reportRevenue(GamUtils.toRevenue(adValue))
        }

        // target: RewardedLoadCallback, arg: LoadAdError loadAdError
        24 -> {
            val h = target as RewardedLoadCallback
            val error = arg as LoadAdError
            val a = h.listener as AdUnitLoadListener
            val i = h.ad as GamRewardedAd
            a.onLoadFailed(i, SdkError(SdkError.adapterLoadError, error.code, error.message))
        }

        // target: RewardedLoadCallback, arg: RewardedAd rewardedAd
        25 -> {
            val h = target as RewardedLoadCallback
            val ad = arg as RewardedAd?
            val i = h.ad as GamRewardedAd
            var enrichment: ResponseDetails? = null
            if (ad != null) {
                val info = GamUtils.extractEstimatedPrice(arrayOf("zzb", "zza", "b", "k", "ae"), ad)
                val infoStr = ad.responseInfo.toString()
                enrichment = ResponseDetails(info, infoStr)
            }
            // As in case 21, details are applied before the listener is told the ad loaded.
            i.applyResponseDetails(enrichment)
            val a = h.listener as AdUnitLoadListener
            a.onLoaded(i, enrichment)
        }

        // target: GamRewardedPaidListener, arg: AdValue adValue
        26 -> {
            val h = target as GamRewardedPaidListener
            val adValue = arg as AdValue
            h.ad.reportRevenue(GamUtils.toRevenue(adValue))
        }

        // target: ActionDispatcher
        27 -> {
            val t = (target as ActionDispatcher).secondary as WifiStateActionTask
            // This only checks the payload. A null payload throws NullPointerException.
            Objects.requireNonNull(t.payload)
        }

        // target: MultiTypeHolder, arg: DismissAction
        28 -> {
            val holder = target as MultiTypeHolder
            val dismissAction = arg as DismissAction
            val n2 = holder.secondary as StateChangeRelay
            val b = n2.owner
            // latestAction is set before event 25 is sent, so listeners that read it see the new
            // action.
            b.latestAction = dismissAction
            b.listeners.send(25, ActionChangeEvent(dismissAction))
        }

        // target: MultiTypeHolder, arg: SharedCounters
        else -> {
            val holder = target as MultiTypeHolder
            val lock = arg as SharedCounters
            synchronized(lock) {
            }
            val n2 = holder.secondary as StateChangeRelay
            val q = n2.owner.collector
            val w = q.eventFor(q.tracker.current as CallbackNotifier)
            // The event is dispatched with code 1020. The SharedCounters instance travels inside
            // the CallbackAdapter.
            q.dispatch(w, 1020, CallbackAdapter(w, lock, 15))
        }
        }
    }

    fun fetchAppSetIdentifiers() {
        // Only type 12 reaches InstallInfoProvider. Every other type treats target as j1_2. It is
        // called from cases 12 and 14 only.
        when (type) {
        // target: InstallInfoProvider, arg: Context context
        12 -> InstallInfoProvider.a(target as InstallInfoProvider, arg as Context)

        // target: j1_2, arg: Context context
        else -> {
            val fetcher = target as j1_2
            val ctx = arg as Context
            // The app-set id request is asynchronous. The result reaches the EventConfigHolder
            // built with code 14 only on success.
            AppSet.getClient(ctx).getAppSetIdInfo().addOnSuccessListener(EventConfigHolder(fetcher, 14))
        }
        }
    }

    fun logError(t: Throwable) {
        // Both branches log the throwable the same way, whatever the type.
        when (type) {
        12 -> Logger2.logThrowable(t)
        else -> Logger2.logThrowable(t)
        }
    }
}

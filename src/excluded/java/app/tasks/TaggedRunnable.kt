/*
 * Carries one deferred call whose kind is picked by an integer type, so a single Runnable class
 * can stand in for many different callbacks handed to a Handler, executor or similar queue. run()
 * casts target and argument to the types its branch expects, then mostly forwards them as one
 * method call. Some branches do more work inline: they update a media source's seek map and live
 * state, complete futures, register providers under locks, or run a task with thread priority and
 * strict mode set first. All three fields are read-only and set at construction, so a wrong
 * pairing of type, target and argument only fails, as a ClassCastException or
 * NullPointerException, when run() executes.
 */
package app.tasks

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.StrictMode
import android.widget.FrameLayout
import androidx.work.impl.workers.ConstraintTrackingWorker
import c5.SeekMap
import c5.UnseekableMap
import com.five_corp.ad.internal.view.G
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.inject.Provider
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.vungle.ads.internal.util.p_2
import com.vallania.sdk.flow.components.video.popup.f_2
import com.vallania.sdk.flow.components.video.template.style.model.h_2
import com.vallania.sdk.video.exo.video.w_2
import com.vallania.sdk.video.exo.video.y_2
import telemetry.PeriodId
import functions.ResultListener
import io.appmetrica.analytics.idsync.impl.q_2
import java.util.concurrent.Callable
import k2.ResultSink
import ln.ListenerHandle
import app.media.EventBus
import nm.PlatformInfo
import p4.Monitor
import app.concurrent.ListenableFuture
import rm.ComponentListener
import app.bridge3.EventDispatcher
import sm.ListenerEvent
import tf.CollectionEvent
import app.stream.DispatchTask
import app.stream.MediaRenderer
import ue.AnalyticsConnector
import ue.ListenerKey
import app.callbacks2.CallbackAdapter
import w4.ConnectionState
import w7.Logging
import wo.ImageViewTarget
import x2.AttributeHelper
import x3.TaskHolder
import xe.DeferredProvider
import xe.LazySet
import xm.PlaylistLoader
import xm.PlaylistTracker
import xm.Rendition
import ye.SettableResult
import ye.ThreadConfig
import app.mraid.MraidAdView
import ym.PlaylistBundle

/**
 * Runs one of several callbacks chosen by type. The type decides what target and argument are cast
 * to. Casts to nullable types accept a null argument. Any type above 27 goes to the else branch.
 */
class TaggedRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Every target cast except type 8 is to a non-null type, so a null target throws
     * NullPointerException before any call is made, and a target of the wrong class throws
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Both values go to a static method on the class rather than an instance call on
                // nativeAd.
                val nativeAd = target as LevelPlayNativeAd
                LevelPlayNativeAd.e(
                    nativeAd,
                    argument as IronSourceError?
                )
            }

            // Types 1 and 3 both call a on the same listener type, and the overload is chosen by
            // the argument's cast type, y_2? here and Exception? in type 3.
            1 -> {
                val listener = target as w_2
                listener.a(
                    argument as y_2?
                )
            }

            2 -> {
                val listener = target as w_2
                listener.b(
                    argument as String?
                )
            }

            3 -> {
                val listener = target as w_2
                listener.a(
                    argument as Exception?
                )
            }

            4 -> {
                // The argument is cast to a non-null Monitor, so a null argument throws before the
                // synchronized block is entered.
                val dispatcher = target as EventDispatcher
                // Empty block: only acquires and releases the monitor.
                synchronized(argument as Monitor) {
                }
                // This runs only after whichever thread held the argument's monitor has let it go.
                val componentListener = dispatcher.listener as ComponentListener
                val version = PlatformInfo.version
                // The period queue's current period is cast to a non-null PeriodId, so an empty
                // queue with a null current period throws here and no event is sent.
                val collector = componentListener.owner.analyticsCollector
                collector.sendEvent(
                    collector.generateEventTime(collector.periodQueue.currentPeriod as PeriodId),
                    1013,
                    ListenerEvent(12)
                )
            }

            5 -> {
                val eventBus = target as EventBus
                val listenerHandle = argument as ListenerHandle?
                val dispatcher = (eventBus.renderer as MediaRenderer).eventDispatcher
                // With no handler the call is dropped silently and nothing is posted.
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    val event = DispatchTask(
                        dispatcher,
                        listenerHandle,
                        9
                    )
                    // Posting defers the DispatchTask to the handler's thread, so it runs after
                    // this run() has returned and not inline.
                    handler.post(
                        event
                    )
                }
            }

            6 -> {
                // Types 6 and 7 call b on the same context type, and overload resolution picks the
                // method from the argument's cast type.
                val context = target as com.five_corp.ad.internal.context.r_2
                val status = argument as com.five_corp.ad.internal.cache.r_2?
                context.b(status)
            }

            7 -> {
                val context = target as com.five_corp.ad.internal.context.r_2
                val trackingData = argument as com.five_corp.ad.internal.tracking_data.d_2?
                context.b(trackingData)
            }

            8 -> {
                // Here the roles are swapped: target is the nullable String and argument the
                // listener, both passed to a static call.
                val value = target as String?
                val listener = argument as ResultListener?
                p_2.a(value, listener)
            }

            9 -> {
                val popup = target as f_2
                val container = argument as FrameLayout?
                popup.a(container)
            }

            10 -> {
                val listener = target as ConnectionState
                // Unlike most branches the argument is cast to a non-null type, so a null seek map
                // throws.
                val seekMap = argument as SeekMap
                // When metadataHeaders is set, an unseekable map replaces the given one. Duration
                // and seekability below are still read from the original seekMap.
                listener.seekMap = if (listener.metadataHeaders == null) seekMap else UnseekableMap(-9223372036854775807L)
                listener.durationUs = seekMap.getDurationUs()
                // Live only when the length is unknown and the duration equals the same sentinel
                // passed to UnseekableMap. Live sets dataType 7, otherwise 1.
                val live = !listener.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                // For example, with lengthKnown false and the sentinel duration, live is true and
                // dataType becomes 7, but with lengthKnown true live is false and dataType is 1
                // whatever the duration.
                listener.isLive = live
                listener.dataType = if (live) 7 else 1
                // Before prepare has finished, this drives maybeFinishPrepare. Afterwards it
                // reports the refreshed source info to the callback.
                if (listener.prepared) listener.callback.onSourceInfoRefreshed(
                    listener.durationUs,
                    seekMap.isSeekable(),
                    listener.isLive
                ) else listener.maybeFinishPrepare()
            }

            11 -> {
                val worker = target as ConstraintTrackingWorker
                // innerFuture may be null and is passed on as is.
                val innerFuture = argument as ListenableFuture?
                synchronized(worker.c) {
                    // When d is true, e is completed with a fresh o_2 value and innerFuture is not
                    // touched.
                    if (worker.d) {
                        val future = worker.e
                        val tag = Logging.tag
                        future.set(androidx.work.o_2())
                    } else {
                        worker.e.setFuture(innerFuture)
                    }
                }
            }

            12 -> {
                val handler = target as com.five_corp.ad.internal.handler.b_2
                val view = argument as G?
                handler.a(view)
            }

            13 -> {
                val imageTarget = target as ImageViewTarget
                val bitmap = argument as Bitmap?
                ImageViewTarget.setBitmap(imageTarget, bitmap)
            }

            14 -> {
                val binder = target as AttributeHelper
                val attrType = argument as Typeface?
                binder.setTypeface(attrType)
            }

            15 -> {
                val deferred = target as DeferredProvider
                val provider = argument as Provider<*>?
                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) throw IllegalStateException(
                    "provide() can be called only once."
                )
                // The pending handler is taken and the delegate stored under the same lock. The
                // handler is then called outside it, so its work does not run while holding
                // deferred's monitor.
                val pendingHandler = synchronized(deferred) {
                    val pending = deferred.pendingHandler
                    deferred.pendingHandler = null
                    deferred.delegate = provider
                    pending
                }
                // The handler receives the same provider object that was just stored as the
                // delegate.
                pendingHandler.handle(provider)
            }

            16 -> {
                val lazySet = target as LazySet
                // A null provider is rejected by the non-null cast before the lock is taken.
                val provider = argument as Provider<*>
                // Once instances exist, the provider is resolved immediately. Until then it is
                // queued in providers.
                synchronized(lazySet) {
                    if (lazySet.instances != null) {
                        val items = lazySet.instances
                        // provider.get() runs while lazySet's monitor is held, so whatever it does
                        // also happens under that lock.
                        val item = provider.get()
                        items.add(item)
                    } else {
                        lazySet.providers.add(
                            provider
                        )
                    }
                }
            }

            17 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as CollectionEvent
                // The cast also fails fast on a null key.
                entry.key as ListenerKey
                // enabled is read from the event payload before the class lock is taken.
                val enabled = event.payload.enabled
                // The class lock serializes access to the shared instance. checkNotNull throws
                // NullPointerException when no instance is set.
                synchronized(AnalyticsConnector::class.java) {
                    Preconditions.checkNotNull(AnalyticsConnector.instance).measurementSdk.a.zzI(enabled)
                }
            }

            18 -> {
                val listener = target as com.vallania.sdk.flow.components.video.template.hybrid.b_2
                val model = argument as h_2?
                listener.a(model)
            }

            19 -> {
                // A static call that takes the composer as its first argument, like type 13.
                val composer = target as q_2
                val view = argument as io.appmetrica.analytics.idsync.impl.G?
                q_2.a(composer, view)
            }

            20 -> {
                val loader = target as PlaylistLoader
                val rendition = argument as Rendition
                // The chain runs from loader to holder.delegate to the tracker's registry, and the
                // cast throws if the delegate is not a PlaylistTracker.
                val holder = loader.trackerHolder
                val url = rendition.url
                val tracker = holder.delegate
                val bundles = (tracker as PlaylistTracker).registry.bundles
                // The cast throws when no bundle is registered for the rendition's URL.
                val bundle = (bundles[url] as PlaylistBundle)
                // The bundle found for the rendition's URL is refreshed with true.
                bundle.refresh(true)
            }

            21 -> {
                val config = target as ThreadConfig
                val task = argument as Runnable
                // Priority and thread policy are set on the calling thread and are not restored
                // after the task returns.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    // With a null policy the thread keeps whatever strict-mode policy it already
                    // had.
                    StrictMode.setThreadPolicy(policy)
                }
                // Any exception from the task propagates out of run() after priority and policy
                // have already been changed.
                task.run()
            }

            22 -> {
                val callable = target as Callable<*>
                // The holder's completion must be a SettableResult, and it is then used only
                // through the ResultSink type.
                val result: ResultSink =
                    (argument as TaskHolder).completion as SettableResult
                try {
                    // Only Exception is routed to setError. An Error propagates and leaves the
                    // result unset.
                    result.setResult(callable.call())
                } catch (e: Exception) {
                    // RuntimeException subclasses are caught here as well, so every Exception the
                    // callable throws ends up in setError.
                    result.setError(e)
                }
            }

            23 -> {
                // Types 23 and 24 use the same bridge type, calling a with a message and c with a
                // name.
                val bridge = target as com.vallania.sdk.flow.components.video.template.hybrid.bridge.g_2
                val message = argument as com.vallania.sdk.flow.components.video.template.hybrid.bridge.l_2?
                bridge.a(message)
            }

            24 -> {
                val bridge = target as com.vallania.sdk.flow.components.video.template.hybrid.bridge.g_2
                val name = argument as String?
                bridge.c(name)
            }

            25 -> {
                val adView = target as MraidAdView
                val content = argument as String?
                if (content != null && content.isNotEmpty()) {
                    // The CallbackAdapter wraps the same adView that performs the load.
                    adView.loadContent(
                        content,
                        CallbackAdapter(
                            adView,
                            11
                        )
                    )
                }
            }

            26 -> {
                val bundle = target as PlaylistBundle
                val uri = argument as Uri?
                bundle.loadPending = false
                bundle.load(uri)
            }

            27 -> {
                // The state may be null and is forwarded unchanged.
                val player = target as com.five_corp.ad.internal.movie.exoplayer.a_2
                val state = argument as com.five_corp.ad.internal.l_2?
                player.a(state)
            }

            else -> {
                // The else branch catches every type not listed, negative values included, so an
                // out-of-range type still runs a call on these two casts.
                val prev = target as com.five_corp.ad.internal.movie.exoplayer.n_2
                val event = argument as com.five_corp.ad.internal.movie.exoplayer.m_2?
                prev.b(event)
            }
        }
    }
}

/*
 * Implements many unrelated callback and factory interfaces in one class: each instance wraps a
 * single target, and kind picks the branch in the methods shared by several uses (get,
 * dispatchEvent, onSuccess with a result). Every other method casts target to one fixed type, so
 * an instance only works for the methods that match what it was built with. Ad auction responses
 * go through e, which caches them by price and status and then passes them to the request callback
 * or releases them. Init loading retries with exponential back-off in onLoadingStarted, and
 * onSuccess resets it. Measurement sessions use newSessionPending: checkSessionTimeout and
 * checkForegroundSession set it, and startNewSession clears it.
 */
package app.bridge

import android.app.ActivityManager
import android.content.ClipDescription
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import accessibility.ViewCommand

import aderror.AdError

import androidx.viewpager2.widget.ViewPager2

import app.support.AppUtils

import auction.AuctionSession

import coil.memory.MemoryCache

import collection.KeyValueTable
import collection.ValueList

import com.google.android.gms.measurement.internal.zzgw
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzju
import com.google.android.gms.measurement.internal.zzjx
import com.google.android.gms.measurement.internal.zzop
import com.google.firebase.inject.Provider

import components.InstanceProvider

import core.Logger
import core.MainThread
import core.TaskCallback

import deferred.DeferredProvider

import deque.BufferDeque

import events.EventListener

import factories.InstanceFactory

import imaging.ImageRequest

import inject.ValueSource

import injection.Factory
import injection.ProviderHolder

import inputcontent.InputContentInfoApi25

import io.bidmachine.AdListener
import io.bidmachine.AdObjectImpl
import io.bidmachine.AdResponse
import io.bidmachine.AdView
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.TrackEventType
import io.bidmachine.ViewAd
import io.bidmachine.a2_2
import io.bidmachine.b2_2
import io.bidmachine.h1_2
import io.bidmachine.i1_2
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.w1_2
import io.bidmachine.w_2
import io.bidmachine.z1_2

import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import jsonio.BufferPools
import jsonio.PoolLimits
import jsonio.StreamCharReader

import loader.LoadListener

import loaderror.LoadError

import memory.BitmapCache
import memory.CachedBitmap

import pager.PageAccessibilityProvider

import results.ResultCallback

import storage.EventDatabaseHelper

import text.NumericUtils

import tracking.VisibilityTracker

import util.InputContentHolder
import util.MiscUtils

import viewability.ViewabilityFailure

import visibility.VisibilityCallback

import weakcache.WeakBitmapCache

/** Multi-purpose callback: [kind] selects the behaviour and [target] holds the object it works on. */
class AdapterBridge(@JvmField val target: Any?, @JvmField val kind: Int) : ViewCommand, BitmapCache, InstanceProvider, VisibilityCallback, ResultCallback, AdListener<ViewAd>, NetworkInitializationCallback, w_2, TaskCallback, Factory, EventListener, InstanceFactory, zzgw {

    /**
     * Wraps the app's manifest meta-data as kind 22, which getSessionsEnabled reads.
     */
    constructor(context: Context) : this(contextMetaData(context), 22)

    /**
     * On API 25 and above the platform-backed InputContentInfoApi25 holder is used; older devices
     * get InputContentHolder instead.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(if (Build.VERSION.SDK_INT >= 25) InputContentInfoApi25(contentUri, description, linkUri) else InputContentHolder(contentUri, description, linkUri, 7), 15)

    /**
     * Kind 18 wraps a character reader over the stream; recycleBuffer later returns that reader's
     * byte buffer to the shared pool.
     */
    constructor(stream: InputStream) : this(StreamCharReader(stream, NumericUtils.DEFAULT), 18)

    /**
     * The target is built from the kind by initialTarget, so the kind decides both the behaviour
     * and the object type.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    private fun discard(error: LoadError) {}

    /**
     * Always a miss, so lookups never hit even though putInMemory stores bitmaps in the weak
     * cache.
     */
    override fun getFromMemory(key: MemoryCache.Key): CachedBitmap? {
        return null
    }

    override fun setActive(active: Boolean) {
        (target as AdObjectImpl).unifiedAd.e(active)
    }

    /**
     * Stores more than one value under a key: a second, different value turns the entry into a
     * ValueList, and later values are appended to it.
     */
    fun putValue(key: Any?, value: Any?) {
        var value = value
        val table = target as KeyValueTable

        // A negative result means the key is absent and encodes the free slot as its bitwise
        // inverse.
        val index = table.findInsertIndex(key)
        val absent = index < 0
        val existing = if (absent) null else table.values[index]

        if (existing != null) {
            if (existing is ValueList) {
                existing.add(value)
                value = existing
            } else if (existing !== value) {
                val list = ValueList()
                list.add(existing)
                list.add(value)
                value = list
            } else {
                value = existing
            }
        }

        if (absent) {
            // Decodes the insert slot, for example an index of -6 gives slot 5.
            val slot = index.inv()
            table.keys[slot] = key
            table.values[slot] = value
        } else {
            table.values[index] = value
        }
    }

    fun getSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        // Returns null when the key is missing, so "not configured" stays distinct from an
        // explicit false.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    override fun onLoadingStarted(error: Any) {
        val adError = error as AdError

        val loader = (target as a2_2).b

        val delay: Long

        // Back-off only happens while loader.f is empty; otherwise the retry is posted at once,
        // and g is not told of the error.
        if (loader.f.isEmpty()) {
            // Exponential back-off between the initial and the maximum retry delay.
            if (loader.h <= 0L) {
                loader.h = b2_2.j
            } else {
                // If the initial delay were 1000 ms and the maximum 8000 ms, the delays would run
                // 1000, 2000, 4000, 8000, 8000; onSuccess sets h back to 0, so the next failure
                // starts from the initial value again.
                loader.h *= 2
                val maxDelay = b2_2.k
                if (loader.h >= maxDelay) {
                    loader.h = maxDelay
                }
            }
            delay = loader.h
            Logger.log(z1_2(delay))

            loader.g?.d(adError)
        } else {
            delay = 0L
        }

        val retryTask = loader.d
        // The retry task runs on the main thread after the computed delay, in milliseconds.
        MainThread.handler.postDelayed(retryTask, delay)

        // The loading event is closed with the error on both branches.
        loader.c.eventFinish(TrackEventType.InitLoading, null, null, adError)
    }

    override fun e(response: AdResponse) {
        val session = target as AuctionSession

        // The response counts as unwanted when the session has been released or cancelled, or when
        // its listener has been garbage-collected.
        val isEmpty = (session.released as AtomicBoolean).get() || (session.cancelled as AtomicBoolean).get() || (session.listenerRef as WeakReference<*>).get() == null

        // Idle marks a response free for reuse from the cache, and Busy marks one that is being
        // delivered to a caller.
        response.setStatus(if (isEmpty) i1_2.Idle else i1_2.Busy)

        val responseCache = h1_2.a()

        if (response.canCache()) {

            Logger.logTagged("AdResponseManager", io.bidmachine.c_2(17, response))

            // The whole scan and the update of the cache list run under the lock on
            // responseCache.a, so concurrent responses cannot both evict the same entry.
            synchronized(responseCache.a) {
                val adRequestParameters = response.getAdRequestParameters()
                var freeResponse: AdResponse? = null
                var totalAdCount = 0
                var busyCount = 0
                var busyResponse: AdResponse? = null

                // Only cached responses with matching request parameters are counted, and
                // totalAdCount includes all of their statuses.
                for (cached in responseCache.b) {
                    val response1 = cached as AdResponse

                    if (!adRequestParameters.isParametersMatched(response1.getAdRequestParameters())) continue

                    totalAdCount++

                    when {
                        response1.getStatus() == i1_2.Idle -> {
                            // freeResponse ends up as the cheapest Idle match, which is the
                            // eviction candidate.
                            if (freeResponse == null || freeResponse.getPrice() > response1.getPrice()) freeResponse = response1
                        }
                        response1.getStatus() == i1_2.Busy -> {
                            busyCount++
                            if (busyResponse == null) busyResponse = response1
                        }
                    }
                }

                // Once busy matches reach the retain limit (2 when no positive limit is
                // configured), the first busy one is demoted to Idle so it can be evicted.
                if (response.getStatus() == i1_2.Busy && busyResponse != null) {
                    val control = h1_2.d[adRequestParameters.getAdsType().getName()] as AdCachePlacementControl?
                    val maximumAllowed = control?.getMaxRetainCount() ?: 0

                    // With the default limit, two busy matches plus this busy response make the
                    // oldest busy one reusable.
                    if (busyCount >= if (maximumAllowed > 0) maximumAllowed else 2) {
                        busyResponse.setStatus(i1_2.Idle)

                        if (freeResponse == null || freeResponse.getPrice() > busyResponse.getPrice()) {
                            freeResponse = busyResponse
                        }
                    }
                }

                val control = h1_2.d[adRequestParameters.getAdsType().getName()] as AdCachePlacementControl?
                val maximumAllowed = control?.getMaxCacheSize() ?: 0
                // When the cache is full, the new response only replaces a cheaper one.
                if (totalAdCount >= (if (maximumAllowed > 0) maximumAllowed else 8) && freeResponse != null) {
                    // If the cheapest candidate is priced 1.5, a response at 2.0 replaces it and
                    // one at 1.0 is not cached; when the limit is reached and no candidate exists,
                    // the else branch still appends the response.
                    if (response.getPrice() >= freeResponse.getPrice()) {
                        freeResponse.notifyExpired(true)
                        responseCache.b.remove(freeResponse)
                        responseCache.b.add(response)
                    }
                } else {
                    responseCache.b.add(response)
                }
            }
        }

        if (isEmpty) {
            // Unwanted responses are released once the caching step above has finished.
            response.release()
        } else {
            (session.adUnitManager as NetworkAdUnitManager).notifyNetworkAuctionResult(response.getWinnerNetworkAdUnit())

            val callback = session.getCallback()
            if (callback != null) {
                val request = callback as io.bidmachine.g_2

                val adRequest = request.c
                // The auction URL is set on the request before the success is processed.
                adRequest.setAuctionUrl(request.a)
                adRequest.processApiRequestSuccess(response)
            } else {
                // With no callback, the response is marked Idle so a later matching request can
                // take it from the cache.
                response.setStatus(i1_2.Idle)
            }

            // Both the success path here and the failure path in g end by finishing the session.
            session.finish()
        }
    }

    override fun g(error: AdError) {
        val session = target as AuctionSession

        val adUnitManager = session.adUnitManager as NetworkAdUnitManager
        // Clears the network unit's auction result before the failure is reported, mirroring the
        // winner notification on success.
        adUnitManager.notifyNetworkAuctionResult(null)
        adUnitManager.notifyNetworkClearAuction()

        val callback = session.getCallback()
        if (callback != null) {
            val request = callback as io.bidmachine.g_2

            request.c.processApiRequestLoadedFail(request.b, error)
        }

        session.finish()
    }

    /**
     * Each call builds a new instance: kind 4 wraps the held provider in a DeferredProvider, and
     * every other kind opens the event database helper with the context from the value source.
     */
    override fun get(): Any {
        return when (kind) {
            4 -> {
                val provider = (target as ProviderHolder).provider as Provider<*>
                DeferredProvider(provider)
            }
            else -> {
                val context = (target as ValueSource).get() as Context
                EventDatabaseHelper(context, "com.google.android.datatransport.events", EventDatabaseHelper.SCHEMA_VERSION)
            }
        }
    }

    fun recycleBuffer() {
        val reader = target as StreamCharReader

        val pool = BufferPools.byteArrayPool

        val array = reader.byteBuffer.array()

        synchronized(pool) {
            val total = pool.total
            // The array is kept only while the pool stays under PoolLimits.MAX_SIZE; otherwise it
            // is left for the garbage collector.
            if (array.size + total < PoolLimits.MAX_SIZE) {
                pool.total = total + array.size / 2
                (pool.arrays as BufferDeque<ByteArray>).addLast(array)
            }
        }
    }

    /**
     * Returns true only if something was removed; a list that becomes empty removes its key, and a
     * single value is matched with equals.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val table = target as KeyValueTable

        val existing = table.get(key)
        if (existing == null) {
            return false
        }
        if (existing is ValueList) {
            val removed = existing.remove(value)
            if (removed && existing.isEmpty())
                table.remove(key)
            return removed
        }
        if (existing == value) {
            table.remove(key)
            return true
        }
        return false
    }

    override fun dispatchEvent(error: LoadError) {
        when (kind) {
            // Only kind 17 forwards the error; other kinds ignore it.
            17 -> (target as LoadListener).onError(error)
            else -> {
            }
        }
    }

    override fun onViewabilityChanged(tracker: VisibilityTracker, failure: ViewabilityFailure) {
        val error = AdError(108, failure.message)
        (target as AdObjectImpl).adProcessCallback.onVisibilityTrackerViewabilityEvent(tracker, error)
    }

    /**
     * Walks the table's slot metadata directly and drops the value from every key, removing keys
     * whose list empties or whose single value is the same instance.
     */
    fun removeValueEverywhere(value: Any?) {
        val table = target as KeyValueTable

        val metadata = table.metadata
        // Metadata holds one word more than the groups scanned: with 3 words, groups 0 and 1 are
        // visited.
        val lastGroup = metadata.size - 2

        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                // The group test below is false, and the group is skipped, when every byte has its
                // top bit set and its lowest bit clear, because such bytes cannot mark an occupied
                // slot.
                var word = metadata[group]

                // Each control word covers 8 slots; a byte below 0x80 marks an occupied slot.
                if (word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                    // Gives 8 slots for every group before lastGroup and 7 for lastGroup itself,
                    // because the inverted difference is negative only when group equals
                    // lastGroup.
                    val slotCount = 8 - (group - lastGroup).inv().ushr(31)

                    for (slot in 0 until slotCount) {
                        if ((word and 255L) < 128L) {
                            val index = (group shl 3) + slot
                            val current = table.values[index]
                            val matched: Boolean
                            if (current is ValueList) {
                                current.remove(value)
                                matched = current.isEmpty()
                            } else {
                                matched = current === value
                            }
                            if (matched) {
                                table.removeValueAt(index)
                            }
                        }
                        // Shifts the next slot's control byte into the low 8 bits.
                        word = word shr 8
                    }

                    // A short group can only be the last one, so the scan ends there.
                    if (slotCount != 8) {
                        return
                    }
                }

                if (group == lastGroup) {
                    return
                }

                group++
            }
        }
    }

    override fun advanceToNextPage(view: View): Boolean {
        val pager = view as ViewPager2

        val provider = target as PageAccessibilityProvider

        // The next index comes from the view passed in, but the switch is applied to the
        // provider's pager, with smooth scrolling.
        val nextItem = pager.currentItem + 1

        val viewPager = provider.viewPager as ViewPager2
        if (viewPager.mUserInputEnabled) {
            viewPager.setCurrentItemInternal(nextItem, true)
        }

        // Reports the action as handled even when user input is disabled and the page does not
        // change.
        return true
    }

    /**
     * Passes the bitmap's allocation byte count along with it.
     */
    override fun putInMemory(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        (target as WeakBitmapCache).set(key, bitmap, extras, MiscUtils.allocationByteCount(bitmap))
    }

    override fun onAdClicked(ad: ViewAd) {
        val adView = target as AdView
        adView.externalListener?.onAdClicked(adView)
    }

    override fun onAdExpired(ad: ViewAd) {
        val adView = target as AdView
        adView.externalListener?.onAdExpired(adView)
    }

    override fun onAdImpression(ad: ViewAd) {
        val adView = target as AdView
        adView.externalListener?.onAdImpression(adView)
    }

    override fun onAdLoadFailed(ad: ViewAd, error: AdError) {
        val adView = target as AdView
        adView.externalListener?.onAdLoadFailed(adView, error)
    }

    override fun onAdLoaded(ad: ViewAd) {
        val adView = target as AdView
        adView.externalListener?.onAdLoaded(adView)
        // The listener is notified first, and the ad is shown even when no external listener is
        // set.
        adView.performShow()
    }

    override fun onAdShowFailed(ad: ViewAd, error: AdError) {
        val adView = target as AdView
        adView.externalListener?.onAdShowFailed(adView, error)
    }

    override fun onFail(error: String?) {
        val adapter = target as NetworkAdapter

        // Both flags are set before any callback runs, so callbacks see the final state; the set
        // is cleared afterwards, so each pending callback fires once.
        adapter.isInitialized.set(false)
        adapter.isInitializing.set(false)

        for (callback in adapter.initializeCallbackSet) {
            (callback as InternalNetworkInitializationCallback).onFail(adapter, error)
        }
        adapter.initializeCallbackSet.clear()
    }

    override fun onSuccess() {
        val adapter = target as NetworkAdapter

        // Same order as onFail: flags first, then callbacks, then clearing the set.
        adapter.isInitialized.set(true)
        adapter.isInitializing.set(false)

        for (callback in adapter.initializeCallbackSet) {
            (callback as InternalNetworkInitializationCallback).onSuccess(adapter)
        }
        adapter.initializeCallbackSet.clear()
    }

    override fun onViewabilityStart(tracker: VisibilityTracker) {
        (target as AdObjectImpl).adProcessCallback.onVisibilityTrackerViewabilityEvent(tracker, null)
    }

    fun checkForegroundSession() {
        val service = target as zzop
        service.h0()

        val measurement = service.c as zzio

        val prefs = measurement.i
        zzio.h(prefs)

        val clock = measurement.o

        // An expired session is only marked pending; a new one starts at once only when the
        // process is in the foreground (importance 100, IMPORTANCE_FOREGROUND), and otherwise
        // checkSessionTimeout starts it later.
        if (prefs.isSessionExpired(clock.currentTimeMillis())) {
            zzio.h(prefs)

            prefs.newSessionPending.set(true)

            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)

            if (info.importance == 100) {
                val logger = measurement.j
                zzio.j(logger)
                logger.p_3.a("Detected application was in foreground")
                startNewSession(clock.currentTimeMillis())
            }
        }
    }

    fun isDebugLoggable(): Boolean {
        val measurement = target as zzio
        // True only when the c value is empty and the logger's tag is loggable at DEBUG level (3).
        if (TextUtils.isEmpty(measurement.c)) {
            val logger = measurement.j
            zzio.j(logger)

            if (Log.isLoggable(logger.s0(), 3)) {
                return true
            }
        }
        return false
    }

    override fun clearMemory() {}

    fun checkSessionTimeout(timestamp: Long) {
        val service = target as zzop
        service.h0()
        service.l0()

        val measurement = service.c as zzio

        val prefs = measurement.i

        zzio.h(prefs)

        // Expiry is tested before lastActivityTime is overwritten with timestamp.
        if (prefs.isSessionExpired(timestamp)) {
            zzio.h(prefs)

            prefs.newSessionPending.set(true)
            measurement.n().p0()
        }

        zzio.h(prefs)

        prefs.lastActivityTime.set(timestamp)

        // Also covers a session marked pending earlier by checkForegroundSession while the app was
        // not in the foreground.
        if (prefs.newSessionPending.get()) {
            startNewSession(timestamp)
        }
    }

    fun startNewSession(timestamp: Long) {
        val service = target as zzop
        service.h0()

        val measurement = service.c as zzio
        if (!measurement.a()) {
            return
        }

        val prefs = measurement.i
        zzio.h(prefs)
        prefs.lastActivityTime.set(timestamp)

        val elapsedRealtime = measurement.o.elapsedRealtime()

        val logger = measurement.j
        zzio.j(logger)
        logger.p_3.b("Session started, time", elapsedRealtime)

        // The session id is the timestamp in whole seconds, for example 5250 ms gives 5.
        val sessionId = timestamp / 1000L
        val boxedSessionId = sessionId

        val eventLogger = measurement.q
        zzio.i(eventLogger)
        // Records the id as the auto-scoped _sid property before the _s event that also carries
        // it.
        eventLogger.C0(timestamp, boxedSessionId, "auto", "_sid")

        zzio.h(prefs)

        prefs.sessionId.set(sessionId)

        // Clearing the flag stops checkSessionTimeout from starting another session until the next
        // expiry.
        prefs.newSessionPending.set(false)

        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)

        zzio.i(eventLogger)

        eventLogger.t0(bundle, "auto", "_s", timestamp)

        val referrer = prefs.firstOpenReferrer.get()
        // The _ssr event is logged only when a first-open referrer was stored.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)

            zzio.i(eventLogger)

            eventLogger.t0(referrerBundle, "auto", "_ssr", timestamp)
        }
    }

    override fun trimMemory(level: Int) {}

    override fun onSuccess(result: Any) {
        when (kind) {
            14 -> {
                val response = result as InitResponse

                val loader = (target as a2_2).b

                // Resetting h makes the next failure in onLoadingStarted start again from the
                // initial back-off delay.
                loader.h = 0L

                val retryTask = loader.d
                // Cancels any retry still queued by onLoadingStarted.
                MainThread.handler.removeCallbacks(retryTask)

                loader.g?.onSuccess(response)

                loader.c.eventFinish(TrackEventType.InitLoading, null, null, null)

                val quality = loader.i

                // Failures while preparing or processing the startup directory go to w1_2.w, so a
                // successful init still completes.
                try {
                    val startupDir = File(quality.context.filesDir, "bm/quality/startup")
                    startupDir.mkdirs()
                    MiscUtils.processDirectory(startupDir)
                } catch (t: Throwable) {
                    w1_2.w(t)
                }
            }
            17 -> {
                val text = result as String
                (target as LoadListener).onResult(text)
            }
            else -> {
                // Any other kind treats the result as a bitmap for the request's target ImageView.
                val bitmap = result as Bitmap
                (((target as ImageRequest).targetView) as ImageView).setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        /**
         * Kinds 5, 20 and 29 get a list, a main-looper handler and a table; any other kind gets a
         * new single-thread executor.
         */
        private fun initialTarget(kind: Int): Any? {
            var list: Any? = null
            when (kind) {
                5 -> list = CopyOnWriteArrayList<Any?>()
                20 -> list = AppUtils.createHandler(Looper.getMainLooper())
                29 -> list = KeyValueTable()
                else -> list = Executors.newSingleThreadExecutor()
            }
            return list
        }

        private fun contextMetaData(context: Context): Bundle {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = info.metaData

            // Falls back to Bundle.EMPTY when the application has no meta-data.
            return metaData
                    ?: Bundle.EMPTY
        }

        @JvmStatic
        fun fromCharacter(value: String?): AdapterBridge {
            val state: zzju
            // A null or empty string, or one longer than one character, maps to UNINITIALIZED;
            // otherwise the single character is passed to zzjx.c.
            if (TextUtils.isEmpty(value) || value!!.length > 1) {
                state = zzju.UNINITIALIZED
            } else {
                state = zzjx.c(value!![0])
            }
            return AdapterBridge(state, 25)
        }
    }
}

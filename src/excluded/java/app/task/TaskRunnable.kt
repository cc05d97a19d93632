/*
 * Runs one of many unrelated deferred actions against a single target object, choosing the action
 * by an integer kind fixed at construction and casting the target to the type that kind expects. A
 * caller builds the runnable with a target and kind, or through a secondary constructor that fixes
 * the kind, and hands it to a thread, handler or view to execute. Kinds 2, 13 and 21 re-post this
 * same instance to loop until a stop condition holds. State lives on the targets rather than here,
 * and branches guard it with the target's own locks, atomic flags or weak references.
 */
package app.task

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.lifecycle.c0_2
import androidx.viewpager.widget.l_2

import apierror.ApiErrors

import app.bridge2.MeasurementDatabase
import app.bridge2.UploadBatcher
import app.bridge2.UploadScheduler
import app.bridge2.UploadTrigger

import autoscroll.AutoScroller

import callback.ResultCallback

import collect.SetBuilder

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzgi
import com.google.android.gms.measurement.internal.zzhw
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzlw
import com.google.android.gms.measurement.internal.zznx
import com.google.android.gms.measurement.internal.zzny
import com.google.android.gms.measurement.internal.zzoa
import com.google.android.gms.measurement.internal.zzoy
import com.google.android.gms.measurement.internal.zzpv
import com.google.android.gms.measurement.internal.zzpw
import com.google.android.gms.tasks.Tasks
import com.google.androidgamesdk.ChoreographerCallback
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner

import common.EventBus
import common.Logger2
import common.PendingRequest
import common.RequestState

import compose.ComposeHostView

import config.CacheConfig

import configfetch.ConfigFetcher

import countdown.CountdownView

import device.DeviceSensors

import drawables.StateDrawable

import extract.Extractor

import ignite.IgniteServiceConnection

import igniteerror.ErrorCategory
import igniteerror.ErrorReason
import igniteerror.ErrorReporter

import ignitelog.IgniteLog

import imageload.ImageLoadTask

import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequest
import io.bidmachine.TrackEventType
import io.bidmachine.a2_2
import io.bidmachine.b2_2
import io.bidmachine.h1_2
import io.bidmachine.v0_2

import java.lang.ref.WeakReference
import java.util.Date

import loader.ReleaseCallback

import media.MediaPeriod

import menus.MenuImpl

import omsdk.OmidSession

import panels.PanelController

import roomdb.InvalidationTracker
import roomdb.ObserverEntry

import session.SessionHandle

import sql.SqlQuery

import state.StateUpdater

import support.ToolbarMenuHost

import taskresult.TaskResultHandler

import tasks.TaskContinuation

import video.ProgressOverlay
import video.ProgressTicker

import viewcompat.ViewSupport

/**
 * Holds only the target and the kind. A target whose type does not match what its kind casts to
 * fails with ClassCastException when run() executes, not at construction.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Pairs the controller with kind 25, which builds and starts the controller's upload
     * components.
     */
    constructor(
        controller: zzpv,
        callback: zzpw,
    ) : this(controller, 25)

    /**
     * Stores the trigger under kind 22, which calls F() on the trigger's controller.
     */
    constructor(
        trigger: UploadTrigger,
        boolean: Boolean,
    ) : this(trigger, 22)

    /**
     * Stores only the session handle, with kind 7.
     */
    constructor(
        cacheConfig: CacheConfig,
        handle: SessionHandle,
    ) : this(handle, 7)

    /**
     * Wraps the owner in a WeakReference for kind 18, so a queued runnable does not keep the owner
     * reachable.
     */
    constructor(owner: b2_2) : this(WeakReference(owner), 18)

    override fun run() {
        // Any kind outside 0..28, including negative values, falls through to the else branch and
        // is treated as an invalidation-tracker refresh.
        when (kind) {
            0 -> {
                // SHOW_IMPLICIT marks the keyboard request as not explicitly made by the user.
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                val videoView = target as ProgressOverlay
                // The visible flag is cleared even when no fade runs.
                videoView.visible = false
                val b = videoView.view
                // Fades only when both the view and its content exist, over 400 ms with the hide
                // listener attached; withLayer renders through a hardware layer during the fade.
                if (b != null && videoView.content != null) {
                    b.animate().alpha(0f).setDuration(400L).setListener(videoView.hideListener)
                        .withLayer()
                }
            }

            2 -> {
                val videoView = target as ProgressTicker
                val videoAdAsset = videoView.presenter
                var currentTime = videoView.positionMs
                val videoContainer = videoView.view
                // Position advances only while the container is shown, so a hidden player keeps
                // re-posting without moving forward.
                if (videoContainer.isShown) {
                    // Steps 16 ms per tick and clamps to the duration, e.g. position 4990 with
                    // duration 5000 gives 5000, not 5006.
                    currentTime = Math.min(
                        videoView.durationMs,
                        currentTime + 16L,
                    )
                    videoView.positionMs = currentTime
                    val duration = videoView.durationMs
                    // With position 1016 and duration 5000 this gives progress 20.32, 1 whole
                    // second watched and 5 total seconds.
                    val progress = currentTime * 100f / duration
                    val totalDurationSec = (duration / 1000L).toInt()
                    val percentWatchedSec = (currentTime / 1000L).toInt()
                    val adSessionVideoEvents = videoAdAsset.adView.progressOverlay
                    if (adSessionVideoEvents != null) adSessionVideoEvents.onProgress(progress, percentWatchedSec, totalDurationSec)
                }
                // Checked on every tick, shown or not, so the loop ends once the position has
                // reached the duration.
                if (currentTime >= videoView.durationMs) {
                    val videoViewModel = videoAdAsset.adView
                    val videoEngine2 = videoViewModel.progressOverlay
                    if (videoEngine2 != null) videoEngine2.onComplete()

                    // Auto-close requires all three conditions: not yet closed, close-on-complete
                    // enabled and a positive close delay.
                    if (!videoViewModel.state.closed.get() && videoViewModel.closeOnComplete && videoViewModel.closeDelay > 0.0f) {
                        videoViewModel.close()
                    }
                } else videoContainer.postDelayed(this, 16L)
            }

            // Swaps out the target's pending value under its lock and passes it on.
            3 -> flushPendingValue()
            4 -> {
                val viewPager = target as l_2
                // Resets the scroll state to 0 before repopulating the pager.
                viewPager.setScrollState(0)
                viewPager.populate()
            }

            5 -> {
                val videoState = target as ImageLoadTask
                // The ImageView is held weakly, so a view collected before this runs falls through
                // to the log line.
                val view = (videoState.targetRef as WeakReference<*>).get() as ImageView?
                if (view != null) {
                    val drawable = videoState.drawable as BitmapDrawable?
                    if (drawable != null) {
                        view.setImageDrawable(drawable)
                        // Returning here skips the invalid-target log; a cleared view or a null
                        // drawable both reach it.
                        return
                    }
                }
                Logger2.d("Target ImageView or Bitmap is invalid")
            }

            6 -> bindIgniteService()
            7 -> (((target as SessionHandle).owner as v0_2).c as AdProcessCallback).processLoadSuccess()
            8 -> {
                val d = target as MediaPeriod

                // Each sample queue is reset first, then loses its session if it had one.
                d.sampleQueues.forEach {
                    it.reset(true)

                    val session = it.session
                    if (session != null) {
                        // The session is released with the queue's own dispatcher before the
                        // session and format fields are cleared, so a later pass finds nothing to
                        // release.
                        session.release(it.dispatcher)
                        it.session = null
                        it.format = null
                    }
                }

                val out = d.tracker
                // The extractor is released once and then nulled; the input is cleared whether or
                // not an extractor existed.
                val eventOut = out.extractor as Extractor?
                eventOut?.apply {
                    release()
                    out.extractor = null
                }

                out.input = null
            }

            // Delivers a null result to the callback.
            9 -> (target as ResultCallback).onResult(null)
            10 -> {
                val cvr = (target as StateUpdater)
                // Re-applies the updater's pending value through update().
                cvr.update(cvr.pending)
            }

            11 -> {
                val v = target as MediaView
                with(v) {
                    // Rebuilds the media view's content: old child views and the component API are
                    // dropped, then a fresh API is created from the stored context, attached, and
                    // initialized with the view itself.
                    removeAllViews()
                    mAdComponentViewApi = null
                    mMediaViewApi = DynamicLoaderFactory.makeLoader(
                        mConstructorParams.getContext(),
                    ).createMediaViewApi()
                    attachAdComponentViewApi(mMediaViewApi)
                    mMediaViewApi.initialize(mConstructorParams, v)
                }
            }

            12 -> {
                val fetchConfigIgniteService = target as ConfigFetcher
                val executor = fetchConfigIgniteService.executor
                // When fetching is not allowed, nothing is scheduled and no backoff is checked.
                if (!fetchConfigIgniteService.canFetch()) return
                val cachedIgniteConfig = fetchConfigIgniteService.metadata.getBackoff()
                val cachedFetchTime = Date(fetchConfigIgniteService.clock.currentTimeMillis())

                // A current time still before the stored backoff end defers the fetch instead of
                // running it.
                if (cachedFetchTime.before(cachedIgniteConfig.backoffUntil)) {
                    fetchConfigIgniteService.retryLater()
                } else {
                    val installations = fetchConfigIgniteService.installations
                    val fetchToken = installations.getToken(false)
                    val fetchId = installations.id
                    // whenAllComplete finishes once both the token and id tasks complete, whether
                    // they succeed or fail, so the continuation runs on the executor either way
                    // and receives both tasks.
                    val fetchName = Tasks.whenAllComplete(
                        fetchToken,
                        fetchId,
                    ).continueWithTask(
                        executor,
                        TaskContinuation(fetchConfigIgniteService, fetchToken, fetchId, 8),
                    )
                    // The handler runs after the continuation's task completes, with success or
                    // failure, and gets that task.
                    Tasks.whenAllComplete(fetchName).continueWith(
                        executor,
                        TaskResultHandler(18, fetchConfigIgniteService, fetchName),
                    )
                }
            }

            13 -> {
                val v = (target as CountdownView)
                val adAsset = v.timer
                // Without a progress listener the countdown stops and is not re-posted.
                if (v.progressListener == null) return
                var delay = adAsset.elapsedMs
                if (v.isShown) {
                    // Adds 50 ms per tick; e.g. elapsed 950 and duration 5000 gives 1000,
                    // reporting 20 percent and ceil(4000 / 1000.0) = 4 seconds left.
                    delay += 50L
                    adAsset.elapsedMs = delay
                    val m = v.progressListener
                    val duration = adAsset.durationMs
                    m.onCountdown(
                        ((100L * delay) / duration).toInt(),
                        Math.ceil((duration - delay) / 1000.0).toInt(),
                    )
                }
                // Finishes once elapsed reaches the duration; the finished listener is called only
                // when the close delay is positive.
                if (delay >= adAsset.durationMs) {
                    v.finish()
                    if (adAsset.closeDelay > 0.0f) v.listener?.onFinished()
                } else v.postDelayed(this, 50L)
            }

            14 -> (target as ReleaseCallback).onLoaderReleased()
            15 -> {
                val adView = (target as ToolbarMenuHost)
                val windowCallback = adView.windowCallback
                val oldMenu = adView.obtainMenu()
                val sofMenu = oldMenu as? MenuImpl
                // Menu updates are suspended only when the menu is a MenuImpl, batching the clear
                // and rebuild.
                sofMenu?.suspendUpdates()
                try {
                    oldMenu.clear()
                    // If panel creation returns false, preparation is skipped by short-circuit;
                    // either false result leaves the menu cleared.
                    if (!windowCallback.onCreatePanelMenu(0, oldMenu) ||
                        !windowCallback.onPreparePanel(0, null, oldMenu)
                    ) oldMenu.clear()
                } finally {
                    // Resumes updates even if a callback throws.
                    sofMenu?.resumeUpdates()
                }
            }

            16 -> {
                val dx = target as Context
                try {
                    // Activation runs only when the SDK reports itself inactive, then records the
                    // partner and raises the shared activated flag.
                    if (!Omid.isActive()) {
                        Omid.activate(dx)
                        Omid.updateLastActivity()
                        OmidSession.partner =
                            Partner.createPartner("Appodeal", "1.6.3")
                        OmidSession.activated.set(true)
                    }
                } catch (e: Throwable) {
                    // Every Throwable from activation is logged and swallowed, leaving the
                    // activated flag unchanged.
                    Logger2.i(e)
                }
            }

            17 -> {
                val store = h1_2.a()
                val apiRoute = target as AdRequest<*, *>
                // Looks up a stored response for this request's parameters.
                val adRequest = store.e(apiRoute.adRequestParameters)
                if (adRequest != null) {
                    apiRoute.processApiRequestSuccess(adRequest)
                } else {
                    // A missing response is reported as an empty-response failure and the request
                    // is cancelled.
                    apiRoute.processApiRequestFail(
                        ApiErrors.emptyResponse,
                        false
                    )
                    apiRoute.cancel()
                }
            }

            // Nothing happens if the owner has already been collected.
            18 -> ((target as WeakReference<*>).get() as b2_2?)?.run {
                c.eventStart(TrackEventType.InitLoading, null)
                EventBus.post(a2_2(this))
            }

            19 -> {
                (target as StateDrawable).apply { setActive(true); invalidateSelf() }
            }

            // Choreographer.getInstance is bound to the calling thread's Looper, so this must run
            // on a Looper thread.
            20 -> Choreographer.getInstance().postFrameCallback((target as ChoreographerCallback))
            21 -> {
                val select2 = target as AutoScroller
                val recyclerView = select2.target
                val scroller = select2.scroller
                // When not animating, nothing is re-posted and the scroll loop ends.
                if (select2.animating) {
                    // First tick after a start: records the start time, clears the stop time and
                    // seeds deltaTime so the delta check below passes.
                    if (select2.needsReset) {
                        select2.needsReset = false
                        val start = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = start
                        scroller.stopTime = -1L
                        scroller.deltaTime = start
                        scroller.stopValue = 0.5f
                    }
                    // Because && binds tighter than ||, animation stops when a positive stop time
                    // plus the ramp-down has passed, or whenever shouldAnimate() is false.
                    if (scroller.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !select2.shouldAnimate()
                    ) {
                        select2.animating = false
                    } else {
                        // A synthetic ACTION_CANCEL reaches the target's onTouchEvent only once
                        // per request, and the obtained event is recycled afterwards.
                        if (select2.needsCancel) {
                            select2.needsCancel = false
                            val uptime = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            recyclerView.onTouchEvent(event)
                            event.recycle()
                        }
                        // deltaTime is zero only when the start block above never ran.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        // deltaTime moves to now so each tick scrolls only by the time since the
                        // previous tick.
                        val value = scroller.valueAt(now)
                        val edgeDuration = now - scroller.deltaTime
                        scroller.deltaTime = now

                        // The factor 4v - 4v² peaks at 1 when v = 0.5; with 16 ms elapsed, v = 0.5
                        // and velocity 10, dy = 16 * 1 * 10 = 160.
                        val dy = (edgeDuration * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt()
                        select2.listView.scrollListBy(dy)
                        val animatorMap = ViewSupport.animatorMap
                        // Re-posts on the next animation frame while animating continues.
                        recyclerView.postOnAnimation(this)
                    }
                }
            }

            22 -> ((target as UploadTrigger).controller as zzpv).F()
            23 -> {
                val t = (target as zzlw).t
                val service = t.a
                val worker = service.k
                val events = service.q
                val prefs = service.i
                // The service's worker is passed to zzio.j and h0() is called on it before any
                // referrer work.
                zzio.j(worker)
                worker.h0()
                if (t.b()) {
                    // This branch clears the stored referrer and logs a fixed event whose bundle
                    // carries source and medium "(not set)" and "_cc" of 1.
                    if (t.c()) {
                        zzio.h(prefs)
                        prefs.referrer.b(null)
                        val bundle = Bundle()
                        bundle.putString("source", "(not set)")
                        bundle.putString("medium", "(not set)")
                        bundle.putString("_cis", "intent")
                        bundle.putLong("_cc", 1L)
                        zzio.i(events)
                        events.s0("auto", "_cmpx", bundle)
                    } else {
                        zzio.h(prefs)
                        val referrerPref = prefs.referrer
                        val deepLink = referrerPref.a()
                        // An empty stored referrer is only logged; the referrer is still cleared
                        // below.
                        if (TextUtils.isEmpty(deepLink)) {
                            val log = service.j
                            zzio.j(log)
                            log.i.a("Cache still valid but referrer not found")
                        } else {
                            // Integer division truncates to whole hours, e.g. 5,400,000 ms gives
                            // 1.
                            val timeSinceCanceled =
                                prefs.referrerTime.a() / 3600000L
                            val refParams = Uri.parse(deepLink)
                            val value = Bundle()
                            val refParams2 = Pair<String?, Bundle>(refParams.path, value)
                            // Each query parameter becomes a string bundle entry;
                            // getQueryParameter returns the first value when a key repeats.
                            for (key in refParams.queryParameterNames) {
                                value.putString(key, refParams.getQueryParameter(key))
                            }
                            // Hours minus one, back in milliseconds: 7,200,000 ms gives 2 hours
                            // and stores 3,600,000.
                            refParams2.second.putLong("_cc", (timeSinceCanceled - 1L) * 3600000L)
                            zzio.i(events)
                            events.s0(
                                refParams2.first ?: "app",
                                "_cmp",
                                refParams2.second,
                            )
                        }
                        // The referrer is cleared whether or not one was found.
                        referrerPref.b(null)
                    }
                    zzio.h(prefs)
                    // Both inner branches end by resetting the stored referrer time to 0.
                    prefs.referrerTime.b(0L)
                }
            }

            24 -> {
                val serviceConnection = (target as zznx).c
                // Passes a ComponentName built from the package taken from the connection's c
                // field and the measurement service class.
                zzny.A0(
                    serviceConnection,
                    ComponentName(
                        (serviceConnection.c as zzio).b,
                        "com.google.android.gms.measurement.AppMeasurementService",
                    ),
                )
            }

            25 -> {
                val controller = target as zzpv
                // Components are built in a fixed order; each gets j0() before it is stored on the
                // controller.
                controller.k().h0()
                controller.l = zzhw(controller)
                val database = MeasurementDatabase(controller)
                database.j0()
                controller.d = database
                controller.h0().f = Preconditions.checkNotNull(controller.b)
                val uploadState = zzoa(controller)
                uploadState.j0()
                controller.j = uploadState
                val batcher = UploadBatcher(controller)
                batcher.j0()
                controller.g = batcher
                val scheduler = UploadScheduler(controller)
                scheduler.j0()
                controller.i = scheduler
                val uploadClient = zzoy(controller)
                uploadClient.j0()
                controller.f = uploadClient
                controller.e = UploadTrigger(controller)
                // A mismatch between s and t is logged with both values but initialization
                // continues.
                if (controller.s != controller.t) controller.d().h.c(
                    controller.s, controller.t, "Not all upload components initialized",
                )
                // n is raised only after every component is assigned.
                controller.n.set(true)
                controller.d().p_3.a("UploadController is now fully initialized")
                controller.k().h0()
                val preparedDatabase = controller.d
                zzpv.L(preparedDatabase)
                // The database is prepared, then h0() and i0() are called on it before the
                // readiness check.
                preparedDatabase.prepare()
                val checkedDatabase = controller.d
                zzpv.L(checkedDatabase)
                checkedDatabase.h0()
                checkedDatabase.i0()
                if (checkedDatabase.isReady()) {
                    val triggerUriMaxAge = zzgi.v0
                    // A configured maximum age of 0 disables stale trigger URI cleanup.
                    if ((triggerUriMaxAge.a(null) as Long) != 0L) {
                        val sqlite = checkedDatabase.getDatabase()
                        val service = checkedDatabase.c as zzio
                        val args = arrayOf(
                            service.o.currentTimeMillis().toString(),
                            triggerUriMaxAge.a(null).toString(),
                        )
                        // Deletes rows whose timestamp differs from now by more than the maximum
                        // age in either direction, e.g. now 10,000 and max 3,000 removes
                        // timestamps 6,000 and 14,000 but keeps 12,000.
                        val rowsDeleted = sqlite.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            args,
                        )
                        if (rowsDeleted > 0) {
                            val log = service.j
                            zzio.j(log)
                            log.p_3.b(
                                "Deleted stale trigger uris. rowsDeleted",
                                rowsDeleted,
                            )
                        }
                    }
                }
                // A stored time of 0 counts as unset and is initialized to the current time once.
                if (controller.j.j.a() == 0L) controller.j.j.b(
                    controller.g().currentTimeMillis(),
                )
                // F() is called only after every component is built and the database checks have
                // run.
                controller.F()
            }

            // Moves the panel to state 0.
            26 -> (target as PanelController).setState(0)
            27 -> {
                val adView = (target as ComposeHostView)
                // Drops any other queued copy of this runnable so only one simulated event is
                // sent.
                adView.removeCallbacks(this)
                adView.previousMotionEvent?.run {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE; mouse input skips
                    // ACTION_HOVER_EXIT (10) and ACTION_UP (1), other input skips only ACTION_UP.
                    val isTouchExploring = getToolType(0) == 3
                    val action = actionMasked
                    if (isTouchExploring) {
                        if (action == 10 || action == 1) return@run
                    } else if (action == 1) return@run
                    val hoverAction: Int
                    // ACTION_HOVER_MOVE (7) and ACTION_HOVER_ENTER (9) are resent as hover moves,
                    // anything else as ACTION_MOVE (2).
                    if (action != 7 && action != 9) {
                        hoverAction = 2
                    } else hoverAction = 7
                    adView.sendSimulatedEvent(this, hoverAction, adView.lastEventTime, false)
                }
            }

            28 -> {
                val pendingRequest = target as PendingRequest
                // State is recomputed first so the branch below sees the current outcome.
                PendingRequest.updateState(pendingRequest)
                if (pendingRequest.callback == null ||
                    pendingRequest.isCanceled
                ) return
                // Any state other than Success is delivered as a failure with the stored error
                // result.
                if (pendingRequest.currentState ==
                    RequestState.Success
                ) {
                    pendingRequest.callback.onSuccess(pendingRequest.requestResult)
                } else pendingRequest.callback.onFail(pendingRequest.errorResult)
            }

            else -> {
                // Refreshes the invalidated tables and notifies the registered observers.
                val in_ = target as InvalidationTracker

                // The close lock's read side is held while checking and querying, and released in
                // finally on every path, including the early return.
                val lock = in_.database.closeLock.readLock()
                lock.lock()
                val requestList: Set<Int> = try {
                    // compareAndSet lets only one run consume a pending refresh; a refresh is
                    // skipped if the database is already inside a transaction.
                    if (in_.ensureInitialized() &&
                        in_.pendingRefresh.compareAndSet(true, false) &&
                        !in_.database.getOpenHelper().getWritableDatabase().inTransaction()
                    ) {
                        in_.database.getOpenHelper().getWritableDatabase().run {
                            beginTransaction()
                            try {
                                // The success mark is set only after the query and cleanup return,
                                // so a throw there ends the transaction without committing.
                                queryInvalidatedTables().also { setTransactionSuccessful() }
                            } finally {
                                endTransaction()
                            }
                        }
                    } else return
                } catch (e: IllegalStateException) {
                    // A closed database ends with an empty set and no notifications; this catch
                    // also receives the IllegalStateException raised for a missing cleanup
                    // statement.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (requestList.isNotEmpty()) {
                    // Observers are iterated under the observers' own lock, and each receives the
                    // same set of invalidated table ids.
                    synchronized(in_.observers) {
                        val iterator = in_.observers.iterator()
                        while (iterator.hasNext()) {
                            ((iterator.next() as Map.Entry<*, *>).value as ObserverEntry).notifyTables(requestList)
                        }
                    }
                }
            }

        }
    }

    /**
     * The old value is swapped out under the target's lock and handed to d() only after the lock
     * is released.
     */
    private fun flushPendingValue() {
        val db = (target as c0_2)

        var previous: Any? = null

        synchronized(db.a) {
            previous = db.f
            // Leaves c0_2.k in f in place of the value just taken.
            db.f = c0_2.k
        }
        db.d(previous)
    }

    /**
     * Binds the remote service with an explicit class-name intent, serialized on the connection's
     * lock.
     */
    private fun bindIgniteService() {
        val service = target as IgniteServiceConnection
        synchronized(service.lock) {
            val intent = Intent()
            intent.setClassName(
                service.packageName,
                "com.digitalturbine.ignite.cl.IgniteRemoteService",
            )
            val context = service.context
            // With no context nothing is bound and nothing is reported.
            if (context != null) {
                try {
                    // BIND_AUTO_CREATE creates the service if it is not running.
                    context.bindService(intent, service, Context.BIND_AUTO_CREATE)
                } catch (e: Throwable) {
                    IgniteLog.instance.logger?.e("Failed to bind IgniteRemoteService", arrayOf<Any>(e))
                    // Every bind failure is logged; it is also reported unless its message
                    // mentions too many bind requests, and a null message counts as not mentioning
                    // it.
                    if (e.message?.contains("Too many bind requests") != true) {
                        ErrorReporter.report(
                            ErrorCategory.ONE_DT_GENERAL_ERROR,
                            DeviceSensors.wrap(e, ErrorReason.IGNITE_SERVICE_UNAVAILABLE),
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects the ids of table rows marked invalidated and, when any exist, runs the cleanup
     * statement; callers run this inside a transaction so the read and the cleanup commit
     * together.
     */
    fun queryInvalidatedTables(): SetBuilder<Int> {
        val out = SetBuilder<Int>()

        val result = target as InvalidationTracker

        (result.database.query(SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 8)) as Cursor).use {
            // Reads column 0 of each row.
            while (it.moveToNext()) out.add(it.getInt(0))
        }

        val built = b_2.s(out)
        // With no invalidated ids the cleanup statement is not executed, so a missing statement
        // only matters when ids exist.
        if (!built.backing.isEmpty()) {
            // error() throws IllegalStateException when no cleanup statement is set.
            if (result.cleanupStatement == null) error("Required value was null.") else {
                val e = result.cleanupStatement ?: throw IllegalArgumentException("Required value was null.")
                e.execute()
            }
        }
        return built
    }
}

/*
 * Runs one of many small tasks on a single untyped state object. The task is chosen by an integer
 * index fixed at construction. A caller invokes the lambda with a continuation, and invoke builds
 * a fresh copy through create and runs invokeSuspend on it directly. Each branch casts state to
 * the type that task expects, so an index paired with the wrong state fails with a
 * ClassCastException. Most branches act only through side effects on state and complete with Unit.
 * A few return a value, and case 4 returns either a wrapped result or a wrapped error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.async

import an.m_2
import android.util.Base64
import androidx.lifecycle.p_2
import androidx.lifecycle.v_2
import app.async.e_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.q_2
import com.moloco.sdk.internal.l0_2
import com.moloco.sdk.internal.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2
import ef.t1_2
import i.o0_2
import i8.s_2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.g0_2
import kotlinx.coroutines.flow.launchIn
import app.bridge2.t_2
import org.json.JSONObject
import p.f4_2
import ads.control.z_2

/**
 * Coroutine body that runs one of several tasks, chosen by [caseIndex], on [state].
 */
class ResumableTask(
    val state: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The incoming value is ignored. The copy carries the same state and caseIndex and takes the
     * new continuation, so each invocation gets its own instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ResumableTask(state, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 only reaches create, where it is dropped. p2 must be a Continuation or the cast
        // throws.
        val task = create(p1, p2 as Continuation<*>) as ResumableTask
        // These tasks hand back their own result; all others complete with Unit.
        return when (caseIndex) {
            // Case 9 also ends up as Unit here, because its branch yields Unit itself.
            0, 4, 8, 18, 19, 22 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                // Result.success(Unit) is passed only to satisfy the signature; no branch reads
                // result.
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The when is an expression, so branches without an explicit return yield their last
        // value, as in cases 0, 4, 9, 18, 19 and 22.
        return when (caseIndex) {
            0 ->
                run {
                    val cache = state as e_2
                    // The whole check-and-write sequence holds the cache's monitor, so concurrent
                    // runs of this task on the same object are serialized and read the flags
                    // consistently.
                    synchronized(cache) {
                        // Work happens only while m is set and n is clear; otherwise the block
                        // just yields Unit.
                        if (cache.m && !cache.n) {
                            try {
                                cache.y()
                            } catch (e: IOException) {
                                cache.o = true
                            }
                            try {
                                // C runs only once j reaches 2,000; for example, j = 1,999 skips
                                // it and j = 2,000 runs it.
                                if (cache.j >= 2_000) {
                                    cache.C()
                                }
                            } catch (e: IOException) {
                                // On failure p is set and k is replaced with a freshly built
                                // value.
                                cache.p = true
                                cache.k = t1_2.m(fv.f_2())
                            }
                        }
                        Unit
                    }
                }
            1 -> {
                ((state as m_2).let { it.a as s7.b_2 }).E()
                return Unit
            }
            2 -> {
                (state as com.moloco.sdk.acm.services.a_2).b.E()
                return Unit
            }
            3 -> {
                val lifecycleWatcher = state as tr.c_2
                // compareAndSet flips e from false to true once, so only the first run adds the
                // observer. Later or concurrent runs find it true and skip both the log and
                // addObserver.
                if ((lifecycleWatcher.e as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.b_2.b("ApplicationLifecycleObserver", "Start observing application lifecycle events")
                    (lifecycleWatcher.c as p_2).addObserver(lifecycleWatcher.d as com.moloco.sdk.acm.services.a_2)
                }
                return Unit
            }
            4 ->
                try {
                    // Takes the text after the first colon; for "x:h.p.s" this gives "h.p.s". A
                    // string without a colon throws IndexOutOfBoundsException, which the catch
                    // below turns into an error result.
                    val payload = (state as String).split(':')[1]
                    // The second dot-separated segment, "p" in the example, is taken as the base64
                    // payload.
                    val payloadBase64 = payload.split(".")[1]
                    val decodedPayload = Base64.decode(payloadBase64, Base64.DEFAULT)
                    // The decoded bytes are parsed as JSON and its "exp" field is read as a long.
                    // A missing field or malformed JSON throws JSONException, and a bad base64
                    // string throws IllegalArgumentException; both are caught below.
                    l0_2(com.moloco.sdk.internal.bidtoken.a_2(JSONObject(decodedPayload.decodeToString()).getLong("exp")))
                } catch (e: Exception) {
                    // Every exception becomes a y_2 carrying the exception text and -1, wrapped in
                    // k0_2, so this task returns a value instead of throwing.
                    com.moloco.sdk.internal.k0_2(y_2(e.toString(), -1))
                }
            5 -> {
                val crashHandler = state as com.moloco.sdk.internal.error.crash.b_2
                // b doubles as an installed flag. The previous default handler is saved only on
                // the first run, so repeated runs neither overwrite it nor install another
                // wrapper.
                if (crashHandler.b == null) {
                    crashHandler.b = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a_2(crashHandler))
                }
                return Unit
            }
            6 -> {
                // e is a lazy list, so the providers are built on first access. Each provider's
                // current state value picks the branch: q_2 logs its a field, s_2 tries to
                // subscribe through b(), and r_2 does nothing.
                val ilrdService = state as c3.d_2
                ((ilrdService.e as Lazy<*>).value as List<com.moloco.sdk.internal.ilrd.provider.c_2>).forEach { provider ->
                    when (val ilrdState = provider.e.value.value) {
                        is q_2 ->
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to ${provider.a()} ILRD: ${ilrdState.a}",
                            )
                        is com.moloco.sdk.internal.ilrd.s_2 -> {
                            // b() returns a Result. Only on success is the provider added to f and
                            // its f flow collected in scope c, so failed providers are logged and
                            // never tracked.
                            provider.b()
                                .onFailure {
                                    MolocoLogger.warn(
                                        "IlrdService",
                                        "Failed to subscribe to ${provider.a()} ILRD: $it",
                                    )
                                }.onSuccess {
                                    (ilrdService.f as MutableSet<Any?>).add(provider)
                                    // launchIn starts collection without waiting, so this task
                                    // returns before any element is handled.
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j(
                                        provider.f.value,
                                        androidx.lifecycle.q_2(ilrdService, null, 4),
                                        3,
                                    ).launchIn(ilrdService.c as `as`.a_2)
                                }
                        }
                        is com.moloco.sdk.internal.ilrd.r_2 -> Unit
                    }
                }
                return Unit
            }
            7 -> {
                (state as com.moloco.sdk.internal.services.init.i_2).a.edit().clear().commit()
                return Unit
            }
            8 -> {
                val fullscreenAd = state as k0_2
                val creativeType = r0_2.a(fullscreenAd.d.a)
                // h is set before the log and the return, so readers of h see the same value this
                // task returns.
                fullscreenAd.h = creativeType
                MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $creativeType")
                return creativeType
            }
            // Nothing to do for this task.
            9 -> Unit
            10 -> {
                val companionController = state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                val tracker = companionController.k
                // The pending list d is sent through x_2.g and then nulled, so a second run does
                // not send the same entries again. A null list skips sending, but a is still
                // called.
                val remaining = tracker.d as ArrayList<String>?
                if (remaining != null) {
                    x_2.g(tracker.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2, remaining, null, 14)
                    tracker.d = null
                }
                companionController.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                return Unit
            }
            11 -> {
                // Same flush-then-notify sequence as case 10, reached through the b field of the
                // state object.
                val companionController = (state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2).b
                val tracker = companionController.k
                val remaining = tracker.d as ArrayList<String>?
                if (remaining != null) {
                    x_2.g(tracker.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2, remaining, null, 14)
                    tracker.d = null
                }
                companionController.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                return Unit
            }
            12 -> {
                val renderer = state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                val tracker = renderer.f
                // c is flushed once and then cleared, as in case 10. The call to B below runs
                // whether or not there was anything to flush.
                val data = tracker.c as List<String>?
                if (data != null) {
                    x_2.g(tracker.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2, data, null, 14)
                    tracker.c = null
                }
                // B receives renderer.d and a g_2 built around the renderer and DisplayStarted.
                pt.c0_2.B(
                    renderer.d,
                    null,
                    null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2(
                        renderer,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted,
                        null,
                        3,
                    ),
                    3,
                )
                return Unit
            }
            13 -> {
                (state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2)
                    .c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
                return Unit
            }
            14 -> {
                (state as c0_2).b.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
                return Unit
            }
            15 -> {
                val owner = state as s_2
                // Observers are removed only when a provider is present. owner.d is cleared
                // afterwards in either case, so a second run does nothing.
                owner.d?.let { adDataProvider ->
                    val lifecycle = adDataProvider.e
                    // f.b(null) runs before either observer is removed from lifecycle e.
                    adDataProvider.f.b(null)

                    val observer = adDataProvider.d
                    // d is removed as an observer only when it is a v_2; the provider itself is
                    // always removed.
                    if (observer is v_2) {
                        lifecycle.removeObserver(observer)
                    }
                    lifecycle.removeObserver(adDataProvider)
                }
                owner.d = null
                return Unit
            }
            16 -> {
                i.a_2.w(state as File)
                return Unit
            }
            17 -> {
                // Shared by the file filter and the report callback.
                val counter = g0_2()
                val manager = state as cb.h_2
                val cacheDir = manager.a as File?
                val shouldDelete = androidx.work.l_2(counter, 16)
                // Nothing is listed when a is null or x rejects it, but the report below is still
                // sent.
                if (cacheDir != null && i.a_2.x(cacheDir)) {
                    try {
                        // listFiles returns null when the directory cannot be listed, and then the
                        // loop is skipped. Any Throwable while filtering or deleting ends the loop
                        // silently, and the report still follows.
                        cacheDir.listFiles()?.forEach { file ->
                            if (file != null && shouldDelete.invoke(file) as Boolean) {
                                i.a_2.w(file)
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                (manager.d as sq.b_2).c(nq.j(counter, 1), "DownloadManager")
                return Unit
            }
            18 -> {
                (state as hp.a_2).q()
            }
            19 -> {
                (state as gp.a_2).e
            }
            20 -> {
                val registry = state as o0_2
                // Every stored value has a() called on it before the map is emptied.
                for (entry in (registry.e as ConcurrentHashMap<*, *>).entries) {
                    (entry.value as rp.a_2).a()
                }
                (registry.e as ConcurrentHashMap<*, *>).clear()
                return Unit
            }
            21 -> {
                val loader = state as z_2
                val loadedAds = loader.p_3
                val cacheManager = loader.c
                val ads = loader.t().b.d
                // ads come from t().b.d. An empty list ends the load with an error and skips the
                // cache checks.
                if (ads.isEmpty()) {
                    loader.d(fq.z_2("AdPhase does not contain any ads part"))
                } else {
                    when {
                        // c() is checked before e(). When both are false, nothing happens and the
                        // task simply returns.
                        cacheManager.c() ->
                            if (cacheManager.d(true)) {
                                // m is called on loader.d only if d(true) returns true.
                                loader.d.m(loader)
                            }
                        cacheManager.e() -> {
                            // ads are mapped with sp.h_2(loader, 0) and appended to p_3. The
                            // emptiness check right after looks at the whole list, so it also
                            // counts entries added earlier.
                            loadedAds.addAll(loader.a(ads, sp.h_2(loader, 0)))
                            if (loadedAds.isEmpty()) {
                                loader.d(fq.z_2("No supported ads found for the given parameters"))
                            } else {
                                val extraAds = loader.t().b.e
                                // Extra ads use sp.h_2(loader, 1) and go to q, kept apart from
                                // p_3.
                                loader.q.addAll(loader.a(extraAds, sp.h_2(loader, 1)))
                                val ilOMSdkExtraAds = loader.t().b.f
                                // Each f entry is paired with loader.b applied to its a field
                                // before being added to r.
                                loader.r.addAll(
                                    ilOMSdkExtraAds.map { ilOMSdkReport ->
                                        gp.i_2(ilOMSdkReport, loader.b(ilOMSdkReport.a))
                                    },
                                )
                            }
                        }
                    }
                }
                return Unit
            }
            // The callable's result becomes the task's result; any exception it throws propagates
            // out of invokeSuspend.
            22 -> (state as Callable<*>).call()
            23 -> {
                val task = state as t_2
                val taskQueue = (task.g as s8.k_2).c as f4_2
                (taskQueue.h_3 as CopyOnWriteArrayList<Any?>).remove(task)
                taskQueue.l()
                return Unit
            }
            24 -> {
                val request = state as zo.h_2
                // The request passes itself to n on its own d field.
                request.d.n(request)
                return Unit
            }
            else -> {
                // Any index not matched above lands here and hands the task to c on its g field.
                val task = state as t_2
                (task.g as zo.i_2).c(task)
                return Unit
            }
        }
    }
}

/*
 * Runs twenty-three different suspendable bodies, numbered 0 to 22, in one object: the number in r
 * picks the body and s records where that body resumes. A call first goes through invoke, which
 * casts the argument to the type the variant expects. It then uses create to build a fresh
 * instance holding the same captured fields plus that argument, and starts it by calling
 * invokeSuspend with the unit value. Before every call that may suspend, a body sets s and moves
 * the locals it still needs into t, u or v. If the callee returns the suspended marker, the body
 * returns it unchanged, and a later resumption re-enters invokeSuspend with the callee's result.
 * The bodies cover mutex-guarded blocks, an HTTPS JSON fetch, ad click reporting, settings
 * persistence, channel reader and writer lifecycles, shared-flow start strategies and media
 * loading.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import io.bidmachine.w1_2
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject
import st.o1_2

/**
 * Several suspend lambda bodies sharing one class: [r] selects the body,
 * [s] is the label the body resumes from, [t], [u], [v] and [w] hold captured
 * values and state kept across suspension points.
 */
class k0_2 : vs.i_2, dt.g_2 {
    /**
     * Zero means the body has not started. Each body handles only its own set of labels and throws
     * IllegalStateException for any other value.
     */
    @JvmField
    var s: Int = 0

    /**
     * Set once by the constructor that builds the instance. create passes it on, either directly
     * or through the dedicated constructor, so the copy runs the same body.
     */
    @JvmField
    val r: Int

    /**
     * Unlike w, this field is mutable. Variant 12 first holds the fetched JSON here and then
     * reuses it to carry a Ref across suspension points.
     */
    @JvmField
    var v: Any? = null

    /**
     * Read-only after construction. Bodies that must keep state across suspension therefore use t,
     * u and v, while w holds a captured value such as a mutex, channel, callback or target.
     */
    @JvmField
    val w: Any?

    @JvmField
    var t: Any? = null

    /**
     * Several create branches store the invoke argument here. For example, the coroutine scope
     * lands here for variants 1, 5, 17, 18 and 19, and the visibility flag for variant 6.
     */
    @JvmField
    var u: Any? = null

    /**
     * Variant 1 leaves u empty. create later fills it with the scope passed to invoke, which the
     * body forwards into the m0_2 step.
     */
    constructor(owner: p_2, state: o_2, block: androidx.work.e_2, completion: ts.c_2?) : super(2, completion) {
        r = 1
        v = owner
        w = state
        t = block
    }

    /**
     * Body for variant 13. It sends a GET to the URL obtained from the controller in u, with the
     * extra headers from the map in t, and on HTTP 200 hands the parsed JSON to the k0_2 in v. Any
     * other status, and any Exception along the way, is turned into a message string for the
     * callback in w. Label 1 follows the success callback, label 2 the bad-status callback and
     * label 3 the exception callback.
     */
    private fun b(result: Any?): Any? {
        val onError = w as com.moloco.sdk.internal.publisher.h1_2
        val suspended = us.a_2.COROUTINE_SUSPENDED
        val unit = os.w_2.a
        // The when yields an exception only when label 0 catches one or a resume at label 1 or 2
        // carries one. Every other path returns before the error report below.
        val failure: Exception = when (s) {
            0 -> {
                w1_2.Q(result)
                try {
                    val connection = i.o0_2.z(this.u as i.o0_2).openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Keys and values are cast to String, so a map entry of another type throws
                    // ClassCastException. That exception is caught below and reported through w.
                    for (entry in (t as Map<*, *>).entries) {
                        connection.setRequestProperty(entry.key as String?, entry.value as String?)
                    }
                    // Only exactly 200 counts as success, so statuses such as 201 or 204 also go
                    // to the error callback.
                    val responseCode = connection.responseCode
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        // The body is read line by line and concatenated without separators, which
                        // is enough for JSONObject because line breaks between JSON tokens are
                        // only whitespace.
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        try {
                            while (true) {
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                        } finally {
                            // Both the reader and the underlying stream are closed even when
                            // readLine throws.
                            reader.close()
                            inputStream.close()
                        }
                        // A body that is not a JSON object throws JSONException here. It lands in
                        // the catch below and reaches w as an error message.
                        val json = JSONObject(builder.toString())
                        val onSuccess = this.v as k0_2
                        // Label 1 means the success callback has been called. Resuming there only
                        // checks the result and finishes.
                        s = 1
                        if (onSuccess.invoke(json, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // For example, a 404 status produces the message "Bad response code: 404".
                    val message = "Bad response code: $responseCode"
                    s = 2
                    if (onError.invoke(message, this) === suspended) {
                        return suspended
                    }
                    return unit
                } catch (e: Exception) {
                    e
                }
            }
            // A resume after either callback may carry a failure. The catch turns it into the same
            // error report, sent with label 3.
            1, 2 -> try {
                w1_2.Q(result)
                return unit
            } catch (e: Exception) {
                e
            }
            // Label 3 is final: a failure raised by the error callback itself is not reported a
            // second time.
            3 -> {
                w1_2.Q(result)
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Falls back to toString when the exception has no message, so the callback never receives
        // a null string.
        val message = failure.message ?: failure.toString()
        s = 3
        if (onError.invoke(message, this) === suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Body for variant 17. It runs block w in a context made of the caller's interceptor, a t6.n_2
     * element built from it and a thread-local element for the database in t. When that block
     * completes, it resumes the continuation in v with its outcome.
     */
    private fun c(result: Any?): Any? {
        val suspended = us.a_2.COROUTINE_SUSPENDED
        val continuation: ts.c_2
        var outcome = result
        when (s) {
            0 -> {
                w1_2.Q(result)
                // The !! throws NullPointerException if the scope's context has no element under
                // ts.d_2.b.
                val interceptor = (this.u as pt.a0_2).coroutineContext.get(ts.d_2.b)!! as ts.e_2
                val database: t6.k_2 = t as MetricsDb_Impl
                val transactionElement = t6.n_2(interceptor)
                val threadLocal = database.j
                // The thread-local element is keyed by the identity hash of the new transaction
                // element and carries the database's field j.
                val threadLocalElement = ut.u_2(System.identityHashCode(transactionElement), threadLocal)
                val context = (interceptor as ts.a_2).plus(transactionElement).plus(threadLocalElement)
                continuation = v as pt.k_2
                val block = w as o6.a_2
                // The continuation is saved in u so that a resume at label 1 can still reach it
                // after this frame is gone.
                this.u = continuation
                s = 1
                outcome = pt.c0_2.O(context, block, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                continuation = this.u as ts.c_2
                w1_2.Q(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // outcome is either the direct return of pt.c0_2.O or the resumed result, so the waiting
        // continuation receives the same value on both paths.
        continuation.resumeWith(outcome)
        return os.w_2.a
    }

    /**
     * Body for variant 18. It builds a y.z_2 step from the captured values and this object's own
     * coroutine context, passes it to f on the scope supplied by invoke, and waits there at label
     * 1.
     */
    private fun t(result: Any?): Any? {
        val suspended = us.a_2.COROUTINE_SUSPENDED
        when (s) {
            0 -> {
                w1_2.Q(result)
                val scope = this.u as m1.w_2
                val step = y.z_2(context, t as `as`.a_2, v as a0.h_2, w as k0.t0_2, null, 0)
                s = 1
                if (scope.f(step, this) === suspended) {
                    return suspended
                }
            }
            1 -> w1_2.Q(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return os.w_2.a
    }

    /**
     * Body for variant 19. It builds a c4.c_2 step from the touch object in t, the scope from
     * invoke and the captured y.l_2 and y.m_2 values, and runs it through pt.c0_2.l, waiting at
     * label 1.
     */
    private fun u(result: Any?): Any? {
        val suspended = us.a_2.COROUTINE_SUSPENDED
        when (s) {
            0 -> {
                w1_2.Q(result)
                val scope = this.u as m1.w_2
                val step = c4.c_2(
                    t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2,
                    scope, v as y.l_2, w as y.m_2, null, 11
                )
                s = 1
                if (pt.c0_2.l(step, this) === suspended) {
                    return suspended
                }
            }
            1 -> w1_2.Q(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return os.w_2.a
    }

    /**
     * Body for variant 20. It loads a Bitmap from the source in t through loader.j, then calls
     * zp.k_2.h with the target in w and the bitmap, or zp.k_2.g with a failure built from the
     * error. Labels 2 and 3 record which of the two ran, and both simply finish on resume.
     */
    private fun y(result: Any?): Any? {
        val target = w as cp.h_2
        val loader = this.u as zp.k_2
        val suspended = us.a_2.COROUTINE_SUSPENDED
        val loaded: Any?
        when (s) {
            0 -> {
                w1_2.Q(result)
                val source = t as ft.a_2
                s = 1
                loaded = loader.j(source, v, this)
                if (loaded === suspended) {
                    return suspended
                }
            }
            1 -> {
                w1_2.Q(result)
                // On resume the loaded value arrives wrapped in os.j and is unwrapped from field
                // b. When loader.j returns without suspending, its value is used unchanged.
                loaded = (result as os.j).b
            }
            2, 3 -> {
                w1_2.Q(result)
                return os.w_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A value of type os.i_2 becomes null here, which sends control to the error branch rather
        // than the bitmap branch.
        val bitmap = (if (loaded is os.i_2) null else loaded) as Bitmap?
        if (bitmap != null) {
            s = 2
            if (zp.k_2.h(loader, target, bitmap, this) === suspended) {
                return suspended
            }
        } else {
            // The error comes from os.j.a on the loaded value, or from zp.k_2.a on the loader when
            // that yields null. An error without a message becomes "Unknown error".
            val error = os.j.a(loaded) ?: zp.k_2.a(loader)
            val failure = fq.z_2(error.message ?: "Unknown error")
            s = 3
            if (zp.k_2.g(loader, target, failure, this) === suspended) {
                return suspended
            }
        }
        return os.w_2.a
    }

    /**
     * Body for variant 21. It follows the same pattern as variant 20, but loads a Uri from an
     * fq.a1_2 source through loader.l and reports to an nb.f1_2 target. Labels 1 to 3 have the
     * same meaning as there.
     */
    private fun z(result: Any?): Any? {
        val target = w as nb.f1_2
        val loader = this.u as zp.k_2
        val suspended = us.a_2.COROUTINE_SUSPENDED
        val loaded: Any?
        when (s) {
            0 -> {
                w1_2.Q(result)
                val source = t as fq.a1_2
                s = 1
                loaded = loader.l(source, v, this)
                if (loaded === suspended) {
                    return suspended
                }
            }
            1 -> {
                w1_2.Q(result)
                loaded = (result as os.j).b
            }
            2, 3 -> {
                w1_2.Q(result)
                return os.w_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // An os.i_2 value counts as no Uri and routes to the failure branch, the same as in
        // variant 20.
        val uri = (if (loaded is os.i_2) null else loaded) as Uri?
        if (uri != null) {
            s = 2
            if (zp.k_2.h(loader, target, uri, this) === suspended) {
                return suspended
            }
        } else {
            val error = os.j.a(loaded) ?: zp.k_2.a(loader)
            val failure = fq.z_2(error.message ?: "Unknown error")
            s = 3
            if (zp.k_2.g(loader, target, failure, this) === suspended) {
                return suspended
            }
        }
        return os.w_2.a
    }

    /**
     * Builds a fresh instance for a new call. Each branch passes the captured fields of this
     * instance to the matching constructor. Variants whose body reads an argument also store value
     * in the field that body expects, while the other variants ignore value.
     */
    override fun create(value: Any?, completion: ts.c_2?): ts.c_2 {
        when (r) {
            // Variant 0 keeps the mutex in w and the block in v, the reverse of variant 4, which
            // matches the constructors each one uses.
            0 -> return k0_2(w as yt.c_2, v as androidx.work.e_2, completion)
            1 -> {
                // Variants 1, 5, 6, 17, 18 and 19 put the invoke argument into u.
                val copy = k0_2(v as p_2, w as o_2, t as androidx.work.e_2, completion)
                copy.u = value
                return copy
            }
            2 -> return k0_2(
                this.u as MotionEvent?,
                t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2?,
                v as com.moloco.sdk.internal.publisher.t0_2?, w as st.d1_2?, completion, 2
            )
            3 -> return k0_2(
                this.u as com.moloco.sdk.internal.services.init.p_2?, t as String?, v as MediationInfo?,
                w as com.moloco.sdk.acm.recorder.b_2?, completion, 3
            )
            4 -> return k0_2(v as yt.a_2, w as dt.e_2, completion)
            5 -> {
                val copy = k0_2(
                    t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2?,
                    v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2?,
                    w as com.moloco.sdk.internal.publisher.c1_2?, completion, 5
                )
                copy.u = value
                return copy
            }
            6 -> {
                val copy = k0_2(
                    t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2?, v as View?,
                    w as rt.r_2?, completion, 6
                )
                copy.u = value
                return copy
            }
            7 -> return k0_2(
                this.u as kotlin.jvm.internal.g0_2?, t as kotlin.jvm.internal.i0?,
                v as kotlin.jvm.internal.g0_2?, w as rt.r_2?, completion, 7
            )
            8 -> return k0_2(
                this.u as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2?,
                t as String?, v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2?,
                w as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2?, completion, 8
            )
            9 -> return k0_2(
                this.u as com.moloco.sdk.internal.services.bidtoken.t_2?, t as Context?, v as Int?,
                w as Int?, completion, 9
            )
            10 -> {
                val copy = k0_2(v as androidx.work.e_2, w as io.ktor.utils.io.m_2, completion)
                // Variants 10 and 11 keep the argument in t, which is where their bodies read the
                // scope from.
                copy.t = value
                return copy
            }
            11 -> {
                val copy = k0_2(v as dt.g_2, w as io.ktor.utils.io.m_2, completion)
                copy.t = value
                return copy
            }
            12 -> {
                val copy = k0_2(w as kg.b_2, completion)
                // Variant 12 receives the fetched JSON in v.
                copy.v = value
                return copy
            }
            // The headers map in t is passed without a cast; the body casts it to Map when it
            // builds the request.
            13 -> return k0_2(
                this.u as i.o0_2?, t, v as k0_2?, w as com.moloco.sdk.internal.publisher.h1_2?, completion, 13
            )
            14 -> return k0_2(this.u as i.o0_2?, t as gp.a_2?, v as fq.g_2?, w as gp.h_2?, completion, 14)
            15 -> {
                val copy = k0_2(t as st.l_2, v as st.v0_2, w, completion)
                // Variant 15 receives the sharing command in u, and its body switches on that
                // command's ordinal.
                copy.u = value
                return copy
            }
            // Variant 16 reuses the started strategy already captured in u and ignores value.
            16 -> return k0_2(this.u as st.h1_2, t as st.l_2, v as st.v0_2, w, completion)
            17 -> {
                val copy = k0_2(t as MetricsDb_Impl?, v as pt.k_2?, w as o6.a_2?, completion, 17)
                copy.u = value
                return copy
            }
            18 -> {
                val copy = k0_2(t as `as`.a_2?, v as a0.h_2?, w as k0.t0_2?, completion, 18)
                copy.u = value
                return copy
            }
            19 -> {
                val copy = k0_2(
                    t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2?,
                    v as y.l_2?, w as y.m_2?, completion, 19
                )
                copy.u = value
                return copy
            }
            // v is passed uncast because it is only handed on to loader.j or loader.l.
            20 -> return k0_2(this.u as zp.k_2?, t as ft.a_2?, v, w as cp.h_2?, completion, 20)
            21 -> return k0_2(this.u as zp.k_2?, t as fq.a1_2?, v, w as nb.f1_2?, completion, 21)
            else -> return k0_2(t as zp.k_2?, v as List<*>?, w, completion, 22)
        }
    }

    /**
     * Casts the argument to the type each variant expects, creates a fresh instance and starts it
     * with the unit value. A wrong argument type throws ClassCastException before any body code
     * runs.
     */
    override fun invoke(argument: Any?, completion: Any?): Any? {
        return when (r) {
            6 -> (create(argument as Boolean?, completion as ts.c_2?) as k0_2).invokeSuspend(os.w_2.a)
            12 -> (create(argument as JSONObject?, completion as ts.c_2?) as k0_2).invokeSuspend(os.w_2.a)
            15 -> (create(argument as st.f1_2?, completion as ts.c_2?) as k0_2).invokeSuspend(os.w_2.a)
            18, 19 -> (create(argument as m1.w_2?, completion as ts.c_2?) as k0_2).invokeSuspend(os.w_2.a)
            else -> (create(argument as pt.a0_2?, completion as ts.c_2?) as k0_2).invokeSuspend(os.w_2.a)
        }
    }

    /**
     * Dispatches on r to the body for this variant. Each body returns the suspended marker when a
     * callee suspends and otherwise returns its own result, usually unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = os.w_2.a
        when (r) {
            // Variant 0 locks the mutex from w, runs block v through a j0_2 step passed to
            // pt.c0_2.l, and releases the lock with f(null) once the block finishes or throws.
            0 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val mutex: yt.a_2
                val block: androidx.work.e_2
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val lock = w as yt.c_2
                        val action = this.v as androidx.work.e_2
                        // The mutex and the block move into u and t because w is read-only and
                        // both are still needed if the lock call suspends.
                        this.u = lock
                        t = action
                        s = 1
                        if (lock.d(this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                        block = action
                    }
                    1 -> {
                        block = t as androidx.work.e_2
                        mutex = this.u as yt.a_2
                        w1_2.Q(result)
                    }
                    // Label 2 resumes after the block has run. The mutex is released whether or
                    // not the resume carries a failure.
                    2 -> {
                        val locked = this.u as yt.a_2
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            (locked as yt.c_2).f(null)
                            throw e
                        }
                        (locked as yt.c_2).f(null)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If starting the step throws synchronously, the mutex is released before the
                // exception is rethrown.
                val outcome = try {
                    val step = j0_2(block, null, 0)
                    this.u = mutex
                    // t is cleared so the instance no longer holds the block while it waits.
                    t = null
                    s = 2
                    pt.c0_2.l(step, this)
                } catch (e: Throwable) {
                    (mutex as yt.c_2).f(null)
                    throw e
                }
                // If the step suspends, the lock stays held and is released later at label 2.
                if (outcome === suspended) {
                    return suspended
                }
                (mutex as yt.c_2).f(null)
                return unit
            }
            // Variant 1 runs an m0_2 step on the dispatcher read from ut.n_2.a.h through
            // pt.c0_2.O, and waits for it at label 1.
            1 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val scope = this.u as pt.a0_2
                        // static read of the dispatchers holder, value unused
                        pt.m0_2.a
                        val dispatcher = ut.n_2.a.h
                        // The step receives the owner, the state, the scope from invoke and the
                        // block, in that order.
                        val step = m0_2(this.v as p_2, w as o_2, scope, t as androidx.work.e_2, null, 0)
                        s = 1
                        if (pt.c0_2.O(dispatcher, step, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 2 handles a touch on the ad view. It records the tracking URL with the
            // current time and, if a click URL exists, passes that URL to the click handler
            // together with the view's screen geometry.
            2 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        // A null event ends the body at once with unit, and s is not changed.
                        val event = this.u as MotionEvent?
                        if (event != null) {
                            val adView: View = t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2
                            val publisher = this.v as com.moloco.sdk.internal.publisher.t0_2
                            val clickFlow = w as st.d1_2
                            val clickHandler = publisher.m
                            val urls = publisher.u
                            val trackingUrl = urls.i as String?
                            val clickUrl = urls.h as String?
                            val renderOptions = publisher.v
                            // s is set to 1 before the branch. A resume therefore always takes the
                            // finishing path, even though most paths here return without
                            // suspending.
                            s = 1
                            // static read of the view class, value unused
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.b
                            val tracker = com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.n0_2
                            // only a press (ACTION_DOWN) is reported
                            if (event.action == 0) {
                                // getLocationOnScreen fills the array. The click data combines
                                // values taken from it with the view's height and width and with
                                // the touch x and y shifted by the same values, truncated to Int.
                                val location = IntArray(2)
                                adView.getLocationOnScreen(location)
                                val clickData = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2(
                                    ps.m_2.u0(location), ps.m_2.C0(location), adView.height, adView.width,
                                    (event.x + ps.m_2.u0(location)).toInt(), (event.y + ps.m_2.C0(location)).toInt()
                                )
                                // The tracking call does not suspend this body and runs before the
                                // click handler, so it still happens when clickUrl is null.
                                if (trackingUrl != null) {
                                    tracker.a(trackingUrl, System.currentTimeMillis(), null)
                                }
                                if (clickUrl != null &&
                                    clickHandler.a(clickUrl, clickData, renderOptions, clickFlow, this) === suspended
                                ) {
                                    return suspended
                                }
                            }
                        }
                    }
                    1 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 3 logs the start and then calls the init service's a with the app key, the
            // mediation info, the recorder and true. It waits for that call at label 1 and
            // discards its result.
            3 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        MolocoLogger.info("InitService", "Async fetching init response")
                        val service = this.u as com.moloco.sdk.internal.services.init.p_2
                        val appKey = t as String?
                        val mediationInfo = this.v as MediationInfo?
                        val recorder = w as com.moloco.sdk.acm.recorder.b_2
                        s = 1
                        if (service.a(appKey, mediationInfo, recorder, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 4 follows the same locking pattern as variant 0, but invokes the dt.e_2
            // block directly with this continuation instead of through a separate step.
            4 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val mutex: yt.a_2
                val block: Any?
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        // The mutex is read from v here, whereas variant 0 reads it from w.
                        val lock = this.v as yt.a_2
                        val action = w
                        this.u = lock
                        t = action
                        s = 1
                        val lockImpl = lock as yt.c_2
                        if (lockImpl.d(this) === suspended) {
                            return suspended
                        }
                        mutex = lockImpl
                        block = action
                    }
                    1 -> {
                        block = t as dt.e_2
                        mutex = this.u as yt.a_2
                        w1_2.Q(result)
                    }
                    2 -> {
                        val locked = this.u as yt.a_2
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            (locked as yt.c_2).f(null)
                            throw e
                        }
                        (locked as yt.c_2).f(null)
                        // Unlike variant 0, this returns the block's own result after unlocking,
                        // so the caller receives the value the block produced.
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = try {
                    this.u = mutex
                    t = null
                    s = 2
                    (block as dt.e_2).invoke(this)
                } catch (e: Throwable) {
                    (mutex as yt.c_2).f(null)
                    throw e
                }
                if (outcome === suspended) {
                    return suspended
                }
                (mutex as yt.c_2).f(null)
                // The block's non-suspended result is also returned as is, after the mutex has
                // been released.
                return outcome
            }
            // Variant 5 launches two g_2 jobs in the scope, calls showing.j with true, starts the
            // static ad activity and waits at label 1. When that wait ends, normally or with a
            // failure, each job gets b(null) and showing.j is called with false.
            5 -> {
                val listener = w as com.moloco.sdk.internal.publisher.c1_2
                val renderer = t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
                val showing: o1_2 = renderer.i_3
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val jobs: Iterable<*>
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val scope = this.u as pt.a0_2
                        // The two jobs differ only in the last g_2 argument, 0 and 1. Both are
                        // launched before the activity call, so the cleanup must handle them on
                        // every path.
                        jobs = ps.o_2.V(
                            arrayOf<pt.f1_2>(
                                pt.c0_2.B(
                                    scope, null, null,
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(renderer, listener, null, 0), 3
                                ),
                                pt.c0_2.B(
                                    scope, null, null,
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(renderer, listener, null, 1), 3
                                )
                            )
                        )
                        val outcome = try {
                            showing.j(null, true)
                            val launcher = StaticAdActivity.d_4
                            val context = renderer.b
                            val options = renderer.g
                            // The arguments name the renderer's onClose()V method, which is given
                            // to the launcher as the close action.
                            val onClose = c.h0_2(
                                0, renderer, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2::class.java,
                                "onClose", "onClose()V", 0, 9
                            )
                            val adData = this.v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2
                            // The job list is kept in u because the cleanup after resuming at
                            // label 1 needs it.
                            this.u = jobs
                            s = 1
                            launcher.a(
                                context, options, onClose,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2(listener, 2),
                                adData, renderer.c, renderer.d,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b_2(listener, 1), this
                            )
                        } catch (e: Throwable) {
                            // A synchronous failure runs the same cleanup as the normal path and
                            // then rethrows.
                            for (job in jobs) {
                                (job as pt.f1_2).b(null)
                            }
                            showing.j(null, false)
                            throw e
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        jobs = this.u as List<*>
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            for (job in jobs) {
                                (job as pt.f1_2).b(null)
                            }
                            showing.j(null, false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal completion: each job gets b(null) and showing.j is called with false, the
                // same as on failure.
                for (job in jobs) {
                    (job as pt.f1_2).b(null)
                }
                showing.j(null, false)
                return unit
            }
            // Variant 6 handles a Boolean argument. Null or true collects the flow that t_2 builds
            // for the view in v into an r_2 collector feeding channel w. False passes false to the
            // channel's e.n directly.
            6 -> {
                val channel = w as rt.r_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val visible = this.u as Boolean?
                        if (visible != false) {
                            val flow = (t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2)
                                .b(this.v as View?)
                            val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2(channel, null)
                            s = 1
                            if (st.n_2.k(flow, collector, this) !== suspended) {
                                return unit
                            }
                        } else {
                            s = 2
                            if ((channel as rt.q_2).e.n(false, this) !== suspended) {
                                return unit
                            }
                        }
                        // Reached only when the chosen call returned the suspended marker.
                        return suspended
                    }
                    1, 2 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 7 collects a flow of n0_2 ticks built from counter.b into a q_2 collector.
            // It clears holder.b once collection ends, whether it ends normally or by exception.
            7 -> {
                val holder = t as kotlin.jvm.internal.i0
                val counter = this.u as kotlin.jvm.internal.g0_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        try {
                            val ticks = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2(counter.b, null)
                            val flow = st.z0_2(ticks)
                            val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2(
                                counter, this.v as kotlin.jvm.internal.g0_2, w as rt.r_2, 0
                            )
                            s = 1
                            if (flow.collect(collector, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // holder.b is cleared before the exception is rethrown, the same as on
                            // the normal path.
                            holder.b = null
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            holder.b = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                holder.b = null
                return unit
            }
            // Variant 8 runs an init.h_2 step built from the four captured values on the
            // dispatcher k_2.n through pt.c0_2.O, and waits at label 1.
            8 -> {
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val dispatcher = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k_2.n
                        val step = com.moloco.sdk.internal.services.init.h_2(
                            this.u as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2,
                            t as String?,
                            this.v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2?,
                            w as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2?,
                            null, 2
                        )
                        s = 1
                        if (pt.c0_2.O(dispatcher, step, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 9 builds a renderer for the ad held by the bid token service and passes it
            // to service.h's i. When the service has no ad, i receives null. Any Exception
            // destroys the renderer, if one was built, and the service.
            9 -> {
                val service = this.u as com.moloco.sdk.internal.services.bidtoken.t_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val state = s
                // Only labels 0 and 1 are valid for this body.
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    w1_2.Q(result)
                }
                var adRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2? = null
                try {
                    if (state == 1) {
                        w1_2.Q(result)
                        // At label 1 the renderer arrives as the resumed result.
                        adRenderer = result as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2?
                    } else {
                        val ad = service.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0?
                        if (ad != null) {
                            val context = t as Context
                            val events = service.d as com.moloco.sdk.internal.services.events.c_2
                            val options = service.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2
                            s = 1
                            val loaded = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o1_2.J(
                                ad, context, events, options,
                                (this.v as Int?) ?: 0, (w as Int?) ?: 0,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a_2(3),
                                bs.a_2(23), false, null, this
                            )
                            if (loaded === suspended) {
                                return suspended
                            }
                            adRenderer = loaded as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2?
                        }
                    }
                    (service.h as o1_2).i(adRenderer)
                    return unit
                } catch (e: Exception) {
                    // any failure releases the renderer and the service below
                }
                // adRenderer is still null if the failure happened before loading returned, in
                // which case only the service is destroyed. Throwables that are not an Exception
                // skip this cleanup entirely.
                adRenderer?.destroy()
                service.destroy()
                return unit
            }
            // Variant 10 runs the reader block v against a read channel created with the scope's
            // context plus a new pt.h1_2 job. It then waits for that job with m, passing any
            // failure to the job and the channel first.
            10 -> {
                val channel = w as io.ktor.utils.io.m_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                lateinit var scope: pt.a0_2
                lateinit var job: pt.h1_2
                var failure: Throwable? = null
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        scope = t as pt.a0_2
                        job = pt.h1_2(pt.c0_2.u(scope.coroutineContext))
                        try {
                            val block = this.v as androidx.work.e_2
                            val readChannel = io.ktor.utils.io.w0_2(channel, scope.coroutineContext.plus(job))
                            // The scope and job move into t and u so the code after the block can
                            // still reach them if it suspends.
                            t = scope
                            this.u = job
                            s = 1
                            if (block.invoke(readChannel, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        job = this.u as pt.h1_2
                        scope = t as pt.a0_2
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2, 3 -> {
                        w1_2.Q(result)
                        return unit
                    }
                    4 -> {
                        val pending = t as Throwable
                        w1_2.Q(result)
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only after a clean block run is job.f0 called. If the scope's context reports
                // isCancelled, the channel also receives the value of that context's u().
                if (failure == null) {
                    try {
                        job.f0()
                        if (pt.c0_2.u(scope.coroutineContext).isCancelled) {
                            channel.a(pt.c0_2.u(scope.coroutineContext).u())
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val cause = failure
                if (cause == null) {
                    t = null
                    this.u = null
                    s = 2
                    if (job.m(this) === suspended) {
                        return suspended
                    }
                    return unit
                }
                // On failure the job receives the message and the cause through pt.c0_2.j, and the
                // channel receives the cause through l0_2.c.
                try {
                    pt.c0_2.j(job, "Exception thrown while reading from channel", cause)
                    io.ktor.utils.io.l0_2.c(channel, cause)
                } catch (e: Throwable) {
                    // If that hand-off throws, the new error is parked in t and label 4 waits for
                    // the job. The error is rethrown either directly or when the body resumes at
                    // label 4.
                    t = e
                    this.u = null
                    s = 4
                    if (job.m(this) !== suspended) {
                        throw e
                    }
                    return suspended
                }
                // Label 3 marks a failure path whose cause was handed on without error, so
                // resuming there just finishes.
                t = null
                this.u = null
                s = 3
                if (job.m(this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variant 11 does for a writer block what variant 10 does for a reader, and also
            // awaits channel.d at the end. Label 1 follows the block. Labels 2, 4 and 6 follow
            // job.m on the success, failure and failed-cancel paths. Labels 3 and 5 follow the
            // final channel.d on the first two paths, and label 7 follows channel.d before a saved
            // error is rethrown.
            11 -> {
                val channel = w as io.ktor.utils.io.m_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                lateinit var scope: pt.a0_2
                lateinit var job: pt.h1_2
                var failure: Throwable? = null
                var pending: Throwable? = null
                // label the channel close resumes with; 0 while the writer block still has to finish
                var closeLabel = 0
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        scope = t as pt.a0_2
                        job = pt.h1_2(pt.c0_2.u(scope.coroutineContext))
                        try {
                            val block = this.v
                            val writeChannel = io.ktor.utils.io.y0_2(channel, scope.coroutineContext.plus(job))
                            t = scope
                            this.u = job
                            s = 1
                            if ((block as dt.g_2).invoke(writeChannel, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        job = this.u as pt.h1_2
                        scope = t as pt.a0_2
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // A resume after job.m on the success path goes straight to the final
                    // channel.d with label 3.
                    2 -> {
                        w1_2.Q(result)
                        closeLabel = 3
                    }
                    // A failure from the final channel.d is passed to w1_2.w and not rethrown, so
                    // the body still returns unit.
                    3, 5 -> {
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            w1_2.w(e)
                        }
                        return unit
                    }
                    4 -> {
                        w1_2.Q(result)
                        closeLabel = 5
                    }
                    6 -> {
                        pending = this.u as Throwable
                        w1_2.Q(result)
                    }
                    // Label 7 rethrows the saved error whether or not channel.d itself succeeded.
                    7 -> {
                        val rethrown = t as Throwable
                        try {
                            w1_2.Q(result)
                        } catch (e: Throwable) {
                            w1_2.w(e)
                        }
                        throw rethrown
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This block is skipped when resuming at 2, 4 or 6, because the job wait has
                // already happened there.
                if (closeLabel == 0 && pending == null) {
                    if (failure == null) {
                        try {
                            job.f0()
                            if (pt.c0_2.u(scope.coroutineContext).isCancelled) {
                                channel.a(pt.c0_2.u(scope.coroutineContext).u())
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    val cause = failure
                    if (cause == null) {
                        t = scope
                        this.u = null
                        s = 2
                        if (job.m(this) === suspended) {
                            return suspended
                        }
                        closeLabel = 3
                    } else {
                        // A failure while passing the cause on is kept separately. After the job
                        // wait it becomes the pending error instead of ending the body normally.
                        var cancelFailure: Throwable? = null
                        try {
                            pt.c0_2.j(job, "Exception thrown while writing to channel", cause)
                            channel.a(cause)
                        } catch (e: Throwable) {
                            cancelFailure = e
                        }
                        if (cancelFailure != null) {
                            t = scope
                            this.u = cancelFailure
                            s = 6
                            if (job.m(this) === suspended) {
                                return suspended
                            }
                            pending = cancelFailure
                        } else {
                            t = scope
                            this.u = null
                            s = 4
                            if (job.m(this) === suspended) {
                                return suspended
                            }
                            closeLabel = 5
                        }
                    }
                }
                // A pending error still waits for channel.d before it is rethrown.
                val rethrown = pending
                if (rethrown != null) {
                    try {
                        t = rethrown
                        this.u = null
                        s = 7
                        if (channel.d(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        w1_2.w(e)
                    }
                    throw rethrown
                }
                try {
                    t = null
                    // closeLabel is 3 or 5 at this point, so a resume lands in the branch that
                    // finishes with unit.
                    s = closeLabel
                    if (channel.d(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    w1_2.w(e)
                }
                return unit
            }
            // Variant 12 reads app_quality from the fetched JSON. It then writes to the store from
            // settings.b(), in order: sessions_enabled, the session timeout, the sampling rate,
            // the cache duration and the fetch time. Each write is a suspension point with its own
            // label.
            12 -> {
                val settings = w as kg.b_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val cacheDurationKey = kg.i_2.f
                lateinit var samplingRate: kotlin.jvm.internal.i0
                lateinit var sessionTimeout: kotlin.jvm.internal.i0
                lateinit var cacheDuration: kotlin.jvm.internal.i0
                // next write to run: 1 session timeout, 2 sampling rate, 3 cache duration, 4 fetch time
                var step: Int
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val json = this.v as JSONObject
                        Log.d("SessionConfigFetcher", "Fetched settings: $json")
                        samplingRate = kotlin.jvm.internal.i0()
                        sessionTimeout = kotlin.jvm.internal.i0()
                        cacheDuration = kotlin.jvm.internal.i0()
                        var sessionsEnabled: Boolean? = null
                        // Without app_quality all Refs stay empty and the flag stays null. Only
                        // the 86400 default and the timestamp are then written, under labels 5 and
                        // 6.
                        if (json.has("app_quality")) {
                            val appQuality = json.get("app_quality") as JSONObject
                            // Values read before a JSONException keep their contents and are still
                            // written below.
                            try {
                                if (appQuality.has("sessions_enabled")) {
                                    sessionsEnabled = appQuality.get("sessions_enabled") as Boolean
                                }
                                if (appQuality.has("sampling_rate")) {
                                    samplingRate.b = appQuality.get("sampling_rate") as Double
                                }
                                if (appQuality.has("session_timeout_seconds")) {
                                    sessionTimeout.b = appQuality.get("session_timeout_seconds") as Int
                                }
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration.b = appQuality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        // The enabled flag is written only when present. The three Refs move into
                        // v, u and t because they are needed after this write.
                        if (sessionsEnabled != null) {
                            val store = settings.b()
                            this.v = samplingRate
                            this.u = sessionTimeout
                            t = cacheDuration
                            s = 1
                            if (store.c(kg.i_2.c, sessionsEnabled, this) === suspended) {
                                return suspended
                            }
                        }
                        step = 1
                    }
                    // Each resume label restores only the Refs that the remaining writes still
                    // need; for example, label 3 needs just cacheDuration.
                    1 -> {
                        cacheDuration = t as kotlin.jvm.internal.i0
                        sessionTimeout = this.u as kotlin.jvm.internal.i0
                        samplingRate = this.v as kotlin.jvm.internal.i0
                        w1_2.Q(result)
                        step = 1
                    }
                    2 -> {
                        cacheDuration = this.u as kotlin.jvm.internal.i0
                        samplingRate = this.v as kotlin.jvm.internal.i0
                        w1_2.Q(result)
                        step = 2
                    }
                    3 -> {
                        cacheDuration = this.v as kotlin.jvm.internal.i0
                        w1_2.Q(result)
                        step = 3
                    }
                    4, 5 -> {
                        w1_2.Q(result)
                        step = 4
                    }
                    6 -> {
                        w1_2.Q(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The steps fall through in sequence, so a resume continues with the write after
                // the one that suspended.
                if (step == 1) {
                    if ((sessionTimeout.b as Int?) != null) {
                        val store = settings.b()
                        val timeout = sessionTimeout.b as Int?
                        this.v = samplingRate
                        this.u = cacheDuration
                        t = null
                        s = 2
                        if (store.c(kg.i_2.e, timeout, this) === suspended) {
                            return suspended
                        }
                    }
                    step = 2
                }
                if (step == 2) {
                    if ((samplingRate.b as Double?) != null) {
                        val store = settings.b()
                        val rate = samplingRate.b as Double?
                        this.v = cacheDuration
                        this.u = null
                        t = null
                        s = 3
                        if (store.c(kg.i_2.d, rate, this) === suspended) {
                            return suspended
                        }
                    }
                    step = 3
                }
                if (step == 3) {
                    // Label 5 marks the default write and label 4 the fetched value. Both resume
                    // into the timestamp write.
                    if ((cacheDuration.b as Int?) == null) {
                        val store = settings.b()
                        this.v = null
                        this.u = null
                        t = null
                        s = 5
                        // one day in seconds when no cache duration was fetched
                        if (store.c(cacheDurationKey, 86400, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val store = settings.b()
                        val duration = cacheDuration.b as Int?
                        this.v = null
                        this.u = null
                        t = null
                        s = 4
                        if (store.c(cacheDurationKey, duration, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val store = settings.b()
                this.v = null
                this.u = null
                t = null
                s = 6
                // The fetch time is written last, in milliseconds from System.currentTimeMillis,
                // and label 6 only finishes.
                if (store.c(kg.i_2.g, System.currentTimeMillis(), this) === suspended) {
                    return suspended
                }
                return unit
            }
            13 -> return b(result)
            14 -> {
                // Variant 14 builds a view for the ad in t through a b8.d_2 step on the dispatcher
                // returned by controller.d's d(). It then passes that view, the target and the
                // listener to controller.v with false and true.
                val controller = this.u as i.o0_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val loaded: Any?
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val ad = t as gp.a_2
                        s = 1
                        loaded = pt.c0_2.O((controller.d as gp.f_2).d(), b8.d_2(ad, null, 19), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        w1_2.Q(result)
                        loaded = result
                    }
                    2 -> {
                        w1_2.Q(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null view ends the body with unit, and controller.v is not called.
                val view = loaded as View? ?: return unit
                val target = this.v as fq.g_2
                val listener = w as gp.h_2
                s = 2
                if (controller.v(view, target, false, true, null, listener, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Variant 15 acts on the command in u by ordinal. Ordinal 0 collects upstream into
            // shared. Ordinal 1 does nothing. Ordinal 2 calls shared.h() when w is st.n_2.a and
            // shared.l(w) otherwise. Any other ordinal throws a7.d_2.
            15 -> {
                val shared = this.v
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val ordinal = (this.u as st.f1_2).ordinal
                        if (ordinal == 0) {
                            val upstream = t as st.l_2
                            s = 1
                            if (upstream.collect(shared as st.m_2, this) === suspended) {
                                return suspended
                            }
                        } else if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw a7.d_2()
                            }
                            if (w === st.n_2.a) {
                                (shared as st.v0_2).h()
                            } else {
                                (shared as st.v0_2).l(w)
                            }
                        }
                    }
                    1 -> w1_2.Q(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 16 acts on the strategy in u. st.g1_2.a collects upstream at once. st.g1_2.b
            // first waits until the subscription count satisfies a b_2 condition and then
            // collects. Any other strategy turns its commands, derived from the subscription
            // count, into a flow and handles each one with a variant 15 instance.
            16 -> {
                val upstream = t as st.l_2
                val shared = this.v
                val suspended = us.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        val started = this.u as st.h1_2
                        if (started === st.g1_2.a) {
                            s = 1
                            if (upstream.collect(shared as st.m_2, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if (started !== st.g1_2.b) {
                            val commands = st.n_2.m(started.a((shared as tt.b_2).f()))
                            // This variant 15 instance is built with a null completion and
                            // captures the same upstream, shared and initial values.
                            val step = k0_2(upstream, shared as st.v0_2, w, null)
                            s = 4
                            if (st.n_2.k(commands, step, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val subscriptionCount = (shared as tt.b_2).f()
                        val condition = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.b_2(2, null, 1)
                        s = 2
                        if (st.n_2.o(subscriptionCount, condition, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        w1_2.Q(result)
                        return unit
                    }
                    2 -> w1_2.Q(result)
                    3, 4 -> {
                        w1_2.Q(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the wait at label 2, so the collection starts only once the
                // condition has been met.
                s = 3
                if (upstream.collect(shared as st.m_2, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Variants 17 to 21 keep their bodies in separate private methods named b, c, t, u, y
            // and z, together with variant 13.
            17 -> return c(result)
            18 -> return t(result)
            19 -> return u(result)
            20 -> return y(result)
            21 -> return z(result)
            else -> {
                // Variant 22 gets the media cache from loader.d and asks it for a file for the URL
                // list in v. It returns os.j wrapping either a Uri for that file or the failure.
                val loader = t as zp.k_2
                val suspended = us.a_2.COROUTINE_SUSPENDED
                val cache: nq.q_2
                val loaded: Any?
                when (s) {
                    0 -> {
                        w1_2.Q(result)
                        // Without a cache the body returns at once with a failure wrapped in os.j
                        // rather than throwing.
                        cache = loader.d.value as nq.q_2?
                            ?: return os.j(w1_2.w(Exception("`MediaFileCacheManager` not found, check initialization")))
                        val urls = this.v as List<*>?
                        this.u = cache
                        s = 1
                        loaded = cache.e(urls, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        cache = this.u as nq.q_2
                        w1_2.Q(result)
                        loaded = (result as os.j).b
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val file = (if (loaded is os.i_2) null else loaded) as File?
                var outcome: Any? = null
                if (file != null) {
                    try {
                        // A failure in Uri.fromFile leaves outcome null, so it is reported the
                        // same way as a missing file.
                        outcome = Uri.fromFile(file)
                    } catch (e: Throwable) {
                        // an unconvertible file is reported as a failure below
                    }
                }
                if (outcome != null) {
                    // On success the file and w are passed to cache.g before the Uri is returned.
                    cache.g(file, w)
                } else {
                    val error = os.j.a(loaded)
                    // The failure is the loaded value's own error, or zp.k_2.a(loader) when there
                    // is none.
                    outcome = w1_2.w(error ?: zp.k_2.a(loader))
                }
                return os.j(outcome)
            }
        }
    }

    /**
     * Variant 10 constructor: the reader block goes into v and the channel into w, while the scope
     * arrives later in t through create.
     */
    constructor(block: androidx.work.e_2, channel: io.ktor.utils.io.m_2, completion: ts.c_2?) : super(2, completion) {
        r = 10
        v = block
        w = channel
    }

    /**
     * Variant 11 constructor, with the same layout as variant 10 but taking a writer block.
     */
    constructor(block: dt.g_2, channel: io.ktor.utils.io.m_2, completion: ts.c_2?) : super(2, completion) {
        r = 11
        v = block
        w = channel
    }

    /**
     * General four-value constructor: the values fill u, t, v and w in that order. The order must
     * match what the chosen variant's body reads; for example, variant 2 reads its MotionEvent
     * from u.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: ts.c_2?, variant: Int) : super(2, completion) {
        r = variant
        u = first
        t = second
        v = third
        w = fourth
    }

    /**
     * General three-value constructor: the values fill t, v and w, leaving u for the argument that
     * create sets.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: ts.c_2?, variant: Int) : super(2, completion) {
        r = variant
        t = first
        v = second
        w = third
    }

    /**
     * Variant 12 captures only the settings; the fetched JSON is put into v later by create.
     */
    constructor(settings: kg.b_2, completion: ts.c_2?) : super(2, completion) {
        r = 12
        w = settings
    }

    /**
     * Variant 15 captures upstream, shared and initial value. create puts the command into u.
     */
    constructor(upstream: st.l_2, shared: st.v0_2, initialValue: Any?, completion: ts.c_2?) : super(2, completion) {
        r = 15
        t = upstream
        v = shared
        w = initialValue
    }

    /**
     * Variant 16 also captures the started strategy in u, so create passes no argument to it.
     */
    constructor(started: st.h1_2, upstream: st.l_2, shared: st.v0_2, initialValue: Any?, completion: ts.c_2?) : super(2, completion) {
        r = 16
        u = started
        t = upstream
        v = shared
        w = initialValue
    }

    /**
     * Variant 4 keeps the mutex in v and the block in w.
     */
    constructor(mutex: yt.a_2, block: dt.e_2, completion: ts.c_2?) : super(2, completion) {
        r = 4
        v = mutex
        w = block
    }

    /**
     * Variant 0 keeps the mutex in w and the block in v, the reverse of variant 4.
     */
    constructor(mutex: yt.c_2, block: androidx.work.e_2, completion: ts.c_2?) : super(2, completion) {
        r = 0
        w = mutex
        v = block
    }
}

/*
 * Holds suspending bodies that pass work between callers and channels, flows, database
 * transactions and request handling, reading fields of their parameters and calling into them.
 * Several wrap a failure before passing it on: a channel or job is cancelled with the cause, then
 * the original exception is rethrown. The transaction body keeps a nesting counter in the
 * coroutine context that goes up before each block and down after it. The flow bridge settles its
 * first state before building the chain of updates it collects.
 */
package app.coroutine2

import android.net.Uri
import android.view.InputEvent

import androidx.lifecycle.q_2

import app.ads.render.h_2

import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.publisher.h1_2
import com.moloco.sdk.internal.publisher.x_2
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import functions.g_2

import fq.a1_2

import io.bidmachine.w1_2
import io.ktor.utils.io.y0_2

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import k0.t0_2

import kotlin.coroutines.coroutineContext

import m1.n_2

import os.w_2

import pt.a0_2
import pt.c0_2
import pt.f1_2
import pt.g0_2

import app.render.b0_2
import app.render.l0_2
import app.render.m0_2
import app.render.n0_2
import app.render.o_2
import app.render.p_2
import app.render.u0_2
import app.render.w0_2

import rt.e_2
import rt.u_2

import http.client.b1_2
import http.client.d1_2
import http.client.r0_2

import st.h0_2
import st.l_2
import st.m_2
import st.o1_2
import st.t_2
import st.u1_2
import st.v_2

import x7.j

private suspend fun intentUriHandler(b: b_2, uri: Uri, event: InputEvent) {
    val manager = b.a
    manager.e(uri, event)
}

/**
 * owner.j.q() runs before the value is read from owner.g, and whatever b(url, params) returns is
 * passed back unchanged.
 */
private suspend fun fetchPayload(owner: h_2, url: String, params: nt.a_2): Any? {
    (owner.j as g0_2).q()
    val value = (owner.g as os.l_2).value as pq.j
    return value.b(url, params)
}

private suspend fun m_2.bridgeFlowCollect(store: b0_2) {
    // Only a q3.e_2 state is emitted at once. w0_2 and n0_2 end in an exception, l0_2 returns with
    // nothing collected, and any other state goes on to the update chain without an emit.
    val state = c0_2.O(store.c.coroutineContext, o_2(store, null, 2)) as u0_2
    if (state is q3.e_2) {
        emit(state.b)
    } else {
        if (state is w0_2) {
            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        if (state is n0_2) {
            throw state.b
        }
        if (state is l0_2) {
            return
        }
    }
    // Each call below wraps the flow built by the one before it, and the state just read is passed
    // into the q_2 step.
    val updates = v_2(o_2(store, null, 0), store.h.c as o1_2)
    val mapped = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j(updates, h1_2(2, null, 13), 2)
    val filtered = v_2(mapped, q_2(state, null, 27))
    val chained = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q_2(filtered, 1)
    val flow = t_2(chained, p_2(store, null))
    // If this collector is itself a u1_2, its held throwable is thrown before anything is
    // collected.
    if (this is u1_2) {
        throw this.b
    }
    flow.collect(this)
}

private suspend fun a0_2.bridgeFlowReader(store: b0_2, transform: g_2): Any? {
    // The message carries the reply object, so the caller suspends on ack.q() until whoever
    // handles the message completes it.
    val ack = pt.q_2()
    val message = m0_2(transform, ack, store.h.r(), this.coroutineContext)
    val actor = store.l
    val sendResult = (actor.e as e_2).g(message)
    // A closed result rethrows its cause, or a new exception when it has none. The other failing
    // result fails a check.
    if (sendResult is rt.j) {
        throw sendResult.a ?: `as`.o_2("Channel was closed normally", 6)
    }
    if (sendResult is rt.k_2) {
        throw IllegalStateException("Check failed.")
    }
    // Only the sender that sees the counter at zero launches the worker. A concurrent second
    // sender sees 1 and launches nothing.
    if ((actor.f as n_2).c.let { (it as AtomicInteger).getAndIncrement() } == 0) {
        c0_2.B(actor.c as a0_2, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2(actor, null, 22), 3)
    }
    return ack.q()
}

private suspend fun eventTransfer(channel: e_2) {
    val consumed: rt.t_2 = channel
    try {
        val iterator = rt.b_2(channel)
        while (iterator.a() as Boolean) {
            iterator.c()
            // The pending object is read and tested under the lock, but a() runs after the lock is
            // released.
            val needsApply = synchronized(u0.n_2.b) {
                val pending = (u0.n_2.i.get() as u0.b_2).h
                pending != null && pending.h()
            }
            if (needsApply) {
                u0.n_2.a()
            }
        }
    } catch (e: Throwable) {
        // The channel is cancelled when consumption fails
        consumed.b(e as? CancellationException ?: c0_2.a("Channel was consumed, consumer had failed", e))
        throw e
    }
    // When the loop ends normally, the channel is finished with a null cause.
    consumed.b(null)
}

private suspend fun volumeChangeHandler(channel: u_2, change: VolumeSettingsChange): rt.l_2 {
    // A successful send gives w_2.a. A thrown error is wrapped by w1_2.w, and that failure value
    // becomes an rt.j holding what os.j.a extracts from it.
    var outcome: Any? = try {
        channel.n(change)
        w_2.a
    } catch (e: Throwable) {
        w1_2.w(e)
    }
    if (outcome is os.i_2) {
        outcome = rt.j(os.j.a(outcome))
    }
    return rt.l_2(outcome)
}

private suspend fun receiveChannel(job: nr.h_2, scope: y0_2, source: io.ktor.utils.io.t_2) {
    try {
        // Long.MAX_VALUE is passed as the limit argument. On failure the job is cancelled first,
        // with the original cancellation or a wrapped receive error, and the exception is then
        // rethrown.
        io.ktor.utils.io.l0_2.e(source, scope.b, Long.MAX_VALUE)
    } catch (e: CancellationException) {
        c0_2.i(job, e)
        throw e
    } catch (e: Throwable) {
        c0_2.i(job, c0_2.a("Receive failed", e))
        throw e
    }
}

private suspend fun requestTimeout(request: vr.c_2, timeoutMillis: Long, job: f1_2) {
    c0_2.m(timeoutMillis)
    val url = request.a
    url.a()
    val builder = StringBuilder(256)
    ws.b_2.b(url, builder)
    val urlText = builder.toString()
    val key = sr.a1_2.a
    // A missing map or entry leaves the configured timeout null, and the error is built with null.
    val map = request.f.d(pr.g_2.a) as Map<*, *>?
    val config = map?.get(key) as b1_2?
    val configuredTimeout = config?.a
    val error = r0_2(urlText, configuredTimeout, null)
    val logger = d1_2.a
    if (logger.t()) {
        logger.i("Request timeout: " + url)
    }
    // The message must be non-null here. It goes to the job together with the error.
    val message = error.message!!
    c0_2.j(job, message, error)
}

private suspend fun m_2.flowCollectWithCatch(flow: l_2, action: dt.h_2) {
    val collector = h0_2(action, this)
    try {
        flow.collect(collector)
    } catch (e: tt.a_2) {
        // Only a tt.a_2 raised by this same collector is absorbed and followed by c0_2.p on the
        // context. One raised by any other collector propagates.
        if (e.b !== collector) {
            throw e
        }
        c0_2.p(coroutineContext)
    }
}

private suspend fun a0_2.transactionBlock(db: MetricsDb_Impl, block: suspend () -> Any?): Any? {
    // The context element must be present. One nested call moves the counter 1 → 2 → 1, and a
    // count below zero throws after the block.
    val transaction = this.coroutineContext[t6.n_2.d]!! as t6.n_2
    transaction.c.incrementAndGet()
    try {
        db.c()
        try {
            // db.n() runs only after the block succeeds, while db.j() runs on every path.
            val result = block()
            db.n()
            return result
        } finally {
            db.j()
        }
    } finally {
        if (transaction.c.decrementAndGet() < 0) {
            throw IllegalStateException("Transaction was never started or was already released.")
        }
    }
}

private suspend fun a0_2.flowCollectRelease(collector: m_2, flow: tt.e_2) {
    val channel = flow.f(this)
    st.n_2.n(collector, channel, true)
}

private suspend fun a0_2.launchCollector(request: i8.h_2, owner: j): Any? {
    // The job starts before the k8.a_2 check, so target.c...a() runs while it is already under
    // way, and the await comes last.
    val deferred = c0_2.g(this, ut.n_2.a.h, null, x7.g_2(owner, request, null, 1), 2)
    val target = request.c
    if (target is k8.a_2) {
        m8.f_2.c(target.c).a()
    }
    return deferred.q()
}

private suspend fun resetValue(source: a0.h_2?, state: t0_2) {
    // A current value is reported as ended and cleared before a fresh one is reported and stored.
    // With a null source, the state still changes but nothing is reported.
    val current = state.value as a0.a_2?
    if (current != null) {
        val ended = a0.b_2(current)
        source?.a(ended)
        state.value = null
    }
    val started = a0.a_2()
    source?.a(started)
    state.value = started
}

private suspend fun toggleTouch(onPress: y.l_2, scope: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2, change: m1.l_2) {
    val offset = a1.c_2(change.c)
    onPress.invoke(scope, offset)
}

private suspend fun pickFile(owner: zp.k_2, request: a1_2, extra: Any?): Any? {
    val outcome: Any? = owner.e(request).b
    // Any outcome that is not an os.i_2 is treated as the file.
    val file = (if (outcome !is os.i_2) outcome else null) as File?
    val value: Any?
    if (file != null) {
        // The listener, if present, is notified before the URI is built.
        val listener = owner.d.value as nq.q_2?
        listener?.g(file, extra)
        value = Uri.fromFile(file)
    } else {
        // With no file, the failure's error, or one built from the owner when there is none, is
        // wrapped and returned inside os.j.
        val error = os.j.a(outcome)
        value = w1_2.w(error ?: zp.k_2.a(owner))
    }
    return os.j(value)
}

private suspend fun dispatchWithGate(owner: zp.k_2, request: a1_2, target: g7.i_2) {
    c0_2.O(owner.c.b(), x_2(request, owner, target, null, 15))
}

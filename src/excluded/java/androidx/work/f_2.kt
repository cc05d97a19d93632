/*
 * Runs many unrelated suspend bodies through one lambda class and picks the body by caseIndex. A
 * caller invokes the lambda with a receiver and a continuation. invoke then calls create, which
 * builds a fresh instance with the same caseIndex and captured object, and runs invokeSuspend on
 * that instance with Unit. invokeSuspend is a resumable state machine: label 0 starts a body, and
 * a body that suspends first stores label 1 or 2, plus any loop iterator in capturedState, so the
 * next resume continues after the suspension point. The bodies finish a worker future, drain two
 * event queues, wait for a network, poll video progress, collect flows, notify session subscribers
 * and fill a byte buffer.
 */
package androidx.work

import android.net.ConnectivityManager
import android.util.Log

import androidx.lifecycle.j0_2

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.h1_2
import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.j2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p1_2

import io.bidmachine.w1_2
import io.ktor.utils.io.p0_2

import java.io.EOFException
import java.util.Objects

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import org.xmlpull.v1.XmlPullParser

import buffers.BufferSizes
import channels.SourceChannel
import continuations.Continuation
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import dispatchers.MainDispatcherLoader
import errors.NothingValueException
import flows.CombinedFlow
import flows.FlowCollector
import flows.FlowOperators
import functions.Function0
import functions.Function1
import functions.Function2
import http.HttpResponse
import intrinsics.CoroutineSingletons
import lambdas.SuspendLambda
import loaders.LoaderOwner
import refs.RefFactory
import scheduling.BackgroundDispatcher
import sessions.SessionDetails
import sessions.SubscriberName
import sessions.SubscriberRegistry
import tasks.SuspendTask
import typeinfo.TypeInfo
import units.UnitValue
import watchers.FlowWatcher

/**
 * Bodies of several suspend lambdas in one class: [caseIndex] selects the body,
 * [capturedState] holds the captured value and [label] the resume point.
 */
class f_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Cases 0 through 28 each have a branch in create and invokeSuspend.
     * Any other value falls to the LoaderOwner branch, which create always rebuilds with index 29.
     */
    val caseIndex: Int
    /**
     * Holds the object a body works on. Case 7 receives it in create from the invoke argument.
     * Case 1 starts with null and then reuses it for the iterator being drained, which must be
     * saved before each suspension.
     */
    var capturedState: Any? = null
    /**
     * 0 means the body has not started. Each body sets this before a suspending call so that a
     * resume skips the steps already run. Any value a branch never sets makes that branch throw
     * IllegalStateException.
     */
    var label: Int = 0

    /**
     * Arity is fixed at 2 to match the two-argument invoke, and the captured object is stored as
     * given.
     */
    constructor(p1: Any?, p2: Continuation<Any?>?, p3: Int) : super(2, p2) {
        this.caseIndex = p3
        this.capturedState = p1
    }

    /**
     * Leaves capturedState null, which suits case 1, whose body fills it later, and case 7, whose
     * object create assigns right after construction.
     */
    constructor(i: Int, p1: Continuation<Any?>?, p2: Int) : super(i, p1) {
        this.caseIndex = p2
    }

    // For case 28 the label field carries the number of bytes to wait for.
    constructor(p1: SourceChannel, p2: Int, p3: Continuation<Any?>?) : super(2, p3) {
        this.caseIndex = 28
        this.capturedState = p1
        this.label = p2
    }

    /**
     * Builds the instance that actually runs, so each invoke starts at label 0 with its own state
     * and does not disturb this one. If the captured object does not match its case, the cast
     * throws ClassCastException here.
     */
    override fun create(p1: Any?, p2: Continuation<Any?>): Continuation<Any?> {
        when (this.caseIndex) {
            0 -> {
                return f_2(this.capturedState as CoroutineWorker, p2, 0)
            }

            1 -> {
                return f_2(2, p2, 1)
            }

            2 -> {
                return f_2(this.capturedState as com.moloco.sdk.acm.d_2, p2, 2)
            }

            3 -> {
                return f_2(this.capturedState as com.moloco.sdk.acm.h_2, p2, 3)
            }

            4 -> {
                return f_2(this.capturedState as HttpResponse, p2, 4)
            }

            5 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.internal.services.a0_2, p2, 5
                )
            }

            6 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2, p2, 6
                )
            }

            // Case 7 is the only body whose working object is the invoke argument itself, the flow
            // collector, rather than something captured earlier.
            7 -> {
                val lambda = f_2(2, p2, 7)
                lambda.capturedState = p1
                return lambda
            }

            8 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2,
                    p2, 8
                )
            }

            9 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2,
                    p2, 9
                )
            }

            10 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2,
                    p2, 10
                )
            }

            11 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2,
                    p2, 11
                )
            }

            12 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2,
                    p2, 12
                )
            }

            13 -> {
                return f_2(this.capturedState as com.moloco.sdk.internal.publisher.e_2, p2, 13)
            }

            14 -> {
                return f_2(this.capturedState as XmlPullParser, p2, 14)
            }

            15 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2,
                    p2, 15
                )
            }

            16 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                    p2, 16
                )
            }

            17 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2,
                    p2, 17
                )
            }

            18 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                    p2, 18
                )
            }

            19 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2,
                    p2, 19
                )
            }

            20 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x_2,
                    p2, 20
                )
            }

            21 -> {
                return f_2(this.capturedState as Function0<*>, p2, 21)
            }

            22 -> {
                return f_2(this.capturedState as p1_2, p2, 22)
            }

            23 -> {
                return f_2(
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2,
                    p2, 23
                )
            }

            24 -> {
                return f_2(this.capturedState as d1_2, p2, 24)
            }

            25 -> {
                return f_2(this.capturedState as FlowWatcher, p2, 25)
            }

            26 -> {
                return f_2(this.capturedState as String, p2, 26)
            }

            27 -> {
                return f_2(this.capturedState as io.ktor.utils.io.t_2, p2, 27)
            }

            28 -> {
                // Copies the byte count held in label so that the new instance waits for the same
                // number of bytes.
                return f_2(this.capturedState as SourceChannel, this.label, p2)
            }

            else -> {
                // Every index above 28 lands here and comes out as 29, so such lambdas all run the
                // loader body.
                return f_2(this.capturedState as LoaderOwner, p2, 29)
            }
        }
    }

    /**
     * Starts one run. create gives a fresh instance, and invokeSuspend runs it from label 0 with
     * Unit as the resume value. The result is either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.caseIndex) {
            7 -> {
                // Case 7 is the only branch that casts the first argument to FlowCollector. Every
                // other case expects a CoroutineScope, which create does not keep.
                return (create(
                    p1 as FlowCollector<*>, p2 as Continuation<Any?>
                ) as f_2).invokeSuspend(
                    UnitValue.INSTANCE
                )
            }

            // These bodies never hand back an ordinary value. Cases 15 and 22 throw
            // NothingValueException once their collect ends, 17 reports suspension
            // unconditionally, and 23 loops until its delay suspends. The result is therefore
            // dropped and the suspension marker returned.
            15, 17, 22, 23 -> {
                (create(
                    p1 as CoroutineScope, p2 as Continuation<Any?>
                ) as f_2).invokeSuspend(
                    UnitValue.INSTANCE
                )
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }

            // The case 28 body reads synchronously and never returns the suspension marker, so
            // Unit is returned directly after it runs.
            28 -> {
                val lambda = create(
                    p1 as CoroutineScope, p2 as Continuation<Any?>
                ) as f_2
                val unit = UnitValue.INSTANCE
                lambda.invokeSuspend(unit)
                return unit
            }

            else -> return (create(
                p1 as CoroutineScope, p2 as Continuation<Any?>
            ) as f_2).invokeSuspend(
                UnitValue.INSTANCE
            )
        }
    }

    override fun invokeSuspend(p1: Any?): Any? {
        // Each branch checks label first. A label the branch never sets means the state machine
        // was resumed out of order, and the branch throws IllegalStateException with the standard
        // coroutine message.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.caseIndex) {
            0 -> {
                // Runs the worker's doWork and hands the outcome to the worker's future. A
                // ListenableWorker.Result completes the future. Any Throwable, including a
                // ClassCastException from a wrong return type, is stored as the future's exception
                // instead.
                val worker = this.capturedState as CoroutineWorker
                val state = this.label
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    w1_2.Q(p1)
                }
                // On a label 1 resume, the resume value is checked inside the try, so a failure
                // delivered through the resume reaches setException rather than escaping the
                // lambda.
                try {
                    val value: Any?
                    if (state == 1) {
                        w1_2.Q(p1)
                        value = p1
                    } else {
                        // label is set before doWork runs. If doWork suspends, the resume takes
                        // the label 1 path and reads the finished result from p1.
                        this.label = 1
                        value = worker.doWork(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    worker.future.set(value as ListenableWorker.Result)
                } catch (th: Throwable) {
                    worker.future.setException(th)
                }
                return UnitValue.INSTANCE
            }

            1 -> {
                // Drains two pending lists in order: first the h_2 items in i, then the d_2 items
                // in j. Each item goes to processor b on the background dispatcher, one at a time,
                // and both lists are cleared only after the second one is exhausted.
                val unit = UnitValue.INSTANCE
                var pending: Iterator<*>
                // Set on a label 2 resume so the first loop is skipped and draining continues in
                // the second list.
                var inSecondQueue = false
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        pending = com.moloco.sdk.acm.b_2.i.iterator()
                    }

                    1 -> {
                        pending = this.capturedState as Iterator<*>
                        w1_2.Q(p1)
                    }

                    2 -> {
                        pending = this.capturedState as Iterator<*>
                        w1_2.Q(p1)
                        inSecondQueue = true
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (!inSecondQueue) {
                    while (pending.hasNext()) {
                        val event = pending.next() as com.moloco.sdk.acm.h_2
                        val processor = com.moloco.sdk.acm.b_2.b
                        // The iterator is saved before each possible suspension. The resume
                        // continues the same iterator, so items already passed are not sent again.
                        this.capturedState = pending
                        this.label = 1
                        var outcome = CoroutineBuilders.withContext(
                            BackgroundDispatcher.INSTANCE,
                            j0_2(event, processor, null, 3),
                            this
                        )
                        // Any non-suspended result is folded into Unit, so only the suspension
                        // marker stops the loop and the value withContext returns is otherwise
                        // ignored.
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // Reached only once the first list is exhausted. Example: with two items in i
                    // and one in j, three withContext calls run, then both lists are cleared.
                    pending = com.moloco.sdk.acm.b_2.j.iterator()
                }

                var outcome: Any?
                do {
                    if (!pending.hasNext()) {
                        // If the run is cancelled while suspended, this line is never reached and
                        // both lists keep their items.
                        com.moloco.sdk.acm.b_2.i.clear()
                        com.moloco.sdk.acm.b_2.j.clear()
                        return unit
                    }
                    val event = pending.next() as com.moloco.sdk.acm.d_2
                    val processor = com.moloco.sdk.acm.b_2.b
                    this.capturedState = pending
                    this.label = 2
                    outcome = CoroutineBuilders.withContext(
                        BackgroundDispatcher.INSTANCE,
                        j0_2(processor, event, null, 2),
                        this
                    )
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                } while (outcome !== suspended)
                return suspended
            }

            2 -> {
                // Sends one captured d_2 item to processor b on the background dispatcher and
                // completes with Unit. This body does not touch lists i and j.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val processor = com.moloco.sdk.acm.b_2.b
                        val event = this.capturedState as com.moloco.sdk.acm.d_2
                        this.label = 1
                        if (CoroutineBuilders.withContext(
                                BackgroundDispatcher.INSTANCE,
                                j0_2(processor, event, null, 2),
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                return UnitValue.INSTANCE
            }

            3 -> {
                // Matches case 2 for a single h_2 item. The j0_2 arguments come in the opposite
                // order with a trailing 3, the same form case 1 uses in its first loop.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val processor = com.moloco.sdk.acm.b_2.b
                        val event = this.capturedState as com.moloco.sdk.acm.h_2
                        this.label = 1
                        if (CoroutineBuilders.withContext(
                                BackgroundDispatcher.INSTANCE,
                                j0_2(event, processor, null, 3),
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                return UnitValue.INSTANCE
            }

            4 -> {
                // Logs the init success, reads the whole HTTP response body as a ByteArray, and
                // passes it to j2_2.o, whose return value becomes this lambda's result.
                val value: Any?
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        MolocoLogger.info("InitApi", "Successful Init")
                        val call = (this.capturedState as HttpResponse).call()
                        // If typeOf fails, the Kotlin type stays null and TypeInfo carries only
                        // the class, so the body read still goes ahead.
                        var kotlinType: KType? = null
                        try {
                            kotlinType = typeOf<ByteArray>()
                        } catch (th: Throwable) {
                        }
                        val typeInfo = TypeInfo(ByteArray::class, kotlinType)
                        this.label = 1
                        value = call.body(typeInfo, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                        value = p1
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return j2_2.o(value as ByteArray)
            }

            5 -> {
                // Polls connectivity until the active network has one of the three accepted
                // transports, then returns true. Without one it logs and waits 100 ms per try, so
                // it never returns false and ends only on success or cancellation.
                val service = this.capturedState as com.moloco.sdk.internal.services.a0_2
                val state = this.label
                if (state != 0 && state != 1) {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                w1_2.Q(p1)
                // Example: if the network comes up 250 ms after the start, the checks at 0, 100
                // and 200 ms fail and log, and the check at about 300 ms returns true.
                do {
                    val manager = service.a.getSystemService("connectivity") as ConnectivityManager
                    val network = manager.activeNetwork
                    if (network != null) {
                        val networkCapabilities = manager.getNetworkCapabilities(network)
                        // Wi-Fi, cellular or Ethernet transport
                        if (networkCapabilities != null &&
                            (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                                0
                            ) || networkCapabilities.hasTransport(3))
                        ) {
                            return true
                        }
                    }

                    MolocoLogger.info(
                        "ConnectivityServiceImpl",
                        "waiting because of no network connection"
                    )
                    // After the delay resumes, control re-enters at the top with label 1, passes
                    // the state check and polls again.
                    this.label = 1
                } while (CoroutineBuilders.delay(100L, this) !== suspended)
                return suspended
            }

            6 -> {
                // Asks loader d to load the markup a, passing the id from d.b, or UNKNOWN_MTID
                // when that id is null.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val renderer =
                            this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                        val vastLoader = renderer.d
                        val bid = renderer.b
                        val adm = bid.a
                        val mtid = bid.d.b
                        this.label = 1
                        // The loader's return value, including the suspension marker, is passed
                        // through unchanged. On resume, label 1 returns the delivered result.
                        return vastLoader.i(
                            adm,
                            mtid ?: "UNKNOWN_MTID",
                            false, this
                        )
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            7 -> {
                // Emits a single null into the collector that create stored, then completes with
                // Unit.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val flowCollector = this.capturedState as FlowCollector<Any?>
                        this.label = 1
                        if (flowCollector.emit(null, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            8 -> {
                // Combines the renderer's flows f and j with g0_2 and suspends until the first
                // combined value that h1_2 accepts. That value becomes the result.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val renderer =
                            (this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2).e
                        val combined = CombinedFlow(
                            renderer.f,
                            renderer.j,
                            g0_2(3, null, 1)
                        )
                        this.label = 1
                        return FlowOperators.first(combined, h1_2(2, null, 5), this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            9 -> {
                // Same pattern as case 8, but over flows g and k with different g0_2 and h1_2
                // variants.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val renderer =
                            (this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2).d
                        val combined = CombinedFlow(
                            renderer.g,
                            renderer.k,
                            g0_2(3, null, 2)
                        )
                        this.label = 1
                        return FlowOperators.first(combined, h1_2(2, null, 7), this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            10, 11, 12 -> {
                // Three indices share this body, and it does not depend on which of the three is
                // running. Each emits Unit into the handler's flow c and then completes.
                val unit = UnitValue.INSTANCE
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val mutableSharedFlow =
                            (this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2).c
                        this.label = 1
                        if (mutableSharedFlow.emit(unit, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return unit
            }

            13 -> {
                // Transforms the events from VastActivity.g through j with a q_2 built around the
                // captured publisher object, then collects the result with h1_2 until that flow
                // ends.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val events = VastActivity.g
                        val mapped = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j(
                            events,
                            androidx.lifecycle.q_2(
                                this.capturedState as com.moloco.sdk.internal.publisher.e_2,
                                null,
                                15
                            ), 3
                        )
                        this.label = 1
                        if (FlowOperators.collect(mapped, h1_2(2, null, 8), this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            14 -> {
                // Hands the captured parser to k1_2.F and returns its result, or the suspension
                // marker, as is.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val parser = this.capturedState as XmlPullParser
                        this.label = 1
                        return k1_2.F(parser, this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            15 -> {
                // Collects the source from h.l() with a d_2 collector that holds the renderer and
                // a reference to the incoming resume value. Once collect returns, the body throws,
                // so a normal end of that source is treated as unreachable.
                val adRenderer =
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
                when (this.label) {
                    0 -> {
                        val ref = RefFactory.objectRefFor(p1)
                        val source = adRenderer.h.l()
                        val collector =
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d_2(
                                1,
                                ref, adRenderer
                            )
                        this.label = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                throw NothingValueException()
            }

            16 -> {
                // Runs SuspendTask variant 10 for the captured companion object on the main
                // dispatcher and waits for it before completing.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val mainDispatcher = MainDispatcherLoader.dispatcher
                        val task = SuspendTask(
                            this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                            null, 10
                        )
                        this.label = 1
                        if (CoroutineBuilders.withContext(mainDispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            17 -> {
                // Label 0 falls through to start the collect. A resume at label 1 means the
                // collect ended, which this body treats as impossible and signals by throwing.
                when (this.label) {
                    0 -> {
                    }

                    1 -> {
                        w1_2.Q(p1)
                        throw NothingValueException()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                w1_2.Q(p1)
                val composer =
                    this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2
                val source = composer.b.q
                this.label = 1
                // The collect's own result is not checked, and the branch reports suspension in
                // every case.
                source.collect(r0_2(composer, 6), this)
                return suspended
            }

            18 -> {
                // Runs SuspendTask variant 12 for the captured object on the main dispatcher and
                // completes with Unit once it finishes.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val mainDispatcher = MainDispatcherLoader.dispatcher
                        val task = SuspendTask(
                            this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                            null, 12
                        )
                        this.label = 1
                        if (CoroutineBuilders.withContext(mainDispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            19 -> {
                // Runs SuspendTask variant 13 for the captured object on the main dispatcher and
                // completes with Unit once it finishes.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val mainDispatcher = MainDispatcherLoader.dispatcher
                        val task = SuspendTask(
                            this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2,
                            null, 13
                        )
                        this.label = 1
                        if (CoroutineBuilders.withContext(mainDispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            20 -> {
                // Collects owner.b into an r0_2 collector built with variant 7 and completes with
                // Unit when that flow ends.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val owner =
                            this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x_2
                        val source = owner.b
                        val collector = r0_2(owner, 7)
                        this.label = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            21 -> {
                // Wraps the captured function in a scheduling task and runs it on the main
                // dispatcher, waiting for it before completing.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val mainDispatcher = MainDispatcherLoader.dispatcher
                        val task = com.moloco.sdk.internal.scheduling.b_2(
                            this.capturedState as Function0<*>,
                            null, 1
                        )
                        this.label = 1
                        if (CoroutineBuilders.withContext(mainDispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            22 -> {
                // Collects the flow from m_2.f of owner.b into an r0_2 collector with variant 8.
                // The throw after collect marks a normal end of that flow as unreachable.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val owner = this.capturedState as p1_2
                        val stateFlow =
                            (owner.b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).f
                        val collector = r0_2(owner, 8)
                        this.label = 1
                        if (stateFlow.flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                throw NothingValueException()
            }

            23 -> {
                // Every 500 ms, publishes the player's current position and duration into flow g.
                // A tick where player q is null is skipped, but the loop keeps running and ends
                // only through cancellation.
                val state = this.label
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                w1_2.Q(p1)
                // Example: if the player is present for 3 s, about six updates are written, one
                // after each delay.
                do {
                    val videoPlayer =
                        this.capturedState as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2
                    val exoPlayer = videoPlayer.q
                    if (exoPlayer != null) {
                        val progress = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2(
                            exoPlayer.getCurrentPosition(),
                            exoPlayer.getDuration()
                        )
                        val progressFlow = videoPlayer.g
                        progressFlow.updateState(null, progress)
                    }

                    // label is set before each delay so that the resume passes the state check and
                    // polling continues.
                    this.label = 1
                } while (CoroutineBuilders.delay(500L, this) !== suspended)
                return suspended
            }

            24 -> {
                // Calls the stored one-argument function e with this lambda as its continuation.
                // It returns that function's result, or the delivered value on resume.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val block = (this.capturedState as d1_2).e
                        this.label = 1
                        return (block as Function1<Any?, Any?>).invoke(this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            25 -> {
                // Collects watcher.source into an r0_2 collector with variant 11 and completes
                // when the source ends.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val watcher = this.capturedState as FlowWatcher
                        val source = watcher.source
                        val collector = r0_2(watcher, 11)
                        this.label = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }

                return UnitValue.INSTANCE
            }

            26 -> {
                // Fetches the registered session subscribers and tells each one about the session
                // id captured at creation.
                val value: Any?
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val registry = SubscriberRegistry.INSTANCE
                        this.label = 1
                        value = registry.getRegisteredSubscribers(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        w1_2.Q(p1)
                        value = p1
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Only the map's values are used, so subscriber keys play no part in who gets
                // notified.
                val subscribers = (value as Map<*, *>).values as Iterable<CrashlyticsAppQualitySessionsSubscriber>
                val sessionId = this.capturedState as String
                for (subscriber in subscribers) {
                    val details = SessionDetails(sessionId)
                    val message = "App Quality Sessions session changed: $details"
                    // Debug level 3 gates only this message. The notification log below is written
                    // unconditionally.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val store = subscriber.b
                    // The comparison and the update happen under the store's lock, so a repeated
                    // id leaves the store unchanged. Example: ids A, A, B call i_2.a twice, once
                    // for A and once for B.
                    synchronized(store) {
                        if (!Objects.equals(store.c, sessionId)) {
                            com.google.firebase.crashlytics.internal.common.i_2.a(store.a, store.b, sessionId)
                            store.c = sessionId
                        }
                    }
                    Log.d(
                        "SessionLifecycleClient",
                        "Notified " + SubscriberName.CRASHLYTICS + " of new session " + sessionId
                    )
                }
                return UnitValue.INSTANCE
            }

            27 -> {
                // Calls the channel's h with 1 and returns whatever it yields, suspension marker
                // included, or the delivered value on resume.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val channel = this.capturedState as io.ktor.utils.io.t_2
                        this.label = 1
                        return channel.h(1, this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }

            28 -> {
                val channel = this.capturedState as SourceChannel
                val source = channel.source
                val buffer = channel.buffer
                w1_2.Q(p1)
                // Read until the buffer holds at least `label` bytes or the source is exhausted.
                var readCount = 0L
                // readCount starts at 0 so the first pass runs. An EOFException leaves it at -1,
                // which ends the loop just as a -1 return does. Example: label 8 with 3 bytes
                // buffered; a read of 4 makes 7, the next read returns -1, and the loop stops
                // short.
                while (BufferSizes.size(buffer) < this.label && readCount >= 0L) {
                    readCount = -1L
                    try {
                        readCount = source.readAtMostTo(buffer, Long.MAX_VALUE)
                    } catch (unused: EOFException) {
                    }
                }

                // Only an exhausted source closes things down: the source is closed, the job
                // completed and closed set. If the loop ended because enough bytes arrived, or
                // never ran, readCount is not -1 and the channel stays open.
                if (readCount == -1L) {
                    source.close()
                    channel.job.complete()
                    channel.closed = p0_2(null)
                }

                return UnitValue.INSTANCE
            }

            else -> {
                // Runs the owner's loader and returns its result, or the delivered value once
                // resumed.
                when (this.label) {
                    0 -> {
                        w1_2.Q(p1)
                        val loader = (this.capturedState as LoaderOwner).loader
                        this.label = 1
                        return loader.load(this)
                    }

                    1 -> {
                        w1_2.Q(p1)
                        return p1
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
        }
    }
}

/*
 * Packs many small zero-argument callbacks into one class. Each instance holds a target object and
 * an integer kind, and invoke picks the branch for that kind, casts the target to the type that
 * branch expects and returns the result. Branches build log messages, run layout and drawing
 * passes, drain change observers, open databases and files, or read fields. Instances share no
 * state, and each call reads only its own target.
 */
package app.lambdas

import android.content.res.Configuration
import android.database.sqlite.SQLiteOpenHelper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import pt.c0_2
import q1.a0_2
import q1.d0_2
import q1.u_2
import r1.l1_2

/**
 * Target is read only through the cast that kind selects, so a kind paired with the wrong target
 * type fails with ClassCastException when invoke runs, not at construction.
 */
class DispatchLambda(
    @JvmField
    val target: Any?,
    @JvmField
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 11 invokes the source and returns its result as a List, or an empty list when the peer
     * is unverified.
     */
    constructor(source: () -> Any?) : this(source, 11)

    constructor(owner: l1_2, node: r1.s_2) : this(owner, 10)

    /**
     * Every kind above 24 falls through to the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            "Return from cache: " + ((target as os.h_2).b as String)
        }

        1 -> {
            "Download and score stat:\n" + (target as ArrayList<*>).joinToString("\n")
        }

        2 -> {
            "Unhold holder's media files, holder: " + target
        }

        3 -> {
            c0_2.b(hv.a_2.I(c0_2.e(), (target as ScopeHolder).contextProvider.context()))
        }

        4 -> {
            val node = target as q1.f_2
            val cache = node.f
            if (cache != null) {
                val params = node.g
                val scope = cache.b
                scope.b = params
                scope.c = null
                cache.c.invoke(scope)
                // The draw callback must set scope.c. If it stays null the call throws, and the
                // reset of node.h below is not reached.
                if (scope.c == null) {
                    throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                }
            }
            node.h = false
            Unit
        }

        5 -> {
            val node = target as u_2
            node.w = 0

            val children = node.l()
            val childCount = children.d
            if (childCount > 0) {
                val items = children.b
                var index = 0
                // First pass: each child's u is saved in v and replaced with Int.MAX_VALUE, and
                // children whose P is 2 move to 3, all before the following call runs.
                do {
                    val child = items[index] as u_2
                    child.v = child.u
                    child.u = Int.MAX_VALUE
                    if (child.P == 2) {
                        child.P = 3
                    }
                } while (++index < childCount)
            }

            node.y.M().c()

            val updatedChildren = node.l()
            val updatedCount = updatedChildren.d
            if (updatedCount > 0) {
                val items = updatedChildren.b
                var index = 0
                do {
                    val child = items[index] as u_2
                    // Second pass: a child whose u differs from its saved v triggers node.w and
                    // node.n. If its u is still Int.MAX_VALUE, the following call did not reassign
                    // it and it also gets t(). The s.c flag of every child is cleared.
                    if (child.v != child.u) {
                        node.w()
                        node.n()
                        if (child.u == Int.MAX_VALUE) {
                            child.t()
                        }
                    }
                    val state = child.s
                    state.c = false
                } while (++index < updatedCount)
            }
            Unit
        }

        6 -> {
            val parent = (target as a0_2).g
            parent?.V()
            Unit
        }

        7 -> {
            (target as (Any?) -> Any?).invoke(a0_2.x)
            Unit
        }

        8 -> {
            val node = target as d0_2
            node.c.A(node)
            Unit
        }

        9 -> {
            val view = target as r1.n_2
            val event: MotionEvent? = view.f0
            if (event != null) {
                val actionMasked = event.actionMasked
                // 7 and 9 are MotionEvent.ACTION_HOVER_MOVE and ACTION_HOVER_ENTER. Only for these
                // is the time stamped and j0 handed to view.post.
                if (actionMasked == 7 || actionMasked == 9) {
                    view.g0 = SystemClock.uptimeMillis()
                    view.post(view.j0)
                }
            }
            Unit
        }

        10 -> {
            target as l1_2
            Unit
        }

        11 -> {
            // An SSLPeerUnverifiedException from the source yields an empty list, and any other
            // exception propagates.
            try {
                (target as () -> Any?).invoke() as List<*>
            } catch (ignore: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }

        12 -> {
            xp.a_2((target as fq.e_2).i)
        }

        13 -> {
            (target as c5.n_2).b
        }

        14 -> {
            val holder = target as t0.a_2
            val owner = holder.b
            // A null holder.e throws IllegalArgumentException before owner.c is called with the
            // holder and its value.
            val value = holder.e
                ?: throw IllegalArgumentException("Value should be initialized")
            (owner.c as (Any?, Any?) -> Any?).invoke(holder, value)
        }

        15 -> {
            val statement = target as k0.a_2
            val sql = statement.c()
            val database = statement.a as t6.k_2
            // database.a and database.b run in this order before the writable database executes
            // the SQL from statement.c.
            database.a()
            database.b()
            database.g().getWritableDatabase().m(sql)
        }

        16 -> {
            // Repeats the drain while u0.w_2.a(observer) returns true. The c flag is checked and
            // set under the lock on observer.f and reset in finally, so a nested call skips the
            // drain instead of entering it again.
            do {
                val observer = target as u0.w_2
                synchronized(observer.f) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopes = observer.f
                            val scopeCount = scopes.d
                            if (scopeCount > 0) {
                                val items = scopes.b
                                var index = 0
                                do {
                                    val scope = items[index] as u0.v_2
                                    val changed = scope.g
                                    val onChanged = scope.a
                                    val elements = changed.b
                                    val metadata = changed.a
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // each byte of a metadata word marks one slot; a byte below 0x80 is a filled slot
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // For every group before the last, (group -
                                                // lastGroup).inv() is non-negative and shifts to 0,
                                                // giving 8 slots. For the last group the difference
                                                // is 0, inv is -1 and the shift gives 1, so only 7
                                                // slots are read and the loop then stops.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((word and 0xFFL) < 128L) {
                                                        // The slot index is group * 8 + slot, so group 2,
                                                        // slot 3 reads elements[19].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Runs once all filled slots of the scope have been passed to
                                    // its callback.
                                    changed.b()
                                } while (++index < scopeCount)
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (u0.w_2.a(observer))
            Unit
        }

        17 -> {
            val file = (target as dq.d_2).invoke() as File
            // A file without the preferences_pb extension fails with IllegalStateException before
            // uf.d_2.k sees it. Only the absolute file is passed on.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            uf.d_2.k(file.absoluteFile)
        }

        18 -> {
            // A null e throws NullPointerException, and any certificate that is not X509 fails the
            // cast.
            val handshake = (target as vu.l_2).e!!
            (handshake.a() as Iterable<Certificate>).map { it as X509Certificate }
        }

        19 -> {
            x1.b_2((target as x1.j).b)
        }

        20 -> {
            val factory = target as y6.g_2
            val context = factory.b
            val name = factory.c
            // The database path goes under noBackupFilesDir only when a name exists and e is set.
            // Otherwise factory.c is passed as it is, null included.
            val helper: SQLiteOpenHelper = if (name != null && factory.e) {
                val noBackupFilesDir = context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                y6.f_2(context, absolutePath, y6.c_2(), factory.d, factory.f)
            } else {
                y6.f_2(context, factory.c, y6.c_2(), factory.d, factory.f)
            }
            // Write-ahead logging follows factory.h and is set before the helper is returned.
            helper.setWriteAheadLoggingEnabled(factory.h)
            helper
        }

        // Removes every occurrence of a fixed prefix from the console message text, matching case
        // exactly.
        21 -> {
            (target as ConsoleMessage).message()
                .replace(
                    "AppodealAlert:",
                    "",
                    false
                )
        }

        22 -> {
            // Any orientation value outside the three constants is logged as UNKNOWN.
            val orientation = (target as Configuration).orientation
            "onConfigurationChanged: " + when (orientation) {
                Configuration.ORIENTATION_UNDEFINED -> "UNDEFINED"
                Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
                Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
                else -> "UNKNOWN"
            }
        }

        23 -> {
            val node = target as z0.d_2
            // node.b receives Inactive only when node.e.i() is true, and otherwise nothing
            // happens.
            if (node.e.i()) {
                (node.b as (Any?) -> Any?).invoke(z0.s_2.Inactive)
            }
            Unit
        }

        24 -> {
            (target as z7.k_2).s.value as i8.h_2
        }

        else -> {
            ((target as zp.k_2).a as () -> Any?).invoke() as MediaRepository
        }
    }
}

/*
 * Gathers unrelated static helpers in a companion object, next to a small abstract base whose open
 * methods read and write a View's transition alpha and its private view-flags field. The helpers
 * turn ad protobuf messages (tracking events, rendering tasks, anchors, structs, values,
 * timestamps, ad formats) into plain values, build composable content for VAST media, companions
 * and a countdown timer, walk coordinator and modifier chains, copy and hash bytes, and format
 * escaped JavaScript calls. The only shared state is three companion fields that the View methods
 * fill lazily: the reflected flags field, whether its lookup ran, and whether transition-alpha
 * calls still work.
 */
package app.adapter

import android.content.Context
import android.database.Cursor
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.v_2
import androidx.lifecycle.w_2
import b0.k0_2
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Timestamp
import com.explorestack.protobuf.Value
import com.explorestack.protobuf.adcom.Ad
import com.explorestack.protobuf.adcom.EventType
import com.moloco.sdk.internal.publisher.i0
import h0.h0_2
import io.bidmachine.AdContentType
import io.bidmachine.BannerAdSize
import io.bidmachine.MediaAssetType
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.Task
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.Task.TaskName
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor
import io.bidmachine.protobuf.sdk.AdFormat
import io.bidmachine.w1_2
import io.ktor.utils.io.d0_2
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.n0_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import k0.o0_2
import k0.t0_2
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import m1.y_2
import app.media.f1_2
import pt.c0_2
import pt.z0_2
import pt.z_2
import q1.a0_2
import q1.u_2
import r1.q1_2
import ru.s0_2
import app.mraid.g0_2

/**
 * Subclasses supply setVisibility, setEnabledState, reset and setFlags, and may override the open
 * View helpers. Those helpers keep their capability checks in companion fields, so one failed
 * probe changes the behaviour of every instance and subclass in the process, not just the one that
 * hit it.
 */
abstract class ViewCompatUtils {

    /**
     * Returns the transition alpha while the shared flag says the call works. The first
     * NoSuchMethodError clears that flag, and from then on every instance returns plain getAlpha
     * without trying the newer call again.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha()
            } catch (e: NoSuchMethodError) {
                // Cleared rather than rethrown, so this call and all later ones fall back to
                // getAlpha below.
                transitionAlphaSupported = false
            }
        }
        // Reached on the fallback path, either because the flag was already false or because the
        // call just failed.
        return view.getAlpha()
    }

    /**
     * Does nothing in the base class; a subclass that needs focus handling has to override it.
     */
    open fun setFocusable(focusable: Boolean) {
    }

    /**
     * Mirrors getTransitionAlpha: it writes the transition alpha while the shared flag allows, and
     * otherwise writes the ordinary alpha. A NoSuchMethodError here also clears the flag that
     * getTransitionAlpha reads.
     */
    open fun setTransitionAlpha(view: View, value: Float) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(value)
                // Return early so a successful transition-alpha write is not followed by an
                // ordinary alpha write.
                return
            } catch (e: NoSuchMethodError) {
                // Falls through to setAlpha, so the value is still applied once even on the call
                // that discovers the missing method.
                transitionAlphaSupported = false
            }
        }
        view.setAlpha(value)
    }

    abstract fun setVisibility(value: Int)

    /**
     * Writes bits into View's private mViewFlags through reflection, looking the field up only
     * once for the whole process. It keeps every existing bit except those of value 4 and 8, then
     * ORs in viewFlags. The incoming value is not masked, so any other bits set in viewFlags are
     * also turned on.
     */
    open fun setViewFlagsBits(viewFlags: Int, view: View) {
        if (!viewFlagsFetched) {
            try {
                // getDeclaredField finds the field on View itself only, not on its superclasses.
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.setAccessible(true)
            } catch (noSuchFieldException: NoSuchFieldException) {
                // A missing field is only logged at info level; viewFlagsField stays null and
                // every later call skips the write.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set even when the lookup failed, so a missing field is looked for only once rather
            // than on every call.
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // The field was made accessible when it was fetched; an IllegalAccessException is
                // swallowed and leaves the flags unchanged.
                val i: Int = viewFlagsField!!.getInt(view)
                // -13 is ~12, which clears the bits of value 4 and 8 before OR-ing in viewFlags.
                // For example, current flags 15 with viewFlags 4 gives 15 and -13 = 3, then 3 or 4
                // = 7.
                viewFlagsField!!.setInt(view, viewFlags or (i and -13))
            } catch (illegalAccessException: IllegalAccessException) {
            }
        }
    }

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun reset()

    abstract fun setFlags(flags: Int)

    companion object {
        // Cached result of the mViewFlags reflection lookup; it stays null when the lookup failed
        // or has not run yet.
        @JvmField
        var viewFlagsField: Field? = null

        // Marks that the lookup has been attempted, so a null viewFlagsField afterwards means the
        // field was not found.
        @JvmField
        var viewFlagsFetched: Boolean = false

        // Starts true and is cleared by the first NoSuchMethodError from either transition-alpha
        // method; the shown code has no path that sets it back.
        @JvmField
        var transitionAlphaSupported: Boolean = true

        @JvmStatic
        suspend fun awaitLifecycleStarted(lifecycle: androidx.lifecycle.p_2) {
            if (lifecycle.currentState.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
                return
            }
            // Held outside the suspending block so the finally clause can reach it. It remains
            // null if the block never ran.
            var observer: v_2? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startedObserver = m8.c_2(continuation)
                    observer = startedObserver
                    lifecycle.addObserver(startedObserver)
                }
            } finally {
                // Runs on normal resumption, cancellation or an exception, so the observer does
                // not stay attached to the lifecycle after the wait ends.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        // Adds each event's URL to the map under its TrackEventType. A null or empty list changes
        // nothing. Events whose type has no TrackEventType, and events with a null or empty URL
        // (checked in addUrl), are skipped, while the rest keep their list order within each
        // bucket.
        @JvmStatic
        fun addTrackingEvents(
            urls: EnumMap<TrackEventType, Any>,
            events: List<Ad.Event>?
        ) {
            if (events.isNullOrEmpty()) return
            for (event in events) {
                // Impression events go to Show explicitly; every other type is looked up by its
                // numeric value through fromNumber.
                val typeEvent = if (event.type == EventType.EVENT_TYPE_IMPRESSION) {
                    TrackEventType.Show
                } else {
                    TrackEventType.fromNumber(event.typeValue)
                }
                // fromNumber returned no match, so this event is dropped instead of being stored
                // under a null key.
                if (typeEvent == null) continue
                addUrl(urls, typeEvent, event.url)
            }
        }

        @JvmStatic
        fun addUrl(urls: MutableMap<TrackEventType, Any>, typeEvent: TrackEventType, url: String?) {
            if (url.isNullOrEmpty()) return
            var bucket = urls[typeEvent]
            if (bucket == null) {
                bucket = ArrayList<Any>(1).also {
                    // The new list is put into the map before the add below, so the map holds the
                    // same list instance that receives the URL.
                    urls[typeEvent] = it
                }
            }
            (bucket as MutableList<String>).add(url)
        }

        @JvmStatic
        fun mapTasks(tasks: List<Task>): ArrayList<fq.a0_2> {
            val out = ArrayList<fq.a0_2>()
            for (task in tasks) {
                // Identity comparison against the shared default instance skips tasks that were
                // never filled in.
                if (task === Task.getDefaultInstance()) continue
                val name = task.name ?: continue
                val taskName = when (name) {
                    TaskName.TASK_NAME_TRACK -> 1
                    TaskName.TASK_NAME_OPEN -> 2
                    TaskName.TASK_NAME_NOTIFY_OPEN -> 3
                    TaskName.TASK_NAME_SKIP -> 4
                    TaskName.TASK_NAME_CLOSE -> 5
                    TaskName.TASK_NAME_MUTE -> 6
                    TaskName.TASK_NAME_UNMUTE -> 7
                    TaskName.TASK_NAME_REPEAT -> 8
                    TaskName.TASK_NAME_SHOW -> 9
                    TaskName.TASK_NAME_HIDE -> 10
                    TaskName.TASK_NAME_PROGRESS -> 11
                    TaskName.TASK_NAME_SCHEDULE -> 12
                    TaskName.TASK_NAME_START -> 13
                    TaskName.TASK_NAME_LOCK_VISIBILITY -> 14
                    TaskName.TASK_NAME_UNLOCK_VISIBILITY -> 15
                    TaskName.TASK_NAME_SIMULATE_CLICK -> 16
                    TaskName.TASK_NAME_PRIVACY_SHEET -> 17
                    TaskName.TASK_NAME_TOGGLE_STATE_GROUPS -> 18
                    TaskName.TASK_NAME_EXPAND -> 19
                    TaskName.TASK_NAME_COLLAPSE -> 20
                    TaskName.TASK_NAME_REQUEST_PERMISSION -> 21
                    TaskName.TASK_NAME_REPORT_CLICK -> 22
                    else -> {
                        // Any name without a code is passed to sl.a_2.e and given code 0, which
                        // the check below then drops.
                        sl.a_2.e(a6.j(name, 3))
                        0
                    }
                }
                if (taskName == 0) continue
                // Each entry carries the code, the task target, the state-group list converted by
                // ps.n_2.k1, and the task value.
                out.add(
                    fq.a0_2(
                        taskName,
                        task.target,
                        ps.n_2.k1(task.stateGroupsList),
                        task.value
                    )
                )
            }
            return out
        }

        /** Sets all elements in the range of the given [array] between [fromIndex] (inclusive) and [toIndex] (exclusive) to null. */
        @JvmStatic
        fun fillNulls(array: Array<out Any?>, fromIndex: Int, toIndex: Int) {
            // The cast lets null be written into an array typed with out variance. Indices must
            // lie within the array, or an ArrayIndexOutOfBoundsException is thrown. A fromIndex at
            // or above toIndex leaves the array unchanged.
            @Suppress("UNCHECKED_CAST") val array = array as Array<Any?>
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun md5OfUrl(url: String): String {
            val u = URI(url)
            // Rebuilds the URI from scheme, authority, path and fragment, passing null for the
            // query.
            val cleaned = URI(u.scheme, u.authority, u.path, null, u.fragment).toString()
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(cleaned.toByteArray(Charsets.UTF_8))
            val hexDigits = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2.a
            // Two output characters per digest byte.
            val result = CharArray(digest.size * 2)
            digest.forEachIndexed { i, byte ->
                val int = byte.toInt()
                // The high nibble indexes the table and the low nibble follows. For byte 0xA7, int
                // is -89, (int and 0xFF) ushr 4 = 10 and int and 0x0F = 7, so entries 10 and 7 are
                // written.
                result[i * 2] = hexDigits[(int and 0xFF) ushr 4]
                result[i * 2 + 1] = hexDigits[int and 0x0F]
            }
            return String(result)
        }

        @JvmStatic
        fun encodeString(value: String, charset: Charset): ByteArray {
            if (charset == Charsets.UTF_8) {
                return value.encodeToByteArray(0, value.length, true)
            }
            return a.a_2.v(
                charset.newEncoder(),
                value,
                0,
                value.length
            )
        }

        /** Writes the two hex digits of each selected byte of [value] into [destination], starting at [destinationOffset]. */
        @JvmStatic
        fun encodeLongChunk(
            value: Long,
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int,
            destination: ByteArray
        ) {
            // Byte positions count from the most significant byte: startIndex 0 is bits 56 to 63.
            // byteIndex holds the same position counted from the low end, so it walks downward.
            var offset = destinationOffset
            var byteIndex = 7 - startIndex
            // Inclusive low end of the walk. It writes endIndex minus startIndex bytes, for
            // example startIndex 6 and endIndex 8 give byteIndex 1 and lastByteIndex 0, writing
            // two bytes into four destination slots.
            val lastByteIndex = 8 - endIndex
            // When endIndex is at or below startIndex this is false and nothing is written.
            if (lastByteIndex <= byteIndex) {
                while (true) {
                    // shl 3 multiplies the byte position by 8 to get the bit shift, and the mask
                    // keeps one byte in the range 0 to 255 for the table lookup.
                    val byte = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                    val hex = mt.d_2.a[byte]
                    // Each table entry yields two output bytes: bits 8 and up go first, and toByte
                    // on the full entry keeps the low 8 bits for the second.
                    destination[offset] = (hex shr 8).toByte()
                    destination[offset + 1] = hex.toByte()
                    offset += 2
                    if (byteIndex == lastByteIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
            }
        }

        @JvmStatic
        fun VastContent(
            vastContent: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2,
            modifier: w0.k_2,
            composer: k0.p_2,
            changed: Int,
        ) {
            composer.O(2103037730)
            // Each argument gets a flag: 4 when composer.e reports it changed, otherwise 2 for
            // vastContent, and 32 or 16 for modifier. The caller's changed bits are OR-ed in.
            val dirty = (if (composer.e(vastContent)) 4 else 2) or changed or (if (composer.e(modifier)) 32 else 16)
            // 0x13 selects bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0 clear, that
            // is both "unchanged" flags and no bit 0 from the caller. Only then, and if
            // composer.x() is true, is the body skipped through composer.I().
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.I()
            } else {
                val center = w0.a_2.f
                composer.N(733328855)
                val boxPolicy = b0.p_2.c(center, false, composer)
                composer.N(-1323940314)
                val density = composer.j(r1.o0_2.e) as i2.b_2
                val layoutDirection = composer.j(r1.o0_2.k) as i2.i_2
                val viewConfiguration = composer.j(r1.o0_2.o) as q1_2
                val constructor = q1.b_2.b
                val content = ps.o_2.Y(modifier)
                composer.P()
                // Branches on composer.O: true calls composer.k with the constructor, false calls
                // composer.Y(). Both branches are followed by the same setter calls.
                if (composer.O) {
                    composer.k(constructor)
                } else {
                    composer.Y()
                }
                composer.x = false
                k0.e_2.L(q1.b_2.e, boxPolicy, composer)
                k0.e_2.L(q1.b_2.d, density, composer)
                k0.e_2.L(q1.b_2.f, layoutDirection, composer)
                a6.a_2.A(0, content, u4.l_2.k(composer, viewConfiguration, q1.b_2.g, composer), composer, 2058660585)
                composer.N(-2137368960)
                // dirty and 0xe passes on only bits 1 to 3, the vastContent flag.
                w1_2.n(vastContent, null, composer, dirty and 0xe, 2)
                u4.l_2.p(composer, false, false, true, false)
                composer.p(false)
            }
            // Runs on both the skip and the build path. When composer.r() returns a scope, its d
            // gets an object holding the same arguments and changed value.
            val scope = composer.r()
            if (scope != null) {
                scope.d = com.moloco.sdk.internal.l_2(vastContent, modifier, changed, 2)
            }
        }

        @JvmStatic
        fun CompanionContent(
            companion: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
            onCompanionClosed: dt.a_2,
            modifier: w0.k_2,
            composer: k0.p_2,
            changed: Int,
        ) {
            composer.O(-1013674470)
            // The masked bits are 0, 1, 4 and 7, and 146 needs 1, 4 and 7 set with 0 clear. The
            // computed flags supply only bits 1 and 4 (2 and 16), so bit 7 (128) must come from
            // the caller's changed for the skip path.
            if ((((if (composer.e(companion)) 4 else 2) or changed or (if (composer.e(onCompanionClosed)) 32 else 16)) and 0x93) == 146 &&
                composer.x()
            ) {
                composer.I()
            } else {
                composer.N(-1879727858)
                val companionChanged = composer.e(companion)
                var launchSlot = composer.F()
                val empty = k0.l_2.a
                // Cache pattern used throughout: composer.F() returns the stored slot. It is
                // rebuilt and stored with composer.V only when a captured input changed or the
                // slot is still the k0.l_2.a sentinel, so unchanged inputs reuse the same object.
                if (companionChanged || launchSlot === empty) {
                    launchSlot = androidx.work.f_2(companion, null, 16)
                    composer.V(launchSlot)
                }
                val launchEffect = launchSlot as dt.g_2
                composer.p(false)
                val unit = os.w_2.a
                // The launch object is passed with os.w_2.a as its key. Since that key is a fixed
                // value, a new object only comes from the slot rebuild when companion changes.
                k0.e_2.d(launchEffect, unit, composer)
                composer.N(-1879723537)
                val companionChanged2 = composer.e(companion)
                var disposeSlot = composer.F()
                if (companionChanged2 || disposeSlot === empty) {
                    disposeSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.f_2(companion, 1)
                    composer.V(disposeSlot)
                }
                val disposableEffect = disposeSlot as dt.e_2
                composer.p(false)
                k0.e_2.b(unit, disposableEffect, composer)
                // The content is read fresh on each pass from the value returned for companion.q
                // and may be null.
                val content = k0.e_2.u(companion.q, composer, 0).value
                    as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2?
                if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2) {
                    composer.N(1858351850)
                    composer.N(-1879713188)
                    val companionChanged3 = composer.e(companion)
                    var inputSlot = composer.F()
                    if (companionChanged3 || inputSlot === empty) {
                        inputSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2(
                            companion,
                            null,
                            2
                        )
                        composer.V(inputSlot)
                    }
                    val inputHandler = inputSlot as dt.g_2
                    composer.p(false)
                    val contentModifier = y_2.a(modifier, unit, inputHandler)
                    i0.N(content, contentModifier, composer, 0)
                    composer.p(false)
                } else if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2) {
                    composer.N(1858734483)
                    composer.N(-1879701076)
                    // This handler captures both companion and onCompanionClosed, so a change to
                    // either one rebuilds it.
                    val inputsChanged = composer.e(companion) or composer.e(onCompanionClosed)
                    var inputSlot = composer.F()
                    if (inputsChanged || inputSlot === empty) {
                        inputSlot = androidx.work.e_2(companion, onCompanionClosed, null, 11)
                        composer.V(inputSlot)
                    }
                    val inputHandler = inputSlot as dt.g_2
                    composer.p(false)
                    val contentModifier = y_2.a(modifier, unit, inputHandler)
                    VastContent(content, contentModifier, composer, 0)
                    composer.p(false)
                } else {
                    // The group is closed with composer.p(false) before throwing, so the open
                    // group calls stay paired.
                    if (content != null) {
                        composer.N(-1879717243)
                        composer.p(false)
                        throw a7.d_2()
                    }
                    // Null content still opens and closes a group, which keeps the group structure
                    // the same on every pass.
                    composer.N(1859162717)
                    composer.p(false)
                }
            }
            // As in VastContent, the scope's d gets an object built from all four arguments when
            // composer.r() returns a scope.
            val scope = composer.r()
            if (scope != null) {
                scope.d = com.applovin.mediation.adapters.e_2(companion, onCompanionClosed, modifier, changed)
            }
        }

        @JvmStatic
        fun CountdownTimer(
            progressColor: Long,
            textColor: Long,
            modifier: w0.k_2,
            strokeWidth: Float,
            timerSize: Float,
            onTimerFinish: dt.a_2,
            customTimerString: String,
            lifecycleOwner: w_2,
            totalSeconds: Int,
            startSeconds: Int,
            composer: k0.p_2,
            changed: Int,
        ) {
            var stroke = strokeWidth
            val neverEqual = o0_2.g
            val zero: Int = 0
            composer.O(1415937460)
            // Each parameter has a three-bit field: progressColor uses bits 1 to 3. A field is
            // computed only when the caller left both of its low bits clear in changed (changed
            // and 6 == 0), giving 4 if composer.d reports a change, otherwise 2.
            var dirty = if ((changed and 6) == 0) ((if (composer.d(progressColor)) 4 else 2) or changed) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(textColor)) 32 else 16)
            }
            // The modifier field lives at 0x180 and yields 256 or 128. 0xc00 is OR-ed in
            // unconditionally for the strokeWidth field without comparing stroke.
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.e(modifier)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.b(timerSize)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.e(onTimerFinish)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.e(customTimerString)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                // The lifecycleOwner field is given 0x400000 without asking the composer about the
                // owner.
                dirty2 = dirty2 or 0x400000
            }
            if ((0x6000000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.c(totalSeconds)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.c(startSeconds)) 536870912 else 268435456)
            }
            val owner: w_2
            // 0x12492493 is bit 0 plus the low bit of every three-bit field, and 306783378 is
            // 0x12492492, the same bits without bit 0. The body is skipped only when every field
            // reports unchanged, the caller did not set bit 0, and composer.x() is true.
            if ((0x12492493 and dirty2) == 306783378 && composer.x()) {
                composer.I()
                owner = lifecycleOwner
            } else {
                composer.K()
                val dirtyMasked: Int
                // When bit 0 of changed is set and composer.w() is false, the passed owner and
                // stroke are kept. The other branch replaces stroke with 5f and reads the owner
                // from the composer.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.I()
                    owner = lifecycleOwner
                    // 0xfe3fffff clears bits 22 to 24, the lifecycleOwner field. Both branches
                    // apply the same mask.
                    dirtyMasked = dirty2 and 0xfe3fffff.toInt()
                } else {
                    stroke = 5f
                    owner = composer.j(r1.a0_2.d) as w_2
                    dirtyMasked = dirty2 and 0xfe3fffff.toInt()
                }
                composer.q()
                composer.N(-1077278555)
                var sizeSlot = composer.F()
                val empty = k0.l_2.a
                // Unlike the slots below, this one is created only when empty, so the size state
                // persists for the life of this slot and starts from i2.h_2(0L).
                if (sizeSlot === empty) {
                    sizeSlot = k0.e_2.F(i2.h_2(0L), neverEqual)
                    composer.V(sizeSlot)
                }
                val sizeState = sizeSlot as t0_2
                composer.p(false)
                composer.N(-1077276327)
                val ownerChanged = composer.e(owner)
                var visibleSlot = composer.F()
                // A new owner rebuilds the visibility state, which starts as true again.
                if (ownerChanged || visibleSlot === empty) {
                    visibleSlot = k0.e_2.F(true, neverEqual)
                    composer.V(visibleSlot)
                }
                val visibleState = visibleSlot as t0_2
                composer.p(false)
                val noInputs = arrayOf<Any>()
                composer.N(-1077272712)
                val startChanged = composer.c(startSeconds)
                var initSlot = composer.F()
                // Rebuilt when startSeconds changes. It is the initializer handed to i.a_2.K
                // together with an empty input array.
                if (startChanged || initSlot === empty) {
                    initSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2(
                        startSeconds,
                        0
                    )
                    composer.V(initSlot)
                }
                val initialSeconds = initSlot as dt.a_2
                composer.p(false)
                val secondsState = i.a_2.K(noInputs, null, initialSeconds, composer, 0, 6) as t0_2
                composer.N(-1077269958)
                var progressSlot = composer.F()
                // Created only on the empty slot, so later changes to startSeconds or totalSeconds
                // do not rebuild this progress holder; the countdown effect below receives both
                // values.
                if (progressSlot === empty) {
                    progressSlot = x.r_2.a(lm.c_2.e(startSeconds, totalSeconds))
                    composer.V(progressSlot)
                }
                val progress = progressSlot as x.d_2
                composer.p(false)
                // Key for the countdown effect, so the effect restarts when startSeconds changes.
                val startKey = os.p_2(startSeconds)
                composer.N(-1077264621)
                // The countdown object captures the seconds state, both second counts, progress
                // and the finish callback, so it is rebuilt if any of them changes.
                val countdownChanged = composer.e(secondsState) or composer.c(startSeconds) or composer.c(totalSeconds) or
                    composer.e(progress) or composer.e(onTimerFinish)
                var countdownSlot = composer.F()
                if (countdownChanged || countdownSlot === empty) {
                    countdownSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.h_2(
                        startSeconds,
                        totalSeconds,
                        progress,
                        onTimerFinish,
                        secondsState,
                        null,
                        0
                    )
                    composer.V(countdownSlot)
                }
                val countdown = countdownSlot as dt.g_2
                composer.p(false)
                // Launched with startKey, so rebuilding the lambda alone does not restart it
                // unless startSeconds changed too.
                k0.e_2.d(countdown, startKey, composer)
                val visible = visibleState.value as Boolean
                composer.N(-1077230899)
                val visibleChanged = composer.e(visibleState) or composer.e(progress)
                var visibleEffectSlot = composer.F()
                if (visibleChanged || visibleEffectSlot === empty) {
                    visibleEffectSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.i_2(
                        progress,
                        visibleState,
                        null,
                        0
                    )
                    composer.V(visibleEffectSlot)
                }
                val visibleEffect = visibleEffectSlot as dt.g_2
                composer.p(false)
                // Keyed on the current visible value read just above, so each flip between true
                // and false relaunches it.
                k0.e_2.d(visibleEffect, visible, composer)
                composer.N(-1077226486)
                val lifecycleChanged = composer.e(visibleState) or composer.e(progress) or composer.e(owner)
                var lifecycleSlot = composer.F()
                if (lifecycleChanged || lifecycleSlot === empty) {
                    lifecycleSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2(
                        owner,
                        progress,
                        visibleState,
                        0
                    )
                    composer.V(lifecycleSlot)
                }
                val lifecycleEffect = lifecycleSlot as dt.e_2
                composer.p(false)
                // Keyed on owner, so a different owner disposes the old effect and registers a new
                // one built with that owner.
                k0.e_2.b(owner, lifecycleEffect, composer)
                // Spacing of 8 between the text and the timer box.
                val spacing = b0.d_2(8)
                composer.N(693286680)
                val rowPolicy = k0_2.a(spacing, composer)
                composer.N(-1323940314)
                val localDensity = r1.o0_2.e
                val density = composer.j(localDensity) as i2.b_2
                val localLayoutDirection = r1.o0_2.k
                val layoutDirection = composer.j(localLayoutDirection) as i2.i_2
                val localViewConfiguration = r1.o0_2.o
                val viewConfiguration = composer.j(localViewConfiguration) as q1_2
                val constructor = q1.b_2.b
                val rowContent = ps.o_2.Y(modifier)
                // Same node creation sequence as in VastContent: composer.O picks between
                // composer.k and composer.Y, then the policy, density and layout direction setters
                // run.
                composer.P()
                if (composer.O) {
                    composer.k(constructor)
                } else {
                    composer.Y()
                }
                composer.x = false
                val setMeasurePolicy = q1.b_2.e
                k0.e_2.L(setMeasurePolicy, rowPolicy, composer)
                val setDensity = q1.b_2.d
                k0.e_2.L(setDensity, density, composer)
                val setLayoutDirection = q1.b_2.f
                k0.e_2.L(setLayoutDirection, layoutDirection, composer)
                val setViewConfiguration = q1.b_2.g
                rowContent.invoke(u4.l_2.k(composer, viewConfiguration, setViewConfiguration, composer), composer, zero)
                composer.N(2058660585)
                composer.N(-678309503)
                // The current value of the seconds state is printed as an unsigned number.
                val timerText = customTimerString.replace(
                    "[SECONDS_LEFT]",
                    java.lang.Long.toString((secondsState.value as Int).toLong() and 0xffffffffL, 10)
                )
                val fontSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b
                composer.N(-447505287)
                // The tag literal is constant, so in practice this slot is built once and reused.
                val textTagChanged = composer.e("custom_countdown_timer_text")
                var textTagSlot = composer.F()
                if (textTagChanged || textTagSlot === empty) {
                    textTagSlot = bs.a_2(16)
                    composer.V(textTagSlot)
                }
                val textSemantics = textTagSlot as dt.e_2
                composer.p(false)
                val emptyModifier = w0.i_2.b
                // (dirtyMasked shl 3) and 0x380 moves the textColor field from bits 4 to 6 up to
                // bits 7 to 9 for this call, and 0xc00 is added to it.
                h0_2.b(
                    timerText, lm.c_2.G(emptyModifier, false, textSemantics), textColor, fontSize, null, null, 0L,
                    h2.c_2(5), 0L, 0, false, 2, null, null, composer,
                    ((dirtyMasked shl 3) and 0x380) or 0xc00, 3072, 56816
                )
                val center = w0.a_2.f
                // The container is sized by timerSize and then passed to av.l_2.G with 2.
                val containerModifier = av.l_2.G(b0.m0_2.c(emptyModifier, timerSize), 2)
                composer.N(-447492116)
                val sizeStateChanged = composer.e(sizeState)
                var sizeChangedSlot = composer.F()
                // The size callback captures sizeState. Since that state object persists, this
                // slot is normally built once.
                if (sizeStateChanged || sizeChangedSlot === empty) {
                    sizeChangedSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.d_2(
                        sizeState,
                        0
                    )
                    composer.V(sizeChangedSlot)
                }
                val onSizeChanged = sizeChangedSlot as dt.e_2
                composer.p(false)
                // Applies the size callback, then b1.q_2.a(b1.q_2.d, 0.9f) and e0.e_2.a to the
                // timer container.
                val backgroundModifier = wo.m0_2.b(
                    containerModifier.v(o1.r_2(onSizeChanged)),
                    b1.q_2.a(b1.q_2.d, 0.9f),
                    e0.e_2.a
                )
                composer.N(-447486932)
                val containerTagChanged = composer.e("custom_timer_container")
                var containerTagSlot = composer.F()
                if (containerTagChanged || containerTagSlot === empty) {
                    containerTagSlot = bs.a_2(17)
                    composer.V(containerTagSlot)
                }
                val containerSemantics = containerTagSlot as dt.e_2
                composer.p(false)
                val boxModifier = lm.c_2.G(backgroundModifier, false, containerSemantics)
                composer.N(733328855)
                val boxPolicy = b0.p_2.c(center, false, composer)
                composer.N(-1323940314)
                val boxDensity = composer.j(localDensity) as i2.b_2
                val boxLayoutDirection = composer.j(localLayoutDirection) as i2.i_2
                val boxViewConfiguration = composer.j(localViewConfiguration) as q1_2
                val boxContent = ps.o_2.Y(boxModifier)
                composer.P()
                if (composer.O) {
                    composer.k(constructor)
                } else {
                    composer.Y()
                }
                composer.x = false
                k0.e_2.L(setMeasurePolicy, boxPolicy, composer)
                k0.e_2.L(setDensity, boxDensity, composer)
                k0.e_2.L(setLayoutDirection, boxLayoutDirection, composer)
                boxContent.invoke(u4.l_2.k(composer, boxViewConfiguration, setViewConfiguration, composer), composer, zero)
                composer.N(2058660585)
                composer.N(-2137368960)
                val canvasModifier = b0.m0_2.a(emptyModifier)
                composer.N(-1178257690)
                // The draw lambda captures both colors, the stroke, the size state and progress,
                // so a change to any of them rebuilds it.
                val drawChanged = composer.d(progressColor) or composer.e(sizeState) or composer.b(stroke) or
                    composer.e(progress) or composer.d(textColor)
                var drawSlot = composer.F()
                if (drawChanged || drawSlot === empty) {
                    drawSlot = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(
                        progressColor,
                        stroke,
                        progress,
                        textColor,
                        sizeState
                    )
                    composer.V(drawSlot)
                }
                val onDraw = drawSlot as dt.e_2
                composer.p(false)
                ws.b_2.a(canvasModifier, onDraw, composer, 6)
                // These calls and the two composer.p(false) after them close the groups opened for
                // the box and then the row, in reverse order.
                u4.l_2.p(composer, false, false, true, false)
                u4.l_2.p(composer, false, false, false, true)
                composer.p(false)
                composer.p(false)
            }
            // The stored object receives the resolved owner and the possibly replaced stroke
            // rather than the original arguments, together with the caller's changed bits.
            val scope = composer.r()
            if (scope != null) {
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.f_2(
                    progressColor, textColor, modifier, stroke, timerSize, onTimerFinish, customTimerString, owner,
                    totalSeconds, startSeconds, changed
                )
            }
        }

        @JvmStatic
        fun structToMap(struct: Struct?): HashMap<String, Any?>? {
            if (struct == null || struct.getFieldsCount() <= 0) return null
            val result = HashMap<String, Any?>()
            for ((key, value) in struct.fieldsMap) {
                if (key.isEmpty()) continue
                valueToObject(value)?.let { result[key] = it }
            }
            return result
        }

        @JvmStatic
        fun valueToObject(value: Value?): Any? {
            if (value == null) return null
            when (value.kindCase) {
                Value.KindCase.NUMBER_VALUE -> return value.numberValue
                Value.KindCase.STRING_VALUE -> return value.stringValue
                Value.KindCase.BOOL_VALUE -> return value.boolValue
                Value.KindCase.STRUCT_VALUE -> return structToMap(value.structValue)
                // An empty branch that leaves the when block so the list handling below runs.
                // Every other kind has already returned.
                Value.KindCase.LIST_VALUE -> {}
                else -> return null
            }
            val listValue = value.listValue
            if (listValue == null || listValue.valuesCount <= 0) return null
            val result = ArrayList<Any>()
            for (v in listValue.valuesList) {
                // Entries that convert to null are left out, so a list holding only null values
                // returns an empty ArrayList, not null.
                valueToObject(v)?.let { result.add(it) }
            }
            return result
        }

        @JvmStatic
        fun toTimestamp(timestampMilli: Long): Timestamp {
            return Timestamp
                .newBuilder()
                .setSeconds(timestampMilli / 1000)
                .setNanos((timestampMilli % 1000).toInt() * 1000000)
                .build()
        }

        @JvmStatic
        fun toTimestampSeconds(timestampSeconds: Long): Timestamp {
            return Timestamp
                .newBuilder()
                .setSeconds(timestampSeconds)
                .setNanos(0)
                .build()
        }

        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            val out = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, stream.available()))
            copyStream(stream, out)
            return out.toByteArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, out: OutputStream): Long {
            // Counts bytes in a Long so totals above Int range are still reported.
            var transferred = 0L
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = stream.read(buffer)
                // A read of 0 bytes loops again, and only -1 ends the copy. The stream and the
                // output are both left open.
                if (read >= 0) {
                    out.write(buffer, 0, read)
                    transferred += read.toLong()
                } else {
                    return transferred
                }
            }
        }

        @JvmStatic
        fun openFileWriter(file: File): n0_2 {
            val dispatcher = wt.d_2.e
            val writerContext = z_2("file-writer").plus(dispatcher)
            val writeBlock = androidx.work.e_2(file, null, 17)
            val channel = io.ktor.utils.io.m_2()
            val body = androidx.lifecycle.k0_2(writeBlock, channel, null)
            val job = c0_2.B(z0_2.b, writerContext, null, body, 2)
            job.l(j0_2(channel, 1))
            return n0_2(channel, d0_2(job, null, 0))
        }

        @JvmStatic
        fun createDataStore(name: String, handler: f1_2): t3.b_2 {
            val scope = c0_2.b(wt.d_2.e.plus(c0_2.e()))
            return t3.b_2(name, handler, t3.a_2.i, scope)
        }

        @JvmStatic
        fun getSizeOf(k: o1.k_2): Long {
            return (k as a0_2).a0(a1.c_2.b)
        }

        @JvmStatic
        fun collectFocusedNodes(node: u_2, children: ArrayList<u1.h_2>) {
            val vector = node.k()
            val size = vector.d
            if (size > 0) {
                val content = vector.b
                var index = 0
                do {
                    val child = content[index] as u_2
                    val focusNode = findFocusableNode(child)
                    if (focusNode != null) {
                        // We've found one candidate focusable node,
                        // don't traverse further down this branch
                        children.add(focusNode)
                    } else {
                        collectFocusedNodes(child, children)
                    }
                } while (++index < size)
            }
        }

        @JvmStatic
        fun fireInternalError(g0: g0_2?) {
            val controller = g0?.controller ?: return
            controller.h("nativeStorage.fireErrorEvent('internal error');")
        }

        @JvmStatic
        fun findFirstNode(node: u_2): u1.h_2? {
            var coordinator: a0_2? = node.z.g
            while (coordinator != null && !i0.n0(coordinator.t, 2)) {
                coordinator = coordinator.R()
            }
            if (coordinator != null) {
                var modifier = coordinator.t[2] as u1.h_2?
                if (modifier != null) {
                    // The owner walk starts from the first node's b rather than the coordinator
                    // found above. If that b is null the loop is skipped and the method returns
                    // null.
                    var owner: a0_2? = modifier.b
                    while (owner != null) {
                        while (modifier != null) {
                            if ((modifier.c as u1.j).c.c) {
                                return modifier
                            }
                            modifier = modifier.d as u1.h_2?
                        }
                        owner = owner.R()
                        if (owner != null) {
                            modifier = owner.t[2] as u1.h_2?
                            continue
                        }
                        modifier = null
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findFocusableNode(node: u_2): u1.h_2? {
            // Same coordinator walk as findFirstNode. The loop is entered only with a non-null
            // node, so it returns t[2] of the first matching coordinator at once, provided that
            // node's b is non-null; if b is null the result is null.
            var coordinator: a0_2? = node.z.g
            while (coordinator != null && !i0.n0(coordinator.t, 2)) {
                coordinator = coordinator.R()
            }
            if (coordinator != null) {
                var modifier = coordinator.t[2] as u1.h_2?
                if (modifier != null) {
                    var owner: a0_2? = modifier.b
                    while (owner != null) {
                        if (modifier != null) {
                            return modifier
                        }
                        owner = owner.R()
                        if (owner != null) {
                            modifier = owner.t[2] as u1.h_2?
                            continue
                        }
                        modifier = null
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun fireEvent(g0: g0_2?, event: String?, key: String?, value: String?) {
            val controller = g0?.controller ?: return
            controller.h("nativeStorage.$event(\"${escapeJsString(key)}\", \"${escapeJsString(value)}\");")
        }

        private fun escapeJsString(text: String?): String {
            // text.toString() on null gives "null", so null input produces the string null rather
            // than an empty string.
            val source = text.toString()
            val sb = StringBuilder(source.length + 16)
            for (ch in source) {
                when (ch) {
                    '\\' -> sb.append("\\\\")
                    '"' -> sb.append("\\\"")
                    '\'' -> sb.append("\\'")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    else -> if (ch < ' ' || ch == '\u2028' || ch == '\u2029' || ch == '<' || ch == '>') {
                        sb.append("\\u").append(Integer.toHexString(ch.code).padStart(4, '0'))
                    } else {
                        sb.append(ch)
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun anchorToInt(anchor: Anchor?): Int {
            return when (anchor) {
                null -> 0
                Anchor.ANCHOR_LEFT -> 1
                Anchor.ANCHOR_TOP -> 2
                Anchor.ANCHOR_RIGHT -> 3
                Anchor.ANCHOR_BOTTOM -> 4
                Anchor.ANCHOR_CENTER_X -> 5
                Anchor.ANCHOR_CENTER_Y -> 6
                else -> {
                    sl.a_2.e(al.g_2(anchor, 1))
                    0
                }
            }
        }

        @JvmStatic
        fun failIfEmpty(g0: g0_2?, vararg params: String?): Boolean {
            if (g0 == null || g0.f || g0.context == null) {
                fireInternalError(g0)
                return true
            }
            for (p in params) {
                if (TextUtils.isEmpty(p)) {
                    fireInternalError(g0)
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun logDebug(tag: String, message: String, arg: Any?) {
            val tag = tagWithPrefix(tag)
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, String.format(message, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, throwable: Exception?) {
            val tag = tagWithPrefix(tag)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun tagWithPrefix(tag: String): String {
            // Tag length limit was removed in API 26.
            return if (Build.VERSION.SDK_INT < 26) {
                ("TRuntime."+tag).take(23)
            } else {
                "TRuntime."+tag
            }
        }

        @JvmStatic
        fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
            return java
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
            return if (java.isPrimitive) {
                return when (java.name) {
                    "boolean" -> java.lang.Boolean::class.java
                    "char" -> java.lang.Character::class.java
                    "byte" -> java.lang.Byte::class.java
                    "short" -> java.lang.Short::class.java
                    "int" -> java.lang.Integer::class.java
                    "float" -> java.lang.Float::class.java
                    "long" -> java.lang.Long::class.java
                    "double" -> java.lang.Double::class.java
                    "void" -> java.lang.Void::class.java

                    else -> {
                        java
                    }
                } as Class<T>
            } else {
                java
            }
        }

        @JvmStatic
        fun equalsNullable(o1: Any?, o2: Any?) = o1 === o2 || (o1 != null && o1 == o2)

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Fall back to the backtick-quoted column name.
            val quotedIndex = c.getColumnIndex("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                // Workaround for API 25 and below: match columns that carry a prefix before the name.
                val columns = c.columnNames
                val targetSuffix = ".$name"
                val quotedTargetSuffix = ".$name`"
                for ((i, column) in columns.withIndex()) {
                    // The length check needs at least two characters beyond the name: the dot and
                    // one before it. With name "id", "t.id" and "`t.id`" match, but ".id" does
                    // not. The first match in column order wins.
                    if (column.length >= name.length + 2 &&
                        (column.endsWith(targetSuffix) ||
                            (column[0] == '`' && column.endsWith(quotedTargetSuffix)))
                    ) {
                        return i
                    }
                }
            }
            val availableColumns =
                try {
                    c.columnNames.joinToString()
                } catch (e: Exception) {
                    // Failures while listing names are only logged, and the message then says
                    // unknown.
                    Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                    "unknown"
                }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns",
            )
        }

        @JvmStatic
        fun <T> Array<out T>.collectionToString(startIndex: Int, size: Int, thisCollection: ps.h_2): String {
            return buildString(size * 3 + 2) {
                append("[")
                for (index in 0 until size) {
                    if (index > 0) append(", ")
                    val element = this@collectionToString[startIndex + index]
                    if (element === thisCollection)
                        append("(this Collection)")
                    else append(element)
                }
                append("]")
            }
        }

        @JvmStatic
        fun boundsInRoot(k: a0_2): a1.d_2 {
            return (findRoot(k) as a0_2).Y(k, true)
        }

        /** Walks up the parents to the topmost coordinates, then follows the wrapped chain to its end. */
        @JvmStatic
        fun findRoot(k: o1.k_2): o1.k_2 {
            // k must be an a0_2, or the cast below throws. Parents are followed through Q() until
            // null, and then the g chain is followed to its last link.
            var current: o1.k_2 = k
            var parent: a0_2? = (k as a0_2).Q()
            while (parent != null) {
                current = parent
                parent = parent.Q()
            }
            val root = current as? a0_2 ?: return current
            var last: a0_2 = root
            var next: a0_2? = root.g
            while (next != null) {
                last = next
                next = next.g
            }
            return last
        }

        @JvmStatic
        fun boundsOf(j1: q1.j): a1.d_2 {
            return j1.Q()?.Y(j1, true)
                ?: a1.d_2(0F, 0F, (j1.d shr 32).toInt().toFloat(), (j1.d and 0xffffffffL).toInt().toFloat())
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String?): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return b3.d_2.a(bundle, key, ActivityResult::class.java)
            }
            val type = ActivityResult::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        @JvmStatic
        fun shortMediatorTimeout(mediator: String?): Long {
            return when (mediator) {
                "LevelPlay", "AdMob", "MAX" -> hv.a_2.N(8, nt.d_2.SECONDS)
                else -> hv.a_2.N(60, nt.d_2.SECONDS)
            }
        }

        @JvmStatic
        fun longMediatorTimeout(mediator: String?): Long {
            return when (mediator) {
                "LevelPlay", "AdMob", "MAX" -> hv.a_2.N(26, nt.d_2.SECONDS)
                else -> hv.a_2.N(60, nt.d_2.SECONDS)
            }
        }

        @JvmStatic
        fun throwUnexpectedCharacter(index: Int, input: String, expected: String) {
            throw IllegalArgumentException("Expected $expected at index $index, but was '${input[index]}'")
        }

        @JvmStatic
        fun toAdFormatBuilder(adFormat: io.bidmachine.AdFormat): AdFormat.Builder {
            val builder = AdFormat.newBuilder()
            if (adFormat is io.bidmachine.AdFormat.Banner) {
                val bannerAdSize: BannerAdSize = adFormat.getBannerAdSize()
                builder.setBanner(
                    AdFormat.Banner.newBuilder().setWidth(bannerAdSize.getWidth())
                        .setHeight(bannerAdSize.getHeight()).setIsAdaptive(bannerAdSize.isAdaptive()).build()
                )
            } else if (adFormat is io.bidmachine.AdFormat.Interstitial) {
                val adContentType = adFormat.getAdContentType()
                // All sets both flags, Static sets only banner and Video sets only video. Any
                // other content type leaves both false.
                val all = adContentType == AdContentType.All
                builder.setInterstitial(
                    AdFormat.Interstitial.newBuilder()
                        .setHasBanner(all || adContentType == AdContentType.Static)
                        .setHasVideo(all || adContentType == AdContentType.Video).build()
                )
            } else if (adFormat is io.bidmachine.AdFormat.Rewarded) {
                val adContentType = adFormat.getAdContentType()
                val all = adContentType == AdContentType.All
                builder.setRewarded(
                    AdFormat.Rewarded.newBuilder()
                        .setHasBanner(all || adContentType == AdContentType.Static)
                        .setHasVideo(all || adContentType == AdContentType.Video).build()
                )
            } else if (adFormat is io.bidmachine.AdFormat.Native) {
                val mediaAssetTypes: List<MediaAssetType> = adFormat.getMediaAssetTypes()
                // When isAll is true every media flag is set. Otherwise each flag follows whether
                // its type is in the list, so an empty list without isAll sets none.
                val all = MediaAssetType.isAll(mediaAssetTypes)
                builder.setNative(
                    AdFormat.Native.newBuilder()
                        .setHasVideo(all || mediaAssetTypes.contains(MediaAssetType.Video))
                        .setHasIcon(all || mediaAssetTypes.contains(MediaAssetType.Icon))
                        .setHasImage(all || mediaAssetTypes.contains(MediaAssetType.Image)).build()
                )
            }
            return builder
        }

        @JvmStatic
        fun isDolbyVisionSupported(context: Context): Boolean {
            val displayManager = context.getSystemService("display") as DisplayManager?
            val display: Display? = displayManager?.getDisplay(0)
            if (display != null && display.isHdr()) {
                val supportedHdrTypes = display.getHdrCapabilities().getSupportedHdrTypes()
                for (type in supportedHdrTypes) {
                    if (type == 1) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun forJavaName(javaName: String): s0_2 {
            return when (javaName) {
                "TLSv1.3" -> s0_2.TLS_1_3
                "TLSv1.2" -> s0_2.TLS_1_2
                "TLSv1.1" -> s0_2.TLS_1_1
                "TLSv1" -> s0_2.TLS_1_0
                "SSLv3" -> s0_2.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }
    }
}

/*
 * Stateless helpers called as static methods from Java: they turn integer codes into names,
 * convert between View visibility or alpha and numeric states, put spans on a
 * SpannableStringBuilder, close resources, and build strings and small maps. The object holds no
 * state between calls. Methods that take a StringBuilder append to the caller's builder and return
 * its whole content. stateFromVisibility and getVisibilityState produce the codes that
 * getVisibilityName labels: 2 VISIBLE, 3 GONE, 4 INVISIBLE.
 */
package app.delegates

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ad.listener.RestrictionModeUtil
import composable.ContentLambda
import concurrency.ExecutorUtils
import runtime.ActivityLifecycleListener
import runtime.ComposeHost
import strings.StringConcat
import java.util.Collections
import java.util.concurrent.ExecutorService

// Static helpers for views, spans, string building and maps.
object CommonUtils {
    @JvmStatic
    fun navOptions(
        changed: Int,
        content: ContentLambda,
        entry: ActivityLifecycleListener,
        host: ComposeHost,
        res: Int
    ) {
        // The lambda receives entry, host and changed and runs to completion before
        // startGroup(res) is issued on the same host, so anything the lambda does to the host
        // comes before the group start.
        content.invoke(entry, host, changed)
        host.startGroup(res)
    }

    @JvmStatic
    fun underlineAt(builder: SpannableStringBuilder, primary: Int, secondary: Int, index: Int) {
        // The three ints go to setSpan as start, end and flags, in that order, so index is the
        // span flag and not a position.
        builder.setSpan(UnderlineSpan(), primary, secondary, index)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun close(autoCloseable: AutoCloseable) {
        if (autoCloseable is AutoCloseable) {
            // Any exception from close() reaches the caller unchanged; @Throws lets Java callers
            // see it as a checked Exception.
            autoCloseable.close()
            return
        }
        if (autoCloseable is ExecutorService) {
            ExecutorUtils.closeExecutor(autoCloseable)
            return
        }
        if (autoCloseable is TypedArray) {
            autoCloseable.recycle()
            return
        }
        if (autoCloseable is MediaMetadataRetriever) {
            autoCloseable.release()
            return
        }
        if (autoCloseable is MediaDrm) {
            autoCloseable.release()
            return
        }
        if (autoCloseable is DrmManagerClient) {
            autoCloseable.release()
            return
        }
        if (autoCloseable !is ContentProviderClient) throw IllegalArgumentException()
        autoCloseable.release()
    }

    @JvmStatic
    fun requireTypeCompatibleWith(responseStatus: Any?) {
        // Returns normally only for null; any non-null argument throws ClassCastException.
        if (responseStatus != null) throw ClassCastException()
    }

    @JvmStatic
    fun mulDivAdd(widthSpec: Int, measuredValue: Int, resolvedWidth: Int, heightSpec: Int): Int {
        // The multiplication happens before the integer division, so less is lost to truncation:
        // (3, 10, 4, 1) gives 30 / 4 = 7, plus 1 = 8. The product is computed in Int and wraps on
        // overflow. A zero resolvedWidth throws ArithmeticException.
        return widthSpec * measuredValue / resolvedWidth + heightSpec
    }

    @JvmStatic
    fun getLogLevelName(logLevel: Int): String {
        // Codes 1 to 5 map to lowercase names. Any other value, 0 included, returns the
        // four-letter text "null" rather than a null reference, so callers can always concatenate
        // the result.
        when (logLevel) {
            1 -> {
                return "debug"
            }

            2 -> {
                return "info"
            }

            3 -> {
                return "warning"
            }

            4 -> {
                return "error"
            }

            5 -> {
                return "none"
            }

            else -> {
                return "null"
            }
        }
    }

    @JvmStatic
    fun getChangeTypeName(transactionId: Int): String {
        // Same fallback as getLogLevelName: codes outside 1 to 3 give the text "null".
        when (transactionId) {
            1 -> {
                return "NONE"
            }

            2 -> {
                return "ADDING"
            }

            3 -> {
                return "REMOVING"
            }

            else -> {
                return "null"
            }
        }
    }

    @JvmStatic
    fun getVisibilityName(n: Int): String {
        // stateFromVisibility never returns 1, so REMOVED appears only for codes that come from
        // somewhere else.
        when (n) {
            1 -> {
                return "REMOVED"
            }

            2 -> {
                return "VISIBLE"
            }

            3 -> {
                return "GONE"
            }

            4 -> {
                return "INVISIBLE"
            }

            else -> {
                return "null"
            }
        }
    }

    @JvmStatic
    fun getNetworkTypeName(constraints: Int): String {
        // Codes 1 to 6 have names; anything else gives the text "null".
        when (constraints) {
            1 -> {
                return "NOT_REQUIRED"
            }

            2 -> {
                return "CONNECTED"
            }

            3 -> {
                return "UNMETERED"
            }

            4 -> {
                return "NOT_ROAMING"
            }

            5 -> {
                return "METERED"
            }

            6 -> {
                return "TEMPORARILY_UNMETERED"
            }

            else -> {
                return "null"
            }
        }
    }

    @JvmStatic
    fun getWorkStateName(state: Int): String {
        // Codes 3, 4 and 6 here are the same values isFinished treats as finished.
        when (state) {
            1 -> {
                return "ENQUEUED"
            }

            2 -> {
                return "RUNNING"
            }

            3 -> {
                return "SUCCEEDED"
            }

            4 -> {
                return "FAILED"
            }

            5 -> {
                return "BLOCKED"
            }

            6 -> {
                return "CANCELLED"
            }

            else -> {
                return "null"
            }
        }
    }

    @JvmStatic
    fun requireSupportedStatics(owner: LifecycleOwner) {
    }

    @JvmStatic
    fun requireSupportedDynamics(owner: LifecycleOwner) {
    }

    @JvmStatic
    fun requireResourcesStatics(owner: LifecycleOwner) {
    }

    @JvmStatic
    fun setVisibility(n: Int, view: View) {
        // Only ordinals 0 to 3 are handled; any other ordinal falls through the when and leaves
        // the view unchanged.
        when (RestrictionModeUtil.ordinalOf(n)) {
            0 -> {
                val parent = view.parent as ViewGroup?
                if (parent != null) {
                    // Level 2 is Log.VERBOSE, so the message is built and logged only when
                    // FragmentManager verbose logging is on. A view with no parent is left alone
                    // and nothing is logged.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + parent
                        )
                    }
                    parent.removeView(view)
                }
            }

            1 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE")
                }
                // The raw values are Android's View.VISIBLE (0), GONE (8) and INVISIBLE (4).
                view.visibility = 0
            }

            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
                }
                view.visibility = 8
            }

            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
                }
                view.visibility = 4
            }
        }
    }

    @JvmStatic
    fun stateFromVisibility(n: Int): Int {
        // Maps VISIBLE 0 to 2, INVISIBLE 4 to 4 and GONE 8 to 3. Any other int throws
        // IllegalArgumentException whose message includes the value.
        if (n != 0) {
            if (n != 4) {
                if (n == 8) return 3
                throw IllegalArgumentException(StringConcat.withNumber(n, "Unknown visibility "))
            }
            return 4
        }
        return 2
    }

    @JvmStatic
    fun getVisibilityState(view: View): Int {
        // A fully transparent view that is VISIBLE counts as INVISIBLE: alpha 0.0 with visibility
        // 0 gives 4, while alpha 0.5 with visibility 0 gives 2. With any other visibility, alpha
        // is ignored.
        if (view.alpha != 0.0f) return stateFromVisibility(view.visibility)
        if (view.visibility == 0) return 4
        return stateFromVisibility(view.visibility)
    }

    @JvmStatic
    fun isFinished(lifecycleState: Int): Boolean {
        // True exactly for 3, 4 and 6, which getWorkStateName labels SUCCEEDED, FAILED and
        // CANCELLED. The values 1, 2 and 5 and anything unknown give false.
        if (lifecycleState != 3) {
            if (lifecycleState != 4) {
                if (lifecycleState != 6) return false
            }
        }
        return true
    }

    // Accepts only states 1..5; anything else fails.
    @JvmStatic
    fun requireKnownState(n: Int): Int {
        // A valid state comes back unchanged. The failure is a NullPointerException, not an
        // IllegalArgumentException.
        when (n) {
            1 -> {
                return 1
            }

            2 -> {
                return 2
            }

            3 -> {
                return 3
            }

            4 -> {
                return 4
            }

            5 -> {
                return 5
            }

            else -> {
                throw NullPointerException()
            }
        }
    }

    @JvmStatic
    fun divMulAdd(value: Int, divisor: Int, factor: Int, offset: Int): Int {
        // Division comes first and truncates: (7, 2, 3, 1) gives 7 / 2 = 3, times 3 = 9, plus 1 =
        // 10. A zero divisor throws ArithmeticException.
        return value / divisor * factor + offset
    }

    @JvmStatic
    fun nextCastFailure(iterator: Iterator<*>): ClassCastException {
        // Takes one element from the iterator, and its class is read and then dropped. A null
        // element makes !! throw NullPointerException. Otherwise the exception is returned, not
        // thrown, so the caller decides whether to throw it.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun getOrNull(i: Int, list: List<*>): Any? {
        // Counts from the end: with size 5, i = 2 reads index 3, and i = 1 reads the last element.
        // If i is 0 or greater than size, the call throws IndexOutOfBoundsException. Null comes
        // back only when the stored element is null.
        return list[list.size - i]
    }

    @JvmStatic
    fun appendLongAndString(value: Long, string: String, builder: StringBuilder): String {
        // The caller's builder is changed, and the result includes whatever it already held: a
        // builder holding "id=" with 42 and "ms" gives "id=42ms".
        builder.append(value)
        builder.append(string)
        return builder.toString()
    }

    @JvmStatic
    fun getExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // Appends the RecyclerView's exceptionLabel() text after whatever the builder already
        // holds.
        builder.append(view.exceptionLabel())
        return builder.toString()
    }

    @JvmStatic
    fun appendConstant(cls: Class<*>, string: String): String {
        // The class is appended through Class.toString, so String::class.java with "type: " gives
        // "type: class java.lang.String".
        return StringBuilder().append(string).append(cls).toString()
    }

    @JvmStatic
    fun wrapFragment(prefix: String, fragment: Fragment, suffix: String): String {
        // The fragment is added through its own toString, between prefix and suffix.
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    @JvmStatic
    fun concat(string: String, string2: String, string3: String, string4: String): String {
        return StringBuilder(string).append(string2).append(string3).append(string4).toString()
    }

    @JvmStatic
    fun concat(string: String, string2: String, string3: String, string4: String, string5: String): String {
        return StringBuilder(string).append(string2).append(string3).append(string4).append(string5).toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
        // A builder holding "x=" with 5 and ';' gives "x=5;".
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwo(builder: StringBuilder, string: String, string2: String): String {
        builder.append(string)
        builder.append(string2)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, flag: Boolean, c: Char): String {
        // The flag is appended as "true" or "false".
        builder.append(flag)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun buildWithInt(value: Int, string: String, string2: String, string3: String, string4: String): StringBuilder {
        // The Int is inserted between the third and fourth strings even though it is the first
        // parameter: ("a", "b", "c", "d") with 7 gives "abc7d". The builder is returned so the
        // caller can keep appending.
        return StringBuilder(string).append(string2).append(string3).append(value).append(string4)
    }

    @JvmStatic
    fun builderOf(string: String, string2: String): StringBuilder {
        return StringBuilder().append(string).append(string2)
    }

    @JvmStatic
    fun singleEntryMap(string: String, string2: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap.put(string, string2)
        return hashMap
    }

    @JvmStatic
    fun createMap(string: String, string2: String, string3: String, string4: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap.put(string, string2)
        // If string3 equals string, the second put overwrites the first, leaving one entry that
        // maps to string4.
        hashMap.put(string3, string4)
        return hashMap
    }

    @JvmStatic
    fun synchronizedHashMap(): MutableMap<Any?, Any?> {
        // Each single call on the wrapper is synchronized. Iterating over it still needs the
        // caller to synchronize on the returned map.
        return Collections.synchronizedMap(HashMap<Any?, Any?>())
    }

    @JvmStatic
    fun styleAt(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // style is handed to StyleSpan as a Typeface style value. start, end and flags follow
        // setSpan's order.
        builder.setSpan(StyleSpan(style), start, end, flags)
    }
}

/*
 * Bundles a template metadata decoder with a companion of unrelated static helpers. In the
 * decoder, subclasses implement decodeMetadata, and decode checks the input buffer before
 * delegating to it. The companion packs floats into Long bit fields, formats and encodes strings,
 * reads fields by reflection, merges HTTP headers, resolves theme attributes, and hides system
 * bars. It also installs Compose back handlers and ad buttons, and sets tooltips. Its only shared
 * state is a set of nullable @JvmField caches, of which just the SharedPreferences cache is read
 * or written here.
 */
package app.support

import android.adservices.topics.GetTopicsResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

import adbuttons.adButton

import app.adapter.SystemBarsController
import app.adapter.TimingInfo
import app.adapter.WorkSpec

import builders.HeadersBuilder

import collections.DefaultingMap

import com.google.android.exoplayer2.metadata.Metadata
import com.moloco.sdk.f3_2
import com.moloco.sdk.internal.ortb.model.d0_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2

import criteria.Candidate

import decoder.InputBuffer

import dispatch.DefaultValueProvider

import elements.CallbackElement

import graphics.AdWebViewFactory

import http.Headers

import insets.WindowBarsController
import insets.WindowBarsControllerApi26

import io.bidmachine.w1_2

import keyboard.KeyboardController

import layout.Padding

import os.HandlerApi28

import storage.readLong

import theme.FullscreenAdWebViewRenderer

import tooltip.TooltipApi26
import tooltip.TooltipHandler

import topics.EncryptedTopicEntry
import topics.TopicEntry
import topics.TopicsResult

import ui.Modifier
import ui.Placement
import ui.Placements

import util.Assertions

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import java.util.logging.Level
import java.util.logging.Logger

import yads.fp4
import yads.hq4

abstract class AppUtils {
    abstract fun accepts(value: Candidate): Boolean

    abstract fun filterHeaders(headers: List<String>, name: String): List<String>

    abstract fun isAvailable(): Boolean

    abstract fun decodeMetadata(input: InputBuffer, buffer: ByteBuffer): Metadata

    /**
     * Template step: the input must carry a non-null data buffer, or the !! throws. That buffer
     * must sit at position 0 and be backed by an array at offset 0, or checkArgument rejects it.
     * Input carrying the Int.MIN_VALUE flag yields null without calling decodeMetadata, so
     * subclasses never see such input.
     */
    open fun decode(input: InputBuffer): Metadata? {
        val buffer = input.data!!
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        if (input.hasFlag(Int.MIN_VALUE)) {
            return null
        }
        return decodeMetadata(input, buffer)
    }

    companion object {
        /**
         * Filled lazily by getBidMachinePrefs and then reused, so every later call returns the
         * instance built from the first Context passed in.
         */
        @JvmField
        var bidMachinePrefs: SharedPreferences? = null
        @JvmField
        var cachedFlag: Boolean? = null
        @JvmField
        var cachedBoolean: Boolean? = null

        /**
         * Sets bit 32 of the result and puts the float's raw bits in the low 32 bits, so the
         * result never counts as unspecified. For example, 1.0 gives float bits 0x3F800000 and the
         * result 0x1_3F80_0000.
         */
        inline fun packFloatToLong(value: Double): Long {
            return packLongFloat(4294967296L, value.toFloat())
        }

        /**
         * Same packing as packFloatToLong, but the Int is first converted to Float. Large ints can
         * therefore lose precision; for example, 16777217 packs as 16777216f.
         */
        inline fun packIntToLong(value: Int): Long {
            return packLongFloat(4294967296L, value.toFloat())
        }

        /**
         * Wraps the name in backticks so it can be used directly as an SQL identifier. For
         * example, ("user", "UPDATE") gives `room_table_modification_trigger_user_UPDATE`
         * including the backticks.
         */
        inline fun roomTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_${tableName}_$triggerType`"
        }

        /** Compares column default values, ignoring one pair of parentheses around the whole current value. */
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // An exact match, including two empty strings, is accepted before any parenthesis
            // checks run.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                // Depth counts open parentheses. The value must start with '(' and must not return
                // to depth 0 before its last character, so exactly one pair encloses the whole of
                // it.
                var depth = 0
                var index = 0
                while (index < current.length) {
                    val ch = current[index]
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                    index++
                }
                // The brackets balance and wrap the whole value, so one layer is removed and the
                // inside is trimmed. For example, "( 0 )" against "0" is true, but "((0))" against
                // "0" compares "(0)" and is false.
                if (depth == 0) {
                    return current.substring(1, current.length - 1).trim() == other
                }
                // Unbalanced input such as "((1)" ends at depth 1 and is never treated as equal.
                return false
            }
            return false
        }

        inline fun createHandler(looper: Looper): Handler {
            // From API 28 on, creation is handed to HandlerApi28.createAsync. Older releases reach
            // the hidden Handler(Looper, Callback, boolean) constructor by reflection, with true
            // as the last argument.
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            } else {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // A null Callback is passed, so messages are dispatched through the handler's
                    // own handleMessage.
                    return constructor.newInstance(looper, null, true)
                } catch (e: IllegalAccessException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                    )
                } catch (e: InstantiationException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                    )
                } catch (e: NoSuchMethodException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                    )
                } catch (e: InvocationTargetException) {
                    // Whatever the constructor itself threw is surfaced: RuntimeExceptions and
                    // Errors are rethrown unchanged, and anything else is wrapped in a
                    // RuntimeException.
                    val targetException = e.cause
                    if (targetException is RuntimeException) {
                        throw targetException
                    }
                    if (targetException is Error) {
                        throw targetException
                    }
                    throw RuntimeException(targetException)
                }
                // Reached only after one of the access-type failures above was logged. It falls
                // back to an ordinary Handler on the same looper.
                return Handler(looper)
            }
        }

        inline fun isBooleanFlagTrue(config: u_2): Boolean {
            // Null anywhere in the nullable part of the chain yields false, as does a present
            // false. Only a present true yields true.
            return config.d.c?.b?.b == true
        }

        fun charsetName(charset: Charset): String {
            return charset.name()
        }

        fun attachHandler(handler: Modifier, e: ((Any?) -> Unit)?): Modifier {
            // The callback element is added after whatever the given modifier already holds, so
            // earlier elements keep their order.
            return handler.then(CallbackElement(e))
        }

        fun formatMessage(template: String, vararg args: Any?): String {
            // The vararg array is rewritten in place with the string form of each argument before
            // the template is scanned.
            @Suppress("UNCHECKED_CAST")
            val strArgs = args as Array<Any?>
            for (index in strArgs.indices) {
                val arg = strArgs[index]
                // A null argument becomes the text "null". An argument whose toString throws is
                // logged at WARNING and replaced by "<class@identityHash threw ExceptionClass>",
                // so formatting itself never fails on a bad argument.
                strArgs[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectName = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectName", e)
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity guess adds 16 characters per argument on top of the template length.
            val builder = StringBuilder(template.length + (16 * strArgs.size))
            var templateStart = 0
            var i = 0
            // Only the literal "%s" is recognised. Arguments fill the placeholders left to right,
            // and the loop stops early when the template runs out of placeholders.
            while (i < strArgs.size) {
                var placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(strArgs[i])
                templateStart = placeholderStart + "%s".length
                i++
            }
            // The rest of the template is copied unchanged, so surplus placeholders stay literal.
            // For example, "%s and %s" with one argument 1 gives "1 and %s".
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended in brackets. For example, "x=%s" with
            // (1, 2, 3) gives "x=1 [2, 3]".
            if (i < strArgs.size) {
                builder.append(" [")
                builder.append(strArgs[i])
                i++
                while (i < strArgs.size) {
                    builder.append(", ")
                    builder.append(strArgs[i])
                    i++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        fun getLongOrNull(prefs: SharedPreferences, key: String): Long? {
            // -1 serves as the "absent" sentinel. A stored value of -1 therefore also comes back
            // as null.
            val value = prefs.readLong(key, -1L)
            return if (value != -1L) value else null
        }

        fun getBidMachinePrefs(context: Context): SharedPreferences? {
            if (bidMachinePrefs == null) {
                // Mode 0 is Context.MODE_PRIVATE. The lookup happens only while the cached field
                // is null.
                bidMachinePrefs = context.getSharedPreferences("BidMachinePref", 0)
            }
            return bidMachinePrefs
        }

        fun isNotHopByHopHeader(name: String): Boolean {
            // Case-insensitive: it returns false for any of the eight listed connection-level
            // header names and true for every other name.
            return !"Connection".equals(name, ignoreCase = true) &&
                    !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) &&
                    !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                    !"Upgrade".equals(name, ignoreCase = true)
        }

        fun encodeToBytes(encoder: CharsetEncoder, csq: CharSequence, start: Int, end: Int): ByteArray {
            // Whole Strings and String slices are encoded with String.toByteArray using only the
            // encoder's charset. Other CharSequences go through the encoder itself.
            if (csq is String && start == 0 && end == csq.length) {
                return csq.toByteArray(encoder.charset())
            }
            if (csq is String) {
                return csq.substring(start, end).toByteArray(encoder.charset())
            }
            val bb = encoder.encode(CharBuffer.wrap(csq, start, end))
            // The encoder's backing array is returned directly only when it holds exactly the
            // encoded bytes from offset 0. Otherwise the remaining bytes are copied into an array
            // of the right size.
            val bytes = if (bb.hasArray() && bb.arrayOffset() == 0 && bb.array().size == bb.remaining()) {
                bb.array()
            } else {
                ByteArray(bb.remaining()).also { bb.get(it) }
            }
            return bytes
        }

        fun getFieldValue(obj: Any?, cls: Class<*>?, field: String): Any? {
            // Looks the field up on the given class first. Any Throwable from the lookup or the
            // read moves the search up to the superclass, so fields declared on ancestors are
            // still found.
            try {
                val declaredField: Field = cls!!.getDeclaredField(field)
                declaredField.isAccessible = true
                return declaredField[obj]
            } catch (tolerated: Throwable) {
                // Reaching a class with no superclass ends the search with null.
                val superclass = cls!!.superclass ?: return null
                return getFieldValue(obj, superclass, field)
            }
        }

        /**
         * Each path element is read from the runtime class of the previous value. For example,
         * ["a", "b"] returns root.a.b. An empty path, a missing field, or a null along the way
         * gives null.
         */
        fun getFieldChain(fieldPath: Array<String>, chainRoot: Any?): Any? {
            if (fieldPath.isEmpty()) {
                return null
            }
            var currentValue = chainRoot
            for (field in fieldPath) {
                currentValue = getFieldValue(currentValue, currentValue!!.javaClass, field)
                    ?: return null
            }
            return currentValue
        }

        inline fun Long.isUnspecified(): Boolean {
            // A value counts as unspecified when bits 32 to 39 are all zero. Values built by
            // packFloatToLong and packIntToLong always have bit 32 set.
            return (this and 0xff00000000L) == 0L
        }

        fun Long.checkSpecified() {
            if (this.isUnspecified()) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
        }

        /**
         * Only the low 32 bits of the float's raw bits are ORed in, so whatever bits 'packed'
         * already holds above bit 31 stay as they are.
         */
        fun packLongFloat(packed: Long, value: Float): Long {
            return packed or
                    (value.toBits().toLong() and 4294967295L)
        }

        /**
         * The first float goes in the high word and the second in the low word. For example,
         * (1.0f, 2.0f) gives 0x3F800000_40000000. Masking the second float's bits keeps a negative
         * float from filling the high word with ones.
         */
        fun packFloatPair(first: Float, second: Float): Long {

            var firstBits = first.toBits().toLong()

            var secondBits = second.toBits().toLong()

            return ((firstBits shl 32) or (secondBits and 4294967295L))
        }

        @Composable
        fun BackHandler(
            enabled: Boolean,
            onBack: () -> Unit
        ) {
            // The callback is created once, but it reads the latest onBack through this state, so
            // recomposing with a new lambda needs no re-registration.
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            // The callback follows the latest enabled argument.
            SideEffect {
                backCallback.isEnabled = enabled
            }
            // Throws IllegalStateException when no dispatcher owner is provided in the
            // composition.
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Registers again whenever the lifecycle owner or dispatcher changes, and removes the
            // callback when the effect leaves. Because it is tied to the lifecycle owner, the
            // callback only receives back presses while that lifecycle is at least STARTED.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        @Composable
        fun rememberCloseButtonState(
            icon: AdWebViewFactory = w1_2.I(
                f3_2.ic_round_close_24
            ),
            visibleIconColor: Long = a_2.c,
            hiddenBackgroundColor: Long = a_2.d
        ): y_2 {
            // Passes "Close" as the label, along with the given icon and two colour arguments. A
            // fixed a_2.e value sits between them.
            return y_2(
                icon,
                "Close",
                visibleIconColor,
                a_2.e,
                hiddenBackgroundColor,
            )
        }

        @Composable
        fun CloseButton(
            modifier: Placement = Placements.standard,
            padding: Padding = Padding(a_2.a, a_2.a, a_2.a, a_2.a),
            radius: Long = FullscreenAdWebViewRenderer.localPalette.current.background(),
            iconSize: Long = a_2.c,
            buttonSize: Long = a_2.b,
            closeButtonState: y_2 = rememberCloseButtonState(),
            interactionSource: d0_2? = null,
        ) = adButton(modifier, padding, radius, iconSize, buttonSize, closeButtonState, c_2.CLOSE, interactionSource)

        @Composable
        fun rememberSkipButtonState(
            icon: AdWebViewFactory = w1_2.I(
                f3_2.ic_round_skip_next_24
            ),
            visibleIconColor: Long = a_2.c,
            hiddenBackgroundColor: Long = a_2.d
        ): y_2 {
            // Same construction as rememberCloseButtonState, but with the skip icon and the label
            // "Skip".
            return y_2(
                icon,
                "Skip",
                visibleIconColor,
                a_2.e,
                hiddenBackgroundColor,
            )
        }

        @Composable
        fun SkipButton(
            modifier: Placement = Placements.standard,
            padding: Padding = Padding(a_2.a, a_2.a, a_2.a, a_2.a),
            radius: Long = FullscreenAdWebViewRenderer.localPalette.current.background(),
            iconSize: Long = a_2.c,
            buttonSize: Long = a_2.b,
            skipButtonState: a0_2 = rememberSkipButtonState(),
            interactionSource: d0_2? = null,
        ) = adButton(modifier, padding, radius, iconSize, buttonSize, skipButtonState, c_2.SKIP, interactionSource)

        /**
         * Hides the status and navigation bars.
         */

        fun hideSystemBars(activity: Activity) {
            // Despite its name, this local holds the decor view, which receives the legacy
            // visibility flags.
            val window = activity.window.decorView
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                /**
                 * Sticky immersive full screen with status and navigation bars hidden.
                 * Used for API <= 29
                 */
                window.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )

            } else {

                /**
                 * Lay out behind the system bars and hide them.
                 * For API >= 30
                 */
                w1_2.P(activity.window, false)
                // Everything from here runs only on API 30 and above. The bar controller works on
                // the activity window together with a KeyboardController built from its decor
                // view.
                val barsWindow: Window = activity.window
                val keyboardController = KeyboardController(activity.window.decorView)
                val sdkInt = Build.VERSION.SDK_INT
                val controller: SystemBarsController = if (sdkInt >= 30) {
                    WindowBarsController(barsWindow, keyboardController, 1)
                } else if (sdkInt >= 26) {
                    WindowBarsControllerApi26(barsWindow, keyboardController, 0)
                } else {
                    WindowBarsController(barsWindow, keyboardController, 0)
                }
                // The mask is passed as it is to the controller's hide. Immersive behaviour is
                // applied afterwards, so bars revealed by a swipe are governed by the controller's
                // immersive setting.
                controller.hide(7)
                controller.applyImmersiveBehavior()
            }
        }

        fun createActivityIntent(context: Context, cls: Class<*>): Intent {
            val intent = Intent(context, cls)
            // NEW_TASK allows starting the activity from a non-Activity context.
            // EXCLUDE_FROM_RECENTS keeps the task out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            return intent
        }

        fun mergeHeaders(networkResponseHeaders: Headers, cacheHeaders: Headers): Headers {
            val result = HeadersBuilder(2)
            // First pass over the first argument's headers. Warning headers whose value starts
            // with "1" are dropped. Content-Length, Content-Encoding, Content-Type and hop-by-hop
            // headers are kept, as is any header the second argument lacks.
            for (i in 0 until networkResponseHeaders.size()) {
                val fieldName: String = networkResponseHeaders.name(i)
                val value: String = networkResponseHeaders.value(i)
                if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith(
                        "1",
                        false
                    )
                ) {
                    continue  // Drop warnings whose value starts with 1
                }
                if ("Content-Length".equals(
                        fieldName,
                        ignoreCase = true
                    ) || "Content-Encoding".equals(
                        fieldName,
                        ignoreCase = true
                    ) || "Content-Type".equals(
                        fieldName,
                        ignoreCase = true
                    ) || !isNotHopByHopHeader(fieldName) || cacheHeaders.get(fieldName) == null
                ) {
                    result.add(fieldName, value)
                }
            }
            // Second pass: every end-to-end, non-content header from the second argument is
            // appended. For shared end-to-end names the second argument therefore wins. For
            // example, Date: A and Date: B leave only Date: B, while for Content-Type the first
            // argument's value survives.
            for (i in 0 until cacheHeaders.size()) {
                val fieldName: String = cacheHeaders.name(i)
                if (!"Content-Length".equals(
                        fieldName,
                        ignoreCase = true
                    ) && !"Content-Encoding".equals(
                        fieldName,
                        ignoreCase = true
                    ) && !"Content-Type".equals(
                        fieldName,
                        ignoreCase = true
                    ) && isNotHopByHopHeader(fieldName)
                ) {
                    result.add(fieldName, cacheHeaders.value(i))
                }
            }
            // All entries from the first pass come before those from the second in the built
            // headers.
            return result.build()
        }

        fun toTimingInfo(workSpec: WorkSpec): TimingInfo {
            // Only the id and generation are carried over into the timing info.
            return TimingInfo(workSpec.id, workSpec.generation)
        }

        fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
            val topics: MutableList<TopicEntry> = ArrayList()
            // Plain and encrypted topics are copied into separate lists, each in response order.
            // Fields are mapped one to one.
            for (topic in response.topics) {
                topics.add(
                    TopicEntry(
                        topic.taxonomyVersion,
                        topic.modelVersion,
                        topic.topicId
                    )
                )
            }
            val encryptedTopics: MutableList<EncryptedTopicEntry> = ArrayList()
            for (topic in response.encryptedTopics) {
                encryptedTopics.add(
                    EncryptedTopicEntry(
                        topic.keyIdentifier,
                        topic.encryptedTopic,
                        topic.encapsulatedKey
                    )
                )
            }
            return TopicsResult(topics, encryptedTopics)
        }

        fun logSlf4jMessage(message: String) {
            // Writes straight to standard error with an "SLF4J: " prefix and no logging framework.
            System.err.println("SLF4J: $message")
        }

        /** Log the reported exception to stderr. */
        fun logReportedException(message: String, t: Throwable) {
            // The message, the fixed label and the stack trace all go to standard error, in that
            // order.
            System.err.println(message)
            System.err.println("Reported exception:")
            t.printStackTrace()
        }

        fun resolveThemeAttr(context: Context, attrRes: Int): TypedValue? {
            val outValue = TypedValue()
            // Theme references are followed (resolveRefs true), so the returned value is the final
            // one. Null means the theme does not define the attribute.
            return if (context.theme.resolveAttribute(attrRes, outValue, true)) {
                outValue
            } else null
        }

        fun resolveThemeBoolean(context: Context, @AttrRes attrRes: Int, defaultValue: Boolean): Boolean {
            val tv = resolveThemeAttr(context, attrRes)
            // The attribute is used only when it resolves to a boolean type. Any other type, or no
            // value, returns the default.
            return if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
                tv.data != 0
            } else defaultValue
        }

        fun requireThemeAttr(context: Context, @AttrRes attrRes: Int, componentName: String): TypedValue {
            val resolved = resolveThemeAttr(context, attrRes)
            if (resolved == null) {
                // The message names the component and the attribute's resource name.
                // getResourceName throws Resources.NotFoundException if the id itself is unknown.
                val message = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attrRes)
                )
                throw IllegalArgumentException(message)
            }
            return resolved
        }

        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // From API 26 on, the view's own tooltip support is used through TooltipApi26. Older
            // releases manage tooltips through the static TooltipHandler state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TooltipApi26.setTooltipText(view, tooltipText)
            } else {
                val pending = TooltipHandler.pendingHandler
                // A tooltip still pending for this view is cancelled before the new text is
                // applied, so the old text never appears.
                if (pending != null && pending.anchor === view) {
                    TooltipHandler.setPendingHandler(null)
                }
                // Null or empty text removes the tooltip: any visible one for this view is hidden,
                // and the long-click and hover listeners are cleared.
                if (TextUtils.isEmpty(tooltipText)) {
                    val active = TooltipHandler.activeHandler
                    if (active != null && active.anchor === view) {
                        active.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                    return
                }
                // The new handler is created for the view. This method does not keep a reference
                // to it.
                TooltipHandler(view, tooltipText)
            }
        }

        fun wrapMapWithDefault(map: LinkedHashMap<Any?, Any?>, default: DefaultValueProvider): Map<Any?, Any?> {
            // The given map is wrapped together with the default provider rather than copied into
            // a new map.
            return DefaultingMap(map, default)
        }

        inline fun getValueOrThrow(key: Any?, map: Map<Any?, Any?>): Any? {
            // For a DefaultingMap, the backing map is read directly. containsKey separates a key
            // stored with a null value, which is returned, from a key that is absent.
            if (map is DefaultingMap<*, *>) {
                val backing = map.map
                val value = backing[key]
                if (value == null && !backing.containsKey(key)) {
                    // An absent key is handed to hq4.a. The cast throws ClassCastException if the
                    // key is not an fp4.
                    return hq4.a(key as fp4)
                }
                return value
            }
            val value = map[key]
            // For any other map, a present key with a null value returns null. An absent key
            // throws NoSuchElementException naming the key.
            if (value == null && !map.containsKey(key)) {
                throw NoSuchElementException("Key $key is missing in the map.")
            }
            return value
        }
    }
}

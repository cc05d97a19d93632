/*
 * Holds an abstract base whose subclasses supply start, stop, measure, alignment, typeface and
 * layout operations, plus a companion of helpers that keep no state between calls. The helpers
 * fall into groups: slot writers that mark one bit per argument index before storing a value,
 * bit-stream readers where skipBlockData calls readVariableBits to size its loops, and composer
 * emitters that pass each argument through keyed L calls and store all arguments in the returned
 * scope. Two error-enum remappers share one ordinal table, and small converters handle floats,
 * colors, channels, parcels, spans, JSON builders and touch input. Order of calls matters only
 * inside each function, never across them.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.utils.l_2
import b1.h0_2
import b1.i0
import b1.y_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.zzcy
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzjk
import com.moloco.sdk.R
import com.moloco.sdk.internal.services.bidtoken.t_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
import ef.t1_2
import f1.d0_2
import f1.f0_2
import f1.g0_2
import hu.j1_2
import iu.q_2
import iu.u_2
import java.util.Locale
import k0.p_2
import kotlin.math.max
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNull
import l0.b0_2
import m1.v_2
import m1.w_2

/**
 * Subclasses must implement every abstract member; onReset defaults to a no-op and isEnabled to
 * false, so a subclass overrides those only when it needs other behavior.
 */
abstract class MiscUtils {

    abstract fun onStart()
    abstract fun onStop()
    open fun onReset() {}

    open val isEnabled: Boolean get() = false

    abstract fun measureContent(
        maxLines: Int,
        constraints: i2.i_2,
        layoutDirection: o1.t_2
    ): Int

    abstract fun setAlignment(alignment: Int)

    abstract fun applyTypeface(typeface: Typeface, isItalic: Boolean)

    abstract fun layoutAt(node: fe.u_2, left: Float, top: Float)

    companion object {

        // Filled int slots are tracked as bits in g: bundleIdx 2 uses bit 4, so a second push to
        // index 2 finds the bit set and calls k0.e_2.O with the text from Z().b(2). The value
        // lands at c[d - Z().a + bundleIdx]; with d = 10, Z().a = 3 and bundleIdx 1 that is c[8].
        // bundleIdx must stay below 32, because an Int shift uses only the low five bits and 1 shl
        // 32 equals 1 shl 0.
        @JvmStatic
        fun setIntArgument(operations: b0_2, bundleIdx: Int, parameter: Int) {
            val paramBit = 1 shl bundleIdx
            if ((operations.g and paramBit) != 0) {
                k0.e_2.O("Already pushed argument " + operations.Z().b(bundleIdx))
            }
            operations.g = paramBit or operations.g
            operations.c[operations.d - operations.Z().a + bundleIdx] = parameter
        }

        /**
         * Sets an object argument at [bundleIdx]; each index may be pushed only once.
         */
        @JvmStatic
        fun setObjectArgument(operations: b0_2, bundleIdx: Int, parameter: Any?) {
            // Works like setIntArgument but with its own mask h, array e, end index f and count
            // Z().b, so int and object slots at the same index never share a bit; Z().c supplies
            // the text for the repeat message.
            val paramBit = 1 shl bundleIdx
            if ((operations.h and paramBit) != 0) {
                k0.e_2.O("Already pushed argument " + operations.Z().c(bundleIdx))
            }
            operations.h = paramBit or operations.h
            operations.e[operations.f - operations.Z().b + bundleIdx] = parameter
        }

        // Recurses through j1_2 wrappers via their a field until an fu.b_2 yields its b; any other
        // descriptor, at any depth, gives null.
        @JvmStatic
        fun getSerialClass(descriptor: SerialDescriptor): KClass<*>? = when (descriptor) {
            is fu.b_2 -> descriptor.b
            is j1_2 -> getSerialClass(descriptor.a)
            else -> null
        }

        /**
         * Skips fixed header fields from [pbs], plus two optional fields each flagged by one bit.
         *
         * @param pbs The parsable bit string to read from.
         */
        @JvmStatic
        fun parseFlagsHeader(pbs: a6.h_2) {
            pbs.u(3)
            pbs.u(8)
            // Both flags are read before either optional field, so flags true then false run u(3),
            // u(8), h, h, u(5) and never reach u(6).
            val escape3 = pbs.h()
            val escape20 = pbs.h()
            if (escape3) {
                pbs.u(5)
            }
            if (escape20) {
                pbs.u(6)
            }
        }

        /**
         * Reads a value stored in up to three escalating bit widths; returns -1 when too few bits remain.
         */
        @JvmStatic
        fun readVariableBits(
            bits: a6.h_2,
            escape3Bits: Int,
            escape6Bits: Int,
            escape20Bits: Int
        ): Int {
            // The expression passed here holds only when no width exceeds 31, which keeps each 1
            // shl width inside a positive Int.
            nm.a_2.b(max(max(escape3Bits, escape6Bits), escape20Bits) <= 31)
            // escape3 and escape6 are the all-ones values of their widths, for example 31 for 5
            // and 255 for 8; reading exactly that value is what sends the parse on to the next,
            // wider field.
            val escape3 = (1 shl escape3Bits) - 1
            val escape6 = (1 shl escape6Bits) - 1
            l_2.v(l_2.v(escape3, escape6), 1 shl escape20Bits)

            // Each stage compares b() with its own width before calling i, so -1 comes back from
            // whichever stage falls short, and any escape values read before that point are
            // dropped.
            if (bits.b() < escape3Bits) {
                return -1
            }

            val escapeCode = bits.i(escape3Bits)
            if (escapeCode == escape3) {
                if (bits.b() < escape6Bits) {
                    return -1
                }
                val escapeCode2 = bits.i(escape6Bits)
                if (escapeCode2 == escape6) {
                    if (bits.b() < escape20Bits) {
                        return -1
                    }
                    // The sum keeps the earlier escape values: with widths 5, 8 and 16, reading
                    // 31, then 255, then 4 returns 31 + 255 + 4 = 290, while 31 then 10 returns
                    // 41, and a first value of 7 returns 7.
                    return escapeCode + escapeCode2 + bits.i(escape20Bits)
                } else {
                    return escapeCode + escapeCode2
                }
            } else {
                return escapeCode
            }
        }

        /**
         * Reads a two-bit block type, then skips the bits the block's data occupies
         * (there is no alignment at the end of the block).
         *
         * @param pbs The parsable bit string to read from.
         */
        @JvmStatic
        fun skipBlockData(pbs: a6.h_2) {
            // Type 0 takes a fixed skip of 6; every other type first reads a count with widths 5,
            // 8 and 16 and adds one, so a stored 0 means one entry. Types other than 0, 1 and 2
            // read that count and nothing more. If readVariableBits returns -1, count becomes 0,
            // so type 1 skips nothing and the type 2 loop never runs.
            val blockType = pbs.i(2)
            if (blockType == 0) {
                pbs.u(6)
            } else {
                val variableBitsCount = readVariableBits(pbs, 5, 8, 16)
                val count = variableBitsCount + 1
                // Type 1 entries are each 7 wide, so a count of 4 is skipped in a single u(28)
                // call.
                if (blockType == 1) {
                    // Skip the block data.
                    pbs.u(count * 7)
                } else if (blockType == 2) {
                    // The long flag sets three widths at once: when set, values are unscaled and
                    // use 7- and 8-wide fields; otherwise they use 5- and 6-wide fields scaled by
                    // 5, so a short field value of 36 gives a delta of 180.
                    val long = pbs.h()
                    val scale = if (long) 1 else 5
                    val unitBits = if (long) 7 else 5
                    val countBits = if (long) 8 else 6
                    var i = 0
                    // With count 3, an entry with delta 0 moves i to 1; a next entry with delta 90
                    // and its pairing flag set moves i to 3, so the loop ends after two entries.
                    while (i < count) {
                        var delta: Int
                        // A set flag marks an entry made of one 7-wide field with delta 0, so that
                        // entry can never pair with the next one.
                        if (pbs.h()) {
                            pbs.u(7)
                            delta = 0
                        } else {
                            val deltaUnits = pbs.i(2)
                            // The i(unitBits) read happens only when deltaUnits is 3, because &&
                            // stops at a false left side. Moving the read out of the condition
                            // would consume extra input for the other unit values and shift every
                            // later field. The extra t() runs only when that scaled value is
                            // nonzero.
                            if (deltaUnits == 3 && pbs.i(unitBits) * scale != 0) {
                                pbs.t()
                            }
                            // 0 and 180 are the two delta values that skip the extra t() just
                            // below and that never consume a pairing flag.
                            delta = pbs.i(countBits) * scale
                            if (delta != 0 && delta != 180) {
                                pbs.t()
                            }
                            pbs.t()
                        }
                        // A set flag after a value other than 0 or 180 also covers the next entry.
                        if (delta != 0 && delta != 180 && pbs.h()) {
                            i++
                        }
                        i++
                    }
                }
            }
        }

        @JvmStatic
        fun drawGroup(
            location: String,
            offsetPercentX: Float,
            offsetPercentY: Float,
            widthPercent: Float,
            heightPercent: Float,
            scaleX: Float,
            scaleY: Float,
            skewY: Float,
            stack: List<*>,
            content: s0.d_2,
            composer: p_2,
            changed: Int
        ) {
            // Each argument reaches the composer twice: first through b or e between O and K, then
            // through k0.e_2.L under its own f0_2 key after J. The k(factory) branch and the Y()
            // branch are followed by the same L writes.
            composer.O(-213417674)
            composer.e(location)
            composer.b(offsetPercentX)
            composer.b(offsetPercentY)
            composer.b(widthPercent)
            composer.b(heightPercent)
            composer.b(scaleX)
            composer.b(scaleY)
            composer.b(skewY)
            composer.K()
            // Only bit 0 of changed is tested here; the whole changed value is passed on unchanged
            // to the g0_2 stored below.
            if ((changed and 1) != 0 && !composer.w()) {
                composer.I()
            }
            composer.q()
            val factory = f1.f_2.l
            composer.N(-548224868)
            if (composer.a !is d0_2) {
                k0.e_2.B()
            }
            composer.J(125, null, 1, null)
            composer.q = true
            if (composer.O) {
                composer.k(factory)
            } else {
                composer.Y()
            }
            k0.e_2.L(f0_2.j, location, composer)
            k0.e_2.L(f0_2.k, offsetPercentX, composer)
            k0.e_2.L(f0_2.l, offsetPercentY, composer)
            k0.e_2.L(f0_2.m, widthPercent, composer)
            k0.e_2.L(f0_2.n, heightPercent, composer)
            k0.e_2.L(f0_2.o, scaleX, composer)
            k0.e_2.L(f0_2.p, scaleY, composer)
            k0.e_2.L(f0_2.q, skewY, composer)
            k0.e_2.L(f0_2.r, stack, composer)
            composer.N(-983907633)
            // content runs with 6 only after all of the group's own values have been written, and
            // the three p calls follow it.
            content.invoke(composer, 6)
            composer.p(false)
            composer.p(true)
            composer.p(false)
            // When r() gives null nothing is stored. Otherwise scope.d gets a g0_2 built from
            // every parameter except composer, in declared order, with changed last.
            val scope = composer.r()
            if (scope == null) {
                return
            }
            scope.d = g0_2(
                location, offsetPercentX, offsetPercentY, widthPercent, heightPercent,
                scaleX, scaleY, skewY, stack, content, changed
            )
        }

        /**
         * Packs two float values into a [Long], the first in the high 32 bits.
         * @param float1 The first float value.
         * @param float2 The second float value.
         * @return The [Long] representation of the two float values.
         */
        @JvmStatic
        fun packFloats(float1: Float, float2: Float): Long {
            // Only the low word needs the mask: toLong sign-extends, so -1f (bits 0xBF800000)
            // would otherwise fill the upper 32 bits with ones, while the high word's extension
            // bits are shifted out. packFloats(1f, 2f) gives 0x3F80000040000000.
            val int1 = float1.toBits().toLong()
            val int2 = (float2.toBits().toLong() and 0xFFFFFFFFL)
            return (int1 shl 32) or int2
        }

        @JvmStatic
        fun drawPath(
            pathData: List<*>,
            pathFillType: Int,
            name: String,
            fillColor: b1.m_2,
            fillAlpha: Float,
            strokeColor: b1.m_2,
            strokeAlpha: Float,
            strokeLineWidth: Float,
            strokeLineCap: Int,
            strokeLineJoin: Int,
            strokeLineMiter: Float,
            trimPathStart: Float,
            trimPathEnd: Float,
            trimPathOffset: Float,
            composer: p_2,
            changed: Int
        ) {
            // Follows the drawGroup sequence without the leading b and e calls and without
            // content: when composer.O is true a new f1.f_2(0, 3) goes to k, otherwise Y() runs,
            // and then each property goes through L under its f0_2 key.
            composer.O(-1478270750)
            composer.N(1886828752)
            if (composer.a !is d0_2) {
                k0.e_2.B()
            }
            composer.J(125, null, 1, null)
            composer.q = true
            if (composer.O) {
                composer.k(f1.f_2(0, 3))
            } else {
                composer.Y()
            }
            k0.e_2.L(f0_2.x, name, composer)
            k0.e_2.L(f0_2.y, pathData, composer)
            // pathFillType, strokeLineJoin and strokeLineCap are wrapped in y_2, i0 and h0_2
            // before L, while the scope stored below keeps the raw Int values.
            k0.e_2.L(f0_2.z, y_2(pathFillType), composer)
            k0.e_2.L(f0_2.A, fillColor, composer)
            k0.e_2.L(f0_2.B, fillAlpha, composer)
            k0.e_2.L(f0_2.C, strokeColor, composer)
            k0.e_2.L(f0_2.D, strokeAlpha, composer)
            k0.e_2.L(f0_2.E, strokeLineWidth, composer)
            k0.e_2.L(f0_2.F, i0(strokeLineJoin), composer)
            k0.e_2.L(f0_2.s, h0_2(strokeLineCap), composer)
            k0.e_2.L(f0_2.t, strokeLineMiter, composer)
            k0.e_2.L(f0_2.u, trimPathStart, composer)
            k0.e_2.L(f0_2.v, trimPathEnd, composer)
            k0.e_2.L(f0_2.w, trimPathOffset, composer)
            composer.p(true)
            composer.p(false)
            val scope = composer.r()
            if (scope == null) {
                return
            }
            // f1.h0_2 takes the parameters in declared order, with changed last and composer left
            // out, mirroring the g0_2 stored by drawGroup.
            scope.d = f1.h0_2(
                pathData, pathFillType, name, fillColor, fillAlpha, strokeColor, strokeAlpha,
                strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter,
                trimPathStart, trimPathEnd, trimPathOffset, changed
            )
        }

        /**
         * Resolves the primary color from the current context theme.
         */
        @JvmStatic
        fun Context.resolvePrimaryColor(): Int {
            // Try to read mlcColorPrimary from the provided context theme
            val attr = obtainStyledAttributes(intArrayOf(R.attr.mlcColorPrimary))
            // hasValue is read before recycle because a recycled TypedArray cannot be queried. The
            // default 0 from getColor is ignored unless hasValue was true, so a theme that really
            // sets the color to 0 still wins.
            val hasPrimary = attr.hasValue(0)
            val colorPrimary = attr.getColor(0, 0)
            attr.recycle()
            if (hasPrimary) return colorPrimary

            // Fall back to default Moloco theme color
            val defaultThemeAttrUsedInMolocoTheme =
                n.e_2(
                    this,
                    R.style.Theme_Moloco,
                ).obtainStyledAttributes(intArrayOf(R.attr.mlcColorPrimary))
            val hasThemePrimary = defaultThemeAttrUsedInMolocoTheme.hasValue(0)
            val defaultMolocoThemeColorPrimary = defaultThemeAttrUsedInMolocoTheme.getColor(0, 0)
            defaultThemeAttrUsedInMolocoTheme.recycle()
            if (hasThemePrimary) return defaultMolocoThemeColorPrimary

            // Final sdk fallback: use moloco_primary
            return v2.b_2.a(this, R.color.moloco_primary)
        }

        /**
         * Create an ad publisher.
         */
        @JvmStatic
        fun createAdPublisher(
            coroutineScope: `as`.a_2,
            captureClick: dt.e_2,
            adUnitId: String,
            onLoadResult: dt.e_2,
            adFormatType: AdFormatType,
            webViewChecker: com.moloco.sdk.internal.services.j,
            metricsRecorder: com.moloco.sdk.acm.recorder.c_2,
            clearAdCacheFun: dt.a_2,
        ): com.moloco.sdk.internal.publisher.b0_2 {
            // Besides the caller's arguments, the publisher gets the value of the ortb e_2.a
            // holder cast to its d_2 type, plus a new bl.a_2 on every call; the cast throws
            // ClassCastException if that value has another type.
            return com.moloco.sdk.internal.publisher.b0_2(
                coroutineScope,
                captureClick,
                adUnitId,
                onLoadResult,
                com.moloco.sdk.internal.ortb.e_2.a.getValue() as com.moloco.sdk.internal.ortb.d_2,
                bl.a_2(),
                adFormatType,
                webViewChecker,
                metricsRecorder,
                clearAdCacheFun,
            )
        }

        /**
         * Creates a [nb.f1_2] whose default value comes from [defaultFactory].
         */
        @JvmStatic
        fun wrapWithDefault(defaultFactory: dt.a_2): nb.f1_2 {
            return nb.f1_2(defaultFactory)
        }

        /**
         * Creates a new instance of [t_2].
         *
         * @param context The [Context] needed to access device information.
         * @param repository The repository passed to the service.
         * @return A new instance of [t_2].
         */
        @JvmStatic
        fun createBidTokenService(
            context: Context,
            repository: cp.i_2,
            scope: fq.k_2,
        ): t_2 {
            return t_2(context, repository, scope)
        }

        /**
         * Maps this error to its banner counterpart; indices follow the enum's shared switch map.
         */
        @JvmStatic
        fun d_2.toBannerError(): d_2 =
            when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[ordinal]) {
                // Table positions 1 to 4 and 6 to 9 both collapse onto the same four banner
                // errors, 5 becomes the shared internal timeout, and 10 to 14 are returned
                // unchanged. An error at position 6 therefore becomes
                // MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR. Any entry outside 1 to 14
                // throws a7.d_2.
                1 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                7 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                8 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                9 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                10, 11, 12, 13, 14 -> this
                else -> throw a7.d_2()
            }

        @JvmStatic
        fun sendBillingResult(
            billingType: zzjd,
            result: BillingResult,
            logger: s8.j,
            code: Int,
            value: Int
        ) {
            // Builds the event from billingType, code and result, with null and
            // BROADCAST_ACTION_UNSPECIFIED, then passes it to m with value; a logger that is not
            // an s8.k_2 makes the cast throw before anything is sent.
            val event = zzcy.zzb(
                billingType, code,
                result, null, zzjk.BROADCAST_ACTION_UNSPECIFIED
            )
            (logger as s8.k_2).m(event, value)
        }

        /**
         * Maps this error to its fullscreen counterpart; indices follow the enum's shared switch map.
         */
        @JvmStatic
        fun d_2.toFullscreenError(): d_2 =
            when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[ordinal]) {
                // Uses the same table as toBannerError with the roles swapped: 6 to 10 pass
                // through unchanged, 1 to 4 and 11 to 14 land on the four fullscreen errors, and 5
                // maps to the same timeout error in both functions.
                1 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6, 7, 8, 9, 10 -> this
                11 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                12 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                13 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                14 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                else -> throw a7.d_2()
            }

        /**
         * Returns the first change once every change passes [t1_2.p]; returns `null` as soon as
         * a change is consumed or fails the bounds check.
         */
        @JvmStatic
        suspend fun awaitTouchEvents(scope: v_2): m1.l_2? {
            while (true) {
                // Each round calls d for the Initial pass and, only when neither exit applies, d
                // for the Final pass before looping. An empty change list counts as all passing,
                // so changes[0] would then throw IndexOutOfBoundsException.
                val changes = scope.d(m1.h_2.Initial).a
                if (changes.all { t1_2.p(it) }) {
                    return changes[0]
                }
                if (changes.any { it.b() || t1_2.I(it, scope.f.j, scope.e()) }) {
                    return null
                }
                val finalChanges = scope.d(m1.h_2.Final).a
                if (finalChanges.any { it.b() }) {
                    return null
                }
            }
        }

        /**
         * Converts a size in pixels to density-independent units; pixel values are truncated first.
         */
        @JvmStatic
        fun fromPixels(width: Float, height: Float): g_2 {
            // Density comes from Resources.getSystem(), not from any Context, and toInt truncates
            // before the division, so 100.7 by 200.9 px at density 2.0 gives 50.0 by 100.0.
            val density = Resources.getSystem().displayMetrics.density
            return g_2(
                width.toInt() / density,
                height.toInt() / density,
            )
        }

        /**
         * Unwraps a [pt.i0], resumes this continuation with the failure and rethrows it.
         */
        @JvmStatic
        fun ts.c_2<*>.resumeWithExceptionUnwrapped(throwable: Throwable) {
            // Only one layer of pt.i0 is removed. The continuation is resumed with the unwrapped
            // cause and that same object is then thrown, so the failure surfaces both through the
            // continuation and as an exception here.
            var cause = throwable
            if (cause is pt.i0) {
                val wrapper = cause
                cause = wrapper.b
            }

            resumeWith(Result.failure(cause))
            throw cause
        }

        /**
         * Returns `true` if [this] character is [equal][equals] to the [other] character.
         * If the [ignoreCase] argument is `true`, the result is `true` when characters are equal ignoring case considerations.
         */
        @JvmStatic
        fun Char.isEqual(other: Char, ignoreCase: Boolean): Boolean {
            // The lowercase comparison after the uppercase one catches characters whose uppercase
            // forms differ but share a lowercase form; with ignoreCase, 'a' and 'A' already match
            // at the uppercase step.
            if (this == other) return true
            if (!ignoreCase) return false

            val thisUpper = this.uppercaseChar()
            val otherUpper = other.uppercaseChar()
            return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
        }

        /**
         * Puts [value] under [key], or JSON null when [value] is null.
         */
        @JvmStatic
        fun u_2.addBoolean(key: String, value: Boolean?) {
            // A null Boolean becomes JsonNull and never reaches q_2; a non-null one is wrapped by
            // q_2 with false and null.
            this.b(key, if (value == null) JsonNull else q_2(value, false, null))
        }

        /**
         * Puts the number [value] under [key].
         */
        @JvmStatic
        fun u_2.addNumber(key: String, value: Number?) {
            this.b(key, iu.k_2.a(value))
        }

        /**
         * Puts the string [value] under [key].
         */
        @JvmStatic
        fun u_2.addString(key: String, value: String?) {
            this.b(key, iu.k_2.b(value))
        }

        // Joins two Java predicates that differ: isWhitespace accepts tab and newline but not the
        // no-break space U+00A0, while isSpaceChar accepts U+00A0 but not tab, so both return true
        // here.
        @JvmStatic
        fun isWhitespaceOrSpace(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        suspend fun runTouchScope(
            scope: w_2,
            onTouch: dt.g_2,
        ) {
            // The touch scope is built from scope first and then given, with onTouch, null and 15,
            // to androidx.work.e_2; xh.b_2.c runs that against the same scope.
            val touchScope =
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2(scope)
            xh.b_2.c(scope, androidx.work.e_2(touchScope, onTouch, null, 15))
        }

        /**
         * Returns the significand bits of [d], with the implicit leading bit added for normal values.
         */
        @JvmStatic
        fun si(d: Double): Long {
            // The condition passed with "not a normal value" is false only for NaN and infinities.
            // For zero and subnormals getExponent gives -1023, so the stored bits are shifted left
            // once instead of getting the implicit bit; 1.0 has exponent 0 and stored bits 0,
            // giving 0x0010000000000000.
            ps.o_2.n(isNormal(d), "not a normal value")
            val exponent: Int = Math.getExponent(d)
            val bits: Long = d.toRawBits()
            val s: Long = bits and 0x000fffffffffffffL
            return if (exponent == -1023) s shl 1 else s or 0x0010000000000000L
        }

        /**
         * Returns `true` if [d] is finite.
         */
        @JvmStatic
        fun isNormal(d: Double): Boolean {
            // Math.getExponent returns 1024 only for NaN and infinities, so zero and subnormal
            // values, which report -1023, also return true.
            val exponent: Int = Math.getExponent(d)
            return exponent <= 1023
        }

        /**
         * Creates a channel for [capacity] and [onBufferOverflow]; bits 1 and 2 of [defaultsMask]
         * replace them with 0 and SUSPEND.
         */
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: rt.a_2?): rt.e_2 {
            // The mask is applied before the switch, so mask 1 forces the 0 branch whatever
            // capacity is, and mask 3 reaches rt.e_2(0).
            var size = capacity
            var overflow = onBufferOverflow
            if ((defaultsMask and 1) != 0) {
                size = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = rt.a_2.SUSPEND
            }
            // Capacity 5 with mask 0 and DROP_OLDEST gives rt.o_2(5, DROP_OLDEST). Both -2 and 0
            // fall back to size 1 when overflow is not SUSPEND, -1 throws unless overflow is
            // SUSPEND, and Int.MAX_VALUE ignores overflow.
            return when (size) {
                -2 -> if (overflow == rt.a_2.SUSPEND) rt.e_2(rt.h_2.b) else rt.o_2(1, overflow!!)
                -1 -> {
                    if (overflow != rt.a_2.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    rt.o_2(1, rt.a_2.DROP_OLDEST)
                }
                0 -> if (overflow == rt.a_2.SUSPEND) rt.e_2(0) else rt.o_2(1, overflow!!)
                Int.MAX_VALUE -> rt.e_2(Int.MAX_VALUE)
                else -> if (overflow == rt.a_2.SUSPEND) rt.e_2(size) else rt.o_2(size, overflow!!)
            }
        }

        /**
         * Formats [color] as a CSS `rgba(...)` string.
         */
        @JvmStatic
        fun toRgbaString(color: Int): String {
            // Locale.US keeps the decimal separator a period; alpha is scaled to 0..1 with three
            // decimals, so 0x80FF0000 becomes rgba(255,0,0,0.502).
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        /**
         * Writes a presence flag, then [parcelable] when it is not null.
         */
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            // The 1 or 0 marker must come before the body because readNullableParcelable reads
            // that Int first; flags reaches writeToParcel only when a value exists.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
                return
            }
            parcel.writeInt(0)
        }

        /**
         * Reads a value written by [writeNullableParcelable].
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Any nonzero marker counts as present, and creator must match the type that was
            // written, since the body is read right after the marker.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        /**
         * Sets [span] on [start]..[end] with flags 33, first removing spans of the same class
         * that cover exactly that range with the same flags.
         */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans can return spans of the class that only overlap the range, but only those
            // with the exact start, end and flag value 33 are removed, so a partly overlapping
            // span stays beside the new one. Calling this twice on the same range leaves one span,
            // not two.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Sets [span] on [start]..[end] with flags 33, first removing spans of the same class
         * that cover exactly that range with the same flags.
         */
        @JvmStatic
        fun setSpanReplacing(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Runs the same removal loop and setSpan call as replaceSpan, so both give identical
            // results for the same arguments.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Valid radixes are 2 through 36, and the message takes its range text from kt.h_2(2,
            // 36, 1); so 1 and 37 both throw IllegalArgumentException.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${kt.h_2(2, 36, 1)}")
            }
        }

        /**
         * Returns `true` if both values packed in [packed] are finite.
         */
        @JvmStatic
        fun isFinite(packed: Long): Boolean {
            // The second value is read only when the first passes; NaN counts as not finite along
            // with both infinities, so either value being NaN or infinite returns false.
            val x = a1.c_2.b(packed)
            if (!x.isInfinite() && !x.isNaN()) {
                val y = a1.c_2.c(packed)
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }
    }
}

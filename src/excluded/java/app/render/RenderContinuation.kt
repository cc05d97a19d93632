/*
 * Packs four unrelated suspend lambdas into one function object. Each secondary constructor fixes
 * an integer variant, and invoke branches on it, casting five untyped slots back to the values
 * that constructor stored. Variant 0 stamps a new version number and writes a value, optionally
 * caching an event. Variant 1 loads and shows a view. Variant 2 wires tap detection to a click
 * command and a show command. Variant 3 finds the bounds of content inside a bitmap rectangle by
 * searching its edges in two parallel rounds.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.k0_2
import app.adapter.MultiRoleBridge
import app.build.BuildStep
import app.command.ClickCommand
import app.command.ShowCommand
import app.edges.BitmapSplitter
import app.edges.LeftRightSide
import app.edges.Side
import app.edges.TopBottomSide
import app.edges.TouchCalculator
import app.gesture.TapGestures
import app.host.RenderHost
import app.request.ViewRequest
import app.state.SlotState
import app.target.RenderTarget
import app.view.ViewConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The primary constructor is private, so the slots are filled only through the secondary
 * constructors. Slot positions differ per variant: variant 0 keeps the version ref in second and
 * the value in fourth, while variant 3 keeps the bridge in second.
 */
class RenderContinuation private constructor(
    val variant: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : suspend (Any?) -> Any? {

    constructor(version: Ref.IntRef, store: ValueStore, value: Any?, flag: Boolean) :
        this(0, flag, null, version, null, value, store)

    constructor(
        config: ViewConfig,
        request: ViewRequest,
        target: RenderTarget,
        flag: Boolean,
        firstCallback: Runnable,
        secondCallback: Runnable
    ) : this(1, flag, config, request, target, firstCallback, secondCallback)

    constructor(flag: Boolean, host: RenderHost, firstState: SlotState, secondState: SlotState, thirdState: SlotState) :
        this(2, flag, host, firstState, null, secondState, thirdState)

    /**
     * The flag is fixed to false, and first and third stay null, because the edge search never
     * reads them.
     */
    constructor(multiRoleBridge: MultiRoleBridge, bitmap: Bitmap, rect: Rect) :
        this(3, false, null, multiRoleBridge, null, bitmap, rect)

    /**
     * The receiver's type depends on the variant: a ValueWriter, an unused value, a BuildStep, or
     * a CoroutineScope. Variants 0 to 2 return Unit, and variant 3 returns a Rect or null.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                val value = fourth
                val store = fifth as ValueStore
                val version = second as Ref.IntRef
                val writer = receiver as ValueWriter
                // The version is incremented before the write, so the caller's Ref and the cached
                // Event carry the same number after return.
                version.element = (store.coordinator().counter.version as AtomicInteger).incrementAndGet()
                writer.write(value)
                if (flag) {
                    // A null value is cached with hash 0.
                    store.cache.update(Event(value, value?.hashCode() ?: 0, version.element))
                }
                return Unit
            }

            1 -> {
                val config = first as ViewConfig
                val request = second as ViewRequest
                // When loadView yields null, nothing is shown and the call still returns Unit.
                val view = ViewConfig.loadView(config, request) as View?
                if (view != null) {
                    config.show(
                        view,
                        third as RenderTarget,
                        flag,
                        request.displayOption,
                        fourth as Runnable,
                        fifth as Runnable
                    )
                }
                return Unit
            }

            2 -> {
                val buildStep = receiver as BuildStep
                val clickCommand = ClickCommand(flag, first as RenderHost, second as SlotState, fourth as SlotState, null)
                val showCommand = ShowCommand(0, fifth as SlotState, flag)
                TapGestures.detect(buildStep, k0_2(b_2(buildStep), clickCommand, showCommand, null, 19))
                return Unit
            }

            else -> {
                val rect = fifth as Rect
                val bitmap = fourth as Bitmap
                val multiRoleBridge = second as MultiRoleBridge
                val context = multiRoleBridge.workContext as CoroutineContext
                val scope = receiver as CoroutineScope

                val bitmapSplitter = multiRoleBridge.splitter as BitmapSplitter
                val pixels = bitmapSplitter.pixels(bitmap, rect)
                val hasAlpha = bitmap.hasAlpha()

                // Top and bottom edges are searched in parallel first
                val topBottomSides = arrayOf(Side.Top, Side.Bottom)
                // awaitAll keeps input order, so the first result is the top row and the second is
                // the bottom row.
                val topBottomJobs = ArrayList<Deferred<Any?>>(2)
                for (side in topBottomSides) {
                    topBottomJobs.add(
                        scope.async(context, block = TopBottomSide(multiRoleBridge, side, rect, pixels, hasAlpha, null))
                    )
                }
                val topBottomResult = topBottomJobs.awaitAll().toMutableList()
                if (topBottomResult.size != 2) {
                    return null
                }

                // Left and right edges use the found top and bottom rows
                val leftRightSides = arrayOf(Side.Left, Side.Right)
                val leftRightJobs = ArrayList<Deferred<Any?>>(2)
                for (side in leftRightSides) {
                    leftRightJobs.add(
                        scope.async(
                            context,
                            block = LeftRightSide(multiRoleBridge, side, rect, pixels, hasAlpha, topBottomResult, null)
                        )
                    )
                }
                val leftRightResult = leftRightJobs.awaitAll().toMutableList()

                var bounds: Rect? = null
                if (leftRightResult.size == 2) {
                    val minSize = (multiRoleBridge.touchCalculator as TouchCalculator).sizer
                        .minSize(rect.width(), rect.height(), 35)
                    // The +1 turns the last found column and row into Rect's exclusive right and
                    // bottom, so left 10 and right 19 give a width of 10.
                    val found = Rect(
                        (leftRightResult[0] as Number).toInt(),
                        (topBottomResult[0] as Number).toInt(),
                        (leftRightResult[1] as Number).toInt() + 1,
                        (topBottomResult[1] as Number).toInt() + 1
                    )
                    // Both dimensions must reach the minimum that the sizer derives from the
                    // searched rect's size and 35; otherwise bounds stays null.
                    if (found.width() >= minSize && found.height() >= minSize) {
                        bounds = found
                    }
                }
                // Null means the found region was too small or the horizontal round did not yield
                // two values.
                return bounds
            }
        }
    }
}

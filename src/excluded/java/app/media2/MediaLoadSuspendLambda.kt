/*
 * Suspend helpers that load media and report failures through return values. loadBitmap waits on a
 * callback-based loader and hands any bitmap to scaleBitmap to be shrunk. loadDrawable builds an
 * image request from a painter's settings and wraps the outcome. resolveMedia runs fetchVast and
 * downloads the video url only if parsing succeeds. The VAST, download and cache helpers return
 * failed Results instead of throwing.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import fq.a1_2
import io.bidmachine.iab.vast.processor.VastAd
import io.bidmachine.w1_2
import k0.t0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import pt.a0_2
import pt.c0_2
import st.m_2
import app.ad.listener.k0_2
import app.ad.listener.m0_2
import yp.b0_2
import yp.z_2
import kotlin.coroutines.coroutineContext

suspend fun emitValue(
    flowCollector: m_2<Any?>,
    value: Any?,
) {
    flowCollector.emit(value)
}

suspend fun collectCounter(
    target: m0_2,
    slot: t0_2,
) {
    k0.e_2
        .M(w.a_2(target, 0))
        .collect(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2(slot, 2))
}

suspend fun adjustAlpha(
    scope: a0_2,
    target: m0_2,
): Nothing {
    // Repeats on every frame until the coroutine is cancelled
    while (true) {
        // The factor is read from the caller's scope context, while the dispatch below runs in
        // this coroutine's own context.
        val factor = x.r_2.h(scope.coroutineContext)
        k0.e_2
            .A(coroutineContext)
            .d(k0_2(target, factor))
    }
}

suspend fun checkCounter(
    handle: d0.e_2,
    slot: t0_2,
) {
    // Only an empty slot is accepted
    if (slot.value != null) {
        throw ClassCastException()
    }
    handle.a()
}

suspend fun applyView(
    owner: yp.n_2,
    context: ts.h_2,
): yp.g_2? {
    // When owner.h.get() returns null, the result is null and owner.d is never called.
    val view: View = owner.h.get() ?: return null
    return owner.d.a(context, view)
}

suspend fun loadBitmap(
    request: b0_2,
    view: View,
): Bitmap? {
    val config: yp.y_2 = request.a
    c0_2.O(request.b.c(), rp.i_2(view, null, 1))
    // The continuation is handed to the loader inside z_2, so this call stays suspended until the
    // loader resumes it with a bitmap or null.
    val bitmap =
        suspendCancellableCoroutine<Bitmap?> { continuation ->
            w1_2.k(view, request.c, config.a, z_2(continuation))
            continuation.invokeOnCancellation(yp.a0_2.i)
        }
    // A null result skips scaling.
    if (bitmap == null) {
        return null
    }
    return scaleBitmap(bitmap, config, view)
}

// Shrinks the bitmap to the size limit derived from the view; the original is kept if scaling fails
fun scaleBitmap(
    bitmap: Bitmap,
    config: yp.y_2,
    view: View,
): Bitmap {
    val viewWidth: Int = view.width
    val viewHeight: Int = view.height
    val maxSize: Float = config.c.toFloat()
    // The third argument is float division. For example, maxSize 1000 with a 500x250 view gives
    // 1000/500 = 2, and a 0x0 view gives infinity instead of throwing.
    val targetSize: Float = mq.o_2.y(config.b, maxSize, maxSize / Math.max(viewWidth, viewHeight))
    // Negative sizes clamp to 0, and toInt drops the fraction.
    val limit: Int = (if (targetSize < 0f) 0f else targetSize).toInt()
    val scaled =
        kotlin.runCatching {
            val width = bitmap.width
            val height = bitmap.height
            if (width <= limit && height <= limit) return@runCatching bitmap
            // The smaller ratio keeps the aspect ratio. For example, 2000x1000 with limit 500
            // gives min(0.25, 0.5) = 0.25, so the result is 500x250.
            val scale = minOf(limit.toFloat() / width.toFloat(), limit.toFloat() / height.toFloat())
            val scaledWidth = (width * scale).toInt()
            val scaledHeight = (height * scale).toInt()
            val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            // createScaledBitmap can return the same instance, so the input is recycled only when
            // a new bitmap was made. A failed recycle is ignored.
            if (scaledBitmap !== bitmap) {
                kotlin.runCatching { bitmap.recycle() }
            }
            scaledBitmap
        }
    return scaled.getOrNull() ?: bitmap
}

suspend fun loadDrawable(painter: z7.k_2): Any {
    val imageLoader: x7.j = painter.t.value
    val request: i8.h_2 = painter.s.value
    val builder: i8.g_2 = i8.h_2.a(request)
    builder.d = x3.a_2(painter)
    builder.m = null
    builder.n = null
    builder.q = 0
    // The overrides below apply only where the request's own values are unset: a null a, a zero b,
    // or a c other than 1.
    val defined: i8.c_2 = request.t
    if (defined.a == null) {
        builder.l = z7.j(painter)
        builder.m = null
        builder.n = null
        builder.q = 0
    }
    if (defined.b == 0) {
        val contentScale: o1.h_2 = painter.o
        z7.q_2.b
        // p becomes 2 only when contentScale equals one of these two constants; any other scale
        // gives 1.
        builder.p = if (contentScale == o1.g_2.b || contentScale == o1.g_2.c) 2 else 1
    }
    if (defined.c != 1) {
        builder.o = 2
    }
    val result: i8.i_2 = c0_2.l(o6.a_2(builder.a(), imageLoader, null, 11))
    // Each successful result type wraps the painter's converted drawable, or null if there is
    // none. Any other type throws a7.d_2.
    return when (result) {
        is i8.p_2 -> z7.f_2(painter.g(result.a), result)
        is i8.d_2 -> {
            val drawable = result.a
            z7.d_2(if (drawable != null) painter.g(drawable) else null, result)
        }
        else -> throw a7.d_2()
    }
}

// Parses the VAST document and returns its video url together with the parser
fun fetchVast(loader: zo.h_2): Result<Pair<String, bm.j>> {
    val context: Context = loader.h.get() ?: return Result.failure(Exception("Context is detached"))
    return try {
        val processor = bm.j()
        processor.b = vl.a_2.Stream
        processor.i(context, loader.e, null)
        val vastAd: VastAd? = processor.d
        // An empty url counts as missing.
        val videoUrl = vastAd?.c?.b?.takeIf { it.isNotEmpty() }
        if (videoUrl != null) {
            Result.success(Pair(videoUrl, processor))
        } else {
            Result.failure(Exception("Vast video url is empty"))
        }
    } catch (e: Exception) {
        sl.a_2.i(e)
        Result.failure(e)
    }
}

suspend fun resolveMedia(loader: zo.h_2): Result<Pair<Uri, bm.j>> {
    val vast = fetchVast(loader)
    // A failed parse returns here, so the download never starts. A generic error stands in when
    // the failure carries no exception.
    val media =
        vast.getOrNull()
            ?: return Result.failure(vast.exceptionOrNull() ?: Exception("Unknown error"))
    val downloaded: Result<Uri> = ld.t_2(loader.b, loader.c, w4.l_2(), media.first, loader.f).a()
    val uri = downloaded.getOrNull()
    return if (uri != null) {
        Result.success(Pair(uri, media.second))
    } else {
        Result.failure(downloaded.exceptionOrNull() ?: Exception("Unknown error"))
    }
}

suspend fun loadManagedMedia(
    owner: zp.k_2,
    ad: a1_2,
): Result<Any?> {
    // If no manager is present, a failure is returned rather than thrown.
    val manager: nq.q_2 =
        owner.d.value
            ?: return Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))
    return manager.e(ad.m)
}

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

import com.moloco.sdk.internal.ilrd.loadAdBlock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Event
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import scope.ImpressionScope

/**
 * Loads ad markup (ADM) into a [RendererWebView] and exposes its load state.
 *
 * @param adm   Ad markup to load.
 * @param scope Coroutine scope the loading runs in.
 * @param webView [RendererWebView] instance the markup is loaded into.
 */
internal class AdmWebViewLoader(
    private val adm: String,
    scope: ImpressionScope,
    private val webView: RendererWebView,
) : AdContent {

    private val scope: CoroutineScope = scope

    /**
     * Starts false and is only ever set to true, so a failed or timed-out load leaves it false.
     */
    private val loadedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isLoaded: StateFlow<Boolean> = loadedState

    /** Loads the markup in the background within [timeout] and reports the result to [listener]. */
    override fun load(timeout: Long, listener: Event?) {
        // Returns at once; the outcome reaches the listener asynchronously, after the load
        // finishes or the timeout ends.
        scope.launch {
            try {
                // A timeout throws TimeoutCancellationException, which the catch below reports
                // through onLoadError.
                withTimeout(timeout) {
                    webView.loadAdBlock(adm)
                }
                // Set before notifying, so a listener that reads isLoaded already sees true.
                loadedState.value = true
                listener?.onLoadSuccess()
            } catch (ex: Exception) {
                listener?.onLoadError(ex)
            }
        }
    }
}

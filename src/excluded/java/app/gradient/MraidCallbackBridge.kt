/*
 * Relays ad-view and MRAID-view lifecycle events to the one callback it holds, turning each event
 * into a call on that callback or on its processCallback. Ready events hand the view to i0, while
 * failures are first turned into errors by SignalEncoder.wrapWithStatus or w1_2.R. Click-throughs
 * report an interaction, then pass the URL to UrlLauncher or UrlHandlers with a wrapper around the
 * caller's listener. Several events are accepted and do nothing, and no state is kept beyond
 * callback.
 */
package app.gradient

import android.support.v4.media.session.b_2

import io.bidmachine.AdProcessCallback
import io.bidmachine.d1_2
import io.bidmachine.w1_2

import action.ClickCallback
import ad.AdListener
import ad.AdView
import billing.BillingAction
import deeplink.CompleteShowOnlyListener
import delivery.AdCallbackHandler
import error.AdError
import event.EventError
import failure.MraidError
import launch.UrlLauncher
import listener.AdCallback
import model.BrokenCreative
import model.DialogProperties
import model.LoadError
import app.mraid.MraidBridgeListener
import mraid.MraidView
import navigation.MraidNavigateToCallback
import navigation.MraidShowAdActionListener
import sdk.render.SignalEncoder
import tracking.Interaction
import ui.EventBus
import url.UrlHandlers

// Every kind value sets up the bridge the same way.
class MraidCallbackBridge(
    @JvmField val callback: AdCallback,
    kind: Int,
) : AdListener<AdView>, MraidBridgeListener {

    /**
     * Both this and onReady hand the view to i0, so the callback must also be a d1_2 or the cast
     * throws.
     */
    override fun onAdLoaded(ad: AdView) {
        (callback as d1_2).i0(ad)
    }

    /**
     * No fill is reported as a load failure tagged AdError.NoFill, not as a separate event.
     */
    override fun onNoFill(ad: AdView, error: LoadError) {
        (callback as AdCallbackHandler).notifyLoadFailed(
            SignalEncoder.wrapWithStatus(error, AdError.NoFill)
        )
    }

    override fun onAdExpired(ad: AdView) {
        (callback as AdCallbackHandler).notifyExpired()
    }

    /**
     * Show failures go through processCallback, which must be an AdProcessCallback for the cast to
     * succeed.
     */
    override fun onShowFailedUnknown(ad: AdView, error: LoadError) {
        ((callback as AdCallbackHandler).processCallback as AdProcessCallback).processShowFail(
            SignalEncoder.wrapWithStatus(error, AdError.InternalUnknownError)
        )
    }

    override fun onViewabilityChanged(ad: AdView, type: BillingAction?, event: EventError?) {
        // Only a non-null event yields an error, with code 108 and the event's message, while a
        // null event passes null along with type.
        val mapped = if (event != null) AdError(108, event.message) else null
        ((callback as AdCallbackHandler).processCallback as AdProcessCallback).onNetworkViewabilityEvent(type, mapped)
    }

    override fun onSizeChanged(ad: AdView, size: Interaction) {
        (callback as AdCallbackHandler).notifyInteraction(size)
    }

    /**
     * Request, start, finish and pause events are accepted without any effect on the callback.
     */
    override fun onAdRequested(ad: AdView) {
    }

    override fun onAdStarted(ad: AdView) {
    }

    override fun onAdFinished(ad: AdView) {
    }

    override fun onAdPaused(ad: AdView) {
    }

    override fun onBrokenCreative(ad: AdView, signals: BrokenCreative) {
        ((callback as AdCallbackHandler).processCallback as AdProcessCallback).onBrokenCreativeEvent(
            SignalEncoder.buildAdaptiveContextMap(signals)
        )
    }

    override fun onReady(mraidView: MraidView) {
        (callback as d1_2).i0(mraidView)
    }

    override fun onViewReady(mraidView: MraidView) {
    }

    /**
     * MRAID errors are converted by w1_2.R rather than by SignalEncoder.
     */
    override fun onLoadFailed(mraidView: MraidView, error: MraidError) {
        (callback as AdCallbackHandler).notifyLoadFailed(w1_2.R(error))
    }

    override fun onShown(mraidView: MraidView) {
        ((callback as AdCallbackHandler).processCallback as AdProcessCallback).processShown()
    }

    override fun onShowFailed(mraidView: MraidView, error: MraidError) {
        ((callback as AdCallbackHandler).processCallback as AdProcessCallback).processShowFail(w1_2.R(error))
    }

    override fun onClosed(mraidView: MraidView) {
    }

    /**
     * Dismissal is reported the same way as expiry, whatever the error, including null.
     */
    override fun onAdDismissed(mraidView: MraidView, error: MraidError?) {
        (callback as AdCallbackHandler).notifyExpired()
    }

    override fun onUrlNavigated(mraidView: MraidView, url: String) {
    }

    override fun openUrlInBrowser(mraidView: MraidView, url: String, listener: ClickCallback?) {
        (callback as AdCallbackHandler).notifyInteraction(null)
        UrlLauncher.open(
            UrlHandlers.browserOpener,
            mraidView.context,
            url,
            MraidNavigateToCallback(listener, 0)
        )
    }

    override fun openUrlExternal(mraidView: MraidView, url: String, listener: ClickCallback?) {
        (callback as AdCallbackHandler).notifyInteraction(null)
        UrlLauncher.open(
            UrlHandlers.externalOpener,
            mraidView.context,
            url,
            MraidShowAdActionListener(listener, 0)
        )
    }

    /**
     * Unlike the two other open methods, this reports no interaction itself, and both callback and
     * listener go to CompleteShowOnlyListener.
     */
    override fun openDeepLink(mraidView: MraidView, url: String, listener: ClickCallback?) {
        UrlHandlers.openDeepLink(
            mraidView.context,
            url,
            CompleteShowOnlyListener(callback, listener)
        )
    }

    override fun showDialogForMraid(mraidView: MraidView, dialogProperties: DialogProperties) {
        // Uses the host context when present, otherwise the view's own context.
        val context = EventBus.findDialogContext(
            mraidView.hostContext() ?: mraidView.context,
            mraidView
        )
        b_2.Z(context, dialogProperties)
    }

    override fun showDialogForView(ad: AdView, dialogProperties: DialogProperties) {
        // The same dialog path as showDialogForMraid, but always with the ad's own context.
        val context = EventBus.findDialogContext(ad.context, ad)
        b_2.Z(context, dialogProperties)
    }
}

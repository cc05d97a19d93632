/*
 * Reacts to element lifecycle events for an AdPhaseController, letting ElementCallback handle each
 * event first and then updating the controller. On creation it sets the element up through
 * setupElement. Once pendingElements is empty, it flips loadState to loaded and tells the listener
 * onAdLoaded. Kind 0 passes false to setupElement; on an element error or failure it reports the
 * error and releases the element from the tracker. Any other kind passes true and leaves errors to
 * handleElementError with the controller's errorPolicy.
 */
package ads.control;

import elements.ViewConfig;
import model.AdError;
import view.tree.ElementCallback;

public final class AdSetupCallback extends ElementCallback {
    // Selects which of the bundled behaviours this callback uses.
    public final int kind;
    public final AdPhaseController controller;

    public AdSetupCallback(AdPhaseController adPhaseController, int i) {
        super(adPhaseController, 10);
        this.kind = i;
        this.controller = adPhaseController;
    }

    @Override
    public final void onElementCreated(ViewConfig viewConfig) {
        switch (this.kind) {
            case 0:
                super.onElementCreated(viewConfig);
                AdPhaseController phaseController = this.controller;
                // A failed setup goes through onElementFailed, so in kind 0 the error is reported,
                // the element is released and the load check below is skipped.
                if (!phaseController.setupElement(viewConfig, false)) {
                    onElementFailed(viewConfig, new AdError("Failed to setup ad element (" + viewConfig + ")"));
                } else if (phaseController.pendingElements.isEmpty() && phaseController.loadState.setLoaded(true)) {
                    phaseController.listener.onAdLoaded(phaseController);
                }
                break;
            default:
                super.onElementCreated(viewConfig);
                AdPhaseController activeController = this.controller;
                if (!activeController.setupElement(viewConfig, true)) {
                    onElementFailed(viewConfig, new AdError("Failed to setup ad element (" + viewConfig + ")"));
                }
                // Unlike kind 0, this load check runs whether or not setupElement succeeded.
                if (activeController.pendingElements.isEmpty() && activeController.loadState.setLoaded(true)) {
                    activeController.listener.onAdLoaded(activeController);
                }
                break;
        }
    }

    @Override
    public final void onElementError(ViewConfig viewConfig, AdError error) {
        switch (this.kind) {
            case 0:
                super.onElementError(viewConfig, error);
                AdPhaseController phaseController = this.controller;
                // Kind 0 reports the error to the controller before it releases the element from
                // its tracker.
                phaseController.notifyError(error);
                phaseController.elementTracker().release(viewConfig);
                break;
            default:
                super.onElementError(viewConfig, error);
                AdPhaseController activeController = this.controller;
                // Other kinds hand the element and the controller's errorPolicy to
                // handleElementError instead of releasing the element here.
                activeController.handleElementError(viewConfig, activeController.errorPolicy);
                break;
        }
    }

    @Override
    public final void onElementFailed(ViewConfig viewConfig, AdError error) {
        switch (this.kind) {
            case 0:
                super.onElementFailed(viewConfig, error);
                AdPhaseController phaseController = this.controller;
                phaseController.notifyError(error);
                phaseController.elementTracker().release(viewConfig);
                break;
            default:
                super.onElementFailed(viewConfig, error);
                AdPhaseController activeController = this.controller;
                activeController.handleElementError(viewConfig, activeController.errorPolicy);
                break;
        }
    }

    @Override
    public void onElementRemoved(ViewConfig viewConfig) {
        switch (this.kind) {
            case 0:
                super.onElementRemoved(viewConfig);
                // Only kind 0 releases a removed element from the tracker; other kinds just run
                // the base handling.
                this.controller.elementTracker().release(viewConfig);
                break;
            default:
                super.onElementRemoved(viewConfig);
                break;
        }
    }
}

/*
 * Callbacks for how an ad phase ends: failure with an error, or loaded.
 */
package ads.control;

import model.AdError;

public interface AdPhaseListener {
    /**
     * The error describes why this controller's phase failed.
     */
    void onAdFailed(AdPhaseController adPhaseController, AdError adError);

    /**
     * Sent when a controller has no pending elements left to set up.
     */
    void onAdLoaded(AdPhaseController adPhaseController);
}

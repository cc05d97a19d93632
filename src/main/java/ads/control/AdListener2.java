package ads.control;

import model.AdError;

public interface AdListener2 {
    void onAdFailed(AdPhaseController adPhaseController, AdError adError);

    /**
     * Sent when a controller has no pending elements left to set up.
     */
    void onAdLoaded2(AdPhaseController adPhaseController);
}

/*
 * Declares the operations an ad control object exposes, from play, pause and stop to
 * configuration, error display, listener attachment and release.
 */
package ads.control;

import display.DisplayListener;
import model.AdConfig;
import model.AdError;

public interface AdController {
    void play();

    void attachListener(DisplayListener displayListener);

    void pause();

    void showError(AdError errorReport);

    void stop();

    void reset();

    void finish();

    void applyConfig(AdConfig adConfig);

    void release();
}

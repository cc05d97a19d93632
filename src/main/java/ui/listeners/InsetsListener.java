package ui.listeners;

import android.view.View;
import android.view.WindowInsets;

/**
 * Forwards applied window insets to the host and passes them on unchanged.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final Event host;
    public final int sourceId;

    public InsetsListener(Event host, int sourceId) {
        this.host = host;
        this.sourceId = sourceId;
    }

    /**
     * Returning the insets unchanged leaves them unconsumed for whatever handling follows this
     * listener.
     */
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The host gets the source id so it can tell which registration fired.
        Event.applyInsets(host, sourceId, view, insets);
        return insets;
    }
}

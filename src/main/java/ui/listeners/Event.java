/*
 * Records window insets by source id in a public map that callers read directly.
 */
package ui.listeners;

import android.view.View;
import android.view.WindowInsets;

import java.util.HashMap;
import java.util.Map;

/**
 * Host of window-insets registrations: each registration reports under its own source id, and the
 * host keeps the insets last applied for each id.
 */
public class Event {

    public final Map<Integer, WindowInsets> appliedInsets = new HashMap<>();

    public static void applyInsets(Event host, int sourceId, View view, WindowInsets insets) {
        // Keyed by id: a second call for id 3 replaces the earlier insets, while entries under
        // other ids stay.
        host.appliedInsets.put(sourceId, insets);
    }
}

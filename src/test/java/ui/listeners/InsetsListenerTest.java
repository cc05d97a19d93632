/*
 * Checks that an InsetsListener set on a view stores the dispatched window insets in its host
 * Event's appliedInsets under the id it was built with. It also checks that the listener hands the
 * same insets back to the view.
 */
package ui.listeners;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsetsListenerTest {

    @Test
    public void appliedInsetsReachTheHostUnderTheSourceIdAndPassOnUnconsumed() {
        Event host = new Event();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnApplyWindowInsetsListener(new InsetsListener(host, 7));
        WindowInsets insets = new WindowInsets.Builder().build();

        // dispatchApplyWindowInsets returns what the listener returns, so identity here shows the
        // listener passed the very object it was given back.
        assertSame(insets, view.dispatchApplyWindowInsets(insets));
        assertSame(insets, host.appliedInsets.get(7));
    }
}

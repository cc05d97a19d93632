/*
 * Checks under Robolectric that DispatcherRegistry returns the same four dispatcher objects as
 * Dispatchers. It also checks that ScaleTypeMapping's array gives every ImageView.ScaleType its
 * own label.
 */
package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    @Test
    public void registryHoldsTheFourDispatchers() {
        DispatcherRegistry registry = DispatcherRegistry.INSTANCE;
        assertSame(Dispatchers.getMain(), registry.getMainDispatcher());
        assertSame(Dispatchers.getIO(), registry.getIoDispatcher());
        assertSame(Dispatchers.getDefault(), registry.getDefaultDispatcher());
        assertSame(Dispatchers.getUnconfined(), registry.getUnconfinedDispatcher());
    }

    @Test
    public void scaleTypeTableGivesEachNamedTypeItsOwnLabel() {
        Set<Integer> labels = new HashSet<>();
        for (ImageView.ScaleType type : ImageView.ScaleType.values()) {
            // The array is indexed by ordinal, so it must be at least as long as the enum. Equal
            // set and enum sizes mean no two types share a label.
            labels.add(ScaleTypeMapping.$SwitchMap$android$widget$ImageView$ScaleType[type.ordinal()]);
        }
        assertEquals(ImageView.ScaleType.values().length, labels.size());
    }
}

/*
 * Checks that MeasurementReceiver passes the MeasurementManager it is built with to the
 * measurementManager field it inherits from MeasurementManagerBase, comparing by identity.
 */
package measurement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.adservices.measurement.MeasurementManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementReceiverTest {

    @Test
    public void handsItsManagerToTheBase() {
        MeasurementManager manager = MeasurementManager.get(RuntimeEnvironment.getApplication());
        assertNotNull(manager);
        MeasurementManagerBase receiver = new MeasurementReceiver(manager);
        assertSame(manager, receiver.measurementManager);
    }
}

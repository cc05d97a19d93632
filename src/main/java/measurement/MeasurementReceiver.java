/*
 * Hands the given MeasurementManager to MeasurementManagerBase and adds nothing of its own.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementReceiver extends MeasurementManagerBase {
    public MeasurementReceiver(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}

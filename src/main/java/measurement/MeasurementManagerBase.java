/*
 * Keeps a final reference to the framework measurement manager, set once at construction, for
 * subclasses to use.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;

/**
 * Base of the wrappers over the framework's measurement manager; it keeps the manager it is given.
 */
public class MeasurementManagerBase {
    public final MeasurementManager measurementManager;

    public MeasurementManagerBase(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }
}

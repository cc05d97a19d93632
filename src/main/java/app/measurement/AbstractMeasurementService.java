/*
 * Abstract base implementing zzlx that declares no members of its own.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlx;

public abstract class AbstractMeasurementService implements zzlx {
}

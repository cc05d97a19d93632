/*
 * Wraps a non-null zzlx and forwards each overridden call to it unchanged, passing arguments
 * through and returning its results as they come back. Because it extends
 * AbstractMeasurementService, which implements zzlx and adds no members, this wrapper can stand
 * wherever a zzlx is expected.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzlx;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends AbstractMeasurementService {

    /**
     * Assigned once in the constructor; the methods below call it without checking it again.
     */
    public final zzlx delegate;

    public MeasurementDelegate(zzlx delegate) {
        // Throws at construction if no target is given, rather than on the first forwarded call.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void zzp(String counter) {
        delegate.zzp(counter);
    }

    @Override
    public final String zzk() {
        return delegate.zzk();
    }

    @Override
    public final String zzj() {
        return delegate.zzj();
    }

    @Override
    public final String zzi() {
        return delegate.zzi();
    }

    @Override
    public final String zzh() {
        return delegate.zzh();
    }

    @Override
    public final void zzr(String event) {
        delegate.zzr(event);
    }

    @Override
    public final List c(String origin, String name) {
        return delegate.c(origin, name);
    }

    @Override
    public final Map b(String origin, String name, boolean incPersonalized) {
        return delegate.b(origin, name, incPersonalized);
    }

    @Override
    public final void a(String origin, String name, Bundle params) {
        delegate.a(origin, name, params);
    }

    @Override
    public final void e(String origin, String name, Bundle dataMap) {
        delegate.e(origin, name, dataMap);
    }

    @Override
    public final void d(Bundle bundle) {
        delegate.d(bundle);
    }

    @Override
    public final int zza(String string) {
        return delegate.zza(string);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }
}

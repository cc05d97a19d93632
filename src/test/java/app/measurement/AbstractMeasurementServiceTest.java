package app.measurement;

import static org.junit.Assert.assertSame;

import com.google.android.gms.measurement.internal.zzlx;

import org.junit.Test;

public class AbstractMeasurementServiceTest {

    @Test
    public void aServiceGoesWhereTheMeasurementInterfaceIsTaken() {
        AbstractMeasurementService service = new AbstractMeasurementService() { };
        zzlx handedOn = service;
        assertSame(service, handedOn);
    }
}

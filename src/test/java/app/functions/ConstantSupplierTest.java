/*
 * Checks that ConstantSupplier.NULL_INSTANCE returns null and that DEFAULT_INSTANCE returns the
 * very object held in Defaults.value.
 */
package app.functions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConstantSupplierTest {

    @Test
    public void kindZeroGivesNullAndOtherKindsTheSharedDefault() {
        assertNull(ConstantSupplier.NULL_INSTANCE.invoke());
        assertSame(Defaults.value, ConstantSupplier.DEFAULT_INSTANCE.invoke());
    }
}

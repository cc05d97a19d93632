/*
 * Checks that ContextLookup returns null while SdkConfigStore holds no config, and otherwise
 * returns the value the stored SdkConfig was built from. The store is static, so it is cleared
 * after each test.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import config.SdkConfig;
import config.SdkConfigStore;

import org.junit.After;
import org.junit.Test;

public class ContextLookupTest {

    @After
    public void clearStore() {
        SdkConfigStore.INSTANCE.setCurrent(null);
    }

    @Test
    public void nullWhileNoConfigIsStored() {
        SdkConfigStore.INSTANCE.setCurrent(null);
        assertNull(ContextLookup.INSTANCE.invoke());
    }

    @Test
    public void givesTheStateOfTheStoredConfig() {
        Object raw = "1YNN";
        SdkConfigStore.INSTANCE.setCurrent(new SdkConfig(raw));
        assertEquals(raw, ContextLookup.INSTANCE.invoke());
    }
}

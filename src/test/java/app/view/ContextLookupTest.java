package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import config.SdkConfig;
import config.SdkConfigStore;

import org.junit.After;
import org.junit.Test;

import privacy.PrivacyResolver;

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
    public void givesTheStateResolvedFromTheStoredConfig() {
        Object raw = "1YNN";
        SdkConfigStore.INSTANCE.setCurrent(new SdkConfig(raw));
        assertEquals(PrivacyResolver.INSTANCE.resolve(raw), ContextLookup.INSTANCE.invoke());
    }
}

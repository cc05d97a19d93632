package com.moloco.sdk.internal.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ErrorMetadataTest {

    @Test
    public void holdsItsIdAndComparesByIt() {
        ErrorMetadata metadata = new ErrorMetadata("m-1");
        assertEquals("m-1", metadata.getMtid());
        assertEquals(new ErrorMetadata("m-1"), metadata);
        assertNotEquals(new ErrorMetadata(null), metadata);
    }
}

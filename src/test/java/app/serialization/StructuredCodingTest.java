package app.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import org.junit.Test;

/**
 * Both interfaces mirror kotlinx's: each method matches one of CompositeEncoder or
 * CompositeDecoder by name, return type and argument order, so one class can implement both.
 */
public class StructuredCodingTest {

    private static void assertMirrors(Class<?> ours, Class<?> theirs) {
        for (Method m : ours.getDeclaredMethods()) {
            Method match = Arrays.stream(theirs.getMethods())
                    .filter(t -> t.getName().equals(m.getName()) && t.getParameterCount() == m.getParameterCount())
                    .findFirst().orElseThrow(() -> new AssertionError("no " + m));
            assertEquals(m.toString(), match.getReturnType(), m.getReturnType());
            for (int i = 0; i < m.getParameterCount(); i++) {
                assertTrue(m + " argument " + i, match.getParameterTypes()[i].isAssignableFrom(m.getParameterTypes()[i]));
            }
        }
    }

    @Test
    public void encoderMirrorsCompositeEncoder() {
        assertMirrors(StructuredEncoder.class, CompositeEncoder.class);
    }

    @Test
    public void decoderMirrorsCompositeDecoder() {
        assertMirrors(StructuredDecoder.class, CompositeDecoder.class);
    }
}

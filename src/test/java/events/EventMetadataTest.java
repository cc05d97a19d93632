/*
 * Checks that EventMetadata equality and hashing cover its string, long and map fields.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;

import org.junit.Test;

public class EventMetadataTest {

    @Test
    public void equalityCoversAllThreeFields() {
        EventMetadata one = new EventMetadata("s1", 10L, Collections.singletonMap("k", "v"));
        assertEquals(one, new EventMetadata("s1", 10L, Collections.singletonMap("k", "v")));
        // Equal values built separately must hash alike, so they behave as hash keys.
        assertEquals(one.hashCode(), new EventMetadata("s1", 10L, Collections.singletonMap("k", "v")).hashCode());
        // Each line from here on changes one field, so a field left out of equals shows up as a
        // failure.
        assertNotEquals(one, new EventMetadata("s2", 10L, Collections.singletonMap("k", "v")));
        assertNotEquals(one, new EventMetadata("s1", 11L, Collections.singletonMap("k", "v")));
        assertNotEquals(one, new EventMetadata("s1", 10L, Collections.singletonMap("k", "w")));
    }
}

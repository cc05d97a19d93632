/*
 * Pins the value behaviour of Header: its toString format, and equality and hash code over both
 * fields, including null ones. It also pins the index-to-name lookup in
 * TemplateNames.templateNames.
 */
package com.vallania.sdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderTest {

    @Test
    public void headerGivesItsValuesAndComparesByThem() {
        Header header = new Header("a", "b");
        assertEquals("Header[name=a,value=b]", header.toString());
        assertEquals(new Header("a", "b"), header);
        // The exact hash is fixed, so a change in how Header combines its fields fails here even
        // if equality still holds.
        assertEquals(3105, header.hashCode());
        assertNotEquals(new Header("a", "c"), header);
    }

    @Test
    public void headersWithNullFieldsAreEqualAndHashAlike() {
        assertEquals(new Header("a", null), new Header("a", null));
        // With a null value, equals and hashCode must both cope without throwing and still agree.
        assertEquals(new Header("a", null).hashCode(), new Header("a", null).hashCode());
    }

    @Test
    public void templateNamesMapTheirIntegerIndexes() {
        assertEquals("template_play", TemplateNames.templateNames.get(0));
        assertEquals("vast_companion", TemplateNames.templateNames.get(1));
        assertEquals("endcard1_display", TemplateNames.templateNames.get(2));
        assertEquals("endcard2_display", TemplateNames.templateNames.get(3));
        // The literal 0 boxes to Integer and 0L to Long, and Integer.equals never matches a Long,
        // so this lookup misses the entry the first lookup found.
        assertNull(TemplateNames.templateNames.get(0L));
    }
}

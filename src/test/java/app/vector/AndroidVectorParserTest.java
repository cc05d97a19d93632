/*
 * Checks under Robolectric that AndroidVectorParser reads float and int attributes from a
 * TypedArray, returning the given default when an attribute is absent. It also checks that
 * addConfig ORs configuration bits together. The attributes come from the root tag of a real
 * framework vector drawable.
 */
package app.vector;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AndroidVectorParserTest {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.alpha, android.R.attr.viewportWidth};

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    // A framework vector drawable that declares width, height and viewport, but no alpha.
    private XmlResourceParser vectorXml() throws Exception {
        XmlResourceParser xml = res.getXml(res.getIdentifier("ic_accessibility_24dp", "drawable", "android"));
        // Skips the start-document event and any other events up to the first start tag, the
        // vector root.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("vector", xml.getName());
        return xml;
    }

    @Test
    public void readsDeclaredAttributesAndDefaultsTheRest() throws Exception {
        XmlResourceParser xml = vectorXml();
        AndroidVectorParser parser = new AndroidVectorParser(xml);
        TypedArray array = parser.obtainAttributes(res, res.newTheme(), Xml.asAttributeSet(xml), ATTRS);
        // Index 1 is viewportWidth because the TypedArray follows the order of ATTRS. The drawable
        // declares 24, so the -1 default goes unused.
        assertEquals(24f, parser.getFloatAttribute(array, "viewportWidth", 1, -1f), 0f);
        // alpha is absent, so both the float and the int getter return the default passed in.
        assertEquals(0.5f, parser.getFloatAttribute(array, "alpha", 0, 0.5f), 0f);
        assertEquals(7, parser.getIntAttribute(array, "alpha", 0, 7));
        // A TypedArray comes from a shared pool and must be recycled once read.
        array.recycle();
    }

    @Test
    public void configurationsOnlyAccumulate() throws Exception {
        AndroidVectorParser parser = new AndroidVectorParser(vectorXml());
        parser.addConfig(0x1);
        parser.addConfig(0x4);
        // Adding 0x1 again still leaves 0x5, because bits are ORed in: 0x1 | 0x4 = 0x5.
        parser.addConfig(0x1);
        assertEquals(0x5, parser.config);
    }
}

/*
 * Static helpers over a pull parser positioned on a drawable's tag.
 */
package res;

import org.xmlpull.v1.XmlPullParser;

/**
 * Attribute lookups on a drawable's XML.
 */
public final class AttributeHelper {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private AttributeHelper() {
    }

    /**
     * True when the current tag declares android:name.
     */
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // Only the android namespace counts, so an unqualified attribute of the same name doesn't
        // match; an empty value is non-null and still counts.
        return parser.getAttributeValue(ANDROID_NS, name) != null;
    }
}

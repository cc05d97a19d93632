/*
 * Charset settings: an insertion-ordered set of charsets, an insertion-ordered charsetQuality map
 * and a fixed fallback charset.
 */
package http.client;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class HttpState {

    public final LinkedHashSet charsets = new LinkedHashSet();

    public final LinkedHashMap charsetQuality = new LinkedHashMap();

    public final Charset fallbackCharset = numeric.NumericDefaults.CHARSET;
}

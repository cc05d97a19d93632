/*
 * Holds shared constants; the private constructor prevents instances.
 */
package numeric;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class NumericDefaults {

    /**
     * The charset used when no other is known.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private NumericDefaults() {
    }
}

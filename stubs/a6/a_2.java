package a6;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a6.a_2, an obfuscated helper class of an SDK; only its map factory y() is called.
 * The stand-in returns a new, empty, mutable map on each call.
 */
public final class a_2 {
    public static Map y() {
        return new LinkedHashMap();
    }
}

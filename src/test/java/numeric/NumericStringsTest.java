package numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumericStringsTest {

    /**
     * Any string for which parseDouble throws NumberFormatException counts as refused.
     */
    private static boolean parses(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Test
    public void acceptsTheShapesParseDoubleAccepts() {
        // Covers blanks around the text, a leading sign, a missing integer or fraction part,
        // exponents, a trailing f or d suffix, hexadecimal floats with a binary p exponent, and
        // NaN and Infinity.
        String[] accepted = {"0", "-0", "123", " 1.5 ", "+.5", "1.", "2e10", "1E-3", "1e5f", "7D", "0x1p3",
                "0X.8P-1d", "0xAp0", "NaN", "-Infinity"};
        for (String s : accepted) {
            assertTrue(s, NumericStrings.isFloatLiteral(s));
            assertTrue(s, parses(s));
        }
    }

    @Test
    public void refusesTheShapesParseDoubleRefuses() {
        // A hex float needs its p exponent, so 0x1 and 0x1.8 are refused. A suffix cannot replace
        // exponent digits (1ef, 1e+d), and NaN and Infinity are case-sensitive and take no dot.
        String[] refused = {"", "  ", "-", ".", "1e", "1e+", "1ef", ".NaN", "-.Infinity", " .NaN ", "6ED", "1e+d",
                "0x1pf", "0x1", "0x.p1", "0x1.8", "1e5ff", "1f5", "Nan", "Infinit", "abc", "1x"};
        for (String s : refused) {
            assertFalse(s, NumericStrings.isFloatLiteral(s));
            assertFalse(s, parses(s));
        }
    }

    @Test
    public void parsingHelpersReturnNullInsteadOfThrowing() {
        // 0x1p3 is 1 times 2 to the 3rd power, so 8.0. The float helper trims the leading blank
        // and accepts the f suffix, giving -1.5f.
        assertEquals(Double.valueOf(8.0), NumericStrings.toDoubleOrNull("0x1p3"));
        assertEquals(Float.valueOf(-1.5f), NumericStrings.toFloatOrNull(" -1.5f"));
        assertNull(NumericStrings.toDoubleOrNull("1ef"));
        assertNull(NumericStrings.toFloatOrNull("."));
    }
}

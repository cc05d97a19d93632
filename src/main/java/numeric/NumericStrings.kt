package numeric

/**
 * Checks the shape of a string before it is handed to `Double.parseDouble` or
 * `Float.parseFloat`, so that most malformed input is rejected without throwing.
 */
object NumericStrings {

    /**
     * Returns true if [s] looks like a floating-point literal: an optional sign, a decimal
     * mantissa with an optional `e` exponent, a hexadecimal mantissa with a `p` exponent,
     * or `NaN`/`Infinity`, optionally ending in an `f`/`d` type suffix. Characters `<= ' '`
     * around the literal are ignored.
     */
    @JvmStatic
    fun isFloatLiteral(s: String): Boolean {
        // ASCII whitespace trim: ch <= ' ' (parseDouble uses this, not isWhitespace).
        var start = 0
        var end = s.length - 1
        while (start <= end && s[start] <= ' ') start++
        if (start > end) return false // all whitespace
        // The loop stops at start at the latest, which is known to be non-whitespace here.
        while (end > start && s[end] <= ' ') end--
        if (s[start] == '+' || s[start] == '-') start++
        if (start > end) return false // just a sign

        var hexFormat = false
        // A leading '0' is the only way into the hex branch, and "0" or "-0" alone is already
        // complete.
        if (s[start] == '0') {
            val next = start + 1
            if (next > end) return true // a lone "0"
            // OR-ing 0x20 folds ASCII upper case to lower case, so both "0x" and "0X" match.
            if ((s[next].code or 0x20) == 'x'.code) {
                start += 2
                var hexDigits = start
                while (hexDigits <= end && isHexDigit(s[hexDigits])) hexDigits++
                val hasIntDigits = start != hexDigits
                if (hexDigits <= end) {
                    val hasFracDigits: Boolean
                    if (s[hexDigits] == '.') {
                        hexDigits++
                        var fracEnd = hexDigits
                        while (fracEnd <= end && isHexDigit(s[fracEnd])) fracEnd++
                        hasFracDigits = hexDigits != fracEnd
                        hexDigits = fracEnd
                    } else {
                        hasFracDigits = false
                    }
                    // The mantissa needs at least one hex digit before or after the point, so
                    // "0x.p1" fails. -1 marks a rejected literal.
                    start = if (hasIntDigits || hasFracDigits) hexDigits else -1
                } else {
                    // A hex mantissa must be followed by a binary exponent.
                    start = -1
                }
                // Something must remain after the mantissa, and it has to be the 'p' exponent
                // checked below.
                if (start == -1 || start > end) return false
                hexFormat = true
            }
        }

        if (!hexFormat) {
            var digEnd = start
            while (digEnd <= end && isDigit(s[digEnd])) digEnd++
            val hasIntDigits = start != digEnd
            // The digits reached the end, as in "123". Then start passes end and the literal is
            // accepted further down.
            if (digEnd > end) {
                start = digEnd
            } else {
                val hasFracDigits: Boolean
                if (s[digEnd] == '.') {
                    digEnd++
                    start = digEnd
                    while (start <= end && isDigit(s[start])) start++
                    hasFracDigits = digEnd != start
                    // A point needs a digit on one side, so ".NaN" is not a number.
                    if (!hasIntDigits && !hasFracDigits) return false
                } else {
                    start = digEnd
                    hasFracDigits = false
                }
                // "1." and ".5" count as digits, but a lone "." does not.
                if (!hasIntDigits && !hasFracDigits) {
                    // Without any digits only "NaN" or "Infinity" can follow.
                    val sym = if (end == start + 2) "NaN"
                        else if (end == start + 7) "Infinity"
                        else null
                    // end == start + 2 means exactly three characters remain, and start + 7 means
                    // eight. These are the lengths of the two names.
                    start = if (sym == null || s.indexOf(sym, start, false) != start) -1 else end + 1
                }
            }
            if (start == -1) return false
            // A mantissa that uses up the input, such as "1.", needs no exponent or suffix.
            if (start > end) return true
        }

        // Exponent: 'e' for decimal literals, 'p' for hex literals.
        var expPos = start + 1
        val marker = s[start].code or 0x20
        // For a hex literal, the mantissa already left start <= end, so the only thing that can
        // follow it is 'p'.
        if (marker != (if (hexFormat) 'p'.code else 'e'.code)) {
            // Without an exponent only a trailing type suffix is allowed, and only for decimals.
            return !hexFormat && (marker == 'f'.code || marker == 'd'.code) && expPos > end
        }
        // A bare marker, such as "1e", is rejected.
        if (expPos > end) return false
        // A sign must be followed by at least one more character, so "1e+" is rejected.
        if (s[expPos] == '+' || s[expPos] == '-') {
            expPos = start + 2
            if (expPos > end) return false
        }
        val expDigits = expPos
        while (expPos <= end && isDigit(s[expPos])) expPos++
        // The exponent needs at least one digit, so "1ef" and "1e+d" are rejected.
        if (expPos == expDigits) return false
        if (expPos > end) return true
        // Exactly one character may follow the exponent digits, and it must be an f/d suffix.
        // Anything longer, such as "1e5ff", is rejected.
        if (expPos == end) {
            val suffix = s[expPos].code or 0x20
            return suffix == 'f'.code || suffix == 'd'.code
        }
        return false
    }

    @JvmStatic
    fun String.toDoubleOrNull(): Double? {
        try {
            // Most malformed input fails this check, so no exception is thrown for it. Any
            // NumberFormatException the parser still raises also becomes null.
            if (isFloatLiteral(this)) {
                return toDouble()
            }
        } catch (e: NumberFormatException) {
            // rejected by the platform parser
        }
        return null
    }

    @JvmStatic
    fun String.toFloatOrNull(): Float? {
        try {
            if (isFloatLiteral(this)) {
                return toFloat()
            }
        } catch (e: NumberFormatException) {
            // rejected by the platform parser
        }
        return null
    }

    // Char subtraction wraps, so only '0'..'9' pass.
    private fun isDigit(ch: Char) = ((ch.code - '0'.code) and 0xffff) < 10

    /**
     * For letters, OR-ing 0x20 maps 'A'..'F' onto 'a'..'f'. Every other character wraps or lands
     * at 6 or above after masking.
     */
    private fun isHexDigit(ch: Char) =
        ((ch.code - '0'.code) and 0xffff) < 10 || (((ch.code or 0x20) - 'a'.code) and 0xffff) < 6
}

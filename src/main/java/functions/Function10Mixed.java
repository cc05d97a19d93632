/*
 * Declares a ten-argument function type that mixes boolean flags, a comparable, a result value, a
 * composer handle and an integer.
 */
package functions;

import composition.ComposerHandle;

import lambdas.FunctionMarker;
import lambdas.ResultValue;

public interface Function10Mixed extends FunctionMarker {
    Object invoke(Boolean arg1, Boolean arg2, Object arg3, Object arg4,
          Boolean arg5, Comparable arg6, ResultValue arg7, Object arg8,
          ComposerHandle arg9, Integer arg10);
}

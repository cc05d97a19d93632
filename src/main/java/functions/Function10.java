/*
 * Declares a ten-argument function type whose first argument is an Android Context and whose sixth
 * is a no-argument function.
 */
package functions;

import android.content.Context;

import lambdas.FunctionMarker;

public interface Function10 extends FunctionMarker {
    Object invoke(Context arg1, Object arg2, Integer arg3, Object arg4,
          Object arg5, Function0 arg6, Object arg7, Object arg8,
          Object arg9, Object arg10);
}

/*
 * Declares a function type that maps one object to an object result.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function1 extends FunctionMarker {
    Object invoke(Object p);
}

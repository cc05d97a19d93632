/*
 * Declares a function type that takes no argument and returns an object.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function0 extends FunctionMarker {
    Object invoke();
}

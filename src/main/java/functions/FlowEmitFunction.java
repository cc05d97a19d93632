/*
 * Declares a function type that takes three objects and returns an object.
 */
package functions;

import lambdas.FunctionMarker;

public interface FlowEmitFunction extends FunctionMarker {
    Object invoke(Object a, Object b, Object c);
}

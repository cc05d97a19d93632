/*
 * Declares a function type that takes two objects and returns one object.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function2 extends FunctionMarker {
    Object invoke(Object a, Object b);
}

/*
 * Declares a function type that takes four objects and returns one object.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function4 extends FunctionMarker {
    Object invoke(Object a, Object b, Object c, Object d);
}

/*
 * Declares a function type that takes five objects and returns one object.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function5 extends FunctionMarker {
    Object invoke(Object a, Object b, Object c, Object d, Object e);
}

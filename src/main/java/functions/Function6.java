/*
 * Declares a function type that takes six objects and returns one object.
 */
package functions;

import lambdas.FunctionMarker;

public interface Function6 extends FunctionMarker {
    Object invoke(Object a, Object b, Object c, Object d, Object e, Object f);
}

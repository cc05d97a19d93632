/*
 * Declares a six-argument function type with a flag, a composer handle and an integer.
 */
package functions;

import composition.ComposerHandle;

import lambdas.FunctionMarker;

public interface Function6Mixed extends FunctionMarker {
    Object invoke(Boolean a, Object b, Object c, Object d, ComposerHandle composer, Integer e);
}

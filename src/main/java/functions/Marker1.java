/*
 * Declares a marker interface with no members that only extends FunctionMarker.
 */
package functions;

import lambdas.FunctionMarker;

public interface Marker1 extends FunctionMarker {

}

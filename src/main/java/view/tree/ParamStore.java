/*
 * Declares a string-keyed store that can be checked, listed, read and iterated.
 */
package view.tree;

import java.util.Set;

import functions.Function2;

public interface ParamStore {
    boolean isEmpty();
    Set keys();
    String get(String key);
    void each(Function2 action);
    boolean isEmptyValue();
}

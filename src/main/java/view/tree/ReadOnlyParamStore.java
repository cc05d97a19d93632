/*
 * Declares a string-keyed store with value lists per key, name and key sets, bulk insertion and
 * clearing.
 */
package view.tree;

import java.util.List;
import java.util.Set;

public interface ReadOnlyParamStore {
    boolean isEmpty();
    boolean isReadable();
    boolean contains(String key);
    Set names();
    List getAll(String key);
    void putAll(Iterable key, String v);
    Set keys();
    void clear();
}

/*
 * Adds write access to a delegated property on top of ReadOnlyDelegate.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadWriteDelegate extends ReadOnlyDelegate {

    void setValue(Object thisRef, KProperty kProperty, Object value);
}

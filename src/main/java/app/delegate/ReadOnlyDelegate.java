package app.delegate;

import kotlin.reflect.KProperty;

/**
 * Read access to a delegated property.
 */
@FunctionalInterface
public interface ReadOnlyDelegate {

    /**
     * Returns the value of the delegated property for thisRef.
     */
    Object getValue(Object thisRef, KProperty kProperty);
}

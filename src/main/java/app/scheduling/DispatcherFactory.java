/*
 * Supplies a coroutine dispatcher lazily, when invoked, chosen by the kind fixed at construction.
 */
package app.scheduling;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

/**
 * Builds a dispatcher of {@link DispatcherRegistry}: kind 3 gives the main dispatcher, any other
 * kind the default one.
 */
final class DispatcherFactory implements Function0<Object> {
    private final int kind;

    DispatcherFactory(DispatcherRegistry registry, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only 3 is special: 0, 1 and 2, like every other kind, all give Default.
        switch (kind) {
            case 3:
                // Dispatchers.Main throws unless a main dispatcher, such as the Android one, is on
                // the classpath.
                return Dispatchers.getMain();
            default:
                return Dispatchers.getDefault();
        }
    }
}

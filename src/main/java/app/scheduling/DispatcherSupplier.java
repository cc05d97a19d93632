/*
 * Supplies a coroutine dispatcher lazily, when invoked, chosen by the kind fixed at construction.
 */
package app.scheduling;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

/**
 * Builds a dispatcher of {@link DispatcherRegistry}: kind 0 gives the io dispatcher, any other
 * kind the unconfined one.
 */
final class DispatcherSupplier implements Function0<Object> {
    private final int kind;

    DispatcherSupplier(DispatcherRegistry registry, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only 0 is special: 1, 3 and every other kind give Unconfined.
        switch (kind) {
            case 0:
                return Dispatchers.getIO();
            default:
                // Unconfined runs in the caller's thread until the first suspension.
                return Dispatchers.getUnconfined();
        }
    }
}

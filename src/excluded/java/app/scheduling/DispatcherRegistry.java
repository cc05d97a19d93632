package app.scheduling;

import app.coroutines.TaskDispatcher;
import app.lang.LazyValue;
import app.lazy.Lazies;

/**
 * Shared holder of the dispatchers; each one is created lazily on first use.
 */
public final class DispatcherRegistry {
    public static final DispatcherRegistry INSTANCE = new DispatcherRegistry();
    /**
     * Each getter casts its lazily built value to TaskDispatcher, so the factory behind it must
     * produce one or the getter throws ClassCastException. The factories get this registry before
     * construction finishes.
     */
    public final LazyValue mainDispatcher = Lazies.lazy(new DispatcherFactory(this, 3));
    public final LazyValue ioDispatcher = Lazies.lazy(new DispatcherSupplier(this, 0));
    public final LazyValue defaultDispatcher = Lazies.lazy(new DispatcherFactory(this, 2));
    public final LazyValue unconfinedDispatcher = Lazies.lazy(new DispatcherSupplier(this, 1));

    public final TaskDispatcher getDefaultDispatcher() {
        return (TaskDispatcher) this.defaultDispatcher.getValue();
    }

    public final TaskDispatcher getIoDispatcher() {
        return (TaskDispatcher) this.ioDispatcher.getValue();
    }

    public final TaskDispatcher getMainDispatcher() {
        return (TaskDispatcher) this.mainDispatcher.getValue();
    }

    public final TaskDispatcher getUnconfinedDispatcher() {
        return (TaskDispatcher) this.unconfinedDispatcher.getValue();
    }
}

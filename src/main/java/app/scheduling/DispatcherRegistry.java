package app.scheduling;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Shared holder of the dispatchers; each one is created lazily on first use.
 */
public final class DispatcherRegistry {
    public static final DispatcherRegistry INSTANCE = new DispatcherRegistry();
    /**
     * Each getter casts its lazily built value to CoroutineDispatcher, so the factory behind it must
     * produce one or the getter throws ClassCastException. The factories get this registry before
     * construction finishes.
     */
    public final Lazy mainDispatcher = LazyKt.lazy(new DispatcherFactory(this, 3));
    public final Lazy ioDispatcher = LazyKt.lazy(new DispatcherSupplier(this, 0));
    public final Lazy defaultDispatcher = LazyKt.lazy(new DispatcherFactory(this, 2));
    public final Lazy unconfinedDispatcher = LazyKt.lazy(new DispatcherSupplier(this, 1));

    public final CoroutineDispatcher getDefaultDispatcher() {
        return (CoroutineDispatcher) this.defaultDispatcher.getValue();
    }

    public final CoroutineDispatcher getIoDispatcher() {
        return (CoroutineDispatcher) this.ioDispatcher.getValue();
    }

    public final CoroutineDispatcher getMainDispatcher() {
        return (CoroutineDispatcher) this.mainDispatcher.getValue();
    }

    public final CoroutineDispatcher getUnconfinedDispatcher() {
        return (CoroutineDispatcher) this.unconfinedDispatcher.getValue();
    }
}

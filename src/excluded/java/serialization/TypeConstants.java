/*
 * Builds four shared constants once, when the class loads, and picks one of two implementations
 * for each from a single platform flag. STRING_TYPE and ANY_TYPE wrap a cache factory or a
 * renderer in ActionDispatcher or MultiHandler. NULLABLE_TYPE and NON_NULL_TYPE wrap parameter
 * cache factories in MultiTypeHolder or ProxyHandler.
 */
package serialization;

import support.TypeCache;
import support.PlatformFlags;
import support.Result;

import app.bridge2.MultiHandler;

import app.adapter.ActionDispatcher;
import app.adapter.MultiTypeHolder;
import app.adapter.ProxyHandler;

import providers.CacheFactory;
import providers.ParamCacheFactory;

public abstract class TypeConstants {

    public static final TypeCache STRING_TYPE;
    public static final TypeCache ANY_TYPE;
    public static final Result NULLABLE_TYPE;
    public static final Result NON_NULL_TYPE;

    // The platform flag decides which implementation backs each constant.
    static {
        CacheFactory handlerArg = new CacheFactory(29);
        // The flag is read only here, while the class initializes, so changing it later does not
        // rebuild any constant.
        boolean useNew = PlatformFlags.useNewCache;
        STRING_TYPE = useNew ? new ActionDispatcher(handlerArg) : new MultiHandler(handlerArg);
        FullscreenAdWebViewRenderer renderer = new FullscreenAdWebViewRenderer(0);
        ANY_TYPE = useNew ? new ActionDispatcher(renderer) : new MultiHandler(renderer);
        ParamCacheFactory proxyArg = new ParamCacheFactory(8);
        NULLABLE_TYPE = useNew ? new MultiTypeHolder(proxyArg) : new ProxyHandler(proxyArg);
        ParamCacheFactory proxyArg2 = new ParamCacheFactory(9);
        NON_NULL_TYPE = useNew ? new MultiTypeHolder(proxyArg2) : new ProxyHandler(proxyArg2);
    }
}

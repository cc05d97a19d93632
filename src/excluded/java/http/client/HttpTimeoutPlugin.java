/*
 * Holds the timeout plugin's logger and plugin key, plus a helper that narrows a long timeout to
 * an int.
 */
package http.client;

import builders.PluginBuilder;

import logging.Logger;
import logging.LoggerFactory;

import plugin.ClientPlugin;

public abstract class HttpTimeoutPlugin {
    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpTimeout");
    public static final ClientPlugin pluginKey = PluginBuilder.createPlugin("HttpTimeout", TimeoutConfigFactory.INSTANCE, new PluginInstaller(2));

    /**
     * Long.MAX_VALUE maps to 0; every other value is clamped to the int range, so 5000000000 gives
     * Integer.MAX_VALUE, -3000000000 gives Integer.MIN_VALUE and 1500 stays 1500.
     */
    public static final int toIntClamped(long j) {
        if (j == Long.MAX_VALUE) {
            return 0;
        }
        if (j >= -2147483648L) {
            if (j > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            return (int) j;
        }
        return Integer.MIN_VALUE;
    }
}

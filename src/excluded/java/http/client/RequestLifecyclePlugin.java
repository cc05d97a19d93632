/*
 * Declares the request-lifecycle plugin's logger and builds its ClientPlugin key once, in the
 * static initializer, using a PluginInstaller created with argument 0.
 */
package http.client;

import builders.PluginBuilder;

import logging.Logger;
import logging.LoggerFactory;

import plugin.ClientPlugin;

public abstract class RequestLifecyclePlugin {

    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpRequestLifecycle");

    public static final ClientPlugin pluginKey;

    static {
        PluginInstaller pluginInstaller = new PluginInstaller(0);
        pluginKey = PluginBuilder.createPlugin("RequestLifecycle", new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a_2(3), pluginInstaller);
    }
}

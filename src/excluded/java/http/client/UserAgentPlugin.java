/*
 * Declares the User-Agent plugin's logger and its ClientPlugin key, built with
 * PlacementRegistry.INSTANCE and a PluginInstaller created with argument 3.
 */
package http.client;

import builders.PluginBuilder;

import logging.Logger;
import logging.LoggerFactory;

import plugin.ClientPlugin;

public abstract class UserAgentPlugin {

    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.UserAgent");

    public static final ClientPlugin pluginKey = PluginBuilder.createPlugin("UserAgent", PlacementRegistry.INSTANCE, new PluginInstaller(3));
}

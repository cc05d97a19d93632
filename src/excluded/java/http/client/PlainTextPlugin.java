/*
 * Declares the plain-text plugin: a named logger and a ClientPlugin key built from
 * PlainTextConfigFactory and a PluginConfigurer.
 */
package http.client;

import builders.PluginBuilder;

import dispatch.PluginConfigurer;

import logging.Logger;
import logging.LoggerFactory;

import plugin.ClientPlugin;

public abstract class PlainTextPlugin {

    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpPlainText");

    public static final ClientPlugin pluginKey = PluginBuilder.createPlugin("HttpPlainText", PlainTextConfigFactory.INSTANCE, new PluginConfigurer(28));
}

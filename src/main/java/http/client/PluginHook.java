/*
 * Plugin contract: install a plugin into a client, transform a block, and expose an attribute key.
 */
package http.client;

import io.ktor.client.HttpClient;

import functions.Function1;

import io.ktor.util.AttributeKey;

public interface PluginHook {
    void install(Object plugin, HttpClient client);

    Object transform(Function1 block);

    AttributeKey getKey();
}

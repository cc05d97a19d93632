package http.client;

import clientcore.Client;

import functions.Function1;

import view.tree.AttributeKey;

/**
 * A plugin installs onto a client, transforms through a function and exposes its attribute key.
 */
public interface PluginHook {
    void install(Object obj, Client client);

    Object transform(Function1 function1);

    AttributeKey getKey();
}

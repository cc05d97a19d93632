package http.client;

import logging.Logger;
import logging.LoggerFactory;

public abstract class DefaultRequestPlugin {

    /**
     * Shared logger, created when the class loads.
     */
    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.DefaultRequest");
}

package http.client;

import logging.Logger;
import logging.LoggerFactory;

public abstract class DefaultTransformers {

    /**
     * Shared logger, created when the class loads.
     */
    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.defaultTransformers");
}

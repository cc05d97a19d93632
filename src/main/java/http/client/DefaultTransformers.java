/*
 * Holds only the named slf4j logger for the default transformers.
 */
package http.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DefaultTransformers {

    public static final Logger logger = LoggerFactory.getLogger("io.ktor.client.plugins.defaultTransformers");
}

/*
 * Mutable message builder that starts with empty headers, a new URL builder and a new Attributes
 * set; only the headers are exposed through the interface.
 */
package http.client;

import io.ktor.http.HeadersBuilder;
import io.ktor.http.HttpMessageBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

public final class ClientConfig implements HttpMessageBuilder {

    public final HeadersBuilder headers;

    public final URLBuilder url;

    public final Attributes attributes;

    public ClientConfig() {
        this.headers = new HeadersBuilder(0);
        this.url = new URLBuilder();
        // false selects Ktor's non-concurrent Attributes implementation.
        this.attributes = AttributesJvmKt.Attributes(false);
    }

    @Override
    public final HeadersBuilder getHeaders() {
        return this.headers;
    }
}

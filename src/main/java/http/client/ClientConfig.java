package http.client;

import io.ktor.http.HeadersBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

import protocol.MessageBuilder;

public final class ClientConfig implements MessageBuilder {

    public final HeadersBuilder headers;

    public final URLBuilder url;

    public final Attributes attributes;

    /**
     * Each instance starts with its own empty headers, URL builder and attributes.
     */
    public ClientConfig() {
        HeadersBuilder headersBuilder = new HeadersBuilder(0);
        this.headers = headersBuilder;
        this.url = new URLBuilder();
        this.attributes = AttributesJvmKt.Attributes(false);
    }

    @Override
    public final HeadersBuilder headers() {
        return this.headers;
    }
}

package http.client;

import protocol.HeadersBuilder;
import protocol.MessageBuilder;
import protocol.UrlBuilder;

import view.tree.Attributes;

public final class ClientConfig implements MessageBuilder {

    public final HeadersBuilder headers;

    public final UrlBuilder url;

    public final Attributes attributes;

    /**
     * Each instance starts with its own empty headers, URL builder and attributes.
     */
    public ClientConfig() {
        HeadersBuilder headersBuilder = new HeadersBuilder(0);
        this.headers = headersBuilder;
        this.url = new UrlBuilder();
        this.attributes = new Attributes();
    }

    @Override
    public final HeadersBuilder headers() {
        return this.headers;
    }
}

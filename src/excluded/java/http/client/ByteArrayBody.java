package http.client;

import content.BytesContent;

import protocol.ContentType;
import protocol.ContentTypes;

public final class ByteArrayBody extends BytesContent {

    public final Object content;

    public final ContentType contentType;

    public final long length;

    /**
     * Content must be a byte[], or the constructor fails with ClassCastException. A null content
     * type falls back to ContentTypes.DEFAULT.
     */
    public ByteArrayBody(ContentType contentType, Object obj) {
        this.content = obj;
        if (contentType == null) {
            ContentType defaultType = ContentTypes.DEFAULT;
            contentType = ContentTypes.DEFAULT;
        }
        this.contentType = contentType;
        // Length is fixed at construction: a 16-byte array gives 16.
        this.length = ((byte[]) obj).length;
    }

    @Override
    public final Long getContentLength() {
        return Long.valueOf(this.length);
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        // Returns the stored array itself, not a copy.
        return (byte[]) this.content;
    }
}

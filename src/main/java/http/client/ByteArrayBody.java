/*
 * Outgoing request body backed by a byte array, which reports its bytes, content type and length.
 */
package http.client;

import io.ktor.http.ContentType;
import io.ktor.http.content.OutgoingContent.ByteArrayContent;

public final class ByteArrayBody extends ByteArrayContent {

    public final Object content;

    public final ContentType contentType;

    /**
     * Taken from the array once at construction; an array cannot change size, so the value stays
     * accurate.
     */
    public final long length;

    /**
     * Content must be a byte[], or the constructor fails with ClassCastException. A null content
     * type falls back to application/octet-stream.
     */
    public ByteArrayBody(ContentType contentType, Object content) {
        this.content = content;
        if (contentType == null) {
            contentType = ContentType.Application.INSTANCE.getOctetStream();
        }
        this.contentType = contentType;
        this.length = ((byte[]) content).length;
    }

    @Override
    public final Long getContentLength() {
        // Always gives a known length, never null.
        return Long.valueOf(this.length);
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        // Returns the stored array itself, so callers share it with this body.
        return (byte[]) this.content;
    }
}

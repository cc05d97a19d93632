/**
 * Stand-in for ktor's io.ktor.http.HttpMessageBuilder, renamed here, whose headers accessor is
 * called headers() rather than ktor's getHeaders(); the headers type is ktor's own.
 */
package protocol;

import io.ktor.http.HeadersBuilder;

public interface MessageBuilder {
    HeadersBuilder headers();
}

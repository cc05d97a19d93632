/*
 * Marks argument errors raised during serialization; it carries a message and, optionally, the
 * underlying cause.
 */
package serialization;

public class SerializationArgumentException extends IllegalArgumentException {

    public SerializationArgumentException(String message) {
        super(message);
    }

    public SerializationArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}

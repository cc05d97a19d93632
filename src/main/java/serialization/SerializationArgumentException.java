package serialization;

/**
 * Because this extends IllegalArgumentException, catching that type also catches these failures.
 */
public class SerializationArgumentException extends IllegalArgumentException {

    public SerializationArgumentException(String line) {
        super(line);
    }

    public SerializationArgumentException(String line, Throwable cause) {
        super(line, cause);
    }
}

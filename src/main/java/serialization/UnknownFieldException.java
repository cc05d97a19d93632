/*
 * Signals a field index that has no matching field; it builds its message from the given index or
 * takes text directly.
 */
package serialization;

import format.Formats;

public class UnknownFieldException extends SerializationArgumentException {

    public UnknownFieldException(int index) {
        super(Formats.appendNumber(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}

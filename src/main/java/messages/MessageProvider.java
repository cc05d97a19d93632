package messages;

/** Supplies a log message only when it is asked for. */
public interface MessageProvider {
    /**
     * Returns Object, so any value can serve as the message.
     */
    Object getMessage();
}

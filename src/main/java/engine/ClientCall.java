package engine;

/**
 * One call of the HTTP client, handed to each of its transformers in turn.
 */
public final class ClientCall {
}

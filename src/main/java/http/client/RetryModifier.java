/*
 * An immutable pair: a selector and the object it acts on, both fixed at construction.
 */
package http.client;

/**
 * Modifies a request before it is retried; kind selects the change and target is what it works on.
 */
public final class RetryModifier {

    public final int kind;

    public final Object target;

    public RetryModifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

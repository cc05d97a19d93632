/*
 * Mutable holder for one string, which starts as null.
 */
package http.client;

public final class ValueHolder {

    public String value;
}

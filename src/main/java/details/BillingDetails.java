package details;

/**
 * The details part of a billing result; its callers only pass it along.
 */
public final class BillingDetails {
}

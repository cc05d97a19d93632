package lambdas;

/**
 * Result value handed to a {@link functions.Function10Mixed} callback.
 */
public interface ResultValue {
}

package lambdas;

/**
 * Common super-interface of the callback types in {@code functions}.
 */
public interface FunctionMarker {
}

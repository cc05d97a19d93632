package composition;

/**
 * Handle on the composer that composable-style callbacks receive.
 */
public interface ComposerHandle {
}

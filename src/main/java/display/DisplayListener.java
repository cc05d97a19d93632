package display;

/**
 * Listener attached to an ad's display through its controller.
 */
public interface DisplayListener {
}

package valvabex;

/**
 * The error of an ad that failed to load.
 */
public class AdLoadError {
}

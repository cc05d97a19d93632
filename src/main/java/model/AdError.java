package model;

/**
 * An ad's error, as reported to its listeners.
 */
public class AdError {
}

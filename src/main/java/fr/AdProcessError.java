package fr;

/**
 * The error an ad process reports with a load or show failure; its callers only pass it along.
 */
public class AdProcessError {
}

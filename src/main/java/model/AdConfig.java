package model;

/**
 * Configuration applied to an ad through its controller.
 */
public class AdConfig {
}

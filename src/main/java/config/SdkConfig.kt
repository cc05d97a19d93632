package config

/**
 * A stored SDK config; [rawState] is its privacy state as stored, before resolving.
 */
class SdkConfig(val rawState: Any?)

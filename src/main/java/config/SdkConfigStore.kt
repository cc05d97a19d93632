/*
 * Shares one config reference; being volatile, a store on one thread is visible to reads on
 * others.
 */
package config

/**
 * Holds the currently stored SDK config, or null while none is stored.
 */
object SdkConfigStore {
    @Volatile
    var current: SdkConfig? = null
}

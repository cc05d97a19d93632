/*
 * Each post replaces the earlier event, so only the latest remains; being volatile, it is seen on
 * every thread.
 */
package sl

/**
 * The bus activity events are posted to. Nothing in the build subscribes, so it keeps the latest
 * event posted, for a reader to pick up.
 */
object EventBus {
    @Volatile
    var lastEvent: Any? = null
        private set

    fun post(event: Any) {
        lastEvent = event
    }
}

package privacy

/**
 * Derives the privacy state from a config's raw state.
 */
object PrivacyResolver {
    /**
     * The config stores its state as is, so the raw state is the resolved state; null stays null.
     */
    fun resolve(rawState: Any?): Any? = rawState
}

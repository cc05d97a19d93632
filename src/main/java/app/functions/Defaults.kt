package app.functions

/** The shared default value the suppliers here hand out when they have nothing else to give. */
object Defaults {
    /** Kotlin's [Unit]: the result of a call that yields no value of its own. */
    @JvmField
    val value: Any = Unit
}

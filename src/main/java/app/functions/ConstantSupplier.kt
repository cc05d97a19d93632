package app.functions

import functions.Function0
import kotlin.jvm.internal.Lambda

/** Returns `null` for kind 0 and the shared default value for any other kind. */
class ConstantSupplier(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function0 {

    /**
     * Kind 0 yields null; every other kind, including negative ones, yields the shared default.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            else -> Defaults.value
        }
    }

    companion object {
        @JvmField
        val NULL_INSTANCE = ConstantSupplier(0, 0)

        @JvmField
        val DEFAULT_INSTANCE = ConstantSupplier(0, 1)
    }
}

/*
 * Returns, by kind, a message with each item on its own line (0), the list itself (1 and 2), or a
 * message with the item count (any other kind).
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class ListLambda(
    @JvmField
    val items: List<*>,
    @JvmField
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            "Start picking best file from:\n" + items.joinToString("\n")
        }

        1 -> {
            items
        }

        2 -> {
            items
        }

        else -> {
            "installed " + items.size + " document-start scripts"
        }
    }
}

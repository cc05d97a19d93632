/*
 * Passes an AdProcessError to a callback: index 0 calls processLoadFail, and any other index calls
 * processShowFail.
 */
package io.bidmachine

import fr.AdProcessError
import kotlin.jvm.internal.Lambda

class AdProcessFailEvent(val error: AdProcessError, val index: Int) :
    Lambda<Unit>(1), Function1<AdProcessCallback, Unit> {
    override fun invoke(callback: AdProcessCallback) {
        when (index) {
            0 -> callback.processLoadFail(error)
            else -> callback.processShowFail(error)
        }
    }
}

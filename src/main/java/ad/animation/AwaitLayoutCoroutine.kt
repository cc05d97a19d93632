/*
 * Wraps waiting for a view's layout as a suspendable step.
 */
package ad.animation

import android.view.View
import views.awaitLayout

class AwaitLayoutCoroutine(val view: View) {
    suspend fun invoke() = view.awaitLayout()
}

/*
 * Suspends a coroutine until a view's layout is current, using a one-shot layout-change listener.
 */
package views

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Returns at once when the view is laid out with no layout pending; otherwise suspends until its
 * next layout. The one-shot listener is removed when it fires or when the caller is cancelled.
 */
suspend fun View.awaitLayout() {
    // Both checks matter: a view that was laid out once but has requestLayout pending still waits
    // for its next layout.
    if (isLaidOut && !isLayoutRequested) return
    suspendCancellableCoroutine { cont ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // Resumes from inside the layout callback; an unconfined caller goes on running in
                // that layout call.
                cont.resume(Unit)
            }
        }
        addOnLayoutChangeListener(listener)
        cont.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    }
}

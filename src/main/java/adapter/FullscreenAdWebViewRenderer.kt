/*
 * Tracks the foreground state from numeric lifecycle signals; only onLifecycleSignal changes the
 * flag.
 */
package adapter

/**
 * The fullscreen ad controller's foreground/background handler: ActivityTracker forwards 1 when an
 * activity resumes and 2 when it pauses.
 */
class FullscreenAdWebViewRenderer {
    /** True after a resume signal, false after a pause signal. */
    var isResumed = false
        private set

    fun onLifecycleSignal(signal: Int) {
        // Any other signal leaves isResumed unchanged.
        when (signal) {
            1 -> isResumed = true
            2 -> isResumed = false
        }
    }
}

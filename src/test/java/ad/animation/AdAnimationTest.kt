/*
 * Robolectric tests of the animation values snapshot and of awaiting layout on a bare View.
 * Coroutines start eagerly in the test thread, so job state can be checked right after each view
 * call.
 */
package ad.animation

import android.view.View
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AdAnimationTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh view that hasn't been
     * laid out.
     */
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun valuesSnapshotTheViewAndDoNotFollowIt() {
        view.alpha = 0.5f
        view.translationX = 3f
        view.translationY = -4f
        // The snapshot is taken here; the later alpha change must not show in it.
        val values = AdAnimationValues(view)
        view.alpha = 1f
        assertEquals(AdAnimationValues(0.5f, 3f, -4f), values)
    }

    /**
     * Unconfined with UNDISPATCHED runs the coroutine immediately in this thread up to its first
     * suspension, so isCompleted is meaningful right after launch.
     */
    private fun awaitLayout() =
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { AwaitLayoutCoroutine(view).invoke() }

    @Test
    fun awaitLayoutResumesOnceTheViewIsLaidOut() {
        val job = awaitLayout()
        assertFalse(job.isCompleted)
        // layout calls the listener synchronously, which resumes the coroutine inline, so the job
        // is complete by the next line.
        view.layout(0, 0, 10, 10)
        assertTrue(job.isCompleted)
    }

    @Test
    fun awaitLayoutReturnsAtOnceWhenAlreadyLaidOut() {
        view.layout(0, 0, 10, 10)
        assertTrue(awaitLayout().isCompleted)
        // requestLayout makes a laid-out view wait again; cancel ends the waiting job, so nothing
        // stays suspended after the test.
        view.requestLayout()
        awaitLayout().also { assertFalse(it.isCompleted) }.cancel()
    }
}

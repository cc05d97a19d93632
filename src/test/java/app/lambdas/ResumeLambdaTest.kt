/*
 * Checks that ResumeLambda kinds 0 and 1 each pass their request to MediaRepository.load when
 * invoked inside a coroutine.
 */
package app.lambdas

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class ResumeLambdaTest {

    private class RecordingRepository : MediaRepository {
        val loaded = mutableListOf<MediaRequest>()

        override suspend fun load(request: MediaRequest) {
            // The suspension makes load take more than one step, so the list read after
            // runBlocking shows that each load ran to completion.
            yield()
            loaded += request
        }
    }

    @Test
    fun eachKindLoadsItsRequestWhenRunInACoroutine() {
        val repository = RecordingRepository()
        val request = MediaRequest()
        runBlocking {
            ResumeLambda(repository, request, 0).invoke(this)
            ResumeLambda(repository, request, 1).invoke(this)
        }
        assertEquals(listOf(request, request), repository.loaded)
    }
}

/*
 * Abstracts a suspending load; callers wait until load returns.
 */
package app.lambdas

/** Where media requests are loaded; [ResumeLambda] resumes a load through it. */
interface MediaRepository {
    suspend fun load(request: MediaRequest)
}

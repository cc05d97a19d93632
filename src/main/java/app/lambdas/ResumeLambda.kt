/*
 * Wraps a repository and a request as a suspending function. Each call loads that request through
 * the repository, whatever kind holds.
 */
package app.lambdas

import kotlinx.coroutines.CoroutineScope

class ResumeLambda(
    @JvmField val repository: MediaRepository,
    @JvmField val request: MediaRequest,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> repository.load(request)
            else -> repository.load(request)
        }
    }
}

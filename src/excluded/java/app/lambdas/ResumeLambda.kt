package app.lambdas

import pt.a0_2

class ResumeLambda(
    @JvmField val repository: MediaRepository,
    @JvmField val request: MediaRequest,
    @JvmField val kind: Int
) : suspend (a0_2) -> Unit {

    /**
     * Both kinds make the same load call.
     */
    override suspend fun invoke(scope: a0_2) {
        when (kind) {
            0 -> repository.load(request)
            else -> repository.load(request)
        }
    }
}

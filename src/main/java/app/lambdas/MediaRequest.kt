package app.lambdas

/** One request for media, handed to [MediaRepository.load]. */
class MediaRequest

package io.bidmachine

import fr.AdProcessError

/**
 * Receives the events of one ad process, one method an event.
 */
interface AdProcessCallback {
    fun processLoadSuccess()
    fun processLoadFail(error: AdProcessError)
    fun processShown()
    fun processShowFail(error: AdProcessError)
    fun processClosed()
    fun processFinished()
    fun processExpired()
    fun processDestroy()
    fun processFillAd()
}

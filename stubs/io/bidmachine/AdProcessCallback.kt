/**
 * Stand-in for the BidMachine SDK's io.bidmachine.AdProcessCallback interface: receives the events
 * of one ad process, one method an event.
 */
package io.bidmachine

import fr.AdProcessError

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

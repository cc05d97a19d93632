/*
 * Forwards each successful impression callback as an event on the provider's shared flow: fields
 * are copied one by one into an ImpressionData builder, then the built event is emitted from a
 * coroutine launched in the provider's scope.
 */
package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.ImpressionData
import com.moloco.sdk.internal.ilrd.ImpressionEvent
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ImpressionDataForwarder(private val state: IlrdProvider) : LevelPlayImpressionDataListener {
    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        val scope = state.scope
        // Once the provider's scope is cancelled, impressions are dropped without building or
        // launching anything.
        if (!scope.isActive) return

        val builder = ImpressionData.newBuilder()
        // Each field is copied in its own runCatching, so a null field is skipped and a getter or
        // setter that throws leaves only that field unset while the rest still go through.
        runCatching { impressionData.auctionId?.let { builder.setAuctionId(it) } }
        runCatching { impressionData.adFormat?.let { builder.setAdFormat(it) } }
        runCatching { impressionData.adNetwork?.let { builder.setAdNetwork(it) } }
        runCatching { impressionData.instanceName?.let { builder.setInstanceName(it) } }
        runCatching { impressionData.instanceId?.let { builder.setInstanceId(it) } }
        runCatching { impressionData.country?.let { builder.setCountry(it) } }
        runCatching { impressionData.placement?.let { builder.setPlacement(it) } }
        runCatching { impressionData.revenue?.let { builder.setRevenue(it.toDouble()) } }
        runCatching { impressionData.precision?.let { builder.setPrecision(it) } }
        runCatching { impressionData.ab?.let { builder.setAb(it) } }
        runCatching { impressionData.segmentName?.let { builder.setSegmentName(it) } }
        runCatching { impressionData.encryptedCPM?.let { builder.setEncryptedCPM(it) } }
        runCatching { impressionData.creativeId?.let { builder.setCreativeId(it) } }

        val e = ImpressionEvent(impressionData = builder.build())
        // Launching lets the non-suspending callback return without waiting for emit to finish.
        scope.launch { state.events.emit(e) }
    }
}

/*
 * Turns a render source's rendering configuration into per-resource cache statistics.
 * buildRenderingParams, reached through getCacheParams, reads the protobuf Rendering message and
 * maps its watermark, viewability, orientation, cache type and phases into a RenderRequest, then
 * hands that request to buildCacheMap. buildCacheMap walks the default phase first and then the
 * other phases, taking each phase's ads before its controls. It gathers each asset's resource URLs
 * and looks them up in parallel in the RenderContext that the constructor's provider returns. Each
 * entry found becomes one map holding the view id, the phase sequence and a nested cache map, and
 * one lazily created coroutine scope is shared by every call.
 */
package app.rendercache

import app.adsource.RenderSource
import app.builder.RenderBuilderHolder
import app.events.PhaseEvent
import app.gradient.AnchorMappingTables
import app.gradient.CacheTypeErrorMessage
import app.gradient.ComparatorDispatch
import app.gradient.OrientationErrorMessage
import app.logging.Logger2
import app.mapping.ViewabilityMapping
import app.messages.EventNameErrorMessage
import app.rendermodel.RenderAsset
import app.rendermodel.RenderEvent
import app.rendermodel.RenderMethod
import app.rendermodel.RenderPhase
import app.rendermodel.RenderRequest
import app.rendermodel.RenderTarget
import app.rendermodel.RenderingLoad
import app.rendermodel.ResourceBundle
import app.rendermodel.ResourceLink
import app.rendermodel.ScreenOrientation
import app.rendermodel.WatermarkAnchor
import app.resourcecache.RenderContext
import app.resourcecache.ResourceEntry
import app.support.ProtoUtils
import app.support.ScopeData
import app.tasks.TaskMapping
import app.viewability.ViewabilityErrorMessage
import app.visibility.VisibilityParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.WatermarkAlgorithm
import io.bidmachine.protobuf.rendering.WatermarkLocation
import io.bidmachine.protobuf.rendering.WatermarkPayloadType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.EnumMap
import java.util.LinkedList

/**
 * When adContentProvider is null, or returns null, no resource lookup is made and the result is an
 * empty map even for a valid configuration.
 */
class RenderingCacheParams(
    private val adContentProvider: Function0<RenderContext?>?,
) : ParamsSource {

    // Scope on the io dispatcher for the parallel resource lookups. The supervisor job keeps one
    // failed lookup from cancelling the scope for later calls.
    private val adapterLazy =
        lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }
    /**
     * This is declared after adapterLazy but is still set before it is read, because the lazy
     * initializer only runs on the first access to value, which happens after construction.
     */
    private val ioDispatcher: CoroutineDispatcher = ScopeData.ioDispatcher


    /**
     * The cast runs outside the try block in buildRenderingParams, so an argument that is not a
     * RenderSource throws ClassCastException to the caller instead of producing an empty map.
     */
    override suspend fun getCacheParams(o: Any): Any? {
        return buildRenderingParams(o as RenderSource)
    }

    /**
     * Builds the result map that buildRenderingParams returns, with at most one key.
     */
    suspend fun buildCacheMap(
        request: RenderRequest
    ): Map<String, Any?> {

        // The provider is invoked once per call, so each request is looked up against whatever
        // context the provider returns at that moment.
        val adPlaceholderSequence =
            adContentProvider?.invoke()?.let { contextProvider ->
                collectAdaptiveResources(request, contextProvider)
            }

        return buildMap<String, Any?> {
            // The key is added only when at least one cached entry was found, so "no resources
            // cached" gives the same empty map as the failure paths in buildRenderingParams.
            if (!adPlaceholderSequence.isNullOrEmpty()) {
                put(
                    "adaptive_resources_cache",
                    adPlaceholderSequence
                )
            }
        }
    }

    /**
     * Phases are processed one after another, so entries keep a stable order: all default-phase
     * entries come first, followed by each entry in request.phases in list order.
     */
    suspend fun collectAdaptiveResources(
        request: RenderRequest,
        context: RenderContext
    ): List<Map<String, Any?>> {

        return buildList<Map<String, Any?>> {

            request.defaultPhase?.let {
                addAll(collectPhaseResources(it, context))
            }

            val out = ArrayList<Map<String, Any?>>()

            for (phase in request.phases) {
                out.addAll(collectPhaseResources(phase, context))
            }

            addAll(out)
        }
    }

    /**
     * Ads and controls are both tagged with this phase's sequence, and ads entries always come
     * before controls entries.
     */
    suspend fun collectPhaseResources(
        phase: RenderPhase,
        context: RenderContext
    ): List<Map<String, Any?>> {

        return buildList<Map<String, Any?>> {
            addAll(collectCacheStats(phase.ads, phase.sequence, context))
            addAll(collectCacheStats(phase.controls, phase.sequence, context))
        }
    }

    /**
     * Produces one map per cached entry rather than one per asset. For example, asset "a" with two
     * cached entries in phase 2 yields two maps, each of the form {view: "a", phase: 2, cache:
     * {...}}, and they stay in the order collectResourceParams returned them.
     */
    suspend fun collectCacheStats(
        assets: List<RenderAsset>,
        phaseSequence: Int,
        context: RenderContext
    ): List<Map<String, Any?>> {

        val allEntries = ArrayList<Map<String, Any?>>()

        for (asset in assets) {
            val items = collectResourceParams(asset, context)

            val assetEntries = ArrayList<Map<String, Any?>>()

            for (entry in items) {
                val viewId = asset.id

                val view = "view" to viewId
                val phase = "phase" to phaseSequence

                // ping and downloadTime are Durations truncated to whole milliseconds, so 1.9 ms
                // is reported as 1.
                val cacheMap = mapOf(
                    "size" to entry.size,
                    "mime" to entry.mimeType,
                    "asset_usage_frequency" to entry.usageFrequency,
                    "created_at" to entry.createdAt.time,
                    "last_used_at" to entry.lastUsedAt.time,
                    "ping" to entry.ping.inWholeMilliseconds,
                    "download_time" to entry.downloadTime.inWholeMilliseconds
                )

                assetEntries += mapOf(view, phase, "cache" to cacheMap)
            }

            allEntries.addAll(assetEntries)
        }

        return allEntries
    }

    /**
     * Returns the cached entries for the URLs of one asset. URLs that have no cached resource are
     * simply absent, so an asset with nothing cached contributes no rows.
     */
    suspend fun collectResourceParams(
        asset: RenderAsset,
        context: RenderContext,
    ): List<ResourceEntry> {

        // The set removes duplicates within one asset, so a URL that appears both in the media
        // bundle and in the background bundle is looked up once, and insertion order is preserved.
        val bundle = buildSet<String> {

            (asset.media?.source as? ResourceBundle)?.let {
                // Bundle URLs are added as they are; only url and secondaryUrl pass through the
                // ProtoUtils.isValidUrl check.
                addAll(it.urls)
            }

            asset.url?.takeIf { ProtoUtils.isValidUrl(it) }?.let {
                add(it)
            }

            asset.secondaryUrl?.takeIf { ProtoUtils.isValidUrl(it) }?.let {
                add(it)
            }

            (asset.style.background?.content as? ResourceLink)?.let { link ->
                (link.target.media.source as? ResourceBundle)?.let {
                    addAll(it.urls)
                }
            }
        }

        // Look up every resource in parallel.
        return bundle
            .map { url ->
                adapterLazy.value.async {
                    // Null results are dropped by filterNotNull. If any lookup throws, awaitAll
                    // rethrows that exception, and buildRenderingParams turns it into an empty
                    // map.
                    context.getCachedResource(url)
                }
            }
            .awaitAll()
            .filterNotNull()
    }

    /**
     * Maps the configuration stored under "rendering_configuration" into a RenderRequest and
     * returns the cache map built from it.
     */
    suspend fun buildRenderingParams(source: RenderSource): Map<String, Any?> {

        // Any Exception thrown while mapping the configuration or looking up resources ends in an
        // empty map, never a thrown error; only cancellation is passed on.
        try {

            val configuration = source.get("rendering_configuration", null)

            // A missing value, or a value of any other type, means there is nothing to render, so
            // no error is logged.
            if (configuration == null || configuration !is Rendering) {
                return emptyMap()
            }

            val rendering = source.get("rendering_configuration", null)

            // A message equal to the default instance has no fields set and is treated as absent.
            if (rendering !is Rendering || rendering == Rendering.getDefaultInstance()) {
                return emptyMap()
            }

            val visibilityParams = VisibilityParams.default

            // A watermark is built only for the default algorithm. Any other algorithm, or a
            // missing watermark configuration, leaves the watermark null.
            val watermark: j? = rendering.watermarkConfiguration?.run {
                when (algorithm) {
                    WatermarkAlgorithm.WATERMARK_ALGORITHM_DEFAULT -> {
                        val watermarkText = when (payloadType) {
                            // Only the BID_ID payload type reads "bidId"; every other payload type
                            // reads "creativeId". A missing string becomes "".
                            WatermarkPayloadType.WATERMARK_PAYLOAD_TYPE_BID_ID -> source.getString("bidId")
                            else -> source.getString("creativeId")
                        }

                        // Five locations are mapped explicitly. Bottom-left, unset and unknown
                        // locations all fall through to BOTTOM_LEFT.
                        val anchor = when (location) {
                            WatermarkLocation.WATERMARK_LOCATION_TOP_LEFT -> WatermarkAnchor.TOP_LEFT
                            WatermarkLocation.WATERMARK_LOCATION_TOP_CENTER -> WatermarkAnchor.TOP_CENTER
                            WatermarkLocation.WATERMARK_LOCATION_TOP_RIGHT -> WatermarkAnchor.TOP_RIGHT
                            WatermarkLocation.WATERMARK_LOCATION_BOTTOM_CENTER -> WatermarkAnchor.BOTTOM_CENTER
                            WatermarkLocation.WATERMARK_LOCATION_BOTTOM_RIGHT -> WatermarkAnchor.BOTTOM_RIGHT
                            else -> WatermarkAnchor.BOTTOM_LEFT
                        }

                        // When toColorInt returns null, -16777216 is used in its place; the phase
                        // background color falls back to the same value.
                        j(
                            watermarkText ?: "",
                            ProtoUtils.toColorInt(baseColorRgb) ?: -16777216,
                            anchor
                        )
                    }
                    else -> null
                }
            }

            val viewability = ViewabilityMapping.toViewability(rendering.viewabilityConfiguration)

            // Viewability is the only mapped field whose absence aborts the whole build; it is
            // logged with code 2.
            if (viewability == null) {
                Logger2.e(
                    ViewabilityErrorMessage(
                        2
                    )
                )
                return emptyMap()
            }

            val renderBuilder = RenderBuilderHolder()
            val extraPhases = LinkedList<RenderPhase>()
            val customParams = HashMap<String, String>()

            val renderingOrientation = rendering.orientation
            // ORIENTATION_SYSTEM maps to null without any log. INVALID and UNRECOGNIZED log a
            // warning with code 1, other unmatched values log an error with code 0, and all of
            // these leave the orientation unset.
            val orientation: ScreenOrientation? = if (renderingOrientation != null) {
                when (renderingOrientation) {
                    Rendering.Orientation.ORIENTATION_PORTRAIT -> ScreenOrientation.Portrait
                    Rendering.Orientation.ORIENTATION_LANDSCAPE -> ScreenOrientation.Landscape
                    Rendering.Orientation.ORIENTATION_SYSTEM -> null
                    Rendering.Orientation.ORIENTATION_INVALID,
                    Rendering.Orientation.UNRECOGNIZED -> {
                        Logger2.w(OrientationErrorMessage(renderingOrientation, 1))
                        null
                    }
                    else -> {
                        Logger2.e(OrientationErrorMessage(renderingOrientation, 0))
                        null
                    }
                }
            } else {
                null
            }

            val background = AnchorMappingTables.background(rendering.background)

            val renderingCustomParams = rendering.customParamsMap
            customParams.clear()
            if (renderingCustomParams != null) {
                customParams.putAll(renderingCustomParams)
            }

            val renderingCacheType = rendering.cacheType
            // This follows the same pattern as orientation. A null result is replaced by FullLoad
            // when the request is built, so CACHE_TYPE_INVALID, for example, logs a warning and
            // the request still loads fully.
            var cacheType: RenderingLoad? = if (renderingCacheType != null) {
                when (renderingCacheType) {
                    Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> RenderingLoad.FullLoad
                    Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> RenderingLoad.PartialLoad
                    Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> RenderingLoad.StreamLoad
                    Rendering.CacheType.CACHE_TYPE_INVALID,
                    Rendering.CacheType.UNRECOGNIZED -> {
                        Logger2.w(CacheTypeErrorMessage(renderingCacheType, 1))
                        null
                    }
                    else -> {
                        Logger2.e(CacheTypeErrorMessage(renderingCacheType, 0))
                        null
                    }
                }
            } else {
                null
            }
            if (cacheType == null) {
                cacheType = null
            }

            // The list is copied because the protobuf list is read-only and sortWith needs a
            // mutable list. The sorted order decides the order of extraPhases and, through it, the
            // order of the cache entries.
            val phases = rendering.phasesList.toMutableList()

            if (phases.size > 1) {
                phases.sortWith(
                    ComparatorDispatch(
                        0
                    )
                )
            }

            var defaultPhase: RenderPhase? = null

            for (protoPhase in phases) {

                // Null phases and empty (default-instance) phases are skipped and never reach
                // extraPhases.
                val phase: RenderPhase? =
                    if (protoPhase != null && protoPhase != Rendering.Phase.getDefaultInstance()) {

                        val sequence = protoPhase.sequence

                        val ads = ArrayList<RenderAsset>()
                        val controls = ArrayList<RenderAsset>()
                        val methods = ArrayList<RenderMethod>()
                        val events = HashMap<String, MutableMap<RenderEvent, MutableList<Any?>>>()
                        val phaseCustomParams = HashMap<String, String>()
                        val animations = EnumMap<RenderTarget, Any?>(
                            RenderTarget::class.java
                        )
                        val stateGroups = ArrayList<String>()

                        val phaseBackground = AnchorMappingTables.background(protoPhase.background)

                        val orderedAnimations = AnchorMappingTables.animations(protoPhase.animationsList).toMap()
                        animations.clear()
                        animations.putAll(orderedAnimations)

                        val stateGroupsCopy = protoPhase.stateGroupsList.toMutableList()
                        stateGroups.clear()
                        stateGroups.addAll(stateGroupsCopy)

                        val protoCustomParams = protoPhase.customParamsMap
                        phaseCustomParams.clear()
                        if (protoCustomParams != null) {
                            phaseCustomParams.putAll(protoCustomParams)
                        }

                        // The color fallback applies per phase, independently of the watermark
                        // color.
                        val backgroundColor = ProtoUtils.toColorInt(protoPhase.backgroundColor) ?: -16777216

                        for (component in protoPhase.adsList) {
                            // Components the mapper cannot convert are dropped. One renderBuilder
                            // is shared across all components of all phases in this call.
                            val asset = AnchorMappingTables.component(component, renderBuilder) ?: continue
                            ads.add(asset)
                        }

                        for (component in protoPhase.controlsList) {
                            val asset = AnchorMappingTables.component(component, renderBuilder) ?: continue
                            controls.add(asset)
                        }

                        for (event in protoPhase.eventsList) {

                            val phaseEvent: PhaseEvent? =
                                if (event != null && event != Rendering.Phase.Event.getDefaultInstance()) {
                                    val name = event.name
                                    val eventName: RenderEvent? = if (name == null) {
                                        null
                                    } else {
                                        when (name) {
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION -> RenderEvent.OnImpression
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION -> RenderEvent.OnBillableImpression
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK -> RenderEvent.OnClick
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS -> RenderEvent.OnProgress
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE -> RenderEvent.OnNavigate
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE -> RenderEvent.OnMute
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE -> RenderEvent.OnUnMute
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE -> RenderEvent.OnPause
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME -> RenderEvent.OnResume
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP -> RenderEvent.OnSkip
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE -> RenderEvent.OnClose
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_START -> RenderEvent.OnStart
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE -> RenderEvent.OnFirstQuartile
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT -> RenderEvent.OnMidpoint
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE -> RenderEvent.OnThirdQuartile
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE -> RenderEvent.OnComplete
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> RenderEvent.OnUseCustomClose
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED -> RenderEvent.OnScheduled
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND -> RenderEvent.OnExpand
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE -> RenderEvent.OnCollapse
                                            Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK_RESOLVED -> RenderEvent.OnClickResolved
                                            else -> {
                                                Logger2.e(EventNameErrorMessage(name, 5))
                                                null
                                            }
                                        }
                                    }
                                    if (eventName != null) {
                                        PhaseEvent(eventName, event.source, TaskMapping.toTasks(event.tasksList))
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }

                            // Events are grouped first by source and then by event name, and tasks
                            // of repeated events are appended in order. For example, two OnClick
                            // events from source "s" with 1 and 2 tasks give events["s"][OnClick]
                            // a list of 3 tasks. Events with no tasks add nothing, so no empty
                            // lists appear.
                            if (phaseEvent != null) {
                                val tasks = phaseEvent.tasks
                                if (tasks.isNotEmpty()) {
                                    val bySource = events.getOrPut(phaseEvent.source) {
                                        EnumMap<RenderEvent, MutableList<Any?>>(RenderEvent::class.java)
                                    }
                                    bySource.getOrPut(phaseEvent.eventName) { ArrayList() }.addAll(tasks)
                                }
                            }
                        }

                        for (component in protoPhase.methodsList) {
                            // Only the method name is carried over from each proto method.
                            methods.add(RenderMethod(component.name))
                        }

                        RenderPhase(
                            sequence, phaseBackground, backgroundColor, ads, controls,
                            methods, events, phaseCustomParams, animations,
                            stateGroups
                        )
                    } else {
                        null
                    }

                // If several phases have sequence -1, each one replaces the previous, so the last
                // one in sorted order becomes the default phase. None of them is added to
                // extraPhases.
                if (phase != null) {
                    // The phase with sequence -1 is kept apart as the default phase.
                    if (protoPhase.sequence == -1) {
                        defaultPhase = phase
                        continue
                    }
                    extraPhases.add(phase)
                }
            }

            val loadType = cacheType ?: RenderingLoad.FullLoad

            // The request exists only to feed buildCacheMap; it is neither stored nor returned.
            val request = RenderRequest(
                loadType,
                extraPhases,
                viewability,
                visibilityParams,
                defaultPhase,
                orientation,
                background,
                watermark,
                customParams
            )

            return buildCacheMap(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyMap()
        }
    }
}

/*
 * Adapts one delegate object to many single-method callback interfaces. When a method serves more
 * than one role, kind picks the branch. Each method casts delegate, and often its argument, to the
 * type its branch expects, so a kind paired with the wrong delegate throws ClassCastException.
 * Branches cover metric error messages, impression delivery, sample-time conversion, codec
 * scoring, IME content commits, event-storage database jobs, display refresh timing and track list
 * building.
 */
package telemetry

import android.app.usage.UsageStatsManager
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import app.bridge.AdapterBridge
import app.adapter.MultiRoleBridge
import builders.PlatformContentBuilder
import callbacks.RowCallback
import codec.CodecInfo
import codec.CodecQueryException
import codec.CodecScorer
import collect.FrozenList
import collect.ListFactory
import com.vallania.sdk.video.exo.x1_2
import compat.ContentBuilder
import compat.LegacyContentBuilder
import compat.ViewSupport
import control.AdController
import extractor.StreamMetadata
import extractor.TimeConverter
import impressions.ClickEvent
import impressions.ImpressionHolder
import impressions.ImpressionHolderManager
import input.ContentCommitHandler
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.K2
import io.appmetrica.analytics.impl.U5
import io.appmetrica.analytics.impl.Ue
import io.appmetrica.analytics.impl.Ve
import io.appmetrica.analytics.impl.op_2
import io.appmetrica.analytics.impl.s2_2
import io.bidmachine.protobuf.sdk.LifecycleMetric
import io.bidmachine.protobuf.sdk.MetricRequirement
import io.bidmachine.protobuf.sdk.OverlapMetric
import io.bidmachine.protobuf.sdk.VisibilityMetric
import java.io.Serializable
import media.TrackFormat
import metrics.DropReason
import metrics.MetricsSnapshot
import player.PlayerUtil
import receiver.Logger
import richcontent.ContentInfoImpl
import selection.SelectionParameters
import selection.TaskExecutor
import selection.TrackInfo
import selection.TrackInfoFactory
import storage.EventStorage
import sync.GuardedBlock
import tracks.TrackGroupInfo
import transport.ContextKey
import upload.UploadScheduler
import video.FrameReleaseHelper
import widget.EditorView
import work.DisplayObserver
import yads.fy3
import yads.jc1

/**
 * kind is fixed for each instance; methods that never read it, such as score or toTargetTime, work
 * only when delegate has the type they cast to.
 */
class CallbackAdapter(
    val delegate: Any?,
    val kind: Int
) :
    CodecScorer,
    com.vallania.sdk.base.common.executor.n_2,
    com.vallania.sdk.video.exo.util.m_2,
    com.vallania.sdk.video.guava.k0_2,
    ContentCommitHandler,
    TrackInfoFactory,
    TimeConverter,
    com.vallania.sdk.video.exo.audio.p_2,
    GuardedBlock,
    FunctionWithThrowable<Any?, Any?>,
    ActivationBarrierCallback,
    Ve,
    DisplayObserver,
    com.vallania.sdk.video.guava.d_2,
    com.vallania.sdk.video.exo.mediacodec.a0_2,
    jc1 {

    override fun a_6(o: Any?): Int = com.vallania.sdk.video.exo.mediacodec.b0_2.a(
        delegate as com.vallania.sdk.video.exo.n0_2,
        o as com.vallania.sdk.video.exo.mediacodec.p_2
    )

    /**
     * Kinds 9, 10 and 11 and the else branch return text naming the unsupported metric case, scope
     * or state; kinds 5, 6 and 7 return the delegate's own result.
     */
    override fun get_2(): Any? = when (kind) {
        9 -> {
            val metricRequirement = delegate as MetricRequirement
            "Unsupported Metric - ${metricRequirement.metricCase.name}, it must be GeometryMetric or VisibilityMetric or LifecycleMetric or OverlapMetric"
        }
        10 -> {
            val visibilityScope = delegate as VisibilityMetric.VisibilityScope
            "Unsupported VisibilityScope - ${visibilityScope.name}"
        }
        11 -> {
            val overlapScope = delegate as OverlapMetric.OverlapScope
            "Unsupported OverlapScope - ${overlapScope.name}"
        }
        5 -> (delegate as com.vallania.sdk.video.exo.j0_2).c()
        6 -> com.vallania.sdk.video.exo.w_2.a(delegate as com.vallania.sdk.video.exo.o_2)
        7 -> com.vallania.sdk.video.exo.w_2.a(delegate as com.vallania.sdk.video.exo.q_2)
        else -> {
            val lifecycleState = delegate as LifecycleMetric.LifecycleState
            "Unsupported LifecycleState - ${lifecycleState.name}"
        }
    }

    /**
     * Kind 21 passes the delegate and a UsageStatsManager to K2.b; every other kind applies the
     * delegate to the argument.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        21 -> K2.b(delegate as s2_2, o as UsageStatsManager)
        else -> (delegate as com.vallania.sdk.video.exo.extractor.mp4.o_2)
            .a(o as com.vallania.sdk.video.exo.extractor.mp4.v_2)
    }

    override fun accept(o: Any?) {
        when (kind) {
            3 -> (delegate as com.vallania.sdk.base.common.mraid.u0_2).a(o as Serializable)
            else -> {
                // Every click becomes a stored holder, with its items given the click's duration.
                val impressionHolderManager = delegate as ImpressionHolderManager
                val clickEvent = o as ClickEvent
                val impressionHolder = ImpressionHolder(
                    clickEvent.timestamp,
                    TaskExecutor.withDuration(clickEvent.items, clickEvent.duration)
                )
                impressionHolderManager.holders.add(impressionHolder)
                val threshold = impressionHolderManager.startThreshold
                // A threshold of -9223372036854775807 delivers every click. Otherwise delivery
                // needs timestamp at or after the threshold: with threshold 1000, a click at 999
                // is only stored, and a click at 1000 is also delivered.
                if (threshold == -9223372036854775807L || clickEvent.timestamp >= threshold) {
                    impressionHolderManager.deliver(impressionHolder)
                }
            }
        }
    }

    override fun a(o: Any?) {
        when (kind) {
            4 -> com.vallania.sdk.video.exo.b0_2.a(
                delegate as com.vallania.sdk.video.exo.h1_2,
                o as x1_2
            )

            else -> com.vallania.sdk.video.exo.y_2.a(
                delegate as com.vallania.sdk.video.exo.video.y_2,
                o as x1_2
            )
        }
    }

    override fun a(k_: com.vallania.sdk.video.exo.audio.k_2) {
        (delegate as com.vallania.sdk.video.exo.audio.t0_2).a(k_)
    }

    /**
     * Converts microseconds to a sample index as timeUs times sampleRate over one million, clamped
     * to 0..totalSamples-1. At 44100 Hz, 1,500,000 us gives 66150; with 1000 total samples that
     * clamps to 999.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val trackMetadata = delegate as StreamMetadata
        return PlayerUtil.clamp(
            (timeUs * trackMetadata.sampleRate) / 1000000L,
            0L,
            trackMetadata.totalSamples - 1L
        )
    }

    /**
     * Returns 1 when the codec supports the format and 0 when it does not. If the query throws
     * CodecQueryException it returns -1, so a failed query can be told apart from a plain no.
     */
    override fun score(o: Any?): Int {
        val format = delegate as TrackFormat
        val codecInfo = o as CodecInfo
        return try {
            if (codecInfo.isFormatSupported(format)) 1 else 0
        } catch (e: CodecQueryException) {
            -1
        }
    }

    override fun d() {
        fy3.a(delegate as fy3)
    }

    /**
     * Returns false when the permission request fails; otherwise returns whether delivering the
     * content to the editor view left nothing behind.
     */
    override fun commitContent(
        inputContentInfoCompat: AdapterBridge,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        val inputConnection = delegate as EditorView
        var opts = bundle
        val sdkInt = Build.VERSION.SDK_INT

        // Bit 1 of the flags requests read permission for the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // Permission is requested before anything is delivered; on failure the content is
            // dropped with a warning and false is returned.
            try {
                (inputContentInfoCompat.target as ContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val permissionHolder = (inputContentInfoCompat.target as ContentInfoImpl).unwrap() as Parcelable
            // The caller's bundle is copied rather than modified before the content info is added
            // under the androidx extra key.
            opts = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                permissionHolder
            )
        }

        val content = inputContentInfoCompat.target as ContentInfoImpl

        // The clip carries the content description and one item holding the content URI.
        val clip = ClipData(
            content.getDescription(),
            ClipData.Item(content.getContentUri())
        )

        // From API 31 the platform builder is used; below that, a legacy builder gets the same
        // clip and a source of 2 through its fields.
        val builder: ContentBuilder = if (sdkInt >= Build.VERSION_CODES.S) {
            PlatformContentBuilder(clip, 2)
        } else {
            val legacyBuilder = LegacyContentBuilder(0)
            legacyBuilder.clip = clip
            legacyBuilder.source = 2
            legacyBuilder
        }

        builder.setLinkUri(content.getLinkUri())

        builder.setExtras(opts)

        // Success means performReceiveContent returned null; any non-null result makes this return
        // false.
        return ViewSupport.performReceiveContent(inputConnection, builder.build()) == null
    }

    override fun a(): Boolean = Ue.b(delegate as Array<String>)

    override fun onWaitFinished() {
        U5.a(delegate as U5)
    }

    /**
     * kind selects one storage job. Kinds 17, 18 and 19 each run inside a database transaction
     * that ends in finally, so an exception ends it without being marked successful and rolls it
     * back.
     */
    override fun execute(): Any? {
        return when (kind) {
            17 -> {
                val store = delegate as EventStorage
                val baseline = MetricsSnapshot.baseline
                // The bridge gets a fresh list in second and null in first and third, then is
                // passed, with map, to the row callback that reads each dropped-event row.
                val logEventDroppedProtoQueue = MultiRoleBridge(5)
                logEventDroppedProtoQueue.first = null
                logEventDroppedProtoQueue.second = ArrayList<Any?>()
                logEventDroppedProtoQueue.third = null
                logEventDroppedProtoQueue.fourth = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // The withCursor result is cast to MetricsSnapshot and returned after the
                    // transaction is marked successful.
                    val snapshot = EventStorage.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        RowCallback(store, map, logEventDroppedProtoQueue, 16)
                    ) as MetricsSnapshot
                    database.setTransactionSuccessful()
                    snapshot
                } finally {
                    database.endTransaction()
                }
            }
            18 -> {
                val store = delegate as EventStorage
                // Rows older than cleanupAge expire. With clock time 10,000 and cleanupAge 3,000,
                // the cutoff is 7,000, and rows with timestamp_ms below 7,000 qualify.
                val cutoff = store.clock.getTime() - store.config.cleanupAge
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val strArr = arrayOf(cutoff.toString())
                    // Counts are recorded as MESSAGE_TOO_OLD drops for each transport before the
                    // delete, in the same transaction and with the same cutoff, so the recorded
                    // counts cover the rows removed.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        strArr
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val string = cursor.getString(1)
                            store.recordDropped(
                                count,
                                DropReason.MESSAGE_TOO_OLD,
                                string
                            )
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws.
                        cursor.close()
                    }
                    val delete = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        strArr
                    )
                    database.setTransactionSuccessful()
                    // The number of deleted rows is the result of this branch.
                    delete
                } finally {
                    database.endTransaction()
                }
            }
            19 -> {
                // Dropped-event counts are cleared and last_metrics_upload_ms is set to the
                // current clock time in one transaction, so both change or neither does.
                val arCommand = (delegate as AdController).metricsStore as EventStorage
                arCommand.getDatabase().also { database ->
                    database.beginTransaction()
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute()
                        database.compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                    arCommand.clock.getTime()
                        ).execute()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                null
            }
            else -> {
                (delegate as MultiRoleBridge).let { triple ->
                    for (event in (triple.second as EventStorage).runTransaction(op_2(7)) as Iterable<ContextKey>) {
                        (triple.third as UploadScheduler).schedule(event, 1, false)
                    }
                }
                // The else branch runs a transaction on the EventStorage held in second and
                // schedules each returned ContextKey on the UploadScheduler in third, passing 1
                // and false, then returns null.
                null
            }
        }
    }

    override fun updateRefreshRate(display: Display?) {
        val videoFrameReleaseHelper = delegate as FrameReleaseHelper
        display?.also { display ->
            val refreshRate = display.refreshRate
            // The frame interval is one second divided by the refresh rate, and the vsync offset
            // is 80% of it: at 60 Hz they are 16,666,666 ns and 13,333,332 ns.
            val refreshNs = (1E09 / refreshRate).toLong()
            videoFrameReleaseHelper.refreshIntervalNs = refreshNs
            videoFrameReleaseHelper.vsyncOffsetNs = refreshNs * 80L / 100L
        } ?: run {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both values are set to -9223372036854775807 instead of zero.
            videoFrameReleaseHelper.refreshIntervalNs = -9223372036854775807L
            videoFrameReleaseHelper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Builds one TrackInfo per track in the group, pairing each index with selection[index];
     * selection must be at least dependencies.length long, and i and the parameters are shared by
     * every entry.
     */
    override fun build(i: Int, dependencies: TrackGroupInfo, selection: IntArray): FrozenList {
        val parameters = delegate as SelectionParameters
        val builder = ListFactory.newBuilder()
        for (index in 0 until dependencies.length) {
            builder.add(TrackInfo(i, dependencies, index, parameters, selection[index]))
        }
        return builder.build()
    }
}

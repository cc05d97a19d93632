/*
 * Bundles several unrelated helpers behind three public untyped fields, source, state and cache,
 * whose meaning depends on which constructor built the object or what a caller assigned. These
 * helpers are a closed-caption track setup, a sink that wraps text tracks for subtitle parsing, a
 * section reader that writes timestamped samples, a line reader, an HTTP download to a file, a
 * link opener, extractor sniffing and directional focus movement. Each method casts the fields to
 * the types its role expects, so calling it on an object set up for another role fails with a
 * ClassCastException. Some roles need a call order: start before outputSample, extract before
 * getDuration, and hasNextLine fills the cached line that nextLine hands out and clears.
 */
package app.stream

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.SparseArray

import androidx.work.l_2

import browser.BrowserLauncher

import app.listener.CallbackAdapter

import checks.StateChecks

import com.google.android.material.datepicker.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j

import common.Checks
import common.ParsableBytes
import common.TimeOffsetTracker

import executors.SerialExecutor

import extraction.ExtractorFactory
import extraction.ExtractorSink
import extraction.SampleTrack
import extraction.SeekPoints
import extraction.StreamExtractor
import extraction.StreamInput

import extractor.OutputTarget
import extractor.TrackOutputSink

import files.FileOps

import focus.FocusController
import focus.FocusRequest
import focus.FocusStatus
import focus.FocusTarget

import focusops.FocusClearing

import focussearch.LinearFocusSearch

import focustree.FocusTree

import functions.MappingFunction

import io.bidmachine.media3.common.b_2

import java.io.BufferedReader
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Locale
import java.util.NoSuchElementException

import layout.LayoutDir

import links.LinkCallback
import links.LinkHandler

import me.ListChecks
import me.StringListBuilder
import me.StringListFactory

import mediaformat.FormatBuilder
import mediaformat.MimeTypeUtil

import navigation.ErrorCode
import navigation.ErrorReporter
import navigation.UriTools

import network.ConnectionHandler
import network.ResponseCallback

import output.ExtractorOutputTarget

import parsing.UnsupportedInputException

import planar.PlanarFocusSearch

import streams.StreamCopy

import subtitles.SubtitleParserFactory
import subtitles.SubtitleTrackOutput

import to.SectionReader

import trackids.TrackIdSource

import tracks.TrackFormats

import transfer.TransferListener

import upstream.ByteSource

class TrackHelper :
    SectionReader,
    ConnectionHandler,
    ResponseCallback,
    TransferListener,
    FocusController,
    ExtractorSink {

    /**
     * Depending on the role this holds the caption format list, the wrapped ExtractorSink, the
     * sample format, the BufferedReader, the download target File, the LinkHandler, the
     * FocusTarget, the ExtractorFactory, the SerialExecutor or the template pieces.
     */
    @JvmField
    var source: Any? = null

    /**
     * Depending on the role this holds the caption output array, the SubtitleParserFactory, the
     * time adjuster, the line queue, the temp directory, the LinkCallback, the chosen
     * StreamExtractor or the list of template value codes.
     */
    @JvmField
    var state: Any? = null

    /**
     * Depending on the role this holds the subtitle wrappers by id, the section's track output,
     * the pending line, a Context, the current StreamInput, the LayoutDir or the per-slot format
     * patterns.
     */
    @JvmField
    var cache: Any? = null

    /* Closed-caption reader: one track output per caption format */
    constructor(features: List<b_2>) {
        this.source = features
        // One empty slot per caption format; initCaptions fills slot i from format i.
        this.state = arrayOfNulls<TrackOutputSink>(features.size)
        this.cache = c_2(CallbackAdapter(this, 22))
    }

    constructor(output: ExtractorSink, parserFactory: SubtitleParserFactory) {
        this.source = output
        this.state = parserFactory
        // Keyed by track id, so repeated track calls for the same text track return the same
        // wrapper instead of a new one.
        this.cache = SparseArray<SubtitleTrackOutput>()
    }

    constructor(mimeType: String) {
        val builder = FormatBuilder()
        // The format is only built here; start publishes it once the track output exists.
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
        source = b_2(builder)
    }

    /**
     * hasNextLine serves lines from this queue before it reads from the reader.
     */
    constructor(queue: ArrayDeque<String>, reader: BufferedReader) {
        this.state = queue
        this.source = reader
    }

    /**
     * Fields are left null; callers that use this constructor assign source, state and cache
     * directly before calling a method.
     */
    constructor()

    override fun start(
        adjuster: TimeOffsetTracker,
        pojo: OutputTarget,
        ids: TrackIdSource
    ) {
        state = adjuster
        // A new id must be generated before checkInitialized and trackId are read.
        ids.generateNewId()
        ids.checkInitialized()
        // Opens track type 5 and sends the format at once, so outputSample only has to re-send it
        // when the offset changes.
        val output = pojo.track(ids.trackId, 5)
        cache = output
        output.format(source as b_2)
    }

    /* Writes the section as one sample once timestamps are known */
    override fun outputSample(pojo: ParsableBytes) {
        // Fails when start has not run yet, because start is what stores the adjuster.
        Checks.checkStateNotNull(state as TimeOffsetTracker?)
        val adjuster = state as TimeOffsetTracker
        // -9223372036854775807L marks an unset timestamp
        val lastAdjusted = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            // For example, a last unadjusted time of 1000 with offsetUs 500 gives 1500; with no
            // unadjusted time yet, the first sample time is used instead.
            if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + adjuster.offsetUs
            else adjuster.getFirstSampleTimestampUs()
        }
        val offset = adjuster.getTimestampOffsetUs()
        // When either value is still unset the section is dropped, not queued.
        if (lastAdjusted != -9223372036854775807L && offset != -9223372036854775807L) {
            val format = source as b_2
            // When the offset differs from the format's s value, a copy with subsampleOffsetUs set
            // to the offset replaces the stored format and is sent to the track again.
            if (offset != format.s) {
                val builder = format.a()
                builder.subsampleOffsetUs = offset
                val updated = b_2(builder)
                source = updated
                (cache as TrackOutputSink).format(updated)
            }
            // All remaining bytes form one sample with flags 1 and offset 0.
            val size = pojo.bytesLeft()
            (cache as TrackOutputSink).sampleData(size, pojo)
            (cache as TrackOutputSink).sampleMetadata(lastAdjusted, 1, size, 0, null)
        }
    }

    /* Fills the template pieces with the given values */
    fun format(
        tag: String,
        bitrate: Long,
        levelMax: Int,
        score: Long
    ): String {
        @Suppress("UNCHECKED_CAST")
        val formatRanges = source as ArrayList<String>

        @Suppress("UNCHECKED_CAST")
        val formats = cache as ArrayList<String>

        @Suppress("UNCHECKED_CAST")
        val formatTypes = state as ArrayList<Int>

        // Piece i comes before value i, and the pieces list needs one more entry than the codes
        // list. For example, pieces ["a","b","c"], codes [1,2], pattern "%d" at index 1, tag "x"
        // and bitrate 5 give "axb5c". Codes other than 1 to 4 add only the piece.
        return StringBuilder().apply {
            repeat(formatTypes.size) { index ->
                append(formatRanges[index])
                when (formatTypes[index]) {
                    1 -> append(tag)
                    2 -> formatBitrate(formats[index], bitrate)
                    3 -> formatLevel(formats[index], levelMax)
                    4 -> formatScore(formats[index], score)
                }
            }
        }.append(formatRanges[formatTypes.size]).toString()
    }

    private fun StringBuilder.formatBitrate(
        format: String,
        bitrate: Long
    ) {
        // Locale.US keeps the digits and separators the same whatever the device locale is.
        append(String.format(Locale.US, format, bitrate))
    }

    private fun StringBuilder.formatLevel(
        format: String,
        level: Int
    ) {
        append(String.format(Locale.US, format, level))
    }

    private fun StringBuilder.formatScore(
        format: String,
        score: Long
    ) {
        append(String.format(Locale.US, format, score))
    }

    /* Downloads the body into a temp file, then moves it to the target file */
    @Throws(IOException::class)
    override fun download(connection: HttpURLConnection): File? {
        val file = source as File
        // An explicit temp directory in state takes priority over the Context's cache directory.
        val dir: File? = state as File? ?: (cache as Context).cacheDir
        checkNotNull(dir) { "Can't create temp file, temp dir is null" }
        dir.mkdirs()
        check(dir.exists()) { "Can't create temp dir ${dir.path}" }
        // The nanoTime suffix keeps temp names apart, so concurrent downloads into the same
        // directory do not share a file.
        val temp = File(dir, "temp${System.nanoTime()}")
        val contentLength = connection.contentLength.toLong()
        try {
            val inputStream = connection.inputStream
            val copySize = inputStream.use { input ->
                FileOutputStream(temp).use { output ->
                    StreamCopy.copy(input, output)
                }
            }
            // If the server sends no length, contentLength is -1 and any size is accepted.
            check(contentLength == -1L || copySize == contentLength) { "The downloaded file size does not match the stated size" }
            // The target directory is created only after the body is complete, so a failed copy
            // leaves the target location unchanged.
            file.parentFile?.mkdirs()
            val parent = file.parentFile
            if (parent == null || !parent.exists()) {
                error("Can't create target file dir ${file.parentFile?.path}")
            }
            val rename = temp.renameTo(file)
            // A failed rename is still accepted when the target already exists with a non-zero
            // length.
            if (!rename && !(FileOps.exists(file) && file.length() > 0L))
                error("Can't rename temp file")
            return file
        } catch (e: Throwable) {
            // Any failure removes the partial temp file and rethrows the original error.
            FileOps.delete(temp)
            throw e
        }
    }

    /* Opens the resolved URL or reports a failure */
    override fun onResponse(downloadResult: j?) {
        val context = cache as Context
        val executor = source as LinkHandler
        val callback = state as LinkCallback
        val failure = ErrorCode.LOAD_FAILED
        // A null result, a status in c other than 200 or 204, and an unparsable URL all report the
        // same LOAD_FAILED code.
        if (downloadResult == null) {
            ErrorReporter.report(failure, callback)
            return
        }
        val status = downloadResult.c
        if (status != 200 && status != 204) {
            ErrorReporter.report(failure, callback)
            return
        }
        val url = (downloadResult.d as URL).toURI().toString()
        val uri = try {
            // Parse errors become null, so they follow the same failure path as a null result.
            UriTools.parse(url)
        } catch (e: Throwable) {
            null
        }
        if (uri == null) {
            ErrorReporter.report(failure, callback)
            return
        }
        // URIs the handler accepts go to it; every other URI opens in the browser.
        if (executor.canHandle(uri)) {
            // Uses the current activity when one is available and falls back to the stored
            // context.
            val activity = UriTools.currentActivityRef?.get() as Activity?
            executor.handle(activity ?: context, uri, callback)
            return
        }
        BrowserLauncher.open(context, uri, callback)
    }

    /**
     * Forwards unchanged to the wrapped sink.
     */
    override fun endTracks() {
        (source as ExtractorSink).endTracks()
    }

    override fun seekMap(d: SeekPoints) {
        (source as ExtractorSink).seekMap(d)
    }

    /* Clears focus and sets the state matching the one before clearing */
    fun updateFocusState(canDeactivate: Boolean) {
        val g = source as FocusTarget
        val previousState = g.focusState
        // The state is re-applied only when clearing succeeded. Previous ordinals 0 to 2 become
        // Active, 3 and 4 become Deactivated, and 5 becomes Inactive.
        if (FocusClearing.clearFocus(g, canDeactivate)) {
            g.applyFocusState(
                when (previousState.ordinal) {
                    0, 1, 2 -> FocusStatus.Active
                    3, 4 -> FocusStatus.Deactivated
                    5 -> FocusStatus.Inactive
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }

    /* Text tracks are wrapped so subtitles get parsed */
    override fun track(id: Int, type: Int): SampleTrack {
        @Suppress("UNCHECKED_CAST")
        val levels = cache as SparseArray<SubtitleTrackOutput>
        val delegate = source as ExtractorSink
        // Only type 3 tracks are wrapped; every other type goes straight to the wrapped sink.
        if (type != 3)
            return delegate.track(id, type)
        // The first request for an id creates and stores the wrapper, and later requests reuse it.
        return levels[id] ?: run {
            val level = SubtitleTrackOutput(
                delegate.track(id, type), state as SubtitleParserFactory
            )
            levels.put(id, level)
            level
        }
    }

    fun initCaptions(
        output: OutputTarget,
        idGenerator: TrackIdSource
    ) {
        @Suppress("UNCHECKED_CAST")
        val store = state as Array<TrackOutputSink?>
        val formatsList = source as List<*>
        store.indices.forEach { index ->
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val extractorOutput = output.track(idGenerator.trackId, 3)
            val closeCaptionFormat = formatsList[index] as b_2
            val mimeType = closeCaptionFormat.n
            // Throws for any format that is neither CEA-608 nor CEA-708.
            Checks.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            // A format's own a value is used as the id; when it is null, the generator's formatId
            // is used.
            val trackFormatId: String? = closeCaptionFormat.a
                ?: run {
                    idGenerator.checkInitialized()
                    idGenerator.formatId
                }
            val builder = FormatBuilder().apply {
                this.id = trackFormatId
                this.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
                this.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                this.selectionFlags = closeCaptionFormat.e
                this.language = closeCaptionFormat.d
                this.accessibilityChannel = closeCaptionFormat.I
                this.initializationData = closeCaptionFormat.q
            }
            TrackFormats.applyFormat(builder, extractorOutput)
            store[index] = extractorOutput
        }
    }

    fun post(runnable: Runnable) {
        (source as SerialExecutor).execute(runnable)
    }

    fun getDuration(): Long {
        // Returns the read position of the input from the last extract call, or -1 before extract
        // has run.
        val d = cache as StreamInput?
        return d?.position ?: -1L
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val queue = state as ArrayDeque<String>
        // A line already cached is kept, so repeated calls do not consume more input.
        if (cache as String? == null) {
            if (!queue.isEmpty()) {
                // Queued lines are returned as they are, without trimming or skipping empty ones.
                cache = queue.poll()!!
                return true
            }
            // Reader lines are trimmed and blank ones skipped. For example, "  " and then " ab "
            // leaves "ab" cached. At end of stream the cache is null and the result is false.
            do {
                val line = (source as BufferedReader).readLine()
                cache = line
                if (line == null) {
                    return false
                }
                val trimmed = line.trim()
                cache = trimmed
            } while (trimmed.isEmpty())
        }
        return true
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        // Clearing the cache makes the next hasNextLine advance to a new line.
        return (cache as String).also { cache = null }
    }

    /* Picks the first extractor that can read the stream and initializes it */
    fun extract(
        reader: ByteSource,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ExtractorOutputTarget
    ) {
        val input = StreamInput(reader, position, length)
        // The input is replaced on every call, even when an extractor was already chosen earlier.
        cache = input
        if (state as StreamExtractor? != null) {
            return
        }
        val extractors = (source as ExtractorFactory).createExtractors(uri, responseHeaders)
        ListChecks.checkNonNegative(extractors.size, "expectedSize")
        val sniffFailures = StringListBuilder(extractors.size)
        // A single candidate is used without sniffing.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        state = extractor
                        break
                    }
                    // A candidate that returns false is recorded as a failure; one that throws
                    // EOFException is skipped without being recorded.
                    sniffFailures.add(extractor.underlying())
                } catch (e: EOFException) {
                    // Not enough data for this extractor; the next one is tried.
                } finally {
                    // Sniffing may only peek, so unless an extractor was chosen the read position
                    // must still equal the start position; the peek position is reset for the next
                    // candidate.
                    StateChecks.checkState(state as StreamExtractor? != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            // When no candidate accepted the stream, the message lists every candidate and an
            // UnsupportedInputException is thrown.
            if (state as StreamExtractor? == null) {
                val message = "None of the available extractors (" +
                    TextJoiner(", ", 5).join(
                        ListChecks.transform(StringListFactory.asList(extractors), MappingFunction(13))
                    ) + ") could read the stream."
                val failures = sniffFailures.build()
                val exception = UnsupportedInputException(message, null, false, 1)
                StringListFactory.copyOf(failures)
                throw exception
            }
        } else {
            state = extractors[0]
        }
        (state as StreamExtractor).init(output)
    }

    /* Moves focus in the given direction; returns whether focus moved */
    fun moveFocus(focusDirection: Int): Boolean {
        val root = source as FocusTarget
        val focused = FocusTree.findActiveFocusNode(root)
            ?: return false
        val layoutDirection = cache as LayoutDir?
            ?: throw UninitializedPropertyAccessException("lateinit property layoutDirection has not been initialized")
        val properties = focused.properties
        // Codes 1, 2, 5 and 6 map to next, previous, up and down. Codes 3 and 4 use start or end
        // depending on the layout direction, and a Default value there falls back to left or
        // right. Codes 7 and 8 always continue to the search below.
        val defaultNextFocus: FocusRequest = when (focusDirection) {
            1 -> properties.next
            2 -> properties.previous
            5 -> properties.up
            6 -> properties.down
            3 -> {
                // With layout ordinal 0, code 3 reads start; with ordinal 1 it reads end.
                var requester: FocusRequest? = when (layoutDirection.ordinal) {
                    0 -> properties.start
                    1 -> properties.end
                    else -> throw NoWhenBranchMatchedException()
                }
                if (requester == FocusRequest.Default) {
                    requester = null
                }
                requester ?: properties.left
            }
            4 -> {
                var requester: FocusRequest? = when (layoutDirection.ordinal) {
                    0 -> properties.end
                    1 -> properties.start
                    else -> throw NoWhenBranchMatchedException()
                }
                if (requester == FocusRequest.Default) {
                    requester = null
                }
                requester ?: properties.right
            }
            7 -> FocusRequest.Default
            8 -> FocusRequest.Default
            else -> throw IllegalStateException("invalid FocusDirection")
        }
        // An explicit target set on the focused node wins and skips the search.
        if (defaultNextFocus != FocusRequest.Default) {
            defaultNextFocus.requestFocus()
            return true
        }
        val d = cache as LayoutDir?
            ?: throw UninitializedPropertyAccessException("lateinit property layoutDirection has not been initialized")
        // The same onFound, built from the focused node, is passed to every search below.
        val onFound = l_2(focused, 29)
        val found: Boolean = when (focusDirection) {
            1, 2 -> when (focusDirection) {
                1 -> LinearFocusSearch.searchForward(root, onFound)
                2 -> LinearFocusSearch.searchBackward(root, onFound)
                else -> throw IllegalStateException("This function should only be used for 1-D focus search")
            }
            3, 4, 5, 6 -> PlanarFocusSearch.search(root, focusDirection, onFound)
            7 -> {
                // Code 7 becomes a planar search toward 4 with layout ordinal 0 and toward 3 with
                // ordinal 1, starting from the active node.
                val direction = when (d.ordinal) {
                    0 -> 4
                    1 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                val active = FocusTree.findActiveFocusNode(root)
                if (active != null) PlanarFocusSearch.search(active, direction, onFound) else false
            }
            8 -> {
                val active = FocusTree.findActiveFocusNode(root)
                val parent = if (active != null) FocusTree.findParentFocusNode(active) else null
                // Code 8 succeeds only when the active node has a parent that is not the root.
                if (parent != root && parent != null) onFound.invoke(parent) as Boolean else false
            }
            else -> throw IllegalStateException("Invalid FocusDirection")
        }
        if (!found) {
            // A one-dimensional search that found nothing may wrap around after clearing focus
            val wrapped: Boolean = when (root.focusState.ordinal) {
                // Only codes 1 and 2 retry, and only when the root's state is one of ordinals 0,
                // 1, 2 or 4 without focus. After updateFocusState(false) the move is repeated only
                // if the root then has focus.
                0, 1, 2, 4 -> if (!root.focusState.hasFocus()) {
                    if (focusDirection == 1 || focusDirection == 2) {
                        updateFocusState(false)
                        if (root.focusState.hasFocus()) moveFocus(focusDirection) else false
                    } else {
                        false
                    }
                } else {
                    false
                }
                3 -> false
                5 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            if (!wrapped) return false
        }
        return true
    }
}

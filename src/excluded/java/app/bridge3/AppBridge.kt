/*
 * Bundles several unrelated jobs into one class whose two untyped fields, first and second, take a
 * different meaning per constructor, and each method casts them to the types it expects. The ad
 * callbacks expect a DelegatingListener in first, which weakly holds an AppOpenViewController, and
 * a ScreenController in second. The billing log methods expect a zzjr in first and an f_2 in
 * second, the caption methods a format list and a TrackSink array, and the lock pair a FileChannel
 * and FileLock. Other methods use a Handler, a GlyphTester or an AdWebView. createTracks must fill
 * the sink array before consume passes it on, and releaseLock undoes acquire.
 */
package app.bridge3

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import ads.control.AdController
import ads.control.Screen
import ads.control.ScreenController
import ads.control.ScreenTask
import adutil.ClickCallback
import adutil.MainThread
import adutil.Scheduler
import adutil.Scopes
import app.tasks.TaggedRunnable
import app.view.AppOpenViewController
import app.view.ExpandTask
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzeg
import com.google.android.gms.internal.play_billing.zziu
import com.google.android.gms.internal.play_billing.zziw
import com.google.android.gms.internal.play_billing.zziy
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjr
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.internal.play_billing.zzkn
import destination.DefaultDestination
import emoji.EmojiEntry
import emoji.GlyphSpan
import emoji.GlyphTester
import emoji.PaintGlyphTester
import encoding.PayloadEncoding
import extractor.CaptionReader
import extractor.OutputSink
import extractor.TrackSink
import features.WebFeatures
import graphics.GlyphConstants
import graphics.GlyphPaint
import mediaformat.FormatBuilder
import mediaformat.MimeUtil
import mediaoutput.FormatOutput
import mediautil.ByteReader
import mediautil.Checks
import model.AdError
import model.InjectionTime
import model.PrivacySheetConfig
import model.ScriptConfig
import state.EqualityPolicies
import state.StateFactory
import trackid.TrackIdSource
import transport.EventTransports
import web.DelegatingListener
import webcompat.WebViewSupport
import webview.AdWebView
import webview.WebViewLogger
import work.PendingResult
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared implementation behind several callbacks; what [first] and [second] hold
 * depends on the constructor that was used.
 */
class AppBridge : AppOpenListener, AdController {

    /**
     * Holds whatever the chosen constructor stored; methods cast it without checking, so calling a
     * method meant for another constructor's layout throws at the cast.
     */
    @JvmField
    var second: Any? = null

    /**
     * Log methods that take a code write a rebuilt copy back here, so a stored code carries into
     * every later log call on the same bridge.
     */
    @JvmField
    var first: Any? = null

    /**
     * Plain pairing constructor; acquire uses it to keep the file channel in first and its lock in
     * second.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Sets up the billing log pair: the given zzjr goes in first and a new f_2 in second, whether
     * or not the transport setup succeeds.
     */
    constructor(context: Context, clientInfo: zzjr) {
        val sink = com.moloco.sdk.internal.f_2()
        try {
            EventTransports.initialize(context)
            // The transport is named PLAY_BILLING_LIBRARY with a "proto" encoding; its lambda
            // casts each payload to zzeg and calls zzQ on it.
            sink.c = EventTransports.getInstance().newFactory(DefaultDestination.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto")) { given -> (given as zzeg).zzQ() }
        } catch (e: Throwable) {
            // Any throwable from initialization is caught here, including Errors, so construction
            // goes on; the b field is set to true and c is not assigned.
            sink.b = true
        }
        second = sink
        first = clientInfo
    }

    /**
     * Creates one TrackSink slot per format, all null until createTracks fills them by the same
     * index.
     */
    constructor(formats: List<*>) {
        first = formats
        second = arrayOfNulls<TrackSink>(formats.size)
    }

    /**
     * first gets a state seeded with value and second a Boolean state seeded with false, both
     * built with the STRUCTURAL policy.
     */
    constructor(value: Any?) {
        val policy = EqualityPolicies.STRUCTURAL
        first = StateFactory.mutableStateOf(value, policy)
        StateFactory.mutableStateOf(value, EqualityPolicies.STRUCTURAL)
        second = StateFactory.mutableStateOf(false, policy)
    }

    /**
     * Leaves both fields null, so any method that casts them to a non-null type throws.
     */
    constructor()

    /**
     * Does nothing once the weakly held controller has been collected. The compareAndSet lets
     * track(8) run at most once per tracker, however many clicks arrive, while the log line and
     * the main-thread task holding the listener run on every click.
     */
    override fun attachListener(listener: ClickCallback) {
        val appOpenViewController =
            ((first as DelegatingListener).target as WeakReference<*>).get() as AppOpenViewController?
        if (appOpenViewController != null) {
            val tracker = appOpenViewController.eventTracker
            if ((tracker.fired as AtomicBoolean).compareAndSet(false, true)) {
                tracker.track(8)
            }
            android.support.v4.media.session.b_2.i(appOpenViewController.tag, "notifyAdClicked", false)
            MainThread.run(com.zenbevio.androidnotifications.c_2(24, appOpenViewController, listener))
        }
    }

    /**
     * The true-to-false compareAndSet means only the first pause after a stop runs onHide and
     * posts ExpandTask with 2; repeated pauses do nothing until stop sets the flag again.
     */
    override fun pause() {
        val controller = second as ScreenController
        if (controller.shown.compareAndSet(true, false)) {
            val appOpenViewController =
                (controller.appOpenStateMachine.target as WeakReference<*>).get() as AppOpenViewController?
            if (appOpenViewController != null) {
                appOpenViewController.onHide()
                MainThread.run(ExpandTask(appOpenViewController, 2))
            }
        }
    }

    override fun stop() {
        val controller = second as ScreenController
        // This is the opposite transition to pause, false to true, so two stops in a row post
        // ExpandTask with 0 only once.
        if (controller.shown.compareAndSet(false, true)) {
            val appOpenViewController =
                (controller.appOpenStateMachine.target as WeakReference<*>).get() as AppOpenViewController?
            if (appOpenViewController != null) {
                MainThread.run(ExpandTask(appOpenViewController, 0))
            }
        }
    }

    /**
     * If a screen is at the head of the controller's screens, it is finished and a ScreenTask with
     * 2 is posted on the controller's handler; only when peek returns null does control fall
     * through to play.
     */
    override fun finish() {
        val controller = second as ScreenController
        if ((controller.screens.peek() as Screen?) != null) {
            controller.finishCurrentScreen()
            Scheduler.post(controller.handler, ScreenTask(controller, 2))
            return
        }
        play()
    }

    /**
     * Cancels the session's scopes and then its job and secondaryJob one by one; skipped if the
     * controller is gone.
     */
    override fun reset() {
        val appOpenViewController =
            ((first as DelegatingListener).target as WeakReference<*>).get() as AppOpenViewController?
        if (appOpenViewController != null) {
            val session = appOpenViewController.session
            Scopes.cancelAll(session)
            Scopes.cancel(session.job)
            Scopes.cancel(session.secondaryJob)
        }
    }

    /**
     * Releases the session of the weakly held controller, if it is still reachable.
     */
    override fun release2() {
        val appOpenViewController =
            ((first as DelegatingListener).target as WeakReference<*>).get() as AppOpenViewController?
        if (appOpenViewController != null) {
            appOpenViewController.session.release()
        }
    }

    override fun showError(error: AdError) {
        (second as ScreenController).onError(error)
    }

    override fun play() {
        (second as ScreenController).triggerTopScreen()
    }

    /**
     * Logs the privacy-sheet open and hands the config to the controller on the main thread;
     * dropped if the controller was collected.
     */
    override fun applyConfig(config: PrivacySheetConfig) {
        val listener = first as DelegatingListener
        val appOpenViewController = (listener.target as WeakReference<*>).get() as AppOpenViewController?
        if (appOpenViewController != null) {
            android.support.v4.media.session.b_2.i(appOpenViewController.tag, "onOpenPrivacySheet", false)
            MainThread.run(com.zenbevio.androidnotifications.c_2(26, appOpenViewController, config))
        }
    }

    /**
     * Posts a TaggedRunnable tagged 4, carrying this bridge and the result, to the Handler in
     * first; with a null handler the result is dropped.
     */
    fun postResult(result: PendingResult) {
        synchronized(result) {}
        val handler = first as Handler?
        if (handler != null) {
            handler.post(TaggedRunnable(4, this, result))
        }
    }

    /**
     * Caches the answer in entry.glyphState: 0 means untested, and one paint test sets it to 2 if
     * the text renders as a glyph or to 1 if not. Later calls skip the test and just compare it
     * with 2.
     */
    fun isCharSpanVisible(sequence: CharSequence, start: Int, end: Int, entry: EmojiEntry): Boolean {
        if (entry.glyphState == 0) {
            val checker = second as GlyphTester
            val metadata = entry.metadata()
            val offset = metadata.offset(8)
            if (offset != 0) {
                (metadata.buffer as ByteBuffer).getShort(offset + metadata.position)
            }
            val paintChecker = checker as PaintGlyphTester
            @Suppress("UNCHECKED_CAST")
            val builderCache = PaintGlyphTester.builderCache as ThreadLocal<StringBuilder>
            // The StringBuilder is kept per thread and cleared before each use, so threads never
            // share a buffer and each call reuses its thread's builder.
            if (builderCache.get() == null) {
                builderCache.set(StringBuilder())
            }
            val builder = builderCache.get() as StringBuilder
            builder.setLength(0)
            // Copies characters from start inclusive to end exclusive; for example, start 3 and
            // end 5 copy indices 3 and 4, and end at or below start tests an empty string.
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint = paintChecker.paint
            val text = builder.toString()
            GlyphConstants.version
            entry.glyphState = if (GlyphPaint.hasGlyph(paint, text)) 2 else 1
        }
        return entry.glyphState == 2
    }

    /**
     * Without DOCUMENT_START_SCRIPT support, the script is logged and skipped, with no fallback
     * injection.
     */
    fun injectScript(url: String?, script: ScriptConfig) {
        val webView = first as AdWebView
        if (!WebFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
            WebViewLogger.warn("ScriptInjector") { "Document start scripts are not supported, skipping $script" }
            return
        }
        val originRestricted = script.originRestricted
        // The allowed origin is the page url when the script is origin-restricted and a url is
        // known, the localhost origin when it is restricted but url is null, and the "*" wildcard
        // when it is not restricted.
        val allowedOrigins = if (url != null && originRestricted) {
            android.support.v4.media.session.b_2.Y(url)
        } else if (originRestricted) {
            android.support.v4.media.session.b_2.Y("https://localhost")
        } else {
            android.support.v4.media.session.b_2.Y("*")
        }
        val injectionTime = script.injectionTime
        val source = script.source
        // Scripts meant for a loaded DOM wait for DOMContentLoaded while the document is still loading.
        WebViewSupport.addDocumentStartScript(
            webView,
            if (injectionTime == InjectionTime.DOM_CONTENT_LOADED) {
                ("\n        (function() {\n          if (document.readyState === 'loading') {\n            document.addEventListener('DOMContentLoaded', function() {\n              " +
                    source + "\n            });\n          } else {\n            " + source +
                    "\n          }\n        })();\n    ").trimIndent()
            } else {
                // Other injection times pass the source through unwrapped.
                source
            },
            allowedOrigins
        )
        WebViewLogger.debug("ScriptInjector") { "Injected document start script $script" }
    }

    /**
     * The lock is released before its channel is closed; if the release throws an IOException, the
     * close is skipped and the error is only logged.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Sends the failure with whatever zzjr first holds right now, including any code stored by
     * earlier calls.
     */
    fun logFailure(failure: zziw) {
        try {
            sendFailure(failure, first as zzjr)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code goes through zzc on a builder from zzq, and the zzi result replaces first before
     * the failure is sent, so the code persists beyond this call.
     */
    fun logFailureWithCode(failure: zziw, code: Int) {
        try {
            val builder = (first as zzjr).zzq() as zzjp
            builder.zzc(code)
            first = builder.zzi() as zzjr
            logFailure(failure)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code is stored in first as in logFailureWithCode, but a nonzero value is applied through
     * zze only to a further local copy used for this entry; a value of 0 sends the stored copy as
     * is.
     */
    fun logFailureWithCodeAndValue(failure: zziw, code: Int, value: Long) {
        try {
            val builder = (first as zzjr).zzq() as zzjp
            builder.zzc(code)
            var info = builder.zzi() as zzjr
            first = info
            if (value != 0L) {
                val valueBuilder = info.zzq() as zzjp
                valueBuilder.zze(value)
                info = valueBuilder.zzi() as zzjr
            }
            sendFailure(failure, info)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Leaves first untouched: the flag goes through zza into a rebuilt copy of the failure's zze()
     * details, and a nonzero value goes only into a local copy of first.
     */
    fun logFailureWithFlag(failure: zziw, value: Long, flag: Boolean) {
        try {
            val failureBuilder = failure.zzq() as zziu
            val detailsBuilder = failure.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            failureBuilder.zzd(detailsBuilder)
            val updatedFailure = failureBuilder.zzi() as zziw
            val info: zzjr
            if (value == 0L) {
                info = first as zzjr
            } else {
                val builder = (first as zzjr).zzq() as zzjp
                builder.zze(value)
                info = builder.zzi() as zzjr
            }
            sendFailure(updatedFailure, info)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Combines logFailureWithCode and logFailureWithFlag: the code is kept in first, while the
     * flag and any nonzero value apply only to this entry.
     */
    fun logFailureWithCodeAndFlag(failure: zziw, code: Int, value: Long, flag: Boolean) {
        try {
            val codeBuilder = (first as zzjr).zzq() as zzjp
            codeBuilder.zzc(code)
            first = codeBuilder.zzi() as zzjr
            val failureBuilder = failure.zzq() as zziu
            val detailsBuilder = failure.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            failureBuilder.zzd(detailsBuilder)
            val updatedFailure = failureBuilder.zzi() as zziw
            val info: zzjr
            if (value == 0L) {
                info = first as zzjr
            } else {
                val builder = (first as zzjr).zzq() as zzjp
                builder.zze(value)
                info = builder.zzi() as zzjr
            }
            sendFailure(updatedFailure, info)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same steps as logFailureWithFlag, but the flag goes into the zzc() details of the success,
     * and the entry is sent through sendSuccess.
     */
    fun logSuccessWithFlag(success: zzja, value: Long, flag: Boolean) {
        try {
            val successBuilder = success.zzq() as zziy
            val detailsBuilder = success.zzc().zzq() as zzjz
            detailsBuilder.zza(flag)
            successBuilder.zzc(detailsBuilder)
            val updatedSuccess = successBuilder.zzi() as zzja
            val info: zzjr
            if (value == 0L) {
                info = first as zzjr
            } else {
                val builder = (first as zzjr).zzq() as zzjp
                builder.zze(value)
                info = builder.zzi() as zzjr
            }
            sendSuccess(updatedSuccess, info)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Builds one entry from the current first and the event and passes it to z on the f_2 in
     * second.
     */
    fun logEvent(event: zzkn) {
        try {
            val sink = second as com.moloco.sdk.internal.f_2
            val builder = zzkh.zza()
            builder.zzd(first as zzjr)
            builder.zze(event)
            sink.z(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null failure returns without building anything, while a null info is passed to zzd
     * unchanged. Every throwable is caught and logged under BillingLogger, so none of the log
     * methods throws to its caller.
     */
    fun sendFailure(failure: zziw?, info: zzjr?) {
        if (failure == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(info)
            builder.zza(failure)
            val logEntry = builder.zzi() as zzkh
            (second as com.moloco.sdk.internal.f_2).z(logEntry)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Mirrors sendFailure but attaches the success through zzb.
     */
    fun sendSuccess(success: zzja?, info: zzjr?) {
        if (success == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(info)
            builder.zzb(success)
            (second as com.moloco.sdk.internal.f_2).z(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Walks the formats in list order and fills the sink slot with the same index. Each format
     * gets a fresh id, a track of type 3 from output, and a Format emitted to that track.
     */
    fun createTracks(output: OutputSink, idSource: TrackIdSource) {
        @Suppress("UNCHECKED_CAST")
        val outputs = second as Array<TrackSink?>
        for (i in outputs.indices) {
            // A new id is generated before each track is made, so each format gets its own trackId
            // and formatId.
            idSource.generateNewId()
            idSource.checkInitialized()
            val trackOutput = output.track(idSource.trackId, 3)
            val format = (first as List<*>)[i] as io.bidmachine.media3.common.b_2
            val mimeType = format.n
            // Only CEA-608 and CEA-708 MIME types pass; any other is rejected by checkArgument
            // before its slot is assigned.
            Checks.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: " + mimeType
            )
            val builder = FormatBuilder()
            idSource.checkInitialized()
            builder.id = idSource.formatId
            // The container type is fixed to video/mp2t for every track, while the sample type
            // comes from the format.
            builder.containerMimeType = MimeUtil.normalize("video/mp2t")
            builder.sampleMimeType = MimeUtil.normalize(mimeType)
            builder.selectionFlags = format.e
            builder.language = format.d
            builder.accessibilityChannel = format.I
            builder.initializationData = format.q
            FormatOutput.emit(builder, trackOutput)
            outputs[i] = trackOutput
        }
    }

    /**
     * Needs 9 bytes for two ints and one byte; with fewer it reads nothing. Once the header is
     * read, a mismatch leaves those 9 bytes consumed and forwards nothing. The array passed on is
     * the one createTracks fills.
     */
    fun consume(timeUs: Long, data: ByteReader) {
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            // Only closed-caption user data tagged "GA94" is forwarded.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                @Suppress("UNCHECKED_CAST")
                CaptionReader.consumeCcData(timeUs, data, second as Array<TrackSink?>)
            }
        }
    }

    companion object {

        /**
         * With no modifiers and a collapsed cursor, deletes a whole GlyphSpan in one key press.
         * Forward matches a span starting at the cursor, backward one ending at it, and either
         * matches a span the cursor sits strictly inside. Example: for a span at 4..6 with the
         * cursor at 6, backward deletes 4..6 and returns true, while forward does not match it. In
         * every other case it returns false and leaves the key to the caller.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // A value of -1 means the editable has no selection; unequal ends mean a range is
                // selected, which is not handled here.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        // Only the first matching span is deleted per call.
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forward && spanStart == selectionStart ||
                                !forward && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * FileChannel.lock blocks until the exclusive lock on generatefid.lock in the app's files
         * directory is granted; the returned bridge holds the channel and lock for releaseLock.
         */
        @JvmStatic
        fun acquire(context: Context): AppBridge? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return AppBridge(channel, lock)
            } catch (e: Throwable) {
                // IOException, Error and OverlappingFileLockException, which is raised when this
                // JVM already holds an overlapping lock, are logged and lead to cleanup and a null
                // return; any other throwable is rethrown without cleanup.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Cleanup releases any lock before closing the channel and ignores IOExceptions
                // from either step, so null is still returned.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}

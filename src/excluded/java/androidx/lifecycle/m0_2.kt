/*
 * Bundles seven suspend bodies behind one suspend function value. The constructor stores a kind
 * code and up to five captured values, and invoke dispatches on that code, casting the captured
 * slots to the types each body expects. The bodies share no state through this class; each reads
 * only its own slots, so the constructor that built an instance decides which body can run. Kinds
 * 4 and 5 cast the invoke argument to a CoroutineScope, kind 3 treats it as the data being
 * migrated, and the other bodies ignore it.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.datastore.core.DataMigration
import com.moloco.sdk.internal.MolocoLogger
import imageloading.ImageFileLoader
import imagesources.ImageSource
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mediacache.MediaFileNames
import mediacache.PartialDownloads

/**
 * Several suspend lambda bodies sharing one class; [kind] selects the body and the
 * captured values it reads.
 */
class m0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fills slots first through fourth and leaves fifth null; the caller must pass a kind whose
     * body reads only those slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, null)

    /**
     * Leaves first, second and fifth null, so only bodies that read just third and fourth (kinds
     * 1, 2 and 3) fit this form.
     */
    constructor(third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, null, third, fourth, null)

    /**
     * Fixes kind 4 and reorders the arguments so that the recomposer lands in first, the owner in
     * second, the observer in third, the view in fourth and the duration-scale ref in fifth, which
     * are the slots runRecomposer reads.
     */
    constructor(
        durationScaleRef: Ref.ObjectRef<*>,
        recomposer: Recomposer,
        owner: LifecycleOwner,
        observer: r1.e2_2,
        view: View,
    ) : this(4, recomposer, owner, observer, view, durationScaleRef)

    /**
     * Fixes kind 5, with the mutex in third and the block in fourth, as mutate reads them.
     */
    constructor(mutatorMutex: x.w_2, block: suspend () -> Any?) :
        this(5, null, null, mutatorMutex, block, null)

    /**
     * Any kind outside 0 to 5 falls through to loadBitmap.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> repeatOnLifecycleState()
        1 -> addIlrdEvent()
        2 -> fetchMedia()
        3 -> runMigrations(receiver)
        4 -> runRecomposer(receiver as CoroutineScope)
        5 -> mutate(receiver as CoroutineScope)
        else -> loadBitmap()
    }

    /**
     * Observes the lifecycle until the coroutine is cancelled, then cancels the launched
     * job and removes the observer.
     */
    private suspend fun repeatOnLifecycleState(): Any? {
        val lifecycle = first as Lifecycle
        // A destroyed lifecycle emits no further events, so returning at once avoids suspending
        // with nothing to resume the call.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return Unit
        }
        // Both refs outlive the suspend block so the finally clause can reach them; launchedJob is
        // handed to the observer, and either ref may still be null if cancellation arrives before
        // it is set.
        val launchedJob = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleObserver?>()
        try {
            val state = second as Lifecycle.State
            val scope = third as CoroutineScope
            val block = fourth as androidx.work.e_2
            // The continuation is not resumed here; the call ends only when the coroutine is
            // cancelled or when the observer, which receives cont, resumes it.
            suspendCancellableCoroutine<Unit> { cont ->
                val startWorkEvent = Lifecycle.Event.upTo(state)
                // For state STARTED, upTo gives ON_START and downFrom gives ON_STOP; both events,
                // the mutex, the scope and the block go to the observer.
                val cancelWorkEvent = Lifecycle.Event.downFrom(state)
                val mutex = Mutex()
                val eventObserver = l0_2(startWorkEvent, launchedJob, scope, cancelWorkEvent, cont, mutex, block)
                observer.element = eventObserver
                lifecycle.addObserver(eventObserver)
            }
        } finally {
            // Runs on cancellation as well as normal exit, so the job is cancelled and the
            // observer detached on every way out.
            launchedJob.element?.cancel(null)
            observer.element?.let { lifecycle.removeObserver(it) }
        }
        return Unit
    }

    /** Stores an ILRD event and flushes the repository once the batch size is reached. */
    private suspend fun addIlrdEvent(): Any? {
        val repository = third as com.moloco.sdk.internal.ilrd.e_2
        val eventData = fourth as com.moloco.sdk.internal.ilrd.n_2
        // The flag is set under the lock but acted on after withLock returns, so the flush at the
        // end runs with repository.q released.
        var batchSizeReached = false
        repository.q.withLock {
            repository.c()
            repository.n.a(repository.e, com.moloco.sdk.internal.ilrd.b_2(repository, null, 0))
            repository.r?.a(eventData)
            // r is read again after the call; when it is null, the Default-dispatcher step that
            // takes the session is skipped.
            val session = repository.r
            if (session != null) {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Default, j0_2(session, repository, null, 4) as suspend CoroutineScope.() -> Any?)
            }
            // The !! makes a null conversion throw, which releases the lock through withLock and
            // skips adding the event.
            val event = com.moloco.sdk.internal.ilrd.e_2.a(repository, eventData)!!
            val events = repository.s
            events.add(event)
            MolocoLogger.info(
                "IlrdEventsRepository",
                "Event id ${event.eventId} added. Count: ${events.size}, current events in session: ${repository.r?.c()}",
            )
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Default,
                com.moloco.sdk.internal.ilrd.c_2(repository, null, 1) as suspend CoroutineScope.() -> Any?,
            )
            // Uses >= so a list that already holds more than f events still triggers a flush; for
            // example, with f = 10 the tenth event and every later one flush until s shrinks.
            if (repository.s.size >= repository.f) {
                MolocoLogger.info("IlrdEventsRepository", "batch size reached")
                batchSizeReached = true
            }
        }
        if (batchSizeReached) {
            com.moloco.sdk.internal.ilrd.e_2.d(repository)
        }
        return Unit
    }

    /**
     * Returns the cached media file for the url, downloading it through a temporary file
     * when it is missing or only partially downloaded. Calls for the same url are serialized.
     */
    private suspend fun fetchMedia(): Any? {
        val repository = fourth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
        val url = third as String
        // An empty url returns a fixed g_2 result before any locking or disk work.
        if (url.isEmpty()) {
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.k
        }
        // getOrPut yields one mutex per url, so fetches of the same url queue here while other
        // urls proceed; the shown code never removes entries from the map.
        val mutex = repository.e.getOrPut(url) { Mutex() } as Mutex
        mutex.lock()
        try {
            val storageDir: File = when (val storageDirResult = repository.c()) {
                is com.moloco.sdk.internal.k0_2 -> {
                    // Codes 100, 101 and 102 each map to their own g_2 result and any other code
                    // maps to g_2.d; returning here still runs the finally unlock.
                    val errorCode = (storageDirResult.a as com.moloco.sdk.internal.y_2).b
                    MolocoLogger.warn(
                        "MediaCacheRepository",
                        "Failed to retrieve storageDir with error code: $errorCode",
                    )
                    return when (errorCode) {
                        100 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.c
                        101 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.b
                        102 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.a
                        else -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.d
                    }
                }
                is com.moloco.sdk.internal.l0_2 -> storageDirResult.a as File
            }
            val fileName = MediaFileNames.fromUrl(url)
            val dstFile = File(storageDir, fileName)
            if (dstFile.exists()) {
                // A cached file with a partial-download marker beside it is deleted and downloaded
                // again; a file without a marker is returned as a cache hit.
                if (!dstFile.exists() || !PartialDownloads.markerFor(dstFile).exists()) {
                    MolocoLogger.info("MediaCacheRepository", "Found asset in cache: $url")
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(dstFile)
                }
                MolocoLogger.info(
                    "MediaCacheRepository",
                    "Media file was partially downloaded by ChunkedMediaDownloader. Deleting the file and redownloading",
                )
                dstFile.delete()
            }
            // Downloading into a separate TEMP-suffixed file keeps dstFile absent until a download
            // succeeds, so a failed download leaves nothing that the cache check above would
            // accept.
            val tmpFile = File(storageDir, fileName + "TEMP")
            MolocoLogger.debug(
                "MediaCacheRepository",
                "Asset not found in cache. Downloading to tmp file[already exists == ${tmpFile.exists()}]",
            )
            // Leftovers from an earlier attempt are removed so the download starts from an empty
            // file.
            if (tmpFile.exists()) {
                tmpFile.delete()
            }
            @Suppress("UNCHECKED_CAST")
            val downloadResult = withContext(
                Dispatchers.IO,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2(repository.a, url, tmpFile, null)
                    as suspend CoroutineScope.() -> Any?,
            ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
            // Any non-success result is returned as is; the temp file stays on disk until the next
            // attempt deletes it.
            if (downloadResult !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2) {
                return downloadResult
            }
            MolocoLogger.debug("MediaCacheRepository", "Renaming tmp file to dst file")
            // renameTo reports failure by returning false rather than throwing, so the result is
            // checked and mapped to g_2.p.
            if (!tmpFile.renameTo(dstFile)) {
                MolocoLogger.info(
                    "MediaCacheRepository",
                    "Renaming to dst file failed, dstFile exists: ${dstFile.exists()}",
                )
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2.p
            }
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(dstFile)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MolocoLogger.error("MediaCacheRepository", "Failed to fetch media from url: $url", e)
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.n_2.a(e)
        } finally {
            // Runs on every exit path, including the early returns above, so the url's mutex is
            // released.
            mutex.unlock()
        }
    }

    /** Applies every migration that asks for it, collecting a cleanup for each applied one. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runMigrations(initialData: Any?): Any? {
        // Each migration sees the output of the previous one that applied; with A and B both
        // applying, B.shouldMigrate receives A.migrate's result.
        var data = initialData
        val cleanUps = fourth as ArrayList<Any?>
        for (migration in third as List<DataMigration<Any?>>) {
            if (migration.shouldMigrate(data)) {
                // The cleanup is recorded before migrate runs, so a migration that throws still
                // leaves its cleanup in the caller's list.
                cleanUps.add(io.ktor.utils.io.d0_2(migration, null, 1))
                data = migration.migrate(data)
            }
        }
        return data
    }

    /**
     * Keeps the motion duration scale in sync with the system animation scale while the
     * recomposer runs; afterwards stops syncing and removes the lifecycle observer.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val observer = third as r1.e2_2
        val owner = second as LifecycleOwner
        var durationScaleJob: Job? = null
        try {
            // When the ref holds null, no scale syncing starts and only the recomposer runs.
            val durationScale = (fifth as Ref.ObjectRef<*>).element as r1.b1_2?
            if (durationScale != null) {
                val context = (fourth as View).context.applicationContext
                val animationScale = r1.f2_2.a(context)
                // Seeds the scale with the current system value so it is correct even before the
                // launched job runs.
                durationScale.b.value = (animationScale.value as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                durationScaleJob = scope.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2(
                        animationScale,
                        durationScale,
                        null,
                        25,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            (first as Recomposer).runRecomposeAndApplyChanges()
        } finally {
            // Runs after the recompose loop ends for any reason, including cancellation.
            durationScaleJob?.cancel(null)
            owner.lifecycle.removeObserver(observer)
        }
        return Unit
    }

    /**
     * Installs a new mutator for the calling job, cancelling the previous one, and runs
     * the block under the mutex; the mutator is cleared again when the block ends.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val mutatorMutex = third as x.w_2
        // The scope must carry a Job, or the !! throws; wrapping that job lets a later caller
        // cancel this mutation.
        val mutator = x.v_2(scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.a
        // Retries until this mutator is installed: the inner loop repeats compareAndSet while the
        // slot still holds oldMutator, and the outer loop rereads the slot when another caller has
        // changed it first.
        tryMutate@ while (true) {
            val oldMutator = currentMutator.get() as x.v_2?
            if (oldMutator != null && 1 - 1 < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            do {
                if (currentMutator.compareAndSet(oldMutator, mutator)) {
                    // The displaced mutator's job is cancelled only after the swap succeeds, so
                    // exactly one caller cancels it.
                    oldMutator?.a?.cancel(null)
                    break@tryMutate
                }
            } while (currentMutator.get() === oldMutator)
        }
        // The lock is taken after the swap, so a newer caller first cancels the older block and
        // then waits for it to release b.
        mutatorMutex.b.withLock {
            try {
                return (fourth as suspend () -> Any?).invoke()
            } finally {
                // Clears the slot only while it still holds this mutator; if a newer mutator has
                // replaced it, the loop exits and leaves that one in place.
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                }
            }
        }
    }

    /** Loads the image file, decodes it and caches the file under the given key. */
    private suspend fun loadBitmap(): Any? {
        val loader = first as ImageFileLoader
        // A failed load does not return early: file becomes null, the decode step still runs with
        // it, and the load exception is reported below.
        val fileResult = loader.loadFile(second as ImageSource)
        val file = fileResult.getOrNull()
        @Suppress("UNCHECKED_CAST")
        val bitmap = withContext(
            loader.dispatcherProvider.dispatcher(),
            zo.d_2(file, fourth as BitmapFactory.Options, null, 7) as suspend CoroutineScope.() -> Any?,
        ) as Bitmap?
        return if (file != null && bitmap != null) {
            // Only a successful decode is cached, and the put is skipped when the cache value is
            // null.
            loader.bitmapCache.value?.put(file, third)
            Result.success(bitmap)
        } else {
            // Prefers the file-load exception; when the file loaded but decoding returned null,
            // loadFailure supplies the error.
            Result.failure<Bitmap>(fileResult.exceptionOrNull() ?: ImageFileLoader.loadFailure(loader))
        }
    }
}

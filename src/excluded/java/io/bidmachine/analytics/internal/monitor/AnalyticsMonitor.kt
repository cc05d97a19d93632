/*
 * Collects reader entries for one target, stores them and sends them in batches over the network.
 * Each reportEntries call launches a coroutine in the monitor's own scope, which passes the
 * entries with an eventId to the store's query, saves or merges every entry, then loads the stored
 * page for the name and sends it. Entries that fail to save are sent directly afterwards. A batch
 * is sent only after the store reserves it; a failed send releases it again.
 */
package io.bidmachine.analytics.internal.monitor

import com.explorestack.protobuf.Struct
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.context.ContextProvider
import io.bidmachine.analytics.internal.data.Entry
import io.bidmachine.analytics.internal.request.ReaderRequest
import io.bidmachine.analytics.internal.store.Event
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import pt.c0_2

internal class AnalyticsMonitor(
    contextProvider: ContextProvider,
    private val target: Target,
    private val store: Event,
) {

    private val readerName: String = target.config.name

    private val scope = CoroutineScope(CoroutineName("AnalyticsMonitor: ${target.config.name}") + c0_2.e() + contextProvider.context)

    /**
     * Returns the name taken from the config, not the Target's own name parameter.
     */
    internal fun getName2(): String {
        return readerName
    }

    internal fun reportEntries(name: String, entries: List<Entry>) {
        scope.launch {
            val filtered = entries.filter { it.eventId != null }
            val forReport = mutableListOf<Entry>()

            // Its result is ignored; runCatching keeps a throwing store from ending the coroutine
            // before the saves.
            queryStore(name, filtered)
            entries.forEach { entry ->
                val result = saveEntry(entry)
                // entries that could not be stored are sent right away
                if (result.isFailure) {
                    forReport.add(entry)
                }
            }
            // Runs only after a save has been attempted for every entry; its failures are caught
            // inside loadPage.
            loadPage(name)
            if (forReport.isNotEmpty()) {
                reportBatch(forReport)
            }
        }
    }

    private fun queryStore(name: String, entries: List<Entry>) = kotlin.runCatching {
        store.query(name, entries.map { it.key })
    }

    /**
     * Only a successful, non-empty page is sent; the store's Result is returned wrapped in a
     * second Result.
     */
    private suspend fun loadPage(name: String) = kotlin.runCatching {
        val result = store.load(name)
        if (result.isSuccess) {
            val entries = result.getOrThrow()
            if (entries.isNotEmpty()) {
                reportBatch(entries)
            }
        }
        result
    }


    /**
     * An entry without an eventId that matches a stored one by group and key keeps the stored
     * value; with uniqueOnly, content "a" against stored "a" gives changed = false.
     */
    private fun saveEntry(entry: Entry) = kotlin.runCatching {
        if (entry.eventId != null) {
            store.save(entry)
        } else {
            val saved = store.find(entry.group, entry.key).getOrNull()
            if (saved != null) {
                // with uniqueOnly an entry only counts as changed when its content differs
                val changed = if (target.config.uniqueOnly) {
                    entry.content != saved.content
                } else {
                    true
                }
                store.update(entry.copy(value = saved.value, changed = changed))
            } else {
                store.save(entry)
            }
        }
    }

    /**
     * If reserve fails, nothing is sent; await suspends the caller until the send and store
     * updates finish.
     */
    private suspend fun reportBatch(entries: List<Entry>) {
        val result = store.reserve(entries)
        if (result.isSuccess) {
            scope.async {
                val result = ReaderRequest(target.config.url, target.config.name, target.struct, entries, target.options).send()
                if (result.isSuccess) {
                    val inStore = entries.filter { it.eventId != null }
                    store.markSent(inStore)
                    // Entries without an eventId are released and then saved, so later loads can
                    // include them.
                    val pending = entries.filter { it.eventId == null }
                    store.release(pending)
                    pending.forEach { saveEntry(it) }
                }
                if (result.isFailure) {
                    store.release(entries)
                }
                result
            }.await()
        }
    }

    internal class Target(
        internal val config: ReaderConfig,
        private val name: String,
        internal val struct: Struct,
        internal val options: ReaderRequest.Options,
    )

}

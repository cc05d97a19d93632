/*
 * Bundles a request's UUID, work spec and tags; only code in the same module can construct one.
 */
package androidx.work

import app.adapter.WorkSpec
import java.util.UUID

class WorkRequest internal constructor(
    @JvmField val id: UUID,
    @JvmField val workSpec: WorkSpec,
    @JvmField val tags: Set<String>
)

/*
 * Returns the privacy state resolved from the current config's raw state, or null when no config
 * is set.
 */
package app.view

import config.SdkConfigStore

import kotlin.jvm.internal.Lambda

import privacy.PrivacyResolver

object ContextLookup : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val config = SdkConfigStore.current
        return config?.let { PrivacyResolver.resolve(it.rawState) }
    }
}

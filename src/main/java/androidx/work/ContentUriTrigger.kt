/*
 * Pairs a content URI with a flag saying whether its descendants also trigger. Two triggers are
 * equal only when both the URI and that flag match.
 */
package androidx.work

import android.net.Uri

class ContentUriTrigger(
        val isTriggeredForDescendants: Boolean,
        uri: Uri) {
    val uri: Uri

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as ContentUriTrigger
        return if (uri != that.uri) {
            false
        } else isTriggeredForDescendants == that.isTriggeredForDescendants
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        return uri.hashCode() * 31 + if (isTriggeredForDescendants) 1231 else 1237
    }

    init {
        this.uri = uri
    }
}

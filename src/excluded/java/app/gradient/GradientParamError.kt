/*
 * Holds one string value and an integer kind, and serves four unrelated callback interfaces by
 * handing the same value to a different helper in each; only the message uses kind.
 */
package app.gradient

import com.vallania.sdk.base.network.OkHttpDirectRequester
import com.vallania.sdk.base.network.ResponseParser
import com.vallania.sdk.flow.components.video.template.hybrid.HybridTemplateResolver
import com.vallania.sdk.flow.components.video.template.hybrid.HybridValueSupplier
import com.vallania.sdk.okhttp3.i0
import hr.MessageProvider
import java.io.IOException
import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid

/**
 * Both properties are fixed at construction, so every callback sees the same value.
 */
class GradientParamError(val value: String, val kind: Int) :
    MessageProvider,
    ResponseParser,
    DeviceInfo.Listener,
    HybridValueSupplier {
    // kind 0 reports a bad gradient type, any other kind a bad gradient direction
    override fun message(): Any? = when (this.kind) {
        0 -> "Incorrect gradient type parameter - $value"
        else -> "Incorrect gradient direction parameter - $value"
    }

    override fun onInfoLoaded() {
        // Runs when device info finishes loading and passes value on unchanged.
        HyBid.c(value)
    }

    override fun get(): String = HybridTemplateResolver.resolve(value)

    @Throws(IOException::class)
    override fun parseResponse(i: i0): Any? = OkHttpDirectRequester.validateResponseCode(value, i)
}

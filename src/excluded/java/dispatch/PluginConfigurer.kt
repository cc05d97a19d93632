/*
 * Runs one of 29 tagged bodies on a single argument, with tags 0 to 28 explicit and every other
 * tag taking the default body. Each body casts the argument, then either returns a static call's
 * result or applies setup steps and returns os.w_2.a. The tag is fixed at construction, so an
 * instance always runs the same body. Most later bodies treat the argument as tr.b_2, read its b
 * field as a configuration and pass values to its a method.
 */
package dispatch

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E3
import com.inmobi.media.F1
import com.inmobi.media.Fi
import com.inmobi.media.N2
import com.inmobi.media.ai_2
import com.inmobi.media.ch_2
import com.inmobi.media.fg_2
import com.inmobi.media.gf_2
import com.inmobi.media.mh
import com.inmobi.media.nh
import com.inmobi.media.vk_2
import com.inmobi.media.xi_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.internal.publisher.h1_2
import yads.zy3
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.nio.charset.Charset
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Single-argument callback; [switchingField] selects which body runs on the argument.
 */
class PluginConfigurer(@JvmField val switchingField: Int) : dt.e_2<Any?, Any?> {
    /**
     * The argument is not stored. This constructor only selects body 24.
     */
    constructor(psi1: mr.e_2) : this(24)

    /**
     * The suppression covers the generic list casts in body 28, which cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(configurer: Any?): Any? = when (switchingField) {
        0 -> zy3.b(configurer)
        1 -> zy3.a(configurer)
        2 -> zy3.a(configurer as Number)
        3 -> zy3.b(configurer as Number)
        4 -> E3.a(configurer as N2)
        5 -> F1.a(configurer as AppSetIdInfo)
        6 -> ai_2.a(configurer as N2)
        7 -> ch_2.a(configurer as String)
        8 -> ch_2.b(configurer as String)
        9 -> fg_2.a(configurer as WeakReference<*>)
        10 -> gf_2.a(configurer as Map.Entry<*, *>)
        11 -> com.inmobi.media.l6_2.a(configurer as Int)
        12 -> mh.a(configurer as nh)
        13 -> vk_2.a(configurer as N2)
        14 -> xi_2.a(configurer as Fi)
        15 -> xi_2.b(configurer as Fi)
        16 -> xi_2.c(configurer as Fi)
        17 -> xi_2.a(configurer as JSONObject)
        18 -> com.inmobi.media.z7_2.a(configurer as xi_2)
        19 -> {
            // Returns the argument as pt.w_2 when it is one, else null. It still throws if the
            // argument is not a ts.f_2.
            val element = configurer as ts.f_2
            element as? pt.w_2
        }
        20 -> TimeoutConfigurations.a(configurer as JSONObject)
        // Only the casts run in bodies 21 and 22, so a mismatched connection type throws
        // ClassCastException.
        21 -> {
            // nothing to do with the connection
            configurer as HttpsURLConnection
            os.w_2.a
        }
        22 -> {
            // nothing to do with the connection
            configurer as HttpURLConnection
            os.w_2.a
        }
        23 -> {
            val plugin = configurer as tr.b_2
            plugin.a(sr.a_2.d, sr.c_2(3, null))
            plugin.a(sr.a_2.c, h1_2(2, null, 14))
            os.w_2.a
        }
        24 -> {
            val validator = configurer as sr.q_2
            // Body 27 later reads c as its enabled flag and list a as its handlers.
            validator.c = false
            val handler = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h_2(2, null)
            validator.a.add(handler)
            os.w_2.a
        }
        25 -> {
            val plugin = configurer as tr.b_2
            plugin.a.i.f(wr.a_2.g, mr.b_2(3, null))
            os.w_2.a
        }
        26 -> {
            val plugin = configurer as tr.b_2
            // The discarded cast makes the body throw unless b is an sr.f1_2.
            plugin.b as sr.f1_2
            sr.p_2.a().s()
            os.w_2.a
        }
        27 -> {
            val plugin = configurer as tr.b_2
            val config = plugin.b as sr.q_2
            // All three values are read from the configuration before any plugin.a call. The
            // interceptors feed two sr.s_2 instances that differ only in their last argument.
            val handlers = ps.n_2.d1(config.a)
            val interceptors = ps.n_2.d1(config.b)
            val enabled = config.c
            plugin.a(tr.g_2.e, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2(enabled, null))
            plugin.a(tr.g_2.d, mr.b_2(handlers, null, 3))
            plugin.a(sr.a_2.g, sr.s_2(interceptors, null, 0))
            plugin.a(sr.a_2.e, sr.s_2(interceptors, null, 1))
            os.w_2.a
        }
        28 -> {
            val plugin = configurer as tr.b_2
            val config = plugin.b as sr.z_2
            val weightedEntries = ps.z_2.a0(config.b) as Iterable<*>
            val weighted = ps.n_2.g1(sr.d0_2(1), weightedEntries)
            val fallback = config.c
            val registered: Iterable<*> = config.a
            // charsets without an explicit quality
            val unweighted = ArrayList<Any?>()
            for (item in registered) {
                val charset = item as Charset
                // A charset that is also a key of b is skipped here, so it is listed once, in the
                // weighted part.
                if (!config.b.containsKey(charset)) {
                    unweighted.add(item)
                }
            }
            val sorted = ps.n_2.g1(sr.d0_2(0), unweighted)

            // Unweighted names come first, then weighted ones as name;q=value. A comma is added
            // only after existing text, so there is no leading comma.
            val header = StringBuilder()
            for (charset in sorted as List<Charset>) {
                if (header.length > 0) header.append(",")
                header.append(a.a_2.z(charset))
            }
            for (entry in weighted as List<os.h_2>) {
                val charset = entry.b as Charset
                val quality = (entry.c as Number).toFloat()
                if (header.length > 0) header.append(",")
                val qualityValue = quality.toDouble()
                // A quality outside 0.0 to 1.0, such as 1.5, throws IllegalStateException before
                // anything reaches the plugin.
                check(0.0 <= qualityValue && qualityValue <= 1.0)
                val rounded = ft.a_2.H(100 * quality) / 100.0
                header.append(a.a_2.z(charset) + ";q=" + rounded)
            }
            // With both lists empty, the header holds only the fallback charset's name.
            if (header.length == 0) header.append(a.a_2.z(fallback))
            val headerValue = header.toString()

            // first unweighted charset, else the first weighted one, else the default
            var requestCharset = ps.n_2.P0(sorted) as Charset?
            if (requestCharset == null) {
                val firstWeighted = ps.n_2.P0(weighted) as os.h_2?
                requestCharset = if (firstWeighted != null) firstWeighted.b as Charset? else null
                if (requestCharset == null) {
                    requestCharset = mt.a_2.a
                }
            }
            // The fallback from c goes to a separate response step, not into the request charset
            // choice.
            plugin.a(sr.a_2.f, sr.b0_2(headerValue, requestCharset, null))
            val responseHandler = sr.c0_2(fallback, null)
            plugin.a(tr.g_2.f, responseHandler)
            os.w_2.a
        }
        else -> {
            val plugin = configurer as tr.b_2
            // As in body 26, the cast only requires b to be an sr.f0_2.
            plugin.b as sr.f0_2
            plugin.a(tr.g_2.d, mr.b_2(plugin, null, 4))
            os.w_2.a
        }
    }
}

/*
 * Adapts many single-method callback interfaces to one object by forwarding each call to the value
 * held in target. Where one interface method serves several callers, kind chooses the branch. Most
 * methods cast target to the type they expect, then pass it with the call's arguments to a static
 * helper or call a method on it; a target of the wrong type throws ClassCastException. The only
 * state is the two constructor values, which never change. The largest method, send, posts a
 * gzip-compressed JSON body and turns each outcome into a status result.
 */
package app.delegates

import ac.v_2

import an.a0_2
import an.b0_2
import an.r_2

import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult

import bb.u_2

import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.applovin.impl.j5
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import com.vallania.sdk.base.common.MaticooInnerActivity
import com.vallania.sdk.base.common.webview.s_2
import com.vallania.sdk.flow.components.AdActivity
import com.vallania.sdk.flow.components.RootBottomInsetsApplier
import com.vallania.sdk.flow.components.VastCompanionComponent
import com.vallania.sdk.okhttp3.o_2
import com.vallania.sdk.okhttp3.p_2

import f3.f2_2
import f3.t_2

import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.protobuf.rendering.Rendering

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import p.l3_2

/**
 * target is the receiver for every forwarded call, and kind is read only by apply, get_2,
 * onActivityResult, p, then(Task) and a(m). Callers must pair target's runtime type with the kind
 * those methods expect, because any kind value that is not listed falls through to the else
 * branch.
 */
class DelegatingCallback(val target: Any?, val kind: Int) : le.f_2, hr.b_2, a0_2,
    com.mbridge.msdk.config.component.info.provider.listener.a_2,
    o_2, Continuation<Any?, Any?>, ApsAsyncUtil.ApsExecutionListener, s.a_2,
    com.applovin.impl.sdk.d_2.b_2, xe.d_2,
    com.mbridge.msdk.config.activity.backdispatcher.b_2, f.a_2, t_2, OnSuccessListener<Any?>, s_2,
    RootBottomInsetsApplier.EnabledGetter,
    com.vallania.sdk.flow.model.c_2, SuccessContinuation<Any?, Any?> {
    override fun a(chain: com.vallania.sdk.okhttp3.d_2): p_2 {
        // Passes the chain and target, cast to p_2, to the static p_2.a, and returns its result.
        return p_2.a(target as p_2?, chain)
    }

    override fun apply(o: Any?): Any? {
        // For kind 2, target is ignored and the input is returned after a cast to v_2; any other
        // kind hands target and input to b_2.r.
        return when (kind) {
            2 -> o as v_2?
            else -> com.applovin.impl.sdk.ad.b_2.r(target as com.applovin.impl.sdk.ad.e_2?, o as j5?)
        }
    }

    /**
     * Errors while opening the connection or writing the body become results rather than
     * exceptions: connection failures give status 500 and encoding or other write failures give
     * 400, each with a null URL and 0. Errors while reading the response propagate to the caller.
     */
    @Throws(IOException::class)
    fun send(tr: tr.c_2?): ab.b_2 {
        val sb = this.target as ab.c_2
        // tr must be non-null and its c field must hold a URL, or this throws.
        val url = tr!!.c as URL

        val str1 = s7.e_2.H("CctTransportBackend")
        // Log level 4 is Log.INFO, so the request URL is logged only when INFO is enabled for the
        // tag.
        if (Log.isLoggable(str1, 4)) {
            Log.i(str1, String.format("Making request to: %s", url))
        }
        val httpURLConnection: HttpURLConnection
        httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from sb.g.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = sb.g
        httpURLConnection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the branch below and is
        // returned with its Location.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is added only when tr.e is non-null.
        val e = tr.e as String?
        if (e != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", e)
        }
        try {
            // The catch order matters: ConnectException and UnknownHostException are subclasses of
            // IOException, so if they came after it they would be reported as 400 instead of 500.
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer first.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val dataEncoder = sb.a
                    val d = tr.d as bb.m_2
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val encoderConfig = dataEncoder.c as rf.d_2
                    val encoder = rf.e_2(
                        writer,
                        encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d
                    )
                    // The encoder writes d as text through the buffered writer into the gzip
                    // stream.
                    encoder.h(d)
                    encoder.j()
                    encoder.b.flush()
                }
            }
        } catch (e2: ConnectException) {
            s7.e_2.v(
                "CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return ab.b_2(500, null, 0L)
        } catch (e3: UnknownHostException) {
            s7.e_2.v(
                "CctTransportBackend", "Couldn't open connection, returning with 500", e3)
            return ab.b_2(500, null, 0L)
        } catch (e4: pf.b_2) {
            s7.e_2.v(
                "CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return ab.b_2(400, null, 0L)
        } catch (e5: IOException) {
            s7.e_2.v(
                "CctTransportBackend", "Couldn't encode request, returning with 400", e5)
            return ab.b_2(400, null, 0L)
        }

        // The response is read outside the encoding error handling, so its IOExceptions propagate
        val responseCode = httpURLConnection.responseCode
        val str2 = s7.e_2.H("CctTransportBackend")
        if (Log.isLoggable(str2, 4)) {
            Log.i(str2, String.format("Status Code: %d", responseCode))
        }
        s7.e_2.t(
            "CctTransportBackend", "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type"))
        s7.e_2.t(
            "CctTransportBackend", "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding"))

        // Only 200 reads a body, and any status other than 200, 301, 302 or 307 returns at once
        // with a null URL and 0. For example, a 404 gives (404, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return ab.b_2(responseCode, null, 0L)
            }
            httpURLConnection.inputStream.use { inputStream ->
                val bArr: InputStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding"))
                    GZIPInputStream(inputStream) else inputStream
                bArr.use { gZIPInputStream ->
                    val a2 = u_2.a(BufferedReader(InputStreamReader(gZIPInputStream))).a
                    return ab.b_2(responseCode, null, a2)
                }
            }
        }
        // For a redirect, a missing Location header makes the URL constructor throw
        // MalformedURLException, which leaves this method as an IOException.
        val headerField = httpURLConnection.getHeaderField("Location")
        return ab.b_2(responseCode, URL(headerField), 0L)
    }

    /**
     * Returns 1 only when r.b equals format.n or b0_2.b(format), and both r.c(format, false) and
     * r.d(format) are true. For example, if b matches but r.d returns false, the result is 0.
     */
    override fun c(s: Any?): Int {
        val format = target as io.bidmachine.media3.common.b_2?
        val r = s as r_2
        val b = r.b
        if (b != format!!.n && b != b0_2.b(format)) {
            return 0
        }
        if (r.c(format, false) && r.d(format)) {
            return 1
        }
        return 0
    }

    override fun get_2(): Any {
        // Kinds 3 to 6 build an "Unsupported" message from the enum constant's name. Any other
        // kind treats target as a VideoPlayerActivity and reports its c field. A null target
        // throws NullPointerException through the !!.
        return when (kind) {
            3 -> {
                "Unsupported TaskName - ${(target as Rendering.Phase.Event.Task.TaskName?)!!.name}"
            }
            4 -> {
                "Unsupported ViewComponentType - ${(target as Rendering.Phase.ViewComponent.ViewComponentType?)!!.name}"
            }
            5 -> {
                "Unsupported EventName - ${(target as Rendering.Phase.Event.EventName?)!!.name}"
            }
            6 -> {
                "Unsupported ScaleType - ${(target as Rendering.Image.ScaleType?)!!.name}"
            }
            else -> {
                val position = (target as VideoPlayerActivity?)!!.c
                "VideoPlayerActivity started, position: $position"
            }
        }
    }

    override fun isEnabled(): Boolean {
        // Reports the value of the activity's b(); a null target throws.
        val activity = target as AdActivity?
        val enabled = activity!!.b()
        return enabled
    }

    override fun onActivityResult(o: Any?) {
        // Kind 21 reads the installer from MraidActivity.i_3. Every other kind first logs the
        // result code and data, then reads it from VastActivity.f. In both branches a null
        // installer throws UninitializedPropertyAccessException with a lateinit-style message, and
        // a present one gets a() called.
        when (this.kind) {
            21  ->{
                val activity : MraidActivity? = target as MraidActivity?
                val activityResult: ActivityResult = o as ActivityResult
                val installer = activity!!.i_3
                if (installer != null) {
                    val resultCode = activityResult.resultCode
                    installer.a()
                } else throw UninitializedPropertyAccessException(
                    "lateinit property storeInstallerImpl has not been initialized")
            }
            else ->  {
                val activity: VastActivity? = target as VastActivity?
                val activityResult: ActivityResult = o as ActivityResult
                MolocoLogger.info(
                    "VastActivity",
                    "Activity result received: resultCode=${activityResult.resultCode}"
                )
                MolocoLogger.info(
                    "VastActivity",
                    "Activity result received: resultData=${activityResult.data}"
                )
                val installer = activity!!.f
                if (installer != null) {
                    installer.a()
                } else throw UninitializedPropertyAccessException(
                    "lateinit property storeInstallerImpl has not been initialized")
            }
        }
    }

    override fun onExecutionCompleted(aPSResult: ApsResult, o: Any?) {
        // Passes the listener, the result and o, cast to AdRegistration, to Aps.a.
        Aps.a(this.target as ApsInitializationListener?, aPSResult,
            o as AdRegistration?)
    }

    override fun onSuccess(o: Any?) {
        // Passes target and the success value to AndroidAppSetIdDataSource.a.
        AndroidAppSetIdDataSource.a(target as dt.e_2?, o) }

    override fun p(view: View, f2: f2_2): f2_2 {
        // Kind 23 treats target as an AndroidWebViewContainer. Other kinds treat it as the unity
        // WebView, and in both cases the static helper's f2_2 is returned.
        return when (kind) {
            23 -> {
                val androidWebViewContainer = target as AndroidWebViewContainer
                AndroidWebViewContainer.b(androidWebViewContainer, view, f2)
            }
            else -> {
                val webView = target as WebView?
                WebView.a(webView, view, f2)
            }
        }
    }

    /**
     * Kind 11 runs target and returns a completed task holding null. Kind 12 returns the task
     * produced by j.call(). Kind 13 passes target and the incoming task to FirebaseRemoteConfig.e.
     * Any other kind ignores the task, counts the latch down once per call so a waiting thread can
     * be released, and returns null.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> {
            (target as Runnable).run()
            Tasks.forResult<Any?>(null)
        }
        12 -> (target as com.google.firebase.crashlytics.internal.common.j).call() as Task<*>
        13 -> FirebaseRemoteConfig.e(target as Task<*>, task)
        else -> {
            (target as CountDownLatch).countDown()
            null
        }
    }

    /**
     * This overload and the four after it ignore kind and forward straight to target, or to a
     * static helper that takes target.
     */
    override fun a() {
        VCCpt.g(target as VCCpt?) }

    override fun a(view: android.webkit.WebView?, i: Int) {
        (target as MaticooInnerActivity?)!!.a(view, i) }

    override fun a(a: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2?, a) }

    override fun a(s: String?, o: Any?) {
        (target as VastCompanionComponent?)!!.a(s, o) }

    override fun a(map: Map<*, *>?) {
        com.mbridge.msdk.config.component.info.provider.a_2.a(
            target as com.mbridge.msdk.config.component.info.provider.a_2?, map) }

    override fun a(m: an.m_2): Any? {
        return when (kind) {
            // Kind 17 builds FirebaseCrashlytics from components resolved through m; m.b must
            // return an ExecutorService for each of registrar's a, b and c. Any other kind is
            // handed to CrashlyticsNdkRegistrar.a.
            17 -> {
                val registrar = target as CrashlyticsRegistrar
                val startTime = System.currentTimeMillis()
                val crashlytics = FirebaseCrashlytics.init(
                    m.a(FirebaseApp::class.java) as FirebaseApp,
                    m.a(FirebaseInstallationsApi::class.java) as FirebaseInstallationsApi,
                    m.u(CrashlyticsNativeComponent::class.java),
                    m.u(ue.b_2::class.java), m.u(fg.a_2::class.java),
                    m.b(registrar.a) as ExecutorService,
                    m.b(registrar.b) as ExecutorService,
                    m.b(registrar.c) as ExecutorService)
                // This is wall-clock time around init. Above 16 ms, the message built from the
                // duration is logged at Log.DEBUG (level 3), if that level is enabled.
                val duration = System.currentTimeMillis() - startTime
                if (duration > 16L) {
                    val message = l3_2.m(duration, "Initializing Crashlytics blocked main for ", " ms")
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                }
                crashlytics
            }
            else -> CrashlyticsNdkRegistrar.a(target as CrashlyticsNdkRegistrar?, m)
        }
    }

    override fun then(o: Any?): Task<Any?> {
        // Ignores o and wraps target, cast to a fetch response, in an already completed task.
        val response = target as ConfigFetchHandler.FetchResponse?
        return Tasks.forResult<Any?>(response)
    }
}

/*
 * Static factories and accessors for the request queues, split into campaign, setting, tracking
 * and other traffic. Each create method configures an okhttp3 builder, applies the protocol rule
 * in setOkhttpProtocols (tracking excepted), wraps the client in an HTTP stack and passes it to
 * the n_2.a queue factory with the application context and a ConnectionState tag. The get methods
 * return the QUEUE field of a holder class, while each new method builds a fresh queue on every
 * call. The resolve methods map a call to a per-URL listener from ConnectionMonitor, and
 * setNetworkMonitorCallback hands that monitor its registry.
 */
package com.vallania.sdk.base.network;

import com.applovin.impl.t8;
import com.vallania.sdk.base.common.ContextHolder;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.network.volley.RequestQueue;

import java.lang.ref.WeakReference;
import java.util.Collections;

public class Networking {

    private Networking() {
    }

    // ==================== Campaign / Tracking / Setting / Other 队列 ====================

    public static com.vallania.sdk.okhttp3.p_2 resolveSettingResponse(com.vallania.sdk.okhttp3.d_2 chain) {
        // Reads the URL through the cast chain's c.a.h fields and asks ConnectionMonitor for the
        // matching listener. A chain of another type fails the cast, and that or any exception
        // from the lookup falls through to the static p_2.a value below.
        try {
            String url = ((com.vallania.sdk.okhttp3.c0_2) chain).c.a.h;
            return com.vallania.sdk.base.network.ConnectionMonitor.getInstance().eventListenerFor(url);
        } catch (Exception ignored) {
        }
        return com.vallania.sdk.okhttp3.p_2.a;
    }

    /**
     * Differs from createSettingQueue only in the t8 argument (28 versus 27). Both attach a
     * StackInterceptor, and both tag their queue CAMPAGIN.
     */
    private static RequestQueue createCampaignQueue() {
        com.vallania.sdk.okhttp3.y_2 builder = new com.vallania.sdk.okhttp3.y_2();
        builder.f = new t8(28);
        setOkhttpProtocols(builder);

        com.vallania.sdk.okhttp3.z_2 httpClient = new com.vallania.sdk.okhttp3.z_2(builder);
        com.vallania.sdk.base.network.volley.toolbox.i_2 httpStack =
                new com.vallania.sdk.base.network.volley.l_2(httpClient, new StackInterceptor());
        return com.vallania.sdk.base.network.volley.toolbox.n_2.a(
                ContextHolder.getInstance().getContext(), httpStack, ConnectionState.CAMPAGIN);
    }

    /**
     * Behaves identically to resolveSettingResponse in every case.
     */
    public static com.vallania.sdk.okhttp3.p_2 resolveCampaignResponse(com.vallania.sdk.okhttp3.d_2 chain) {
        try {
            String url = ((com.vallania.sdk.okhttp3.c0_2) chain).c.a.h;
            return com.vallania.sdk.base.network.ConnectionMonitor.getInstance().eventListenerFor(url);
        } catch (Exception ignored) {
        }
        return com.vallania.sdk.okhttp3.p_2.a;
    }

    /**
     * Builds a new queue on each call, unlike getCampaignRequestQueue, which returns the holder's
     * instance.
     */
    public static RequestQueue newCampaignQueue() {
        return createCampaignQueue();
    }

    /**
     * Sets no builder.f value and passes null where the other okhttp3 stacks pass a
     * StackInterceptor. The queue is tagged OTHER.
     */
    private static RequestQueue createOtherRequestQueue() {
        com.vallania.sdk.okhttp3.y_2 builder = new com.vallania.sdk.okhttp3.y_2();
        setOkhttpProtocols(builder);

        com.vallania.sdk.okhttp3.z_2 httpClient = new com.vallania.sdk.okhttp3.z_2(builder);
        com.vallania.sdk.base.network.volley.toolbox.i_2 httpStack =
                new com.vallania.sdk.base.network.volley.l_2(httpClient, null);
        return com.vallania.sdk.base.network.volley.toolbox.n_2.a(
                ContextHolder.getInstance().getContext(), httpStack, ConnectionState.OTHER);
    }

    private static RequestQueue createSettingQueue() {
        com.vallania.sdk.okhttp3.y_2 builder = new com.vallania.sdk.okhttp3.y_2();
        builder.f = new t8(27);
        setOkhttpProtocols(builder);

        com.vallania.sdk.okhttp3.z_2 httpClient = new com.vallania.sdk.okhttp3.z_2(builder);
        com.vallania.sdk.base.network.volley.toolbox.i_2 httpStack =
                new com.vallania.sdk.base.network.volley.l_2(httpClient, new StackInterceptor());
        return com.vallania.sdk.base.network.volley.toolbox.n_2.a(
                ContextHolder.getInstance().getContext(), httpStack, ConnectionState.CAMPAGIN);
    }

    /**
     * With useHurlStack, the m_2 stack is used and none of the okhttp3 setup applies. Otherwise
     * HTTP/1.1 is pinned directly, so protocolMode has no effect on tracking, unlike the other
     * queues here.
     */
    private static RequestQueue createTrackingQueue(boolean useHurlStack) {
        com.vallania.sdk.base.network.volley.toolbox.i_2 httpStack;
        if (useHurlStack) {
            httpStack = new com.vallania.sdk.base.network.volley.toolbox.m_2();
        } else {
            com.vallania.sdk.okhttp3.y_2 builder = new com.vallania.sdk.okhttp3.y_2();
            builder.a(Collections.singletonList(com.vallania.sdk.okhttp3.a0_2.HTTP_1_1));
            com.vallania.sdk.okhttp3.z_2 httpClient = new com.vallania.sdk.okhttp3.z_2(builder);
            httpStack = new com.vallania.sdk.base.network.volley.l_2(httpClient, new StackInterceptor());
        }
        return com.vallania.sdk.base.network.volley.toolbox.n_2.a(
                ContextHolder.getInstance().getContext(), httpStack, ConnectionState.TRACKING);
    }

    public static RequestQueue newOtherQueue() {
        return createOtherRequestQueue();
    }

    public static RequestQueue newSettingQueue() {
        return createSettingQueue();
    }

    public static RequestQueue newTrackingQueue(boolean useHurlStack) {
        return createTrackingQueue(useHurlStack);
    }

    public static RequestQueue getCampaignRequestQueue() {
        return CampaignQueueHolder.QUEUE;
    }

    public static RequestQueue getOtherRequestQueue() {
        return OtherQueueHolder.QUEUE;
    }

    public static RequestQueue getSettingRequestQueue() {
        return SettingQueueHolder.QUEUE;
    }

    /**
     * trackingStackMode 1 selects the alternate holder; any other value selects the default one.
     * The setting is read on every call, so changing the mode switches the queue for later
     * requests.
     */
    public static RequestQueue getTrackingRequestQueue() {
        if (SettingsHolder.INSTANCE.config.trackingStackMode == 1) {
            return AlternateTrackingQueueHolder.QUEUE;
        }
        return TrackingQueueHolder.QUEUE;
    }

    public static void setNetworkMonitorCallback(PlacementRegistry monitorCallback) {
        // Only a weak reference is stored, so the monitor does not keep the registry reachable on
        // its own.
        com.vallania.sdk.base.network.ConnectionMonitor.getInstance().callbackRef = new WeakReference<>(monitorCallback);
    }

    /**
     * protocolMode 1 leaves the builder's protocol list untouched. Every other value restricts it
     * to HTTP/1.1 alone.
     */
    private static void setOkhttpProtocols(com.vallania.sdk.okhttp3.y_2 builder) {
        if (SettingsHolder.INSTANCE.config.protocolMode == 1) {
            return;
        }
        builder.a(Collections.singletonList(com.vallania.sdk.okhttp3.a0_2.HTTP_1_1));
    }
}

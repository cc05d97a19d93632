/*
 * Runs single okhttp3 requests off the caller's thread and reports each outcome through a
 * ResponseParser and ResponseCallback pair. getWithCallback and postJsonWithCallback pick the
 * parser, callback and executor type, then funnel into executeRequest. executeRequest lazily
 * creates one shared base client, derives a per-request client with any positive timeouts, builds
 * the call and submits a RequestTask holding parser, callback and call to MatExecutor. runRequest
 * takes those same three values, runs the call, parses the response and reports the result. Every
 * callback invocation in this class is wrapped so that a throw from the callback is logged and
 * goes no further.
 */
package com.vallania.sdk.base.network;

import com.applovin.impl.t8;
import com.vallania.sdk.base.common.campaign.EnumUnboxingUtility;
import com.vallania.sdk.base.common.executor.MatExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetadataManager;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsHolder;

import java.io.IOException;
import java.util.Collections;

/**
 * OkHttp 直接请求工具类。
 * <p>
 * 封装 OkHttp 直请逻辑：构造请求 → 提交到 MatExecutor 后台执行 → 回调结果。
 * <p>
 * 提供两类能力：
 * <ul>
 *   <li>{@link #getWithCallback} — GET 请求，校验状态码后回调</li>
 *   <li>{@link #postJsonWithCallback} — POST JSON 请求，回调状态码或错误描述</li>
 * </ul>
 *
 */
public abstract class OkHttpDirectRequester {

    /**
     * Content type given to every POST body that executeRequest builds.
     */
    public static final com.vallania.sdk.okhttp3.w_2 JSON_MEDIA_TYPE = com.vallania.sdk.okhttp3.w_2.b("application/json; charset=utf-8");

    /**
     * 懒加载的共享 OkHttp 基础客户端。
     * 每个请求基于它派生新的客户端，仅覆盖 connect / read / write 超时。
     */
    public static volatile com.vallania.sdk.okhttp3.z_2 sharedClient;

    // ==================== GET 请求 ====================

    /**
     * 异步执行 GET 请求。
     * <p>
     * 请求提交到 MatExecutor 后台执行，校验状态码后通过 callback 回调结果。
     *
     * @param url      请求 URL（含已拼接的查询参数）
     * @param timeout  超时配置（connect/read/write），null 使用默认值
     * @param callback 结果回调
     */
    public static void getWithCallback(
            String url,
            TimeoutConfig timeout,
            StatusCallback callback) {
        // TypeDispatcher's parseResponse never reads its type, so any value gives the 2xx
        // status-code check and returns the code as an Integer.
        TypeDispatcher parser = new TypeDispatcher(0);
        StatusCallbackAdapter adapter = new StatusCallbackAdapter(callback);
        // A null timeout sends 0 for all three values, which executeRequest treats as "keep the
        // shared client's setting". The executor type 2 is converted by
        // EnumUnboxingUtility.ordinal before a submission branch is chosen.
        executeRequest(url, "GET", null,
                timeout != null ? (int) timeout.connectTimeout : 0,
                timeout != null ? (int) timeout.readTimeout : 0,
                timeout != null ? (int) timeout.writeTimeout : 0,
                2, parser, adapter);
    }

    /**
     * 异步执行 POST JSON 请求。
     * <p>
     * 请求提交到 MatExecutor 后台执行，解析后通过 callback 回调结果。
     *
     * @param url      请求 URL
     * @param jsonData 请求体 JSON 数据
     * @param timeout  超时配置（connect/read/write），null 使用默认值
     * @param logTag   日志标签
     * @param callback 结果回调
     */
    public static void postJsonWithCallback(
            String url,
            String jsonData,
            TimeoutConfig timeout,
            String logTag,
            IntegerCallback callback) {
        // The parser and the LoggingCallback receive the same logTag, so log lines and the
        // describeError fallback text name the same request.
        postJson(url, jsonData, timeout, 3,
                new al.f_2(logTag, 2),
                new LoggingCallback(callback, logTag));
    }

    /**
     * 异步执行 POST JSON 请求，使用指定的线程池类型、解析器与回调。
     */
    public static com.vallania.sdk.okhttp3.c0_2 postJson(
            String url,
            String jsonData,
            TimeoutConfig timeout,
            int executorType,
            ResponseParser parser,
            ResponseCallback callback) {
        // Returns the built call, or null only when no base client could be obtained.
        return executeRequest(url, "POST", jsonData,
                timeout != null ? (int) timeout.connectTimeout : 0,
                timeout != null ? (int) timeout.readTimeout : 0,
                timeout != null ? (int) timeout.writeTimeout : 0,
                executorType, parser, callback);
    }

    // ==================== 核心执行 ====================

    /**
     * 统一请求执行逻辑 — 构造请求、提交后台执行、解析响应并回调。
     *
     * @param url         请求 URL
     * @param method      HTTP 方法（"GET" 或 "POST"）
     * @param jsonData    POST 请求的 JSON 数据（GET 时为 null）
     * @param connectTime 连接超时（毫秒）
     * @param readTime    读取超时（毫秒）
     * @param writeTime   写入超时（毫秒）
     * @param executorType 线程池类型
     * @param parser      响应解析器
     * @param callback    结果回调
     */
    public static com.vallania.sdk.okhttp3.c0_2 executeRequest(
            String url,
            String method,
            String jsonData,
            int connectTime,
            int readTime,
            int writeTime,
            int executorType,
            ResponseParser parser,
            ResponseCallback callback) {

        // Fail-fast: baseClient 不可用时直接回调失败
        if (sharedClient == null) {
            // Double-checked creation: the volatile field is tested again under the class lock, so
            // concurrent first requests create the base client once. If creation throws, the field
            // stays null and the next request tries again.
            synchronized (OkHttpDirectRequester.class) {
                if (sharedClient == null) {
                    try {
                        sharedClient = createBaseClient();
                    } catch (Throwable e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                                "OkHttpDirectRequester getBaseClient failed", e);
                    }
                }
            }
        }
        // Copied to a local so the null test and the derivation below use the same value.
        com.vallania.sdk.okhttp3.z_2 baseClient = sharedClient;
        if (baseClient == null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "OkHttpDirectRequester baseClient unavailable, fail fast");
            IOException error = new IOException("OkHttp baseClient unavailable");
            try {
                // Reported synchronously on the caller's thread before any executor is involved.
                // The method then returns null instead of a call.
                callback.onError(error);
            } catch (Throwable cbt) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        "OkHttpDirectRequester onError callback threw", cbt);
            }
            return null;
        }

        // Starts a builder from the shared client, and only positive values override a timeout.
        // For example, connect 0 with read 5000 changes only the read timeout, and a null
        // TimeoutConfig changes nothing.
        com.vallania.sdk.okhttp3.y_2 newBuilder = new com.vallania.sdk.okhttp3.y_2(baseClient);
        if (connectTime > 0) {
            newBuilder.u = com.vallania.sdk.okhttp3.internal.d_2.a(connectTime);
        }
        if (readTime > 0) {
            newBuilder.v = com.vallania.sdk.okhttp3.internal.d_2.a(readTime);
        }
        if (writeTime > 0) {
            newBuilder.w = com.vallania.sdk.okhttp3.internal.d_2.a(writeTime);
        }
        com.vallania.sdk.okhttp3.z_2 client = new com.vallania.sdk.okhttp3.z_2(newBuilder);

        // 构造 OkHttp 请求
        com.vallania.sdk.okhttp3.d0_2 reqBuilder = new com.vallania.sdk.okhttp3.d0_2().a(url);
        reqBuilder.a("User-Agent", MetadataManager.INSTANCE.deviceInfo.userAgent);
        // The method match ignores case, and anything other than POST, including a null method, is
        // sent as GET without a body. A null jsonData posts an empty string.
        if ("POST".equalsIgnoreCase(method)) {
            String body = jsonData != null ? jsonData : "";
            com.vallania.sdk.okhttp3.g0_2 requestBody = com.vallania.sdk.okhttp3.g0_2.a(JSON_MEDIA_TYPE, body);
            reqBuilder.a("POST", requestBody);
        } else {
            reqBuilder.a("GET", (com.vallania.sdk.okhttp3.g0_2) null);
        }

        com.vallania.sdk.okhttp3.c0_2 call = com.vallania.sdk.okhttp3.c0_2.a(client, reqBuilder.a());

        // 提交到 MatExecutor 后台执行；提交失败时回调错误
        boolean submitted = false;
        // submitted stays false unless a branch sets it. The error path below therefore fires when
        // the ordinal is not 0, 1 or 2, when a submit call throws, or when tryExecute returns
        // false.
        RequestTask task = new RequestTask(parser, callback, call);
        try {
            int execType = EnumUnboxingUtility.ordinal(executorType);
            switch (execType) {
                case 0:
                    MatExecutor.execute(task);
                    submitted = true;
                    break;
                case 1:
                    MatExecutor.executeSerial(task);
                    submitted = true;
                    break;
                case 2:
                    submitted = MatExecutor.tryExecute((Runnable) task);
                    break;
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "OkHttpDirectRequester submit to MatExecutor failed", t);
        }
        // Reported on the caller's thread with a fresh IOException. The call is still returned
        // below although the task was never accepted.
        if (!submitted) {
            IOException error = new IOException("threadPool not available");
            try {
                callback.onError(error);
            } catch (Throwable cbt) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        "OkHttpDirectRequester onError callback threw", cbt);
            }
        }
        return call;
    }

    // ==================== 响应解析 ====================

    /**
     * 检查 HTTP 响应状态码 — 非 2xx 时抛出 IOException，成功时返回状态码。
     */
    public static Integer validateResponseCode(String url, com.vallania.sdk.okhttp3.i0 response) throws IOException {
        // Accepts exactly 200 through 299: 204 returns 204, while 199 or 300 throws an IOException
        // naming the URL and the code.
        int statusCode = response.c;
        if (statusCode < 200 || statusCode > 299) {
            throw new IOException(url + " unexpected response code " + statusCode);
        }
        return statusCode;
    }

    /**
     * 检查 HTTP 响应状态码 — 非 2xx 时抛出 IOException，成功时返回状态码。
     */
    public static Integer checkResponseCode(String url, com.vallania.sdk.okhttp3.i0 response) throws IOException {
        // Performs the same range check as validateResponseCode. TypeDispatcher passes the text
        // TrackingRequest here in place of a URL.
        int statusCode = response.c;
        if (statusCode < 200 || statusCode > 299) {
            throw new IOException(url + " unexpected response code " + statusCode);
        }
        return statusCode;
    }

    // ==================== createBaseClient 共享单例 ====================

    // 配置项不为 1 时仅使用 HTTP/1.1
    public static com.vallania.sdk.okhttp3.z_2 createBaseClient() {
        com.vallania.sdk.okhttp3.y_2 builder = new com.vallania.sdk.okhttp3.y_2();
        builder.f = new t8(29);
        // Same protocol rule as Networking.setOkhttpProtocols: only mode 1 allows protocols other
        // than HTTP/1.1, so settings not yet loaded give HTTP/1.1.
        if (SettingsHolder.INSTANCE.config == null || SettingsHolder.INSTANCE.config.protocolMode != 1) {
            builder.a(Collections.singletonList(com.vallania.sdk.okhttp3.a0_2.HTTP_1_1));
        }
        // 从设置读取连接池参数，越界时使用默认值
        try {
            // Each pool limit comes from settings only when in range, and a null config keeps both
            // defaults. For example, maxIdleConnections 0 or 150 gives 5, keepAliveSeconds 600 is
            // used as is, and 5 or 1000 gives 300. If anything here throws, the assignment to
            // builder.p is skipped but the client is still built.
            SettingManager setting = SettingsHolder.INSTANCE;
            int maxIdle = 5;  // 默认值
            if (setting.config != null) {
                int v = setting.config.maxIdleConnections;
                if (v >= 1 && v <= 100) {
                    maxIdle = v;
                }
            }
            int keepAlive = 300;  // 默认 300s
            if (setting.config != null) {
                int v = setting.config.keepAliveSeconds;
                if (v >= 10 && v <= 900) {
                    keepAlive = v;
                }
            }
            builder.p = new com.vallania.sdk.okhttp3.g_2(maxIdle, (long) keepAlive);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "OkHttpDirectRequester ConnectionPool applied: maxIdle=" + maxIdle + ", keepAlive=" + keepAlive + "s");
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    "OkHttpDirectRequester failed to apply ConnectionPool, fallback to default", t);
        }
        return new com.vallania.sdk.okhttp3.z_2(builder);
    }

    // ==================== resolveBaseUrl EventListener ====================

    /**
     * 按请求 URL 从 ConnectionMonitor 获取事件监听器，失败时返回默认监听器。
     */
    public static com.vallania.sdk.okhttp3.p_2 resolveBaseUrl(com.vallania.sdk.okhttp3.d_2 chain) {
        // Performs the same lookup as the resolve methods in Networking. A failed cast or lookup
        // yields the static p_2.a value.
        try {
            String url = ((com.vallania.sdk.okhttp3.c0_2) chain).c.a.h;
            return com.vallania.sdk.base.network.ConnectionMonitor.getInstance().eventListenerFor(url);
        } catch (Exception ignored) {
        }
        return com.vallania.sdk.okhttp3.p_2.a;
    }

    /**
     * 后台请求执行 — 执行 OkHttp 同步请求、解析响应，调用未取消时回调结果。
     */
    public static void runRequest(ResponseParser parser,
                                  ResponseCallback callback,
                                  com.vallania.sdk.okhttp3.c0_2 call) {
        Object result;
        // try-with-resources closes the response from call.a() once the parser returns or throws,
        // so a parser must finish reading before it returns.
        try (com.vallania.sdk.okhttp3.i0 response = call.a()) {
            result = parser.parseResponse(response);
        } catch (Throwable ex) {
            // 预期异常（网络失败、解析失败）→ 不输出堆栈
            // 非预期 Throwable（Error 等）→ 输出堆栈
            if (!(ex instanceof com.vallania.sdk.base.network.NetworkError
                    || ex instanceof IOException)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        "OkHttpDirectRequester unexpected error during request/parse", ex);
            }
            // No callback fires while call.b.c() is true, and the request then ends without a
            // report. Otherwise the raw Throwable goes to onError, where LoggingCallback turns it
            // into text with describeError.
            if (!call.b.c()) {
                try {
                    callback.onError(ex);
                } catch (Throwable cbt) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                            "OkHttpDirectRequester onError callback threw", cbt);
                }
            }
            return;
        }
        // Success is reported outside the request try, so an exception from onSuccess is never
        // treated as a request failure or sent to onError.
        if (!call.b.c()) {
            try {
                callback.onSuccess(result);
            } catch (Throwable cbt) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        "OkHttpDirectRequester onSuccess callback threw", cbt);
            }
        }
    }

    /**
     * 将 Throwable 转换为可读的错误描述。
     */
    public static String describeError(String logTag, Throwable t) {
        // Prefers the throwable's own message. If that is null or empty, the cause is used as
        // "SocketTimeoutException: timeout", or as its bare simple name when the cause has no
        // message. With neither, tag Report gives "Report request failed".
        String msg = t.getMessage();
        if (msg != null && !msg.isEmpty()) {
            return msg;
        }
        Throwable cause = t.getCause();
        if (cause != null) {
            String causeMsg = cause.getMessage();
            return causeMsg != null && !causeMsg.isEmpty()
                    ? cause.getClass().getSimpleName() + ": " + causeMsg
                    : cause.getClass().getSimpleName();
        }
        return logTag + " request failed";
    }
}

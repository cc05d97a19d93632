/*
 * Adapts an IntegerCallback to ResponseCallback. A success object is cast to Integer and passed
 * on, and an error is first turned into text by describeError. Anything the wrapped callback
 * throws is logged instead of propagated.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.logging.VallaniaLog;

/**
 * IntegerCallback 包装器 — 增加日志和 Throwable 保护。
 */
public final class LoggingCallback implements ResponseCallback {
    public final IntegerCallback callback;
    public final String tag;

    public LoggingCallback(IntegerCallback _callback, String _tag) {
        this.callback = _callback;
        this.tag = _tag;
    }

    @Override
    public final void onSuccess(Object resp) {
        // The cast sits outside the try, so a non-Integer result throws here and reaches whoever
        // called onSuccess.
        Integer result = (Integer) resp;
        try {
            callback.onResult(result);
        } catch (Throwable cbt) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    tag + " onSuccess callback failed", cbt);
        }
    }

    @Override
    public final void onError(Throwable error) {
        try {
            String msg = OkHttpDirectRequester.describeError(tag, error);
            callback.onError(msg);
        } catch (Throwable cbt) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [" + tag + "] onError callback failed: " + cbt);
        }
    }
}
